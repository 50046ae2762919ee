/*
 * Restores the starting level on create: level 1 when nothing is saved or the key is missing.
 */
package com.vovegiday.mothinhmottu;

import android.os.Bundle;

/**
 * Start screen of the one-picture-one-word game: the level that play starts at.
 */
public class ManBatDau {

	private int level;

	public void onCreate(Bundle savedInstanceState) {
		level = savedInstanceState == null ? 1 : savedInstanceState.getInt("level", 1);
	}
}

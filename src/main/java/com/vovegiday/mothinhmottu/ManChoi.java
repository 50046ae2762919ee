/*
 * Restores the level and the partly typed answer on create. With nothing saved, play starts at
 * level 1 with an empty answer.
 */
package com.vovegiday.mothinhmottu;

import android.os.Bundle;

/**
 * Play screen of the one-picture-one-word game: the level being played and the answer typed so far.
 */
public class ManChoi {

	private int level;
	private StringBuilder answer;

	public void onCreate(Bundle savedInstanceState) {
		level = savedInstanceState == null ? 1 : savedInstanceState.getInt("level", 1);
		// getString with a default also returns "" for an explicitly null value, so the builder
		// never receives null.
		answer = new StringBuilder(savedInstanceState == null ? "" : savedInstanceState.getString("answer", ""));
	}
}

/*
 * Restores the selected tab index on create: 0 when there is no saved state or no selectedTab key.
 */
package com.trochoisocoripbo;

import android.os.Bundle;

/**
 * The drawing game's tab host: the selected tab.
 */
public class TabHostMain {

	private int selectedTab;

	public void onCreate(Bundle savedInstanceState) {
		selectedTab = savedInstanceState == null ? 0 : savedInstanceState.getInt("selectedTab", 0);
	}
}

/*
 * Restores the horizontal scroll offset on create: 0 when nothing is saved or the key is missing.
 */
package com.trochoisocoripbo;

import android.os.Bundle;

/**
 * The drawing game's scrollable tab strip: how far it is scrolled.
 */
public class ScrollableTabActivity {

	private int scrollX;

	public void onCreate(Bundle savedInstanceState) {
		scrollX = savedInstanceState == null ? 0 : savedInstanceState.getInt("scrollX", 0);
	}
}

/*
 * Builds a fade from fully transparent to opaque, taking its length from the saved state.
 */
package com.trochoisocoripbo;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The drawing game's launch animation: a fade-in.
 */
public class LaunchAnimation {

	private Animation fadeIn;

	public void onCreate(Bundle savedInstanceState) {
		fadeIn = new AlphaAnimation(0f, 1f);
		// The length is 1000 ms when there is no saved state or no duration key.
		fadeIn.setDuration(savedInstanceState == null ? 1000 : savedInstanceState.getLong("duration", 1000));
	}
}

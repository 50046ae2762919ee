/*
 * Builds the stroke path on create from a saved flat float array of x, y pairs, and starts empty
 * when there is no saved state.
 */
package com.trochoisocoripbo;

import android.graphics.Path;
import android.os.Bundle;

/**
 * The drawing game's canvas: the path that strokes are drawn into, empty at first, or rebuilt from the
 * saved points (x, y pairs).
 */
public class DrawImage {

	private Path path;

	public void onCreate(Bundle savedInstanceState) {
		path = new Path();
		float[] points = savedInstanceState == null ? null : savedInstanceState.getFloatArray("points");
		// The first pair moves the pen and each later pair draws a line. An odd trailing value is
		// skipped by the i + 1 bound, so {10, 20, 30, 40, 50} gives moveTo(10, 20) and then
		// lineTo(30, 40).
		for (int i = 0; points != null && i + 1 < points.length; i += 2) {
			if (i == 0) {
				path.moveTo(points[i], points[i + 1]);
			} else {
				path.lineTo(points[i], points[i + 1]);
			}
		}
	}
}

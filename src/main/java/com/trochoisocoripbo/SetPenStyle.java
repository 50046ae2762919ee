/*
 * Creates the anti-aliased, round-capped stroke paint on create, taking its width and colour from
 * the saved state.
 */
package com.trochoisocoripbo;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

/**
 * The drawing game's pen: a round stroke with its width and colour.
 */
public class SetPenStyle {

	private Paint pen;

	public void onCreate(Bundle savedInstanceState) {
		pen = new Paint(Paint.ANTI_ALIAS_FLAG);
		pen.setStyle(Paint.Style.STROKE);
		pen.setStrokeCap(Paint.Cap.ROUND);
		// Defaults are an 8-pixel width and black, used when there is no saved state or the key is
		// missing.
		pen.setStrokeWidth(savedInstanceState == null ? 8f : savedInstanceState.getFloat("width", 8f));
		pen.setColor(savedInstanceState == null ? Color.BLACK : savedInstanceState.getInt("color", Color.BLACK));
	}
}

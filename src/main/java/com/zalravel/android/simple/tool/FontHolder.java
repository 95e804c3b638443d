package com.zalravel.android.simple.tool;

import android.graphics.Typeface;

/**
 * The typeface the quote canvases draw their text in.
 */
public class FontHolder {
	public Typeface typeface = Typeface.DEFAULT;
}

package com.zalravel.android.simple.base;

import android.graphics.Rect;

/**
 * A page's rectangle in pixels: its edges, and x/y/width/height as given when it was made.
 */
public class PageContext {
	public int left, top, right, bottom;
	public int x, y, width, height;

	public PageContext() {
	}

	public PageContext(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		x = left;
		y = top;
		width = right - left;
		height = bottom - top;
	}

	public PageContext(PageContext rect) {
		this(rect.left, rect.top, rect.right, rect.bottom);
	}

	public PageContext(Rect rect) {
		this(rect.left, rect.top, rect.right, rect.bottom);
	}

	/** A popup for no rectangle, or an empty one, shows at a fixed place instead of below it. */
	public static boolean isAnchored(PageContext rect) {
		return rect == null || (rect.width() == 0 && rect.height() == 0);
	}

	public int width() {
		return right - left;
	}

	public int height() {
		return bottom - top;
	}

	public int bottom() {
		return bottom;
	}

	public boolean contains(int px, int py) {
		return px >= left && px < right && py >= top && py < bottom;
	}

}

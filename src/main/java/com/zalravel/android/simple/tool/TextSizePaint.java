/*
 * Text paint that resets to the shared currentTextSize on construction and on each setAlpha call;
 * setTextSizeInt changes that size for later instances too.
 */
package com.zalravel.android.simple.tool;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * 文字大小保存在静态字段中，透明度合并到颜色的高字节。
 */
public class TextSizePaint extends Paint {
	public static final int defaultTextSizePx = 32;
	public static final float defaultTextSize = 32f;
	public static float currentTextSize = defaultTextSize;

	int alpha = Color.BLACK;

	public TextSizePaint() {
		super.setTextSize(currentTextSize);
	}

	@Override
	public void setAlpha(int a) {
		// For example, a = 0x80 gives 0x80000000.
		alpha = (a & 0xff) << 24;
		alpha = alpha & 0xFF000000;
		super.setAlpha(a);
		super.setTextSize(currentTextSize);
	}

	@Override
	public void setColor(int color) {
		// For example, with alpha 0x80000000, the color 0x00FF0000 becomes 0x80FF0000.
		super.setColor(alpha | (color));
	}

	public int getTextSizeInt() {
		return (int) super.getTextSize();
	}

	public void setTextSizeInt(int size) {
		super.setTextSize(size);
		currentTextSize = size;
	}
	/**
	 * Returns the shared size, which is not necessarily this instance's own size.
	 */
	public float getTextSize() {
		return currentTextSize;
	}

	public float getDefaultTextSize() {
		return defaultTextSize;
	}

}

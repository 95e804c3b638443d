/*
 * Builds a centred, white-labelled button sized from its background bitmap, with optional explicit
 * sizes, and shrinks the font until the label fits. Presses go through
 * FunctionButtonClickListener, which uses buttonKey (also the view tag) and owner to notify the
 * owning page. The two apply methods switch between the normal and selected backgrounds, and each
 * skips a resource id of 0 or less.
 */
package com.zalravel.android.simple.tool;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppManager;

public class FunctionButton extends Button {

	View owner;
	int selectedBackground;
	int normalBackground;
	public String buttonKey;
	public int buttonHeight;
	public int buttonWidth;
	public String label;
	public int textSize;

	/**
	 * Evaluated once when the class loads, so AppManager.getInstance() must be ready before
	 * FunctionButton is first used.
	 */
	public static int defaultButtonWidth = AppManager.getInstance().dpToPx(40);
	public int extraPadding = 0;
	public int leftOffset = 0;

	public FunctionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FunctionButton(Context context, View owner, String buttonStr,
			String keyString, int NormalBack, int SelectedBack,
			int LabelFontSize, int VirtualButtonWidth, int BtnWidth,
			int BtnHeight) {
		super(context);
		this.owner = owner;
		this.selectedBackground = SelectedBack;
		this.normalBackground = NormalBack;
		this.buttonKey = keyString;

		BitmapHolder bm;
		if (AppManager.brokerConfig.priceLabel) {
			bm = new BitmapHolder(AppManager.activity, NormalBack);
		} else {
			bm = new BitmapHolder(AppManager.activity, NormalBack);
		}
		// If the bitmap is empty, the size fields stay 0 and setHeight/setWidth are skipped.
		if (!bm.isEmpty()) {
			if (VirtualButtonWidth > 0) {
				this.buttonHeight = bm.getBitmapHeight();
				this.buttonWidth = FunctionButton.defaultButtonWidth;
				extraPadding = 15;
				// Centres the bitmap height within the virtual width: 80 and 40 give 20. This uses
				// the bitmap height, before any BtnHeight override.
				leftOffset = (VirtualButtonWidth - buttonHeight) / 2;
			} else {
				this.buttonHeight = bm.getBitmapHeight();
				this.buttonWidth = bm.getBitmapWidth();
			}

			// Positive explicit sizes take priority over the bitmap-derived ones; 0 or less keeps
			// the bitmap sizes.
			if (BtnHeight > 0)
				this.buttonHeight = BtnHeight;

			if (BtnWidth > 0)
				this.buttonWidth = BtnWidth;

			this.setHeight(buttonHeight);
			this.setWidth(buttonWidth);
		}

		applyNormalBackground();
		this.setTag(this.buttonKey);
		label = buttonStr;
		this.setText(buttonStr);
		this.setTextColor(Color.WHITE);
		this.setGravity(Gravity.CENTER);

		// A font size of 0 or less falls back to AppManager's fontSizeA.
		if (LabelFontSize <= 0) {
			LabelFontSize = AppManager.getInstance().fontSizeA;
		}
		textSize = LabelFontSize;
		CanvasDrawer canvasDrawer = new CanvasDrawer();
		int textSizeX = (int) canvasDrawer.measureTextLengthAtSize(buttonStr,
				textSize);
		// Reduces the size one step at a time until the measured label is at most four fifths of
		// the width. Width 100 allows 80, so a label measuring 90 at size 20 steps down until it
		// measures 80 or less.
		while (textSizeX > this.buttonWidth * 4 / 5) {
			textSize--;
			textSizeX = (int) canvasDrawer.measureTextLengthAtSize(buttonStr,
					textSize);
		}
		this.setTextSize(textSize);
		// Top padding is a quarter of the gap between the bitmap height and a CJK glyph at size
		// 14: a bitmap of 60 and a glyph of 20 give 10.
		this.setPadding(0,
				(bm.getBitmapHeight() - CanvasDrawer.getCjkCharHeightAtSize(14))
						/ 4, 0, 0);
		this.setOnClickListener(clickListener);

	}

	public void applySelectedBackground() {
		if (selectedBackground > 0)
			setBackgroundResource(selectedBackground);
	}

	public void applyNormalBackground() {
		if (normalBackground > 0)
			setBackgroundResource(normalBackground);
	}

	OnClickListener clickListener = new FunctionButtonClickListener(this);
}

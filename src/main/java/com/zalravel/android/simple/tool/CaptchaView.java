package com.zalravel.android.simple.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Random;

/**
 * The picture of a four-digit check code on the trade login; each call draws a new code and
 * returns it, so the page can compare what the user types.
 */
public class CaptchaView extends ImageView {
	private int imageWidth = 120, imageHeight = 48;
	private final Random random = new Random();

	public CaptchaView(Context context) {
		super(context);
	}

	public void setImageSize(int width, int height) {
		imageWidth = width;
		imageHeight = height;
	}

	public String getValidataAndSetImage() {
		String code = String.format("%04d", random.nextInt(10000));
		Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.GRAY);
		for (int i = 0; i < 4; i++) {
			canvas.drawLine(random.nextInt(imageWidth), random.nextInt(imageHeight), random.nextInt(imageWidth),
					random.nextInt(imageHeight), paint);
		}
		paint.setColor(Color.BLACK);
		paint.setTextSize(imageHeight * 0.6f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(code, imageWidth / 2f, imageHeight * 0.7f, paint);
		setImageBitmap(bitmap);
		return code;
	}
}

/*
 * Draws an activity's window into an ARGB bitmap and writes it to a file as PNG, returning whether
 * that worked.
 */
package com.priridex.genius.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/**
	 * Writes what the activity's window shows to path as PNG; false when it cannot be drawn or
	 * written.
	 */
	public static boolean saveScreenshot(Activity activity, String path) {
		View root = activity.getWindow().getDecorView();
		// A window not yet laid out has zero size, and createBitmap rejects a zero width or
		// height, so this returns false first.
		if (root.getWidth() == 0 || root.getHeight() == 0) {
			return false;
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		File file = new File(path);
		// Creates any missing folders above the file, which FileOutputStream needs to exist.
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}
}

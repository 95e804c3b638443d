/*
 * Loads the two shake sounds from assets into the activity's SoundPool off the UI thread. The
 * shake sound id is stored under key 0 and the match sound id under key 1 in soundIds.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;

class SoundLoadThread extends Thread {
	final StockShakeActivity activity;

	SoundLoadThread(StockShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// An IOException on the first file skips the second, so either key may be missing from
		// soundIds.
		try {
			AssetFileDescriptor shakeFd = activity.getAssets().openFd("sound/shake_sound_male.mp3");
			int shakeSound = activity.soundPool.load(shakeFd, 1);
			shakeFd.close();
			activity.soundIds.put(0, shakeSound);
			AssetFileDescriptor matchFd = activity.getAssets().openFd("sound/shake_match.mp3");
			int matchSound = activity.soundPool.load(matchFd, 1);
			matchFd.close();
			activity.soundIds.put(1, matchSound);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}

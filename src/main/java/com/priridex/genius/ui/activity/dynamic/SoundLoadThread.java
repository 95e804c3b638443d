package com.priridex.genius.ui.activity.dynamic;

import java.io.IOException;

class SoundLoadThread extends Thread {
	final StockShakeActivity activity;

	SoundLoadThread(StockShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			int shakeSound = activity.soundPool.load(activity.getAssets().openFd("sound/shake_sound_male.mp3"), 1);
			activity.soundIds.put(0, shakeSound);
			int matchSound = activity.soundPool.load(activity.getAssets().openFd("sound/shake_match.mp3"), 1);
			activity.soundIds.put(1, matchSound);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}

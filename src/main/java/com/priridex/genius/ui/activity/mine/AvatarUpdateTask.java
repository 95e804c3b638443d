/*
 * Carries an uploaded avatar URL and, when run from a handler, hands it to the edit-info
 * activity's updateProfile.
 */
package com.priridex.genius.ui.activity.mine;

class AvatarUpdateTask implements Runnable {
	final EditInfoUploadCallback callback;
	private final String imageUrl;

	AvatarUpdateTask(EditInfoUploadCallback callback, String imageUrl) {
		this.callback = callback;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		callback.activity.updateProfile(imageUrl);
	}
}

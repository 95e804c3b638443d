/*
 * Reacts to a shake by unregistering the shake sensor, closing the result dialog if it is showing,
 * and playing the shake animation and the first loaded sound. After 500 ms it runs
 * ShakeEventRunnable.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.os.Handler;

import com.priridex.genius.util.ShakeDetector;

class ShakeStartCallback implements ShakeDetector.ShakeListener {
    final StockShakeActivity activity;

    ShakeStartCallback(StockShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        activity.shakeSensor.unregister();
        if (activity.resultDialog != null && activity.resultDialog.isShowing()) {
            activity.resultDialog.dismiss();
        }
        activity.playShakeAnimation();
        activity.soundPool.play(activity.soundIds.get(0), 1, 1, 0, 0, 1.2f);
        new Handler().postDelayed(new ShakeEventRunnable(this), 500);
    }
}

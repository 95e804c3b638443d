/*
 * When the user accepts the update, starts an ApkDownloader for the given link, titled with the
 * app name and update text and saved as "genius.apk". It then brings up the device home screen and
 * finishes WelcomeActivity.
 */
package com.priridex.genius.ui.activity.login;

import android.content.DialogInterface;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.util.ApkDownloader;

class UpdateClickListener implements DialogInterface.OnClickListener {

    final WelcomeActivity activity;
    private final String apkUrl;

    UpdateClickListener(WelcomeActivity activity, String apkUrl) {
        this.activity = activity;
        this.apkUrl = apkUrl;
    }

    public void onClick(DialogInterface dialog, int which) {

        // Given the application context rather than the activity, because the activity is finished
        // two lines later.
        new ApkDownloader(activity.getApplicationContext(), apkUrl, activity.getString(R.string.app_name), activity.getString(R.string.version_update), "genius.apk").start();

        activity.gotoLauncher();
        activity.finish();
    }
}

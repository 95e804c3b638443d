/*
 * Decides what WelcomeActivity does after the version request. A "SUCCESS" reply stores the
 * server's version number and link, and if that number is above the installed versionCode, the
 * update dialog is shown and the method returns. A non-success code shows the server error dialog.
 * No newer version, a null body or a JSON error all send empty message 0 to the activity's
 * handler. A transport failure only shows a network toast.
 */
package com.priridex.genius.ui.activity.login;

import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends RequestCallBack<String> {

    final WelcomeActivity activity;

    VersionCheckCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Only a toast: no dialog appears and no handler message is sent.
        Toast.makeText(activity.getApplicationContext(), R.string.check_network_state, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        try {
            String json = result.result;

            if (json != null) {
                JSONObject o = new JSONObject(json);
                String code = o.getString("code");

                if (code.equals("SUCCESS")) {
                    JSONObject o2 = o.getJSONObject("data");
                    // Parsed to an int so the comparison below is numeric; 10 beats 9 even though
                    // the string "10" sorts before "9".
                    int newVersion = Integer.parseInt(o2.getString("versionNum"));
                    String apkUrl = o2.getString("versionLink");
                    // Stored whether or not an update is needed.
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.VERSION_CODE_KEY, newVersion);
                    PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.VERSION_LINK_KEY, apkUrl);

                    // If the installed version is 5 and the server sends 6, the dialog is shown
                    // and the method returns; an equal or lower number falls through to the
                    // handler message.
                    if (activity.currentVersion < newVersion) {
                        activity.showUpgrading();
                        activity.showUpdateDialog(apkUrl);
                        return;
                    }
                } else {
                    // 0 selects the server error text in showErrorDialog; startVersionCheck passes
                    // 1 when there is no network.
                    activity.showErrorDialog(0);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.handler.sendEmptyMessage(0);
    }

}

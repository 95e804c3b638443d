/*
 * Launch screen. onCreate calls startVersionCheck, which requests the latest version when a
 * network is connected and otherwise shows a retry dialog. VersionCheckCallback then shows the
 * update dialog or an error dialog, or posts message 0 to handler. autoLogin sends a token on a
 * fresh HttpUtils, and AutoLoginCallback finishes the flow through saveCookies, gotoHome or
 * gotoLogin. Dialog buttons are handled by RetryClickListener, UpdateClickListener and
 * ExitClickListener, each holding this activity.
 */
package com.priridex.genius.ui.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.net.LoginApi;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class WelcomeActivity extends BaseActivity {

    /**
     * Installed versionCode, read just before the version request so VersionCheckCallback can
     * compare against it.
     */
    int currentVersion;

    /**
     * Set to this activity in onCreate and used as the context for the error dialog's builder.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        context = this;

        startVersionCheck();
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a null manager or an empty or null
     * list gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos != null && infos.length > 0) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    final void startVersionCheck() {
        // With no connection no request is made, and the dialog's retry button calls this method
        // again.
        if (isNetworkAvailable(this)) {
            currentVersion = getVersionCode();
            LoginApi.getVersion(new VersionCheckCallback(this));
        } else {
            showErrorDialog(1);
        }
    }

    void showErrorDialog(int errcode) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.prompt);
        // 0 gives the server error text; any other value gives the no-network text.
        if (errcode == 0) {
            dialog.setMessage("服务器连接错误");
        } else {
            dialog.setMessage("网络不可用，请检查网络连接是否正常");
        }
        dialog.setPositiveButton("重试", new RetryClickListener(this));

        AlertDialog d = dialog.create();
        // Tapping outside does not close the dialog.
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    private int getVersionCode() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        // Stays 0 if the package lookup fails, so any positive server version counts as newer.
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    void showUpdateDialog(String apkUrl) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.prompt);
        dialog.setMessage(getString(R.string.must_update));
        dialog.setPositiveButton(getString(R.string.update), new UpdateClickListener(this, apkUrl));
        // The negative button finishes this activity, so declining the update leaves the app.
        dialog.setNegativeButton(R.string.backup, new ExitClickListener(this));

        AlertDialog d = dialog.create();
        d.setCanceledOnTouchOutside(false);
        d.show();

    }

    void autoLogin(final String token) {
        HttpUtils client = new HttpUtils();
        // Passes null instead of a stored cookie; the new client also goes to the callback so it
        // can save the cookies this request receives.
        LoginApi.autoLogin(null, client, token, new AutoLoginCallback(this, client));
    }

    /**
     * Joins the client's cookies into "name=value" pairs separated by semicolons and stores the
     * result under cookieKey, using the same steps as RegisterActivity.saveCookies.
     */
    void saveCookies(HttpUtils client) {
        DefaultHttpClient httpClient = (DefaultHttpClient) client.getHttpClient();
        String cookie = "";
        List<Cookie> cookies = httpClient.getCookieStore().getCookies();
        for (int i = 0; i < cookies.size(); i++) {
            String name = cookies.get(i).getName();
            String value = cookies.get(i).getValue();
            cookie += (name + "=" + value + ";");
        }

        if (!TextUtils.isEmpty(cookie)) {
            cookie = cookie.substring(0, cookie.length() - 1);
        }
        PrefsHelper.putValue(getApplicationContext(), PrefKeys.cookieKey, cookie);
    }

    final void gotoHome() {
        Intent intent = new Intent(context, HomeActivity.class);
        startActivity(intent);
        // Finishing here takes this screen out of the back stack once home is open.
        finish();
    }

    final void gotoLogin() {
        Intent intent = new Intent(getApplicationContext(), LogActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Only brings up the device home screen; it does not finish this activity, so the caller does
     * that.
     */
    final void gotoLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Receives empty message 0 from VersionCheckCallback when no update is required.
     */
    Handler handler = new WelcomeHandler(this);

}

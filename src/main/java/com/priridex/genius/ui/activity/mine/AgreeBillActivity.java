/*
 * Shows an agreement page loaded from a bundled HTML asset and lets the user accept it. Accepting
 * reads the stored cookie and asks UserService to set the show-bill status to "OPEN", with the
 * reply handled by ShowBillCallback.
 */
package com.priridex.genius.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.net.UserService;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.PrefsHelper;

/**
 * @Description: 同意晒单Activity
 **/
public class AgreeBillActivity extends BaseActivity {
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_bill);
        ((TextView) findViewById(R.id.tv_title_topbar)).setText("晒单协议");
        // The view looked up by this id is used as a WebView, not a TextView.
        webView = (WebView) this.findViewById(R.id.tv_bill_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // UTF-8 is the fallback encoding, so the page's non-ASCII text renders even when the HTML
        // declares no charset.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.loadUrl("file:///android_asset/agreement.html");
        findViewById(R.id.back_left).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    public void agree(View view) {
        // The saved cookie identifies the user to UserService, and the callback keeps this
        // activity to report the result.
        String qqCookie = PrefsHelper.getStoredCookie(getApplicationContext());
        UserService.setShowBillStatus(qqCookie, "OPEN", new ShowBillCallback(this));
    }

    public void back(View view) {
        finish();
    }
}

/*
 * Form for unbinding a fund account. The user enters an account, a password and an image captcha.
 * The captcha image loads when the screen opens and reloads on each tap on the image. On submit
 * the three fields are checked and then passed, with the stored cookie, to
 * UserService.cancelCustCode, whose response goes to UnbindCallback.
 */
package com.priridex.genius.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.net.UserService;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class UnbindActivity extends BaseActivity implements
        View.OnClickListener {
    @ViewInject(R.id.tv_title)
    TextView titleText;// 标题
    @ViewInject(R.id.et_accounts)
    EditText accountInput;// 账号
    @ViewInject(R.id.et_accounts_password)
    EditText passwordInput;// 密码
    @ViewInject(R.id.et_validcode)
    EditText validCodeInput;// 验证码
    @ViewInject(R.id.iv_code)
    ImageView codeImage;// 验证码图片

    /**
     * Sent as the width and height query parameters of the captcha request; set once in onCreate
     * before the first load.
     */
    private int imageWidth;// 验证码图片的宽
    private int imageHeight;// 验证码图片的高

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbing);
        ViewUtils.inject(this);
        titleText.setText("解绑资金帐号");
        /**
         * 设置验证码图片的宽和高
         */
        imageWidth = 70;
        imageHeight = 30;
        loadCaptcha();
    }

    @OnClick({R.id.iv_code, R.id.bt_unbind, R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_code:
                loadCaptcha();
                break;
            case R.id.bt_unbind:
                submitUnbind();
                break;
            case R.id.iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void loadCaptcha() {
        // A new loader with disk and memory caching turned off, so each call fetches a fresh
        // captcha instead of reusing the previous bitmap.
        BitmapUtils imgLoader = new BitmapUtils(this);
        imgLoader.configDefaultLoadingImage(R.drawable.defaulthead);
        imgLoader.configDefaultLoadingImage(R.drawable.defaulthead);
        imgLoader.configDiskCacheEnabled(false);
        imgLoader.configMemoryCacheEnabled(false);
        imgLoader.e(PrefsHelper.getStoredCookie(getApplicationContext()));
        imgLoader.display(
                codeImage,
                "https://api.example:18080/app_api/m/v/pic_valid_code.m?width=" + imageWidth
                        + "&height=" + imageHeight);
    }

    private void submitUnbind() {
        String account = accountInput.getText().toString();
        // Fields are checked in order: account, password, captcha. The first empty one gets a
        // warning toast and stops the submit, so each tap shows at most one warning. A value made
        // only of spaces still passes TextUtils.isEmpty.
        if (TextUtils.isEmpty(account)) {
            showWarningToast("请输入帐号");
            return;
        }

        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showWarningToast("请输入密码");
            return;
        }

        String validCode = validCodeInput.getText().toString();
        if (TextUtils.isEmpty(validCode)) {
            showWarningToast("请输入验证码");
            return;
        }

        // The progress message shows before the request is sent; UnbindCallback receives the
        // response.
        showMessage("正在解绑资金帐号...");
        UserService.cancelCustCode(PrefsHelper.getStoredCookie(this),
                account, password, validCode, new UnbindCallback(this));
    }

}

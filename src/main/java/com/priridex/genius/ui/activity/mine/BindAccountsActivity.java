/*
 * Collects an account and a password and asks UserService to bind them to the user of the stored
 * session cookie. One click handler serves both the back icon and the submit button. Submit checks
 * the fields in order, warns about the first empty one and stops there. Otherwise it shows a
 * progress message and calls bindAccount, which hands the result to BindAccountsCallback.
 */
package com.priridex.genius.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.net.UserService;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.PrefsHelper;

public class BindAccountsActivity extends BaseActivity implements View.OnClickListener {
    private EditText accountEdit, passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_accounts);
        accountEdit = (EditText) findViewById(R.id.et_accounts);
        passwordEdit = (EditText) findViewById(R.id.et_accounts_password);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_regist).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_regist:
                String account = accountEdit.getText().toString();
                // TextUtils.isEmpty treats null and "" alike, so text made only of spaces passes
                // and is sent as typed.
                if (TextUtils.isEmpty(account)) {
                    showWarningToast("请输入帐号");
                    // Breaking out of the switch here skips the request, and the password is not
                    // checked.
                    break;
                }
                String password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showWarningToast("请输入密码");
                    break;
                }
                // The message appears before the asynchronous request starts, and
                // BindAccountsCallback receives the outcome.
                showMessage("正在绑定帐号...");
                bindAccount(account, password);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void bindAccount(String account, String password) {
        // The cookie comes from preferences, so the bind applies to whichever session was last
        // stored there.
        String qqCookie = PrefsHelper.getStoredCookie(getApplicationContext());
        UserService.bindCustCode(qqCookie, account, password, new BindAccountsCallback(this));
    }
}

// Stand-in for Umeng's social SDK (a vendor service): hands a platform app's sign-in result back to the SDK.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

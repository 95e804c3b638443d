/*
 * Shows the identity-authentication risk disclosure, taken from the string resource
 * tztaddfengxianwarning, in a dialog with action 2051 and style 4.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

/************************************************************
 * 类名称：RiskWarningClickListener
 * 类描述：风险揭示按钮的点击监听器
 ************************************************************
 */
class RiskWarningClickListener implements View.OnClickListener {
    final IdentityAuthPage owner;

    RiskWarningClickListener(IdentityAuthPage page) {
        owner = page;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The resource id is resolved by name at run time through AppUtil2.getStringResId.
        String riskNotice = owner.getResources().getString(AppUtil2.getStringResId(AppManager.activity, "tztaddfengxianwarning"));
        // An empty resource text shows a message asking to check the configuration, with action
        // 941, instead of the disclosure.
        if (AppUtil2.isEmpty(riskNotice)) {
            owner.startDialog(941, owner.record.dialogTitle, "请检查配置信息是否正确!!!", 2);
        } else {
            owner.startDialog(2051, "身份认证产品风险揭示书", riskNotice, 4);
        }
    }
}

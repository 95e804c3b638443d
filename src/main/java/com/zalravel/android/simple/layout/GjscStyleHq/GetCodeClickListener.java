/*
 * Handles the get-code button on the SMS login page. A phone number that fails the check shows
 * message dialog 941. Otherwise, unless a send is already marked as in progress, it hides the
 * keyboard, starts the countdown on the code button and requests a code.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class GetCodeClickListener implements View.OnClickListener {

    final SmsLoginPage page;

    GetCodeClickListener(SmsLoginPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.mobileCode = page.phoneEdit.getText().toString();

        // Both checks must pass: AppUtil2's phone test and an exact length of 11 characters.
        if (!AppUtil2.isValidPhone(page.mobileCode) || page.mobileCode.length() != 11) {
            String msg = "手机号码不正确";
            page.startDialog(941, "", msg, 3);
        } else {
            // While m_bHaveSending is set, repeated taps do nothing, so only one countdown and
            // request run at a time.
            if (!page.m_bHaveSending) {
                page.record.hideKeyboard();
                page.codeTimer.bindButton(page.verifyCodeView, page.countdownMillis);
                page.codeTimer.start();
                page.verifyCodeView.setBackgroundResource(AppUtil2.getDrawableId(page.getContext(), "tzt_yanzhengma_bg"));

                page.requestVerifyCode();
            }
        }
    }
}

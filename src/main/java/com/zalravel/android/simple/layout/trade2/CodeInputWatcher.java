package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.tztEditText;

/************************************************************
 * 类名称：CodeInputWatcher
 * 类描述：证券代码输入监听器
 ************************************************************
 */
class CodeInputWatcher implements TextWatcher {
    private final tztEditText editText;
    final TradeOrderPage2 owner;

    CodeInputWatcher(TradeOrderPage2 page, tztEditText text) {
        owner = page;
        editText = text;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    /**
     * Only the page's main code field drives lookups. Its text is mirrored to linkedCodeText
     * whenever that view exists.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        String code = editText.getText().toString();

        if (editText == owner.stockCodeEdit) {
            if (owner.linkedCodeText != null) {
                owner.linkedCodeText.setText(code);
            }

            // The page's own display of the stock it shows, "name(code)" (GjscJYBuyOrSell), is no
            // input to check.
            if (code.equals(owner.stockName + "(" + owner.stockCode + ")")) {
                return;
            }
            if (AppUtil2.isValidCode(code)) {
                // A valid code of six or more characters that differs from stockCode starts a new
                // query. stockCode and pendingRefresh are set first so the request and the
                // refresh use the new code.
                if (code.length() >= 6 && !code.equals(owner.stockCode)) {
                    owner.stockCode = code;
                    owner.pendingRefresh = false;
                    owner.createReq(false);
                    owner.record.hideKeyboard();
                    owner.StartRefreshStock();
                } else {
                    // An unchanged valid code of six or more characters returns without clearing
                    // or relaying out. Shorter valid input cancels the refresh and clears the code
                    // info.
                    if (code.length() >= 6) {
                        return;
                    }
                    owner.CancelRefreshStock();
                    owner.ClearCodeInfo();
                }
            } else {
                // Invalid input of six or more characters shows an error dialog and skips
                // RefreshLayout. Shorter invalid input only clears the code info.
                if (code.length() >= 6) {
                    owner.startDialog(941, owner.record.dialogTitle, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4ee3\u7801!", 1);
                    return;
                }
                owner.ClearCodeInfo();
            }
            owner.RefreshLayout();
        }
    }
}

/*
 * Watches a code field of an EntrustFormView and reacts only when it is stockCodeEdit. The text is
 * mirrored into stockCodeView. A numeric code of six or more characters starts a new request and
 * stock refresh. A shorter numeric code stops the refresh and clears the code info. Non-numeric
 * text clears the info, or shows an error dialog once it reaches six characters.
 */
package com.zalravel.android.simple.layout.trade;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.tztEditText;

class CodeInputWatcher implements TextWatcher {
     private final tztEditText codeEditText;

        CodeInputWatcher(EntrustFormView view, tztEditText et) {
            this.owner = view;
            this.codeEditText = et;
        }

        final EntrustFormView owner;

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // The watcher reads the field itself rather than s, so it always works on the full
            // current text.
            String value = codeEditText.getText().toString();
            if (codeEditText == owner.stockCodeEdit) {
                if (owner.stockCodeView != null) {
                    owner.stockCodeView.setText(value);
                }
                if (AppUtil2.isNumber(value)) {
                    owner.stockCode = value;
                    // Example: 600000 is numeric and six long, so requestInProgress is reset,
                    // createReq(false) runs, the keyboard hides, kyValue and spareValue are
                    // emptied and the refresh starts.
                    if (value.length() >= 6) {
                        owner.requestInProgress = false;
                        owner.createReq(false);
                        owner.record.hideKeyboard();
                        owner.kyValue = "";
                        owner.spareValue = "";
                        owner.StartRefreshStock();
                    } else if (value.length() >= 6) {
                        return;
                    } else {
                        owner.CancelRefreshStock();
                        owner.ClearCodeInfo();
                    }
                } else {
                    // A non-numeric value of six or more characters returns after the dialog and
                    // skips RefreshLayout.
                    if (value.length() >= 6) {
                        owner.startDialog(941, owner.record.title, "请输入正确的代码!", 1);
                        return;
                    }
                    owner.ClearCodeInfo();
                }
                owner.RefreshLayout();
            }
        }

    }

/*
 * Routes taps on AccountPage's rows by comparing the clicked view with the owner's row fields, and
 * reads or flips the owner's marginMode. For this to work, it must be set on exactly those row
 * views.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class AccountPageClickListener implements View.OnClickListener {
    final AccountPage owner;

    AccountPageClickListener(AccountPage accountPage) {
        this.owner = accountPage;
    }

    public void onClick(View v) {
        if (v != null) {
            if (v == this.owner.assetRow) {
                AppUtil2.setParam("PARAM_HTTPSERVER_PARAM", AppManager.baseContext().getValue("tztmyzichanurl", 1));
                this.owner.ChangePage(10061, true);
                return;
            }
            if (v == this.owner.transferRow) {
                if (this.owner.marginMode) {
                    this.owner.ChangePage(4019, true);
                    return;
                }
                this.owner.ChangePage(2129, true);
                return;
            }
            // marginRow is null when the row was never built, but a null view is already excluded
            // above. Only a permission value of exactly 1 allows switching; any other nonzero
            // value shows the dialog.
            if (v == this.owner.marginRow)
                if (this.owner.record.marginPermission != 1) {
                    this.owner.startDialog(941, "", "很抱歉，该账户没有融资融券权限！", 3);
                } else {
                    int pageType = 2107;
                    // Toggles the mode, relabels the row with the opposite target and reloads the
                    // table. It loads 4009 when entering margin mode and 2107 when returning.
                    if (!this.owner.marginMode) {
                        this.owner.marginMode = true;
                        pageType = 4009;
                        this.owner.marginRow.removeAllViews();
                        this.owner.marginRow.addView(this.owner.createRow("切换至普通交易账户"));
                    } else {
                        this.owner.marginMode = false;
                        this.owner.marginRow.removeAllViews();
                        this.owner.marginRow.addView(this.owner.createRow("切换至融资融券账户"));
                    }
                    this.owner.loadPage(pageType);
                }
        }
    }
}

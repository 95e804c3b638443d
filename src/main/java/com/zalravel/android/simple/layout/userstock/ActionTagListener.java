/*
 * Routes a popup menu item click to the user-stock page: the clicked view's tag text picks the
 * upload, download or sync confirmation.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

class ActionTagListener implements PopupMenuView.OnItemClickListener {
    final UserStockPage page;

    ActionTagListener(UserStockPage userStockPage) {
        this.page = userStockPage;
    }

    @Override
    public void onItemClick(View view) {
        if (view != null) {
            String actionTag = view.getTag().toString();
            if (actionTag != null && actionTag.length() > 0) {
                // Any other tag is ignored; each number passed matches the button id that
                // onbtnClicked routes to the same method.
                if (actionTag.equals("upload")) {
                    this.page.confirmUpload(1519);
                } else if (actionTag.equals("download")) {
                    this.page.confirmDownload(1520);
                } else if (actionTag.equals("uionload")) {
                    this.page.confirmSync(1521);
                }
            }
        }
    }
}

/*
 * Clears the table view's expanded flag, then shows the content named by the clicked view's tag; a
 * null view is ignored.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;


class TabClickListener2 implements View.OnClickListener {

    final ReportTableView tableView;

    TabClickListener2(ReportTableView tableView) {
        this.tableView = tableView;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            this.tableView.expanded = false;
            this.tableView.showContent(view.getTag().toString(), null);
        }
    }
}

/*
 * Handles a tap on a row of the account popup list. It reads the account text shown in that row
 * and copies it into the owning layout's account field, then closes the popup.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;

class AccountItemClickListener implements AdapterView.OnItemClickListener {

    final TradeLoginLayout.AccountPopup outer;

    AccountItemClickListener(TradeLoginLayout.AccountPopup outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is looked up by name at run time, so the clicked row must be inflated from a
        // layout that has an "accText" view.
        TextView accText = (TextView) view.findViewById(AppUtil2.getViewId(outer.owner.getContext(), "accText"));
        String userId = accText.getText().toString();

        outer.owner.accountEdit.setText(userId);
        outer.dismiss();
    }

}

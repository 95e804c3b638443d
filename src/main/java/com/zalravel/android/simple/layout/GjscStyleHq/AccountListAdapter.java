/*
 * Supplies the rows of the account popup list from the owner's accountList. Each row shows the
 * account text, a delete icon wired to DeleteClickListener, and a selected mark when the entry
 * matches the current account. Count, items and ids all come from that same list, so any change to
 * it needs notifyDataSetChanged.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;

class AccountListAdapter extends BaseAdapter {

    final TradeLoginLayout.AccountPopup outer;

    AccountListAdapter(TradeLoginLayout.AccountPopup outer) {
        this.outer = outer;
    }

    public View getView(final int position, View view, ViewGroup viewgroup) {
        // A new row is inflated on every call and the recycled view argument is ignored, so each
        // row starts with no selected mark.
        LinearLayout aLayout = (LinearLayout) LayoutInflater.from(outer.owner.getContext()).inflate(AppUtil2.getLayoutId(outer.owner.getContext(), "tzt_accountlist_listitem"), null);
        ImageView selectedImage = (ImageView) aLayout.findViewById(AppUtil2.getViewId(outer.owner.getContext(), "selectedImage"));
        TextView accText = (TextView) aLayout.findViewById(AppUtil2.getViewId(outer.owner.getContext(), "accText"));
        ImageView delImage = (ImageView) aLayout.findViewById(AppUtil2.getViewId(outer.owner.getContext(), "delImage"));

        // The listener captures this row's position, which stays valid only until the list changes
        // and the adapter is refreshed.
        delImage.setOnClickListener(new DeleteClickListener(this, position));

        accText.setText(outer.owner.accountList.get(position));

        // With funcNo 4020 the row is matched against the record's accountName, otherwise against
        // its accountId. Only a row equal to that key gets the selected image.
        String key = (outer.owner.m_pDrawPage.funcNo == 4020) ? outer.owner.record.accountName : outer.owner.record.accountId;
        if (outer.owner.accountList.get(position).equals(key)) {
            selectedImage.setImageResource(AppUtil2.getDrawableId(outer.owner.getContext(), "tzt_selectaccount"));
        }

        // Every row is popupWidth wide and a fixed 45 dp tall, converted to pixels by the record.
        AbsListView.LayoutParams aParam = new AbsListView.LayoutParams(outer.popupWidth, outer.owner.record.dpToPx(45));
        aLayout.setLayoutParams(aParam);

        return aLayout;
    }

    public Object getItem(int i) {
        return outer.owner.accountList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public int getCount() {
        return outer.owner.accountList.size();
    }
}

package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Without ten-level rights the button asks for them (the permission dialog on the next data).
 * Otherwise it opens the broker queue, buy and sell side by side, which the grouped queue request
 * 20184 fills while it is shown; a second tap closes it.
 */
class BrokerClickListener implements View.OnClickListener {
    final TrendPkSdLayout owner;

    BrokerClickListener(TrendPkSdLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.tagTenDang.equals(v.getTag())) {
            owner.dialogPending = true;
            owner.pageView.createReq(false);
            return;
        }
        if (owner.popup != null) {
            owner.popup.dismiss();
            owner.popup = null;
            owner.brokerButton.setText("买卖经纪");
            return;
        }
        LinearLayout panel = new LinearLayout(owner.getContext());
        owner.gridList = new ExpandableListView(owner.getContext());
        owner.bindataList = new ExpandableListView(owner.getContext());
        panel.addView(owner.gridList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        panel.addView(owner.bindataList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        owner.popup = new PopupWindow(panel, owner.rightRect.width(), owner.rightRect.height());
        owner.popup.showAsDropDown(v);
        owner.createReq(false);
    }
}

package com.zalravel.android.simple.layout.userstock;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class HomeSettingClickListener implements View.OnClickListener {
    final UserStockPage page;
    private final Button button;
    private final TextView label;

    HomeSettingClickListener(UserStockPage paramUserStockPage, Button paramButton, TextView paramTextView) {
        this.page = paramUserStockPage;
        this.button = paramButton;
        this.label = paramTextView;
    }

    public void onClick(View paramView) {
        this.page.setRootSet(this.page.getDefaultShowRootType() == 2 ? 0 : 2);
        this.button.setBackgroundResource(AppUtil2.getDrawableId(this.page.getContext(), this.page.getDefaultShowRootType() == 2 ? "tzt_htsc_setuserstockindex_selected" : "tzt_htsc_setuserstockindex_default"));
        if (this.page.getDefaultShowRootType() == 2) {
            LinearLayout localLinearLayout = new LinearLayout(this.page.getContext());
            localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(this.page.GetBodyWidth() * 3 / 4, AppManager.getContentWidth() * 2));
            localLinearLayout.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_htsc_setusersockindex_bg"));
            localLinearLayout.setGravity(17);
            TextView localTextView = new TextView(this.page.getContext());
            localTextView.setTextSize(this.page.record.fontSizeA);
            localTextView.setText("首页设置成功");
            localTextView.setTextColor(AppUtil2.textColor);
            localTextView.setGravity(17);
            localTextView.setPadding(this.page.m_nBorderPadding * 10, this.page.m_nBorderPadding * 4, this.page.m_nBorderPadding * 10, this.page.m_nBorderPadding * 4);
            localLinearLayout.addView(localTextView);
            Toast localToast = new Toast(this.page.getContext());
            localToast.setView(localLinearLayout);
            localToast.setDuration(0);
            localToast.setGravity(17, 0, 0);
            localToast.show();
            this.label.setTextColor(AppUtil2.getColor(this.page.getContext(), "tzt_Htsccft_SetLocalUserStock_setrootpage_select_color"));
            return;
        }
        this.label.setTextColor(AppUtil2.getColor(this.page.getContext(), "tzt_Htsccft_SetLocalUserStock_setrootpage_color"));
    }
}

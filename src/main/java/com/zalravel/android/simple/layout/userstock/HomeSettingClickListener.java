/*
 * Toggles whether the user-stock page is the home root and updates the button, the label and a
 * confirmation toast to match. The button and label are passed in once and stay fixed for the
 * listener's life.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.Gravity;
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

    HomeSettingClickListener(UserStockPage userStockPage, Button button, TextView label) {
        this.page = userStockPage;
        this.button = button;
        this.label = label;
    }

    public void onClick(View v) {
        // Any value other than 2 becomes 2, and 2 becomes 0. The type is read again afterwards, so
        // the visuals follow whatever getDefaultShowRootType now returns.
        this.page.setRootSet(this.page.getDefaultShowRootType() == 2 ? 0 : 2);
        this.button.setBackgroundResource(AppUtil2.getDrawableId(this.page.getContext(), this.page.getDefaultShowRootType() == 2 ? "tzt_htsc_setuserstockindex_selected" : "tzt_htsc_setuserstockindex_default"));
        // The custom toast and the selected label color appear only when the page is now the root.
        // Turning the setting off just resets the label color.
        if (this.page.getDefaultShowRootType() == 2) {
            LinearLayout toastLayout = new LinearLayout(this.page.getContext());
            // The toast box is three quarters of the body width wide and twice the content width
            // high.
            toastLayout.setLayoutParams(new LinearLayout.LayoutParams(this.page.GetBodyWidth() * 3 / 4, AppManager.getContentWidth() * 2));
            toastLayout.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_htsc_setusersockindex_bg"));
            toastLayout.setGravity(Gravity.CENTER);
            TextView toastText = new TextView(this.page.getContext());
            toastText.setTextSize(this.page.record.fontSizeA);
            toastText.setText("首页设置成功");
            toastText.setTextColor(AppUtil2.textColor);
            toastText.setGravity(Gravity.CENTER);
            // Padding scales with the border padding. For example, a value of 2 gives 20 left and
            // right and 8 top and bottom.
            toastText.setPadding(this.page.m_nBorderPadding * 10, this.page.m_nBorderPadding * 4, this.page.m_nBorderPadding * 10, this.page.m_nBorderPadding * 4);
            toastLayout.addView(toastText);
            Toast toast = new Toast(this.page.getContext());
            toast.setView(toastLayout);
            toast.setDuration(0);
            toast.setGravity(17, 0, 0);
            toast.show();
            this.label.setTextColor(AppUtil2.getColor(this.page.getContext(), "tzt_Htsccft_SetLocalUserStock_setrootpage_select_color"));
            return;
        }
        this.label.setTextColor(AppUtil2.getColor(this.page.getContext(), "tzt_Htsccft_SetLocalUserStock_setrootpage_color"));
    }
}

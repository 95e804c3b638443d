/*
 * Toggles whether the user stock list is saved as the home page when its bottom row is tapped,
 * then updates that row's button image and label colour. After writing, the value is read back
 * through owner.getDefaultShowRootType, so the images and colours follow what is stored rather
 * than what was meant to be written. When the stored value ends up as 2, a short centred toast
 * with a custom layout confirms the change.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class RootPageClickListener implements View.OnClickListener {
	final UserStockListView owner;
	private final Button button;
	private final TextView label;

	RootPageClickListener(UserStockListView owner, Button button,
			TextView textView) {
		this.owner = owner;
		this.button = button;
		this.label = textView;
	}

	@Override
	public void onClick(View v) {
		int index = owner.getDefaultShowRootType();
		// Flips between 2 and 0: a stored 2 becomes 0, and any other value, such as 0 or 5,
		// becomes 2.
		owner.setRootSet((index==2)?0:2);
		button.setBackgroundResource(AppUtil2.getDrawableId(owner
				.getContext(), (owner.getDefaultShowRootType()==2)?"tzt_htsc_setuserstockindex_selected":"tzt_htsc_setuserstockindex_default"));
		if (owner.getDefaultShowRootType() == 2) {
			LinearLayout layout = new LinearLayout(owner.getContext());
			// The toast box is three quarters of the body width wide and twice the content width
			// tall.
			layout.setLayoutParams(new LinearLayout.LayoutParams(owner.GetBodyWidth() * 3 / 4, AppManager.getContentWidth()*2));
			layout.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity,"tzt_htsc_setusersockindex_bg"));
	        layout.setGravity(Gravity.CENTER);
	        TextView tv = new TextView(owner.getContext());
	        tv.setTextSize(owner.record.fontSizeA);
	        tv.setText("首页设置成功");
	        tv.setTextColor(AppUtil2.textColor);
	        tv.setGravity(Gravity.CENTER);
	        tv.setPadding(owner.m_nBorderPadding*10, owner.m_nBorderPadding*4, owner.m_nBorderPadding*10, owner.m_nBorderPadding*4);
	        layout.addView(tv);
			Toast toast = new Toast(owner.getContext());
			toast.setView(layout);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0); // 设置显示位置

			toast.show();
			label.setTextColor(AppUtil2.getColor(owner
					.getContext(),
					"tzt_Htsccft_SetLocalUserStock_setrootpage_select_color"));
		} else {
			label.setTextColor(AppUtil2.getColor(owner
					.getContext(),
					"tzt_Htsccft_SetLocalUserStock_setrootpage_color"));
		}
	}

}

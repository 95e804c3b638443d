/*
 * Builds a horizontal toolbar with a logo on the left and a horizontally scrolling row of image
 * buttons, one for each row of the toolbar config table parsed into m_arrButton. The constructor
 * builds everything through onInit. Each button is kept in buttonViews in table order, tagged with
 * its index and given a ToolbarClickListener2. The listener uses that index to highlight the
 * button and to read its command.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;

import java.util.Vector;

public class ToolBar extends BasePageLayout {
	/**
	 * Button containers in m_arrButton row order; position a holds the button tagged a.
	 */
	Vector<LinearLayout> buttonViews;

	public ToolBar(Activity activity, View p, int priceLabel, PageContext pageParams) {
		super(activity, p, pageParams, priceLabel, false);
		this.pageParams.priceLabel = priceLabel;
		setPadding(0, 0, 0, 0);
		setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_toolbarbg"));
		onInit();
	}

	/**
	 * The disclaimer dialog opens only while record.runCount is 0 or less, and incrementing it
	 * first makes later calls skip it. The request goes out either way.
	 */
	public void createReq(boolean isJudge) {
		if (record.runCount <= 0) {
			record.runCount++;
			startDialog(937, "免责条款", AppManager.readAssetText("tzt_duty.html"), 1);
		}
		createReqWithoutLink();
	}

	public void onInit() {
		removeAllViews();
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		// The logo takes 100 dp; the scroller gets the rest of the body width.
		int l_logoWidth = record.dpToPx(100);
		LinearLayout l_layoutLogo = new LinearLayout(getContext());
		l_layoutLogo.setLayoutParams(new LinearLayout.LayoutParams(l_logoWidth, LinearLayout.LayoutParams.MATCH_PARENT));
		l_layoutLogo.setGravity(Gravity.CENTER);
		l_layoutLogo.setPadding(m_nBorderPadding * 2, m_nBorderPadding, m_nBorderPadding * 2,
				m_nBorderPadding);

		ImageView l_imgLogo = new ImageView(getContext());
		l_imgLogo.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_logo"));
		l_layoutLogo.addView(l_imgLogo);

		HorizontalScrollView l_scroller = new HorizontalScrollView(getContext());
		LinearLayout.LayoutParams layoutpara = new LinearLayout.LayoutParams(GetBodyWidth()
				- l_logoWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutpara.gravity = Gravity.CENTER;
		l_scroller.setLayoutParams(layoutpara);
		l_scroller.setVerticalFadingEdgeEnabled(false);

		buttonViews = new Vector<LinearLayout>();

		String strDetail = "";
		strDetail = AppManager.baseContext().getValue("toolbar", 2);
		m_arrButton = AppUtil2.parseTable(strDetail);

		// With no buttons configured it returns before adding any view, so the toolbar is left
		// empty, without even the logo.
		if (m_arrButton == null || m_arrButton.length <= 0)
			return;

		int l_nButtonPadding = m_nBorderPadding;
		// Buttons start 1.5 times the body height wide and widen to twice it when that is under
		// two-thirds of the scroll width; with height 80 and 520 px left, 120 < 346, so the width
		// becomes 160.
		int l_nButtonWidth = GetBodyHeight() * 3 / 2;
		if (l_nButtonWidth < 2 * (GetBodyWidth() - l_logoWidth) / 3) {
			l_nButtonWidth = 2 * GetBodyHeight();
		}
		// The group is the buttons' total width capped at the space left, and any slack becomes
		// equal side padding: three 160 px buttons in 520 px give a group 480 wide with 20 on each
		// side.
		int l_nButtonGroupWidth = Math.min(m_arrButton.length * l_nButtonWidth, GetBodyWidth()
				- l_logoWidth);
		if (l_nButtonGroupWidth < GetBodyWidth() - l_logoWidth) {
			l_nButtonPadding = (GetBodyWidth() - l_logoWidth - l_nButtonGroupWidth) / 2;
		}

		LinearLayout l_buttonGroup = new LinearLayout(getContext());
		l_buttonGroup
				.setLayoutParams(new LinearLayout.LayoutParams(l_nButtonGroupWidth, LinearLayout.LayoutParams.MATCH_PARENT));
		l_buttonGroup.setOrientation(LinearLayout.HORIZONTAL);
		l_buttonGroup.setGravity(Gravity.CENTER_HORIZONTAL);
		l_buttonGroup.setPadding(l_nButtonPadding, 0, l_nButtonPadding, 0);

		for (int a = 0; a < m_arrButton.length; a++) {
			LinearLayout l_newButton = new LinearLayout(getContext());
			LinearLayout.LayoutParams buttonpara = new LinearLayout.LayoutParams(l_nButtonWidth,
					ViewGroup.LayoutParams.MATCH_PARENT);
			buttonpara.gravity = Gravity.CENTER;
			// Weight 1 makes the buttons share any leftover group width equally.
			buttonpara.weight = 1;
			l_newButton.setLayoutParams(buttonpara);
			l_newButton.setOrientation(LinearLayout.VERTICAL);
			l_newButton.setGravity(Gravity.CENTER);
			l_newButton.setOnClickListener(new ToolbarClickListener2(this, l_newButton));
			// ToolbarClickListener2 compares against this index tag to find the clicked button.
			l_newButton.setTag(a);

			ImageView buttonImage = new ImageView(getContext());
			LinearLayout.LayoutParams paramsimg = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			buttonImage.setLayoutParams(paramsimg);
			buttonImage.setPadding(3, 3, 3, 0);
			// Column 1 of the row names the icon drawable.
			buttonImage.setImageResource(AppUtil2.getDrawableId(getContext(), m_arrButton[a][1]));
			buttonImage.setId(a);
			l_newButton.addView(buttonImage);
			l_buttonGroup.addView(l_newButton);
			buttonViews.addElement(l_newButton);
		}

		l_scroller.addView(l_buttonGroup);

		// 增加scroll
		this.addView(l_layoutLogo);
		this.addView(l_scroller);
	}

}

/*
 * Toolbar page that sends item clicks through an optional ToolBarClickCallback before the base
 * toolbar handling, and can mark one item as selected by its tag. Each request rebuilds it with
 * onInit and then createReqWithoutLink.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.base.PageContext;

public class ToolBarPage extends BaseToolbarView {

	BitmapDrawable background;
	/**
	 * Set only by the second constructor.
	 */
	boolean keepAlive = false;

	public ToolBarPage(Activity activity, View pDlg, int nMainType,
			PageContext record, int valueType) {
		super(activity, pDlg, nMainType, record, valueType);
		pageParams.pageType = nMainType;
	}

	public ToolBarPage(Activity activity, View pDlg, int nMainType,
			PageContext record, boolean isNeverRemove, int valueType) {
		this(activity, pDlg, nMainType, record, valueType);

		keepAlive = isNeverRemove;
	}

	@Override
	public void createReq(boolean isShowDlg) {
		onInit();
		createReqWithoutLink();
	}

	@Override
	public void onToolbarItemClick(View scrollView, LinearLayout layout, int id) {
		// Without a callback, location is not stopped and only the base handling applies.
		if (getToolBarClk() != null) {
			if (getToolBarClk().onToolBarPreClick(layout, id)) {
				return;
			}
			// Item 50521 keeps location running; any other item that reaches this point stops it.
			if (id != 50521) {
				record.stopLocation();
			}
			if (getToolBarClk().onToolBarClick(layout, id)) {
				return;
			}
		}
		// The "newcomtoolbar" style skips the base handling entirely.
		if (!toolbarStyle.equals("newcomtoolbar")) {
			super.onToolbarItemClick(scrollView, layout, id);
		}
	}

	private ToolBarClickCallback toolBarClick;

	public ToolBarClickCallback getToolBarClk() {
		return toolBarClick;
	}

	public void setToolBarClk(ToolBarClickCallback toolBarClk) {
		this.toolBarClick = toolBarClk;
	}

	/**
	 * 设置选中项的动作
	 * 
	 * @param index
	 *            选中项的标签值
	 */
	public void setSelAction(int index) {
		if (toolbarItems != null) {
			for (int i = 0; i < toolbarItems.size(); i++) {
				LinearLayout bottomLayout = toolbarItems.elementAt(i);
				// Each item's tag string is compared with the index in decimal, so index 3 selects
				// the item tagged "3" and clears the rest; each item needs a non-null tag, an
				// ImageView at child 0 and a TextView at child 1.
				setItemState(
						toolbarItems.elementAt(i),
						(ImageView) toolbarItems.elementAt(i)
								.getChildAt(0),
						0,
						(TextView) toolbarItems.elementAt(i)
								.getChildAt(1), i,
						bottomLayout.getTag().toString()
								.equals((new StringBuilder(String.valueOf(index))).toString()));
			}
		}
	}
}

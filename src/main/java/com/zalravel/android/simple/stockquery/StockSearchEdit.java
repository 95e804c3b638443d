/*
 * Search field that, when constructed, styles itself from the "tzt_searchstock" drawable and
 * builds a popup holding the inflated keyboard layout. The layout is shared by a VkKeyboard and a
 * StockListView, and a click on the field shows the popup below it. It registers the host page's
 * activity with AppManager if none is set yet. Its overrides fix the IME action to done and the
 * input type to 1, whatever callers request.
 */
package com.zalravel.android.simple.stockquery;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.request.PageHost;

public class StockSearchEdit extends EditText
{

	public StockSearchEdit(PageHost pagehost, Context context)
	{
		super(context);
		app = AppManager.getInstance();
		host = pagehost;
		activity = pagehost.getActivity();
		// An activity that is already registered is kept.
		if(AppManager.activity == null)
			AppManager.setActivity(activity);
		setup();
	}

	// Always uses the "done" IME action, whatever is requested
	@Override
	public void setImeOptions(int imeOptions)
	{
		super.setImeOptions(EditorInfo.IME_ACTION_DONE);
	}

	// Always uses plain text input, whatever is requested
	@Override
	public void setInputType(int inputType)
	{
		super.setInputType(1);
	}

	private void setup()
	{
		Drawable drawable = getResources().getDrawable(AppUtil2.getDrawableId(getContext(), "tzt_searchstock"));
		setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_searchstock"));
		setGravity(Gravity.CENTER_VERTICAL);
		// This goes through the override, so the input type ends up as 1, not 0.
		setInputType(0);
		// The field takes the background's intrinsic size; the left padding is a sixth of its
		// width, so 120 px gives 20 px.
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		int width = drawable.getIntrinsicWidth();
		setPadding(width / 6, 0, 0, 0);
		setLayoutParams(layoutparams);
		View view = AppManager.getInstance().inflateLayoutByName("tzt_padquerykeyboard");
		// The list view gets the inflated layout, a keyboard built on the same layout, and this
		// field.
		StockListView stocklistview = new StockListView(view.getContext(), new VkKeyboard(activity, view, this), view, this);
		keyboard = stocklistview;
		Drawable popupBackground = getResources().getDrawable(AppUtil2.getDrawableId(getContext(), "tzt_padquerysearchbg"));
		// The popup is sized to its own background drawable and is focusable, so it takes input
		// while shown.
		PopupWindow popupwindow = new PopupWindow(view, popupBackground.getIntrinsicWidth(), popupBackground.getIntrinsicHeight(), true);
		popup = popupwindow;
		popup.setBackgroundDrawable(popupBackground);
		setOnClickListener(new PopupClickListener(this));
	}

	AppManager app;
	Activity activity;
	PopupWindow popup;
	PageHost host;
	StockListView keyboard;
}

/*
 * Builds a page with one labeled input for a fund code of up to six characters and, on action
 * 1104, moves to page 2525 after writing the code to PARAM_JIJIN_CHAXUNDAIMA and the title to
 * PARAM_TITLE in the shared AppUtil2 parameter store. Going back empties the code parameter. The
 * constructor runs onInit to build the views and then setTitle, which reads PARAM_TITLE and falls
 * back to a fixed label.
 */
package com.zalravel.android.simple.layout.trade2;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.tztEditText;

public class FundCodeLayout extends BasePageLayout {
	public tztEditText codeEdit;

	public FundCodeLayout(Context context, View view, int i, PageContext pagecontext) {
		super(context, view, pagecontext, i, true);
		onInit();
		setTitle();
	}

	@Override
	public void createBackReq(boolean flag) {
		super.createBackReq(flag);
		// The code parameter is emptied only after the base class has handled the back request.
		AppUtil2.setParam("PARAM_JIJIN_CHAXUNDAIMA", "");
	}

	@Override
	public void onInit() {
		// Removing earlier children lets a repeated onInit rebuild the page instead of stacking a
		// second row.
		removeAllViews();

		LinearLayout parent = new LinearLayout(getContext());
		parent.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_tablegroupcellcenter"));
		parent.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, record.dpToPx(40));
		lp.setMargins(0, 0, 0, 0);
		lp.weight = 1;
		parent.setLayoutParams(lp);
		TextView textview = newTextView("基金代码", -1, record.textSize, record.dpToPx(80), 0);
		textview.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

		codeEdit = newEditText("", -1, -1);
		// The filter caps input at six characters, the exact length submitQuery accepts.
		codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		codeEdit.setLayoutParams(lp);
		codeEdit.setTextColor(AppUtil2.textColor);
		parent.addView(textview);
		parent.addView(codeEdit);
		// These params replace the 40dp ones set earlier, so the row is the body width and 65dp
		// high, while lp stays shared with the edit field.
		parent.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
				record.dpToPx(65)));
		addView(parent);
		setToolBar();
	}

	@Override
	public void onbtnClicked(ButtonEvent buttonevent) {
		switch (buttonevent.actionId) {
			case 1104:
				submitQuery();
				break;

			default:
				super.onbtnClicked(buttonevent);
				break;
		}
	}

	public void submitQuery() {
		if (codeEdit != null && codeEdit.getText() != null) {
			String code = codeEdit.getText().toString();
			// Any shorter code, including an empty one, is stored as an empty string rather than
			// partially.
			if (code.length() == 6) {
				AppUtil2.setParam("PARAM_JIJIN_CHAXUNDAIMA", code);
			} else {
				AppUtil2.setParam("PARAM_JIJIN_CHAXUNDAIMA", "");
			}
		}
		AppUtil2.setParam("PARAM_TITLE", pageParams.title);
		ChangePage(2525, true);
	}

	@Override
	public void setTitle() {
		pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
		// A missing or empty PARAM_TITLE falls back to the same label shown beside the input.
		if (AppUtil2.isEmpty(pageParams.title)) {
			pageParams.title = "基金代码";
		}
		applyTitle();
	}
	
	public void applyTitle() {
		setTitle(pageParams.title, "", "");
	}
}

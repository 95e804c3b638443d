/*
 * Test page where the user types an Ajax address and opens it in another page. onInit builds a
 * title, an action field and a path field prefilled from record.inputAjaxUrl. Button 1104 runs
 * submitUrl, which picks one field, saves the choice as a parameter and in record.inputAjaxUrl,
 * then switches to info page 1608, so a path suffix entered once reappears the next time the page
 * is built.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.download.FileActionListener;

public class AjaxTestPage extends BasePageLayout {
	/**
	 * Computed once per instance; both the path field's default text and the suffix cut in
	 * submitUrl depend on it.
	 */
	String prefix = FileActionListener.getBaseUrl() + "/";
	EditText edit, pathEdit;

	public AjaxTestPage(Activity activity, View view, int nMainType,
			PageContext record) {
		super(activity, view, record, nMainType,false);
		pageParams.pageType = nMainType;
		setTitle();
	}

	@Override
	public void createReq(boolean isShowDlg) {
		// Builds the views first, so edit and pathEdit are set before any button can call
		// submitUrl.
		onInit();
		createReqWithoutLink();
	}

	@Override
	public void onbtnClicked(ButtonEvent btn) {
		switch (btn.id) {
		case 1105:
			BackPage();
			break;
		case 1104:
			submitUrl();
			break;
		default:
			super.onbtnClicked(btn);
		}
	}

	public void submitUrl() {
		String actionUrl = edit.getText().toString();
		String pathUrl = pathEdit.getText().toString();

		pageParams.url = (!prefix.equals(pathUrl)) ? pathUrl : actionUrl;

		AppUtil2.setParam("PARAM_HTTPServer", pageParams.url);
		// The length check keeps a bare prefix from storing an empty suffix; an action address
		// outside the prefix leaves inputAjaxUrl as it was.
		if (pageParams.url.startsWith(prefix) && pageParams.url.length() > prefix.length()) {
			record.inputAjaxUrl = pageParams.url.substring(prefix.length(),
					pageParams.url.length());
		}
		ChangeInfoPage(1608,
				pageParams.url, true);
	}

	@Override
	public void onInit() {
		// Drops earlier children so a repeated createReq does not stack duplicate rows.
		removeAllViews();

		setOrientation(LinearLayout.VERTICAL);
		TextView title = newTopTextView("测试Ajax");

		LinearLayout actionRow = newLinearLayout(AppUtil2.getDrawableId(getContext(),
				"tzt_tablegroupcellheader"), LinearLayout.VERTICAL);
		actionRow.setOrientation(LinearLayout.VERTICAL);
		TextView actionLabel = newTextView("Ajax网址", 0xFFFFFFFF,
				record.fontSizeA, 0xFFFFFFFF, 0);
		edit = newEditText("请输入网址", ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		edit.setText("http://action:");
		actionRow.addView(actionLabel);
		actionRow.addView(edit);

		LinearLayout pathRow = newLinearLayout(AppUtil2.getDrawableId(getContext(),
				"tzt_tablegroupcellheader"), LinearLayout.VERTICAL);
		pathRow.setOrientation(LinearLayout.VERTICAL);
		TextView pathLabel = newTextView("Ajax网址", 0xFFFFFFFF,
				record.fontSizeA, 0xFFFFFFFF, 0);
		pathEdit = newEditText("请输入网址", ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pathEdit.setText(prefix + record.inputAjaxUrl);
		pathRow.addView(pathLabel);
		pathRow.addView(pathEdit);
		

		if (!AppManager.brokerConfig.hideTopTitle) {
			addView(title);
		}
		addView(actionRow);
		addView(pathRow);
		
		setToolBar();
		
	}
	@Override
	public void setTitle() {
		pageParams.title = "测试Ajax";
		applyTitle();
	}

	public void applyTitle() {
		setTitle(pageParams.title, "", "");
	}
}

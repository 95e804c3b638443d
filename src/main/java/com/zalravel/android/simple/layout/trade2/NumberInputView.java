package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.tztEditText;

/**
 * Two decimal inputs (an amount and a time limit); text that is no decimal is set back to the
 * last good value (ownerLabel, timeLabel).
 */
public class NumberInputView extends BasePageLayout {
	public tztEditText owner, defActionView;
	public String ownerLabel = "", timeLabel = "";

	public NumberInputView(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
	}

	@Override
	public void onInit() {
		removeAllViews();
		owner = newEditText("\u91d1\u989d", -1, -2);
		owner.addTextChangedListener(new TextChangeWatcher(this, owner));
		addView(owner);
		defActionView = newEditText("\u671f\u9650", -1, -2);
		defActionView.addTextChangedListener(new TextChangeWatcher(this, defActionView));
		addView(defActionView);
	}
}

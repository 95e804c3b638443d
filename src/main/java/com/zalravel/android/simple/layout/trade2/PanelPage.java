/*
 * Shows a title, a code field and a row with confirm and cancel buttons. Typing is watched by a
 * code input watcher, and the field's compound image, the confirm button and a full-code action
 * all lead to PanelActionCallback.onAccept. When a request goes out, setData puts stockCode in it
 * as StockCode; getData shows the reply's message in dialog 941 under the page title. Cancel
 * returns to the previous page.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;

/**
 * Position check panels, 4091 (answer 7104) and 12318 (answer 5014): a code, a choice and the
 * confirm and cancel buttons; the answer's message is shown.
 */
public class PanelPage extends BasePageLayout {
	public String stockCode = "";
	public int selectedIndex;
	tztEditText codeEdit;

	public PanelPage(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
	}

	@Override
	public void onInit() {
		removeAllViews();
		addView(newTopTextView(pageParams.title));
		codeEdit = newEditText("\u8bc1\u5238\u4ee3\u7801", -1, -2);
		codeEdit.addTextChangedListener(new PanelCodeInputWatcher(this, codeEdit));
		codeEdit.setOnCompoundImageClickListener(new PanelActionCallback(this));
		addView(codeEdit);
		LinearLayout buttons = newLinearLayout(0, 0);
		View ok = newButton("\u786e\u5b9a", -2, 0), cancel = newButton("\u53d6\u6d88", -2, 0);
		ok.setOnClickListener(new PanelConfirmClickListener(this));
		cancel.setOnClickListener(new PanelCancelClickListener(this));
		buttons.addView(ok);
		buttons.addView(cancel);
		addView(buttons);
	}

	@Override
	public void createReq(boolean silent) {
		// codeEdit is set only by onInit, so null marks a page not built yet.
		if (codeEdit == null)
			onInit();
	}

	/** A field's action: a full code asks the panel's answer. */
	public void handleViewAction(View view, int action, String data) {
		// Only action 1 on the code field confirms; other actions and views are ignored.
		if (action == 1 && view == codeEdit)
			confirm();
	}

	public void confirm() {
		new PanelActionCallback(this).onAccept();
	}

	public void cancel() {
		BackPage();
	}

	@Override
	public byte[] setData(RequestPacket req) {
		req.setParam("StockCode", stockCode);
		// Returns null; the request carries only the parameter set above.
		return null;
	}

	@Override
	public void getData(RequestPacket req) {
		startDialog(941, pageParams.title, req.message, 1);
	}
}

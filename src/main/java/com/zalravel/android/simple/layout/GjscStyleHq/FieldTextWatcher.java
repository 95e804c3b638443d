package com.zalravel.android.simple.layout.GjscStyleHq;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.base.tztEditText;

/**
 * The agreement-transfer page's own watcher: a code cut below full length drops the quote of
 * the code shown before, which the parent's watchers (acting on a full code only) leave.
 */
class FieldTextWatcher implements TextWatcher {
	final ThreeBoardBuyOrSell owner;
	private final tztEditText editText;

	FieldTextWatcher(ThreeBoardBuyOrSell owner, tztEditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (editText == owner.stockCodeEdit && s.length() < owner.maxCodeLength && s.length() < owner.stockCode.length()) {
			owner.CancelRefreshStock();
			owner.ClearCodeInfo();
			owner.RefreshLayout();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

/*
 * Watches the stock code box and, once a new code of full length is typed, sends a quote query and
 * moves the order form along. Only onTextChanged does any work. It compares the watched edit with
 * owner.stockCodeEdit by hash code. The first change after setup is swallowed by setting
 * owner.initialized, and codes that fail AppUtil2.isValidStockCode are ignored. RefreshLayout runs
 * at the end unless one of these early returns was taken.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.TztLog;

/**
 * Text watcher for stock code edit box
 */
class StockCodeTextWatcher implements TextWatcher {
	final HkBuyOrSell owner;

	private final tztEditText stockCodeEditText;

	StockCodeTextWatcher(HkBuyOrSell ownerIn, tztEditText editText) {
		owner = ownerIn;
		stockCodeEditText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		TztLog.errorWithTime(
				"SetTextChanged",
				"is stockcodeEditText "
						+ (stockCodeEditText.hashCode() == owner.stockCodeEdit
								.hashCode()));

		if (stockCodeEditText.hashCode() == owner.stockCodeEdit.hashCode()) {
			// The first change only sets initialized and returns, so it sends no query and skips
			// RefreshLayout.
			if (!owner.initialized) {
				owner.initialized = true;
				return;
			}

			String strInputCode = stockCodeEditText.getText().toString()
					.trim();

			if (!AppUtil2.isValidStockCode(strInputCode)) {
				return;
			} else {
				TztLog.errorWithTime("SetTextChanged", "STOCK.str="
						+ strInputCode + ";m_sStockCode="
						+ owner.stockCode);
				// A query fires only when the code reaches maxCodeLength and differs from
				// stockCode, so retyping the same code sends nothing. Quote state is reset, focus
				// moves away, and the length filter is raised to 100.
				if (strInputCode.length() == owner.maxCodeLength
						&& !strInputCode.equals(owner.stockCode)
						&& stockCodeEditText.hashCode() == owner.stockCodeEdit
								.hashCode()) {
					// Storing the code first means the equality check above blocks a second query
					// for the same code.
					owner.stockCode = strInputCode;
					owner.pendingRefresh = false;
					owner.priceRefreshNeeded = false;
					TztLog.errorWithTime("checkreqed",
							"str.length() == m_nStockReqLength");
					owner.priceEdit.setFocusable(true);
					owner.priceEdit.setFocusableInTouchMode(true);
					owner.priceEdit.requestFocus();
					owner.stockCodeEdit
							.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									100) });
					TztLog.errorWithTime("setCountTextView",
							"================================");
					// The page type picks the request: 16010 sends 5100 and 16011 sends 5101. Any
					// other type sends nothing here, but createReq, hideKeyboard and
					// StartRefreshStock below still run.
					RequestPacket reqp = null;
					switch (owner.pageParams.pageType) {
					case 16010:
						reqp = new RequestPacket(5100, 1, owner);
						break;
					case 16011:
						reqp = new RequestPacket(5101, 1, owner);
						break;
					default:
						break;
					}
					if (reqp != null) {
						reqp.compactMode = false;
						reqp.send();
					}
					owner.createReq(false);
					owner.record.hideKeyboard();
					owner.StartRefreshStock();
				} else if (strInputCode.length() == owner.maxCodeLength - 1) {
					owner.ClearCodeInfo();
				}
			}
		}
		owner.RefreshLayout();
	}
}

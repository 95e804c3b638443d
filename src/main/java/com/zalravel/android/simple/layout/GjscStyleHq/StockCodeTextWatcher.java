/*
 * Watches edits on one trade-form field and reacts according to which field it was built for. For
 * the volume field under broker id 2700, any edit resets the drawables of the three position
 * radios and unchecks them. For the stock code field, a new full-length code is stored and
 * requested, focus moves to volume and the stock refresh starts. A shorter code re-enables editing
 * and clears the stock information.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.QuotePage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.TztLog;

class StockCodeTextWatcher implements TextWatcher {

	final GjscJYBuyOrSell buyOrSell;
	private final tztEditText editText;

	StockCodeTextWatcher(GjscJYBuyOrSell b, tztEditText t) {
		buyOrSell = b;
		editText = t;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The broker check comes first, so for other brokers an edit to the volume field changes
		// nothing here.
		if ((AppManager.brokerConfig.brokerId == 2700) && (editText == buyOrSell.volumeEdit)) {
			buyOrSell.allRadio.setButtonDrawable(AppUtil2.getResourceId(buyOrSell.getContext(), "tzt_trade_hold_radio"));
			buyOrSell.halfRadio.setButtonDrawable(AppUtil2.getResourceId(buyOrSell.getContext(), "tzt_trade_hold_radio"));
			buyOrSell.oneThirdRadio.setButtonDrawable(AppUtil2.getResourceId(buyOrSell.getContext(), "tzt_trade_hold_radio"));

			buyOrSell.allRadio.setChecked(false);
			buyOrSell.halfRadio.setChecked(false);
			buyOrSell.oneThirdRadio.setChecked(false);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (editText == buyOrSell.stockCodeEdit) {
			String str = editText.getText().toString();

			TztLog.errorWithTime("SetTextChanged", "STOCK.str=" + str + ";m_sStockCode=" + buyOrSell.stockCode);
			// 避免NULL值
			if (buyOrSell.stockCode == null) {
				buyOrSell.stockCode = "";
			}

			// A full-length code triggers the lookup only when it differs from the stored one and
			// needStockEdit is set. So writing the stored code back into the field, as
			// StockCodeUpdater does with setText, sends no second request.
			if ((str.length() == buyOrSell.maxCodeLength)
					&& !str.equals(buyOrSell.stockCode)
					&& (editText.hashCode() == buyOrSell.stockCodeEdit.hashCode()) && buyOrSell.needStockEdit) {

				buyOrSell.stockCode = str;
				buyOrSell.pendingRefresh = false;

				AppUtil2.setParam("PARAM_STOCKCODE", buyOrSell.stockCode);

				buyOrSell.createReq(false);
				buyOrSell.volumeEdit.setFocusable(true);
				buyOrSell.volumeEdit.setFocusableInTouchMode(true);
				buyOrSell.volumeEdit.requestFocus();

				// Replaces the field's input filters with a single 100-character length limit.
				buyOrSell.stockCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
				buyOrSell.record.hideKeyboard();

				buyOrSell.StartRefreshStock();
			} else if (str.length() < buyOrSell.maxCodeLength) {
				buyOrSell.needStockEdit = true;
				buyOrSell.stockCodeEdit.setEnabled(true);
				// 清除证券信息
				buyOrSell.ClearCodeInfo();

				// Clears the current page's stock only when page 1 is showing or the code is
				// exactly 5 characters, and only if that page exists and is a QuotePage.
				if ((buyOrSell.currentPage == 1) || (str.length() == 5)) {
					if ((buyOrSell.pageViews != null) && (buyOrSell.pageViews.size() > buyOrSell.currentPage)
							&& (buyOrSell.pageViews.get(buyOrSell.currentPage) instanceof QuotePage)) {
						((QuotePage) buyOrSell.pageViews.get(buyOrSell.currentPage)).setStock((StockEntry) null, 0);
					}
				}
			}

		}

	}
}

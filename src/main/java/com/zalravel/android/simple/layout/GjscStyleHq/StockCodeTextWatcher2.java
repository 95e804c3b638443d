/*
 * Reacts to edits of the buy-or-sell screen's stock-code field or its quantity field, whichever
 * was passed in. A new six-character code entered while the owner is enabled becomes stockCode and
 * is published as PARAM_STOCKCODE. It then starts a request and a refresh and moves focus to
 * quantity. A shorter code re-enables the field and clears the code info. Quantity edits are
 * copied into the owner's quantity.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.QuotePage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.tool.TztLog;

class StockCodeTextWatcher2 implements TextWatcher {
	private final tztEditText field;

	final GjscRZRQNormalBuyOrSell owner;

	StockCodeTextWatcher2(GjscRZRQNormalBuyOrSell activity, tztEditText field) {
		this.owner = activity;
		this.field = field;
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (field == owner.stockCodeEdit) {
			String STOCK = field.getText().toString();
			TztLog.errorWithTime("SetTextChanged", "STOCK.str=" + STOCK + ";m_sStockCode="
					+ owner.stockCode);
			if (owner.stockCode == null)
				owner.stockCode = "";
			// A repeat of the stored code is skipped, so setting the same text again sends no
			// second request.
			if (STOCK.length() == 6 && !STOCK.equals(owner.stockCode)
					&& field.hashCode() == owner.stockCodeEdit.hashCode()
					&& owner.enabled) {
				owner.stockCode = STOCK;
				owner.localOnly = false;
				owner.m_nSelectIndex1 = 0;
				AppUtil2.setParam("PARAM_STOCKCODE", owner.stockCode);
				owner.createReq(false);
				// On page type 4005, a first trend page that is a WebPageView2 reloads the owner's
				// init URL, and the pager returns to page 0.
				if (owner.pageState.pageType == 4005) {
					View view = (View) owner.trendPages.get(0);
					if (view instanceof WebPageView2) {
						WebPageView2 pageView = (WebPageView2) view;
						String url = owner.getIniUrl();
						pageView.loadPageUrl(url);
					}
					owner.trendPager.setCurrentItem(0);
				}
				owner.focusQuantityEdit();
				owner.record.hideKeyboard();
				owner.StartRefreshStock();
			} else if (STOCK.length() < 6) {
				owner.enabled = true;
				owner.stockCodeEdit.setEnabled(true);
				owner.ClearCodeInfo();
				// The pages are reset only while on the second trend page or when the code has
				// just dropped to five characters, e.g. on the first deletion from a full code.
				if (owner.trendPageIndex == 1 || STOCK.length() == 5) {
					if (owner.trendPages != null
							&& owner.trendPages.size() > owner.trendPageIndex) {
						if (owner.trendPages.get(owner.trendPageIndex) instanceof QuotePage) {
							QuotePage page = (QuotePage) owner.trendPages
									.get(owner.trendPageIndex);
							page.setStock((StockEntry) null, 0);
						}
					}
					owner.quotePage.resetPageData();
					owner.depthPage.resetPageData();
				}
			}
			owner.quantityEdit.setTextSize(owner.record.fontSizeA);
		} else if (field == owner.quantityEdit) {
			owner.quantity = field.getText().toString();
		}
	}

	public void afterTextChanged(Editable s) {
	}
}

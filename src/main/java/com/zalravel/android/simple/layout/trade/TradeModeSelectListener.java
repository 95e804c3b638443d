/*
 * Spinner listener that stores the selected trade mode in m_nSelectIndex2. Depending on
 * compactMode, it then either requests data for the new mode or clears trade data. When top text
 * is turned off, it also tells the hosting page which mode was selected.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.View;
import android.widget.AdapterView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.TradeViewHost;

class TradeModeSelectListener implements AdapterView.OnItemSelectedListener {
    TradeModeSelectListener(EntrustFormView view) {
        this.owner = view;
    }

    final EntrustFormView owner;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                long id) {
            owner.m_nSelectIndex2 = position;
            // Only compactMode values other than 0 and 2, such as 1, call requestByMode(1). Values
            // 0 and 2 call ClearTradeData(1, -1, 0).
            if (AppManager.brokerConfig.compactMode != 0
                    && AppManager.brokerConfig.compactMode != 2) {
                owner.requestByMode(1);
            } else {
                owner.ClearTradeData(1, -1, 0);
            }

            // The page found from m_pView is cast to TradeViewHost, so that page must implement
            // it.
            if (!AppManager.brokerConfig.showTopText) {
                ((TradeViewHost) owner.record.getPageFromView(owner.m_pView))
                        .onSelectChanged(owner.m_nSelectIndex2);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
}

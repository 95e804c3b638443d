package com.zalravel.android.simple.layout.hkstocktong;

/**
 * Refreshes the order form: first the amount text, then, if a max-count view exists, re-queries
 * the buyable count, then redraws using refreshFlag.
 */
class HqRefreshTask implements Runnable {
    final HkBuyOrSell buyOrSell;
    
    HqRefreshTask(HkBuyOrSell hkbuyorsell) {
        super();
        buyOrSell = hkbuyorsell;
    }
    
    @Override
    public void run() {
        if (buyOrSell.m_stockAmountText != null) {
            buyOrSell.m_stockAmountText.setText(buyOrSell.calcAmountText());
        }
        if (buyOrSell.maxCountView != null) {
            String sSendPacket = buyOrSell.queryBuyNum(buyOrSell.maxCount, 2);
            buyOrSell.sendRequest(sSendPacket, "HKJYBuyOrSell.getHKQueryBuyNum,n_sMaxCount=" + buyOrSell.maxCount);
        }
        buyOrSell.refreshView(buyOrSell.refreshFlag);
    }
}

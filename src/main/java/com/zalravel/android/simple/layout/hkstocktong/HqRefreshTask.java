/*
 * Copies values computed by HkBuyOrSell into its views: calcAmountText into the latest price text,
 * and availableAmount (via formatAmount with argument 2) into the count text. It then calls
 * RefreshLayout. A text view that is still null is skipped.
 */
package com.zalravel.android.simple.layout.hkstocktong;

class HqRefreshTask implements Runnable {
    final HkBuyOrSell buyOrSell;
    
    HqRefreshTask(HkBuyOrSell hkbuyorsell) {
        super();
        buyOrSell = hkbuyorsell;
    }
    
    @Override
    public void run() {
        if (buyOrSell.latestPriceText != null) {
            buyOrSell.latestPriceText.setText(buyOrSell.calcAmountText());
        }
        if (buyOrSell.totalVolumeText != null) {
            String sSendPacket = buyOrSell.formatAmount(buyOrSell.availableAmount, 2);
            buyOrSell.setCountText(sSendPacket, "HKJYBuyOrSell.getHKQueryBuyNum,n_sMaxCount=" + buyOrSell.availableAmount);
        }
        buyOrSell.RefreshLayout();
    }
}

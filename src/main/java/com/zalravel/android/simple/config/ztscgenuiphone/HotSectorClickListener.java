/*
 * Click handler for the first hot-sector tile: it stores the tapped view in the page's
 * clickedView, then asks the page to open entry 0 of its volumes list.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

class HotSectorClickListener implements View.OnClickListener {
    final MarketRankingPage page;

    HotSectorClickListener(MarketRankingPage marketRankingPage) {
        this.page = marketRankingPage;
    }

    @Override
    public void onClick(View view) {
        this.page.clickedView = view;
        this.page.openItem(this.page.volumes, 0);
    }
}

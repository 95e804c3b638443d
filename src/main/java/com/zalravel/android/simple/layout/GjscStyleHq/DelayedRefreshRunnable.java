/*
 * StockTabPage.switchPage posts this 800 ms after building a web child page. It calls
 * onPageFinished2 on whatever currentView holds when it runs, not on the page it was posted for.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import com.zalravel.android.simple.app.WebViewPage;

class DelayedRefreshRunnable implements Runnable {
   final StockTabPage owner;

   DelayedRefreshRunnable(StockTabPage owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // Any exception from the call is dropped, and the page is left as it is.
      try {
         if(this.owner.currentView instanceof WebViewPage) {
            WebViewPage webPage = (WebViewPage)this.owner.currentView;
            webPage.onPageFinished2();
         }
      } catch (Exception e) {
         ;
      }

   }
}

/*
 * Web page view placed inside a MarginOrderPage. Its setTitle and refreshTitleBar are empty
 * overrides, so calls to either do nothing on this view.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import com.zalravel.android.simple.layout.trade.MarginOrderPage;
import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.WebPageView2;

class HoldLayout extends WebPageView2 {
   final MarginOrderPage owner;

   HoldLayout(MarginOrderPage owner, Activity activity, View view, int pageId, PageContext context) {
      super(activity, view, pageId, context);
      // Apart from keeping the owner, the constructor hands all its arguments to WebPageView2.
      this.owner = owner;
   }

   @Override
   public void setTitle() {
   }

   @Override
   public void refreshTitleBar() {
   }
}

/*
 * Handles taps on the tab buttons that HkStockTabPage.buildTabBar creates. It reads the page type
 * from the tapped button's tag and recolors every tab, so only the matching one shows the selected
 * colors and icon. It then passes a RequestPacket built from that type to the page's
 * dealAfterGetData. Any exception along the way is printed and swallowed, and System.gc runs in
 * every case.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.base.RequestPacket;

class TabClickListener
  implements View.OnClickListener
{
  TabClickListener(HkStockTabPage page) {
    this.page = page;
  }

  final HkStockTabPage page;

  @Override
  public void onClick(View view)
  {
    try {
      int pageType = com.zalravel.android.simple.app.AppUtil2.toInt(view.getTag().toString());
      if (page.tabBar != null) {
        for (int i = 0; i < page.tabBar.getChildCount(); i++)
        {
          View child;
          // The last tab button sits inside a wrapper after its divider
          if (i == page.tabBar.getChildCount() - 1)
            child = ((LinearLayout)page.tabBar.getChildAt(i)).getChildAt(1);
          else
            child = page.tabBar.getChildAt(i);
          if (child == null)
            continue;
          // Tags are compared as numbers, so each tab is set to either the selected or the
          // unselected look.
          if (com.zalravel.android.simple.app.AppUtil2.toInt(child.getTag().toString()) == pageType)
          {
            child.setBackgroundColor(page.tabSelectBgColor);
            ((Button) child).setTextColor(page.tabSelectColor);
          }
          else
          {
            child.setBackgroundColor(page.tabBgColor);
            ((Button) child).setTextColor(page.tabColor);
          }

          if ((page.withIcons) && (com.zalravel.android.simple.app.AppUtil2.toInt(child.getTag().toString()) == 1514))
            if (pageType == 1514)
              ((Button) child).setText(page.buildIconText(page.selectedIcon, ""));
            else
              ((Button) child).setText(page.buildIconText(page.unselectedIcon, ""));
        }
      }
      else {
        // Without a tab bar, a tap on the type already shown does nothing.
        if (page.pageType == pageType)
          return;
      }
      page.dealAfterGetData(new RequestPacket(pageType, 0, null));
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
    System.gc();
  }
}

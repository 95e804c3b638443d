/*
 * Tabbed quote page that shows one child page at a time and keeps one lazily built child per tab
 * slot. Its tab labels come from the config value stored under this page id's page name.
 * switchPage either sends the user to a gate page, saving the requested type as pending, or swaps
 * in the selected slot's page and reissues that page's request. Titles come either from a fixed
 * table of page ids or from the child page itself.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.WebViewPage;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.hkstocktong.QuoteTabView;

public class StockTabPage extends QuoteTabView {
   /**
    * Child pages are cached for selectedTab 1 to 4, built on first use and reused after that. The
    * slot is chosen by selectedTab, not by page type, so a different type requested on the same
    * tab gets the page already cached there.
    */
   public BasePage pageTab1;
   public BasePage pageTab2;
   public BasePage pageTab3;
   public BasePage pageTab4;
   /**
    * Slot for any other selectedTab value, including 0.
    */
   public BasePage defaultPage2;

   public StockTabPage(Activity activity, View view, int pageId, PageContext context) {
      super(activity, view, pageId, context, AppManager.baseContext().getValue(AppManager.brokerConfig.getPageConfig().getPageName(pageId), 2));
   }

   @Override
   public void onInit() {
      if(this.tabLabels != null) {
         for(int index = 0; index < this.tabLabels.length; ++index) {
            // Column 1 of a label row holds a page id. If several rows match, the last one wins;
            // if none match, selectedTab keeps its value.
            if(AppUtil2.toInt(this.tabLabels[index][1]) == pageState.pageId) {
               this.selectedTab = index;
            }
         }
      }

      // The child area is the full body width by the body height less
      // AppManager.getContentWidth(). A 720x1000 body with 80 gives 720x920. switchPage sizes
      // every new child page from this area.
      this.pageParams2 = new PageContext(0, 0, this.m_pBodyRect.width(), this.m_pBodyRect.height() - AppManager.getContentWidth());
      super.onInit();
   }

   @Override
   public boolean onKeyUp(int keyCode) {
      switch(keyCode) {
      // Key code 4 is Android's back key and leads to BackPage. Every key, back included, is
      // reported as handled.
      case 4:
         this.BackPage();
      default:
         return true;
      }
   }

   @Override
   public void setTitle() {
      // Does nothing until a child page is shown.
      if(this.currentView != null) {
         if(AppManager.brokerConfig.settings.useUnifiedTitle()) {
            // The listed page ids get one of two fixed titles. Any other id keeps pageState.title
            // unchanged before refreshTitle runs.
            switch(pageState.pageId) {
            case 2102:
            case 2103:
            case 2104:
            case 2105:
            case 2107:
            case 2151:
            case 2152:
               pageState.title = "委托交易";
               break;
            case 2129:
            case 2130:
            case 2133:
            case 4016:
            case 4017:
            case 4019:
            case 4021:
               pageState.title = "银证转账";
            }

            this.refreshTitle();
         } else {
            ((BasePage)this.currentView).setTitle();
         }

      }
   }

   @Override
   public void switchPage(int newPageType) {
      boolean created = false;
      // Asking for the type already shown does nothing, and no request is reissued.
      if(this.pageType != newPageType) {
         // pages that need a login or confirmation first are redirected there
         if(!AppManager.closeAfterLogin && !AppManager.isLoginFree(newPageType)) {
            AppManager.setPendingCode(newPageType);
            this.ChangePage(2001, false);
         } else if(!AppManager.defaultBusy && AppManager.needsConfirm(newPageType, 0)) {
            AppManager.setPendingCode(newPageType);
            this.ChangePage(2050, false);
         } else if(!AppManager.fundMarketAllowed && AppManager.isOptionCode(newPageType)) {
            AppManager.setPendingCode(newPageType);
            this.ChangePage(4020, false);
         } else if(!AppManager.bondMarketAllowed && AppManager.isThirdMarketCode(newPageType)) {
            AppManager.setPendingCode(newPageType);
            this.ChangePage(4691, false);
         } else {
            // The old child is removed before the slot's page is added, which keeps one child
            // attached at a time.
            this.removeView(this.currentView);
            this.pageType = newPageType;
            switch(this.selectedTab) {
            case 1:
               if(this.pageTab1 == null) {
                  // A new page is built by the host's page factory at the pageParams2 size.
                  // createReq runs on both new and reused pages, so a cached page reissues its
                  // request each time it is shown.
                  this.currentView = this.record.getHost(this.m_pView).pageFactory.createPage(AppManager.activity, this.m_pView, this.pageType, this.pageParams2, false, false);
                  this.pageTab1 = (BasePage)this.currentView;
                  this.currentView.setLayoutParams(new LinearLayout.LayoutParams(this.pageParams2.width(), this.pageParams2.height()));
                  this.pageTab1.createReq(false);
                  created = true;
               } else {
                  this.currentView = (View)this.pageTab1;
                  this.pageTab1.createReq(false);
               }
               break;
            case 2:
               if(this.pageTab2 == null) {
                  this.currentView = this.record.getHost(this.m_pView).pageFactory.createPage(AppManager.activity, this.m_pView, this.pageType, this.pageParams2, false, false);
                  this.pageTab2 = (BasePage)this.currentView;
                  this.currentView.setLayoutParams(new LinearLayout.LayoutParams(this.pageParams2.width(), this.pageParams2.height()));
                  this.pageTab2.createReq(false);
                  created = true;
               } else {
                  this.currentView = (View)this.pageTab2;
                  this.pageTab2.createReq(false);
               }
               break;
            case 3:
               if(this.pageTab3 == null) {
                  this.currentView = this.record.getHost(this.m_pView).pageFactory.createPage(AppManager.activity, this.m_pView, this.pageType, this.pageParams2, false, false);
                  this.pageTab3 = (BasePage)this.currentView;
                  this.currentView.setLayoutParams(new LinearLayout.LayoutParams(this.pageParams2.width(), this.pageParams2.height()));
                  this.pageTab3.createReq(false);
                  created = true;
               } else {
                  this.currentView = (View)this.pageTab3;
                  this.pageTab3.createReq(false);
               }
               break;
            case 4:
               if(this.pageTab4 == null) {
                  this.currentView = this.record.getHost(this.m_pView).pageFactory.createPage(AppManager.activity, this.m_pView, this.pageType, this.pageParams2, false, false);
                  this.pageTab4 = (BasePage)this.currentView;
                  this.currentView.setLayoutParams(new LinearLayout.LayoutParams(this.pageParams2.width(), this.pageParams2.height()));
                  this.pageTab4.createReq(false);
                  created = true;
               } else {
                  this.currentView = (View)this.pageTab4;
                  this.pageTab4.createReq(false);
               }
               break;
            default:
               if(this.defaultPage2 == null) {
                  this.currentView = this.record.getHost(this.m_pView).pageFactory.createPage(AppManager.activity, this.m_pView, this.pageType, this.pageParams2, false, false);
                  this.defaultPage2 = (BasePage)this.currentView;
                  this.currentView.setLayoutParams(new LinearLayout.LayoutParams(this.pageParams2.width(), this.pageParams2.height()));
                  this.defaultPage2.createReq(false);
                  created = true;
               } else {
                  this.currentView = (View)this.defaultPage2;
                  this.defaultPage2.createReq(false);
               }
            }

            this.addView(this.currentView);
            // Only a newly built WebViewPage gets the delayed onPageFinished2 call, 800 ms later;
            // reused pages do not.
            if(created) {
               if(this.currentView instanceof WebViewPage) {
                  this.currentView.postDelayed(new DelayedRefreshRunnable(this), 800L);
               }
            }

         }
      }
   }

   @Override
   public void refreshTitle() {
      // Outside unified-title mode nothing happens. Otherwise pageState.title is shown, with empty
      // second and third parts.
      if(AppManager.brokerConfig.settings.useUnifiedTitle()) {
         this.setTitle(pageState.title, "", "");
      }
   }
}

/*
 * Callbacks for URL actions from the web view inside WebPopupMenu. URL loads and page-type actions
 * first dismiss the popup if it is showing, and act only when the anchor view is a BasePageLayout.
 * A URL is stored as the HTTP server parameter before page 10061 is opened; a page-type action
 * goes to the anchor page's handleUrlAction. The other callbacks do nothing and return false.
 */
package com.zalravel.android.simple.layout.web;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

class PopupWebUrlListener implements TztWebViewClientUrlDealListener {
    final WebPopupMenu popup;

    PopupWebUrlListener(WebPopupMenu webPopup) {
        popup = webPopup;
    }

    @Override
    public boolean OnReturenBack()
    {
        
        return false;
    }

    @Override
    public boolean OnLoadingUrl(String url, Map<String, String> params) {
    	
    	if(popup.popupWindow!=null && popup.popupWindow.isShowing())
    		popup.popupWindow.dismiss();
    	
    	// Stays false when the anchor is not a BasePageLayout, so the load is reported as not
    	// handled.
    	boolean onLoadUrlSucess = false;
    	if(popup.anchorView instanceof BasePageLayout){
    		
    		// The parameter is set before ChangePage; WebPopupMenu reads the same key as the
    		// address to load.
    		AppUtil2.setParam("PARAM_HTTPSERVER_PARAM", url);
    		((BasePageLayout)popup.anchorView).ChangePage(10061, true);
    		onLoadUrlSucess = true;
    	}
    	
        return onLoadUrlSucess;
    }

    @Override
    public boolean OnFinishCurrentView() {
        return false;
    }

    @Override
    public boolean OnActionStock(String stockCode, String stockNickName) {
        
        return false;
    }

	@Override
    public boolean OnActionPageType(int pageId, String pageTag,Map<String, String> params) {
		if(popup.popupWindow!=null && popup.popupWindow.isShowing())
    		popup.popupWindow.dismiss();
		
		boolean onActionPageTypeSucess = false;
		if(popup.anchorView instanceof BasePageLayout){
			// The result of handleUrlAction becomes the return value; there is no null check, so
			// the anchor's record must yield a page for m_pView.
			onActionPageTypeSucess = ((BasePageLayout)popup.anchorView).record.getPageFromView(((BasePageLayout)popup.anchorView).m_pView).handleUrlAction(((BasePageLayout)popup.anchorView), pageId, pageTag);
		}
        return onActionPageTypeSucess;
    }

    @Override
    public boolean OnActionCall(String callParam, Map<String, String> params) {
        
        return false;
    }
}

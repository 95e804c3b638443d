/*
 * A layout for a popup that shows a web page over a translucent dark background, anchored to the
 * container's current view. The constructor records that view and builds a vertical layout of the
 * given height, with a web view and a close button in its lower part. The web view loads the
 * address stored in the PARAM_HTTPSERVER_PARAM parameter, and its URL callbacks go to
 * PopupWebUrlListener, which uses anchorView and popupWindow. setPopupWindow must be called with
 * the hosting window before those listeners can dismiss it.
 */
package com.zalravel.android.simple.layout.web;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.tool.web.TztWebView;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

public class WebPopupMenu extends LinearLayout{

	/**
	 * The window that hosts this layout; it is null until setPopupWindow is called.
	 */
	PopupWindow popupWindow;
	/**
	 * The same listener closes the popup for clicks on the background and on the close button.
	 */
	public OnClickListener closeListener=new PopupDismissClickListener(this);
	View anchorView;
	PopupWindow menuWindow;
	private TztWebView webView;
	private TztWebViewClientUrlDealListener urlListener = new PopupWebUrlListener(this); 
	
	public WebPopupMenu(Context context,PageContainer container,int count) {
		super(context);
		
		this.anchorView = container.currentView;
		
		setPopMenu(count);
	}
	
	private void setPopMenu(int count){
		buildLayout(count);
	}
	
	public void buildLayout(int count){
		
		this.setOrientation(LinearLayout.VERTICAL);
		// count is the height in pixels of the whole layout; the inner part takes four fifths of
		// it.
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				count));
		this.setGravity(Gravity.BOTTOM);
		this.setBackgroundColor(Color.argb(0xAA, 0x0, 0x0, 0x0));
		this.setOnClickListener(closeListener);
		
		//WebView手机wap网址
		
		String httpAddress = AppUtil2.getParam("PARAM_HTTPSERVER_PARAM", true);

		RelativeLayout layout = new RelativeLayout(getContext());
		layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		// Division happens first: count 1000 gives (1000/5)*4 = 800 pixels, and count 7 gives
		// (7/5)*4 = 4.
		layout.setLayoutParams(new LinearLayout.LayoutParams (
				 LayoutParams.MATCH_PARENT,(count/5)*4));
				
		//右上角关闭button
		ImageView closeBtn = new ImageView(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				AppManager.getInstance().dpToPx(40),
				AppManager.getInstance().dpToPx( 40));
		// A 40dp square pinned to the top-right corner of the inner layout.
		params.alignWithParent = true;
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeBtn.setLayoutParams(params);
		
		closeBtn.setImageResource(AppUtil2.getDrawableId(getContext(), "tztnewwebviewpopwndclose"));
		closeBtn.setOnClickListener(closeListener);				
		
		//webview展示网页
		
		webView = new TztWebView(getContext());
		webView.setWebServer(AppManager.getInstance().dialogHelper);
		webView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		// The transparent web view background lets the dark layer behind it show through.
		webView.setBackgroundColor(0x0);
		webView.setLayoutParams(new RelativeLayout.LayoutParams (
				LayoutParams.MATCH_PARENT,(count/5)*4));
		
		if(httpAddress != null && httpAddress.length()>0)
			webView.loadUrl(httpAddress);
		
		webView.setTztWebViewClientUrlDealListener(urlListener);
		
		layout.addView(webView);
		// The close button is added after the web view, so it is drawn on top of it.
		layout.addView(closeBtn);
		
		this.addView(layout);
	}
	
	public void setPopupWindow(PopupWindow popwindow){
		// Passing null is accepted and clears the window.
		if(popwindow != null)
			popupWindow=popwindow;
		else
			popupWindow=null;
	}
}

/*
 * Puts a TechCyclePanel, created with page type 1601, in the main area in place of the page from
 * the page factory, and reuses the base toolbar layout for the rest: the toolbars, the action
 * 44810 warning-state request, refresh-timer cancelling and error display. Unlike the base class,
 * BackPage here checks that contentView is a BasePage before delegating, so a content view of
 * another type is skipped rather than cast.
 */
package com.zalravel.android.simple.layout.userstock;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.layout.stocksearch.TechCyclePanel;
import com.zalravel.android.simple.page.MultiPageView;

public class ReportDetailSimpleLayout extends ReportDetailToolbarLayout {

	public ReportDetailSimpleLayout(Activity activity, View pView,
			int nLocalType, PageContext rc) {
		super(activity, pView, nLocalType, rc);
	}
	
	@Override
	public void addMainView(LinearLayout frame,boolean isSimpleMode) {
		// Same sizing as the base: with body height 800, toolbarHeight 100 and extraHeight 52 in
		// simple mode, the panel gets 800 - 100 - 52 = 648, which leaves room for the secondary
		// strip that onInit adds below it.
		int height = GetBodyHeight() - toolbarHeight;
		if(isSimpleMode) height -= extraHeight;
		viewRect = new PageContext(m_pBodyRect.left, 0,m_pBodyRect.width, height);
		contentView = new TechCyclePanel(AppManager.activity, record.getPageFromView(m_pView), 1601, viewRect);
		frame.addView(contentView);
	}
	
	@Override
	public void BackPage() {
		if(contentView instanceof BasePage) {
			((BasePage)contentView).BackPage();
		}
	}
	
	
	@Override
	public void CancelRefreshTimer() {
		if(contentView instanceof BasePage) {
			((BasePage)contentView).CancelRefreshTimer();
		}
		if(record.getPageFromView(m_pView).secondaryPage instanceof BasePage) {
			((BasePage)record.getPageFromView(m_pView).secondaryPage).CancelRefreshTimer();
		}
		super.CancelRefreshTimer();
	}
	
	@Override
	public void SetReqErrorMsg(String errstr, int nType,RequestPacket rp) {
		if (m_bHaveSending) {
			sendData(false, true, 100);
		}
		if (nType == -1) {
			return;
		}
		if (!AppUtil2.isEmpty(errstr)) {
			// Failures from cached requests and from the warning-state action 44810 are not shown
			// to the user.
			if(!rp.needCache && rp.action != 44810) {
				if(rp.errorCode < 0) 
					startDialog(pageParams.pageType, "", errstr, 3);
				else 
					showErrorMessage(errstr,nType);
			}
		}
	}
	
	@Override
	public void createReq(boolean isFrame) {
		if(contentView instanceof BasePage) {
			((BasePage)contentView).createReq(isFrame);
		}
		// In frame mode only the panel is asked for data; createBackReq, by contrast, sends the
		// warning-state request every time.
		if(!isFrame){
			RequestPacket l_pPacket = new RequestPacket(44810, 0, this);
			l_pPacket.needCache = isFrame;
			l_pPacket.send();
		}
	}
	
	/**
	 * 处理面板重新被唤醒后的重新请求数据
	 * **/
	@Override
	public void createBackReq(boolean isFrame) {
		if(contentView instanceof BasePage) {
			((BasePage)contentView).createBackReq(isFrame);
		}
		RequestPacket l_pPacket = new RequestPacket(44810, 0, this);
		l_pPacket.needCache = isFrame;
		l_pPacket.send();
		super.createBackReq(isFrame);
	}
	
	@Override
	public MultiPageView getHqViewFlow(){
		// Assumes contentView is a MultiPageView; for any other view the cast throws
		// ClassCastException.
		return (MultiPageView)contentView;
	}

	
}

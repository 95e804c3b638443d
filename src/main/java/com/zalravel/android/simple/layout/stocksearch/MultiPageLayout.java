/*
 * Hosts a swipeable pager over two page types, with a title strip above it and a flow indicator
 * below, and forwards lifecycle calls to the page the pager holds. onInit sizes the pager to the
 * body area minus one font height and one content width. It picks the starting page from a saved
 * parameter or from pageType, and builds the title page through the container's action helper.
 * createBackReq, repaint, setM_bHaveSending and CancelRefreshTimer run the base behaviour, then
 * repeat it on pager.getPage(-1). onInit must run before these methods, since they dereference
 * pager.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.TitleLayout;
import com.zalravel.android.simple.tool.FlowIndicator;
import com.zalravel.android.simple.tool.ItemViewAdapter;
import com.zalravel.android.simple.tool.PageViewPager;

public class MultiPageLayout extends BasePageLayout {

	public com.zalravel.android.simple.tool.PageViewPager pager;
	/**
	 * Static, so each constructor call replaces the array shared by all instances.
	 */
	public static int[] pageTypes = null;
	private int pageType;
	TitleLayout chartPage;
	public PageContainer screen;

	public MultiPageLayout(Activity activity, View view, int pageType, PageContext rect){
		super(activity, view, rect, pageType, false);
		pageParams.pageId = pageType;
		this.pageTypes = new int[]{1587, 1588, };
		pageParams.pageId = pageType;
		this.pageType = pageType;
		pageParams.hasSubPages = true;
		// A PullScrollView host supplies its inner pageView; any other view must itself be a
		// PageContainer or the cast throws ClassCastException.
		screen = (PageContainer) (view instanceof PullScrollView
				? ((PullScrollView) view).pageView : view);

		// The timer is started only while RefreshTimer is null.
		if (RefreshTimer == null)
		{
			StartRefreshTimer(this, record.refreshInterval);
		}
		// onInit must come before setTitle, which writes into chartPage created there.
		onInit();
		setTitle();
	}

	@Override
	public void createReq(boolean bReqRight) {
		setTitle();
		pager.sendRequest(bReqRight);
	}

	@Override
	public void createBackReq(boolean bReqRight)
	{
		if (RefreshTimer == null)
		{
			StartRefreshTimer(this, record.refreshInterval);
		}

		super.createBackReq(bReqRight);

		BasePage page = (BasePage)pager.getPage(-1);
		if (page != null)
		{
			page.createBackReq(bReqRight);
		}
	}

	public int getCurrPageType()
	{
		// Returns -1 when there is no pager yet or no page at index -1, and otherwise that page's
		// own type.
		if(pager == null)
			return -1;

		BasePage page = (BasePage)pager.getPage(-1);
		if (page == null)
			return -1;
		else
			return page.getPageType();
	}

	@Override
	public void repaint()
	{

		super.repaint();

		BasePage page = (BasePage)pager.getPage(-1);
		if (page != null)
		{
			page.repaint();
		}
	}

	@Override
	public void setM_bHaveSending(boolean bHaveSending)
	{
		super.setM_bHaveSending(bHaveSending);

		// The page may be either kind of view, so the flag goes through whichever type it is; any
		// other view is left alone.
		View view = pager.getPage(-1);
		if (view != null)
		{
			if (view instanceof PageView)
			{
				((PageView)view).setM_bHaveSending(bHaveSending);
			}
			else if (view instanceof BasePageLayout)
			{
				((BasePageLayout)view).setM_bHaveSending(bHaveSending);
			}
		}
	}

	@Override
	public void setTitle(){
		// Without navigation the title is left as it is and chartPage is not touched.
		if(AppManager.brokerConfig.showNavigation){
			pageParams.title = record.getPageFromView(m_pView).buildStockTitle(1);
			chartPage.setTitle("", pageParams.title , "");
		}
	}

	/**
	 * Stops this layout's timer and the current page's timer.
	 */
	@Override
	public void CancelRefreshTimer() {
		super.CancelRefreshTimer();
		BasePage page = (BasePage)pager.getPage(-1);
		if (page != null)
		{
			page.CancelRefreshTimer();
		}
	}

	@Override
	public void onInit() {
		
		int fontHeight = PageView.getCachedFontHeight();
		
		// Each call rebuilds from scratch, creating a new pager and title page.
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		// Pager height is the body height less one font height for the indicator and one content
		// width for the title strip; for example, body top 0, bottom 800, font 30 and content
		// width 60 give 710.
		PageContext newRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top,
				m_pBodyRect.right, (m_pBodyRect.bottom - fontHeight - AppManager.getContentWidth()));

		PageContext newRectTitle = new PageContext(m_pBodyRect.left, m_pBodyRect.top,
				m_pBodyRect.right, m_pBodyRect.top + AppManager.getContentWidth());

		// pageType 1587 maps to start index 0 and anything else to 1; a saved value of 0 or more
		// overrides it.
		int nID = 1;
		switch (pageType)
		{
			case 1587:
				nID = 0;
				break;
			case 1588:
				nID = 1;
				break;

			default:
				nID = 1;
		       break;
		}

		String strID =AppUtil2.getParam("PARAM_INFO_SELEETED", true);

		int nIDTmp = AppUtil2.toInt(strID);

		if (nIDTmp < 0)
		{
			nIDTmp = nID;
		}

		pager = new PageViewPager(getContext());

		LinearLayout.LayoutParams viewPageParams = new LinearLayout.LayoutParams(newRect.width(), newRect.height());
		pager.setLayoutParams(viewPageParams);
		pager.bindAdapter(new ItemViewAdapter(AppManager.activity, screen , pageTypes, newRect,false, fontHeight, nIDTmp), this, nIDTmp);

		FlowIndicator indicator = new FlowIndicator(getContext());
		indicator.setLayoutParams(new LinearLayout.LayoutParams(newRect.width(), fontHeight));

		pager.setFlowIndicator(indicator);
		// Orientation is requested only when the page found after binding is one of the two types
		// and the feature is enabled.
		int nCurrPageType = getCurrPageType();
		if ((nCurrPageType == 1587 ||
				nCurrPageType == 1588) && AppManager.isFeatureEnabled())
		{
			AppManager.activity.setRequestedOrientation(2);
		}

		PageContainer container  = record.getPageFromView(m_pView);
		LinearLayout tempss = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newRectTitle.width(),
				newRectTitle.height());
		tempss.setLayoutParams(params);
		// The created page must be a TitleLayout or the cast throws, and setTitle relies on this
		// field.
		chartPage = (TitleLayout)container.actionHelper.createPage(AppManager.activity, m_pView, 1501,
				newRectTitle, false, false);

		tempss.addView(chartPage);
		// Children are added top to bottom: title strip, pager, then indicator, matching the
		// vertical orientation set above.
		addView(tempss);

		LinearLayout simpleLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams simpleParms = new LinearLayout.LayoutParams(newRect.width(), newRect.height());
		simpleLayout.setLayoutParams(simpleParms);
		simpleLayout.addView(pager);
		addView(simpleLayout);
		addView(indicator);
	}

}

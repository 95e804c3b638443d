/*
 * Shows a quote pager beneath a custom title bar with back, previous, next and an invisible search
 * button around the stock title. The constructor picks the page ids from the menu code, builds the
 * layout in onInit and only then sets the title, because setTitle writes into the title text that
 * onInit creates. NavClickListener and NavTouchListener feed taps back into navigateFromButton,
 * which either switches the current view or moves to the neighbouring stock in record.addressList.
 * Requests and timers are forwarded to the pager's current page.
 */
package com.zalravel.android.simple.page;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.stocksearch.SwitchablePage;
import com.zalravel.android.simple.layout.web.TitleLayout;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.FlowIndicator;
import com.zalravel.android.simple.tool.ItemViewAdapter;
import com.zalravel.android.simple.tool.PageViewPager;

import java.util.LinkedList;

public class StockNavPage extends BasePageLayout {

	/**
	 * Created during field initialization; it reads the buttons only when clicked, so they may be
	 * built later in buildTitleBar.
	 */
	private View.OnClickListener clickListener = (new NavClickListener(this));
	private int pageId;
	public PageViewPager flowContainer;
	/**
	 * Static and replaced by every constructor: menu codes 1600 and 1602 show only page 1588.
	 */
	public static int[] pageIds = null;
	public PageContainer contentView;
	Button prevButton;
	Button nextButton;
	Button titleButton;
	TextView titleText;
	/**
	 * Set by NavTouchListener on each touch of the title text and read by the following title
	 * click.
	 */
	boolean clickOnRight;
	private Button searchButton;

	public StockNavPage(Activity context, View view, int pageId,
			PageContext rect) {
		super(context, view, rect, pageId, false);
		pageParams.pageId = pageId;
		// pageIds must be set before onInit, which sizes the adapter and the indicator from it.
		if (AppManager.brokerConfig.menuCode == 1600
				|| AppManager.brokerConfig.menuCode == 1602) {
			pageIds = new int[] { 1588 };
		} else {
			pageIds = new int[] { 1587, 1588 };
		}
		pageParams.pageId = pageId;
		this.pageId = pageId;
		pageParams.navigated = true;
		contentView = view instanceof PullScrollView ? ((PullScrollView) view).pageView
				: (PageContainer) view;
		if (RefreshTimer == null)
			StartRefreshTimer(this, record.hqRefreshTime);
		onInit();
		setTitle();
	}

	/**
	 * Menu codes 1400 and 2000 never leave the page on back; they force portrait and reapply the
	 * configuration.
	 */
	public void BackPage() {
		if (AppManager.brokerConfig.menuCode == 1400
				|| AppManager.brokerConfig.menuCode == 2000) {
			refreshConfiguration();
		} else {
			super.BackPage();
		}
	}

	/**
	 * An unknown stock type is filled in from the navigator's first match for the code before the
	 * title is rebuilt and the pager sends; if nothing matches, the request goes out with the old
	 * values.
	 */
	public void createReq(boolean r) {
		if (PageView.stockType <= 0) {
			LinkedList<ListItem> stocks = record.navigator
					.queryStocks(PageView.stockCode, 1);
			if (stocks != null && stocks.size() > 0) {
				PageView.stockCode = stocks.get(0).code;
				PageView.stockName = stocks.get(0).name;
				PageView.stockType = AppUtil2
						.toInt(stocks.get(0).type);
			}
		}
		setTitle();
		flowContainer.sendRequest(r);
	}

	/**
	 * Restarts this page's own timer if it was cancelled, then passes the back-request on to the
	 * current subpage.
	 */
	public void createBackReq(boolean r) {
		if (RefreshTimer == null)
			StartRefreshTimer(this, record.hqRefreshTime);
		super.createBackReq(r);
		BasePage currPage = (BasePage) flowContainer.getPage(-1);
		if (currPage != null)
			currPage.createBackReq(r);
	}

	/**
	 * Returns -1 when the pager is missing or has no current page; onInit relies on this right
	 * after binding the adapter.
	 */
	public int getCurrPageType() {
		if (flowContainer == null)
			return -1;
		BasePage currPage = (BasePage) flowContainer.getPage(-1);
		if (currPage == null)
			return -1;
		return currPage.getPageType();
	}

	public void repaint() {
		super.repaint();
		BasePage currPage = (BasePage) flowContainer.getPage(-1);
		if (currPage != null)
			currPage.repaint();
	}

	public void setM_bHaveSending(boolean mbhavesending) {
		super.setM_bHaveSending(mbhavesending);
		View v = flowContainer.getPage(-1);
		if (v != null) {
			if (v instanceof PageView)
				((PageView) v).setM_bHaveSending(mbhavesending);
			else if (v instanceof BasePageLayout)
				((BasePageLayout) v).setM_bHaveSending(mbhavesending);
		}
	}

	public void setTitle() {

		// Uses title style 0, unlike the style 1 that PagedHostPage passes.
		if (AppManager.brokerConfig.titleEnabled) {
			PageContainer page = record
					.getPageFromView(m_pView);
			pageParams.title =page.buildStockTitle(0);

			titleText.setText(pageParams.title);
		}
	}

	/**
	 * Only the current subpage's timer is stopped; this page's own timer is left running.
	 */
	public void CancelRefreshTimer() {
		BasePage currPage = (BasePage) flowContainer.getPage(-1);
		if (currPage != null)
			currPage.CancelRefreshTimer();
	}

	public void onInit() {
		// 初始化资源
		int cheight = PageView.getCachedFontHeight() + 1;
		if (cheight < record.dpToPx(record.fontSizeB))
			cheight = record.dpToPx(record.fontSizeB);
		// Clearing first lets a repeated onInit rebuild the layout instead of stacking a second
		// copy.
		this.removeAllViews();
		this.setOrientation(LinearLayout.VERTICAL);
		// The body is split into a title strip at the top and the pager area below it;
		// getContentWidth serves as the strip height.
		PageContext contentRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top,
				m_pBodyRect.right, m_pBodyRect.bottom
						- AppManager.getContentWidth());
		PageContext titleRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top,
				m_pBodyRect.right, m_pBodyRect.top
						+ AppManager.getContentWidth());
		int defultIndex;// 默认选中项
		// The default label falls through to 1588, so any other page id also selects index 1.
		switch (pageId) {
		default:
		case 1588:
			defultIndex = 1;
			break;
		case 1587:
			defultIndex = 0;
			break;
		}
		// 当前选中页
		int selected = AppUtil2.toInt(AppUtil2.getParam("PARAM_INFO_SELEETED", true));
		if (selected < 0)
			selected = Math.min(defultIndex, pageIds.length - 1);
		flowContainer = new PageViewPager(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				contentRect.width(), contentRect.height());
		flowContainer.setLayoutParams(params);
		ItemViewAdapter adapter = new ItemViewAdapter(AppManager.activity,
				contentView, pageIds, contentRect,
				false, 0, selected);

		flowContainer.bindAdapter(adapter, this, selected);
		// Orientation follows the user setting only when the opened subpage is 1587 or 1588.
		final int typePage = getCurrPageType();
		if(typePage==1587
				||typePage==1588 )
		{
			if (AppManager.isFeatureEnabled()) {
				AppManager.setUserOrientation(m_pView);
			}
		}

		// Children are added in order: title strip, pager wrapper, and the indicator last so that
		// it overlays the pager.
		LinearLayout ll = new LinearLayout(getContext());
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				titleRect.width(), titleRect.height());
		ll.setLayoutParams(p);
		View atButtons = buildTitleBar();
		ll.addView(atButtons);
		addView(ll);
		final LinearLayout owerView = new LinearLayout(getContext());
		p = new LinearLayout.LayoutParams(contentRect.width(),
				contentRect.height());
		owerView.setLayoutParams(p);
		owerView.addView(flowContainer);
		addView(owerView);

		// A single page needs no dots; the negative top margin lays the indicator over the pager's
		// bottom edge.
		if (pageIds.length > 1) {
			// 添加底部圆点指示
			FlowIndicator mFlowIndicator = new FlowIndicator(getContext());
			params = new LinearLayout.LayoutParams(m_pBodyRect.width(), cheight);
			params.setMargins(0, -cheight, 0, 0);
			mFlowIndicator.setLayoutParams(params);
			flowContainer.setFlowIndicator(mFlowIndicator);
			addView(mFlowIndicator);
		}

	}
	private View buildTitleBar() {
		LinearLayout ll = new LinearLayout(getContext());
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ll.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlebarbg"));
		if(AppManager.brokerConfig.menuCode == 1602)
			ll.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_TitleLayout_trendtitle_bgcolor"));
		// 添加返回按钮样式
		// Button 背景切图
		BitmapHolder back = new BitmapHolder(getContext(),AppUtil2.getDrawableId(getContext(), "tzt_navbarbackbg"));
		//搜索图
		BitmapHolder search = new BitmapHolder(getContext(), AppUtil2.getDrawableId(getContext(), "tzt_titlesearch"));
		// The back bitmap's width is scaled to the bar height when the bitmap is taller, keeping
		// its aspect: a 120x60 bitmap in a 48-pixel bar gives 48*120/60 = 96.
		int archWidth = back != null ? (back.getBitmapHeight() > AppManager.getContentWidth() ? AppManager.getContentWidth()
						* back.getBitmapWidth() / back.getBitmapHeight()
						: back.getBitmapWidth())
				: 0;
		//返回按钮与搜索按钮背景宽度的平均值
		int w=(archWidth+((search != null ? (search.getBitmapHeight() >= AppManager.getContentWidth() ? 
						search.getBitmapWidth()
						: search.getBitmapWidth())
				: 0))) / 2;
		// 返回按钮
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				archWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The back button is sized by archWidth; its taps go to NavClickListener like those of the
		// other buttons.
		titleButton = new Button(getContext());
		titleButton.setLayoutParams(p);
		titleButton.setGravity(Gravity.CENTER);
		titleButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_navbarbackbg"));
		titleButton.setOnClickListener(clickListener);
		titleButton.setText(TitleLayout.backText);
		titleButton.setTextColor(AppUtil2.textColor);
		prevButton = new Button(getContext());
		// Both arrows share TitleLayout.arrowWidth and a height of 40 dp.
		prevButton.setLayoutParams(new LinearLayout.LayoutParams(TitleLayout.arrowWidth,
				record.dpToPx(40)));
		prevButton.setGravity(Gravity.CENTER);
		prevButton
				.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_leftarrow"));
		prevButton.setOnClickListener(clickListener);

		nextButton = new Button(getContext());
		nextButton.setLayoutParams(new LinearLayout.LayoutParams(TitleLayout.arrowWidth,
				record.dpToPx(40)));
		nextButton.setGravity(Gravity.CENTER);
		nextButton
				.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_rightarrow"));
		nextButton.setOnClickListener(clickListener);
		searchButton =  new Button(getContext());
		p = new LinearLayout.LayoutParams(archWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
		p.setMargins(0, record.dpToPx(2),0,record.dpToPx(2));
		searchButton.setLayoutParams(p);
		searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlesearch"));
		searchButton.setGravity(Gravity.CENTER);
		searchButton.setTextColor(Color.WHITE);
		// INVISIBLE keeps the search button's width in the row even though it is never shown here.
		searchButton.setVisibility(View.INVISIBLE);

		// The title takes the width left after two side slots of width w and the two arrows.
		int titleWidth = GetBodyWidth() - w*2
				- TitleLayout.arrowWidth*2
				- record.dpToPx(-2);
		titleText = newTextView("", -1, -1, -1, 3);
		titleText.setPadding(0, 0, 0, 0);
		titleText.setTextColor(AppUtil2.textColor);
		titleText.setSingleLine();
		titleText.setGravity(Gravity.CENTER);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setLayoutParams(new LinearLayout.LayoutParams(titleWidth, LinearLayout.LayoutParams.MATCH_PARENT));
		titleText.setOnClickListener(clickListener);
		// The touch listener records which side was hit before the click listener runs.
		titleText.setOnTouchListener(new NavTouchListener(this));
		// Row order is back, previous, title, next, search.
		ll.addView(titleButton);
		ll.addView(prevButton);
		ll.addView(titleText);
		ll.addView(nextButton);
		ll.addView(searchButton);
		return ll;
	}

	/**
	 * Forces portrait, then calls the activity's configuration handler with a fresh Configuration
	 * so the screen re-lays out.
	 */
	final void refreshConfiguration() {
		AppManager.setPortraitOrientation(m_pView);
		AppManager.activity.onConfigurationChanged(new Configuration());
	}

	/**
	 * Acts only if the given button is visible and record reports m_pView as not visible; a
	 * switchable view pages itself, and any other view moves to the neighbouring stock.
	 */
	public void navigateFromButton(final Button b, final boolean next) {
		if (b != null && b.getVisibility() == View.VISIBLE) {
			if (!record.isPageVisible(m_pView)) {
				View currView = ((PageContainer) m_pView).currentView;
				if (currView != null && currView instanceof PullScrollView) {
					currView = ((PullScrollView) currView).content;
				}
				if (currView instanceof SwitchablePage) {
					final SwitchablePage switchablePage = (SwitchablePage) currView;
					if (next)
						switchablePage.showNext();
					else
						switchablePage.showPrevious();
				} else {
					navigateStock(next);
				}
			}
		}
	}

	/**
	 * Only quote, chart or navigation views with a loaded address list take part; the stock after
	 * or before the current code is chosen, wrapping at both ends.
	 */
	public void navigateStock(final boolean next) {
		View currView = ((PageContainer) m_pView).currentView;
		if (currView instanceof PullScrollView)
			currView = ((PullScrollView) currView).content;
		if (currView != null && record.addressList != null
				&& (currView instanceof QuoteSubView || currView instanceof TechCanvas
						|| currView instanceof StockNavPage)) {
			int index = 0;
			// With five entries, next from index 4 wraps to 0 and previous from 0 wraps to 4; a
			// code not found in the list, or a blank one, keeps index 0, the first entry.
			if (!AppUtil2.isBlank(PageView.stockCode)) {
				String code = PageView.stockCode.trim();
				for (int i = 0; i < record.addressList.length; i++) {
					if (code.equals(record.addressList[i][0].trim())) {
						if (next) {
							index = i < record.addressList.length - 1 ? i + 1
									: 0;
						} else {
							index = i > 0 ? i - 1
									: record.addressList.length - 1;
						}
						break;
					}
				}
			}
			if (index >= record.addressList.length || index < 0)
				index = 0;
			if (index >= 0) {
				PageView.stockCode = record.addressList[index][0];
				PageView.stockName = record.addressList[index][1];
				// A name with a dot keeps only the text after the first dot, so "SH.ABC" becomes
				// "ABC".
				if (PageView.stockName.indexOf(".") >= 0) {
					PageView.stockName = PageView.stockName.substring(PageView.stockName.indexOf(".") + 1, PageView.stockName.length());
				}
				PageView.stockType = AppUtil2.toInt(record.addressList[index][2]);
				// The new stock is recorded as recent, shown as name over code, and the current
				// view requests its data before the page repaints.
				record.addRecent(new StockEntry(
						PageView.stockName, PageView.stockCode,
						PageView.stockType));
				setTitle("", PageView.stockName + "\n" + PageView.stockCode, "");
				((BasePage) currView).createReq(false);
				repaint();
			}
		}
	}


}

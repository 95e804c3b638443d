/*
 * Builds a tabbed quote page: a row of tab labels, an optional indicator image under it, and below
 * that the child page for the selected tab. Tab rows come from tabLabels, which is parsed either
 * from a constructor string or from the tzthqviewpagemenu config value; the second column of each
 * row is a page type. onInit builds the bar and calls selectTab, which moves the indicator,
 * recolours the tabs and calls switchPage to create or reuse a cached child page and add it.
 * createReq and createBackReq forward requests to the visible child and start the refresh timer
 * when none is running.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.app.WebViewPage;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.userstock.view.HtsccftRootLayout;
import com.zalravel.android.simple.page2.SortTablePage;

/**
 * 页签式行情页面<br/>
 * 上面一个TabBar，下面一条动画杠，再下面是当前选中页签对应的子页面
 */
@SuppressLint("WrongCall")
public class QuoteTabView extends BasePageLayout
{

	TableGridView bodyPageA, bodyPageB;

	/** 当前选中的页面 */
	public View currentView;

	/** 当前页面类型 */
	public int pageType;

	/**
	 * Rectangle that sizes every child page in switchPage; onInit and getNowSelLableStr set it to
	 * m_pBodyRect only when they load the default tab menu.
	 */
	public PageContext pageParams2;
	
	/**
	 * Cached child pages, created the first time their type is selected in switchPage and reused
	 * afterwards; defaultPage serves any page type that has no case of its own.
	 */
	public HkStockListPage defaultPage;

	public HkStockListPage page1175;

	public HkStockListPage page1196;

	/** 各页签对应的子页面 */
	public HkStockListPage page1173;

	public HkStockListPage page1958;

	public HkStockListPage page1516;
	
	/**
	 * Held as BasePageLayout rather than a list page because switchPage checks it for WebViewPage
	 * and schedules TabRefreshTask for it.
	 */
	public BasePageLayout page1514;

	/** 下标杠的左边距 */
	protected int indicatorMargin;
	/** 半个标签的宽度 */
	protected int tabWidth;

	protected ImageView indicatorImage;// tab下方的那条移动动画杠
	protected LinearLayout tabBarLayout;
	protected LinearLayout tabRowLayout;// tab bar内的一排tab

	PageContext pageParamsAlt;

	FixedScroller scroller = null;

	/** 下标杠是否按标签中间位置移动 */
	protected boolean indicatorFixed = true;
	/** 当前选中的页签下标 */
	protected int selectedTab = 0;

	/** 是否显示tab动画下标 */
	protected boolean showIndicator = true;

	/**
	 * Lets createReq start the refresh timer at most once; later restarts come from createBackReq.
	 */
	boolean needRefreshOnShow = true;
	/**
	 * Stays false during the constructors' onInit, so requests made while building start no timer.
	 */
	boolean dataReady = false;

	/** 默认字体颜色 */
	protected int normalTextColor = AppUtil2.getColor(getContext(),
			"tzt_gjstylehq_toptab_color");
	/** 选中时字体颜色 */
	protected int selectedTextColor = AppUtil2.getColor(getContext(),
			"tzt_gjstylehq_toptab_selcolor");
	/** 默认页签背景色 */
	protected int normalBgColor = AppUtil2.getColor(getContext(),
			"tzt_gjstylehq_toptab_bgcolor");
	/** 选中时背景色 */
	protected int selectedBgColor = AppUtil2.getColor(getContext(),
			"tzt_gjstylehq_toptab_selbgcolor");

	/**
	 * Receives the selected tab's label in notifyTabSelected; it is null unless the third
	 * constructor or setHtsccftRootLayout sets it.
	 */
	HtsccftRootLayout rootLayout;

	protected String[][] tabLabels;// 标签文字和pageType

	/**
	 * Runs the build steps in a fixed order: the body rect adjustment when the activity is not
	 * MainActivity and AppManager reports no title bar, the indicator decision, then setTitle and
	 * onInit, which builds the bar and selects tab selectedTab.
	 */
	public QuoteTabView(Activity _a, View _pv, int _pt, PageContext _pp)
	{
		super(_a, _pv, _pp, _pt, false);

		if (!(AppManager.activity instanceof MainActivity) && AppManager.isNoTitleBar())
			m_pBodyRect = setHaveNotTitleBar(m_pBodyRect);
		if (AppManager.brokerConfig.brokerId == 1602)
			this.showIndicator = false;
		// Whether the indicator shows is settled here: never for broker 1602, otherwise only when
		// the tzt_hangqingsanjiao drawable resolves to an id above zero. buildTabBar loads that
		// drawable only in that case.
		else if (AppUtil2.getDrawableId(getContext(),
				"tzt_hangqingsanjiao") > 0)
			this.showIndicator = true;
		else
			this.showIndicator = false;

		prepareLayout();
		setTitle();
		onInit();
		dataReady = true;
	}

	/**
	 * Takes the tab rows from tabStr before onInit, so onInit skips the tzthqviewpagemenu lookup;
	 * the title-bar body adjustment of the first constructor is not applied here.
	 */
	public QuoteTabView(Activity _a, View _pv, int _pt, PageContext _pp,
			String tabStr)
	{
		super(_a, _pv, _pp, _pt, false);

		if (AppManager.brokerConfig.brokerId == 1602)
			this.showIndicator = false;
		else if (AppUtil2.getDrawableId(getContext(),
				"tzt_hangqingsanjiao") > 0)
			this.showIndicator = true;
		else
			this.showIndicator = false;

		this.tabLabels = AppUtil2.parseTable(tabStr);
		prepareLayout();
		setTitle();
		onInit();

		// Because createReq tests dataReady, a page type that record.isAutoRequest rejects never
		// starts the timer from createReq.
		if (record.isAutoRequest(_pt))
			dataReady = true;

	}

	/**
	 * Delegates to the first constructor, so rootLayout is still null during that constructor's
	 * onInit and the initial tab selection is not reported to it.
	 */
	public QuoteTabView(Activity _a, View _pv, int _pt, PageContext _pp,
			HtsccftRootLayout rootLayout)
	{
		this(_a, _pv, _pt, _pp);
		this.rootLayout = rootLayout;
	}
	
	public void setHtsccftRootLayout(HtsccftRootLayout rootLayout){
		this.rootLayout = rootLayout;
	}
	
	@Override
	public void createReq(boolean isFirst)
	{
		super.createReq(isFirst);
		// Fires on the first request after construction has finished, and starts the timer only if
		// none is running and AppManager.canQuote allows the host type.
		if (needRefreshOnShow && dataReady) {
			needRefreshOnShow = false;
			if (this.RefreshTimer == null && AppManager.canQuote(pageParams.hostType))
				StartRefreshTimer(this, record.refreshInterval);
		}
		// Only the visible child receives the request; cached pages that are off screen get
		// nothing.
		if (currentView instanceof HkStockListPage)
		{
			// A list page requests again only if it never isLoaded or this is a first request.
			if (!((HkStockListPage) currentView).isLoaded||isFirst)
				((HkStockListPage) currentView).createReq(isFirst);
		} else if (currentView instanceof SortTablePage)
		{
			((SortTablePage) currentView).createReq(isFirst);
		}
	}

	/**
	 * 选中一个tab后通知rootLayout当前选中的label
	 */
	public void notifyTabSelected()
	{
		// Any exception from the lookup, such as a selectedTab outside tabLabels, is printed and
		// swallowed so that tab switching continues.
		try
		{
			if (rootLayout != null)
				rootLayout.onTabSelected(tabLabels[selectedTab][0]);
		} catch (Exception e1)
		{

			e1.printStackTrace();
		}
	}

	/**
	 * 取得当前选中页的label
	 */
	public String getNowSelLableStr()
	{
		
		// Called before any tab rows exist, this loads the same default menu as onInit so the
		// index below has rows to read.
		if (tabLabels == null)
		{
			tabLabels = AppUtil2.parseTable(AppManager.baseContext().getValue(
					"tzthqviewpagemenu", 8));
			pageParams2 = m_pBodyRect;
		}

		return tabLabels[selectedTab][0];
	}

	@Override
	public void StartRefreshTimer(BasePage _p, int ms)
	{
		super.StartRefreshTimer(_p, ms);
	}

	@Override
	public void CancelRefreshTimer()
	{
		super.CancelRefreshTimer();
	}

	/**
	 * Empty hook that the constructors run before setTitle and onInit.
	 */
	public void prepareLayout()
	{

	}

	@Override
	public void onInit()
	{
		// Clears earlier children so a repeated onInit rebuilds the bar and the child area.
		this.removeAllViews();
		this.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
				GetBodyHeight()));
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(AppUtil2.pageBgColor);

		// Without rows from the constructor, rows come from the tzthqviewpagemenu config value and
		// child pages are sized to the body rect.
		if (tabLabels == null)
		{
			tabLabels = AppUtil2.parseTable(AppManager.baseContext().getValue(
					"tzthqviewpagemenu", 8));
			pageParams2 = m_pBodyRect;
		}

		// 计算标签宽度
		updateTabWidth();
		// updateTabWidth must run first, because buildTabBar may call animateIndicator, which
		// places the indicator using tabWidth.
		buildTabBar();

		// 默认页签要加载
		selectTab(selectedTab);
	}

	// 构建Tab bar
	protected void buildTabBar()
	{

		LinearLayout.LayoutParams ll4 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 1);

		// Height of the indicator image, subtracted from the bar height so the tab row and the
		// indicator share it; it stays 0 when no indicator is shown.
		int triangleH = 0;

		if (showIndicator)
		{
			Drawable tmpDrawable = this.getResources().getDrawable(
					AppUtil2.getDrawableId(getContext(),
							"tzt_hangqingsanjiao"));
			triangleH = tmpDrawable.getIntrinsicHeight();
		}

		tabBarLayout = new LinearLayout(this.getContext());
		LinearLayout.LayoutParams ltb = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				AppManager.getContentWidth());
		tabBarLayout.setLayoutParams(ltb);
		tabBarLayout.setOrientation(LinearLayout.VERTICAL);
		tabBarLayout.setBackgroundColor(normalBgColor);
		tabRowLayout = new LinearLayout(this.getContext());
		tabRowLayout.setPadding(0,0,0,0);
		// The tab row's height is the bar height from AppManager.getContentWidth minus triangleH.
		LinearLayout.LayoutParams ll3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				AppManager.getContentWidth()
						- triangleH);
		tabRowLayout.setGravity(Gravity.CENTER);
		ll3.gravity = Gravity.CENTER;
		ll3.setMargins(0, 0, 0, 0);
		tabRowLayout.setLayoutParams(ll3);
		tabRowLayout.setBackgroundColor(normalBgColor);

		if (tabLabels != null && tabLabels.length > 0)
		{
			// A single LayoutParams object is shared by every tab; styleTabView gives it weight 1,
			// so the tabs split the row width equally whatever the nominal width.
			LinearLayout.LayoutParams ltv = new LinearLayout.LayoutParams(
					tabLabels.length, ViewGroup.LayoutParams.FILL_PARENT);
			ltv.gravity = Gravity.CENTER;
			// Tab 0 is built outside the loop and gets no tag; like every tab, its view id equals
			// its index, which TabClickListener and selectTab rely on.
			TextView tv1 = new TextView(this.getContext());
			styleTabView(tv1, tabLabels[0][0], record.tabTextSize, ltv);
			tv1.setOnClickListener(new TabClickListener(0));
			tv1.setId(0);

			tv1.setTextColor(selectedTextColor);
			tv1.setBackgroundColor(normalBgColor);
			tabRowLayout.addView(tv1);

			// When reached from onInit, selectTab runs right afterwards and recolours every tab,
			// so the colours set here hold only until then.
			for (int i = 1; i < tabLabels.length; i++)
			{
				TextView tv2 = new TextView(this.getContext());
				styleTabView(tv2, tabLabels[i][0], record.tabTextSize, ltv);
				tv2.setOnClickListener(new TabClickListener(i));
				tv2.setId(i);
				tv2.setTag(tabLabels[i][1]);// 设置tag，标识tab跳转类型
				if (i == 0)
				{
					tv2.setTextColor(selectedTextColor);
					tv2.setBackgroundColor(selectedBgColor);
				} else
				{
					tv2.setTextColor(normalTextColor);
					tv2.setBackgroundColor(selectedBgColor);
				}

				tabRowLayout.addView(tv2);
			}
			tabBarLayout.addView(tabRowLayout);

			if (showIndicator)
			{
				LinearLayout.LayoutParams ll2 = 
						null;
				indicatorImage = new ImageView(this.getContext());
				indicatorImage.setImageResource(AppUtil2.getDrawableId(getContext(),
						"tzt_hangqingsanjiao"));
				// 图片宽度超过高度10倍时，下标杠按一个标签的宽度显示
				Drawable tmpD = this.getResources().getDrawable(
						AppUtil2.getDrawableId(getContext(),
								"tzt_hangqingsanjiao"));
				int tmpW = tmpD.getIntrinsicWidth();
				int tmpH = tmpD.getIntrinsicHeight();
				// This is an integer ratio: a 120x4 image gives 30 and takes the per-tab mode,
				// while 40x4 gives exactly 10 and keeps the centred mode.
				if ((tmpW / tmpH) > 10)
				{
					// In this mode the indicator starts at a tab's left edge and is one tab wide,
					// the body width divided by the tab count, e.g. 720 / 4 = 180 px.
					indicatorFixed = false;
					int ww = GetBodyWidth();
					ww = ww / tabLabels.length;
					ll2 = new LinearLayout.LayoutParams(ww,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					
					// Wraps the indicator in a 2 dp strip, whose background is
					// tzt_hangqingsanjiao_linebg when that drawable exists.
					final LinearLayout l5 = new LinearLayout(getContext());
					LinearLayout.LayoutParams ll5 = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							record.dpToPx(2));
					l5.setLayoutParams(ll5);
					if(AppUtil2.getDrawableId(getContext(),"tzt_hangqingsanjiao_linebg")>0)
						l5.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
								"tzt_hangqingsanjiao_linebg"));
					l5.addView(indicatorImage);

					tabBarLayout.addView(l5);

				} else
				{
					// In centred mode the image keeps its own size and starts at indicatorMargin;
					// animateIndicator then shifts it to a tab's centre.
					ll2 = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					ll2.setMargins(indicatorMargin, 0, 0, 0);
					indicatorImage = new ImageView(this.getContext());
					indicatorImage.setImageResource(AppUtil2.getDrawableId(
							getContext(), "tzt_hangqingsanjiao"));
					tabBarLayout.addView(indicatorImage);

				}

				indicatorImage.setLayoutParams(ll2);
			}
			this.addView(tabBarLayout);

			// 默认选中的不是第一个页签时，给定初始下标杠位置
			if (selectedTab > 0)
			{
				animateIndicator();
			}

		}
	}

	/** 通过动画显示下标杠 */
	public void animateIndicator()
	{
		// Builds a translation of zero distance, so the indicator jumps to the selected tab
		// instead of sliding; setFillAfter keeps it there after the animation ends.
		Animation lineAnim = null;

		// tabWidth is half a tab, so 2 * tabWidth * selectedTab is the tab's left edge: 4 tabs on
		// 720 px give tabWidth 90, and tab 2 starts at 360.
		if (!indicatorFixed)
		{
			lineAnim = new TranslateAnimation(
					tabWidth * 2 * selectedTab,
					tabWidth * 2 * selectedTab, 0, 0);
		} else
		{
			// This is the tab's centre, one half-width short of its right edge: tab 2 gives 90 * 6
			// - 90 = 450, the middle of 360..540.
			lineAnim = new TranslateAnimation(
					(tabWidth * 2 * (selectedTab + 1) - tabWidth),
					(tabWidth * 2 * (selectedTab + 1) - tabWidth), 0, 0);
		}
		lineAnim.setFillAfter(true);
		// The duration equals selectedTab in milliseconds, so the move is close to instant.
		lineAnim.setDuration(selectedTab);
		// indicatorImage is created only when showIndicator is true, hence the guard.
		if (showIndicator)
			indicatorImage.startAnimation(lineAnim);
	}

	/**
	 * 创建或复用切换页签对应的页面
	 */
	public void switchPage(int pageType)
	{
		boolean isWebPage = false;// 新建的页面是否需要延时调用onPageFinished2

		// Selecting the type that is already shown does nothing, and no request is made.
		if (this.pageType != pageType)
		{

			// 先去掉当前显示的子页面
			removeView(currentView);
			this.pageType = pageType;

			switch (this.pageType)
			{
			// 1173 and 1207 share one cached page, as do 1175 and 1208, so whichever type of a
			// pair is shown first creates the page the other reuses.
			case 1173:
			case 1207:
				if (page1173 == null)
				{
					// Pages created in this case and in the 1175, 1196, 1958 and 1514 cases get no
					// createReq call here, only reused ones do; 1516 and the default case also
					// request on creation.
					PageContainer r = record.getPageFromView(m_pView);
					currentView = r.actionHelper
							.createPage(AppManager.activity, m_pView, this.pageType,
									pageParams2, false, false);

					page1173 = (HkStockListPage) currentView;
					LinearLayout.LayoutParams ltvv = new LinearLayout.LayoutParams(
							pageParams2.width(),
							pageParams2.height());
					page1173.setLayoutParams(ltvv);
				} else
				{
					currentView = page1173;
					// Runs after currentView is switched so the request targets the reused page;
					// it fires only if that page never isLoaded.
					createReq(false);
				}
				break;

			case 1175:
			case 1208:
				if (page1175 == null)
				{
					PageContainer r = record.getPageFromView(m_pView);
					currentView = r.actionHelper
							.createPage(AppManager.activity, m_pView, this.pageType,
									pageParams2, false, false);

					page1175 = (HkStockListPage) currentView;
					LinearLayout.LayoutParams ltvv = new LinearLayout.LayoutParams(
							pageParams2.width(), pageParams2.height());
					page1175.setLayoutParams(ltvv);
				} else
				{
					currentView = page1175;
					createReq(false);
				}
				break;
			case 1196:
				if (page1196 == null)
				{
					PageContainer r = record.getPageFromView(m_pView);
					currentView = r.actionHelper
							.createPage(AppManager.activity, m_pView, this.pageType,
									pageParams2, false, false);

					page1196 = (HkStockListPage) currentView;
					LinearLayout.LayoutParams ltvv = new LinearLayout.LayoutParams(
							pageParams2.width(), pageParams2.height());
					page1196.setLayoutParams(ltvv);
				} else
				{
					currentView = page1196;
					createReq(false);
				}
				break;
			case 1958:
				if (page1958 == null)
				{
					PageContainer r = record.getPageFromView(m_pView);
					currentView = r.actionHelper
							.createPage(AppManager.activity, m_pView, this.pageType,
									pageParams2, false, false);

					page1958 = (HkStockListPage) currentView;
					LinearLayout.LayoutParams ltvv = new LinearLayout.LayoutParams(
							pageParams2.width(), pageParams2.height());
					page1958.setLayoutParams(ltvv);
				} else
				{
					currentView = page1958;
					createReq(false);
				}
				break;
			case 1514:
				if (page1514 == null)
				{
					PageContainer r = record.getPageFromView(m_pView);
					// The 1514 page gets its own PageContext built from pageParams2's left, top
					// and height plus m_pBodyRect.right, and it is flagged so that a WebViewPage
					// can be refreshed after it is added.
					currentView = r.actionHelper
							.createPage(AppManager.activity,
									m_pView,
									this.pageType,
									new PageContext(pageParams2.left,
											pageParams2.top, m_pBodyRect.right,
											pageParams2.height()), false, false);

					page1514 = (BasePageLayout) currentView;
					LinearLayout.LayoutParams lltvv = new LinearLayout.LayoutParams(
							pageParams2.width(), pageParams2.height());
					page1514.setLayoutParams(lltvv);
					isWebPage = true;
				} else
				{
					currentView = page1514;
					createReq(false);
				}
				break;

			case 1516:
				if (page1516 == null)
				{
					PageContainer r = record.getPageFromView(m_pView);
					currentView = r.actionHelper
							.createPage(AppManager.activity, m_pView, this.pageType,
									pageParams2, false, false);

					page1516 = (HkStockListPage) currentView;
					LinearLayout.LayoutParams ltvv = new LinearLayout.LayoutParams(
							pageParams2.width(), pageParams2.height());
					page1516.setLayoutParams(ltvv);
					// Runs after currentView points at the new page, so createReq forwards the
					// request to that page.
					createReq(false);
				} else
				{
					currentView = page1516;
					// Skipping createReq for a loaded page also skips the base request and the
					// timer check inside createReq, not just the child request.
					if (!page1516.isLoaded)
						createReq(false);
				}
				break;
			default:
				if (defaultPage == null)
				{
					PageContainer r = record.getPageFromView(m_pView);
					currentView = r.actionHelper
							.createPage(AppManager.activity, m_pView, this.pageType,
									pageParams2, false, false);

					defaultPage = (HkStockListPage) currentView;
					LinearLayout.LayoutParams ltvv = new LinearLayout.LayoutParams(
							pageParams2.width(), pageParams2.height());
					defaultPage.setLayoutParams(ltvv);
					createReq(false);
				} else
				{
					currentView = defaultPage;
					if (!defaultPage.isLoaded)
						createReq(false);
				}
			}
			// Added after the switch, so the chosen page, new or cached, becomes the last child,
			// below the tab bar.
			addView(currentView);
			if (isWebPage)
			{
				if (currentView instanceof WebViewPage)
				{
					// TabRefreshTask runs 500 ms later on the UI thread and checks currentView
					// again, since the user may have switched tabs in the meantime.
					currentView.postDelayed(new TabRefreshTask(this), 500);
				}
			}
		}
	}

	/**
	 * On return to this page, restores the indicator position, forwards the back request to a list
	 * child, restores the title and restarts the refresh timer if none is running.
	 */
	@Override
	public void createBackReq(boolean fromBack)
	{
		// 首先处理下标动画
		animateIndicator();
		if (currentView instanceof HkStockListPage)
		{
			HkStockListPage p = (HkStockListPage) currentView;
			// The child always receives true, whatever fromBack is.
			p.createBackReq(true);
		}

		refreshTitle();
		// 返回并启动刷新定时器
		if (this.RefreshTimer == null && AppManager.canQuote(pageParams.hostType))
			StartRefreshTimer(this, record.refreshInterval);
	}

	@Override
	public void setTitle(String _title, String _subtitle, String _text)
	{
		super.setTitle(_title, _subtitle, _text);
	}

	// tab点击事件
	public class TabClickListener implements View.OnClickListener
	{
		/** 点击选中页签id */
		private int tabIndex = 0;

		public TabClickListener(int _tabIndex)
		{
			this.tabIndex = _tabIndex;
		}

		@Override
		public void onClick(View v)
		{

			// Uses the clicked view's id rather than tabIndex; buildTabBar sets both to the same
			// index.
			int id = v.getId();
			selectTab(id);
		}
	}

	/**
	 * Scroller whose scrolls always last scrollOffset milliseconds and ignore any duration passed
	 * in; with the default of 0, a scroll completes at once.
	 */
	public class FixedScroller extends Scroller
	{
		/** 设置滚动的时间长度 */
		private int scrollOffset = 0;

		public FixedScroller(Context context)
		{
			super(context);
		}

		public FixedScroller(Context context, Interpolator interpolator)
		{
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration)
		{
			super.startScroll(startX, startY, dx, dy, scrollOffset);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy)
		{
			super.startScroll(startX, startY, dx, dy, scrollOffset);
		}

		/**
		 * set scroll time
		 * 
		 * @param time
		 */
		public void setScrollOffset(int time)
		{
			scrollOffset = time;
		}

		/** get scroll time */
		public int getScrollOffset()
		{
			return scrollOffset;
		}
	}// End FixedScroller

	/**
	 * Order matters here: the animation is built from the old selectedTab before that field is
	 * overwritten, and the colours, page and title then follow the new index.
	 */
	public void selectTab(int index)
	{
		Log.i("lingzi", "onPageSelected= " + index);
		Animation lineAnim = null;
		if (!indicatorFixed)
		{
			// With tabWidth 90, left-edge mode moves from 0 to 360 px when going from tab 0 to tab
			// 2; centred mode moves from 90 to 450.
			lineAnim = new TranslateAnimation(
					tabWidth * 2 * selectedTab,
					tabWidth * 2 * index, 0, 0);
		} else
		{
			lineAnim = new TranslateAnimation((tabWidth * 2 * (selectedTab + 1) - tabWidth),
					(tabWidth * 2 * (index + 1) - tabWidth), 0, 0);
		}
		selectedTab = index;
		if (lineAnim != null)
		{
			lineAnim.setFillAfter(true);
			// A 1 ms duration turns the move into a jump, and setFillAfter leaves the indicator on
			// the new tab.
			lineAnim.setDuration(1);
			if (showIndicator)
				indicatorImage.startAnimation(lineAnim);

		}

		// Relies on the tab view ids equalling the tab indexes, as buildTabBar sets them.
		for (int i = 0; i < tabRowLayout.getChildCount(); i++)
		{
			TextView v = (TextView) tabRowLayout.getChildAt(i);
			if (v.getId() == selectedTab)
			{
				v.setTextColor(selectedTextColor);
				v.setBackgroundColor(selectedBgColor);
			} else
			{
				v.setTextColor(normalTextColor);
				v.setBackgroundColor(normalBgColor);
			}

		}

		// AppUtil2.toInt turns the tab's second column into a page type, and switchPage decides
		// which cached page that type maps to.
		switchPage(
				AppUtil2.toInt(tabLabels[selectedTab][1]));
		notifyTabSelected();
		setTitle();
	}

	// TabBar 风格
	protected void styleTabView(TextView tv, final String tabLabel, int size,
			LinearLayout.LayoutParams ll)
	{
		tv.setText(tabLabel);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(size);
		// Sets the weight on the caller's LayoutParams object, which buildTabBar shares across all
		// tabs.
		ll.weight = 1;
		// White is only a default; buildTabBar sets the real text colour right after this call.
		tv.setTextColor(Color.WHITE);
		tv.setLayoutParams(ll);
	}

	private void updateTabWidth()
	{
		// Without tab rows, tabWidth keeps its previous value.
		if (tabLabels != null)
		{
			int sw = m_pBodyRect.width();
			// This is half a tab width, truncated by integer division: 1080 px and 7 tabs give
			// 154, then 77.
			int w = (sw / tabLabels.length) / 2;
			tabWidth = w;
		}
	}

	@Override
	public void setTitle()
	{
		// A page with a custom title keeps it; otherwise the fixed title is set and pushed to the
		// title bar through refreshTitle.
		if (!pageParams.customTitle)
		{
			pageParams.title = "行情";
			refreshTitle();
		}
	}


	// 刷新标题
	public void refreshTitle()
	{
		if (!pageParams.customTitle)
		{
			setTitle(pageParams.title, "", "");
		}
	}

	@Override
	public void BackPage()
	{
		// 类型为1000时由PageContainer处理返回
		switch (this.pageParams.hostType)
		{
		case 1000:
			// 4 is KeyEvent.KEYCODE_BACK, so this takes the onKeyUp branch that calls confirmExit.
			onKeyUp(4);
			break;
		default:
			super.BackPage();
			break;
		}
	}

	// 返回键交由PageContainer处理
	@Override
	public boolean onKeyUp(int keyCode)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			PageContainer c = record.getPageFromView(m_pView);
			if (c != null)
			{
				c.confirmExit();
			}
		}
		// Reports every key as handled, including keys other than back and the case where no
		// container is found.
		return true;
	}
	
}

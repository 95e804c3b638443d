/*
 * Wraps a support ViewPager that pages endlessly over a short list of views, decides with chart
 * pages who handles a drag, and keeps the neighbouring stock trend pages in step as the user
 * swipes. Construction with stock data calls initView, which builds the pager and adapter and
 * picks a ViewListBuilder, possibly one loaded by reflection. setViewList then fills the adapter,
 * and bindAdapter attaches it and jumps to a middle item. Page events are forwarded to an optional
 * PageChangeListener, and refreshPages reloads the current page and moves the other two trend
 * pages to the previous and next stocks.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.StockHqPage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.stocksearch.TechCyclePanel;
import com.zalravel.android.simple.layout.stocksearch.TrendLayout;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.TztLog;

import java.util.LinkedList;

public class TztViewPager extends LinearLayout implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;

	protected PointIndicator pointIndicator;

	private TztViewPagerAdapter adapter;

	private PageChangeListener changeListener;

	private ViewListBuilder builder;

	private RelativeLayout container;

	/**
	 * Height in pixels that getTztViewList subtracts from page heights. When it is zero or
	 * negative, the cached font height is used instead.
	 */
	private int pointLayoutHeight = 15;

	private boolean showPointView = true;

	/**
	 * Touch-down coordinates. Zero means no position was recorded, so a move first records where
	 * it is instead of measuring.
	 */
	private float downX = 0f;

	private float downY = 0f;

	/**
	 * Page index that starts selected. The builder gives it the stock at stockIndex and requests
	 * its data at creation.
	 */
	int defSel = 0;

	int stockIndex = 0;

	/*
	 * 记录滑动方向，0为未确定；1为竖向滑动；2为横向滑动
	 */
	private int scrollDirection = 0;

	Context context;

	public TztViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public TztViewPager(Context context) {
		super(context);
		this.context = context;
	}

	private LinearLayout weituomaichuLeft;

	StockHqPage hqPage;

	StockEntry[] stocks;
	/**
	 * Maps a raw pager item to a stock in refreshPages: stock = (offset + item) mod stocks.length.
	 */
	int offset;

	/**
	 * This constructor does not call initView, so builder and adapter stay null until setData
	 * runs.
	 */
	public TztViewPager(Context context, LinearLayout mWeituomaichuLeft) {
		super(context);
		this.context = context;
		weituomaichuLeft = mWeituomaichuLeft;
	}

	/**
	 * stocks must be non-empty, because its length is used as a modulus.
	 */
	public void setData(StockHqPage hqPage, StockEntry[] stocks, int defSel,
	                    int stockIndex) {
		this.hqPage = hqPage;
		this.stocks = stocks;
		this.defSel = defSel;
		this.stockIndex = stockIndex;
		// Same mapping as the stock constructor: the -300 cancels the initial item set in
		// bindAdapter, and the fix-up below handles Java's signed %.
		offset = (stockIndex - 300) % stocks.length;
		if (offset < 0)
			offset += stocks.length;
		initView(context);
	}

	public TztViewPager(Context context, StockHqPage hqPage,
	                    StockEntry[] stocks, int defSel, int stockIndex) {
		super(context);
		this.context = context;
		this.hqPage = hqPage;
		this.stocks = stocks;
		this.defSel = defSel;
		this.stockIndex = stockIndex;
		// Example: stockIndex 2 with 5 stocks gives (2 - 300) % 5 = -3, corrected to 2. At item
		// 300, refreshPages then yields (2 + 300) % 5 = 2.
		offset = (stockIndex - 300) % stocks.length;
		if (offset < 0)
			offset += stocks.length;
		initView(context);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (getTztViewPagerChangeListener() != null) {
			getTztViewPagerChangeListener().onScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (getTztViewPagerChangeListener() != null) {
			getTztViewPagerChangeListener().onPageSelected(position);
		}
	}

	/**
	 * Returns false until a drag has a direction, and afterwards the LinearLayout default. Its
	 * main work is tracking the gesture and calling shouldInterceptTouch, which sets the parent's
	 * disallow-intercept flag.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		int offsetX = 0;
		int offsetY = 0;
		boolean bRet = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下
			if (x > 0)
				downX = x;
			if (y > 0)
				downY = y;
			scrollDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE: // 移动
			if (downX == 0 || downY == 0) {
				if (x > 0)
					downX = x;
				if (y > 0)
					downY = y;
				return bRet;
			}
			offsetX = (int) (Math.abs(event.getX() - downX));
			offsetY = (int) (Math.abs(event.getY() - downY));
			if (scrollDirection == 0) {
				// The direction is fixed once either axis moves more than 3 pixels, and a tie
				// counts as vertical. For example, dx 10 and dy 4 mark a horizontal drag (2).
				if (Math.abs(offsetX) > 3 || Math.abs(offsetY) > 3) {
					if (Math.abs(offsetX) > Math.abs(offsetY)) {
						scrollDirection = 2;
					} else {
						scrollDirection = 1;
					}
				} else {
					return bRet;
				}
			}
			if (shouldInterceptTouch((int) event.getX(), (int) event.getY(),
					offsetX, offsetY)) {

			}
			break;
		}
		bRet = super.onInterceptTouchEvent(event);
		return bRet;
	}

	/**
	 * Returns true when the current page needs the drag itself. That happens for trend types 1003,
	 * 1605 and 1627 while the stock page shows its line, and for a PullScrollView fund page on a
	 * mostly vertical drag. It also happens for types 1587, 1588, 1004 or 1604 with the cross
	 * cursor on, or a touch inside the tech panel's middleRect. The page's parent is then told to
	 * disallow or allow interception, so a true result stops the pager from swiping.
	 */
	protected boolean shouldInterceptTouch(int x, int y, int offsetX,
			int offsetY) {

		// Needs at least one view in the adapter, since getSelectionPosition takes the item modulo
		// the view count.
		View currentView = adapter.getViews().get(this.getSelectionPosition());
		boolean bRet = false;
		if (currentView instanceof TrendLayout) {
			TrendLayout vTrendLayout = (TrendLayout) currentView;
			if (vTrendLayout.getCurrViewType() == 1003
					|| vTrendLayout.getCurrViewType() == 1605
					|| vTrendLayout.getCurrViewType() == 1627) {
				if (vTrendLayout.stockPage.getShowLine()) {
					bRet = true;
				} else {
					bRet = false;
				}
			} else {
				if (vTrendLayout.fundPage != null
						&& vTrendLayout.fundPage instanceof PullScrollView
						&& (offsetY > offsetX)) {
					bRet = true;
				} else {
					bRet = false;
				}
			}
		} else if (currentView instanceof QuoteSubView) {
			QuoteSubView vQuoteSubView = (QuoteSubView) (currentView);
			if (vQuoteSubView.config.pageType == 1587 && vQuoteSubView.crossCursorOn) {
				bRet = true;
			} else {
				bRet = false;
			}
		}
		if (currentView instanceof TechCyclePanel) {
			TechCyclePanel vTechPageView = (TechCyclePanel) (currentView);
			if (vTechPageView.getCurrViewType() == 1004
					|| vTechPageView.getCurrViewType() == 1604) {
				if (vTechPageView.pageView.crossCursorOn) {
					// 拦截事件，不滑动
					bRet = true;
				}
				if (vTechPageView.middleRect != null
						&& vTechPageView.middleRect.contains(x, y)) {
					bRet = true;
				}
			}
		} else if (currentView instanceof TechCanvas) {
			TechCanvas vTechCanvas = (TechCanvas) currentView;
			if (vTechCanvas.config.pageType == 1588) {
				if (vTechCanvas.crossCursorOn) {
					bRet = true;
				}
			}
		}
		if (bRet)
			currentView.getParent().requestDisallowInterceptTouchEvent(true);
		else
			currentView.getParent().requestDisallowInterceptTouchEvent(false);
		return bRet;
	}

	/**
	 * Product types map to a class-name suffix. The builder class is then <package
	 * root>.android.simple.config.<uiname from tzt_Tztfrom.ini>.<suffix>, created by reflection.
	 * Any failure there is logged, and the default ViewListBuilder is used.
	 */
	private void initView(Context context) {

		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		container = new RelativeLayout(context);
		container.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		container.setGravity(Gravity.CENTER);

		viewPager = new ViewPager(context);
		viewPager.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		viewPager.setOnPageChangeListener(this);

		RelativeLayout.LayoutParams indipointParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, pointLayoutHeight);
		indipointParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		container.addView(viewPager);

		addView(container);

		pointIndicator = new PointIndicator(this.getContext());

		adapter = new TztViewPagerAdapter(this);

		String suffix = "";
		switch (AppManager.brokerConfig.productType) {
			case 3300:
			case 2500:
				suffix = "JyscViewPagerRecord";
				break;
			case 3600:
				suffix = "ZsscViewPagerRecord";
				break;
			case 3700:
				suffix = "CfscViewPagerRecord";
				break;
			default:
				if (AppManager.brokerConfig.features.isGeneralMode()) {
					suffix = "GenearlViewPagerRecord";
				}
				break;
		}
		if (!AppUtil2.isEmpty(suffix)) {
			try {

				byte[] byteBrokerIniFile = AppManager.readAssetBytes(AppManager.getApplication(), "tzt_Tztfrom.ini");
				String rct = new String(byteBrokerIniFile);
				String tztfromkey = "uiname";
				String tztfromvalue = AppManager.findValueByKey(rct, tztfromkey, true);
				String basePkg = AppUtil2.getPackageRoot();
				String s = basePkg + ".android.simple.config."
						+ tztfromvalue + "." + suffix;

				Class<?> clazz = Class.forName(s);
				builder = (ViewListBuilder) clazz.newInstance();
				builder.OnSetData(this, hqPage, stocks, defSel, stockIndex);
			} catch (Exception ex) {
				TztLog.errorWithTime("ViewPagerLog", ex.toString());
			}
		}
		if (builder == null) {
			builder = new ViewListBuilder(this, hqPage, stocks, defSel,
					stockIndex);
		}
		// Set after either path, so a builder loaded by reflection also receives the view used for
		// type 1.
		builder.mWeituomaichuLeft = weituomaichuLeft;
	}

	/**
	 * 设置动画view的手动布局控件高度
	 * 
	 * @param height
	 */
	public void setPointLayoutHeight(int height) {
		pointLayoutHeight = height;
	}

	public int getPointLayoutHeight() {
		return pointLayoutHeight;
	}

	/**
	 * 设置是否显示指示的点
	 * 
	 * @param show
	 */
	public void setShowPointView(boolean show) {
		showPointView = show;
	}

	public boolean isShowPointView() {
		return showPointView;
	}

	/**
	 * 设置TztViewPager的滑动事件
	 * 
	 * @param listener
	 */
	public void setTztViewPagerChangeListener(PageChangeListener listener) {
		changeListener = listener;
	}

	public PageChangeListener getTztViewPagerChangeListener() {
		return changeListener;
	}

	/**
	 * The builder reads the body rect for page types, so setBodyCRect must be called before this.
	 */
	public void setViewList(LinkedList<Integer> viewTypeList) {
		LinkedList<View> temp = builder.getTztViewList(viewTypeList);
		// 先刷新viewlist 然后刷新剩头部
		adapter.setViews(temp);
		if (isShowPointView() == true) // 判断是否动态显示点
		{
			pointIndicator.setViewTypeList(viewTypeList);
		}
	}

	public void setBodyCRect(PageContext rect) {
		builder.setBodyCRect(rect);
	}

	public void setViewGroupBase(PageContainer pViewGroupBase) {
		builder.setViewGroupBase(pViewGroupBase);
	}

	public void setActivity(Activity activity) {
		builder.setActivity(activity);
	}

	/**
	 * 设置当前页面
	 * 
	 * @param position
	 */
	public void setSelection(int position) {
		viewPager.setCurrentItem(position);
	}

	/**
	 * 获得当前页面的index
	 * 
	 * @return position
	 */
	public int getSelectionPosition() {
		// The adapter reports Integer.MAX_VALUE items, so the raw item is reduced modulo the view
		// count. For example, item 302 with 3 views is page 2.
		return viewPager.getCurrentItem() % getViewsCount();
	}

	/**
	 * 获得页面的数量
	 * 
	 * @return count
	 */
	public int getViewsCount() {
		return adapter == null ? 0 : adapter.getViews().size();
	}

	/**
	 * 为TztViewPager绑定数据
	 */
	public void bindAdapter() {
		viewPager.setAdapter(adapter);
		// Starting at views * 100 leaves room to swipe backwards. For example, 3 views start at
		// item 300, which is page 0.
		viewPager.setCurrentItem(getViewsCount() * 100);
	}

	/**
	 * With at least 3 stocks and initCurrent set, it also reloads the two hidden pages with the
	 * neighbouring stocks.
	 */
	public void refreshPages(boolean requestAll, boolean initCurrent,
			boolean clearTable) {
		int current = getSelectionPosition();
		if (isShowPointView() == true) // 判断是否动态显示点
		{
			pointIndicator.setSelection(current);
		}
		View subView = getViewAt(current);
		if (subView != null) {
			if (subView instanceof PullScrollView) {
				subView = ((PullScrollView) subView).content;
			}
			if (subView instanceof BasePage) {
				BasePage curr = (BasePage) subView;
				curr.setTitle();
				curr.createReq(clearTable);
			}
		}
		if (stocks.length < 3) {
			return;
		}
		if (!initCurrent) {
			return;
		}
		// Example: offset 2, item 301 and 5 stocks give stock 3, so pre is 2 and next is 4. At the
		// ends the list wraps, so stock 0 has pre 4 and next 1.
		int nows = (offset + viewPager.getCurrentItem()) % stocks.length;
		if (nows < 0)
			nows += stocks.length;
		int pre = 0;
		int next = 0;
		if (nows == 0) {
			pre = stocks.length - 1;
			next = nows + 1;
		} else if (nows == stocks.length - 1) {
			pre = stocks.length - 2;
			next = 0;
		} else {
			pre = nows - 1;
			next = nows + 1;
		}
		// Pages 0 to 2 form a ring, and each must be a TrendPage. The page after current gets next
		// and the one before gets pre, so current 1 puts pre on page 0 and next on page 2.
		if (current == 0) {
			((TrendPage) getViewAt(2)).changeStock(stocks[pre], 0);
			((TrendPage) getViewAt(1)).changeStock(stocks[next], 0);
		} else if (current == 1) {
			((TrendPage) getViewAt(0)).changeStock(stocks[pre], 0);
			((TrendPage) getViewAt(2)).changeStock(stocks[next], 0);
		} else if (current == 2) {
			((TrendPage) getViewAt(1)).changeStock(stocks[pre], 0);
			((TrendPage) getViewAt(0)).changeStock(stocks[next], 0);
		}
	}

	/**
	 * 获得当前显示的页面
	 * 
	 * @param position 获得index的页面，如果是负数取当前页面。
	 * @return view
	 */
	public View getViewAt(int position) {
		// A negative position means the current page. Out-of-range positions give null.
		if (position < 0) {
			position = getSelectionPosition();
		}
		View view = null;
		if (adapter.getViews() != null) {
			if (getViewsCount() > 0 && position >= 0
					&& position < getViewsCount()) {
				view = adapter.getViews().get(position);
			}
		}
		return view;
	}

}

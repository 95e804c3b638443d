/*
 * Builds and drives a horizontal tab row. buildTabs turns rows of {caption, view-type string} into
 * TextViews tagged with their view type and given their row index as id, and adds a sliding
 * indicator strip below them. onTabClick restyles the tabs and animates the indicator from the
 * current type's slot to the clicked one. It then calls switchTab, which removes contentView,
 * stores the new currViewType, calls the onPageChanged hook and re-adds contentView.
 * tabAreaContext must be set before buildTabs, and btnArr and tabLayout before clicks. Other
 * helpers resolve URLs, attach web view listeners and push web content height to trendPage.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.tool.web.TztWebView;

/**
 * 走势切换按钮条
 * 
 */
public class TrendButtonBar extends LinearLayout {
	/**
	 * 指示器宽度 = 总宽度 / tabCount
	 */
	public int tabCount = 8;
	// 切换按钮的布局区域
	public LinearLayout tabLayout;
	/**
	 * tab高亮显示指示器
	 */
	public ImageView indicator;

	/**
	 * Always returns null in this class, so callers get no page unless a subclass overrides it.
	 */
	public BasePage getCanvasInterface() {
		return null;
	};

	/**
	 * 按钮点击事件
	 */
	public View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * 未选中按钮文字颜色
	 */
	public int normalColor = AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_normal_color");
	/**
	 * 选中按钮文字及指示器颜色
	 */
	public int selectedColor = AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_select_color");
	/**
	 * 按钮背景色
	 */
	public int buttonBgColor = AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_btnbgcolor");
	/**
	 * Singleton used throughout this bar for dp-to-pixel conversion, font sizes and line height.
	 */
	public AppManager appContext = AppManager.getInstance();
	/**
	 * Set by the constructor to 5dp in pixels, and it feeds buttonTabWidth.
	 */
	public int padding;
	/**
	 * Index, among the tab row's children, of the tab onTabClick last styled as selected;
	 * buildTabs highlights tab 0 but does not reset this.
	 */
	public int selectedIndex = 0;
	public View parentView = null;
	/**
	 * switchTab removes and re-adds this view around onPageChanged, so it ends up as the last
	 * child of this bar.
	 */
	public View contentView;
	/**
	 * Must be set before updateWebHeight or updateWebHeightNow, which pass the computed offset to
	 * it.
	 */
	public TrendPage trendPage;
	/**
	 * Its height is the threshold that updateWebHeight compares the web content height against.
	 */
	public PageContext trendPageContext;
	public PageContext BuySale;
	// 按钮区的宽高来源
	public PageContext tabAreaContext;
	public PageContext auxContext;

	/**
	 * Rows of {caption, view type}. onTabClick reads it to find the current tab's slot and to size
	 * the indicator move, so it has to list the same rows that were passed to buildTabs.
	 */
	public String[][] btnArr;
	public int maxCount;

	public String title;
	/**
	 * Starts at 0 unless PARAM_HQMENUACTION holds a positive number, and switchTab replaces it on
	 * each tab switch.
	 */
	public int currViewType;
	public int buttonTabWidth;

	public TrendButtonBar(Activity act, View pView, int keyType,
			PageContext trendContext) {
		// The context is the application from AppManager, and the color field initializers, which
		// run right after this call, read it through getContext().
		super(AppManager.getApplication());
		this.parentView = pView;
		this.trendPageContext = trendContext;
		this.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		padding = appContext.dpToPx(5);
		// Example: if fontSizeB converts to 30px and padding is 10px, this gives 50, and the next
		// line makes it 150.
		buttonTabWidth = (appContext.dpToPx(appContext.fontSizeB)) + padding * 2;
		buttonTabWidth *= 3;
		// Only a positive parameter value overrides currViewType; 0 or a negative result leaves it
		// at its default of 0.
		int menuId = AppUtil2.toInt(AppUtil2.getParam("PARAM_HQMENUACTION", true));
		if (menuId > 0) {
			currViewType = menuId;
		}
	}



	/**
	 * Returns the same field as getPageType.
	 */
	public int getCurrViewType() {
		return this.currViewType;
	}

	/**
	 * 获取当前页面类型
	 * 
	 * @return
	 */
	public int getPageType() {
		return currViewType;
	}

	/**
	 * 切换按钮，切换走势类型
	 * 
	 * @param sp
	 *            操作包
	 */
	public void switchTab(RequestPacket sp) {
		// contentView is taken out before the type changes and re-added after onPageChanged, so an
		// override can swap the field in between.
		removeView(contentView);
		currViewType = sp.pageType;
		// Tabs carry Integer tags from buildTabs, so findViewWithTag matches by value and the
		// number passed on equals currViewType. If no tab has that tag, the lookup returns null
		// and a NullPointerException is thrown before addView runs.
		onPageChanged(AppUtil2.toInt(((TextView)tabLayout.findViewWithTag(currViewType)).getTag().toString()));
		addView(contentView);
	}

	/**
	 * 当切换按钮
	 * 
	 * @param pageType
	 *            切换按钮类型
	 */
	public void onPageChanged(int pageType) {
	}

	/**
	 * 走势按钮点击事件。
	 * 
	 * @param v
	 *            点击按钮
	 */
	public void onTabClick(View v) {
		try {
			// The tab's tag is the view type that buildTabs set on it.
			int viewType = AppUtil2.toInt(v.getTag().toString());
			if (tabLayout != null) {
				// Slot of the type shown before this click, used as the indicator's animation
				// start; it defaults to the last slot when no btnArr row matches.
				int nFirstX = btnArr.length - 1;
				for (int i = 0; i < btnArr.length; i++) {
					if (AppUtil2.toInt(btnArr[i][1]) == currViewType) {
						nFirstX = i;
						break;
					}
				}
				// Child 0 of tabLayout is the tab row when tabLayout is the layout that buildTabs
				// filled.
				LinearLayout ly = (LinearLayout) tabLayout.getChildAt(0);
				for (int i = 0; i < ly.getChildCount(); i++) {
					View child = ly.getChildAt(i);
					if (child != null && child != null) {
						// The tab whose tag equals the clicked type is highlighted and enlarged by
						// 2, and every other tab is reset, so repeated clicks leave exactly one
						// tab highlighted.
						if (AppUtil2.toInt(child.getTag().toString()) != viewType) {
							((TextView) child).setTextColor(normalColor);
							((TextView) child).setTextSize(appContext.fontSizeA);
						} else {
							((TextView) child).setTextColor(selectedColor);
							((TextView) child)
									.setTextSize(appContext.fontSizeA + 2);
							selectedIndex = i;
						}
					}
				}
				// The id is the row index that buildTabs assigned, used as the animation's target
				// slot.
				int tabIndex = v.getId();// 点击的索引
				if (indicator != null && tabIndex >= 0) {
					// Example: with a 400px tab area, 4 rows, the current type in row 1 and
					// clicked id 3, the indicator moves from 100px to 300px. Multiplying before
					// dividing avoids truncating the per-slot width first.
					Animation anim = new TranslateAnimation(tabAreaContext
							.width()
							* nFirstX / btnArr.length, tabAreaContext.width()
							* tabIndex / btnArr.length, 0, 0);
					// fillAfter keeps the indicator at its end offset after the 100ms run instead
					// of snapping back to its layout position.
					anim.setFillAfter(true);
					anim.setDuration(100);
					indicator.startAnimation(anim);
				}
			} else {
				// Without a tab row, clicking the current type does nothing; with a row, the same
				// click still restyles the tabs and calls switchTab.
				if (currViewType == viewType) {
					return;
				}
			}
			RequestPacket sp = new RequestPacket(viewType, 0, null);
			switchTab(sp);
		} catch (Exception e) {
			// Any exception, such as from a tab without a tag or a null tabAreaContext, is
			// printed, and the rest of the switch does not run.
			e.printStackTrace();
		}
	}


	/**
	 * 按类型分组，创建VIew_Tab
	 * 
	 * @param btn
	 *            走势按钮数据源
	 * @param parentView
	 *            上层布局区
	 */
	public void buildTabs(String[][] btn, LinearLayout parentView, int menuTag) {
		// Null or empty input, or a null parent, leaves the parent unchanged.
		if (btn == null || btn.length <= 0 || parentView == null) {
			return;
		}
		parentView.setOrientation(LinearLayout.VERTICAL);
		parentView.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_btnbarbgcolor"));
		// Clearing first lets repeated calls rebuild the bar instead of stacking extra rows.
		parentView.removeAllViews();
		int pd = appContext.dpToPx(1);
		LinearLayout ly = new LinearLayout(getContext());
		// The row is 2*pd narrower and 4*pd shorter than tabAreaContext, with pd margins on the
		// left, top and right.
		LinearLayout.LayoutParams lpTxt = new LinearLayout.LayoutParams(
				tabAreaContext.width() - pd * 2,
				tabAreaContext.height() - pd * 4);
		lpTxt.setMargins(pd, pd, pd, 0);
		ly.setLayoutParams(lpTxt);
		ly.setOrientation(LinearLayout.HORIZONTAL);
		ly.setBackgroundColor(AppUtil2.SECONDARY_COLOR);

		for (int i = 0; i < btn.length; i++) {
			String[] item = btn[i];
			// Rows with fewer than two entries are skipped, but btn.length still divides the width
			// and ids keep the original row index.
			if (item == null || item.length < 2) {
				continue;
			}
			int viewType = AppUtil2.toInt(item[1]);
			int btnWidth = tabAreaContext.width() / btn.length;
			// The last tab gives up 2*pd so the slots fit the narrowed row: a 400px area with 4
			// rows and pd 2 gives widths of 100, 100, 100 and 96, totalling 396.
			if (btn.length - 1 == i) {
				btnWidth = btnWidth - pd * 2;
			}
			LinearLayout.LayoutParams lpTxt_btn = new LinearLayout.LayoutParams(
					btnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			lpTxt_btn.setMargins(0, 0, 0, 0);
			lpTxt_btn.weight = 1;
			lpTxt_btn.gravity = Gravity.CENTER;
			TextView txtBtn = new TextView(getContext());
			txtBtn.setLayoutParams(lpTxt_btn);
			txtBtn.setText(item[0]);
			txtBtn.setTextSize(appContext.fontSizeA);
			txtBtn.setGravity(Gravity.CENTER);
			// Integer tag that switchTab searches for and onTabClick compares against.
			txtBtn.setTag(viewType);
			// Row index, read back by onTabClick as the indicator's target slot.
			txtBtn.setId(i);
			txtBtn.setSingleLine();
			txtBtn.setEllipsize(null);
			txtBtn.setOnClickListener(tabClickListener);
			txtBtn.setBackgroundColor(buttonBgColor);
			// The first tab starts highlighted whatever currViewType is.
			if (i == 0) {
				txtBtn.setTextColor(selectedColor);
				txtBtn.setTextSize(appContext.fontSizeA + 2);
			} else {
				txtBtn.setTextColor(normalColor);
				txtBtn.setTextSize(appContext.fontSizeA);
			}
			ly.addView(txtBtn);
		}

		parentView.addView(ly);

		LinearLayout lyIndicator = new LinearLayout(getContext());
		LinearLayout.LayoutParams lpIndicator = new LinearLayout.LayoutParams(
				tabAreaContext.width() - pd * 2, 2 * pd);
		lpIndicator.setMargins(pd, 0, pd, pd);
		lyIndicator.setLayoutParams(lpIndicator);
		lyIndicator.setBackgroundColor(AppUtil2.SECONDARY_COLOR);
		indicator = new ImageView(getContext());

		// 指示器居中于每个按钮之下
		LinearLayout.LayoutParams lpIndicatorBtn = new LinearLayout.LayoutParams(
				tabAreaContext.width() / tabCount, LinearLayout.LayoutParams.MATCH_PARENT);
		// Centers the indicator under the first slot: a 400px area with 4 rows and tabCount 8
		// gives a 100px slot, a 50px indicator and 25px margins. The margin turns negative when
		// there are more rows than tabCount.
		int indicatorPadding = (tabAreaContext.width() / btn.length - tabAreaContext
				.width() / tabCount) / 2;
		lpIndicatorBtn.setMargins(indicatorPadding, 0, indicatorPadding, 0);
		indicator.setLayoutParams(lpIndicatorBtn);
		indicator.setBackgroundColor(selectedColor);

		lyIndicator.addView(indicator);
		parentView.addView(lyIndicator);
	}

	/**
	 * 配置的风格编号是否在 1000 到 1099 之间
	 */
	public boolean isHqStyleCode() {
		return AppManager.brokerConfig.styleCode >= 1000
				&& AppManager.brokerConfig.styleCode < 1100;
	}

	/**
	 * 当前证券类型的市场判断
	 */
	public boolean isMarketU() {
		// These checks read the static PageView.stockType, not a value stored in this bar.
		return appContext.isMarketCodeG(PageView.stockType);
	}

	/**
	 * 当前证券类型的市场判断
	 */
	public boolean isMarketX() {
		return appContext.isMarketCodeJ(PageView.stockType);
	}

	/**
	 * 当前证券类型的市场判断
	 */
	public boolean isMarketP() {
		return appContext.isMarketCodeB(PageView.stockType)
				|| appContext.isMarketCodeK(PageView.stockType);
	}

	/**
	 * 指定证券类型是否属于其中任一市场
	 * 
	 * @param stockType
	 *            股票类型
	 */
	public boolean isMarketGroup(int stockType) {
		return appContext.isMarketCodeB(stockType)
				|| appContext.isMarketCodeG(stockType)
				|| appContext.isMarketCodeJ(stockType);
	}

	/**
	 * 设置 选中状态
	 * 
	 * @param view
	 */
	void setBtnSelect(TextView view) {
		// In touch mode, requestFocus succeeds only on views that are focusable in touch mode, so
		// the flag is set first.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	/**
	 * 设置 非选中状态
	 * 
	 * @param view
	 */
	void setBtnUnSelect(TextView view) {
		// Only clears the flag; focus the view already holds is not cleared here.
		view.setFocusableInTouchMode(false);
	}

	/**
	 * 处理Url
	 */
	public String resolveUrl(String url) {
		// A mapped url is looked up only when url is non-empty, and it is used only if the result
		// is non-empty.
		if (!AppUtil2.isEmpty(url)) {
			String tempUrl = AppManager.baseContext().getValue(
					url, 1);
			if (!AppUtil2.isEmpty(tempUrl)) {
				url = tempUrl;
			}
		}
		// The loopback prefix is replaced by the base URL and the rest is kept, so a path such as
		// /a/b.html ends up appended to the base URL.
		if (url != null
				&& url.startsWith("http://127.0.0.1:8888")) {
			url = FileActionListener.getBaseUrl()
					+ url.substring(
							"http://127.0.0.1:8888".length(),
							url.length());
		} else if (url != null && !url.startsWith("http://")
				&& !url.startsWith("file://")) {
			if (!url.startsWith("/")) {
				url = '/' + url;
			}
			url = FileActionListener.getBaseUrl() + url;
		}
		return url;
	}

	/**
	 * 按钮解析
	 */
	public TextView createTab(String caption, int width, int leftMargin) {
		TextView tab = new TextView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
				appContext
						.dpToPx(appContext.lineHeight));
		// leftMargin is given in dp, and the height follows lineHeight in dp.
		lp.setMargins(appContext.dpToPx(leftMargin), 0, 0, 0);
		tab.setLayoutParams(lp);
		tab.setTextColor(AppUtil2.DEFAULT_COLOR);
		tab.setGravity(Gravity.CENTER);
		tab.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_tradebtnbg"));
		tab.setTextSize(appContext.fontSizeA);

		// Style 0 overrides the default text color set above.
		if (AppManager.brokerConfig.isStyle(0)) {
			tab.setTextColor(AppUtil2.SECONDARY_COLOR);
		}

		tab.setText(caption);
		return tab;
	}

	/**
	 * 初始化TztWebView加载中UI
	 */
	public void setTztWebViewClientUrlDealListener(TztWebView web) {
		// A null web view is ignored, and the listener keeps a reference to this bar.
		if (web != null) {
			web.setTztWebViewClientUrlDealListener(new UrlDealListener(this));
		}
	}

	/**
	 * 初始化TztWebView加载中UI
	 */
	public void setTztWebViewProgressListener(TztWebView web) {
		if (web != null) {
			web.setTztWebViewProgressListener(new ProgressListener(this, web));
		}
	}

	/**
	 * 更新高度
	 */
	public void updateWebHeight(TztWebView web) {
		// The rendered height in pixels is content height times scale; for example, 800 at scale
		// 1.5 gives 1200.
		int img_height = (int) (web.getCurWebView().getContentHeight() * web
				.getCurWebView().getScale());
		// When the content is shorter than the trend page, two HeightCheckTasks are posted at
		// 500ms and 1500ms instead of setting the offset now. Otherwise the offset is the height
		// plus twice AppManager's content width, e.g. 1200 + 2*720 = 2640.
		if (img_height < trendPageContext.height()) {
			postDelayed(new HeightCheckTask(this, web), 500);
			postDelayed(new HeightCheckTask(this, web), 1500);
		} else {
			trendPage.setVipNewsOffset(img_height
					+ AppManager.getContentWidth() * 2);
		}

	}

	void updateWebHeightNow(TztWebView web) {
		// Same computation without the page-height threshold; any exception, including one from a
		// null trendPage, is swallowed and the offset is left as it was.
		try{
			int img_height = (int) (web.getCurWebView().getContentHeight() * web
					.getCurWebView().getScale());
			trendPage.setVipNewsOffset(img_height
					+ AppManager.getContentWidth() * 2);
		}catch (Exception e){

		}
	}
}

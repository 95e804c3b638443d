/*
 * Builds a tabbed container page. parseConfig reads a "|"-separated definition for this page
 * number: tab position, height, title flag, backgrounds, text colours, then title,key pairs.
 * onInit builds a button bar and a scrolling content area and creates the page for the selected
 * tab. TabClickListener swaps pages on tap and caches each built page in viewCache, keyed by tab
 * key. With no tab entries, the page for this panel's own number is embedded directly. createReq
 * and setTitle pass through to the current page.
 */
package com.zalravel.android.simple.layout.trade2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;

/*
 * 简介:tab容器panel
 * 
 */
public class TabPanel extends BasePageLayout {

	/**
	 * Tab bar height in pixels. It stays 0 when the config has fewer than two fields.
	 */
	private int tabHeight = 0;
	/**
	 * A value of 0 puts the tab bar above the content and 1 puts it below. onInit adds neither bar
	 * nor content for any other value.
	 */
	private int tabPosition = 0;
	/**
	 * When false, setTitle uses the base title instead of the current page's title.
	 */
	private boolean showTitle = true;
	/**
	 * Background drawables for unselected and selected tabs, plus a divider between bar and
	 * content. Any of them left null keeps the default look.
	 */
	private Drawable unselectedDrawable;
	private Drawable selectedDrawable;
	private Drawable sideDrawable;

	/**
	 * RGB triples parsed from six hex digits. For example, "FF8000" gives {255,128,0}.
	 */
	private int[] unselectedTextColor;
	private int[] selectedTextColor;

	private LinearLayout tabBar;

	/**
	 * Parallel lists: tabKeys[i] is the page number string for the tab titled tabTitles[i], and it
	 * also serves as that button's tag.
	 */
	private LinkedList<String> tabKeys = new LinkedList<String>();
	private LinkedList<String> tabTitles = new LinkedList<String>();

	/**
	 * Page number of the selected tab, not its position in the bar. It is also the viewCache key.
	 */
	int selectedIndex = 0;
	LinearLayout contentContainer;

	View currentView;

	/**
	 * Size handed to every created page: the body size minus the tab bar height when tabs exist.
	 */
	PageContext contentRect;

	/**
	 * Pages already built, keyed by tab page number, so going back to a tab reuses its view and
	 * state.
	 */
	@SuppressLint("UseSparseArrays")
	Map<Integer, View> viewCache = new HashMap<Integer, View>();

	public TabPanel(Activity context, View view, int nPageNo, PageContext data) {
		super(context, view, data, nPageNo, false);
		pageParams.pageNo = nPageNo;

		// For phoneIdentifier 1602, the body rect is recomputed without a tool bar before the
		// layout is built.
		if (AppManager.brokerConfig.phoneIdentifier == 1602) {

			m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
		}

		// setTitle runs here before onInit, while currentView is still null, so the base title is
		// set first.
		setTitle();
		onInit();
	}

	@Override
	public void onInit() {
		super.onInit();
		// All children are cleared so that running onInit again rebuilds the panel instead of
		// stacking duplicate views.
		this.removeAllViews();

		parseConfig(this.getTabViewSysData());

		// Sized after parseConfig runs; the tab bar height is taken off only when tabs are built.
		contentRect = new PageContext(0, 0, GetBodyWidth(),
				GetBodyHeight() - (tabKeys.size() > 0 ? this.tabHeight : 0));

		if (tabKeys != null && tabKeys.size() > 0) {
			tabBar = new LinearLayout(this.getContext());
			tabBar.setOrientation(LinearLayout.HORIZONTAL);
			tabBar.setLayoutParams(new LinearLayout.LayoutParams(
					GetBodyWidth(), tabHeight));

			for (int i = 0; i < tabKeys.size(); i++) {
				// The first key becomes the selection unless a later key equals this page's
				// number, which then wins. For example, keys "101" and "102" with page 102 select
				// 102, but with page 999 they select 101.
				if (tabKeys.get(i).equals("" + pageParams.pageNo)) {
					selectedIndex = pageParams.pageNo;
				} else if (selectedIndex == 0) {
					selectedIndex = AppUtil2.toInt(tabKeys.get(i));
				}

				// Weight 1 splits the bar width evenly across tabs.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				lp.weight = 1;
				Button btn = new Button(tabBar.getContext());
				btn.setLayoutParams(lp);
				btn.setGravity(Gravity.CENTER);
				btn.setTextSize(record.fontSizeA);
				btn.setTag(tabKeys.get(i));
				btn.setOnClickListener(tabClickListener);

				if (tabTitles.get(i) != null && tabTitles.get(i).length() > 0)
					btn.setText(tabTitles.get(i));
				tabBar.addView(btn);
			}

			// The highlight is applied after all buttons exist, because selectTab walks the bar's
			// children.
			this.selectTab("" + selectedIndex);

			// A 1dp divider, added only when sideDrawable is set.
			ImageView splitHr = new ImageView(this.getContext());
			splitHr.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
					record.dpToPx(1)));
			if (this.sideDrawable != null)
				splitHr.setBackgroundDrawable(this.sideDrawable);

			ScrollView contentBar = new ScrollView(this.getContext());
			contentBar.setHorizontalScrollBarEnabled(false);
			contentBar.setVerticalScrollBarEnabled(false);
			contentBar.setLayoutParams(new LinearLayout.LayoutParams(
					contentRect.width(), contentRect.height()));

			contentContainer = new LinearLayout(contentBar.getContext());
			contentContainer.setOrientation(LinearLayout.VERTICAL);

			contentBar.addView(contentContainer);

			// Only the selected tab's page is built now; TabClickListener builds the other pages
			// on their first tap.
			this.currentView = record
					.getPageFromView(m_pView).pageFactory.createPage(
							AppManager.activity,
							record.getPageFromView(m_pView),
							this.selectedIndex, contentRect, true, false);
			
			this.viewCache.put(this.selectedIndex, currentView);

			contentContainer.addView(this.currentView);

			// The order of addView calls sets whether the bar sits above or below the content.
			if (this.tabPosition == 0) {
				this.addView(tabBar);

				if (this.sideDrawable != null)
					this.addView(splitHr);

				this.addView(contentBar);
			} else if (this.tabPosition == 1) {
				this.addView(contentBar);

				if (this.sideDrawable != null)
					this.addView(splitHr);

				this.addView(tabBar);
			}
		} else {
			// With no tabs, the page for this panel's own number is built at full body size and
			// added without a scroll wrapper.
			this.currentView = record
					.getPageFromView(m_pView).pageFactory.createPage(
							AppManager.activity,
							record.getPageFromView(m_pView),
							pageParams.pageNo, contentRect, true, false);
			this.addView(this.currentView);
		}
	}

	@Override
	public void createReq(boolean isActivePage) {
		super.createReq(isActivePage);

		// The base request runs first, and then the same request is forwarded to the shown page if
		// it is a BasePage.
		if (this.currentView != null && this.currentView instanceof BasePage) {
			((BasePage) this.currentView).createReq(isActivePage);
		}
	}

	@Override
	public void setTitle() {
		// The title comes from the current page: a BasePageLayout's pageParams.title or a
		// PageView's config.title. Any other view keeps the previous title, but updateTitle still
		// runs.
		if (this.currentView != null && this.showTitle) {
			if (this.currentView instanceof BasePageLayout)
				pageParams.title = ((BasePageLayout) this.currentView).pageParams.title;
			else if (this.currentView instanceof PageView) {
				pageParams.title = ((PageView) this.currentView).config.title;
			}

			updateTitle();
		} else
			super.setTitle();
	}

	public void updateTitle() {
		setTitle(pageParams.title, "", "");
	}

	/**
	 * One listener instance is shared by every tab button.
	 */
	private View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * Must run after onInit has built tabBar. The button whose tag matches sTabId gets the
	 * selected style, and the others get the unselected style. selectedIndex changes only when a
	 * button matches. A null or empty id changes nothing.
	 */
	final void selectTab(String sTabId) {
		if (sTabId != null && sTabId.length() > 0) {

			for (int i = 0; i < tabBar.getChildCount(); i++) {
				View v = tabBar.getChildAt(i);

				if (v.getTag().toString().equals(sTabId)) {
					this.setViewBackground(v, this.selectedDrawable);

					if (this.selectedTextColor != null
							&& selectedTextColor.length >= 0)
						((Button) v).setTextColor(Color.rgb(
								selectedTextColor[0], selectedTextColor[1],
								selectedTextColor[2]));

					selectedIndex = AppUtil2.toInt(sTabId);
				} else {
					this.setViewBackground(v, this.unselectedDrawable);
					if (this.unselectedTextColor != null
							&& unselectedTextColor.length >= 0)
						((Button) v).setTextColor(Color.rgb(
								unselectedTextColor[0], unselectedTextColor[1],
								unselectedTextColor[2]));
				}
			}

		}
	}

	/**
	 * The raw value is first resolved through baseContext().getValue. Fields are read by position.
	 * For example, "0|40|1|off,on,line|#666666,#FF0000|Buy,101|Sell,102" puts a 40dp bar on top,
	 * shows titles and defines two tabs. Missing trailing fields keep their defaults.
	 */
	public void parseConfig(String sTabConfig) {
		if (sTabConfig != null && sTabConfig.length() > 0) {
			sTabConfig = AppManager.baseContext().getValue(sTabConfig,
					2);
			String[] pArray = AppUtil2.split(sTabConfig, "|");

			if (pArray != null && pArray.length > 0) {

				if (pArray.length >= 1) {
					tabPosition = AppUtil2.toInt(pArray[0]);
					// A negative position is clamped to 0, which puts the bar on top.
					if (tabPosition < 0)
						tabPosition = 0;
				}

				if (pArray.length >= 2) {
					tabHeight = AppUtil2.toInt(pArray[1]);
					// A negative height falls back to 40dp. Any other value is read as dp and
					// converted to pixels.
					if (tabHeight < 0)
						tabHeight = record.dpToPx(40);
					else
						tabHeight = record.dpToPx(tabHeight);
				}

				if (pArray.length >= 3) {
					// Only "1" shows titles; any other third field hides them.
					if (pArray[2].equals("0")) {
						this.showTitle = false;
					} else if (pArray[2].equals("1")) {
						this.showTitle = true;
					} else {
						this.showTitle = false;
					}
				}

				if (pArray.length >= 4) {
					String sBg = pArray[3];
					if (sBg != null && sBg.length() > 0) {
						String[] pBg = AppUtil2.split(sBg, ",");

						if (pBg != null) {
							if (pBg.length >= 1) {
								// Each name is turned into a resource id with getDrawableId and
								// loaded from resources.
								unselectedDrawable = this.getResources()
										.getDrawable(
												com.zalravel.android.simple.app.AppUtil2
														.getDrawableId(getContext(),
																pBg[0]));
							}

							if (pBg.length >= 2) {
								selectedDrawable = this.getResources()
										.getDrawable(
												com.zalravel.android.simple.app.AppUtil2
														.getDrawableId(getContext(),
																pBg[1]));
							}

							if (pBg.length >= 3) {
								this.sideDrawable = this.getResources()
										.getDrawable(
												com.zalravel.android.simple.app.AppUtil2
														.getDrawableId(getContext(),
																pBg[2]));
							}
						}
					}
				}

				if (pArray.length >= 5) {
					String sColorBg = pArray[4];
					if (sColorBg != null && sColorBg.length() > 0) {

						// The "#" is stripped. Each colour then needs at least six hex digits, or
						// substring throws.
						sColorBg = sColorBg.replace("#", "");
						String[] pBg = AppUtil2.split(sColorBg, ",");

						if (pBg != null) {
							if (pBg.length >= 1) {
								unselectedTextColor = new int[3];

								unselectedTextColor[0] = Integer.valueOf(
										pBg[0].substring(0, 2), 16);
								unselectedTextColor[1] = Integer.valueOf(
										pBg[0].substring(2, 4), 16);
								unselectedTextColor[2] = Integer.valueOf(
										pBg[0].substring(4, 6), 16);

							}

							if (pBg.length >= 2) {
								selectedTextColor = new int[3];

								selectedTextColor[0] = Integer.valueOf(
										pBg[1].substring(0, 2), 16);
								selectedTextColor[1] = Integer.valueOf(
										pBg[1].substring(2, 4), 16);
								selectedTextColor[2] = Integer.valueOf(
										pBg[1].substring(4, 6), 16);
							}
						}
					}
				}

				if (pArray.length >= 6) {
					// Clearing both lists first makes a new parse replace the tabs. Entries start
					// at field 5, and an entry with fewer than two comma parts is skipped.
					this.tabKeys.clear();
					this.tabTitles.clear();
					for (int i = 5; i < pArray.length; i++) {
						String sViewTabs = pArray[i];

						if (sViewTabs != null && sViewTabs.length() > 0) {
							String[] pViewTabs = AppUtil2.split(sViewTabs, ",");

							if (pViewTabs != null && pViewTabs.length >= 2) {
								this.tabTitles.add(pViewTabs[0]);
								this.tabKeys.add(pViewTabs[1]);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns "" when the broker has no tab config, which parseConfig treats as a panel without
	 * tabs.
	 */
	private String getTabViewSysData() {
		String tabConfig = "";

		if (AppManager.brokerConfig.getTabConfig() != null) {
			tabConfig = AppManager.brokerConfig.getTabConfig().getTabData(
					pageParams.pageNo);

		}

		return tabConfig;
	}

	/**
	 * A null drawable leaves the view's current background untouched.
	 */
	private void setViewBackground(View view, Drawable sysDrawable) {
		if (view != null && sysDrawable != null) {
			view.setBackgroundDrawable(sysDrawable);
		}
	}
}

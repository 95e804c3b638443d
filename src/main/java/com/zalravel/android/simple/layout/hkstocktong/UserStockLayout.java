/*
 * Builds a user-stock screen from a hidden manage bar, a tab bar filled from a menu table, and a
 * content area that is swapped on each tab change. The constructor sets the page type, then calls
 * initMenuId, initSubViews and onInit in that order, so a subclass can set menuId before the tabs
 * load. A tab tag that parses to a positive number opens a native page. Any other tag is a menu
 * key whose URL is loaded into a web view, with the user's stock list filled in.
 * CancelRefreshTimer and createBackReq pass to the current content page before reaching the base
 * class.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.userstock.UserStockPage;
import com.zalravel.android.simple.page2.PageLifecycle;
import com.zalravel.android.simple.tool.f.TipOverlayView;
import com.zalravel.android.simple.tool.web.TztWebView;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

public class UserStockLayout extends BasePageLayout {

	/**
	 * The view shown below the tab bar. showContent removes it before replacing it, and the
	 * visibility listener resizes it.
	 */
	protected View contentView;
	protected int tabColor = AppUtil2.getColor(getContext(),"tzt_htscstyle_reportuserstocktable_tab_color");
	protected int tabSelectedColor = AppUtil2.getColor(getContext(),"tzt_htscstyle_reportuserstocktable_tabselect_color");
	protected int tabBgColor = AppUtil2.getColor(getContext(),"tzt_htscstyle_reportuserstocktable_tab_bgcolor");
	protected int tabSelectedBgColor = AppUtil2.getColor(getContext(),"tzt_htscstyle_reportuserstocktable_tabselect_bgcolor");
	public LinearLayout tabLayout;
	/**
	 * Subtracted from the body width when sizing tabLayout; nothing in this class assigns it after
	 * zero.
	 */
	private int widthOffset = 0;
	LinearLayout manageBar;
	/**
	 * True while content has been grown by two line heights because the manage bar is hidden; the
	 * visibility listener flips it so each resize happens once per state.
	 */
	boolean contentResized = false;
	/**
	 * Height given to the tab host in onInit, less the triangle row, and subtracted from the body
	 * rect height when sizing content pages.
	 */
	private int bodyHeight = AppManager.getContentWidth();
	/**
	 * Menu key whose value at index 8 holds the tab table; initMenuId sets it before onInit reads
	 * it.
	 */
	protected String menuId = "";
	private PageLifecycle refreshListener = new UserStockVisibilityListener(this);

	public UserStockLayout(Activity activity, View pView, int id,
			PageContext kf) {
		super(activity, pView, kf, id, false);
	
		pageParams.pageType = id;
		// Order matters: menuId must be set before onInit builds the tab bar through createTabBar
		// and loadTabs.
		initMenuId();
		initSubViews();
		onInit();
	}
	
	public void initSubViews() {}
	
	public void initMenuId() { menuId = "tzthqtableparentmenuuserstock";};

	@Override
	public void onInit() {
		// onInit rebuilds from scratch, so a second call replaces the manage bar, tab bar and
		// content rather than adding to them.
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		addManageBar(this);
		
		// Height of the triangle indicator image. It stays 0 when the drawable is missing or
		// option 0 is off; otherwise it shrinks the host and adds an indicator row of that height.
		int hqltSjHeight = 0;
		int hqltSjId = AppUtil2.getDrawableId(getContext(),"tzt_hangqingsanjiao");
		if( hqltSjId> 0&&AppManager.brokerConfig.isOptionEnabled(0)){
			Drawable hqltSjDrawable = this.getResources().getDrawable(hqltSjId);
			hqltSjHeight = hqltSjDrawable.getIntrinsicHeight();
		}
		LinearLayout hostLayout = new LinearLayout(this.getContext());
		LinearLayout.LayoutParams hostLayoutPm = new LinearLayout.LayoutParams(GetBodyWidth(), bodyHeight-hqltSjHeight);
		hostLayout.setLayoutParams(hostLayoutPm);
		hostLayout.setBackgroundColor(this.tabBgColor);
		hostLayout.setOrientation(LinearLayout.VERTICAL);
		hostLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		hostLayout.addView(this.createTabBar(hostLayout));
		
		if(hqltSjHeight > 0){
			LinearLayout  lt = new LinearLayout(this.getContext());
			LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(GetBodyWidth(), hqltSjHeight);
			lt.setLayoutParams(pm);
			lt.setBackgroundColor(AppUtil2.triangleBarColor);
			lt.setGravity(Gravity.LEFT);
			// The indicator is one tab wide: the body width divided by the tab count, with max
			// guarding against division by zero when no tabs loaded. For example, a width of 720
			// with 4 tabs gives 180.
			int hqltWidth = GetBodyWidth()/Math.max(1, this.tabLayout.getChildCount());
			TextView textView = new TextView(hostLayout.getContext());
			LinearLayout.LayoutParams textPm = new LinearLayout.LayoutParams(hqltWidth, hqltSjHeight);
			textView.setLayoutParams(textPm);
			int _hqltSjId = AppUtil2.getDrawableId(getContext(),"tzt_hangqingsanjiao");
			textView.setBackgroundResource(_hqltSjId);
			lt.addView(textView);
			hostLayout.addView(lt);
		}
		
		this.addView(hostLayout);
		// The initial selection marks child 0 as selected and opens its content through
		// onTabChanged, so content exists as soon as onInit returns.
		for (int i = 0; i < this.tabLayout.getChildCount(); i++) {
			if (this.tabLayout.getChildAt(i) instanceof TextView) {
				TextView tempTextView = (TextView) this.tabLayout.getChildAt(i);
				if (tempTextView != null && i != 0) {
					tempTextView.setTextColor(this.tabColor);
					tempTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
					tempTextView.setBackgroundColor(this.tabBgColor);
				} else if (tempTextView != null && i == 0) {
					tempTextView.setTextColor(this.tabSelectedColor);
					tempTextView.setBackgroundColor(this.tabSelectedBgColor);
					this.onTabChanged(0, tempTextView.getTag().toString());
				}
			}
		}
		// Shows a tip overlay, keyed by page type, on the page that holds this view.
		TipOverlayView tipOverView = new TipOverlayView(getContext(),
				AppManager.activity);
		tipOverView.setViewGroupBase(record.getPageFromView(m_pView));
		tipOverView.show(pageParams.pageType);
	}

	/**
	 * Applies the same recolouring as onInit for any index. onTabChanged runs only for the
	 * matching child, so an index past the end changes colours but opens nothing.
	 */
	protected void selectTab(int index) {
		for (int i = 0; i < this.tabLayout.getChildCount(); i++) {
			if (this.tabLayout.getChildAt(i) instanceof TextView) {
				TextView tempTextView = (TextView) this.tabLayout.getChildAt(i);
				if (tempTextView != null && index != i) {
					tempTextView.setTextColor(this.tabColor);
					tempTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
					tempTextView.setBackgroundColor(this.tabBgColor);
				} else if (tempTextView != null) {
					tempTextView.setTextColor(this.tabSelectedColor);
					tempTextView.setBackgroundColor(this.tabSelectedBgColor);
					this.onTabChanged(0, tempTextView.getTag().toString());
				}
			}
		}
	}

	/**
	 * Assigns tabLayout and fills it through loadTabs; every later method that reads tabLayout
	 * relies on this having run first.
	 */
	protected View createTabBar(View superView) {
		tabLayout = new LinearLayout(superView.getContext());
		LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(
				GetBodyWidth() - this.widthOffset, LayoutParams.MATCH_PARENT);
		pm.weight = 1;
		tabLayout.setLayoutParams(pm);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		tabLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tabLayout.setBackgroundColor(this.tabBgColor);
		this.loadTabs(menuId);
		return tabLayout;
	}

	protected void loadTabs(String menuID) {
		// Each table row is a tab name followed by a page id or menu key. If the table is empty or
		// cannot be parsed, the bar keeps no tabs.
		String tabData = AppManager.getInstance().getMenuValue(menuID, 8);
		String[][] tabArr = AppUtil2.parseTable(tabData);
		if (tabArr != null && tabArr.length > 0) {
			tabLayout.removeAllViews();
			// Tabs share the body width equally; for example, a width of 720 with 3 rows gives 240
			// each. Weight 1 also lets them stretch.
			int w = GetBodyWidth() / tabArr.length;
			for (int i = 0; i < tabArr.length; i++) {
				TextView textView = new TextView(tabLayout.getContext());
				LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(
						w, LayoutParams.MATCH_PARENT);
				pm.leftMargin = record.dpToPx(0);
				pm.rightMargin = record.dpToPx(0);
				pm.weight = 1;
				textView.setLayoutParams(pm);
				textView.setGravity(Gravity.CENTER);
				String tabName = tabArr[i][0];
				// Rows with an empty name are never added to the bar, though they still get a
				// click listener below.
				if (tabName != null && tabName.length() > 0) {
					textView.setText(tabName);
					textView.setTextColor(this.tabColor);
					textView.setTextSize(record.textSize);
					if (tabArr[i].length >= 2)
						textView.setTag(tabArr[i][1]);
					else
						textView.setTag("");
					tabLayout.addView(textView);
					// A row with no second column gets an empty tag and page id 0.
					int pageId = tabArr[i].length >= 2 ? AppUtil2.toInt(tabArr[i][1]) : 0;
					if (pageId == 1518)
						textView.setText(buildTabLabel(tabName));
				}
				textView.setOnClickListener(new TabClickListener3(this));
			}
		}
	}

	/**
	 * Prefixes the label with three placeholder characters and covers them with one ImageSpan. The
	 * span shows the drawable at half its intrinsic size, aligned to the baseline.
	 */
	public SpannableString buildTabLabel(String label) {
		Drawable drawable = this.getResources().getDrawable(
				AppUtil2.getDrawableId(AppManager.activity, "rb_editselfstock"));
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2,
				drawable.getIntrinsicHeight() / 2);
		SpannableString spannableTabLabel = new SpannableString("[+]" + label);
		ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		spannableTabLabel.setSpan(imageSpan, 0, "[+]".length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableTabLabel;
	}

	/**
	 * Shows the tab's content in the body rect with bodyHeight taken off its height. It always
	 * returns false, and tabIndex is not used.
	 */
	protected boolean onTabChanged(int tabIndex, String menuID) {
		this.showContent(menuID, new PageContext(m_pBodyRect.x, m_pBodyRect.y,
				m_pBodyRect.width, m_pBodyRect.height - bodyHeight));

		return false;
	}

	/**
	 * Empty keys do nothing. The old content is removed first so that only one content view stays
	 * attached.
	 */
	protected void showContent(String menuID, PageContext kf) {
		if (menuID == null || menuID.length() <= 0)
			return;
		if (contentView != null)
			removeView(contentView);
		// A tag that parses to zero or below is treated as a menu key for a web page. Refresh
		// stops, the manage bar hides, and the URL from menu index 1 is formatted with
		// getUserStockList.
		int pageID = AppUtil2.toInt(menuID);
		if (pageID<=0) {
			CancelRefreshTimer();
			if(manageBar!=null)
				manageBar.setVisibility(View.GONE);
			String url = AppManager.getInstance().getMenuValue(menuID, 1);
			TztWebView currentView = new TztWebView(this.getContext());
			LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(
					kf.width(), kf.height());
			currentView.setLayoutParams(pm);
			currentView.setTztWebViewClientUrlDealListener(urlDealListener);
			if (url != null && url.length() > 0)
				currentView.loadUrl(String.format(url, this.getUserStockList()));
			contentView = currentView;
			contentView.setBackgroundColor(AppUtil2.webBgColor);
		} else {
			// When openPage assigns nothing (1518 with the separate-page option), contentView
			// still refers to the view removed above, and that view is added back below.
			openPage(pageID,kf);
			if (contentView != null)
				contentView.setBackgroundColor(AppUtil2.pageBgColor);
			// Native pages start their first request right away with createReq(false).
			if (contentView instanceof BasePage) {
				BasePage page = (BasePage) contentView;
				page.createReq(false);
			}
		}
		if (contentView != null) {
			addView(contentView);
		}
	}
	
	/**
	 * For page 1518 without the separate-page option, uses the broker's user stock view and falls
	 * back to UserStockPage when that view is null. Other ids come from the containing page's
	 * factory.
	 */
	public void openPage(int pageId,PageContext kf) {
		if (pageId == 1518){
			if(!AppManager.brokerConfig.userStockOptions.isSeparatePage()){
				contentView = AppManager.brokerConfig.createUserStockView(AppManager.activity,m_pView, pageId, kf, false,false);
				if(contentView==null)
					contentView = new UserStockPage(AppManager.activity,m_pView, pageId, kf);
				((BasePage) contentView).createReq(false);
			}
		}else{
			contentView = record.getPageFromView(m_pView).pageFactory.createPage(AppManager.activity,
					record.getPageFromView(m_pView), pageId, kf,
					true, false);
		}
	}
	
	/**
	 * Three image buttons tagged left, center and right share manageClickListener. The bar is two
	 * line heights tall and starts hidden; only the visibility listener shows it.
	 */
	public void addManageBar(LinearLayout parent){
		manageBar = new LinearLayout(parent.getContext());
		LinearLayout.LayoutParams linearPm = new LinearLayout.LayoutParams(GetBodyWidth(),record.getLineHeight()*2);
		manageBar.setLayoutParams(linearPm);
		manageBar.setBackgroundResource(AppUtil2.getDrawableId(getContext(),"tzt_manageruserstockbg"));
		LinearLayout.LayoutParams btnPm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		btnPm.weight = 1;
		btnPm.weight = record.dpToPx(5);
		btnPm.gravity = Gravity.CENTER;
		
		ImageView textSetting = new ImageView(manageBar.getContext());
		textSetting.setLayoutParams(btnPm);
		textSetting.setImageResource(AppUtil2.getDrawableId(getContext(),"tzt_manageruserstock_manager"));
		textSetting.setTag("left");
		textSetting.setOnClickListener(manageClickListener);
		
		ImageView textSync = new ImageView(manageBar.getContext());
		textSync.setLayoutParams(btnPm);
		textSync.setImageResource(AppUtil2.getDrawableId(getContext(),"tzt_manageruserstock_sync"));
		textSync.setTag("center");
		textSync.setOnClickListener(manageClickListener);
		
		ImageView textAddStock = new ImageView(manageBar.getContext());
		textAddStock.setLayoutParams(btnPm);
		textAddStock.setImageResource(AppUtil2.getDrawableId(getContext(),"tzt_manageruserstock_addstock"));
		textAddStock.setTag("right");
		textAddStock.setOnClickListener(manageClickListener);
		
		manageBar.addView(textSetting);
		manageBar.addView(textSync);
		manageBar.addView(textAddStock);
		
		parent.addView(manageBar);
		manageBar.setVisibility(View.GONE);
	}
	
	/**
	 * Both left and center open page 1518; right opens page 1107.
	 */
	private OnClickListener manageClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v!=null){
				String tagStr = v.getTag().toString();
				if(tagStr.equals("left")){
					ChangePage(1518, true);
				}else if(tagStr.equals("center")){
					ChangePage(1518, true);
				}else if(tagStr.equals("right")){
					ChangePage(1107, true);
				}
			}
		}
	};
	
	/**
	 * Joins code and type pairs from hqSellList, loading the list first if it is empty and
	 * skipping entries whose code is "--". For example, codes A with type 1 and B with type 2 give
	 * "A|1,B|2,", and the trailing comma is then cut. A list that is still empty yields an empty
	 * string.
	 */
	private String getUserStockList(){
		String code_type = "";// 661|200005,
		if (AppUtil2.isEmptyList(AppManager.hqSellList)) {
			record.loadSellList();
		}
		if (!AppUtil2.isEmptyList(AppManager.hqSellList)) {
			for (int k = 0; k < AppManager.hqSellList.size(); k++) {
				StockEntry entry = (StockEntry) AppManager.hqSellList
						.elementAt(k);
				if (entry != null) {
					if (entry.code.equals("--")) {
					} else {
						code_type += entry.code + "|" + entry.type + ",";
					}
				}
			}
			if (!AppUtil2.isEmpty(code_type)
					&& code_type.lastIndexOf(",") == code_type.length() - 1)
				code_type = code_type.substring(0, code_type.lastIndexOf(","));
		}
		return code_type;
	}
	
	/**
	 * Only page-type actions are handled: they go to the containing page's handleUrlAction and
	 * return true when that page exists. Every other callback returns false.
	 */
	private TztWebViewClientUrlDealListener urlDealListener = new TztWebViewClientUrlDealListener() {

		@Override
		public boolean OnReturenBack() {
			return false;
		}

		@Override
		public boolean OnLoadingUrl(String url, Map<String, String> key_values) {
			return false;
		}

		@Override
		public boolean OnFinishCurrentView() {
			return false;
		}

		@Override
		public boolean OnActionStock(String key, String stockCode) {
			return false;
		}

		@Override
		public boolean OnActionPageType(int pageId, String link,
				Map<String, String> key_values) {
			boolean result = false;
			if (record.getPageFromView(m_pView) != null) {
				record.getPageFromView(m_pView).handleUrlAction(UserStockLayout.this,pageId, link);
				result = true;
			}
			return result;
		}

		@Override
		public boolean OnActionCall(String phoneNumber,
				Map<String, String> key_values) {
			return false;
		}
	};
	
	/**
	 * Stops the content page's timer before the layout's own, so switching away does not leave the
	 * inner page refreshing.
	 */
	@Override
	public void CancelRefreshTimer() {
		if(contentView!=null&& contentView instanceof BasePage){
			BasePage page = (BasePage) contentView;
			page.CancelRefreshTimer();
		}
		super.CancelRefreshTimer();
	}
	
	/**
	 * Passes the back request to the content page first, then to the base class.
	 */
	@Override
	public void createBackReq(boolean isBack) {
		if(contentView!=null&& contentView instanceof BasePage){
			BasePage page = (BasePage) contentView;
			page.createBackReq(isBack);
		}
		super.createBackReq(isBack);
	}
}

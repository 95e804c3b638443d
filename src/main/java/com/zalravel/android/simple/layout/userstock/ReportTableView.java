/*
 * Builds a three-level report menu as a vertical layout: a header row with first-level tabs and an
 * arrow, a horizontally scrolling second-level tab strip with a KeyIndexLayout sub-table under it,
 * and a content area. Menu rows from record.loadCustomMenu() become ReportItem entries in items,
 * where a child's parentId equals its parent's id; first-level tabs come from a separate table and
 * are matched to items by id. Picking a first-level tab runs showSubTabs, which rebuilds the strip
 * from that tab's children and selects position 0, and picking a sub-tab runs showContent.
 * showContent either lists child items in a dropdown or creates a page through the view factory
 * inside contentLayout. The package-private fields (tabBar, subTabBar, currentView, expanded,
 * selectedItem, toggleButton, subTable) are shared with the click-listener classes, and refresh
 * timers and back requests are forwarded to currentView and subTable.
 */
package com.zalravel.android.simple.layout.userstock;

import android.app.Activity;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.hkstocktong.HkStockMenuPanel;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.f.TipOverlayView;

import java.util.LinkedList;

/**
 * 研报表格
 */
public class ReportTableView extends BasePageLayout{
	/**
	 * Tab colours, read from named colour resources in the constructor; the click listeners read
	 * these same fields when restyling tabs.
	 */
	int tabTextColor;
	int tabSelectedTextColor;
	int tabBgColor;
	int tabSelectedBgColor;
	/**
	 * Background of the header row; subLineBgColor below is the background of the sub-tab strip.
	 */
	private int lineBgColor;
	private int subLineBgColor;
	
	LinearLayout tabBar;			//一级 标签
	
	/**
	 * Header and sub-tab strip heights are both the content width minus 10 dp; showSubTabs
	 * subtracts them from the body bottom to size the content rectangles.
	 */
	private int headerHeight = AppManager.getContentWidth() - record.dpToPx(10);
	private int scrollHeight = AppManager.getContentWidth() - record.dpToPx(10);
	/**
	 * Sub-table height of 200 dp, also subtracted from the content page when the sub-table is
	 * shown and added back by ToggleClickListener when it is hidden.
	 */
	int subHeight = record.dpToPx(200);
	
	/**
	 * Room kept for the arrow: the tab bar is given the body width minus this value.
	 */
	private int arrowWidth = record.dpToPx(40);
	
	LinearLayout subTabBar;			//二级 标签条 容器
	HorizontalScrollView subTabScroll;		//二级 标签条 滚动容器
	
	/**
	 * Created together with subTabScroll on the first showSubTabs call and shown only for type
	 * "12" when AppManager.settings.mode is not 3500.
	 */
	KeyIndexLayout subTable;
	
	View currentView;		//三级 表格区
	RelativeLayout contentLayout;	//三级 表格容器
	/**
	 * Its text doubles as state: ToggleClickListener treats "▲" as sub-table shown and "▼" as
	 * hidden.
	 */
	TextView toggleButton;
	
	/**
	 * Parsed menu rows in file order; both the tab builders and showContent search it linearly.
	 */
	private LinkedList<ReportItem> items;
	/**
	 * Item whose page showContent last created; ToggleClickListener rebuilds the page from it.
	 */
	ReportItem selectedItem;
	
	private int subTabTextColor;
	
	/**
	 * Set by a sub-tab tap and cleared by first-level and arrow taps; while set, showContent keeps
	 * the shown table page and only changes its request.
	 */
	boolean expanded = false;
	
	/**
	 * Colours are read and items loaded before onInit, because onInit builds and styles the tabs
	 * from them.
	 */
	public ReportTableView(Activity activity, View pView, int pageId, PageContext rect){
		super(activity, pView, rect, pageId, false);
		
		tabTextColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tab_color");
		tabSelectedTextColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tabselect_color");
		tabBgColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tab_bgcolor");
		tabSelectedBgColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tabselect_bgcolor");
		lineBgColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tableline_bgcolor");
		subLineBgColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tablesubline_bgcolor");
		subTabTextColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_subtab_color");
		
		// onInit later passes this id to the tip overlay.
		pageParams.pageId = pageId;
		
		loadItems();
		
		onInit();
	}
	
	@Override
	public void onInit() {
		// removeAllViews lets onInit run again; views built earlier are re-added in the order
		// header, sub-tab strip, sub-table, content.
		this.removeAllViews();
		
		this.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout tabLayout = new LinearLayout(getContext());
		tabLayout.setLayoutParams(new LayoutParams(GetBodyWidth(), headerHeight));
		tabLayout.setBackgroundColor(lineBgColor);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		tabLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		ImageView arrow = new ImageView(tabLayout.getContext());
		arrow.setLayoutParams(new LayoutParams(record.dpToPx(40), record.dpToPx(40)));
		arrow.setImageResource(AppUtil2.getDrawableId(tabLayout.getContext(), "tzt_rightarrow2"));
		arrow.setOnClickListener(arrowClickListener);
		
		tabLayout.addView(createTabBar(tabLayout));
		tabLayout.addView(arrow);
		
		this.addView(tabLayout);
		if(subTabScroll != null){
			this.addView(subTabScroll);
			this.addView(subTable);
		}
		if(contentLayout != null){
			this.addView(contentLayout);
		}
		
		// The stored page type picks the first selected tab: when it is one or two characters
		// long, the tab whose tag equals it is selected, and if none matches, no tab is selected
		// and no sub-tabs load; otherwise child 0 is selected. Example: pageType "12" highlights
		// the tab tagged "12" and builds its sub-tabs.
		String pageType = AppUtil2.getParam("PARAM_MENU_PAGETYPE", true);
		TextView textView;
		String tag;
		// Divider ImageViews sit between tabs and are skipped by the instanceof test.
		for(int i = 0; i < tabBar.getChildCount(); i ++){
			if(tabBar.getChildAt(i) instanceof TextView){
				textView = (TextView) tabBar.getChildAt(i);
				tag = textView.getTag().toString();
				if(pageType != null && pageType.length() > 0 && pageType.length() <= 2){
					if(pageType.equals(tag)){
						textView.setTextColor(tabSelectedTextColor);
						textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						textView.setBackgroundColor(tabSelectedBgColor);
						showSubTabs(0, textView.getTag().toString());
					}else{
						textView.setTextColor(tabTextColor);
						textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
						textView.setBackgroundColor(tabBgColor);
					}
				}else if (textView != null && i != 0){
					textView.setTextColor(tabTextColor);
					textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
					textView.setBackgroundColor(tabBgColor);
				}else if(textView != null && i == 0){
					textView.setTextColor(tabSelectedTextColor);
					textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					textView.setBackgroundColor(tabSelectedBgColor);
					showSubTabs(0, textView.getTag().toString());
				}
			}
		}
		
		TipOverlayView tipOverlay = new TipOverlayView(getContext(), AppManager.activity);
		tipOverlay.setViewGroupBase(record.getPageFromView(m_pView));
		tipOverlay.show(pageParams.pageId);
	}
	
	
	/**
	 * 高亮显示指定位置的一级标签，其余标签恢复普通样式
	 *
	 * @param pos 选中的位置[0, n]，-1 表示范围外
	 *
	 */
	protected void highlightTab(int pos){
		TextView textView;
		// pos is compared with the child index, which counts the dividers loadTabs adds after each
		// tab, so the third tab is at index 4 and -1 matches none. The selected tab also loads its
		// sub-tabs.
		for(int i = 0; i < tabBar.getChildCount(); i ++){
			if(tabBar.getChildAt(i) instanceof TextView){
				textView = (TextView) tabBar.getChildAt(i);
				
				if(textView != null && pos != i){
					textView.setTextColor(tabTextColor);
					textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
					textView.setBackgroundColor(tabBgColor);
				}else if(textView != null){
					textView.setTextColor(tabSelectedTextColor);
					textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					textView.setBackgroundColor(tabSelectedBgColor);
					showSubTabs(0, textView.getTag().toString());
				}
			}
		}
		
		
	}
	
	/**
	 * 创建 一级 标签
	 * @param pView 用于获取 Context 的父视图
	 * @return 一级标签容器
	 */
	@SuppressWarnings("deprecation")
	protected View createTabBar(View pView){
		// tabBar is replaced on each call and must be set before loadTabs fills it.
		tabBar = new LinearLayout(pView.getContext());
		LayoutParams tabParams = new LayoutParams(GetBodyWidth() - arrowWidth, LayoutParams.FILL_PARENT);
		tabBar.setLayoutParams(tabParams);
		tabBar.setOrientation(LinearLayout.HORIZONTAL);
		tabBar.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		tabBar.setBackgroundColor(tabBgColor);

		loadTabs("tzthqtableparentmenumarket");
				
		return tabBar;
	}
	
	@SuppressWarnings("deprecation")
	protected void loadTabs(String key){
		// The table stored under key is parsed into rows whose column 0 is the tab title and
		// column 1 the id of the matching menu item.
		String result = AppManager.baseContext().getValue(key, 8);
		
		String[][] data = AppUtil2.parseTable(result);
		// When nothing parses, the previous tabs stay in place.
		if(data != null && data.length > 0){
			tabBar.removeAllViews();
			ReportItem curItem;
			TextView textView;
			LinearLayout.LayoutParams params;
			ImageView div;
			for(int i = 0; i < data.length; i ++){
				curItem = new ReportItem();
				// When no item has this id, a new ReportItem that is not in items is used instead.
				for(int j = 0; j < items.size(); j ++){
					if(items.get(j).id.equals(data[i][1])){
						curItem = items.get(j);
						break;
					}
				}

				// The table's title replaces the menu title and visible is forced true, so a
				// hidden flag in the menu never hides a first-level tab.
				curItem.title = data[i][0];
				curItem.visible = true; // 是否显示
				
				textView = new TextView(tabBar.getContext());
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
				params.leftMargin = record.dpToPx(0);
				params.rightMargin = record.dpToPx(0);
				// Weight 1 on every tab shares the bar width equally; each added tab is followed
				// by a 1 dp divider in the selected background colour.
				params.weight = 1.0f;
				textView.setLayoutParams(params);
				textView.setGravity(Gravity.CENTER);
				
				String title = curItem.title;
				if(title != null && title.length() > 0){
					textView.setText(title);
					textView.setTextColor(tabTextColor);
					textView.setTextSize(record.fontSizeA);
					textView.setTag(curItem.id);
					
					if(curItem.visible == true){
						div = new ImageView(tabBar.getContext());
						params = new LayoutParams(record.dpToPx(1), LayoutParams.FILL_PARENT);
						div.setLayoutParams(params);
						div.setBackgroundColor(tabSelectedBgColor);
										
						tabBar.addView(textView);
						tabBar.addView(div);
					}
				}
				// The listener is attached even when an empty title kept the view out of the bar.
				textView.setOnClickListener(new TabClickListener(this));
			}
		}
	}
	
	
	// 加载二级标签
	@SuppressWarnings("deprecation")
	protected boolean showSubTabs(int pos, String type){
		// fullRect is the body below the header and is used when there are no sub tabs. contentRect also
		// subtracts the sub-tab strip.
		PageContext fullRect = new PageContext(m_pBodyRect.left, 0, m_pBodyRect.right, m_pBodyRect.bottom - headerHeight);
		
		PageContext contentRect = new PageContext(m_pBodyRect.left, 0, m_pBodyRect.right, m_pBodyRect.bottom - headerHeight - scrollHeight);
		// showContent repeats this same type and mode test when sizing the page and showing the
		// toggle button.
		boolean showTable = false;
		if (type.equals("12")) {
			if (AppManager.settings.mode != 3500) {
				showTable = true;
			}
		}
		
		// 二级标签
		if(subTabBar != null){
			// Later calls reuse the strip and sub-table and only clear the old sub-tabs; the first
			// call creates both and adds them to this view.
			subTabBar.removeAllViews();
		}else{
			subTabScroll = new HorizontalScrollView(getContext());
			subTabScroll.setLayoutParams(new LayoutParams(GetBodyWidth(), scrollHeight));
			subTabScroll.setBackgroundColor(subLineBgColor);
			subTabScroll.setHorizontalScrollBarEnabled(false);
			subTabScroll.setVerticalScrollBarEnabled(false);
			
			this.addView(subTabScroll);
			
			subTabBar = new LinearLayout(subTabScroll.getContext());
			subTabBar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
			subTabBar.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			subTabBar.setBackgroundColor(subLineBgColor);
			subTabScroll.addView(subTabBar);
			
			subTable = new KeyIndexLayout(getContext(), record.getPageFromView(m_pView), new PageContext(0, 0, GetBodyWidth(), subHeight));
			subTable.setLayoutParams(new LayoutParams(GetBodyWidth(), subHeight));
			this.addView(subTable);
		}
		
		if(showTable){
			subTable.setVisibility(VISIBLE);
			// Requests the sub-table's data each time it becomes visible here.
			subTable.createReq(false);
		}else{
			subTable.setVisibility(GONE);
		}
		
		TextView textView;
		ReportItem curItem;
		//获取二级标签中 最大字符串长度
		int maxLen = 0;
		int count = 0;
		for(int i = 0; i < items.size(); i ++){
			curItem = items.get(i);
			if(curItem == null){
				continue;
			}
			String curType = curItem.parentId;
			if(curType == null || (!curType.equals(type))){
				continue;
			}
			
			String title = curItem.title;
			if(title == null || title.length() <= 0){
				continue;
			}
			
			//取宽度
			int len = CanvasDrawer.measureTextWidthAtSize(title, record.fontSizeA + 4);
			CanvasDrawer.measureTextWidthAtSize(title, 32);
			
			maxLen = Math.max(maxLen, len);
			count ++;
		}
		// 不超过四个时按屏宽平分
		if (count > 0 && count <= 4) {
			maxLen = Math.max(GetBodyWidth() / (int)(count * record.density) - 6, maxLen);

		}
		

		// Second pass builds the views, all with the same width; children with visible false or
		// empty titles get a listener but are not added.
		for(int i = 0; i < items.size(); i ++){
			curItem = items.get(i);
			if(curItem == null){
				continue;
			}
			String curType = curItem.parentId;
			if(curType == null || (!curType.equals(type))){
				continue;
			}
			
			textView = new TextView(tabBar.getContext());
			int width = LayoutParams.WRAP_CONTENT;
			
			String title = curItem.title;
			if(title != null && title.length() > 0){
				width = record.dpToPx(maxLen);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width
					, LayoutParams.FILL_PARENT);
			
			params.leftMargin = record.dpToPx(3);
			params.rightMargin = record.dpToPx(3);
			params.topMargin = record.dpToPx(3);
			params.gravity = Gravity.CENTER;
			
			textView.setLayoutParams(params);	
			textView.setGravity(Gravity.CENTER);			
			
			if(title != null && title.length() > 0){
				textView.setText(title);
				textView.setTextColor(subTabTextColor);
				textView.setTextSize(record.fontSizeA);
				textView.setTag(curItem.id);
				
				if(curItem.visible){
					subTabBar.addView(textView);
				}
			}
			
			// Each listener keeps contentRect so a tap shows content below the strip.
			textView.setOnClickListener(new SubTabClickListener(this, contentRect));
		}
		
		// The sub tab at pos is styled as selected and its content is shown in contentRect. Returns true
		// when a strip exists.
		if(subTabBar.getChildCount() > 0){
			subTabBar.setVisibility(VISIBLE);
			subTabScroll.setVisibility(VISIBLE);
			//选中的高亮显示
			for(int i = 0; i < subTabBar.getChildCount(); i ++){
				if(subTabBar.getChildAt(i) instanceof TextView){
					textView = (TextView) subTabBar.getChildAt(i);
					if(textView != null && pos != i){
						textView.setTextColor(tabTextColor);
						textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
						textView.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tztreporttablechildbg"));
					}else if(textView != null){
						textView.setTextColor(tabSelectedTextColor);
						textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						textView.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tztreporttablechildbgsel"));
						showContent(textView.getTag().toString(), contentRect);
					}
				}
			}
			return true;
		}else{
			// With no sub-tabs the strip is hidden and the first-level type itself is shown in
			// fullRect.
			subTabBar.setVisibility(GONE);
			subTabScroll.setVisibility(GONE);
		}
		
		// 没有二级标签
		showContent(type, fullRect);
		return false;
	}
	
	//  三级菜单
	protected void showContent(String type, PageContext rect){
		// Nothing happens until items has entries; timers of the old page and sub-table are
		// cancelled before anything is replaced.
		if(items == null || items.size() <= 0){
			return;
		}
		CancelRefreshTimer();
		
		// contentLayout and toggleButton are created once and reused; the button is pinned
		// top-left at 20 by 45 dp.
		if(contentLayout == null){
			contentLayout = new RelativeLayout(getContext());
			
			toggleButton = new TextView(getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(record.dpToPx(20), record.dpToPx(45));
			params.alignWithParent = true;
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_LEFT);
			params.addRule(RelativeLayout.ALIGN_TOP);
			
			toggleButton.setLayoutParams(params);
			toggleButton.setText("▲");
			toggleButton.setTextSize(record.fontSizeA);
			toggleButton.setGravity(Gravity.CENTER);
			
			toggleButton.setOnClickListener(new ToggleClickListener(this));
			
			this.addView(contentLayout);
		} 
		
		// A type that has children is shown as a dropdown list and no page is created.
		if(showDropdown(type, rect)){
			return;
		}
		ReportItem curItem = null;
		for(int i = 0; i < items.size(); i ++){
			if(items.get(i).id == type){
				curItem = items.get(i);
				break;
			}
		}
		
		// Without a matching item the view is left unchanged.
		if(curItem == null){
			return;
		}
		
		if (type.equals("12") && AppManager.settings.mode != 3500) {
			// Shortens the page by subHeight to leave room for the visible sub-table.
			rect = new PageContext(rect.left, rect.top, rect.right, rect.bottom - subHeight);
		} else {
			new PageContext(m_pBodyRect.left, 0, m_pBodyRect.right, m_pBodyRect.bottom - headerHeight);
		}

		// Sort, title and action are stored as params and the info string is set from the action;
		// ToggleClickListener repeats these steps from selectedItem.
		selectedItem = curItem;

		AppUtil2.setParam("PARAM_SORT", curItem.sort);
		AppUtil2.setParam("PARAM_TITLE", curItem.title);
		AppUtil2.setParam("PARAM_HQMENUACTION", curItem.action);
		handleAction(curItem.action, curItem.actionParam);				
		
		// Action 20196 or an analyse action picks page 1208; every other action picks 1505.
		int pageId = AppUtil2.toInt(curItem.action);
		if (pageId == 20196 || AppManager.isAnalyseAction(pageId)) {
			pageId = 1208;
		} else {
			pageId = 1505;
		}
		
		// Without a rectangle the page is opened by changing page instead of being embedded.
		if(rect == null){
			ChangePage(pageId, true);
			return;
		}
		
		// The current page is kept only while expanded and not a dropdown; otherwise it and the
		// toggle are removed, and removing a dropdown also clears expanded.
		if (currentView != null) {
			if (expanded && !(currentView instanceof ScrollView)) {
				
			}else {
				if (currentView instanceof ScrollView) {
					expanded = false;
				}
				contentLayout.removeView(currentView);
				contentLayout.removeView(toggleButton);
			}
		}
		
		// Expanded reuse: only the table's request string changes to the new action, and the flag
		// is reset so the next call rebuilds; for an HkStockMenuPanel its inner tableView is
		// updated.
		if (expanded) {
			expanded = false;

			View curContent = currentView;
			if (currentView instanceof HkStockMenuPanel) {
				curContent = ((HkStockMenuPanel)currentView).tableView;
			}
			
			if (curContent instanceof TableGridView) {
				((TableGridView)curContent).setStrReq(curItem.action);
			}
			return;
		}
		
		// 子表格可见时重新启动其刷新定时器
		if (subTable.getVisibility() == VISIBLE) {
			subTable.restartRefreshTimer();
		}
		
		// The page is made by the view factory of the page that holds m_pView, sized to rect.
		currentView = record.getPageFromView(m_pView).viewFactory.createPage(AppManager.activity, record.getPageFromView(m_pView), pageId, rect, false, false);
		
		// contentLayout is resized to rect, and the toggle is added after the page so it draws on
		// top.
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(rect.width(), rect.height()));
		contentLayout.addView(currentView);
		contentLayout.addView(toggleButton);
		
		// The toggle is shown only when the sub-table can appear, the same test used for the page
		// size above.
		if (type.equals("12") && AppManager.settings.mode != 3500) {
			toggleButton.setVisibility(View.VISIBLE);
		}else {
			toggleButton.setVisibility(View.GONE);
		}
	}
	
	@SuppressWarnings("deprecation")
	protected boolean showDropdown(String type, PageContext rect){
		// A null rectangle means no dropdown, so showContent goes on to change page.
		if (rect == null) {
			return false;
		}
		// A new ScrollView is built on every call and dropped when the type has no children.
		ScrollView dropdownSV = new ScrollView(getContext());
		dropdownSV.setHorizontalScrollBarEnabled(false);
		dropdownSV.setVerticalScrollBarEnabled(false);
		
		LinearLayout.LayoutParams dropdownRP = new LinearLayout.LayoutParams(rect.width(), rect.height());
		dropdownRP.gravity = Gravity.CENTER;
		dropdownSV.setLayoutParams(dropdownRP);
		
		LinearLayout dropdownLayout = new LinearLayout(dropdownSV.getContext());
		dropdownLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		dropdownLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1.0f;
		params.gravity = Gravity.CENTER_VERTICAL;
		dropdownLayout.setLayoutParams(params);
        dropdownSV.addView(dropdownLayout);
        
		boolean list = false;
		// Children are items whose parentId equals type; list turns true for any child, even one
		// that is hidden or untitled.
		for(int i = 0; i < items.size(); i ++){		
			if(items.get(i).parentId != null && items.get(i).parentId.equals(type)){
				list = true;
			}else{
				continue;
			}
			
			ReportItem curItem = items.get(i);
			
			LinearLayout itemLayout = new LinearLayout(dropdownSV.getContext());
			itemLayout.setGravity(Gravity.CENTER);
			itemLayout.setOrientation(LinearLayout.HORIZONTAL);
			itemLayout.setLayoutParams(new LayoutParams(rect.width() - record.dpToPx(10), LayoutParams.WRAP_CONTENT));
			
			TextView menuText = new TextView(dropdownLayout.getContext());
			LayoutParams textParams = new LayoutParams(LayoutParams.FILL_PARENT, record.dpToPx(45));
			textParams.leftMargin = record.dpToPx(15);
			textParams.rightMargin = record.dpToPx(15);
			menuText.setLayoutParams(textParams);
			
			menuText.setGravity(Gravity.CENTER|Gravity.LEFT);
			
			String title = curItem.title;
			if(title != null && title.length() > 0){
				menuText.setText(title);
				menuText.setTextColor(tabSelectedTextColor);
				menuText.setTag(curItem.id);
				
				if(curItem.visible == true){	
					itemLayout.addView(menuText);
					dropdownLayout.addView(itemLayout);
				}
			}
			menuText.setOnClickListener(new TabClickListener2(this));
		}

		if(list){
			// The dropdown replaces the current page in contentLayout.
			contentLayout.removeView(currentView);
			//设置背景
			for(int i = 0; i < dropdownLayout.getChildCount(); i ++){
				if(i == 0){
					dropdownLayout.getChildAt(i).setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_hqtablecellheader"));
				}else if(i == dropdownLayout.getChildCount() - 1){
					dropdownLayout.getChildAt(i).setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_hqtablecellfooter"));
				}else{
					dropdownLayout.getChildAt(i).setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_hqtablecellcenter"));
				}
			}
			
			
			// currentView becomes the ScrollView, which showContent recognises and removes on the
			// next call.
			expanded = false;
			currentView = dropdownSV;
			contentLayout.setLayoutParams(new LinearLayout.LayoutParams(rect.width(), rect.height()));
			contentLayout.addView(currentView);
			
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 读取菜单配置，按行解析菜单信息
	 */
	protected void loadItems(){
		// Rows are split on "\r\n" and columns on "|". An empty menu leaves items empty.
		String result = record.loadCustomMenu();
		if (AppUtil2.isEmpty(result)) {
			items = new LinkedList<ReportItem>();
			return;
		}

		String[] rows = AppUtil2.split(result, "\r\n");
		String[] cols;
		for(int i = 0; i < rows.length; i ++)
		{
			cols = AppUtil2.split(rows[i], "|");
			// Rows that split into nothing are skipped.
			if (cols != null && cols.length > 0) {
				addItem(cols);
			}
		}
	}
	
	/**
	 * 根据每条数据的列数，解析成一条菜单记录并加入列表
	 * @param strings
	 */
	protected void addItem(String[] strings) {
		// The list is created on first use.
		if (items == null) {
			items = new LinkedList<ReportItem>();
			items.clear();
		}
		// Columns by position: 0 id, 1 parentId, 2 title, 3 action, 4 actionParam, 5 sort, 6
		// extra, and 8 visibility, where "F" hides; column 7 is not read. Example: "a|b|Title"
		// sets only id, parentId and title.
		int nSize = strings.length;
		
		ReportItem rItem = new ReportItem(); 
				
			if(0 < strings.length)
				rItem.id = strings[0];
			if(1 < nSize)
				rItem.parentId = strings[1];
			if(2 < nSize)
				rItem.title = strings[2];
			if(3 < nSize)
				rItem.action = strings[3];
			if(4 < nSize)
				rItem.actionParam = strings[4];
			if(8 < nSize)
				rItem.visible = strings[8].equals("F")?false:true;
			if(6 < nSize)
				rItem.extra = strings[6];
			if(5 < nSize)
				rItem.sort = strings[5];
			items.add(rItem);
	}
	
	
	public void handleAction(String action, String tag)
	{
		// PARAM_INFOSTRING becomes tag for 20191, 20192, 20196, 20197 and unlisted actions, "56"
		// for 20193, empty for 20194 and 20198, and is left unchanged for 20195.
		int actionId = AppUtil2.toInt(action);
		switch(actionId)
		{
		case 20191:
			AppUtil2.setParam("PARAM_INFOSTRING", tag);
			break;
		case 20192:
			AppUtil2.setParam("PARAM_INFOSTRING", tag);
			break;
		case 20193:
			AppUtil2.setParam("PARAM_INFOSTRING", "56");
			break;
		case 20194:
			AppUtil2.setParam("PARAM_INFOSTRING", "");
			break;
		case 20195:
			break;
		case 20196:
			AppUtil2.setParam("PARAM_INFOSTRING", tag);
			break;
		case 20197:
			AppUtil2.setParam("PARAM_INFOSTRING", tag);
			break;
		case 20198:
			AppUtil2.setParam("PARAM_INFOSTRING", "");
			break;
			default:
				// Actions 20610 to 20619 store the serialized menu stocks, loading them first when
				// the list is empty.
				if(actionId >= 20610 && actionId < 20620)
				{
					if(AppUtil2.isEmptyList(AppManager.menuParam)){
						record.initMenuParam();
					}
					AppUtil2.setParam("PARAM_INFOSTRING", record.serializeStocks(AppManager.menuParam));
					break;
				}
				AppUtil2.setParam("PARAM_INFOSTRING", tag);
				break;
		}
	}
	
	@Override
	public void CancelRefreshTimer() {
    	// Stops the current page and sub-table timers before this view's own.
    	if (currentView != null && currentView instanceof BasePage) {
			((BasePage)currentView).CancelRefreshTimer();
		}
    	
    	if (subTable != null) {
			subTable.CancelRefreshTimer();
		}
		super.CancelRefreshTimer();
    }
	
	@Override
    public void createBackReq(boolean isTurn) {
    	if (currentView != null && currentView instanceof BasePage) {
			((BasePage)currentView).createBackReq(isTurn);
		}
    	// A hidden sub-table gets no back request.
    	if (subTable!= null && subTable.getVisibility() == View.VISIBLE) {
			subTable.createBackReq(isTurn);
		}
    	super.createBackReq(isTurn);
	}
    
    /**
     * Field initialisers run before the constructor body, so this is set when onInit attaches it
     * to the arrow.
     */
    private OnClickListener arrowClickListener = new FullScreenClickListener(this);
}

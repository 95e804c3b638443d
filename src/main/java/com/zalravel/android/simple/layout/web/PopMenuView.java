/*
 * Builds a grid of pop-menu cells for a page and turns taps on them into page changes. The
 * constructor keeps the container's current view and picks a menu name from the menu id, with
 * several choices differing when the broker type is 2800. It then looks up that menu's data and,
 * when there is any, parses it into a table that buildMenuItems lays out in rows. Each cell
 * carries its target page id and title, which the shared click listener reads before calling
 * changePage.
 */
package com.zalravel.android.simple.layout.web;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.page2.SortTablePage;

/**
 * function: PopMenu菜单界面
 *
 */

public class PopMenuView extends LinearLayout {

	/**
	 * Holds the raw menu data string; it stays empty when the lookup returns no data.
	 */
	String popMenuData = "";
	/**
	 * Set through setPopupWindow and read by the click listener, which dismisses it before a page
	 * change.
	 */
	PopupWindow popupWindow;
	PopupWindow popup;
	private View contentView;

	public PopMenuView(Context context, PageContainer pageContainer, int menuID) {
		super(context);
		// The view is read once here, so getPage never sees later changes to
		// pageContainer.currentView; a null pageContainer throws.
		this.contentView = pageContainer.currentView;
		// Field initializers have already run at this point, so clickListener is set before
		// buildMenuItems attaches it to the cells.
		setPopMenu(menuID);

	}

	public void setPopupWindow(PopupWindow popupWindow) {
		if (popupWindow != null) {
			this.popupWindow = popupWindow;
		} else {
			this.popupWindow = null;
		}
	}

	public String getPopMenu() {
		return popMenuData;
	}

	private void setPopMenu(int menuID) {
		String menuName = "";
		switch (menuID) {
		case 1000: {
			menuName = "tzttoobarmenu2ninecell";
			break;
		}
		case 1001:
		case 1516: {
			menuName = "tzttoolbarmenu2userstock";
			break;
		}
		case 1009: {
			if (AppManager.brokerConfig.brokeType == 2800) {
				menuName = "tzttoolbarmenu2recentvisit";
				break;
			}
			menuName = "tzttoolbarmenu2userstock";
			break;
		}
		case 1012:
		case 1188:
		case 1189:
		case 1190:
		case 1191:
		case 1193:
		case 1196:
		case 1197:
		case 1198:
		case 1199:
		case 1209:
		case 1513: {
			menuName = "tzttoolbarmenu2paiming";
			break;
		}
		case 1150:
		case 1151:
		case 1152:
		case 1153:
		case 1154:
		case 1155:
		case 1634:
		case 1635:
		case 1636: {
			menuName = "tzttoolbarmenu2kuaidi";
			break;
		}
		case 1194: {
			if (AppManager.brokerConfig.brokeType == 2800) {
				menuName = "tzttoolbarmenu2dapan";
				break;
			}
			menuName = "tzttoolbarmenu2paiming";
			break;
		}
		case 1205:
		case 1206: {
			if (AppManager.brokerConfig.brokeType == 2800) {
				menuName = "tzttoolbarmenu2hotfocus";
				break;
			}
			menuName = "tzttoolbarmenu2paiming";
			break;
		}
		case 1207: {
			if (AppManager.brokerConfig.brokeType == 2800) {
				menuName = "tzttoolbarmenu2global";
				break;
			}
			menuName = "tzttoolbarmenu2paiming";
			break;
		}
		case 1208:
		case 1505: {
			// For ids 1208 and 1505 the stored page type picks the menu only under broker type
			// 2800; otherwise menuName stays empty and the fallback below applies, e.g. page type
			// 1207 without 2800 gives tzttoolbarmenu2paiming.
			int pageType = AppUtil2.toInt(AppUtil2.getParam("PARAM_HQMENU_PAGETYPE", false));
			switch (pageType) {
			case 1205:
			case 1206: {
				if (AppManager.brokerConfig.brokeType == 2800) {
					menuName = "tzttoolbarmenu2hotfocus";
				}
				break;
			}

			case 1207: {
				if (AppManager.brokerConfig.brokeType == 2800) {
					menuName = "tzttoolbarmenu2global";
				}
				break;
			}

			case 1194: {
				if (AppManager.brokerConfig.brokeType == 2800) {
					menuName = "tzttoolbarmenu2dapan";
				}
				break;
			}

			default:
				break;
			}
			if (!AppUtil2.isEmpty(menuName)) {
				break;
			}
			if (AppManager.brokerConfig.brokeType == 2800) {
				menuName = "tzttoolbarmenu2hotfocus";
				break;
			}
			menuName = "tzttoolbarmenu2paiming";
			break;
		}
		case 1287: {
			if (AppManager.brokerConfig.brokeType == 2800) {
				// With broker type 2800 and defaultBusy false, menuName is left empty.
				if (AppManager.defaultBusy) {
					menuName = "tzttoolbarmenu2klinetradelogined";
				}
				break;
			}
			menuName = "tzttoolbarmenu2paiming";
			break;
		}
		case 1599: {
			menuName = "tzttoolbarmenu2kline";
			break;
		}
		case 1979: {
			menuName = "tzttoolbarmenu2infomation";
			break;
		}

		default: {
			// Unlisted ids get the kline menu only under broker type 2800 when isKLinePage accepts
			// the id, and the paiming menu otherwise.
			if (AppManager.brokerConfig.brokeType == 2800 && AppManager.brokerConfig.isKLinePage(menuID)) {
				menuName = "tzttoolbarmenu2kline";
				break;
			}
			menuName = "tzttoolbarmenu2paiming";
			break;
		}
		}
		// 获取对应的PopMenu
		String strData = AppManager.baseContext().getValue(menuName, 7);
		// With no data, no items are built and popMenuData keeps its previous value.
		if (!AppUtil2.isEmpty(strData)) {
			buildMenuItems(AppUtil2.parseTable(strData));
			popMenuData = strData;
		}

	}

	/**
	 * function:给每个Pop菜单子项设置点击Click事件
	 */
	public View.OnClickListener clickListener = new PopMenuClickListener(this);

	/**
	 * function:添加Pop菜单子项
	 * 
	 * @param menuItems
	 */
	public void buildMenuItems(String[][] menuItems) {
		// The orientation is set even for null or empty input, which adds no views.
		setOrientation(LinearLayout.VERTICAL);
		if (menuItems == null || menuItems.length <= 0) {
			return;
		}

		// Three columns by default; exactly four items go on a single row of four.
		int spaceCount = 3;
		if (menuItems.length == 4) {
			spaceCount = 4;
		}

		int columnCount = spaceCount;
		// Rows round up: 7 items at 3 columns give 7/3 = 2 plus one for the remainder of 1, so 3
		// rows.
		int rowCount = menuItems.length / spaceCount;
		int leftCount = menuItems.length % spaceCount;
		if (leftCount != 0) {
			rowCount = rowCount + 1;
		}
		int space = 5;
		// The 5 dp margin is converted to pixels and reused; the container's top and bottom
		// padding is four times this value.
		space = AppManager.getInstance().dpToPx(space);
		this.setPadding(space, 0, space, 1);

		LinearLayout containerLayout = new LinearLayout(this.getContext());
		LayoutParams containerLayoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		containerLayout.setLayoutParams(containerLayoutParam);
		containerLayout.setPadding(0, space * 4, 0, space * 4);
		containerLayout.setGravity(Gravity.CENTER);
		containerLayout.setOrientation(LinearLayout.VERTICAL);

		int offset = 0;
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			LinearLayout linearLayout = new LinearLayout(this.getContext());
			LayoutParams layerLayoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayout.setLayoutParams(layerLayoutParam);
			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);

			// spaceCount is used as the upper bound of the item position for this row
			int itemIndex = offset;
			// offset and itemIndex advance together, so each pass takes items from the row's start
			// up to the bound; with 7 items the rows take indexes 0-2, then 3-5, then 6, where the
			// item count stops the loop.
			while (offset < menuItems.length && offset < spaceCount) {

				String[] item = menuItems[itemIndex];
				// An item with fewer than three fields makes no cell but still uses up its
				// position, so its row is shorter and gets no filler.
				if (item.length >= 3) {
					LinearLayout childLayout = new LinearLayout(this.getContext());
					LayoutParams childParam = new LayoutParams(AppManager.getViewHeight() / columnCount, LayoutParams.WRAP_CONTENT);
					childParam.weight = 1;
					childLayout.setLayoutParams(childParam);
					childLayout.setOrientation(LinearLayout.VERTICAL);
					childLayout.setGravity(Gravity.CENTER);
					// item[2] becomes the view id that the click listener turns into the target
					// page, and item[0] serves as both the tag read for PARAM_TITLE and the label.
					childLayout.setId(AppUtil2.toInt(item[2]));
					childLayout.setTag(item[0]);
					childLayout.setOnClickListener(clickListener);
					ImageView imgView = new ImageView(childLayout.getContext());
					LayoutParams imgViewParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					imgView.setLayoutParams(imgViewParam);
					imgView.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(), item[1]));
					childLayout.addView(imgView);
					TextView tv = new TextView(this.getContext());
					LayoutParams tvParm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					tv.setLayoutParams(tvParm);
					tv.setSingleLine();
					tv.setTextSize(AppManager.getInstance().fontSizeB);
					tv.setText(item[0]);
					tv.setTextColor(AppUtil2.getColor(this.getContext(), "tzt_black"));
					childLayout.addView(tv);
					linearLayout.addView(childLayout);
				}
				itemIndex++;
				offset++;
			}
			// The last row is padded with empty weighted cells so its items keep the width of full
			// rows; 7 items at 3 columns leave a remainder of 1, which gives 2 fillers.
			if (rowIndex == rowCount - 1 && leftCount != 0) {
				for (int leftIndex = 0; leftIndex < columnCount - leftCount; leftIndex++) {
					LinearLayout childLayout = new LinearLayout(this.getContext());
					LayoutParams childParam = new LayoutParams(AppManager.getViewHeight() / columnCount, LayoutParams.WRAP_CONTENT);
					childParam.weight = 1;
					childLayout.setLayoutParams(childParam);
					childLayout.setOrientation(LinearLayout.VERTICAL);
					childLayout.setGravity(Gravity.CENTER);
					linearLayout.addView(childLayout);

				}
			}

			// Moves the bound to the end of the next row: 3, then 6, then 9 for three columns.
			spaceCount = spaceCount + columnCount;
			containerLayout.addView(linearLayout);
			offset = itemIndex;
		}
		this.addView(containerLayout);
		containerLayout.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(), "tzt_menu_bottom"));
	}




	public void changePage(int pageID, boolean killSelf) {
		BasePage currentPage = getPage();
		// When no page is found, the page change is dropped without notice.
		if (currentPage != null) {
			// A SortTablePage shown is told it is leaving before the page change.
			if(currentPage instanceof SortTablePage){
				((SortTablePage)currentPage).CancelRefreshTimer();
			}
			currentPage.ChangePage(pageID, killSelf);
		}
	}

	public BasePage getPage() {
		if (contentView != null) {
			View view = contentView;
			// A PullScrollView wraps the page, so its content view is used instead.
			if(contentView instanceof PullScrollView){
				view = ((PullScrollView) contentView).content;
			}
			if (view != null) {
				// The found view must be a BasePage; any other type throws ClassCastException
				// here.
				return (BasePage) view;
			}

		}
		return null;
	}
}

/*
 * Builds a quote page as a vertical stack: an optional row of top menu buttons, an optional row of
 * sub-menu buttons, an optional fixed summary table, a sortable data table, and an optional footer
 * bar. The constructor runs onInit. onInit calls setToolBar and loadButtons to fill m_arrButton
 * from a parameter string, and that array decides whether the top row exists and how tall it is.
 * For action 1189, loadMenuRows filters the custom menu text down to the rows of the selected top
 * item, and buildMenuButtons turns those rows into buttons. The heights of the rows added above
 * the table are subtracted from the body rectangle, and the sortable table gets whatever height is
 * left.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.base.ColumnInfo;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.web.PageLayout;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.page2.FixTableView;
import com.zalravel.android.simple.page2.RiskResultListener;
import com.zalravel.android.simple.page2.SortTablePage;
import com.zalravel.android.simple.page2.StockBar;

import java.util.Vector;

public class HkStockMenuPanel extends BasePageLayout {

	/**
	 * Horizontal row holding the sub-menu buttons. It is created only on the action 1189 path, and
	 * buildMenuButtons clears it and refills it.
	 */
	LinearLayout sectionLayout;

	public void reset() {

	}

	public Button moreButton;

	public TableGridView tableView;

	public TableGridView subTableView;

	/**
	 * Width given to each sub-menu button: the body width split evenly across menuRows, less one
	 * border padding.
	 */
	int buttonWidth;

	/**
	 * Height of the sub-menu row. It is nonzero only for action 1189 and is subtracted from the
	 * table height in subRect.
	 */
	int rowHeight;

	/**
	 * Top menu buttons in creation order. Each button's tag is its own index, which selectButton
	 * relies on to match by tag.
	 */
	public Vector<Button> buttons;

	public PageLayout pageHelper;
	/**
	 * Rectangle for the sortable table: the body rectangle with the top row, sub-menu row and
	 * fixed-table heights taken off its bottom.
	 */
	public PageContext subRect;

	/**
	 * Only forwards to the inner table, so it does nothing until onInit has created tableView.
	 */
	@Override
	public void setTitle() {
		if (tableView != null) {
			tableView.setTitle();
		}
	}

	/**
	 * Top button drawn as selected during onInit, meaning the one whose index equals the stored
	 * selection parameter. It stays null when the page uses a network code or no index matches.
	 */
	public Button selectedButton;

	private FixTableView lineTable;

	/**
	 * Passed to the table as its fix-line listener, but only when onInit decided a fixed line
	 * table is shown.
	 */
	private RiskResultListener tableListener = new QueryResultCallback(this);

	/**
	 * Creates the fixed line table on its first call and appends it to the end of this vertical
	 * layout at body width by extraHeight. Later calls only replace its content. onInit makes the
	 * first call, with all nulls, before adding the menu row, so the table sits at the top of the
	 * page.
	 */
	final void updateFixLine(String[] column, int[] size, ColumnInfo columnInfo,
			String message) {
		if (lineTable == null) {

			lineTable = new FixTableView(getContext());
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
					GetBodyWidth(), this.extraHeight);
			lineTable.setLayoutParams(layoutParams1);
			lineTable.setGravity(Gravity.CENTER);
			lineTable.setBackgroundColor(AppUtil2.getColor(getContext(),
					"tzt_HtscStyleTable_bgcolor"));
			lineTable.setTableSize(GetBodyWidth(), this.extraHeight);
			addView(lineTable);
		}
		lineTable.setContent(column, size, columnInfo, message);
	}

	/**
	 * Height reserved for the fixed line table. It stays 0 unless onInit turns that table on, in
	 * which case it becomes 80 dp.
	 */
	private int extraHeight = 0;

	/**
	 * Lets the table rebuild its request first, then returns focus to the top button remembered in
	 * lastButton, unless the action uses a network code. lastButton is cleared afterwards so the
	 * focus is restored only once.
	 */
	@Override
	public void createBackReq(boolean flag) {
		if (tableView != null) {
			tableView.createBackReq(flag);
		}
		if ((lastButton != null) && (!record.isNetworkCode(pageParams.actionId))) {
			selectButton(lastButton);
			lastButton = null;
		}
	}

	@Override
	public void CancelRefreshTimer() {
		if (tableView != null) {
			tableView.CancelRefreshTimer();
		}
	}

	/**
	 * Top button to refocus on the next createBackReq. It is set from outside this file and
	 * cleared after use.
	 */
	public Button lastButton;

	/**
	 * Product code typed into the code row. createCodeRow resets it to empty.
	 */
	public String stockCode = "";

	@Override
	public void createReq(boolean flag) {
		createReqWithoutLink();
	}

	/**
	 * actionId must be set before onInit, because onInit chooses its rows by action. For broker
	 * type 1602, the body rectangle is first recomputed without a toolbar, so every height derived
	 * later comes from the larger area.
	 */
	public HkStockMenuPanel(Activity activity, View view, int pageId,
			PageContext rect) {
		super(activity, view, rect, pageId, false);
		pageParams.actionId = pageId;
		if (AppManager.brokerConfig.brokerType == 1602) {
			m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
		}

		onInit();
	}

	/**
	 * Reports whether top item i has any sub-menu rows. A custom menu row counts when it has more
	 * than 8 columns, its column 1 equals the item's key in m_arrButton[i][4], and its column 8 is
	 * not "F". The result is false for a negative index, for menu text with no 0x0d character, and
	 * when no row matches.
	 */
	public boolean hasMenuRows(int i) {
		boolean flag = true;

		if (i < 0) {
			flag = false;
		} else {
			String cmd = m_arrButton[i][4];
			String content = record.loadCustomMenu();
			int repLength = 0;
			// The number of 0x0d characters is used as the column count for parsing the grid.
			repLength = RequestPacket.countChar(content, 0x0d);
			if (repLength <= 0) {
				flag = false;
			} else {
				String rawRows[][] = null;
				{
					try {
						rawRows = RequestPacket.parseGrid(content, repLength);
					} catch (Exception e) {
						// If parsing with that count throws, it is retried once with one more
						// column. A second failure is not caught here.
						repLength += 1;
						rawRows = RequestPacket.parseGrid(content, repLength);
					}
					try {
						for (int j = 0; j < rawRows.length; j++) {
							if (rawRows[j].length > 8 && rawRows[j][1].equals(cmd)
									&& (!rawRows[j][8].equals("F"))) {
								return true;
							}
						}
					} catch (Exception e) {
						flag = false;
					}
					flag = false;
				}
			}
		}

		return flag;

	}

	/**
	 * Finds the top button whose tag string equals its index and returns that index. The result is
	 * 0 when nothing matches. The match can take touch-mode focus, except under network-code
	 * actions, and every other button loses focusable-in-touch-mode, so at most one of them holds
	 * it.
	 */
	public int selectButton(Button btn) {

		int i = 0;
		for (int idx = 0; idx < buttons.size(); idx++) {
			// 如果选中的
			if (btn.getTag().toString().equals(idx + "")) {
				i = idx;

				if (!record.isNetworkCode(pageParams.actionId)) {
					buttons.elementAt(idx).setFocusableInTouchMode(true);
					buttons.elementAt(idx).requestFocus();
				}
			} else {
				buttons.elementAt(idx).setFocusableInTouchMode(false);
			}
		}
		return i;
	}

	/**
	 * Works the same way as selectButton, but over the sub-menu buttons, and swaps backgrounds
	 * instead of focus: the matching button gets the selected drawable and all others get the
	 * plain one. It returns the matched index, or 0.
	 */
	public int highlightMenuButton(Button btn) {
		int i = 0;
		for (int j = 0; j < menuButtons.size(); j++) {
			// 如果选中的
			if (btn.getTag().toString().equals(j + "")) {
				i = j;

				menuButtons.elementAt(j).setBackgroundResource(
						AppUtil2.getDrawableId(getContext(),
								"tztreporttablezjlschildselbg"));
			} else {
				menuButtons.elementAt(j).setBackgroundResource(
						AppUtil2.getDrawableId(getContext(), "tztreporttablezjlschildbg"));
			}
		}

		return i;
	}

	LinearLayout tableContainer;

	/**
	 * Raw grid from the custom menu. After loadMenuRows it holds only the filtered rows, rebuilt
	 * to six columns for prepareInfoString.
	 */
	String rawRows[][];

	public Vector<Button> menuButtons;

	/**
	 * Filtered sub-menu rows with four columns each: label, query action, and the raw columns 4
	 * and 5. onInit sends column 3 as the sort parameter.
	 */
	public String menuRows[][];

	/**
	 * menuRows and menuButtons must be non-null, so loadMenuRows has to succeed first. Each button
	 * weighs 1 so the row shares its width. Only the first button gets the selected background,
	 * and every later one gets a left margin of one border padding.
	 */
	public void buildMenuButtons() {
		sectionLayout.removeAllViews();
		menuButtons.removeAllElements();
		for (int i = 0; i < menuRows.length; i++) {

			Button button = new Button(getContext());

			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					buttonWidth, rowHeight);
			buttonParams.gravity = Gravity.CENTER;
			buttonParams.weight = 1.0F;
			button.setLayoutParams(buttonParams);

			button.setFocusable(true);
			button.setTextColor(AppUtil2.buttonTextColor);
			button.setTag(i);
			button.setText(menuRows[i][0]);

			if (i == 0) {
				button.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
						"tztreporttablezjlschildselbg"));
			} else {
				buttonParams.leftMargin = super.m_nBorderPadding;
				button.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
						"tztreporttablezjlschildbg"));
			}

			button.setOnClickListener(new MenuButtonClickListener(this, button));
			sectionLayout.addView(button);
			menuButtons.addElement(button);
		}

	}

	/**
	 * Fills menuRows with the custom menu rows that belong to top item i, using the same match
	 * rule as hasMenuRows. It counts the matches first so the array can be sized exactly, then
	 * copies them. For example, three rows with the right key whose column 8 is "T", "F" and "X"
	 * give two entries. menuButtons and menuRows stay null when the menu text has no 0x0d
	 * character.
	 */
	public void loadMenuRows(int i) {
		if (m_arrButton != null) {
			menuButtons = null;
			menuRows = null;
			String menu = m_arrButton[i][4];
			String content = record.loadCustomMenu();
			int repLength = RequestPacket.countChar(content, 0x0d);

			if (repLength > 0) {

				rawRows = null;
				{
					try {
						rawRows = RequestPacket.parseGrid(content, repLength);
					} catch (Exception e) {
						repLength += 1;
						rawRows = RequestPacket.parseGrid(content, repLength);
					}

				}

				menuButtons = new Vector<>();
				int size = 0;
				try {

					for (int row = 0; row < rawRows.length; row++) {
						if (rawRows[row].length > 8 && rawRows[row][1].equals(menu)
								&& !rawRows[row][8].equals("F")) {
							size += 1;
						}
					}
					menuRows = new String[size][4];
					int idx = 0;
					for (int row = 0; row < rawRows.length; row++) {
						if (rawRows[row].length > 8 && rawRows[row][1].equals(menu)
								&& !rawRows[row][8].equals("F")) {
							menuRows[idx][0] = rawRows[row][2];
							menuRows[idx][1] = rawRows[row][3];
							menuRows[idx][2] = rawRows[row][4];
							menuRows[idx][3] = rawRows[row][5];
							idx += 1;
						}
					}
					// rawRows is rebuilt so that columns 2 to 5 keep their original positions and
					// columns 0 and 1 are blank. Code reading rawRows by the source column index
					// therefore still finds the same fields.
					rawRows = new String[menuRows.length][6];
					for (int row = 0; row < menuRows.length; row++) {
						rawRows[row][0] = "";
						rawRows[row][1] = "";
						rawRows[row][2] = menuRows[row][0];
						rawRows[row][3] = menuRows[row][1];
						rawRows[row][4] = menuRows[row][2];
						rawRows[row][5] = menuRows[row][3];
					}

				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * For date-restricted actions, the begin and end date parameters are cleared before the page
	 * closes, so the next page does not inherit a stale range.
	 */
	@Override
	public void BackPage() {
		if (AppManager.isDateRestricted(pageParams.actionId)) {
			AppUtil2.setParam("PARAM_DATE_BEGIN", "");
			AppUtil2.setParam("PARAM_DATE_END", "");
		}
		super.BackPage();

	}

	/**
	 * The toolbar here is the top menu row, so the only work is to refill m_arrButton from the
	 * parameter string.
	 */
	@Override
	public void setToolBar() {
		loadButtons();
	}

	@Override
	public void onInit() {
		// Everything is removed first so that onInit can be run again to rebuild the whole page.
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		buttons = new Vector<>();

		rowHeight = 0;
		int navH = 0;

		PageContainer pc = record.getPageFromView(m_pView);

		setToolBar();
		int selId;
		if (m_arrButton != null && m_arrButton.length > 0) {
			// The top row gets one line height only when there are buttons; otherwise navH stays 0
			// and the table takes that space.
			navH = record.getLineHeight();
		}

		// 设置菜单行高度
		if (pageParams.actionId == 1189) {
			// Two border paddings are taken off so the sub-menu buttons fit inside their row, for
			// example a 60 px line with 5 px padding gives a 50 px row.
			rowHeight = record.getLineHeight()
					- (super.m_nBorderPadding * 2);
		}

		boolean hasList = false;
		if (pageParams.actionId == 1505) {

			// The fixed line table depends on the quote action stored by an earlier page, not on
			// this page's own action id.
			int selectedAction = AppUtil2.toInt(AppUtil2.getParam(
					"PARAM_HQMENUACTION", false));
			// only action 20199 shows the fixed line table
			if (selectedAction >= 20650 && selectedAction <= 20653) {

			} else if (selectedAction == 20199
					|| (selectedAction >= 20650 && selectedAction <= 20653)) {
				this.extraHeight = record.dpToPx(80);
				hasList = true;

				updateFixLine(null, null, null,
						null);

			}
		}

		// Only the bottom edge shrinks. For example, a bottom of 1000 with navH 60, rowHeight 50
		// and extraHeight 0 gives a table that ends at 890.
		subRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top,
				m_pBodyRect.right, m_pBodyRect.bottom - navH
						- rowHeight - extraHeight);
		// A negative stored selection falls back to the first item. selId later marks the selected
		// top button and picks which sub-menu set to load.
		if ((selId = AppUtil2.toInt(AppUtil2.getParam(
				"PARAM_INFO_SELEETED", true))) < 0) {
			selId = 0;
		}

		if (m_arrButton != null && m_arrButton.length > 0) {
			int itemWidth = 0;
			for (int i = 0; i < m_arrButton.length; i++) {
				// The widest label is measured at the font size plus 4 px, so every button can
				// hold the longest label.
				itemWidth = Math.max(itemWidth, CanvasDrawer.measureTextWidthAtSize(
						m_arrButton[i][0], record.dpToPx(record.fontSizeA) + 4));
			}

			// When all buttons fit, they are stretched to share the body width evenly. For
			// example, a body 720 px wide with 4 labels at most 100 px wide gives 400 < 720, so
			// each button gets 720/4 minus the padding.
			if (itemWidth * m_arrButton.length < GetBodyWidth()) {
				itemWidth = GetBodyWidth()
						/ m_arrButton.length - super.m_nBorderPadding;
			}
			HorizontalScrollView scrollView = null;

			// More than three top buttons are wrapped in a horizontal scroller so that extra items
			// can be scrolled to instead of being squeezed.
			if (m_arrButton.length > 3) {
				scrollView = new HorizontalScrollView(getContext());
				scrollView.setBackgroundColor(AppUtil2.toolbarBgColor);
				scrollView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
						navH));
			}

			LinearLayout row = new LinearLayout(getContext());
			row.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
					navH));

			row.setMinimumWidth(GetBodyWidth());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER);
			row.setBackgroundColor(AppUtil2.toolbarBgColor);
			for (int i = 0; i < m_arrButton.length; i++) {
				Button menuButton = new Button(getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						itemWidth, navH - super.m_nBorderPadding
								* 2);
				params.gravity = Gravity.CENTER;
				params.weight = 1.0F;

				if (record.isNetworkCode(pageParams.actionId)) {

					menuButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
							"tzt_hkstockbottombtnbg"));
				} else {
					// Outside network-code actions, the row gets side padding, and each button
					// except the first gets a left margin.
					row.setPadding(m_nBorderPadding, 0, m_nBorderPadding, 0);
					params.setMargins(i == 0 ? 0 : m_nBorderPadding, 0, 0, 0);
					menuButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
							"tzt_hkstockbottombtnbg"));
				}
				menuButton.setLayoutParams(params);

				menuButton.setFocusable(true);
				menuButton.setTextColor(AppUtil2.buttonTextColor);
				menuButton.setTag(Integer.valueOf(i));
				menuButton.setText(m_arrButton[i][0]);

				if (!record.isNetworkCode(pageParams.actionId)) {

					// The stored selection is shown by focus, the selected state and underlined
					// text, and is remembered in selectedButton.
					if (i == selId) {

						menuButton.setFocusable(true);
						menuButton.setFocusableInTouchMode(true);
						menuButton.requestFocus();
						menuButton.requestFocusFromTouch();
						menuButton.setSelected(true);
						selectedButton = menuButton;
						menuButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

					}
				}

				// The click listener is given selId as well as the button, so it knows which item
				// was selected when the page was built.
				menuButton.setOnClickListener(new MenuItemClickListener(this,
						menuButton, selId));
				row.addView(menuButton);
				buttons.addElement(menuButton);
			}
			if (m_arrButton.length > 3 && scrollView != null) {
				scrollView.setHorizontalScrollBarEnabled(false);
				scrollView.addView(row);
				addView(scrollView);
			} else {
				addView(row);
			}

		}

		if (pageParams.actionId == 1189) {
			// Built only once, while menuRows is still null. The rest runs only when menuRows
			// holds at least one row: the width below divides by its length, and row 0 is read
			// further down.
			if (menuRows == null) {
				loadMenuRows(selId);
				if (menuRows != null && menuRows.length > 0) {
				buttonWidth = GetBodyWidth()
						/ menuRows.length - super.m_nBorderPadding;

				HorizontalScrollView scrollView = null;

				if (menuRows.length > 3) {
					scrollView = new HorizontalScrollView(
							getContext());
					scrollView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
							rowHeight));
				}

				sectionLayout = new LinearLayout(getContext());
				sectionLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
						rowHeight));
				sectionLayout.setMinimumWidth(GetBodyWidth());
				sectionLayout.setOrientation(LinearLayout.HORIZONTAL);
				sectionLayout.setGravity(Gravity.CENTER);

				buildMenuButtons();

				if (menuRows.length > 3 && scrollView != null) {
					scrollView.setHorizontalScrollBarEnabled(false);
					scrollView.addView(sectionLayout);
					addView(scrollView);
				} else {
					addView(sectionLayout);
				}
				// The first sub-menu row is applied as the initial query: its label becomes the
				// title, its action and sort column are stored, and the rebuilt rawRows are handed
				// to prepareInfoString. All of this is skipped when the row's action text is
				// empty.
				String queryAction = menuRows[0][1];
				if (queryAction.length() > 0) {
					AppUtil2.setParam("PARAM_TITLE", menuRows[0][0]);
					AppUtil2.setParam("PARAM_HQMENUACTION", queryAction);
					// Rows from loadMenuRows are allocated with four columns, so this holds for
					// them.
					if (menuRows[0].length >= 4) {
						AppUtil2.setParam("PARAM_SORT", menuRows[0][3]);
					}
					record.prepareInfoString(AppUtil2.toInt(menuRows[0][1]), 0, rawRows);
				}
				}
			}
		}

		tableContainer = new LinearLayout(getContext());
		tableContainer.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
				subRect.height()));
		// The table gets 1208 only when this page's action is 1208; every other action uses 1505.
		// Its request is created right away, before it is attached.
		tableView = new SortTablePage(AppManager.activity, pc,
				pageParams.actionId == 1208 ? 1208 : 1505, subRect);
		tableView.createReq(false);
		tableContainer.addView(tableView);
		addView(tableContainer);

		// The table reports fix-line data only when the fixed table was created above. Otherwise
		// extraHeight is 0 and there is nothing to update.
		if (hasList) {
			tableView.setTztTableFixLineListener(tableListener);
		}

		// The footer bar is optional and is added last, below the table, only when something has
		// assigned footerView before onInit runs.
		if (footerView != null) {
			LinearLayout tableRow = new LinearLayout(getContext());
			tableRow.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
					AppManager.getContentWidth()));
			tableRow.addView(footerView);
			addView(tableRow);
		}

	}

	public StockBar footerView;

	/**
	 * Parses the menu parameter string into m_arrButton, one row per item. Column 0 is the label,
	 * columns 1 to 3 copy source columns 3 to 5, and column 4 holds source column 0, which is the
	 * key matched against the custom menu. An empty parameter leaves m_arrButton unchanged.
	 */
	public void loadButtons() {
		String tb = AppUtil2.getParam("PARAM_HQMENUBUTTONS", true);

		if (!AppUtil2.isEmpty(tb)) {
			int cols = RequestPacket.countChar(tb, 0x0d);
			pageParams.menuItems = RequestPacket.parseGrid(tb, cols);
			m_arrButton = new String[pageParams.menuItems.length][5];
			for (int i = 0; i < pageParams.menuItems.length; i++) {
				m_arrButton[i][0] = pageParams.menuItems[i][2];
				m_arrButton[i][1] = pageParams.menuItems[i][3];
				m_arrButton[i][2] = pageParams.menuItems[i][4];
				m_arrButton[i][3] = pageParams.menuItems[i][5];
				m_arrButton[i][4] = pageParams.menuItems[i][0];
			}
		}

	}

	/**
	 * Chooses a toolbar configuration name from the action id, in some cases depending on the
	 * broker type, and loads that configuration into m_arrButton. Unlisted actions fall back to
	 * "searchcommon".
	 */
	public void loadButtonsByFunction() {
		String barName = "";
		switch (pageParams.actionId) {
		case 1063:
			barName = "fundduoguyibar";
			break;

		case 1064:
		case 1065:
		case 1066:
		case 1067:
			barName = "fundlicaibar";
			break;

		case 1071:
			barName = "searchstockinfo";
			break;

		case 2105:
		case 2108:
		case 2624:
		case 2625:
		case 3001:
		case 3002:
		case 4375:
		case 4654:
		case 4655:
			barName = "searchcancel";
			break;

		case 2106:
			if (AppManager.brokerConfig.brokerType == 1100 || AppManager.brokerConfig.brokerType == 2303) {
				barName = "queryzhijin";
			} else {
				barName = "searchcommon";
			}
			break;

		case 2107:
			barName = "searchstock";
			break;

		case 2109:
		case 2120:
		case 2121:
		case 2123:
		case 2124:
		case 2125:
		case 2126:
		case 2132:
		case 2137:
		case 2141:
		case 2153:
		case 2154:
		case 2155:
		case 2520:
		case 2521:
		case 2523:
		case 2528:
		case 2529:
		case 2534:
		case 2535:
		case 2622:
		case 2623:
		case 2626:
		case 2655:
		case 3004:
		case 3013:
		case 3504:
		case 4011:
		case 4012:
		case 4013:
		case 4014:
		case 4018:
		case 4029:
		case 4030:
		case 4031:
		case 4032:
		case 4033:
		case 4034:
		case 4035:
		case 4037:
		case 4038:
		case 4039:
		case 4040:
		case 4051:
		case 4052:
		case 4059:
		case 4061:
		case 4062:
		case 4063:
		case 4078:
		case 4079:
		case 4080:
		case 4081:
		case 4087:
		case 4088:
		case 4090:
		case 4093:
		case 4094:
		case 4102:
		case 4113:
		case 4125:
		case 4127:
		case 4131:
		case 4132:
		case 4157:
		case 4158:
		case 4162:
		case 4255:
		case 4260:
		case 4262:
		case 4264:
		case 4352:
		case 4353:
		case 4363:
		case 4383:
		case 4384:
		case 4618:
		case 4620:
		case 4621:
		case 4638:
		case 4656:
		case 4674:
		case 4677:
		case 4678:
		case 4679:
		case 4695:
		case 4696:
		case 4697:
		case 4698:
		case 4699:
		case 4704:
		case 12365:
		case 12384:
		case 13450:
		case 13451:
		case 13453:
			barName = "searchcommon";
			break;

		case 2139:
			barName = "multmoneycollection";
			break;

		case 2146:
			barName = "searchmyinfo";
			break;

		case 2515:
		case 4160:
			barName = "fundfenhong";
			break;

		case 2519:
		case 2522:
		case 4124:
		case 4126:
		case 4155:
		case 4156:
		case 4358:
		case 4362:
		case 4616:
		case 4619:
		case 4694:
		case 13452:
			barName = "fundcancel";
			break;

		case 2524:
			barName = "fundzhuanhuan";
			break;

		case 2525:
			barName = "fundjingzhi";
			break;

		case 2526:
		case 2530:
		case 4161:
			barName = "fundkaihusearch";
			break;

		case 2533:
		case 2670:
		case 4159:
		case 4361:
			barName = "fundsearchfund";
			break;

		case 2602:
			barName = "funddingtou";
			break;

		case 2603:
			barName = "fundkedingtou";
			break;

		case 2607:
			barName = "fundyidingtou";
			break;

		case 2609:
		case 2610:
		case 2611:
		case 2613:
		case 2614:
			barName = "tradyijianbar";
			// Action 2613 gets no bar when the display parameter equals "1120". The empty name
			// then skips loading, so m_arrButton keeps its previous value.
			if ((pageParams.actionId == 2613)
					&& AppUtil2.getParam("PARAM_YIJIAN_XIANSHI",
							false).equals("1120")) {
				barName = "";
			}
			break;

		case 2612:
			barName = "tradekaihubar";
			break;

		case 2616:
		case 3517:
		case 3518:
		case 3519:
			barName = "fundxianjinguanjia";
			break;

		case 2617:
			barName = "funddingshidinge";
			break;

		case 2654:
			if (AppManager.brokerConfig.brokerType == 2500) {
				barName = "searchcommon";
			} else {
				barName = "searchcancel";
			}
			break;

		case 2656:
			if (AppManager.brokerConfig.brokerType == 1600 || AppManager.brokerConfig.brokerType == 1602
					|| AppManager.brokerConfig.brokerType == 2100 || AppManager.brokerConfig.brokerType == 2101) {
				barName = "searchcancel";
			} else {
				barName = "searchcommon";
			}
			break;

		case 3502:
			barName = "tradebjhgtiqiangouhui";
			break;

		case 3503:
		case 3509:
			barName = "tradebjhgweituochaxun";
			break;

		case 3508:
			barName = "tradebjhgkexuanchanpin";
			break;

		case 3510:
			barName = "tradebjhgxuzhuozhongzhi";
			break;

		case 3511:
			barName = "tradebjhgdaeyuyuezhongzhi";
			break;

		case 3512:
			barName = "tradebjhgyuyuetiqiangouhui";
			break;

		case 3520:
			barName = "tianhuibaoxingkaihuigou";
			break;
		case 3521:
			barName = "tianhuibaobuzaixuzhuo";
			break;
		case 3522:
			barName = "tianhuibaotiqianhuigou";
			break;
		case 3523:
			barName = "tianhuibaotiqianhuigouyuyue";
			break;
		case 3524:
			barName = "tianhuibaodailiweituo";
			break;

		case 4007:
		case 4010:
			barName = "traderzrqcancel";
			break;

		case 4008:
			if (AppManager.brokerConfig.brokerType == 1100) {
				barName = "traderzrqchaxunfund";
			} else {
				barName = "searchcommon";
			}
			break;

		case 4009:
			if (AppManager.brokerConfig.brokerType == 1100) {
				barName = "traderzrqchaxungupiao";
			} else {
				barName = "searchcommon";
			}
			break;

		case 4028:
		case 4050:
		case 4056:
		case 4254:
			barName = "searchcancel";
			break;

		case 4084:
			barName = "traderzrqyybdxxcx";
			break;
		case 4085:
			barName = "traderzrqyyhycx";
			break;

		case 4117:
			barName = "searchinquirytellermoneybar";
			break;

		case 4351:
			barName = "funddianzihetong";
			break;

		case 20013:
		case 20050:
			barName = "searchcommon";
			break;

		case 20051:
		case 20052:
			barName = "fundotcchedan";
			break;

		case 20053:
			barName = "fundotcfenesearch";
			break;

		default:
			barName = "searchcommon";
			break;

		}
		if (barName.length() > 0) {
			m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(
					barName, 9));
		}
	}

	/**
	 * Returns true only for action 4084.
	 */
	public boolean isSpecialAction(int action) {
		boolean flag;
		switch (action) {
		case 4084:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		return flag;
	}

	/**
	 * Maps three actions to resource keys for their note text. Every other action gets an empty
	 * key.
	 */
	public String getNoteKey(int action) {
		String key;
		switch (action) {
		case 13450:
			key = "tzt_dkry_dayquerynote";
			break;
		case 13451:
			key = "tzt_dkry_weekquerynote";
			break;
		case 13452:
			key = "tzt_dkry_weekwithdrawnote";
			break;
		default:
			key = "";
			break;
		}
		return key;
	}

	/**
	 * Builds a body-wide row of the given height holding one checkbox. Its starting state comes
	 * from m_bSelected, and a listener on this page handles changes to it.
	 */
	public LinearLayout createFilterRow(int height) {

		LinearLayout filterLayout = newLinearLayout(
				LinearLayout.HORIZONTAL, 0);

		filterLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
				height));
		// Ids are taken from hashCode so each created view has an id without a fixed constant.
		filterLayout.setId(filterLayout.hashCode());

		CheckBox checkBox = new CheckBox(filterLayout.getContext());
		checkBox.setId(checkBox.hashCode());
		checkBox.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		checkBox.setChecked(m_bSelected);
		checkBox.setTextColor(Color.WHITE);
		checkBox.setText("  仅显示申请展期合约");
		checkBox.setOnCheckedChangeListener(new ZanqiCheckedListener(this));

		filterLayout.addView(checkBox);
		return filterLayout;
	}

	/**
	 * Builds a row with a label and an edit field for a product code of at most six characters.
	 * Typing is tracked through SetTextChanged, and stockCode is reset so no earlier code carries
	 * over.
	 */
	public LinearLayout createCodeRow() {
		AppUtil2.getParam("PARAM_ZRT_STOCKCODESETTING", true);
		LinearLayout codeLayout = newLinearLayout(
				LinearLayout.HORIZONTAL, 0);

		codeLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
				AppManager.getContentWidth()));
		codeLayout.setId(codeLayout.hashCode());

		TextView textView = newTextView("产品代码 ", Color.WHITE,
				record.fontSizeA, LinearLayout.LayoutParams.WRAP_CONTENT, 0);

		textView.setId(textView.hashCode());
		tztEditText stockEdit = newEditText("",
				LinearLayout.LayoutParams.WRAP_CONTENT,
				AppManager.getContentWidth());

		// The edit field already has linear layout params from its factory. They are changed in
		// place to add margins and a weight of 1, so the field fills the width after the label.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) stockEdit.getLayoutParams();
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.leftMargin = 10;
		params.weight = 1.0F;
		stockEdit.setLayoutParams(params);
		stockEdit.setId(stockEdit.hashCode());
		InputFilter inputFilter[] = new InputFilter[1];
		inputFilter[0] = new InputFilter.LengthFilter(6);
		stockEdit.setFilters(inputFilter);
		SetTextChanged(stockEdit);
		codeLayout.addView(textView);
		codeLayout.addView(stockEdit);

		stockCode = "";

		return codeLayout;
	}

	/**
	 * Wraps the text in a vertical scroller of fixed height, so long text scrolls instead of
	 * growing the page. minLines keeps short text from collapsing.
	 */
	public View createTextView(int minLines, int height, String text) {

		ScrollView scrollView = new ScrollView(getContext());
		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
				GetBodyWidth(), height);
		scrollView.setLayoutParams(scrollParams);
		scrollView.setVerticalFadingEdgeEnabled(false);

		TextView textView = new TextView(getContext());
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(textParams);
		textView.setPadding(m_nBorderPadding, m_nBorderPadding,
				m_nBorderPadding, m_nBorderPadding);
		textView.setMinLines(minLines);
		textView.setTextSize(record.fontSizeA);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setText(text);
		scrollView.addView(textView);
		return scrollView;
	}

	/**
	 * Each call attaches a new watcher, so calling it twice on the same field gives two watchers.
	 */
	@Override
	public void SetTextChanged(tztEditText editText) {
		editText.addTextChangedListener(new StockCodeTextWatcher2(this, editText));
	}

}

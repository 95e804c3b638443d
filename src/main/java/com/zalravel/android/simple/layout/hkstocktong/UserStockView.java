/*
 * Shows a scrollable stock list whose content is picked by pageState.pageType: page 1516 lists the
 * stocks in AppManager.hqSellList, and pages 1953, 1954 and 1956 show ranking lists. An optional
 * expanded mode adds a header of three index quotes, each with its own tab, above the list. The
 * constructor sets sort defaults and calls onInit, which builds the views. createReq then sends
 * RequestPacket objects tagged with one of three request types. setData fills each packet's
 * parameters and getData parses the reply, both routing on that tag. onDataLoaded stores the rows,
 * doDealAfterGetData hands them to the adapter, and header clicks change pageState.sortType and
 * sortDirection and request again. The static PageView.stockCode, stockName and stockType fields
 * are shared with other pages and are rewritten by tab switches and row taps.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("WrongCall")
public class UserStockView extends HkStockListPage {
    public LinearLayout panelContainer;
    /**
     * Total height of the expanded area in pixels, header row included. The panel gets
     * expandedHeight minus collapsedHeight, so 200 dp − 50 dp = 150 dp.
     */
    final int expandedHeight = record.dpToPx(200);
    /**
     * Height of the three-column header row and of the separators between its columns.
     */
    int collapsedHeight = record.dpToPx(50);
    public LinearLayout summaryBar;
    private TextView centerTopText;
    private TextView rightTopText;
    private TextView leftBottomText;
    private TextView centerBottomText;
    private TextView rightBottomText;
    private QuoteSubView innerPanel;
    private TextView leftTopText;
    Button openCloseButton;
    View tabMarkerFirst;
    View tabMarkerSecond;
    View tabMarkerThird;
    /**
     * Filled by parseGridResponse from the index-quote reply and read by doDealAfterGetData to
     * fill the three header columns.
     */
    private LinkedList<QuoteRow> quoteRows = new LinkedList<QuoteRow>();
    /**
     * Holds three codes that are refilled in buildTabLayout. Index 0, 1 and 2 match
     * tabMarkerFirst, tabMarkerSecond and tabMarkerThird, and the same codes are sent as the Grid
     * of the index request in setData.
     */
    private LinkedList<String> tabCodes = new LinkedList<String>();
    /**
     * Index into tabCodes. selectTab keeps it in the range 0..tabCodes.size()-1, and createReq and
     * createBackReq read it.
     */
    int currentTab = 0;
    public LinearLayout emptyLayout;
    /**
     * The three request tags are the keys that setData, getData and onDataLoaded switch on, so a
     * new request kind must be handled in all three.
     */
    private final String userStockRequestType = "USERSTOCK";
    private final String rankRequestType = "PaiHangBang";
    private final String dpRequestType = "DP";
    public LinearLayout titleLayout;
    public StockListAdapter adapter;
    /**
     * The rows last handed to the list. buildListLayout replaces it with an empty list, and
     * onDataLoaded replaces it with the reply's items.
     */
    public List<StockItem> rows = null;
    public TextView nameTitleText;
    public TextView priceTitleText;
    public TextView changeTitleText;
    public ImageView nameSortArrow;
    public ImageView priceSortArrow;
    public ImageView changeSortArrow;
    /**
     * Set only by refreshColors.
     */
    public int upColor;
    public int downColor;
    public int flatColor;
    public String nameHeader = "名称代码";
    public String priceHeader = "当前价";
    public String changeHeader = "涨幅";
    /**
     * Labels cycled by cycleSortMode. sortIndex picks the label, the value shown in the last
     * column on page 1516, and the sortType that onHeaderClick sends.
     */
    public String[] sortLabels = { "涨幅", "涨跌值", "成交额" };
    // 第一行：排序类型，第二行：显示含义，第三行：上下箭头彩色图片
    public String[][] sortConfig = {
            { "2", "0", "1" },
            { "", "↑", "↓" },
            { "tzt_blank", "tztthirdpointdown", "tztthirdpointup" } };
    /**
     * Kept in 0..sortLabels.length-1 by the modulo in cycleSortMode.
     */
    public int sortIndex = 0;
    /**
     * Action code for the ranking request. It is read from PARAM_HQMENUACTION for pages 1953, 1954
     * and 1956, and createReq uses it as the packet action.
     */
    private int hqMenuAction = 0;
    /**
     * Set by the five-argument constructor. Value 1 on page 1954 changes the default sort and
     * makes getView show volume instead of turnover ratio.
     */
    private int viewMode = 0;
    /**
     * Chooses buildTabLayout over the plain list in onInit. In createReq and createBackReq it also
     * adds the inner panel request and the index-quote request.
     */
    public boolean isExpanded = false;
    /**
     * When true, onHeaderClick appends the ↑ or ↓ symbol from sortConfig[1] to the header text of
     * the sorted column.
     */
    public boolean showArrow = true;
    /**
     * Field initializers run after super() and before this body, so the click and touch listener
     * fields declared near the end of the class already exist when onInit builds the views here.
     */
    public UserStockView(Context context, View view, int index,
                         PageContext pageContext) {
        super(context, view, pageContext, index);
        // The body rectangle is recomputed without a title bar only when the current activity is
        // not a MainActivity and AppManager.isBlocked() is true.
        if (!(AppManager.activity instanceof MainActivity)) {
            if (AppManager.isBlocked()) {
                m_pBodyRect = this.setHaveNotTitleBar(m_pBodyRect);
            }
        }
        // For the listed broker ids showArrow is set to true. Any other broker keeps the field's
        // initial value.
        switch (AppManager.brokerConfig.brokerId) {
            case 3600:
                priceHeader = "当前价";
            case 2500:
            case 1202:
            case 1006:
            case 1300:
            case 3700:
            case 1400:
            case 3300:
                showArrow = true;
                break;
        }
        // onInit must run after the broker switch because buildListLayout reads priceHeader and
        // nameHeader. The sort defaults below are set before any request is sent.
        onInit();

        // Each page type gets its own sort defaults. The three ranking types also load, from
        // stored params, the StockCode text, the row count and the action that setData and
        // createReq send.
        switch (pageState.pageType) {
            case 1516:
                pageState.sortType = 9;
                pageState.sortDirection = 0;
                break;
            case 1953:
                pageState.infoString = AppUtil2.getParam("PARAM_INFOSTRING", true);
                pageState.listCount = AppUtil2.toInt(AppUtil2.getParam(
                        "PARAM_LISTACCOUTN", true));
                hqMenuAction = AppUtil2.toInt(AppUtil2.getParam(
                        "PARAM_HQMENUACTION", true));
                pageState.sortType = 0;
                pageState.sortDirection = 1;
                break;
            case 1954:
                pageState.infoString = AppUtil2.getParam("PARAM_INFOSTRING", true);
                pageState.listCount = AppUtil2.toInt(AppUtil2.getParam(
                        "PARAM_LISTACCOUTN", true));
                hqMenuAction = AppUtil2.toInt(AppUtil2.getParam(
                        "PARAM_HQMENUACTION", true));
                pageState.sortType = 6;
                pageState.sortDirection = 1;
                break;
            case 1956:
                pageState.infoString = AppUtil2.getParam("PARAM_INFOSTRING", true);
                pageState.listCount = AppUtil2.toInt(AppUtil2.getParam(
                        "PARAM_LISTACCOUTN", true));
                hqMenuAction = AppUtil2.toInt(AppUtil2.getParam(
                        "PARAM_HQMENUACTION", true));
                pageState.sortType = 0;
                pageState.sortDirection = 0;
                break;
        }
        TztLog.errorWithTime("m_nSortType", "htscStyleUserStocBang.m_nSortType="
                + (int) pageState.sortType);
        // Page 1516 needs hqSellList before the first request, so it is loaded here if empty.
        // setData checks again in case the list is still empty then.
        if (AppUtil2.isEmptyList(AppManager.hqSellList)
                && pageState.pageType == 1516) {
            record.loadSellList();
        }
        // The periodic refresh starts only for page 1516, only when no timer exists yet, and only
        // when AppManager.canQuote allows it.
        if (pageState.pageType == 1516 && RefreshTimer == null) {
            if (AppManager.canQuote(pageState.pageType)) {
                this.StartRefreshTimer(this, record.refreshInterval);
            }
        }
        setTitle();
    }

    /**
     * The first constructor has already built the layout with viewMode 0. This is harmless because
     * getView reads viewMode each time it draws. On page 1954 with viewMode 1, the defaults of
     * sortType 6, direction 1 are replaced by sortType 2, direction 1.
     */
    public UserStockView(Context context, View view, int index,
                         PageContext pageContext, int viewMode) {
        this(context, view, index, pageContext);
        this.viewMode = viewMode;
        if (this.viewMode == 1 && pageState.pageType == 1954) {
            pageState.sortType = 2;
            pageState.sortDirection = 1;
        }
    }

    /**
     * Both branches give upColor the fall color and downColor the rise color. Only flatColor
     * depends on the theme: the theme's flat color when dark, gray otherwise.
     */
    public void refreshColors() {
        if (AppManager.brokerConfig.theme.isDark()) {
            this.upColor = AppUtil2.fallColor;
            this.downColor = AppUtil2.riseColor;
            this.flatColor = AppUtil2.flatColor;
        } else {
            this.upColor = AppUtil2.fallColor;
            this.downColor = AppUtil2.riseColor;
            this.flatColor = Color.GRAY;
        }
    }

    /**
     * The inner quote panel's timer is stopped before this page's own timer, so neither keeps
     * refreshing after the page is paused.
     */
    @Override
    public void CancelRefreshTimer() {
        if (this.innerPanel != null && this.innerPanel instanceof BasePage) {
            ((innerPanel))
                    .CancelRefreshTimer();
        }
        super.CancelRefreshTimer();
    }

    /**
     * Only page 1516 restarts timers. The inner panel restarts whenever it exists, while this
     * page's timer starts only if RefreshTimer is null, so no second timer is created.
     */
    public void restartListRefresh() {
        if (pageState.pageType == 1516) {
            if (this.innerPanel != null && this.innerPanel instanceof BasePage) {
                ((innerPanel))
                        .StartRefreshTimer(this.innerPanel, record.refreshInterval);

            }
            if (RefreshTimer == null) {
                this.StartRefreshTimer(this, record.refreshInterval);
            }
        }
    }

    /**
     * A tap on the blank trailing row has an empty code and does nothing. Otherwise every real row
     * goes into an address table of code, name and market code. The tapped stock is stored in the
     * static PageView fields and in string params, and page 1600 opens. Example: 6 items whose
     * last is the blank row give a 5×3 table.
     */
    @Override
    public void openStockDetail(List<StockItem> items, int position) {
        StockItem item = items.get(position);
        if (AppUtil2.isEmpty(item.getCode())) {
            return;
        }
        int count;
        // Only the last item is checked for an empty code. That item is the blank row appended in
        // onDataLoaded.
        if (AppUtil2.isEmpty(items.get(items.size() - 1).getCode())) {
            count = items.size() - 1;
        } else {
            count = items.size();
        }
        // Row i of the table is items.get(i): column 0 is the code, 1 is the name, and 2 is the
        // market code as a string.
        String[][] table = new String[count][3];
        int index = 0;
        for (int i = 0; i < count; i++) {
            table[index][0] = items.get(i).getCode();
            table[index][1] = items.get(i).getName();
            table[index][2] = String.valueOf(items.get(i).getMarketCode());
            index++;
        }

        record.setAddressTable(table);

        PageView.stockCode = item.getCode();
        PageView.stockName = item.getName();
        PageView.stockType = item.getMarketCode();
        // The stock is also stored as text params because PageView.stockType is an int and
        // setParam takes strings.
        AppUtil2.setParam("PARAM_STOCKCODE", PageView.stockCode);
        AppUtil2.setParam("PARAM_STOCKNAME", PageView.stockName);
        AppUtil2.setParam("PARAM_STOCKTYPE",
                String.valueOf(PageView.stockType));
        ChangePage(1600, true);
    }

    /**
     * All views are removed before each rebuild. In list mode the list height is the body height
     * minus one lineHeight for the title row. Example: a 1000 px body with lineHeight 25 dp at
     * density 2 gives 1000 − 50 = 950 px.
     */
    @Override
    public void onInit() {
        removeAllViews();
        if (isExpanded) {
            buildTabLayout();
        } else {
            int listHeight = GetBodyHeight()
                    - record.dpToPx(record.lineHeight);
            buildListLayout(listHeight);
        }
    }

    /**
     * Inflates the sortable title row, creates the list and adapter bound to a new empty rows
     * list, and appends the empty-state panel. It ends by calling updateEmptyState so that only
     * one of list and panel is visible. buildTabLayout calls it after adding its own views, so
     * these views go below the tab area.
     */
    public void buildListLayout(int listHeight) {
        titleLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_tabletitle"),
                null);
        AbsListView.LayoutParams p = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AppManager.getContentWidth());
        titleLayout.setLayoutParams(p);
        nameTitleText = (TextView) titleLayout.findViewById(AppUtil2
                .getViewId(getContext(), "tztStockCodeName"));
        priceTitleText = (TextView) titleLayout.findViewById(AppUtil2.getViewId(
                getContext(), "tztCodePrice"));
        changeTitleText = (TextView) titleLayout.findViewById(AppUtil2.getViewId(
                getContext(), "tztTextWillchange"));

        nameSortArrow = (ImageView) titleLayout.findViewById(AppUtil2.getViewId(
                getContext(), "tztStockCodeNameImage"));
        priceSortArrow = (ImageView) titleLayout.findViewById(AppUtil2.getViewId(
                getContext(), "tztStockCodePriceImage"));
        changeSortArrow = (ImageView) titleLayout.findViewById(AppUtil2.getViewId(
                getContext(), "tztTextWillchangeImage"));

        nameTitleText.setText(nameHeader);
        priceTitleText.setText(formatText(priceHeader));
        changeTitleText.setText(formatText(changeHeader));

        // These tags are the exact strings onHeaderClick compares against. Renaming one here
        // without changing it there makes that header ignore clicks.
        nameTitleText.setTag("tagname");
        priceTitleText.setTag("tagnewprice");
        changeTitleText.setTag("tagzhangdie");

        nameTitleText.setOnClickListener(titleClickListener);
        priceTitleText.setOnClickListener(titleClickListener);
        changeTitleText.setOnClickListener(titleClickListener);
        addView(titleLayout);

        // The adapter receives this same empty list. Later data reaches it through
        // adapter.setData, not through this reference.
        rows = new ArrayList<StockItem>();
        m_ListView = new StockListView(AppManager.activity,
                UserStockView.this);
        m_ListView.setDividerHeight(0);
        m_ListView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), listHeight));
        m_ListView.setVerticalFadingEdgeEnabled(false);
        m_ListView.setVerticalScrollBarEnabled(false);
        adapter = new StockListAdapter(AppManager.activity, m_ListView,
                rows, pageState.pageType);
        m_ListView.setAdapter(adapter);

        // Only page 1516 offers sorting by header. The ranking pages hide the title row and keep
        // their fixed sort from the constructor.
        if (pageState.pageType != 1516) {
            titleLayout.setVisibility(View.GONE);
        }
        addView(m_ListView);
        // The empty-state panel is built once and re-added on every rebuild. It stands for the title
        // row and the list, which it hides, so it takes the body below what comes before them.
        if (emptyLayout == null) {
            emptyLayout = new LinearLayout(getContext());
            emptyLayout.setOrientation(LinearLayout.VERTICAL);
            emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    GetBodyWidth(), LayoutParams.MATCH_PARENT));
            emptyLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            emptyLayout.setPadding(0, record.dpToPx(30), 0, 0);
            Button btnAddStock = new Button(getContext());
            // The add button is a square 40% of the body width. Example: a 720 px body gives a 288
            // × 288 px button.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    GetBodyWidth() * 4 / 10,
                    GetBodyWidth() * 4 / 10);

            param.setMargins(0, record.dpToPx(60), 0,
                    record.dpToPx(30));
            btnAddStock.setLayoutParams(param);
            btnAddStock.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
                    "tzt_htsc_nouserstock_btn"));

            btnAddStock.setOnClickListener(new ChangePageClickListener(this));
            emptyLayout.addView(btnAddStock);

            TextView tView = newTextView(getContext());
            tView.setText("暂无股票，点击添加");
            tView.setTextColor(AppUtil2.labelColor);
            tView.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            tView.setTextSize(record.fontSizeA + 4);
            emptyLayout.addView(tView);
        }
        addView(emptyLayout);
        updateEmptyState();
    }

    /**
     * Only page 1516 toggles between list and empty panel, based on whether hqSellList has any
     * entries. For other page types the visibility of both views is left unchanged.
     */
    public void updateEmptyState() {
        if (pageState.pageType == 1516) {
            if (AppManager.hqSellList != null && AppManager.hqSellList.size() > 0) {
                m_ListView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                m_ListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * View order is panel, then tab-marker bar, then header row, then list. The panel is created
     * only once, and later calls add the same container again.
     */
    public void buildTabLayout() {
        this.removeAllViews();
        // The codes are reset on every rebuild so that tab indices 0..2 always match the three
        // marker views created below.
        tabCodes.clear();
        tabCodes.add("1A0001");
        tabCodes.add("2A01");
        tabCodes.add("1A0300");
        setOrientation(LinearLayout.VERTICAL);
        // 创建左中右数据区域
        LinearLayout headerRow = new LinearLayout(getContext());
        headerRow.setLayoutParams(new LinearLayout.LayoutParams(
                GetBodyWidth(), collapsedHeight));
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setBackgroundColor(AppUtil2.getColor(getContext(),
                "tzt_userstockbang_toptrend_bgcolor"));

        // cellParams is shared by the three header columns and the three tab markers. Weight 1
        // with full width gives each an equal share of the row.
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        cellParams.gravity = Gravity.CENTER;
        cellParams.weight = 1;

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        textParams.gravity = Gravity.CENTER;
        textParams.weight = 1;

        // Example: 200 dp − 50 dp leaves a 150 dp panel, which is the same height selectTab gives
        // to the inner page.
        int contentHeight = expandedHeight - collapsedHeight;

        // The panel container is reused across rebuilds. Clearing it drops the old inner page, and
        // selectTab below puts a new one in.
        if (panelContainer != null) {
            panelContainer.removeAllViews();
            addView(panelContainer);
        } else {
            panelContainer = new LinearLayout(getContext());
            panelContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    GetBodyWidth(), contentHeight));
            panelContainer.setGravity(Gravity.CENTER);
            addView(panelContainer);
        }


        // The marker bar is 2 dp tall. The list-height formula below also uses split when the
        // panel is hidden.
        int split = record.dpToPx(2);
        summaryBar = new LinearLayout(getContext());
        summaryBar.setLayoutParams(new LinearLayout.LayoutParams(
                GetBodyWidth(), split));
        summaryBar.setOrientation(LinearLayout.HORIZONTAL);
        summaryBar.setBackgroundColor(AppUtil2.getColor(getContext(),
                "tzt_userstockbang_toptrend_bgcolor"));

        // Marker order must stay first, second, third because selectTab shows the marker by index.
        // The 20 dp decorColumn lines up with the 20 dp open/close column at the end of the header
        // row.
        View tabLeft = tabLeft(cellParams);
        summaryBar.addView(tabLeft);
        View tabCenter = tabCenter(cellParams);
        summaryBar.addView(tabCenter);
        View tabRight = tabRight(cellParams);
        summaryBar.addView(tabRight);
        View tabDecorator = decorColumn();
        summaryBar.addView(tabDecorator);
        addView(summaryBar);

        // Column order is left, separator, center, separator, right, then the open/close button.
        // doDealAfterGetData fills the columns by tab code, not by position.
        headerRow.addView(leftColumn(cellParams, textParams));
        headerRow.addView(topLine());
        headerRow.addView(centerColumn(cellParams, textParams));
        headerRow.addView(topLine());
        headerRow.addView(rightColumn(cellParams, textParams));
        headerRow.addView(openCloseLayout());
        addView(headerRow);

        // With the top split trend hidden, the panel and the marker bar are hidden too, and the
        // arrow shows the collapsed state.
        if (!record.topSplitTrendVisible) {
            panelContainer.setVisibility(View.GONE);
            summaryBar.setVisibility(View.GONE);
            openCloseButton
                    .setBackgroundResource(AppUtil2.getDrawableId(getContext(),
                            "tzt_uparrow"));
        }
        // selectTab needs the tab markers and panelContainer, so it can only run after they are
        // built above. Index 0 makes the first code current.
        selectTab(0);
        // The list gets the body height minus the expanded area when the panel shows, or minus (50
        // dp − 2 dp) when it is hidden. A further lineHeight + 5 dp is then taken off for the
        // title row.
        int listHeight = panelContainer != null
                && panelContainer.getVisibility() != View.GONE ? GetBodyHeight()
                - expandedHeight
                : GetBodyHeight() - (collapsedHeight - split);
        // Example at density 2 with a 1000 px body and lineHeight 25 dp. With the panel shown:
        // 1000 − 400 − 60 = 540 px. With it hidden: 1000 − (100 − 4) − 60 = 844 px.
        listHeight -= record
                .dpToPx(record.lineHeight + 5);
        buildListLayout(listHeight);
    }

    /**
     * Builds a vertical column and stores its two text views in leftTopText and leftBottomText,
     * which doDealAfterGetData later fills. The tag "left" tells the shared headerClickListener
     * which column was tapped.
     */
    private View leftColumn(LinearLayout.LayoutParams outParams,
                            LinearLayout.LayoutParams inParams) {
        LinearLayout column = new LinearLayout(getContext());
        column.setGravity(Gravity.CENTER);
        column.setLayoutParams(outParams);
        column.setOrientation(LinearLayout.VERTICAL);
        leftTopText = new TextView(column.getContext());
        leftTopText.setLayoutParams(inParams);
        leftTopText.setGravity(Gravity.CENTER);
        leftTopText.setText("");
        leftTopText.setTextSize(record.fontSizeA + 2);
        leftBottomText = new TextView(column.getContext());
        leftBottomText.setLayoutParams(inParams);
        leftBottomText.setGravity(Gravity.CENTER);
        leftBottomText.setText("");
        leftBottomText.setSingleLine(true);
        column.setOnClickListener(headerClickListener);
        column.setTag("left");
        column.addView(leftTopText);
        column.addView(leftBottomText);
        return column;
    }

    /**
     * Same structure as leftColumn. It fills centerTopText and centerBottomText and is tagged
     * "center".
     */
    private View centerColumn(LinearLayout.LayoutParams outParams,
                              LinearLayout.LayoutParams inParams) {
        LinearLayout column = new LinearLayout(getContext());
        column.setGravity(Gravity.CENTER);
        column.setLayoutParams(outParams);
        column.setOrientation(LinearLayout.VERTICAL);
        centerTopText = new TextView(column.getContext());
        centerTopText.setLayoutParams(inParams);
        centerTopText.setGravity(Gravity.CENTER);
        centerTopText.setText("");
        centerTopText.setTextSize(record.fontSizeA + 2);
        centerBottomText = new TextView(column.getContext());
        centerBottomText.setLayoutParams(inParams);
        centerBottomText.setGravity(Gravity.CENTER);
        centerBottomText.setText("");
        centerBottomText.setSingleLine(true);

        column.setOnClickListener(headerClickListener);
        column.setTag("center");
        column.addView(centerTopText);
        column.addView(centerBottomText);
        return column;
    }

    /**
     * Same structure as leftColumn. It fills rightTopText and rightBottomText and is tagged
     * "right".
     */
    private View rightColumn(LinearLayout.LayoutParams outParams,
                             LinearLayout.LayoutParams inParams) {
        LinearLayout column = new LinearLayout(getContext());
        column.setGravity(Gravity.CENTER);
        column.setLayoutParams(outParams);
        column.setOrientation(LinearLayout.VERTICAL);
        rightTopText = new TextView(column.getContext());
        rightTopText.setLayoutParams(inParams);
        rightTopText.setGravity(Gravity.CENTER);
        rightTopText.setText("");
        rightTopText.setTextSize(record.fontSizeA + 2);
        rightBottomText = new TextView(column.getContext());
        rightBottomText.setLayoutParams(inParams);
        rightBottomText.setGravity(Gravity.CENTER);
        rightBottomText.setText("");
        rightBottomText.setSingleLine(true);
        column.setOnClickListener(headerClickListener);
        column.setTag("right");
        column.addView(rightTopText);
        column.addView(rightBottomText);
        return column;
    }

    /**
     * The first marker starts visible and the other two invisible, matching the selectTab(0) call
     * made after the build. INVISIBLE rather than GONE keeps all three cells the same width.
     */
    private View tabLeft(LinearLayout.LayoutParams params) {
        tabMarkerFirst = new TextView(getContext());
        tabMarkerFirst.setLayoutParams(params);
        tabMarkerFirst
                .setBackgroundResource(AppUtil2.getDrawableId(getContext(),
                        "tzthqreportsplitsreenkuohu"));
        tabMarkerFirst.setVisibility(View.VISIBLE);
        return tabMarkerFirst;
    }

    private View tabCenter(LinearLayout.LayoutParams params) {
        tabMarkerSecond = new TextView(getContext());
        tabMarkerSecond.setLayoutParams(params);
        tabMarkerSecond.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
                "tzthqreportsplitsreenkuohu"));
        tabMarkerSecond.setVisibility(View.INVISIBLE);
        return tabMarkerSecond;
    }

    private View tabRight(LinearLayout.LayoutParams params) {
        tabMarkerThird = new TextView(getContext());
        tabMarkerThird.setLayoutParams(params);
        tabMarkerThird.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
                "tzthqreportsplitsreenkuohu"));
        tabMarkerThird.setVisibility(View.INVISIBLE);
        return tabMarkerThird;
    }

    /**
     * An empty 20 dp spacer at the end of the marker bar, matching the width of the open/close
     * column.
     */
    private View decorColumn() {
        LinearLayout column = new LinearLayout(getContext());
        column.setGravity(Gravity.CENTER);
        column.setLayoutParams(new LinearLayout.LayoutParams(
                record.dpToPx(20),
                LinearLayout.LayoutParams.FILL_PARENT));
        column.setOrientation(LinearLayout.VERTICAL);

        return column;
    }

    /**
     * The small button and its column both carry the tag "openclosebtn", so a tap on either
     * reaches headerClickListener the same way. The button starts with the down arrow, and
     * buildTabLayout switches it to the up arrow when the panel is hidden.
     */
    private View openCloseLayout() {
        LinearLayout column = new LinearLayout(getContext());
        column.setGravity(Gravity.CENTER);
        column.setLayoutParams(new LinearLayout.LayoutParams(
                record.dpToPx(20),
                LinearLayout.LayoutParams.FILL_PARENT));
        column.setOrientation(LinearLayout.VERTICAL);

        openCloseButton = new Button(column.getContext());
        openCloseButton.setLayoutParams(new LinearLayout.LayoutParams(
                record.dpToPx(12),
                record.dpToPx(12)));
        openCloseButton.setPadding(0, 0, m_nBorderPadding, 0);
        openCloseButton.setGravity(Gravity.CENTER);
        openCloseButton.setText("");
        openCloseButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
                "tzt_downarrow"));
        openCloseButton.setOnClickListener(headerClickListener);
        openCloseButton.setTag("openclosebtn");
        column.setOnClickListener(headerClickListener);
        column.setTag("openclosebtn");
        column.addView(openCloseButton);

        return column;
    }

    /**
     * A 2 dp wide separator as tall as the header row, placed between header columns.
     */
    private View topLine() {
        TextView line = new TextView(getContext());
        line.setLayoutParams(new LinearLayout.LayoutParams(
                record.dpToPx(2), collapsedHeight));
        line.setTextColor(AppUtil2.getColor(getContext(),
                "tzt_userstockbang_split_color"));
        return line;
    }

    // 供触摸监听器切换标签页
    static void switchTab(UserStockView page, int index) {
        page.selectTab(index);
    }

    /**
     * Wraps the index, shows the matching marker, and points PageView.stockCode at that tab's code
     * with stock type 0. The previous inner page is then replaced by a new page 1627 that is
     * body-width wide and 150 dp tall. Example: from tab 2 an index of 3 becomes 0, and from tab 0
     * an index of −1 becomes 2.
     */
    void selectTab(int index) {
        int listHeight = expandedHeight - collapsedHeight;
        if (index >= tabCodes.size()) {
            index = currentTab = 0;
        }
        if (index < 0) {
            index = tabCodes.size() - 1;
            currentTab = index;
        }
        currentTab = index;
        if (index == 0) {
            tabMarkerFirst.setVisibility(View.VISIBLE);
            tabMarkerSecond.setVisibility(View.INVISIBLE);
            tabMarkerThird.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            tabMarkerFirst.setVisibility(View.INVISIBLE);
            tabMarkerSecond.setVisibility(View.VISIBLE);
            tabMarkerThird.setVisibility(View.INVISIBLE);
        } else if (index == 2) {
            tabMarkerFirst.setVisibility(View.INVISIBLE);
            tabMarkerSecond.setVisibility(View.INVISIBLE);
            tabMarkerThird.setVisibility(View.VISIBLE);
        }
        // The static stock code is set before the inner page is created below.
        PageView.stockCode = tabCodes.get(index);
        PageView.stockType = 0;

        // The old inner page's refresh timer is cancelled before the reference is dropped, so the
        // detached page does not keep refreshing.
        if (innerPanel != null) {
            innerPanel.CancelRefreshTimer();
            innerPanel = null;
        }
        innerPanel = (QuoteSubView) record.getPageFromView(m_pView).
                actionHelper.createPage(
                        AppManager.activity,
                        record.getPageFromView(m_pView), 1627,
                        new PageContext(0, 0, GetBodyWidth(), listHeight),
                        false, false);
        // The touch listener goes on the new inner page so that gestures on the panel can call
        // switchTab.
        innerPanel.setOnTouchListener(touchListener);
        panelContainer.removeAllViews();
        panelContainer.addView(innerPanel);
    }

    /**
     * In expanded mode the inner panel requests first, for the current tab's code. A silent
     * action-60 request for the three index quotes follows. Then the list request is sent: action
     * 60 for page 1516, or hqMenuAction for the ranking pages. bShowTip becomes the packet's
     * silent flag, and SetReqErrorMsg reads that flag to suppress error messages.
     */
    @Override
    public void createReq(boolean bShowTip) {

        if (isExpanded) {
            PageView.stockCode = tabCodes.get(currentTab);
            PageView.stockType = 0;
            innerPanel.createReq(bShowTip);
            RequestPacket pack = new RequestPacket(
                    60, 0, this);
            pack.requestTag = dpRequestType;
            pack.silent = true;
            pack.send();
        }

        RequestPacket wrap = null;
        switch (pageState.pageType) {
            case 1516:// 用户自选股
                wrap = new RequestPacket(60, 0,
                        this);
                wrap.requestTag = userStockRequestType;
                break;
            case 1953:
            case 1954:
            case 1956:
                wrap = new RequestPacket(hqMenuAction, 0, this);
                wrap.requestTag = rankRequestType;
                break;
        }
        wrap.silent = bShowTip;
        wrap.send();
    }

    @Override
    public void onDataLoaded(RequestPacket requestPacket,
                               List<StockItem> items) {
        // On the watch list, any item priced below 0.001 is looked up in hqSellList by code. If
        // the first match has a non-zero type, that type is reset to 0. If any type changed, the
        // list is requested again. Example: an item priced "0.000" whose entry has type 2 gets
        // type 0 and triggers createReq(true).
        if (requestPacket.requestTag.equals(userStockRequestType)) {
            boolean isRefresh = false;
            for (int i = 0; i < items.size(); i++) {
                if (AppUtil2.toFloat(items.get(i).getPrice()) < 0.001F) {
                    for (int k = 0; k < AppManager.hqSellList.size(); k++) {
                        if (items.get(i).getCode()
                                .equals(AppManager.hqSellList.get(k).code)) {
                            if (AppManager.hqSellList.get(k).type != 0) {
                                AppManager.hqSellList.get(k).type = 0;
                                isRefresh = true;
                            }
                            break;
                        }
                    }
                }
            }

            if (isRefresh) {
                createReq(true);
            }
            // rows now refers to the reply's own list, and the extra blank StockItem is added to
            // it. getView draws that blank row as the banner, and openStockDetail leaves it out.
            rows = items;
            if (isLiveQuoteMode()) {
                rows.add(new StockItem());
            }
        } else if (requestPacket.requestTag.equals(rankRequestType)) {
            // Ranking replies always get a blank trailing row, whatever the broker.
            rows = items;
            rows.add(new StockItem());
        }
    }

    /**
     * Builds the parameters of each packet by its tag. The index request asks for the three fixed
     * codes. The watch list sends all of hqSellList, serialized, with up to 300 rows. Ranking
     * sends the stored count and info string. Action 117 is handed to record.dataProvider. Any
     * exception is logged and null is returned.
     */
    @Override
    public byte[] setData(RequestPacket requestPacket) throws Exception {
        try {
            if (requestPacket.requestTag.equals(dpRequestType)) {
                requestPacket.clearParams();
                requestPacket.setParam("StartPos", "0");
                requestPacket.setParam("MaxCount", "3");
                requestPacket.setParam("Grid",
                        "1A0001,2A01,1A0300");
                requestPacket.setParam("StockIndex", "1");
                requestPacket.setParam("DeviceType", "0");
                requestPacket.setParam("AccountIndex", "9");
                requestPacket.setParam("Direction", "0");
                requestPacket.setParam("NewMarketNo", "1");
            } else if (requestPacket.requestTag.equals(userStockRequestType)) {
                // If hqSellList is still empty after the saved list is loaded, a default set is
                // loaded instead, so the Grid is not built from an empty list.
                if (AppUtil2.isEmptyList(AppManager.hqSellList)) {
                    record.loadSellList();
                }
                if (AppUtil2.isEmptyList(AppManager.hqSellList)) {
                    record.loadDefaultHushen();
                }
                String stockList;
                if ((rows == null || adapter == null
                        || adapter.getCount() <= 0)
                        || !requestPacket.silent) {
                    stockList = record.serializeStocks(
                            AppManager.hqSellList);
                } else {
                    stockList = record.serializeStocks(
                            AppManager.hqSellList);
                }
                requestPacket.clearParams();
                requestPacket.setParam("StartPos", String
                        .valueOf(pageState.startPos));
                requestPacket.setParam("MaxCount", "300");
                requestPacket.setParam("Grid", stockList);
                requestPacket.setParam("StockIndex", "1");
                requestPacket.setParam("DeviceType", "0");
                TztLog.errorWithTime("m_nSortType",
                        "htscStyleUserStocBang.setData.m_nSortType="
                                + (int) pageState.sortType);
                requestPacket.setParam("AccountIndex", String.valueOf(pageState.sortType));
                // sortDirection cycles 0..2, but only 0 or 1 is sent. Example: direction 2 is sent
                // as "0", and direction 1 as "1".
                requestPacket.setParam("Direction",
                        String.valueOf(pageState.sortDirection % 2));
                requestPacket.setParam("Lead", "1");
                requestPacket.setParam("NewMarketNo", "1");
                requestPacket.setParam("iPhoneKey",
                        record.getDeviceInfo());
                TztLog.errorWithTime("stockList", stockList
                        + "UserStockCanvas");
                TztLog.errorWithTime("m_nSortStartPos",
                        String.valueOf(pageState.startPos));

            } else if (requestPacket.requestTag.equals(rankRequestType)) {
                requestPacket.clearParams();
                requestPacket.setParam("StartPos", String
                        .valueOf(pageState.startPos));
                requestPacket.setParam("MaxCount", String
                        .valueOf(pageState.listCount));
                requestPacket.setParam("AccountIndex", String.valueOf(pageState.sortType));
                requestPacket.setParam("Direction",
                        String.valueOf(pageState.sortDirection % 2));
                requestPacket.setParam("StockCode", pageState.infoString);

                requestPacket.setParam("DeviceType", "");
                // For rank requests, Lead=1 is added unless the action is 20197.
                if (requestPacket.action != 20197) {
                    requestPacket.setParam("Lead", "1");
                }
                requestPacket.setParam("NewMarketNo", "1");
                TztLog.errorWithTime("m_nSortStartPos",
                        String.valueOf(pageState.startPos));
            } else if (requestPacket.action == 117
                    && record.dataProvider != null) {
                return record.dataProvider.requestPage(requestPacket);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    /**
     * If a send is still pending, sendData is called first. Nothing is shown for packet id −1, an
     * empty message, or a silent packet. A negative errorCode opens a dialog, and any other code
     * uses showErrorMessage.
     */
    @Override
    public void SetReqErrorMsg(String ProvideMsg, int nPacketId,
                               RequestPacket requestPacket) {
        if (m_bHaveSending) {
            this.sendData(false, true, 100);
        }
        if (nPacketId == -1 || AppUtil2.isEmpty(ProvideMsg) || requestPacket.silent) {
            return;
        }

        if (requestPacket.errorCode < 0) {
            startDialog(pageState.pageType, "", ProvideMsg, 3);
        } else {
            showErrorMessage(ProvideMsg, nPacketId);
        }
    }

    // ========================= 数据解析 =========================
    @Override
    public synchronized void getData(RequestPacket requestPacket)
            throws Exception {
        // Parsing is routed by tag: the index reply fills quoteRows and marks the page loaded, and
        // both list kinds go through parseDirection. Every path ends in dealAfterGetData. The
        // method is synchronized on the page, so two replies are never parsed at the same time.
        if (requestPacket.requestTag.equals(dpRequestType)) {
            parseGridResponse(requestPacket);
            isLoaded = true;
        } else if (requestPacket.requestTag.equals(userStockRequestType)) {// 我的自选股
            parseDirection(requestPacket);
        } else if (requestPacket.requestTag.equals(rankRequestType)) {// 排行榜信息
            parseDirection(requestPacket);
        } else if (requestPacket.action == 117
                && record.dataProvider != null) {
            record.dataProvider.parseGrid(requestPacket);
        }
        dealAfterGetData(requestPacket);
    }

    /**
     * ErrorNo is passed to parseGrid as the row count, and a value of 0 or less means there is
     * nothing to parse. Every exit returns true. Missing BinData, or more than 20000 decoded
     * bytes, also ends parsing early. In all these early cases quoteRows keeps its previous
     * contents, because it is cleared only after every check passes.
     */
    public boolean parseGridResponse(RequestPacket requestPacket)
            throws Exception {
        int errorNo = requestPacket.response.getInt("ErrorNo");
        if (errorNo <= 0) {
            return true;
        }
        String gridString = requestPacket.response
                .getString("Grid");
        if (gridString == null || gridString.equals("")) {
            return true;
        }
        String[][] grid = RequestPacket.parseGrid(gridString, errorNo);
        if (grid == null || grid.length <= 0) {
            return true;
        }

        byte[] png = requestPacket.response
                .getBytes("BinData");
        if (png != null) {
            png = Base64.decode(png, Base64.DEFAULT);
        }
        int pngSize;
        if (png == null) {
            pngSize = -1;
        } else {
            pngSize = png.length;
        }
        if (pngSize < 0 || pngSize > 20000)
            return true;

        int length = pngSize;
        int index = 0;
        // 前两个字节不作颜色使用，其后每个字节是一个颜色值
        requestPacket.readInt(png, index, 1);
        index++;
        requestPacket.readInt(png, index, 1);
        index++;
        // Each call to readInt with a width of 1 reads one byte and index moves by one, so rgb
        // gets length − 2 entries, one per byte after the first two.
        int[] rgb = new int[length - 2];
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = requestPacket.readInt(png, index, 1);
            index++;
        }
        int[] colorArray = mapColors(rgb);
        quoteRows.clear();
        // Row 0 of the grid is skipped. For a row k with n fields, the text color is at n·k+1 and
        // the span color at n·k+2. Example: with 5 fields, row 1 uses colors 6 and 7. The last
        // field holds the tab code.
        for (int k = 1; k < grid.length; k++) {
            String[] part = grid[k];
            QuoteRow row = new QuoteRow();
            row.code = part[0];
            row.tabCode = part[part.length - 1];
            row.valueText = part[1];
            row.subText = part[2];
            row.textColor = colorArray[(part.length) * k + 1];
            row.spanColor = colorArray[(part.length) * k + 2];
            // Anything up to and including the first dot is removed when that dot is not the first
            // character. Example: "A.B" becomes "B", while ".B" stays as it is.
            if (row.code.indexOf(".") > 0) {
                row.code = row.code.substring(row.code.indexOf(".") + 1);
            }
            quoteRows.add(row);
        }
        return true;
    }

    /**
     * Index quotes are drawn only for action 60 with at least three parsed rows. Action 60 is used
     * by both the index request and the watch-list request, so a watch-list reply also redraws the
     * header from the last quoteRows. Drawing stops at the first null row. The adapter always
     * receives rows at the end.
     */
    @SuppressLint("WrongCall")
    @Override
    public void doDealAfterGetData(RequestPacket requestPacket) {
        if (requestPacket.action == 60
                && quoteRows != null && quoteRows.size() >= 3) {
            for (int i = 0; i < quoteRows.size(); i++) {
                QuoteRow row = quoteRows.get(i);
                if (row == null) {
                    return;
                }
                // The bottom text is code, two spaces, subText, and the span colors from the first
                // occurrence of subText to the end. Example: code "X" and subText "+1.2%" give "X
                // +1.2%", colored from index 3 to 8.
                String temp = row.code + "  " + row.subText;
                SpannableString span = new SpannableString(temp);
                span.setSpan(new ForegroundColorSpan(row.spanColor),
                        temp.indexOf(row.subText), temp.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The row's tab code, not its position, picks the column. A row whose tab code is
                // not one of the three codes is skipped.
                if (row.tabCode.equals("1A0001")) {
                    leftTopText.setText(row.valueText);
                    leftTopText.setTextColor(row.textColor);
                    leftBottomText.setText(span);
                    leftBottomText.setTextSize(record.fontSizeA - 4);
                } else if (row.tabCode.equals("2A01")) {
                    centerTopText.setText(row.valueText);
                    centerTopText.setTextColor(row.textColor);
                    centerBottomText.setText(span);
                    centerBottomText.setTextSize(record.fontSizeA - 4);
                } else if (row.tabCode.equals("1A0300")) {
                    rightTopText.setText(row.valueText);
                    rightTopText.setTextColor(row.textColor);
                    rightBottomText.setText(span);
                    rightBottomText.setTextSize(record.fontSizeA - 4);
                }
            }
        }
        adapter.setData(rows);
        adapter.notifyDataSetChanged();
    }


    // 将 RGB332 编码的颜色值还原为 RGB 颜色
    public int[] mapColors(int[] src) {
        if (src != null) {
            int[] colorArray = new int[src.length];
            for (int i = 0; i < src.length; i++) {
                int rgb8888 = src[i];
                int[] rgb888 = new int[3];
                rgb888[0] = (rgb8888 >> 5) % 8;
                rgb888[1] = (rgb8888 >> 2) % 8;
                rgb888[2] = rgb8888 % 4;

                rgb888[0] = rgb888[0] * 8 + rgb888[0];
                rgb888[0] *= 4;

                rgb888[1] = rgb888[1] * 8 + rgb888[1];
                rgb888[1] *= 4;

                rgb888[2] = rgb888[2] * 16 + rgb888[2] * 4 + rgb888[2];
                rgb888[2] *= 4;
                colorArray[i] = Color.rgb(rgb888[0], rgb888[1], rgb888[2]);
            }
            return colorArray;
        }
        return null;
    }

    @Override
    public void createBackReq(boolean bShowTip) {
        // After the superclass call, the saved list position is restored. Any exception from that
        // step is ignored, so a stale index cannot stop the page from coming back.
        super.createBackReq(bShowTip);
        try {
            if (m_ListView != null) {
                m_ListView.setSelection(pageState.selectedIndex);
            }
        } catch (Exception e) {
        }
        // In expanded mode only the inner panel is asked to request, for the current tab's code.
        // Otherwise createReq runs, silent for ranking pages and not silent for page 1516.
        if (isExpanded) {
            if (AppUtil2.isEmptyList(AppManager.hqSellList)) {
                record.loadSellList();
            }
            if (innerPanel != null) {
                PageView.stockCode = tabCodes.get(currentTab);
                innerPanel.createBackReq(true);
            }
        } else {
            createReq(pageState.pageType != 1516);
        }

        // With stocks present, page 1516 shows the list and sends createReq(false) here as well.
        // With none, it clears the adapter to a new empty list and shows the empty panel.
        if (pageState.pageType == 1516) {
            if (AppManager.hqSellList != null &&
                    AppManager.hqSellList.size() > 0) {
                m_ListView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                createReq(pageState.pageType == 1516 ? false : true);
            } else {
                rows = new ArrayList<StockItem>();
                adapter.setData(rows);
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
                m_ListView.setVisibility(View.GONE);
            }
        }
        if (pageState.pageType == 1516 && RefreshTimer == null) {
            if (AppManager.canQuote(pageState.pageType)) {
                this.StartRefreshTimer(this, record.refreshInterval);
            }
        }
    }

    @Override
    public int getItemBackground(StockItem si) {
        boolean showMargin = true;
        if (AppManager.brokerConfig.brokerId == 3600) {
            if (pageState.pageType != 1516) {
                return AppUtil2.getDrawableId(getContext(),
                        "tzt_gjsc_stocklist_default");
            }
            showMargin = false;
        }
        if (AppManager.getInstance().isHkStockMarket(si.getMarketCode())
                || AppManager.getInstance().isMarketCodeL(si.getMarketCode())) {
            return AppUtil2.getDrawableId(getContext(),
                    "tzt_gjsc_stocklist_hk");
        } else if (AppManager.getInstance().isMarketCodeA(si.getMarketCode())) {
            return AppUtil2.getDrawableId(getContext(),
                    "tzt_gjsc_stocklist_us");
        } else if (record.isMarginStock(si.getRemark()) && showMargin) {
            return AppUtil2.getDrawableId(getContext(),
                    "tzt_gjsc_stocklist_rzrq");
        } else {
            return AppUtil2.getDrawableId(getContext(),
                    "tzt_gjsc_stocklist_default");
        }
    }

    public class StockListAdapter extends BaseAdapter {
        /**
         * This list is separate from the outer rows field and changes only through the constructor
         * and setData. doDealAfterGetData and createBackReq keep the two in step.
         */
        private List<StockItem> rows = null;
        final UserStockView owner = UserStockView.this;

        public void setData(List<StockItem> rows) {
            this.rows = rows;
        }

        private AppManager appState = AppManager.getInstance();
        private LayoutInflater inflater;
        private StockListView stockListView;
        private int tabKind;

        /**
         * Returns the market code of the row at index, or 0 when index is outside the list.
         */
        public int rowKind(int index) {
            if (index >= rows.size() || index < 0)
                return 0;
            return rows.get(index).getMarketCode();
        }

        public StockListAdapter(Context context, StockListView listView,
                                List<StockItem> rows, int tabKind) {
            this.stockListView = listView;
            this.inflater = LayoutInflater.from(context);
            this.rows = rows;
            this.tabKind = tabKind;
        }

        @Override
        public int getCount() {
            return rows != null ? rows.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // When there are no rows, the boxed integer 0 is returned in place of a StockItem.
            return rows != null ? rows.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowViewHolder vHolder = null;
            // In live-quote mode the last row on page 1516 is the blank row added in onDataLoaded
            // and is drawn as a centered banner. isLiveQuoteMode is true only for brokers 1202 and
            // 1300, which are exactly the switch cases, so the banner text is always added.
            if (pageState.pageType == 1516 && position == rows.size() - 1
                    && isLiveQuoteMode()) {
                int h = AppManager.getContentWidth();
                LinearLayout liveQuoteLayout = new LinearLayout(getContext());
                convertView = liveQuoteLayout;
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        GetBodyWidth(), h));
                liveQuoteLayout.setOrientation(LinearLayout.HORIZONTAL);
                applyRowBackground(convertView, position);
                liveQuoteLayout.setGravity(Gravity.CENTER);
                switch (AppManager.brokerConfig.brokerId) {
                    case 1202:
                    case 1300:
                        TextView textView = newLableTextView("宝宝为您提供沪深、港股、美股实时行情");
                        textView.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        textView.setTextColor(AppUtil2.getColor(
                                getContext(),
                                "tzt_whitepage_lablecolor"));
                        textView.setTextSize((float) 12);
                        liveQuoteLayout.addView(textView);
                        break;
                }
            } else {
                // The banner view carries no tag. If it comes back as convertView, the holder is
                // null and a fresh row is inflated instead of the banner being reused.
                vHolder = convertView != null ? (RowViewHolder) convertView.getTag() : null;
                // Normal rows are lineHeight + 5 dp tall. Example: a lineHeight of 25 dp at
                // density 2 gives 60 px.
                int rh = appState.dpToPx(appState.lineHeight + 5);
                if (convertView != null && vHolder != null) {
                    vHolder = (RowViewHolder) convertView.getTag();
                } else {
                    vHolder = new RowViewHolder();
                    convertView = LayoutInflater.from(getContext()).inflate(
                            AppUtil2.getLayoutId(getContext(),
                                    "tzt_htscstyle_listitem_selfstock"),
                            null);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            rh));
                    vHolder.nameLayout = (LinearLayout) convertView
                            .findViewById(AppUtil2.getViewId(
                                    getContext(),
                                    "tztStockCodeNameLayout"));
                    vHolder.nameImage = (ImageView) convertView
                            .findViewById(AppUtil2.getViewId(
                                    getContext(),
                                    "tztStockCodeNameImage"));
                    vHolder.nameText = (TextView) convertView
                            .findViewById(AppUtil2.getViewId(
                                    getContext(), "tztStockCodeName"));
                    vHolder.codeText = (TextView) convertView
                            .findViewById(AppUtil2.getViewId(
                                    getContext(), "tztSotckCode"));
                    vHolder.priceText = (TextView) convertView
                            .findViewById(AppUtil2.getViewId(
                                    getContext(), "tztCodePrice"));
                    vHolder.changeText = (TextView) convertView
                            .findViewById(AppUtil2.getViewId(
                                    getContext(), "tztTextWillchange"));
                    convertView.setTag(vHolder);
                }

                // tColor is the rise or fall color of the row's change rate. It colors the price
                // and, outside page 1516, the change column.
                if (position < rows.size()) {
                    int tColor = getRangeColor(rows.get(position)
                            .getChangeRate());
                    int img = getItemBackground(rows.get(position));
                    if (img > 0) {
                        if (vHolder.nameImage != null) {
                            vHolder.nameImage.setBackgroundResource(img);
                        }
                    }
                    vHolder.nameText.setText(rows.get(position)
                            .getName());
                    vHolder.codeText.setText(rows.get(position)
                            .getCode());
                    vHolder.priceText.setText(rows.get(position)
                            .getPrice());
                    // Broker 1100 uses a fixed price color, and brokers 1300 and 1202 keep the
                    // layout's color. Every other broker colors the price by its change.
                    if (AppManager.brokerConfig.brokerId == 1100) {
                        vHolder.priceText.setTextColor(
                                AppUtil2.getColor(getContext(),
                                        "tzt_gjstylehq_selfstock_stockprice_color"));
                    } else if (AppManager.brokerConfig.brokerId != 1300
                            && AppManager.brokerConfig.brokerId != 1202) {
                        vHolder.priceText.setTextColor(tColor);
                    }

                    // Padding is cleared when sessionId / 160 is below 2. Example: 319 gives 1 and
                    // clears it, while 320 gives 2 and keeps it.
                    if (appState.sessionId / 160 < 2) {
                        vHolder.priceText.setPadding(0, 0, 0, 0);
                        vHolder.changeText.setPadding(0, 0, 0,
                                0);
                    }

                    // On page 1516 the last column follows sortIndex: 0 shows the change rate, 1
                    // the change and 2 the amount. Values that do not start with "-" get a "+".
                    // Example: "1.5%" becomes "+1.5%", while "-0.3" and "--" are left as they are.
                    if (pageState.pageType == 1516) {
                        if (sortIndex == 2) {
                            vHolder.changeText
                                    .setText(rows.get(position)
                                            .getAmount());
                            vHolder.changeText.setPadding(0, 0,
                                    m_nBorderPadding, 0);
                        } else if (sortIndex == 1) {
                            vHolder.changeText
                                    .setText((rows.get(position).getChange()
                                            .startsWith("-") ? "" : "+")
                                            + rows.get(position).getChange());
                            vHolder.changeText.setPadding(0, 0,
                                    m_nBorderPadding * 4, 0);
                        } else {
                            vHolder.changeText
                                    .setText((rows.get(position).getChangeRate()
                                            .startsWith("-") ? "" : "+")
                                            + rows.get(position).getChangeRate());
                            vHolder.changeText.setPadding(0, 0,
                                    m_nBorderPadding * 4, 0);
                        }
                        // The cell background comes from priceColorFor on the change rate. If a
                        // NumberFormatException occurs, the default background is used.
                        try {
                            vHolder.changeText
                                    .setBackgroundColor(priceColorFor(rows
                                            .get(position).getChangeRate()));
                        } catch (NumberFormatException e) {
                            vHolder.changeText
                                    .setBackgroundColor(AppUtil2.defaultBgColor);
                        }
                        vHolder.changeText
                                .setOnClickListener(new ItemClickListener(
                                        this));

                    } else if (pageState.pageType == 1954) {
                        // On page 1954, viewMode 0 shows turnover ratio and any other viewMode
                        // shows volume, both in the label color.
                        String value = viewMode == 0 ? rows
                                .get(position).getTurnoverRatio()
                                : rows.get(position).getVolume();
                        vHolder.changeText.setText(value);
                        vHolder.changeText.setTextColor(AppUtil2.labelColor);
                    } else {
                        vHolder.changeText.setText(rows
                                .get(position).getChangeRate());
                        vHolder.changeText.setTextColor(tColor);
                    }

                    // A new listener bound to this row's position is set on every draw, so a
                    // recycled view always reports its current position.
                    convertView
                            .setOnClickListener(new PositionClickListener(
                                    this, position));

                    applyRowBackground(convertView, position);
                }
            }
            return convertView;
        }

        /**
         * Advances 0→1→2→0, shows the plain label without an arrow, and redraws so the last column
         * switches content. pageState is not changed and no request is sent, so the server sort
         * follows on the next header click.
         */
        public void cycleSortMode() {
            sortIndex++;
            sortIndex %= sortLabels.length;
            changeTitleText.setText(sortLabels[sortIndex]);
            adapter.notifyDataSetChanged();
        }

        /**
         * Out-of-range positions are ignored. openStockDetail receives this adapter's list, so the
         * address table matches what is on screen.
         */
        public void onRowClick(int position) {
            if (position < 0 || position >= rows.size()) {
                return;
            }
            openStockDetail(rows, position);
        }
    }

    /**
     * One parsed index quote: the display code, the tab code that picks its header column, the top
     * and bottom texts, and their two colors.
     */
    class QuoteRow {
        public String code;
        public String tabCode;
        public String valueText;
        public String subText;
        public String extraText;
        public int textColor;
        public int spanColor;
    }

    /**
     * Cached child views of one list row, stored as the row view's tag so getView can skip the
     * findViewById lookups when the view is reused.
     */
    public class RowViewHolder {
        public LinearLayout nameLayout;
        public ImageView nameImage;
        public TextView nameText;
        public TextView codeText;
        public TextView priceText;
        public TextView spareText;
        public TextView changeText;

        public LinearLayout spareLayout;
        public TextView spareTextA;
        public TextView spareTextB;
        public TextView spareTextC;
    }

    /**
     * Shared by the three header columns and the open/close button and column, which it tells
     * apart by their tags.
     */
    private View.OnClickListener headerClickListener = new TabClickListener2(
            this);

    /**
     * Each click advances the one sortDirection shared by all three headers, 0→1→2→0. Clicking a
     * different column therefore continues the cycle rather than restarting it. Example: direction
     * 0, click price → 1, "当前价↑", sortType 8, Direction "1". Click again → 2, "↓", Direction "0".
     * A third click → 0 becomes sortType 9, direction 0. An unknown tag returns without a request,
     * but the direction has already advanced.
     */
    public void onHeaderClick(View view) {
        if (view.getTag() != null) {
            pageState.sortDirection = (pageState.sortDirection + 1) % 3;
            String tag = view.getTag().toString();
            if (tag.equals("tagname")) {
                priceTitleText.setText(formatText(priceHeader));
                changeTitleText.setText(formatText(changeHeader));
                nameSortArrow.setImageResource(AppUtil2.getDrawableId(
                        getContext(), sortConfig[2][pageState.sortDirection]));
                priceSortArrow.setImageResource(AppUtil2.getDrawableId(
                        getContext(), "tztthirdpoint"));
                changeSortArrow.setImageResource(AppUtil2.getDrawableId(
                        getContext(), "tztthirdpoint"));
                pageState.sortType = 7;
                nameTitleText
                        .setText(nameHeader
                                + (showArrow ? sortConfig[1][pageState.sortDirection]
                                : ""));
            } else if (tag.equals("tagnewprice")) {
                priceTitleText
                        .setText(priceHeader
                                + (showArrow ? sortConfig[1][pageState.sortDirection]
                                : ""));
                nameTitleText.setText(formatText(nameHeader));
                changeTitleText.setText(formatText(changeHeader));
                priceSortArrow.setImageResource(AppUtil2.getDrawableId(
                        getContext(), sortConfig[2][pageState.sortDirection]));
                nameSortArrow.setImageResource(AppUtil2.getDrawableId(
                        getContext(), "tztthirdpoint"));
                changeSortArrow.setImageResource(AppUtil2.getDrawableId(
                        getContext(), "tztthirdpoint"));
                pageState.sortType = 8;
            } else if (tag.equals("tagzhangdie")) {
                changeTitleText.setText(sortLabels[sortIndex]
                        + (showArrow ? sortConfig[1][pageState.sortDirection] : ""));
                priceTitleText.setText(formatText(priceHeader));
                nameTitleText.setText(formatText(nameHeader));
                changeSortArrow.setImageResource(AppUtil2.getDrawableId(
                        getContext(), sortConfig[2][pageState.sortDirection]));
                nameSortArrow.setImageResource(AppUtil2.getDrawableId(
                        getContext(), "tztthirdpoint"));
                priceSortArrow.setImageResource(AppUtil2.getDrawableId(
                        getContext(), "tztthirdpoint"));
                if (pageState.pageType == 1516) {
                    // On page 1516 the change column's sortType follows the label chosen by
                    // cycleSortMode: index 0 → 0, 1 → 10, 2 → 4.
                    if (sortIndex == 0) {
                        pageState.sortType = 0;
                    } else if (sortIndex == 1) {
                        pageState.sortType = 10;
                    } else if (sortIndex == 2) {
                        pageState.sortType = 4;
                    }
                } else {
                    pageState.sortType = 0;
                }
            } else {
                return;
            }

            // sortConfig[0] is "2" only at direction 0, so the third click of a cycle always
            // becomes sortType 9 with direction 0, whichever column was clicked.
            if (AppUtil2.toInt(sortConfig[0][pageState.sortDirection]) == 2) {
                pageState.sortType = 9;
                pageState.sortDirection = 0;
            }
            TztLog.errorWithTime("m_nSortType",
                    "htscStyleUserStocBang.onTitleClick.m_nSortType="
                            + (int) pageState.sortType);

            createReq(false);
        }
    }

    /**
     * Attached to each new inner page in selectTab.
     */
    private View.OnTouchListener touchListener = new SwipeTouchListener(
            this);
    public View.OnClickListener titleClickListener = new HeaderClickListener(
            this);
    int pendingIndex = 0;
    int pendingOffset = 0;

    /**
     * Returns its input unchanged. It is used for header texts that are not the sorted column.
     */
    public String formatText(String orgin) {
        return orgin;
    }

    /**
     * True only for brokers 1202 and 1300. It controls both the blank trailing row in onDataLoaded
     * and the banner drawn for it in getView.
     */
    public boolean isLiveQuoteMode() {
        return AppManager.brokerConfig.brokerId == 1202 || AppManager.brokerConfig.brokerId == 1300;
    }

    @Override
    public void setTitle() {
        // The default title is applied only when the page has no custom title, so a title set by
        // the caller is kept.
        if (!pageState.hasCustomTitle) {
            pageState.title = "自选股";
            applyTitle();
        }
    }

    public void applyTitle() {
        if (!pageState.hasCustomTitle) {
            setTitle(pageState.title, "", "");
        }
    }

    /**
     * One trailing "%" is removed first. "--", "-.-" or a lone "-" gives the flat color, any other
     * leading "-" gives fallColor, and anything else gives riseColor. Empty or null input gives
     * flat. Example: "-1.2%" is fall, "--%" is flat, and "0.00" is rise.
     */
    public int priceColorFor(String changeValue) {
        int color = AppUtil2.flatColor;
        if (!AppUtil2.isEmpty(changeValue)) {

            String val = changeValue;
            if (val.endsWith("%")) {
                val = val.substring(0, val.length() - 1);
            }
            if (val.startsWith("--") || val.startsWith("-.-")
                    || val.equals("-")) {
                color = AppUtil2.flatColor;
            } else if (val.startsWith("-")) {
                color = AppUtil2.fallColor;
            } else {
                color = AppUtil2.riseColor;
            }
        }
        return color;
    }
}

/*
 * Builds a market overview screen as an expandable list with three groups: group 0 holds one index
 * header view, and groups 1 and 2 hold stock rows for two named boards. The constructor fills
 * plateTitles and dataLists, then onInit builds the layout, attaches the click and touch listeners
 * and expands every group. createReq sends three tagged requests. setData packs their parameters
 * by action, getData parses each reply and then calls dealAfterGetData, and onDataLoaded stores a
 * loaded list under its request tag. doDealAfterGetData rebinds the header, rebuilds dataLists and
 * refreshes the adapter, while getGroupView and getChildView draw rows from plateTitles and
 * dataLists.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import java.util.List;

/**
 * Page with an index header and two expandable stock groups. plateTitles and dataLists are
 * parallel arrays, so index i in one must describe index i in the other.
 */
@SuppressLint("NewApi")
public class MarketOverviewPage extends HkStockListPage {
	/**
	 * Request tag for the header quotes. It is also group 0's key in plateTitles, which matches no
	 * branch in openPage.
	 */
	private final String overviewKey = "DP";
	/**
	 * Tags for the two board groups; packDetailParams, onDataLoaded and openPage all branch on
	 * these values.
	 */
	private final String zhongGaiKey = "ZhongGai";
	private final String mingXingKey = "MingXing";
	/**
	 * Board titles, shown in group headers, sent as StockCode and passed as page params when a
	 * board page is opened.
	 */
	private final String zhongGaiTitle = "中概股";
	private final String mingXingTitle = "明星股";
	private final int headerHeight = record.dpToPx(80);
	/**
	 * Index quotes bound into headerView. initViews loads them from stored codes, and onDataLoaded
	 * replaces them with the overviewKey reply.
	 */
	public List<StockItem> dpStocks = null;
	/**
	 * Created with newItemList(1). Whatever it holds, getChildView returns headerView for group 0.
	 */
	public List<StockItem> topGroupItems = null;
	public List<StockItem> zhongGaiItems = null;
	public List<StockItem> mingXingItems = null;
	/**
	 * Index header inflated in initViews and returned for every group 0 child.
	 */
	LinearLayout headerView;
	/**
	 * X position of the last touch on the list, written by TouchXListener and read by
	 * GroupClickListener2.
	 */
	int touchX = 0;

	public MarketOverviewPage(Context context, View view, int type, PageContext pageContext) {
		super(context, view, pageContext, type);
        setBackgroundColor(AppUtil2.bgColor);
		// Each entry is {title, key}. The key is the request tag and the action passed to
		// openPage. Group 0 has no title because its header is a blank spacer.
		plateTitles = new String[][] { { "", overviewKey }, { zhongGaiTitle, zhongGaiKey }, { mingXingTitle, mingXingKey } };
		topGroupItems = newItemList(1);
		zhongGaiItems = newItemList(6);
		mingXingItems = newItemList(10);
		// The order must match plateTitles: overview, then ZhongGai, then MingXing.
		dataLists = new List[] { topGroupItems, zhongGaiItems, mingXingItems };
		// onInit runs last because getGroupView and getChildView index plateTitles and dataLists,
		// so both must exist first.
		onInit();
	}

	@Override
	public void onInit() {
		// Every view is removed first, so calling onInit again rebuilds the page instead of
		// stacking duplicate views.
		removeAllViews();
		// A strip in the background colour, m_nBorderPadding tall, sits above the list.
		addView(createColorLayout(AppUtil2.bgColor, ViewGroup.LayoutParams.MATCH_PARENT, m_nBorderPadding));
		// initViews must run before bindIndexView, because it creates headerView and loads
		// dpStocks.
		initViews();

		bindIndexView(headerView, dpStocks);

		super.onInit();
        // The height drops one row but gives back one group header. The top margin of
        // -DEFAULT_ITEM_HEIGHT hides group 0's blank header. For example, body 1000 px, row 80 px
        // and header 40 px give a 960 px list shifted up by 40.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight() - (record.dpToPx(record.baseRowHeight) -  DEFAULT_ITEM_HEIGHT));
        lp.setMargins(0, -DEFAULT_ITEM_HEIGHT, 0, 0);

        listView.setLayoutParams(lp);
        // Child taps open stock detail, group taps toggle or open a board, and every touch records
        // x for the group handler.
        listView.setOnChildClickListener(new ChildClickListener2(this));
        listView.setOnGroupClickListener(new GroupClickListener2(this));
        listView.setOnTouchListener(new TouchXListener(this));
		// Every group starts expanded, so the header and both boards show without a tap.
		for (int i = 0; i < listAdapter.getGroupCount(); i++)
			listView.expandGroup(i);
		addView(listView);
	}

    @Override
    public void setTitle() {
    }

	public void initViews() {
		// Stored codes under this key fill the header before any reply arrives; packGridParams
		// loads the same key.
		dpStocks = loadStockItems("defaulusstock");

		// Inflated with no parent, so the layout root's own layout params are not applied.
		headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_dapan"), null);
	}

	@Override
	public void createBackReq(boolean bSendSame) {
		// Runs the base back handling, then sends the same three requests as createReq.
		super.createBackReq(bSendSame);
		createReq(bSendSame);
	}

	@Override
	public void doDealAfterGetData(RequestPacket reqPacket) {
		// The header is rebound from dpStocks, which onDataLoaded may have replaced with the
		// latest quotes.
		bindIndexView(headerView, dpStocks);
		// onDataLoaded replaces list references, so the array is rebuilt; otherwise the adapter would
		// keep showing the old lists.
		dataLists = new List[] { topGroupItems, zhongGaiItems, mingXingItems };
		((BaseExpandableListAdapter) listAdapter).notifyDataSetChanged();
		RefreshLayout();
	}

	@Override
	public void createReq(boolean bSendSame) {
		// Marks a send in progress before the three requests go out.
		m_bHaveSending = true;

		// Action 60 fetches the header quotes. requestTag routes each response in onDataLoaded and
		// packDetailParams.
		RequestPacket reqPacket = new RequestPacket(60, 0, this);
		reqPacket.requestTag = overviewKey;
		if (reqPacket != null) {
			reqPacket.showProgress = false;
			reqPacket.send();
		}

		// Both board requests use action 20192 and differ only by tag, which packDetailParams
		// turns into the StockCode sent.
		reqPacket = new RequestPacket(20192, 0, this);
		reqPacket.requestTag = zhongGaiKey;
		if (reqPacket != null) {
			reqPacket.showProgress = false;
			reqPacket.send();
		}

		reqPacket = new RequestPacket(20192, 0, this);
		reqPacket.requestTag = mingXingKey;
		if (reqPacket != null) {
			reqPacket.showProgress = false;
			reqPacket.send();
		}

	}

	@Override
	public synchronized byte[] setData(RequestPacket reqPacket) throws Exception {

		// Only action 60 gets grid params; every other action, including 20192, goes through
		// packDetailParams.
		switch (reqPacket.action) {
		case 60:
			return packGridParams(reqPacket);
		default:
			return packDetailParams(reqPacket);
		}
	}

	private byte[] packGridParams(RequestPacket reqPacket) throws Exception {
		String gridParam;

		// Grid is rebuilt from stored codes on each send, not from dpStocks.
		List<StockItem> listData = loadStockItems("defaulusstock");

		gridParam = "";
		// Each stock adds code|market and a comma, so two stocks give A|m1,B|m2, with a trailing
		// comma. An empty list sends an empty Grid.
		for (int i = 0; i < listData.size(); i++) {
			gridParam += listData.get(i).getCode() + "|" + listData.get(i).getMarketCode() + ",";
		}
		try {
			// Params are cleared first, so a packet that is resent carries no values from its last
			// send.
			reqPacket.clearParams();
			reqPacket.setParam("StartPos", "0");
			// MaxCount is taken from the size of dpStocks, not from listData.
			reqPacket.setParam("MaxCount", dpStocks.size() + "");
			reqPacket.setParam("Grid", gridParam);
			reqPacket.setParam("StockIndex", "1");
			reqPacket.setParam("DeviceType", "0");
			reqPacket.setParam("AccountIndex", "9");

			reqPacket.setParam("Direction", "0");
			reqPacket.setParam("NewMarketNo", "1");

		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		// The packed values live in reqPacket's params; the return value is always null.
		return null;
	}

	private byte[] packDetailParams(RequestPacket reqPacket) throws Exception {
		// Start position and row count are reset on each call, so each board request asks from
		// position 0.
		pageParams.rowCount = 0;
		pageParams.sortStartPos = 0;

		// The tag picks the group title sent as StockCode, with direction 1 and sort type 0. Any
		// other tag reuses whatever pageParams already holds.
		if (reqPacket.requestTag.equals(zhongGaiKey)) {
			pageParams.stockCode = zhongGaiTitle;
			pageParams.sortDirection = 1;
			pageParams.sortType = 0;
		} else if (reqPacket.requestTag.equals(mingXingKey)) {
			pageParams.stockCode = mingXingTitle;
			pageParams.sortDirection = 1;
			pageParams.sortType = 0;
		}

		reqPacket.clearParams();
		reqPacket.setParam("StartPos", pageParams.sortStartPos + "");
		// At most 10 rows are requested per board, whatever size the group list was created with.
		reqPacket.setParam("MaxCount", 10 + "");
		// AccountIndex carries the sort type, which is 0 for both boards.
		reqPacket.setParam("AccountIndex", pageParams.sortType + "");
		reqPacket.setParam("Direction", pageParams.sortDirection + "");
		reqPacket.setParam("StockCode", pageParams.stockCode);
		reqPacket.setParam("DeviceType", "");
		// Lead=1 is sent for every action except 20197; the board requests use 20192, so they
		// include it.
		if (reqPacket.action != 20197)
			reqPacket.setParam("Lead", "1");

		reqPacket.setParam("NewMarketNo", "1");

		TztLog.errorWithTime("m_nSortStartPos", pageParams.sortStartPos + "");
		TztLog.errorWithTime("TableSort", "d.m_nSortType=" + (int) pageParams.sortType);
		TztLog.errorWithTime("TableSort", "d.m_nUpDown=" + pageParams.sortDirection);
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket reqPacket) throws Exception {
		// Action 60 and any action outside 20191–20199 and 20600–20699 go to parseDirection, and
		// those two ranges go to parseStockGrid. For example, 20192 and 20650 use parseStockGrid,
		// while 20700 uses parseDirection.
		switch (reqPacket.action) {
		case 60: {
			parseDirection(reqPacket);
		}
			break;
		case 20191:
		case 20192:
		case 20193:
		case 20194:
		case 20195:
		case 20196:
		case 20197:
		case 20198:
		case 20199:
			parseStockGrid(reqPacket);
			break;
		default:
			if (reqPacket.action >= 20600 && reqPacket.action <= 20699) {
				parseStockGrid(reqPacket);
			} else {
				parseDirection(reqPacket);
			}
		}

		// Runs after every parse, whichever branch was taken.
		dealAfterGetData(reqPacket);
	}

	@Override
	public void onDataLoaded(RequestPacket reqPacket, List<StockItem> a) {
		// A tag that matches no key is ignored, and topGroupItems is never replaced here.
		if (reqPacket.requestTag.equals(overviewKey)) {
			dpStocks = a;
		} else if (reqPacket.requestTag.equals(zhongGaiKey)) {
			zhongGaiItems = a;
		} else if (reqPacket.requestTag.equals(mingXingKey)) {
			mingXingItems = a;
		}
	}

	@Override
	public void RefreshTradeStockInfo() {

	}

	@Override
	public void openPage(View view, String action) {
		// Group 0's spacer header carries no tag, so a tap on it returns here; empty actions also
		// return.
		if (view.getTag() == null)
			return;
		if (AppUtil2.isEmpty(action))
			return;
		// Both boards set the same four params and change to page 1505, differing only in title
		// text.
		if (action.equals(zhongGaiKey)) {
			AppUtil2.setParam("PARAM_HQMENUACTION", "20192");
			AppUtil2.setParam("PARAM_SORT", "1");
			AppUtil2.setParam("PARAM_INFOSTRING", zhongGaiTitle);
			AppUtil2.setParam("PARAM_TITLE", zhongGaiTitle);
			ChangePage(1505, true);
		} else if (action.equals(mingXingKey)) {
			AppUtil2.setParam("PARAM_HQMENUACTION", "20192");
			AppUtil2.setParam("PARAM_SORT", "1");
			AppUtil2.setParam("PARAM_INFOSTRING", mingXingTitle);
			AppUtil2.setParam("PARAM_TITLE", mingXingTitle);
			ChangePage(1505, true);
		}
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Group 0 always returns the shared headerView and ignores convertView.
		if (groupPosition == 0)
			return headerView;
		
		IndexHeaderHolder listItemHolder = null;
		// A recycled view is reused when its tag holds a holder; otherwise a fresh row is inflated
		// and tagged.
		if (convertView != null)
			listItemHolder = (IndexHeaderHolder) convertView.getTag();
		if (convertView == null || listItemHolder == null) {
			listItemHolder = new IndexHeaderHolder();

			convertView = LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_listitem"), null);
            // Rows are baseRowHeight + 6 dp tall, so a 40 dp base gives 46 dp rows.
            convertView.setLayoutParams( new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, record.dpToPx(record.baseRowHeight + 6)) );


			listItemHolder.iconView = (ImageView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztStockCodeNameImage"));
			listItemHolder.nameView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztStockCodeName"));
			listItemHolder.codeView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztSotckCode"));
			listItemHolder.priceView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCodePrice"));
			listItemHolder.changeView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCodeUpPrice"));
			listItemHolder.rateView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztTextWillchange"));

			convertView.setTag(listItemHolder);
		}

		// The colour comes from the change value. It is applied to the change and rate text, and
		// to the price unless the style fixes the price colour.
		int color = getRangeColor(dataLists[groupPosition].get(childPosition).getChange());
		int hresid = getItemBackground(dataLists[groupPosition].get(childPosition));
		// The icon background is set only for a positive resource id and only when the layout has
		// an icon view.
		if ( hresid > 0  && listItemHolder.iconView != null)
			listItemHolder.iconView.setBackgroundResource(hresid);
		listItemHolder.nameView.setText(dataLists[groupPosition].get(childPosition).getName());
		listItemHolder.codeView.setText(dataLists[groupPosition].get(childPosition).getCode());
		listItemHolder.priceView.setText(dataLists[groupPosition].get(childPosition).getPrice());
		listItemHolder.changeView.setText(dataLists[groupPosition].get(childPosition).getChange());
		if (AppManager.brokerConfig.style.useFixedPriceColor())
			listItemHolder.priceView.setTextColor(AppUtil2.defaultTextColor);
		else
			listItemHolder.priceView.setTextColor(color);
		listItemHolder.changeView.setTextColor(color);

		// The rate view may be absent from the layout, so it is filled only when present.
		if (listItemHolder.rateView != null) {
			listItemHolder.rateView.setText(dataLists[groupPosition].get(childPosition).getChangeRate());
			listItemHolder.rateView.setTextColor(color);
		}

		// applyRowBackground gets childPosition, the row's index within its group.
		applyRowBackground(convertView, childPosition);
		return convertView;
	}

	@Override    // 获取分组视图
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group 0 gets a new untagged spacer on every call, DEFAULT_ITEM_HEIGHT tall, in the page
        // background colour.
        if ( groupPosition == 0){
            LinearLayout line = new LinearLayout(getContext());
            line.setLayoutParams( new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_ITEM_HEIGHT) );            
            line.setBackgroundColor(AppUtil2.bgColor);
            convertView = line;
        } else {        
    		ListItemHolder listItemHolder = null;
    		// Headers for groups 1 and 2 are recycled when tagged; otherwise they are inflated and
    		// tagged with a ListItemHolder.
    		if (convertView == null || convertView.getTag() == null){
    			listItemHolder = new ListItemHolder();
    			convertView = LayoutInflater.from(this.getContext()).inflate(AppUtil2.getLayoutId(this.getContext(), "tzt_htscstyle_listitem_title"), null);
                convertView.setLayoutParams( new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_ITEM_HEIGHT) );
    
    			listItemHolder.iconView = (ImageView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCloseImage"));
    			listItemHolder.titleView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztTitle"));
    			listItemHolder.arrowView = (ImageView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztMoreImage"));
    			convertView.setTag(listItemHolder);
    		} else 
    			listItemHolder = (ListItemHolder) convertView.getTag();
    
    		// Expanded groups show the close icon and collapsed groups show the open icon.
    		listItemHolder.iconView.setImageResource(AppUtil2.getDrawableId(this.getContext(), isExpanded ? "tzt_gjsc_closestocklist" : "tzt_gjsc_openstocklist"));
    		// The title is column 0 of plateTitles at the same group index.
    		listItemHolder.titleView.setText(plateTitles[groupPosition][0]);
        }
		return convertView;
	}

}

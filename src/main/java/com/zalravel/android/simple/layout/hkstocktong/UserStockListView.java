/*
 * Shows the user's stock list under a tappable column-title row. An empty-state button appears
 * when AppManager.hqSellList has no stocks, and a bottom row toggles this list as the home page.
 * onInit builds the views. createReq and SortClickListener send a USERSTOCK request, and setData
 * fills its parameters from hqSellList and the sort state in pageState. onDataLoaded rebuilds
 * mList from the returned StockItems, and doDealAfterGetData pushes mList into the adapter.
 * pageState.compactMode and loadPending hold the sort column and direction shared with
 * SortClickListener, where -1 means unsorted.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;
import java.util.List;

public class UserStockListView extends HkStockListPage
{
	/**
	 * Gives the whole current list to setStockList, then stores the tapped stock in PageView
	 * before switching pages. It does nothing when mList is null or empty.
	 */
	@Override
	public synchronized void dealListViewClick(ListItem item)
	{
		if (this.mList != null && this.mList.size() > 0)
		{
			List<StockItem> list = new ArrayList<StockItem>();
			for (int k = 0; k < this.mList.size(); k++)
			{
				StockItem stock = new StockItem();
				stock.setCode(this.mList.get(k).code);
				stock.setName(this.mList.get(k).name);
				// typeText holds the market type as decimal text, as written in onDataLoaded.
				stock.setMarketCode(AppUtil2.toInt(this.mList.get(k).typeText));
				list.add(stock);
			}
			this.setStockList(list);
			// The static PageView fields carry the tapped stock to whichever page ChangePage opens
			// next.
			PageView.stockCode = item.code;
			PageView.stockName = item.name;
			PageView.stockType = AppUtil2.toInt(item.typeText);
			if (item.useAltDetailPage)
				ChangePage(1528,true);
			else
				ChangePage(1600,true);
		}
	}

	public UserStockListView(Context context, View parentView, int pageId, PageContext pageState)
	{
		super(context, parentView, pageState, pageId);
		// sortClickListener and sortIcon must be set before onInit runs, because onInit attaches
		// the listener to the title views and makeTitleSpan reads the icon.
		this.sortClickListener = new SortClickListener(this);
		int nIndex = AppUtil2.getDrawableId(AppManager.activity, "tztthirdpoint_leftwrite");
		// With a non-positive id no icon is made, and makeTitleSpan leaves the titles as plain
		// text.
		if (nIndex > 0)
		{
			this.sortIcon = new BitmapHolder(this.getContext(), nIndex, record.dpToPx(4), record.dpToPx(
					record.fontSizeA + 2));
		}
		this.onInit();

        // A compactMode of -1 makes setData leave out AccountIndex and Direction. A loadPending of
        // 0 means the first title tap flips it to 1, which shows a down arrow.
        this.pageState.compactMode = -1;
        this.pageState.loadPending = 0;
        this.setBackgroundColor(AppUtil2.getColor(this
    			.getContext(),
    			"tzt_Htsccft_SetLocalUserStock_bgcolor"));
	}

	TextView nameView;
	TextView priceView;
	TextView rangeView;
	TextView changeView;
	int sortColumn = 0;
	LinearLayout emptyLayout;
	private PopupWindow popupWindow;
	/**
	 * These tags are set on the title views in onInit and compared in SortClickListener. The view
	 * tagged TAG_ZHANGDIE gets no click listener.
	 */
	static final String TAG_NAME = "tagname";
	static final String TAG_PRICE = "tagnewprice";
	static final String TAG_CLOSE = "tagprice";
	static final String TAG_ZHANGDIE = "tagzhangdie";

	/**
	 * Height of the bottom home-page row. onInit also subtracts it from the list height.
	 */
	int titleHeight = AppManager.getContentWidth() + 2 * this.m_nBorderPadding;
	String nameTitle = " 名称";
	String latestPriceTitle = "最新";
	String rangeTitle = "幅度";
	String changeTitle = "涨跌";
	BitmapHolder sortIcon = null;
    OnClickListener sortClickListener;

	@Override
	public void onInit()
	{
		// All children are cleared first, so a repeat call rebuilds every row. emptyLayout is kept
		// between calls because it is only created while null.
		this.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		int layoutId = AppUtil2.getLayoutId(this.getContext(), "tzt_htscstyle_tabletitle");
		View v = inflater.inflate(layoutId, null);
		AbsListView.LayoutParams params2 = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AppManager.getContentWidth());
		v.setLayoutParams(params2);
		this.nameView = (TextView) v.findViewById(AppUtil2.getViewId(this.getContext(), "tztStockCodeName"));
		this.priceView = (TextView) v.findViewById(AppUtil2.getViewId(this.getContext(), "tztCodePrice"));
		this.rangeView = (TextView) v.findViewById(AppUtil2.getViewId(this.getContext(), "tztCodeUpPrice"));
		this.changeView = (TextView) v.findViewById(AppUtil2.getViewId(this.getContext(), "tztTextWillchange"));
		this.nameView.setText(makeTitleSpan(this.nameTitle));
		this.priceView.setText(makeTitleSpan(this.latestPriceTitle));
		this.rangeView.setText(makeTitleSpan(this.rangeTitle));
		this.changeView.setText(this.changeTitle);
		int textColor = AppUtil2.getColor(this.getContext(),
				"tzt_Htsccft_SetLocalUserStock_listview_title_color");
		this.nameView.setTextColor(textColor);
		this.priceView.setTextColor(textColor);
		this.rangeView.setTextColor(textColor);
		this.changeView.setTextColor(textColor);
		this.nameView.setTag(TAG_NAME);
		this.priceView.setTag(TAG_PRICE);
		this.rangeView.setTag(TAG_CLOSE);
		this.changeView.setTag(TAG_ZHANGDIE);
		// Only the name, price and range titles sort; the change title has no listener.
		this.nameView.setOnClickListener(sortClickListener);
		this.priceView.setOnClickListener(sortClickListener);
		this.rangeView.setOnClickListener(sortClickListener);
		this.addView(v);

		if (this.emptyLayout == null)
		{
			this.emptyLayout = new LinearLayout(this.getContext());
			this.emptyLayout.setOrientation(LinearLayout.VERTICAL);
			this.emptyLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			this.emptyLayout.setPadding(0, record.dpToPx(30), 0, 0);
			Button b = new Button(this.getContext());
			b.setLayoutParams(new LinearLayout.LayoutParams(record.dpToPx(218), record.dpToPx(61)));
			b.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(), "tzt_htsc_nouserstock_btn"));
			b.setOnClickListener(new NoStockButtonListener(this));
			this.emptyLayout.addView(b);
		}

		this.addView(this.emptyLayout);
		// mList starts empty and is handed to the adapter until onDataLoaded replaces it with a
		// new list.
		this.mList = new java.util.ArrayList<ListItem>();
		this.m_ListView = new com.zalravel.android.simple.app.StockListView(AppManager.activity, this);
		// The list height is the body height minus the title row (one content width) and the
		// bottom row (titleHeight). For example, body 800, content width 40 and padding 5 give
		// titleHeight 50 and a list height of 800 - 40 - 50 = 710.
		this.m_ListView.setLayoutParams(new LinearLayout.LayoutParams(this.GetBodyWidth(), this.GetBodyHeight()
				- AppManager.getContentWidth() - this.titleHeight));
		this.m_ListView.setVerticalFadingEdgeEnabled(false);
		this.m_ListView.setVerticalScrollBarEnabled(false);

		this.m_ListView.setBackgroundColor(AppUtil2.getColor(this
				.getContext(),
				"tzt_Htsccft_SetLocalUserStock_bgcolor"));

		this.mDragAdapter = new com.zalravel.android.simple.app.StockListAdapter(AppManager.activity,
				this.m_ListView, this.mList, this.pageState.priceLabel);
		this.m_ListView.setAdapter(mDragAdapter);
		this.addView(this.m_ListView);

		// When the pool is null or empty, loadPoolFromHome is asked to fill it first. The check
		// that follows then decides between showing the list and showing the empty button.
		if (AppUtil2.isEmptyList(AppManager.hqSellList))
		{
			this.record.loadPoolFromHome();
		}
		if(AppManager.hqSellList !=null && AppManager.hqSellList.size()>0){
			this.m_ListView.setVisibility(View.VISIBLE);
			this.emptyLayout.setVisibility(View.GONE);
		}else{
			this.emptyLayout.setVisibility(View.VISIBLE);
			this.m_ListView.setVisibility(View.GONE);
		}
		
		//创建 将自选股设置成默认
		LinearLayout mainLayout = new LinearLayout(getContext());
		mainLayout.setBackgroundColor(AppUtil2.getColor(this
				.getContext(),
				"tzt_Htsccft_SetLocalUserStock_setrootpage_bgcolor"));
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),this.titleHeight));
		mainLayout.setPadding(0, record.dpToPx(1), 0, 0);
		
		LinearLayout subLayout = new LinearLayout(getContext());
		subLayout.setBackgroundColor(AppUtil2.getColor(this
				.getContext(),
				"tzt_Htsccft_SetLocalUserStock_bgcolor"));
		subLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
				LayoutParams.FILL_PARENT));
		subLayout.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		subLayout.setOrientation(LinearLayout.HORIZONTAL);
		subLayout.setPadding(m_nBorderPadding * 3, 0, 0, 0);
		TextView tv = new TextView(getContext());
		tv.setText(" 将自选股设为首页");
		// The text colour and the button image both reflect the stored home-page type, where 2
		// means selected.
		tv.setTextColor((getDefaultShowRootType()==2)?AppUtil2.getColor(this
				.getContext(),
				"tzt_Htsccft_SetLocalUserStock_setrootpage_select_color"): AppUtil2.getColor(this
				.getContext(),
				"tzt_Htsccft_SetLocalUserStock_setrootpage_color"));
		tv.setTextSize(record.fontSizeA+2);
		Button b = new Button(getContext());
		b.setLayoutParams(new LinearLayout.LayoutParams(record.dpToPx(30),record.dpToPx(30)));
		b.setBackgroundResource(AppUtil2.getDrawableId(this
				.getContext(),(getDefaultShowRootType()==2)?"tzt_htsc_setuserstockindex_selected":"tzt_htsc_setuserstockindex_default"));
		
		// The whole row takes the click, not only the button.
		subLayout.setOnClickListener(new RootPageClickListener(this,b,tv));
		subLayout.addView(b);
		subLayout.addView(tv);
		mainLayout.addView(subLayout);

		// The children are added in the order title row, empty layout, list, home-page row.
		this.addView(mainLayout);

	}
	
	private String[] pendingArgs = null;
    public void startRefreshIfIdle()
    {
        // The timer is started only while RefreshTimer is null, so a timer that already exists is
        // left as it is.
        if (this.RefreshTimer == null)
        {
            this.StartRefreshTimer(this,record.hqRefreshTime);
        }
    }
    
    @Override
    public void createReq(boolean bNotNet)
    {
        // Nothing is sent while hqSellList is null or empty.
        if (!AppUtil2.isEmptyList(AppManager.hqSellList))
        {
			RequestPacket p = new RequestPacket(60, 0, this);
			p.requestTag = "USERSTOCK";
			p.immediate = true;
			p.send();
        }
    }

    @Override
    public void onDataLoaded(RequestPacket req, List<StockItem> list)
    {
        // Only USERSTOCK responses replace mList. A fresh list is built, so the adapter keeps the
        // old one until doDealAfterGetData calls setItems.
        if (req.requestTag.equals("USERSTOCK"))
        {
            this.mList = new java.util.ArrayList<ListItem>();
            for (int i = 0; i < list.size(); i++)
            {
                ListItem item = new ListItem();
                item.name = list.get(i).getName();
                item.code = list.get(i).getCode();
                item.price = list.get(i).getPrice();
                item.range = list.get(i).getChangeRate();
                item.change = list.get(i).getChange();
                // marketFlag is 1 when record.isMarketCodeK accepts the market code, otherwise 0.
                item.marketFlag = this.record.isMarketCodeK(list.get(i).getMarketCode()) ? 1 : 0;
                item.volume = list.get(i).getVolume();
                item.amount = list.get(i).getAmount();
                item.prevClose = list.get(i).getPrevClose();
                item.typeText = new StringBuilder().append(list.get(i).getMarketCode()).toString();
                this.mList.add(item);
            }
        }
    }

    private final String userStockType = "USERSTOCK";
    private final String dpRequestType = "DP";
    
    @Override
    public byte[] setData(RequestPacket req) throws Exception
    {
        try
        {
            // DP requests use a fixed set of parameters that does not depend on the page state.
            if (req.requestTag.equals(dpRequestType))
            {
                req.clearParams();
                req.setParam("StartPos","0");
                req.setParam("MaxCount","3");
                req.setParam("Grid","1A0001,2A01,1A0300");
                req.setParam("StockIndex","1");
                req.setParam("DeviceType","0");
                req.setParam("AccountIndex","9");
                req.setParam("Direction","0");
                req.setParam("NewMarketNo","1");
            }
            else if (req.requestTag.equals(userStockType))
            {
				// An empty pool triggers record.refreshAtPage before the pool is serialized into
				// the Grid parameter.
				if (AppUtil2.isEmptyList(AppManager.hqSellList))
					this.record.refreshAtPage();
				String stockList = this.record.serializeStocks(AppManager.hqSellList);
				req.clearParams();
				req.setParam("StartPos", new StringBuilder().append(this.pageState.row2CenterText).toString());
				req.setParam("MaxCount", "300");
				req.setParam("Grid", stockList);
				req.setParam("StockIndex", "1");
				req.setParam("DeviceType", "0");
                // The sort parameters are added only after a title tap has set compactMode. For
                // example, a second tap on price sends AccountIndex 8 and Direction 0.
                if (this.pageState.compactMode != -1)
                {
                    req.setParam("AccountIndex",new StringBuilder().append(this.pageState.compactMode).toString());
                    req.setParam("Direction",new StringBuilder().append(this.pageState.loadPending).toString());
                }
				req.setParam("Lead", "1");
				req.setParam("NewMarketNo", "1");
                TztLog.errorWithTime("stockList", new StringBuilder().append(stockList).append(
                        "UserStockCanvas").toString());
                TztLog.errorWithTime("m_nSortStartPos", new StringBuilder().append(
                        this.pageState.row2CenterText).toString());
            }
        }
        catch (Exception e)
        {
            // Any failure is logged and swallowed. The method returns null in every case, after it
            // has filled req's parameters.
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    @Override
    public void SetReqErrorMsg(String sErrorMsg, int nErrorNo,
            RequestPacket reqPack)
    {
        // An error is followed by sendData(false, true, 100) only while m_bHaveSending is set.
        if (this.m_bHaveSending)
        {
            sendData(false, true, 100);
        }
    }

    @Override
    public synchronized void getData(RequestPacket req)
            throws Exception
    {
        // parseDirection runs only for USERSTOCK requests; every request then goes on to
        // dealAfterGetData.
        if (req.requestTag.equals(userStockType))
        {
            parseDirection(req);
        }
        this.dealAfterGetData(req);
    }

    @Override
    public void doDealAfterGetData(RequestPacket req)
    {
            // Gives the adapter the current mList, which onDataLoaded may have replaced with a new
            // list object.
            mDragAdapter.setItems(this.mList);
            this.mDragAdapter.notifyDataSetChanged();
    }
    
    @Override
	public void CancelRefreshTimer() {
		super.CancelRefreshTimer();
	}
    
    @SuppressLint("NewApi")
    public SpannableString makeTitleSpan(String text)
    {
    	// A trailing space is added as the slot for the icon. For "最新" the string becomes "最新 "
    	// and the ImageSpan covers index 2 to 3, replacing the space. Without sortIcon the plain
    	// trailing space stays.
    	String s = text+" ";
        SpannableString ss = new SpannableString(s);
        if (this.sortIcon != null)
        {
            ImageSpan span = new ImageSpan(AppManager.activity, this.sortIcon.bitmap);
            ss = new SpannableString(s);
            ss.setSpan(span, s.length() - 1, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
    
    @Override
	public void createBackReq(boolean bFirstIn) {
		super.createBackReq(bFirstIn);
        // When the pool is still empty, mList is swapped for an empty list so old rows disappear
        // from the adapter.
        if (AppUtil2.isEmptyList(AppManager.hqSellList))
        {
            this.record.loadPoolFromHome();
        }
        if(AppManager.hqSellList !=null && AppManager.hqSellList.size()>0){
            this.m_ListView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
        }
        else{
        	this.mList = new ArrayList<ListItem>();
            this.mDragAdapter.setItems(this.mList);
            this.mDragAdapter.notifyDataSetChanged();
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.m_ListView.setVisibility(View.GONE);
        }
		// createReq sends a request only when the pool is non-empty. The blank packet then lets
		// doDealAfterGetData refresh the adapter with the current mList without waiting for a
		// response.
		createReq(bFirstIn);
		RequestPacket requestPacket = new RequestPacket();
		doDealAfterGetData(requestPacket);
	}
    
    // Home page type store; type 2 makes the user stock list the home page
    static final int  ROOT_TYPE = 44;
    /**
     * Writes rootType as decimal text to the LocalStore slot ROOT_TYPE. Any exception is
     * swallowed, so a failed save goes unreported.
     */
    final void setRootSet(int rootType) {
		try {
			LocalStore store = new LocalStore(ROOT_TYPE, true);
			store.write(new StringBuilder()
					.append(rootType).toString());
			store.save();
		} catch (Exception ex0) {

		}
	}
    
    /**
     * Reads the stored text back and parses it with AppUtil2.toInt. A negative result or any
     * exception keeps the default 0, which RootPageClickListener turns into 2 on the next tap.
     */
    final int getDefaultShowRootType(){
    	int rootType = 0;
    	try {
			LocalStore store = new LocalStore(ROOT_TYPE, false);
			final byte[] data = store.read();
			if(data!=null&&data.length<=0){
				
			}
			String str = new String(data);
			if(str!=null&&str.length()<=0){
				
			}
			int index = AppUtil2.toInt(str);
			if(index>=0){
				rootType = index;
			}
		} catch (Exception e) {
		}
		return rootType;
    }
}

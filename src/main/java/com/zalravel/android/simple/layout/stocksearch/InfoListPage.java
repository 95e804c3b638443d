/*
 * Shows a list of news headlines for a stock on a page with no toolbar. The constructor reads the
 * title, info string and stock code from saved parameters, sets the title and builds the list
 * view. createReq sends a request unless a cached page, lazy loading or a changed stock code ends
 * it first, and setData fills that request's parameters. getData parses the Grid reply into
 * ListItem rows and calls dealAfterGetData, and doDealAfterGetData binds the rows to the list's
 * adapter. A click on a row stores the title, the ids of all rows and the selected index as
 * parameters before switching to another page.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;

import java.util.ArrayList;
import java.util.List;

//资讯类

public class InfoListPage extends BasePageLayout {
	private StockListView listView;// 列表对象
	/**
	 * First row position and row limit sent with each request; neither is changed anywhere in this
	 * class.
	 */
	private int startPos=1;
	private int maxCount=100;
	protected String infoString="";
	/**
	 * Rows shown by the list; getData appends to it and dealListViewClick reads the ids from it in
	 * order.
	 */
	protected List<ListItem> items = new ArrayList<ListItem>();
	protected String stockCode;


	public InfoListPage(Activity activity, View view, int nPageID, PageContext vt) {
		super(activity, view, vt, nPageID, true);

		pageParams.pageId = nPageID;
		m_pBodyRect=this.setHaveNotToolBar(true, m_pBodyRect);

		pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
		// Headline rows carry a leading ■ and a clicked row's text can be saved as PARAM_TITLE, so
		// every ■ is removed from the stored title here.
		pageParams.title = pageParams.title.replace("■", "");
		infoString = AppUtil2.getParam("PARAM_INFOSTRING", true);
		stockCode = AppUtil2.getParam("PARAM_STOCKCODE", true);
		setTitle();
		onInit();
	}
	
	@Override
	public void onInit() {	
		// All children are removed first, so calling onInit again still leaves a single list,
		// sized to the body area.
		this.removeAllViews();
		
		// 列表对象
		listView = new StockListView(getContext(), this, true);
		LinearLayout.LayoutParams listParam = new LinearLayout.LayoutParams(this.GetBodyWidth(), this
				.GetBodyHeight());
		listView.setLayoutParams(listParam);
		this.addView(listView);

	}
	//请求
	@Override
	public void createReq(boolean bLazyLoad) {
		//若已经从数据库取到数据，则直接返回显示，不再进行联网取数的工作
		if (record.loadCachedPage(pageParams.pageId, bLazyLoad,record.getPageFromView(m_pView)))
			return;
		// 如果是懒加载并且默认数据已经处理完毕则直接返回
		if (bLazyLoad)
			return;
		//如果csID和stockCode不同，则重新搜索
		if (AppUtil2.isEmpty(stockCode)) {
			stockCode = PageView.stockCode;
		}
		// When stockCode was empty it now equals PageView.stockCode, so this only fires when the
		// page's own code differs; the page then refreshes for the new stock and sends no request.
		if(!AppUtil2.isEmpty(stockCode)
				&&!stockCode.equals(PageView.stockCode)){
			stockCode=PageView.stockCode;
			this.RefreshTradeStockInfo();
			return;
		}
		//组装请求
		m_bHaveSending = true;
		RequestPacket req;
		// The broker id picks which of two request types is sent.
		if (AppManager.brokerConfig.brokerId == 3500){
			req = new RequestPacket(45029, 0, this);
		}
		else {
			req = new RequestPacket(82, 0, this);
		}
		if (req == null) {
			return;
		}
		req.lazyLoad = bLazyLoad;
		req.send();
	}
	
	@Override
	public byte[] setData(RequestPacket req) throws Exception {
		req.clearParams();
		req.setParam("StartPos", startPos + "");
		req.setParam("StockCode", stockCode);
		req.setParam("Title", 1 + "");
		req.setParam("Volume", 100 + "");
		req.setParam("MaxCount", maxCount + "");
		req.setParam("HsString", infoString);
		req.setParam("menu_id", infoString);
		req.setParam("iphoneKey", record.getDeviceInfo());
		return super.setData(req);
	}
	
	@Override
	public synchronized void getData(RequestPacket req) throws Exception {
		// ErrorNo defaults to -1, so a reply without ErrorNo is treated as an error and shows the
		// message dialog.
		if (req.response.getInt("ErrorNo", -1) < 0) {
			startDialog(941, "", req.response.getString("ErrorMessage", ""),
					3);
		} else {
			String szGrid = req.response.getString("Grid");
			if (szGrid==null||szGrid.length()<=0) {
				return;
			}
			else{
				ArrayList<String> strArray = new ArrayList<String>();
				strArray.clear();
				// The grid holds one row per CRLF-separated line; each row is split on | below and
				// needs at least five fields, since fields[4] is read.
				AppUtil2.splitToList(szGrid, "\r\n",strArray);
				if (strArray.size() <= 0) {
				    return;
				}
				else{
					for (int i = 0; i < strArray.size(); i++) {
						int nWidth = GetBodyWidth();
						ListItem item=new ListItem();
						String[] fields;	
						fields = AppUtil2.split(strArray.get(i), "|");//拆分元素
						// A title such as "[AB] Headline" gives indexOf("] ") = 3, so prefix
						// becomes "[AB]" and the text becomes "Headline", shown as "■Headline".
						int temp = fields[1].indexOf("] ");
						if (temp >= 0) {
							item.prefix = fields[1].substring(0, temp + 1);
							fields[1] = fields[1]
									.substring(temp + 2, fields[1].length());
						}
						item.text1="■"+fields[1];
						// Each row is made 20 wider than the body.
						nWidth += 20;
						item.width=nWidth;
						item.textSize=record.fontSizeA;
						item.color1=AppUtil2.listTextColor;
						item.backgroundColor=AppUtil2.listBackgroundColor;
						// index is the row's position in this reply; dealListViewClick uses it to
						// pick the id out of historyList.
						item.index=i;
						item.infoId=fields[0];
						item.date=fields[4];//记录日期
						item.pageType="1022";
						// Rows are appended to items; nothing in this method clears the list
						// first.
						items.add(item);
						
					}
					dealAfterGetData(req);
				}
			}
		}
	}
	@Override
	public void doDealAfterGetData(RequestPacket req) {
		if (items == null) {
			items = new ArrayList<ListItem>();
			items.clear();
		}
		// The first reply creates and sets a StockListAdapter; later replies reuse it, replacing
		// its items and calling notifyDataSetChanged to redraw.
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			StockListAdapter myAdapter = new StockListAdapter(getContext(),
							listView, items, this.pageParams.pageId);
			myAdapter.setItems(items);
			listView.setAdapter(myAdapter);
		} else if (adapter instanceof StockListAdapter) {
			StockListAdapter listAdapter = (StockListAdapter) adapter;
			listAdapter.setItems(items);
			listAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void dealListViewClick(ListItem item) {
		if (item != null) {
			int index=item.index;
			record.infoTitle = item.text1;
			if(AppManager.brokerConfig.saveTitle){
				AppUtil2.setParam("PARAM_TITLE",record.infoTitle);//存储参数
			}
			//记录当前表单的字符串数组
			ArrayList<String> historyList = new ArrayList<String>();
			historyList.clear();
			// The ids of all rows are stored in record.historyList in list order, and the clicked
			// row's index then selects its own id from it.
			for (int i = 0; i < items.size(); i++) {
				historyList.add(items.get(i).infoId);
			}
			record.historyList = historyList;
			AppUtil2.setParam("PARAM_MENU_PAGETYPE","1021");
			//保存索引
			AppUtil2.setParam("PARAM_INFO_SELEETED",index+"");
			pageParams.infoId=record.historyList.get(index);
			this.ChangeInfoPage(1513, pageParams.infoId, true);
		}
	}
	//动态设置标题
	@Override
	public void setTitle() {
		if(pageParams.title==null||pageParams.title.equals("")){
			pageParams.title="标题列表";
		}
		formatTitle();
	}
	
	public void formatTitle(){
		// Pages 1021, 1511 and 1528 show a stock title built by the page instead of the stored
		// title.
		if(pageParams.pageId==1021||pageParams.pageId==1511||pageParams.pageId==1528){
			this.setTitle(record.getPageFromView(m_pView).buildStockTitle(1),"", "");
		}
		else{
			int temp = pageParams.title.indexOf(".");
			// Example: "3.■News" loses "3." when "3" passes isNumber, then everything up to ■ is
			// dropped, leaving "News"; a dot at position 0 is not stripped because temp must be
			// above 0.
			if (temp > 0&& AppUtil2.isNumber(pageParams.title.substring(0, temp))) {
				pageParams.title = pageParams.title.substring(temp+ 1,
						pageParams.title.length());
			}
			temp = pageParams.title.indexOf("■");
			if (temp >= 0) {
				pageParams.title = pageParams.title.substring(temp+ 1,
						pageParams.title.length());
			}
			this.setTitle(pageParams.title + pageParams.titleSuffix,"", "");
		}
	}
}

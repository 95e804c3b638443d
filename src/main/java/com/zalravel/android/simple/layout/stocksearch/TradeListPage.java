/*
 * Shows a list for the current stock, one row per line of the response Grid, and opens page 1022
 * with the tapped row's details. createReq either loads a cached page or, keeping stockCode in
 * step with the shared PageView.stockCode, empties the list and sends one request whose parameters
 * setData sets. getData turns each Grid line into a ListItem, and doDealAfterGetData pushes items
 * into the list adapter. A request error replaces the list with one row holding the message.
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

public class TradeListPage extends BasePageLayout
{
  /**
   * 列表
   */
  protected StockListView list;
  /**
   * 股票代码
   */
  protected String stockCode;
  /**
   * 首列编号
   */
  protected int startPos = 1;
  /**
   * 每页条数
   */
  protected int pageSize = 100;
  /**
   * 列表数据
   */
  protected List<ListItem> items = new ArrayList<ListItem>();

  /**
   * 构造函数 
   */
  public TradeListPage(Activity activity, View pView, int nPageID, PageContext pageContext)
  {
    super(activity, pView, pageContext, nPageID, true);
    pageParams.pageId = nPageID;
    // stockCode starts from the shared value; createReq compares the two to detect a stock change.
    stockCode = PageView.stockCode;
    this.onInit();
  }

  @Override
  public void onInit()
  {
    // Views are removed first, so calling onInit again still leaves a single list.
    removeAllViews();
    list = new StockListView(getContext(), this, true);
    list.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight()));
    addView(list);
  }
  /**
   * 创建查询
   */
  @Override
  public void createReq(boolean bRefresh)
  {
    // A request is built only when loadCachedPage returns false.
    if (!record.loadCachedPage(pageParams.pageId, bRefresh, record.getPageFromView(m_pView)))
    {
      if (AppUtil2.isEmpty(stockCode))
      {
        stockCode = PageView.stockCode;
      }
      // When the shared code differs from the stored one, RefreshTradeStockInfo clears the list
      // and calls createReq again; the codes then match, so the request is sent.
      if (!AppUtil2.isEmpty(stockCode) && !stockCode.equals(PageView.stockCode))
      {// 股票切换
        stockCode = PageView.stockCode;
        RefreshTradeStockInfo();
      }
      else
      {
        // Old rows are cleared before the request so they are not shown beside the new reply.
        reloadItems();
        m_bHaveSending = true;
        RequestPacket requestPacket;
        // Broker 3500 uses request 45027, and every other broker uses request 81.
        if(AppManager.brokerConfig.brokerId == 3500){
          requestPacket = new RequestPacket(45027, 0, this);
        }else{
          requestPacket = new RequestPacket(81, 0, this);
        }
        if (requestPacket != null)
        {
          requestPacket.isRefresh = bRefresh;
          requestPacket.send();
        }
      }
    }
  }

  @Override
  public void createBackReq(boolean bRefresh)
  {
    super.createBackReq(bRefresh);
    // Re-applies the current items to the list after the base back request.
    doDealAfterGetData(new RequestPacket(0, 0, this));
  }
  @Override
  public byte[] setData(RequestPacket packet)
    throws Exception
  {
    packet.clearParams();
    // StartPos and MaxCount come from startPos and pageSize, which are 1 and 100 unless changed.
    packet.setParam("StartPos", startPos + "");
    packet.setParam("StockCode", stockCode);
    packet.setParam("Title", "1");
    packet.setParam("Volume","10");
    packet.setParam("MaxCount", pageSize + "");
    return super.setData(packet);
  }
  
  @Override
  public synchronized void getData(RequestPacket packet)
    throws Exception
  {
    items.clear();
    items = null;
    items = new ArrayList<ListItem>();
    // A missing ErrorNo counts as -1, so the error dialog with ErrorMessage is shown.
    if (packet.response.getInt("ErrorNo", -1) < 0)
      startDialog(941, "", packet.response.getString("ErrorMessage", ""), 3);
    else
    {
      String str = packet.response.getString("Grid");
      if (str != null && str.length() > 0)
      {
        ArrayList<String> list = new ArrayList<String>();
        list.clear();
        // Each CRLF-separated line is one row. Its fields are split on '|', and at least five are
        // needed because fields 0, 1 and 4 are read.
        AppUtil2.splitToList(str, "\r\n", list);
        if (list.size() > 0)
        {
          for (int i = 0; i < list.size(); i++)
          {
            
            String[] arr = AppUtil2.split(list.get(i), "|");// 分割参数
            int width = GetBodyWidth();
            ListItem temp = new ListItem();
            // Field 1 becomes the title with a leading square, field 0 is kept as secondText and
            // passed on click, and field 4 is thirdText; index is the row position.
            temp.text1 = "■" + arr[1];
            temp.firstWidth = width + 20;
            temp.textSize = record.fontSizeA;
            temp.backgroundColor = AppUtil2.COLOR_BACKGROUND;
            temp.color1 = AppUtil2.COLOR_TEXT;
            temp.index = i;
            temp.secondText = arr[0];
            temp.thirdText = arr[4];
            temp.linkPage = "1022";
            items.add(temp);
          }
          // The adapter is updated only when the grid has lines; an error or an empty or missing
          // grid leaves items empty without touching the list.
          dealAfterGetData(packet);
          return;
        }
      }
    }
  }

  @Override
  public void doDealAfterGetData(RequestPacket requestPacket)
  {
    if (items == null)
    {
      items = new ArrayList<ListItem>();
      items.clear();
    }
    // The first call creates the adapter. Later calls hand it the current items and notify it,
    // since getData and reloadItems replace items with a new list.
    ListAdapter listAdapter = list.getAdapter();
    if (listAdapter == null)
    {
      StockListAdapter adapter = new StockListAdapter(getContext(), list, items, pageParams.pageId);
      adapter.setItems(items);
      list.setAdapter(adapter);
    }
    else if (listAdapter instanceof StockListAdapter)
    {
      StockListAdapter adapter = (StockListAdapter)listAdapter;
      adapter.setItems(items);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void dealListViewClick(ListItem item)
  {
    if (item != null)
    {
      // The title, secondText and stock code are passed through shared parameters before switching
      // to page 1022.
      String infoString=item.secondText;
      AppUtil2.setParam("PARAM_TITLE", item.text1);
      AppUtil2.setParam("PARAM_INFOSTRING",infoString);
      AppUtil2.setParam("PARAM_STOCKCODE",stockCode);
      ChangePage(1022, true);
    }
  }
  @Override
  public void RefreshTradeStockInfo()// 股票切换
  {
    // Clears the list; createReq then sends for the new stock unless a cached page is loaded.
    reloadItems();
    createReq(false);
  }

  public void reloadItems()
  {
    items.clear();
    items = null;
    items = new ArrayList<ListItem>();
    // Pushes the empty list to the adapter at once so the old rows disappear from the screen.
    doDealAfterGetData(new RequestPacket(0, 0, this));
  }
  // 以错误信息作为列表唯一的一行显示
  @Override
  public void SetReqErrorMsg(String message, int errorCode, RequestPacket requestPacket)
  {
    // sendData runs only after this page has sent a request.
    if (m_bHaveSending)
    {
      sendData(false, true, 100);
    }
    items.clear();
    items = null;
    items = new ArrayList<ListItem>();
    int width = GetBodyWidth();
    // The error row uses the same look and width as data rows, with empty detail fields.
    ListItem temp = new ListItem();
    temp.text1 = "■" + message;
    temp.firstWidth = width + 20;
    temp.textSize = record.fontSizeA;
    temp.backgroundColor = AppUtil2.COLOR_BACKGROUND;
    temp.color1 = AppUtil2.COLOR_TEXT;
    temp.index  = 0;
    temp.secondText = "";
    temp.thirdText = "";
    temp.linkPage = "";
    items.add(temp);
    try
    {
    dealAfterGetData(requestPacket);
    }
    catch(Exception e )
    {
      e.printStackTrace();
    }
  }
}

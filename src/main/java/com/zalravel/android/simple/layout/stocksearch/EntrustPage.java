/*
 * Shows order rows for one stock and one day: a TechCanvas chart on top, a button that toggles
 * cancelled orders, a three-column header, and an order list below. The constructor reads the
 * business code, end date and stock code from PARAM_HTTPSERVER_PARAM. createReq first lets the
 * chart load, then sends one order request, and after that only re-filters the stored grid when
 * PARAM_DATE changes. getData parses the reply grid and gives each chart date its matching rows;
 * doDealAfterGetData builds the list from rows whose first column starts with startDate. startDate
 * and endDate hold the same day in two formats, kept in step by the two sync methods.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.TztLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class EntrustPage extends BasePageLayout
{
  /**
   * Chart in the top row; getData also fills it with per-date order text, and CancelToggleListener
   * repaints it after each toggle.
   */
  com.zalravel.android.simple.page2.TechCanvas chart;
  LinearLayout chartLayout, listLayout;
  private StockListView orderList;
  private TextView dateView;
  /**
   * Sent as MobileCode_BZ; stays empty unless the launch parameters carry mobilecode_bz.
   */
  private String businessCode = "";
  private StockListAdapter adapter;
  /**
   * True until the first createReq, which then only asks the chart to load.
   */
  private boolean firstLoad = true;
  private LinearLayout headerLayout, buttonLayout;
  private Button cancelButton;
  /**
   * Day used to filter grid rows, in yyyyMMdd; derived from endDate or from PARAM_DATE.
   */
  private String startDate = "";
  /**
   * Same day as startDate but in yyyy-MM-dd; shown in the header's first label.
   */
  private String endDate;
  public EntrustPage(Activity activity, View pView, int pType, PageContext pageContext)
  {
    super(activity, pView, pageContext, pType, false);
    // onInit runs before the parameters are parsed, so the views exist before any date or code is
    // set.
    onInit();
    String params = AppUtil2.getParam("PARAM_HTTPSERVER_PARAM", true);
    if(!AppUtil2.isEmpty(params))
    {
      // Each '&'-separated entry is matched by key prefix, and its value is everything after the
      // first '='; an entry with no '=' is skipped.
      String[] param = AppUtil2.split(params,'&');
      for(int i=0;i<param.length;i++)
      {
        if(param[i].startsWith("mobilecode_bz"))
        {
          int index = param[i].indexOf("=");
          if(index>-1)businessCode = param[i].substring(index+1, param[i].length());
        }
        // Any key starting with date sets endDate, and startDate is then derived from it.
        if(param[i].startsWith("date"))
        {
          int index = param[i].indexOf("=");
          if(index>-1)
          {
            endDate = param[i].substring(index+1, param[i].length());
            syncStartDate();
          }
        }
        if(param[i].startsWith("stockcode"))
        {
          int index = param[i].indexOf("=");
          if(index>-1)
          {
            // Writes the shared static stock code, which setData sends as StockCode.
            PageView.stockCode = param[i].substring(index+1, param[i].length());
          }
        }
      }
    }
  }
  // 由结束日期(yyyy-MM-dd)得到开始日期(yyyyMMdd)
  private void syncStartDate()
  {
    // Replaces startDate when it is still empty or when endDate parses; an unparseable endDate
    // leaves an existing startDate unchanged.
    if(AppUtil2.isEmpty(startDate) || !AppUtil2.isEmpty(formatDate(endDate,false)))startDate = formatDate(endDate,false);
  }
  // 由开始日期(yyyyMMdd)得到结束日期(yyyy-MM-dd)
  private void syncEndDate()
  {
    // Replaces endDate when it is still empty or when startDate parses; otherwise the existing
    // endDate is kept.
    if(AppUtil2.isEmpty(endDate) || !AppUtil2.isEmpty(formatDate(startDate,true)))endDate = formatDate(startDate,true);
  }
  @SuppressLint("SimpleDateFormat")
  private String formatDate(String str,boolean needSlash)
  {
    // needSlash true converts yyyyMMdd to yyyy-MM-dd, and false does the reverse. If the input
    // fails to parse, date stays null, format then throws, and the method returns an empty string.
    SimpleDateFormat srcSimpleDateFormat = new SimpleDateFormat(needSlash?"yyyyMMdd":"yyyy-MM-dd");
    SimpleDateFormat desSimpleDateFormat = new SimpleDateFormat(needSlash?"yyyy-MM-dd":"yyyyMMdd");
    Date date = null;
    try
    {
      date = srcSimpleDateFormat.parse(str);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    String dataStr = "";
    try
    {
      dataStr = desSimpleDateFormat.format(date);
    }
    catch (Exception e){}
    return dataStr;
  }
  @SuppressWarnings("deprecation")
  @Override
  public void onInit()
  {
    // titleHeight, taken from getContentWidth, sets the button bar height and is split between the
    // chart row and the list.
    int titleHeight = AppManager.getContentWidth();
    // The chart row gets two thirds of the body height and the list row one third, so the button
    // bar and header fit between them.
    chartLayout = createRow(GetBodyHeight()*2/3 - titleHeight/2);
    chartLayout.setPadding(m_nBorderPadding, m_nBorderPadding, m_nBorderPadding, 0);
    listLayout = createRow(GetBodyHeight()/3 - m_nBorderPadding*2);
    listLayout.setPadding(0, m_nBorderPadding, m_nBorderPadding, m_nBorderPadding);
    listLayout.setOrientation(LinearLayout.VERTICAL);// 统计和清单
    orderList = new StockListView(AppManager.activity, this, true);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GetBodyWidth()-m_nBorderPadding*2, GetBodyHeight()/3 - titleHeight/2);
    orderList.setLayoutParams(params);
    orderList.setHandler(handler);
    orderList.setVerticalFadingEdgeEnabled(false);
    listLayout.addView(orderList);
    buttonLayout = new LinearLayout(getContext());
    buttonLayout.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tradebtnbg"));
    buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, titleHeight));
    buttonLayout.setGravity(Gravity.CENTER);
    cancelButton = new Button(getContext());
    cancelButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));// 撤单按钮
    // Runs after cancelButton exists, so the label matches the current showCancelOrders state.
    updateCancelButtonText();
    cancelButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tabselected"));
    cancelButton.setTextColor(AppUtil2.COLOR_TEXT);
    cancelButton.setOnClickListener(new CancelToggleListener(this));
    buttonLayout.addView(cancelButton);
    headerLayout = new LinearLayout(getContext());
    headerLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth()-m_nBorderPadding*2,LinearLayout.LayoutParams.WRAP_CONTENT));
    headerLayout.setOrientation(LinearLayout.HORIZONTAL);// 横向1/3 1/3 1/3
    headerLayout.setGravity(Gravity.CENTER);
    headerLayout.setBackgroundColor(Color.GRAY);
    // The first label starts blank and later shows endDate. Each label is a third of the inner
    // width, the same width doDealAfterGetData gives each list column.
    dateView =  createLabel(getContext(), "");
    headerLayout.addView(dateView);
    headerLayout.addView(createLabel(getContext(), "委托类型"));
    headerLayout.addView(createLabel(getContext(), "价格"));
    orderList.setOnItemSelectedListener(new ItemSelectListener(this));
    // The chart spans the inner width and two thirds of the body height; refreshTarget points back
    // at this page.
    chart = new TechCanvas(AppManager.activity, m_pView, 1606, new PageContext(0, 0, GetBodyWidth()-m_nBorderPadding*2,GetBodyHeight()*2/3));
    chart.refreshTarget = this;
    chartLayout.addView(chart);
    // Views stack in this order: chart, button bar, header, list.
    addView(chartLayout);
    addView(buttonLayout);
    addView(headerLayout);
    addView(listLayout);
  }
  private TextView createLabel(Context context,String title)
  {
    TextView label = new TextView(context);
    label.setWidth((GetBodyWidth()-m_nBorderPadding*2)/3);
    label.setTextColor(AppUtil2.COLOR_TEXT);
    label.setText(title);
    label.setGravity(Gravity.CENTER);
    return label;
  }
  
  private LinearLayout createRow(int height)
  {
    LinearLayout chartLayout = new LinearLayout(getContext());
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GetBodyWidth(), height);
    chartLayout.setLayoutParams(params);
    chartLayout.setGravity(Gravity.CENTER);
    return chartLayout;
  }
  /**
   * Shows the hide label while cancelled orders are shown and the show label while they are
   * hidden; does nothing before onInit creates the button.
   */
  final void updateCancelButtonText(){
    if(cancelButton != null)cancelButton.setText(record.showCancelOrders?"隐藏撤单":"显示撤单");
  }
  @Override
  public void createReq(boolean bRefresh)
  {
    // The first call only starts the chart's own request; the order request waits for the next
    // call.
    if (firstLoad)
    {
      chart.createReq(bRefresh);
      firstLoad = false;
    }else if(pageParams.gridData == null)
    {
      // With no grid yet, broker 2303 uses request 41335 and every other broker uses 41104.
      // setData fills the parameters and getData handles the reply.
      RequestPacket requestPacket=null;
      switch (AppManager.brokerConfig.brokerId)
      {
        case 2303:
          requestPacket = new RequestPacket(41335, 1, this);
          break;
        default:
          requestPacket = new RequestPacket(41104, 1, this);
          break;
      }
      if (requestPacket != null)
      {
        requestPacket.isRefresh = bRefresh;
        requestPacket.send();
      }
    }else{
      // Once the grid is stored, a changed PARAM_DATE only re-filters it locally: startDate takes
      // the new day, endDate follows, and no request is sent.
      String ds = AppUtil2.getParam("PARAM_DATE",true);
      if(!ds.equals(startDate))
      {
        startDate = ds;
        syncEndDate();
        try
        {
          // An empty packet is enough, since doDealAfterGetData reads only stored state.
          dealAfterGetData(new RequestPacket());
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public byte[] setData(RequestPacket requestPacket) throws Exception
  {
    // Begin and end dates are read from the parameters only once; later requests reuse the stored
    // values.
    if(pageParams.beginDate==null){
      pageParams.beginDate=AppUtil2.getParam("PARAM_DATE_BEGIN",true);
    }
    if(pageParams.endDate==null){
      pageParams.endDate=AppUtil2.getParam("PARAM_DATE_END",true);
    }
    try
    {
      // Parameters are cleared first, so a repeated request does not carry old values.
      requestPacket.clearParams();
      requestPacket.setParam("MobileCode_BZ", businessCode);
      requestPacket.setParam("StockCode", PageView.stockCode);
      requestPacket.setParam("direction", "1");// 升降序
      requestPacket.setParam("begindate", pageParams.beginDate);// 开始日期
      requestPacket.setParam("enddate", pageParams.endDate);// 截至日期
    }
    catch (Exception e)
    {
      TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
    }
    return null;
  }

  @Override
  public synchronized void getData(RequestPacket requestPacket) throws Exception
  {

    pageParams.maxCount = requestPacket.response.getInt("MaxCount");
    String data = requestPacket.response.getString("Grid");
    if(data!=null)
    {
      // With no Grid in the response nothing is stored and the list is not rebuilt.
      pageParams.gridData = RequestPacket.parseGrid(data,pageParams.maxCount);
      // For every chart date, joins columns 1 and 2 of each row whose first column starts with
      // that date's digits, as c1|c2| lines each ending in CRLF. For example, two matching rows
      // give two such lines, and a date with no rows gets an empty string.
      long[] tds =  chart.getTechDate();
      String[] values = new String[tds.length];
      for(int i= 0;i<tds.length;i++)
      {
        String value = "";
        for(int j=0;j<pageParams.gridData.length;j++)
        {
          if(pageParams.gridData[j][0].startsWith(tds[i]+""))
            value += pageParams.gridData[j][1]+"|"+pageParams.gridData[j][2]+"|\r\n";
        }
        values[i] = value;
      }
      chart.setTechDate(values);
      chart.repaint();
      dealAfterGetData(requestPacket);
    }
  }

  @Override
  public void doDealAfterGetData(RequestPacket requestPacket)
  {
    Vector<String[]> dataVector = new Vector<String[]>();
    
    // Keeps only rows whose first column begins with startDate; an empty startDate matches every
    // row.
    for (int i = 0; i < pageParams.gridData.length; i++)
    {
      if(pageParams.gridData[i][0].startsWith(startDate))
      {
        dataVector.add(pageParams.gridData[i]);
      }
    }
    // With no matching rows, the old list and date label stay and only repaint runs.
    if(dataVector.size()>0)
    {
      mList = new ArrayList<ListItem>();
      int width = (GetBodyWidth()-m_nBorderPadding*2)/3;
      for(int i=0;i<dataVector.size();i++)
      {
        ListItem listItem = new ListItem();
        String[] values = dataVector.elementAt(i);
        // Characters 8 and 9 plus the rest of the first column form the time text, so eight
        // leading digits followed by 0935 give 09:35. The column needs at least ten characters.
        String value = values[0].substring(8, 10)+":"+values[0].substring(10);
        listItem.firstText = value;
        // Column 1 equal to 1 gives the buy label, 3 gives the cancel label, and any other value
        // gives the sell label. Column 3 equal to 1 picks the first bracketed marker. Each row
        // needs at least four columns.
        value = values[1].equals("1")?"委买":values[1].equals("3")?"撤单":"委卖";
        value += "("+(values[3].equals("1")?"实":"模")+")";
        listItem.secondText = value;
        value = values[2];
        listItem.thirdText = value;
        listItem.firstColor = AppUtil2.COLOR_TEXT;
        // Buy rows use the buy color, cancel rows the plain text color, and all others the sell
        // color.
        listItem.secondColor = values[1].equals("1")?AppUtil2.COLOR_BUY:(values[1].equals("3")?AppUtil2.COLOR_TEXT:AppUtil2.COLOR_SELL);
        listItem.thirdColor = AppUtil2.COLOR_TEXT;
        listItem.firstWidth = width;
        listItem.secondWidth = width;
        listItem.thirdWidth = width;
        listItem.style = record.threeColumnStyle;
        mList.add(listItem);
      }
      // A new adapter is set on each rebuild, and the selection returns to the first row.
      adapter = new StockListAdapter(AppManager.activity, orderList, mList, pageParams.pageId);
      orderList.setAdapter(adapter);
      orderList.setSelection(0);
      dateView.setText(endDate);
    }
    repaint();
  }
}

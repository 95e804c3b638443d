/*
 * Builds a horizontal quote page from two children: a QuoteSubView sized from rightRect, and a
 * left panel holding a tab strip, a level list and a broker button sized from leftRect. The
 * constructor runs onInit, which computes the rects and builds the views in that order. Incoming
 * stock data in the shared field account is turned into list rows in doDealAfterGetData: an
 * order-book table while pankouMode is set, otherwise title/value pairs. Action 20184 fills two
 * grouped expandable lists instead, parsed from the "Grid" and "Bindata" response fields.
 * updateLayout recomputes m_pBodyRect, the list height and the visibility of the tabs and buttons,
 * and it runs before every row fill because row heights are derived from that height.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.page.MultiPageView;
import com.zalravel.android.simple.page.StockNavPage;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The children are added in order: pageView first, then bottomPanel. pageView takes two thirds of
 * the body width and bottomPanel one third, with the proportions fixed by initRects.
 */
public class TrendPkSdLayout extends BasePageLayout
{
	/**
	 * Receives the forwarded createReq and createBackReq calls, and is resized by updateLayout and
	 * ResizePage.
	 */
	public QuoteSubView pageView;
	/**
	 * Shown only for a Hong Kong stock while extendedLevel is set; updateLayout switches its text
	 * and its tag between tagEntrust and tagTenDang.
	 */
	public Button brokerButton;
	/**
	 * Source of every price, volume and colour in the level list; assigned from record.appConfig
	 * in dealAfterGetData, and again in doDealAfterGetData when it is still null.
	 */
	public StockData account;
	/**
	 * When non-null, createReq also sends an action 20184 request, and doDealAfterGetData replaces
	 * the broker button text.
	 */
	PopupWindow popup;
	/**
	 * Tab-strip height and width; its height is also subtracted from the list height once per tab
	 * row.
	 */
	public PageContext topLeftRect;
	/**
	 * One third of the body width by the full body height; the left panel and the list are sized
	 * from it.
	 */
	public PageContext leftRect;
	/**
	 * Two thirds of the body width by the full body height; pageView is sized from it.
	 */
	public PageContext rightRect;
	
	/**
	 * Buy-side groups parsed from the "Grid" response field; replaced as a whole on each parse.
	 */
	public QuoteGroup[] gridGroups;
	public GroupedQuoteAdapter gridAdapter;
	/**
	 * Sell-side groups parsed from the "Bindata" response field.
	 */
	public QuoteGroup[] bindataGroups;
	public GroupedQuoteAdapter bindataAdapter;
	public LinearLayout bottomPanel;
	public LinearLayout tabPanel;
	public LinearLayout listPanel;
	public Button pankouButton;
	public Button tenLevelButton;
	/**
	 * Tag given to the broker button when the ten-level view is not available to the user.
	 */
	public final String tagTenDang="to10dang";
	/**
	 * Tag given to the broker button when ten-level data is shown.
	 */
	public final String tagEntrust="weituolist";
	/**
	 * Rebuilt as a new list on every doDealAfterGetData and handed to rowAdapter.
	 */
	public List<ListItem> rows=null;
	public QuoteListAdapter rowAdapter=null;
	public StockListView listView = null;
	
	public ExpandableListView gridList=null;
	public ExpandableListView bindataList=null;
	/**
	 * Last rect passed to ResizePage; its height is added to the left panel and list heights in
	 * updateLayout.
	 */
	public PageContext pageRect = new PageContext();
	/**
	 * When false, pageView is widened to topLeftRect plus rightRect and the left panel is hidden.
	 */
	public boolean showRight = true;
	/**
	 * Selects the order-book table (true) or the title/value list (false); updateLayout clears it
	 * when the stock has no trend mode.
	 */
	public boolean pankouMode=true;
	/**
	 * Set by createBackReq and consumed by the next non-20184 reply, which may then open the
	 * permission dialog.
	 */
	boolean dialogPending=false;
	/**
	 * Turned on by the broker config check in the constructor; it shows the broker button and
	 * reserves a second tab-height row above the list.
	 */
	public boolean extendedLevel=false;
	/**
	 * Starts at 24dp. Each row fill recomputes it from the list height and the row count, and
	 * every ListItem height is copied from it.
	 */
	int rowHeight=record.dpToPx(24);
	/**
	 * Used by maxTextWidth to measure column and row texts for the list widths.
	 */
	CanvasDrawer textMeasurer=new CanvasDrawer();
	
	public TrendPkSdLayout(Activity activity, View view, int pageId, PageContext rect)
	{
		// Passes false as the last argument to BasePageLayout; what that flag controls lives in
		// the base class.
		super(activity, view, rect, pageId, false);
		// This must be set before onInit, because buildViews passes pageParams.pageType to the
		// QuoteSubView.
		pageParams.pageType=pageId;
		// Must be decided before onInit, because buildViews reads extendedLevel for the initial
		// list height and for the broker button.
		if(AppManager.brokerConfig.g==1602)
		{
			this.extendedLevel=true;
		}
		setGravity(Gravity.LEFT);
		setBackgroundColor(AppUtil2.T);
        // Runs last, so the page type and the level flag are already in place when the views are
        // built.
        onInit();
	}

	/**
	 * Optionally sets the user orientation for the hosting container, then forwards the request to
	 * pageView and, while popup exists, sends a progress-less action 20184 request.
	 */
	@Override
	public void createReq(boolean bSave)
	{
		if(AppManager.isFeatureEnabled())
		{
			// The orientation is set only when the container's current page is one of the listed
			// page types, or when the configured toolbar resolver accepts the container.
			PageContainer group=record.getPageFromView(m_pView);
			if(group.currentPage instanceof MultiPageView||group.currentPage instanceof StockNavPage)
			{
				AppManager.setUserOrientation(record.getPageFromView(m_pView));
			}else if(group.currentPage instanceof QuoteSubView||group.currentPage instanceof TechCanvas)
			{
				AppManager.setUserOrientation(record.getPageFromView(m_pView));
			}else
			{
				if((AppManager.brokerConfig.getToolbarResolver() != null)&&AppManager.brokerConfig.getToolbarResolver().canHandle(group))
				{
					AppManager.setUserOrientation(record.getPageFromView(m_pView));
				}
			}
		}
		TztLog.errorWithTime("createReq", "TztTrendPkSdLayout.createReq.5,action=20109");
		if(pageView != null)
			pageView.createReq(bSave);
		if(popup!=null) {
    		// 20184 is the action that setData and getData in this class handle, filling
    		// gridGroups and bindataGroups.
    		RequestPacket request= new RequestPacket(20184,0,this);
    		if(request != null)
    		{
    		    request.showProgress = false;
    			request.send();
    		}
    	}
		return;
	}
	
	/**
	 * Runs the base back-request and pageView's, then, if parameter "16013" is non-empty,
	 * re-requests pageView data and arms dialogPending.
	 */
	@Override
	public void createBackReq(boolean bFirst)
	{
		super.createBackReq(bFirst);
		if(pageView != null)
			pageView.createBackReq(bFirst);
		if(!AppUtil2.isEmpty(AppUtil2.getParam("16013", true)))
		{
			this.pageView.createReq(false);
			// The permission check waits for the next data reply, because account is refreshed in
			// dealAfterGetData before doDealAfterGetData reads it.
			dialogPending=true;
		}
		return ;		
	}
	
	/**
	 * Rebuilds the whole page from scratch; initRects must run before buildViews because every
	 * child size is taken from the rects.
	 */
	@Override
	public void onInit()
	{
		this.removeAllViews();
		this.setOrientation(HORIZONTAL);
		this.initRects();
		this.buildViews();
	}
	/**
	 * Splits the body into thirds using integer division. With a body width of 1000, the left and
	 * tab widths are 333 and the right width is 666, so one pixel is lost.
	 */
	public void initRects() 
	{
		// The tab height comes from the content width, not the body height. A content width of 600
		// gives w = 400, and topLeftRect is 400 high.
		int w=AppManager.getContentWidth()*2/3;
		int h=w;
		topLeftRect=new PageContext(0,0,GetBodyWidth()/3,h);
		this.leftRect=new PageContext(0,0,GetBodyWidth()/3,GetBodyHeight());
		this.rightRect=new PageContext(0,0,GetBodyWidth()*2/3,GetBodyHeight());
		
	}
	
	/**
	 * Returns the list height last stored in m_pBodyRect by buildViews or updateLayout; every
	 * rowHeight formula divides by it.
	 */
	int getListViewHeight()
	{
		return m_pBodyRect.height();
	}
	/**
	 * Sizes the list, the panels and pageView for the current stock and mode, and picks the tab
	 * backgrounds; it reads pageRect, so call it again after ResizePage changes that rect.
	 */
	public void updateLayout()
	{
		// When the trend's stock trades with an order book the tab strip is shown. Otherwise the
		// layout falls back to plain mode and clears pankouMode.
		if(pageView.checkTrendMode())
		{
			tabPanel.setVisibility(View.VISIBLE);
			tenLevelButton.setText("五档");
			// Only Hong Kong stocks get the level-dependent tab labels and broker button; other
			// stocks keep the five-level label.
			if(record.isHkStockMarket(pageView.getCurrStockStruct().type))
			{
				// Ten-level labels need both record.br equal to "1" and the account's ten-level
				// flag; failing either gives the one-level labels.
				if(("1").equals(record.br)&&account.isTenLevel())
				{
					tenLevelButton.setText("十档");
					brokerButton.setText("买卖经纪");
					brokerButton.setTag(tagEntrust);
				}else
				{
					tenLevelButton.setText("一档");
					brokerButton.setText("切换十档");
					brokerButton.setTag(tagTenDang);
				}
				if(this.extendedLevel)
				{
					this.brokerButton.setVisibility(View.VISIBLE);
				}
				// The list height is the left plus page height, minus one or two tab rows and
				// three paddings. Example: 800 + 100 - 2*60 - 3*4 = 768 with extendedLevel on.
				int listHeight=leftRect.height()+pageRect.height()-topLeftRect.height()*(this.extendedLevel?2:1)-m_nBorderPadding*3;
				m_pBodyRect=new PageContext(0,0,leftRect.width(),listHeight);
			}else
			{
				this.brokerButton.setVisibility(View.GONE);
				// Without the broker row, only one tab height and two paddings are taken off.
				// Example: 800 + 100 - 60 - 8 = 832.
				int listHeight=leftRect.height()+pageRect.height()-topLeftRect.height()-m_nBorderPadding*2;
				m_pBodyRect=new PageContext(0,0,leftRect.width(),listHeight);
			}
			
		}else
		{
			pankouMode=false;
			tabPanel.setVisibility(View.GONE);
			brokerButton.setVisibility(View.GONE);
			// With no tab strip, the list gets the full left plus page height.
			int listHeight=leftRect.height()+pageRect.height();
			m_pBodyRect=new PageContext(0,0,leftRect.width(),listHeight);
		}
		
		// The top and bottom margins equal the border padding, matching the paddings subtracted
		// above.
		LayoutParams lp= new LinearLayout.LayoutParams(m_pBodyRect.width(), m_pBodyRect.height());				
        lp.setMargins(0, m_nBorderPadding, 0, m_nBorderPadding);
		listView.setLayoutParams(lp);
		
		listPanel.setLayoutParams(new LinearLayout.LayoutParams(this.leftRect.width(),this.leftRect.height()+pageRect.height()));
		bottomPanel.setLayoutParams(new LinearLayout.LayoutParams(this.leftRect.width(),this.leftRect.height()+pageRect.height()));
		
	
		// The selected background marks the active tab: the second button while pankouMode is on,
		// the first otherwise.
		if(pankouMode)
		{
			if(this.pankouButton!=null)
			this.pankouButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),  "tzt_hqtoptabdefult"));
			if(this.tenLevelButton!=null)
			this.tenLevelButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),  "tzt_hqtoptabselected"));
		}else
		{
			if(this.pankouButton!=null)
			this.pankouButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),  "tzt_hqtoptabselected"));
			if(this.tenLevelButton!=null)
			this.tenLevelButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),  "tzt_hqtoptabdefult"));
		}
		if(!showRight)
		{
			// The hidden left panel's width is given to pageView. Example: 333 + 666 = 999 wide,
			// and the height is the right height plus the page height.
			PageContext rect=new PageContext(0,0,topLeftRect.width()+rightRect.width(),rightRect.height()+pageRect.height());
			this.pageView.ResizePage(rect, "");	
			this.pageView.setLayoutParams(new LinearLayout.LayoutParams(rect.width(),rect.height()));
			this.bottomPanel.setVisibility(View.GONE);
			
			
		}else
		{
			PageContext rect=new PageContext(0,0,this.rightRect.width(),this.rightRect.height()+pageRect.height());
			this.pageView.ResizePage(rect, "");
			this.pageView.setLayoutParams(new LinearLayout.LayoutParams(rect.width(),rect.height()));
			this.bottomPanel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Re-requests only pageView's data; the level list is refilled when that data arrives.
	 */
	public void refresh()
	{
		pageView.createReq(false);
	}
	

	
	/**
	 * Delegates to pageView.
	 */
	public boolean getShowLine()
	{
		return pageView.getShowLine();
	}

	
	
	/**
	 * Creates pageView, then the left panel. listPanel stacks tabPanel, listView and brokerButton
	 * from top to bottom inside bottomPanel.
	 */
	public void buildViews()
	{


		//设置右边行情图
		pageView= new QuoteSubView(AppManager.activity, m_pView, pageParams.pageType,this.rightRect,this);
		this.pageView.setLayoutParams(new LinearLayout.LayoutParams(this.rightRect.width(),this.rightRect.height()));
	 	this.addView(pageView);
	 	
	 	//设置左区域
 
	 	LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(leftRect.width(),leftRect.height()+0);
	 	lp.topMargin=m_nBorderPadding;
	 	//设置左边五档
		bottomPanel = new LinearLayout(getContext());	
		bottomPanel.setLayoutParams(lp);
		bottomPanel.setBackgroundColor(AppUtil2.Y);
		bottomPanel.setPadding(1,1, 1, 1);
		bottomPanel.setGravity(Gravity.BOTTOM);
		
		//设置五档和十档切换的tab部分
		{
			listPanel=new LinearLayout(getContext());
			listPanel.setGravity(Gravity.CENTER);
			listPanel.setOrientation(LinearLayout.VERTICAL);
			listPanel.setLayoutParams(new LinearLayout.LayoutParams(leftRect.width(),leftRect.height()));
			listPanel.setBackgroundColor(AppUtil2.T);
			this.listPanel.setGravity(Gravity.TOP);
			// Gap value handed to buildTabs; each tab button shrinks by twice this.
			final int pandding=1;
			buildTabs(pandding);
			this.listPanel.addView(this.tabPanel);

	    	rows=new ArrayList<ListItem>();
	    	if(rows!=null)
	        {
	    		// Initial list height before updateLayout has run: the left height minus one tab
	    		// row, or two when extendedLevel is set.
	    		int listHeight=leftRect.height()-topLeftRect.height()*(this.extendedLevel?2:1);
	    		m_pBodyRect=new PageContext(0,0,leftRect.width(),listHeight);
	    		listView= new StockListView(AppManager.activity, this, true);
	    		listView.setDividerHeight(0);
	    		listView.setHandler(handler);
	            // List ID 20109 makes getView use getDetailView, the layout used by the level
	            // table and the title/value rows.
	            rowAdapter = new QuoteListAdapter(AppManager.activity,	listView,rows,20109);
	            
	            listView.setAdapter(rowAdapter);
	            listView.setVerticalFadingEdgeEnabled(false);
	            listView.setVerticalScrollBarEnabled(false);
	            int w=m_pBodyRect.width();
	            int h=m_pBodyRect.height();
	            LayoutParams lp2= new LinearLayout.LayoutParams(w, h);
	            
	            lp2.setMargins(0, this.m_nBorderPadding, 0, m_nBorderPadding);
	    		listView.setLayoutParams(lp2);
	    		
	    		this.listPanel.addView(listView);
	    		
	        }
	    	this.brokerButton=newButton("买卖经纪", -2,0);
	    	// Fills the tab width except for one padding, and the left margin of half a padding
	    	// roughly centres it.
	    	int buttonWidth=topLeftRect.width()-m_nBorderPadding;
	    	int buttonHeight=topLeftRect.height();
	    	LayoutParams lp2= new LinearLayout.LayoutParams(buttonWidth,buttonHeight);
	    	lp2.setMargins(m_nBorderPadding/2, 0, 0, 0);
	    	brokerButton.setLayoutParams(lp2);
	    	// Negative vertical padding lets the label use the full button height.
	    	brokerButton.setPadding(0, -m_nBorderPadding, 0, -m_nBorderPadding);
	    	// Temporary tag; updateLayout replaces it with tagEntrust or tagTenDang before the
	    	// button is shown.
	    	brokerButton.setTag("shidang");
	    	brokerButton.setTextColor(AppUtil2.G);
	    	// Stays hidden until updateLayout shows it for a Hong Kong stock with extendedLevel
	    	// set.
	    	brokerButton.setVisibility(View.GONE);//默认隐藏
	    	brokerButton.setTextSize(record.an);
	    	brokerButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),  "tzt_hqtoptabselected"));
	    	brokerButton.setOnClickListener(new BrokerClickListener(this));
	    	if(!extendedLevel)
	    	{
	    		brokerButton.setVisibility(View.GONE);
	    	}
	    	this.listPanel.addView(brokerButton);
			this.bottomPanel.addView(listPanel);
		}
	
		
    	this.addView(this.bottomPanel);
	    	

	}
	
	/**
	 * Builds the two-button tab strip; each button gets half the tab width minus twice the gap.
	 * Example: a width of 300 and a gap of 1 give 148 per button.
	 */
	public void buildTabs(int pandding) {
		tabPanel=new LinearLayout(getContext());
		tabPanel.setLayoutParams(new LinearLayout.LayoutParams(this.topLeftRect.width(),this.topLeftRect.height()));
		tabPanel.setGravity(Gravity.CENTER);
		tabPanel.setOrientation(LinearLayout.HORIZONTAL);
		pankouButton=newButton("盘口", -2,0);
		pankouButton.setLayoutParams(new LinearLayout.LayoutParams(	topLeftRect.width()/2-pandding*2,topLeftRect.height()));
		pankouButton.setPadding(0, -m_nBorderPadding, 0, -m_nBorderPadding);
		pankouButton.setTag("pankou");
		pankouButton.setTextColor(AppUtil2.G);
		pankouButton.setTextSize(record.an);
		// Both tabs start with the unselected background; updateLayout picks the selected one from
		// pankouMode.
		pankouButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),  "tzt_hqtoptabdefult"));
		pankouButton.setOnClickListener(new PankouClickListener(this));
		
		
		tenLevelButton=newButton("十档", -2,0);
		tenLevelButton.setLayoutParams(new LinearLayout.LayoutParams(topLeftRect.width()/2-pandding*2,topLeftRect.height()));
		tenLevelButton.setPadding(0, -m_nBorderPadding, 0, -m_nBorderPadding);
		tenLevelButton.setTag("shidang");
		tenLevelButton.setTextSize(record.an);
		tenLevelButton.setTextColor(AppUtil2.G);
		tenLevelButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),  "tzt_hqtoptabdefult"));
		tenLevelButton.setOnClickListener(new TenDangClickListener(this));
		tabPanel.addView(pankouButton);
		tabPanel.addView(tenLevelButton);
	}
	
	/**
	 * Only action 20184 builds parameters; any other action leaves the result null.
	 */
	@Override
	public byte[] setData(RequestPacket request) throws Exception
    {
        byte[] bytes = null;
        switch(request.action)
		{
	        case 20184:
	        {
	        	bytes =buildStockRequest(request);
	        	break;
	        }
        }
        
		return bytes;    
    }
    
	/**
	 * Synchronized so that parsing and the following UI update for one reply do not interleave
	 * with another reply on this layout.
	 */
	@Override
	public synchronized void getData(RequestPacket request) throws Exception
    {
        switch(request.action)
		{
	        case 20184:
	        {
	        	parseGroupData(request);
	        	break;
	        } 
		}		
		// Runs for every action, so account is refreshed even when the switch does nothing.
		this.dealAfterGetData(request);

		repaint();
	}
	
	/**
	 * Splits each response field on CRLF and builds one QuoteGroup per line, buy-side for "Grid"
	 * and sell-side for "Bindata". A field that splits to null leaves its previous groups in
	 * place, and the method returns true in every case that does not throw.
	 */
	private boolean parseGroupData(RequestPacket rp) throws Exception
	{
		final String GridSplitStr="\r\n";
		
		String[] subGroupKeyValue = AppUtil2.split(rp.response.getString("Grid"), GridSplitStr);
		if(subGroupKeyValue!=null)
		{
			QuoteGroup[] tempGroupsData = new QuoteGroup[subGroupKeyValue.length];
			for(int i = 0; i <(subGroupKeyValue.length); i++)
			{
				tempGroupsData[i] = new QuoteGroup(true,subGroupKeyValue[i]);
			}
			// The field is given its own copy of the array.
			gridGroups=tempGroupsData.clone();
		}
		
		subGroupKeyValue = AppUtil2.split(rp.response.getString("Bindata"), GridSplitStr);
		
		if(subGroupKeyValue!=null)
		{
		
			QuoteGroup[] tempGroupsData = new QuoteGroup[subGroupKeyValue.length];
			for(int i = 0; i <(subGroupKeyValue.length); i++)
			{
				tempGroupsData[i] = new QuoteGroup(false,subGroupKeyValue[i]);
			}

			bindataGroups = tempGroupsData.clone();
			
			return true;
		}else
		{
			
			return true;
		}
	}

	/**
	 * Sets StockCode, an empty MaxCount and, when record.br is "1", Level 2, then returns null.
	 */
	private byte[] buildLevelRequest(RequestPacket rp) throws Exception
	{
		rp.clearParams();
        rp.setParam("StockCode",PageView.stockCode);		
        String MaxCount="";
        rp.setParam("MaxCount", MaxCount);
        
        if(("1").equals(record.br))
        {
        	rp.setParam("Level", "2");
        }
        
        return null;
	}
	/**
	 * Puts only the current PageView.stockCode on the packet and returns null, so the packet's
	 * parameters are the whole request.
	 */
	private byte[] buildStockRequest(RequestPacket rp) throws Exception
	{
		rp.clearParams();
        rp.setParam("StockCode",PageView.stockCode);			
        return null;
	}
	
	  /**
	   * One price level of the grouped lists: a header row (label, price, entry count) and its
	   * child entries.
	   */
	  public class QuoteGroup
	  {
		  public QuoteGroup()
		  {
			  
		  }
		  /**
		   * Header texts shown by GroupedQuoteAdapter.getGroupView.
		   */
		  public String label="";
		  public String price="";
		  public String volume="";

		  /**
		   * Child rows; the constructor always ends the list with an empty item that getChildView
		   * draws as a separator.
		   */
		  public List<ListItem> items=new ArrayList<ListItem>();
		  
		  /**
		   * Parses "level,price:" followed by the entries, which are wrapped by one character on each side.
		   */
		  public QuoteGroup(boolean buy,String quotes)
		  {
			  final String GroupSplitStr=",";
			final String PriceSplitStr=":";
			 
			// Cuts the line in three parts. Example: "-2,1050:{X}" gives the label prefix plus 2
			// (absolute value), the price formatted from 1050, and the inner text "X". A line
			// without the comma or the colon makes substring throw.
			int splitPosition=quotes.indexOf(GroupSplitStr);
			label=(buy?"买":"卖")+Math.abs(AppUtil2.toLong(quotes.substring(0, splitPosition)));
			quotes=quotes.substring(splitPosition+GroupSplitStr.length());
			splitPosition=quotes.indexOf(PriceSplitStr);
			price=AppUtil2.formatPrice(AppUtil2.toLong(quotes.substring(0,splitPosition)), false, true,3, 8448);
			quotes=quotes.substring(splitPosition+1);
			// Drops the single wrapping character at each end before parsing the entries.
			quotes=quotes.substring(1,quotes.length()-1);
			  
		   	String [][]quotesArray=AppUtil2.parseTable(quotes);
		   	
		   	// The header's third column is the number of parsed entries, or "0" when parsing
		   	// yields null.
		   	volume=quotesArray==null?"0":quotesArray.length+"";
		   
		   	items=new ArrayList<ListItem>();
		   	
		   	if(quotesArray!=null&&quotesArray.length>0)
		   	{
		   		for(int n = 0; n < quotesArray.length; n++)
				{
		   			ListItem item=new ListItem();
		   			item.text1=quotesArray[n][0];
		   			item.color1=AppUtil2.getColor(getContext(), "tzt_trend_pksd_jjslist_xiwei_color");
		   			
		   			// The second column is optional; entries with one cell leave text2 unset, and
		   			// getChildView then blanks it.
		   			if(quotesArray[n].length>1)
		   			{
		   				item.text2=quotesArray[n][1];
		   				item.color2=item.color1;
		   			}
		   			
		   			item.textSize=11;
		   			items.add(item);

				}
		   	}
		   	// This trailing item is the one getChildView turns into the separator line, so each
		   	// group has one more child than it has entries.
		   	items.add(new ListItem());
		  
		  }
	 
	  }
	  
	  /**
	   * Two-level adapter over a QuoteGroup array; group rows show the level header and child rows
	   * show the entries, with the last child drawn as a separator.
	   */
	  public class GroupedQuoteAdapter extends BaseExpandableListAdapter
	  {

		    public QuoteGroup[] groups;
		    
		    /**
		     * Replaces the array without notifying; the caller calls notifyDataSetChanged
		     * afterwards.
		     */
		    public void setGroups(QuoteGroup[] QuoteGroup)
		    {
		    	this.groups=QuoteGroup;
		    }
		    @Override
		    public Object getChild(int groupPosition, int childPosition) {
		        return groups[groupPosition].items.get(childPosition);
		    }

		    @Override
		    public long getChildId(int groupPosition, int childPosition) {
		        return childPosition;
		    }

		    @Override
		    public int getChildrenCount(int groupPosition) {
		        return groups[groupPosition].items.size();
		    }

		    @Override
		    public Object getGroup(int groupPosition) {
		        return groups[groupPosition];
		    }

		    @Override
		    public int getGroupCount() {
		        // A null array reports no groups, so the expandable list is empty before the first
		        // parse.
		        return groups==null?0:groups.length;
		    }

		    @Override
		    public long getGroupId(int groupPosition) {
		        return groupPosition;
		    }
		    
		    /**
		     * Column widths come from the view height. Example: a height of 1000 and a padding of
		     * 5 give unit (1000-30)/10 = 97, with widths of 107 left, 291 price and 87 right.
		     */
		    int unit=(int)(AppManager.getViewHeight()-m_nBorderPadding*6)/10;
		    int leftWidth=unit+m_nBorderPadding*2;
		    int rightWidth=unit-m_nBorderPadding*2;
		    int priceWidth=unit*3;
		    /**
		     * Computed once when the adapter is created, so account must already be set then, and
		     * later changes to the previous close do not reach it.
		     */
		    long baseValue=(long)(1000*AppUtil2.parseDouble(account.getPrevClose()));
		    @Override
		    public View getGroupView(int groupPosition, boolean isExpanded,
		            View convertView, ViewGroup parent) {
		    	CellHolder holder;
		    	 if (convertView == null) {
		    		 holder = new CellHolder();
		             convertView = LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_listitem_jjslisttitle"), null);
		             
		             holder.a = (TextView)convertView.findViewById(AppUtil2.getViewId(getContext(), "tztJJSListLable"));
		             holder.b = (TextView)convertView.findViewById(AppUtil2.getViewId(getContext(), "tztJJSListPrice"));
		             holder.c = (TextView)convertView.findViewById(AppUtil2.getViewId(getContext(), "tztJJSListVolume"));
		             convertView.setTag(holder);
		    	 }else
		    	 {
		    		 holder = (CellHolder)convertView.getTag();
		    	 }
		       
		       
		    	 holder.a.setText(groups[groupPosition].label);
		    	 holder.b.setText(groups[groupPosition].price);
		    	 holder.c.setText(groups[groupPosition].volume);
		    	 holder.a.setWidth(leftWidth);
		    	 
		    	 holder.b.setWidth(priceWidth);
		    	 holder.c.setWidth(rightWidth);
				// The formatted price is parsed back and scaled by 1000 so it can be compared with
				// baseValue on the same scale.
				long compareValue=(long)(1000*AppUtil2.parseDouble(groups[groupPosition].price));
				holder.b.setTextColor(compareColor(compareValue,baseValue));
				
		        return convertView;
		    }
		    
		    /**
		     * Picks the up, down or flat colour by comparing the level price with the previous
		     * close.
		     */
		    int compareColor(long v1,long v2)
		    {
		    	if(v1>v2)
		    	{
		    		return AppUtil2.getColor(getContext(), "tzt_trend_pksd_jjslist_upcolor");
		    	}else if(v1<v2)
		    	{
		    		return AppUtil2.getColor(getContext(), "tzt_trend_pksd_jjslist_downcolor");
		    	}else
		    	{
		    		return AppUtil2.getColor(getContext(), "tzt_trend_pksd_jjslist_pingcolor");
		    	}
		    }

		    @Override
		    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
		            View convertView, ViewGroup parent) {
		    	// the last child of each group is a thin separator line
		    	if(childPosition==groups[groupPosition].items.size()-1)
		    	{
		    		LinearLayout title = new LinearLayout(getContext());
		    		title.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_trend_pksd_jjslist_lastline_color"));
		    		title.setLayoutParams(new AbsListView.LayoutParams(
		                    AbsListView.LayoutParams.FILL_PARENT, record.dpToPx(1)));
		    		convertView=title;
		        }else
		        {
		        	CellHolder holderGet=null;
		        	 // Separator views carry no tag, so a recycled separator yields a null holder
		        	 // and a fresh row is inflated.
		        	 if(convertView != null) {
		        		 holderGet = (CellHolder)convertView.getTag();
		        	 }
		        	 CellHolder holder;
		            if (convertView == null||holderGet==null) {
		            	holder = new CellHolder();
		                convertView = LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_listitem_jjslist"), null);
		                
		                holder.a = (TextView)convertView.findViewById(AppUtil2.getViewId(getContext(), "tztJJSListLable"));
		                holder.b = (TextView)convertView.findViewById(AppUtil2.getViewId(getContext(), "tztJJSListPrice"));
		                holder.c = (TextView)convertView.findViewById(AppUtil2.getViewId(getContext(), "tztJJSListVolume"));
		                convertView.setTag(holder);
		           
		            }else
		            {
		            	holder = (CellHolder)convertView.getTag();
		            }
		            
		            final ListItem item=groups[groupPosition].items.get(childPosition);
		            holder.a.setText(item.text1);
		            holder.a.setTextColor(item.color1);
		            if(item.text2!=null)
		            {
		            	holder.b.setText(item.text2);
		            	holder.b.setTextColor(item.color2);
		            }else
		            {
		            	holder.b.setText("");
		            }
		            // Invisible rather than gone, so the child rows keep the header's column
		            // alignment.
		            holder.c.setVisibility(View.INVISIBLE);
		            
		            
		            holder.a.setWidth(leftWidth);
			    	 
			    	 holder.b.setWidth(priceWidth);
			    	 holder.c.setWidth(rightWidth);
		        }

		        return convertView;
		    }

		    @Override
		    public boolean hasStableIds() {
		        // IDs are positions, which stay stable only while the groups array is unchanged.
		        return true;
		    }

		    @Override
		    public boolean isChildSelectable(int arg0, int arg1) {
		        return true;
		    }
		}
	/**
	 * On button 23 of dialog action 2050, starts action 2128 and switches to page 16013.
	 */
	@Override
	public void DealDialogAction(int action, int button, String value) {
		if (button == 23 && action == 2050) {
			record.startAction(2128, this, 2128, false);
			this.ChangePage(16013, true);
		}
	}
/**
 * View holder for getJjsView; a, b and e are filled there.
 */
class ListItemHolder
{
	/**
	 * 标签
	 * */
	TextView a;
	/**
	 * 价格
	 * */
	TextView b;
	/**
	 * 数量
	 * */
	TextView c;
	GridView d;

	TextView e;
}
/**
 * View holder for the grouped header, the grouped child rows and the detail rows.
 */
class CellHolder
{
	TextView a;
	
	TextView b;
	
	TextView c;
}
	/**
	 * Returns "" for a null array or an index at or past the end; a negative index still throws.
	 */
	public String safeItem(String[]array,int i)
	{
		if(array!=null&&i<array.length)
		{
			return array[i];
		}else
		{
			return "";
		}
	}

	
	  /**
	   * Flat list adapter that chooses its row layout by the list ID given at construction: 20109
	   * for detail rows, 20184 for queue rows, and null for any other ID.
	   */
	  public class QuoteListAdapter extends BaseAdapter 
	  {
			private LayoutInflater inflater;
			private StockListView ownerListView;
			
			private List<ListItem> rows = null;
			int m_nListID=0;
			
			
			public void setRows(List<ListItem> rows) {
				this.rows = rows;
			}
			
			public QuoteListAdapter(Context context, StockListView lv, List<ListItem> rows,int nListID)
			{
				this.ownerListView = lv;			
				this.inflater = LayoutInflater.from(context);
							
				this.rows=rows;
				this.m_nListID=nListID;
			}
			
			@Override
			public int getCount() 
			{
				return rows != null?rows.size():0;
			}

			@Override
			public Object getItem(int position) 
			{
				// Returns the Integer 0 rather than null when no rows are set.
				return rows != null ?rows.get(position):0;
			}

			@Override
			public long getItemId(int position) 
			{
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) 
			{
				switch(m_nListID)
				{
		        	case 20109:
		        		return getDetailView(position, convertView, parent);
		        	case 20184:
		        		return getJjsView(position,convertView,parent);	
		            default:
		            	return null;
				}
	
	
			}

			/**
			 * Inflates the queue row layout once per recycled view and fills the label, price and
			 * volume from the item at that position.
			 */
			public View getJjsView(int position, View convertView, ViewGroup parent) {
				
				ListItemHolder holder = null;
				if(convertView == null)
				{
						convertView=inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(), "tzt_htscstyle_listitem_jjslist"), null);
						holder = new ListItemHolder();
						holder.a=(TextView) convertView.findViewById(AppUtil2.getViewId(AppManager.activity, "tztJJSListLable"));
						holder.b=(TextView) convertView.findViewById(AppUtil2.getViewId(AppManager.activity, "tztJJSListPrice"));
						holder.c=(TextView) convertView.findViewById(AppUtil2.getViewId(AppManager.activity, "tztJJSListVolume"));
						holder.e=(TextView) convertView.findViewById(AppUtil2.getViewId(AppManager.activity, "tztJJSListData"));
						convertView.setTag(holder);
				}else
				{
					holder = (ListItemHolder)convertView.getTag();
				}
				
				// Positions past the list end keep the recycled view's old texts.
				if(position < rows.size())
				{
					ListItem item = (ListItem)rows.get(position);
					holder.a.setText(item.text1);
					holder.a.setTextColor(item.color1);
	
					
					holder.b.setText(item.text2);
						
					holder.b.setTextColor(item.color2);
					holder.b.setGravity(Gravity.CENTER);
					
					holder.c.setText(item.text3);
					holder.c.setWidth(item.width3);
					
					String[][]items=item.cells;
	
				}
	
				return convertView;
			}
		    
		    public View getDetailView(int position, View convertView, ViewGroup parent)
		    {
		    	// in pankou mode the middle row is a thin separator line between the two sides
		    	if(pankouMode&&position==rows.size()/2)
		    	{
		    		// The separator colour comes from color2. For example, with 11 rows position 5
		    		// is the blank middle row, whose colour is the split colour in the colors
		    		// array, and with 21 rows it is position 10.
		    		ListItem item = rows.get(position);
		    		
		    		LinearLayout title = new LinearLayout(getContext());
		    		convertView=title;
		    		title.setBackgroundColor(item.color2);
		    		title.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, record.dpToPx(1)));
		    		return convertView;
		    	}
		    	// A recycled separator view has no tag, so it falls through to a fresh inflate
		    	// instead of being reused as a text row.
		    	CellHolder holderGet=null;
		    	if(convertView!=null)
		    	{
		    		Object tag=convertView.getTag();
		    		if(tag!=null)
		    		{
		    			holderGet=(CellHolder) tag;
		    		}
		    		
		    	}
		        if (convertView != null&&holderGet!=null)
		        {
		        	holderGet = (CellHolder)convertView.getTag();
		        } else
		        {
		        	 convertView = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(), "tzt_queryperiodvalidity_items"), null);
		             holderGet = new CellHolder();
		             holderGet.a = (TextView)convertView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_querytext"));
		             holderGet.b = (TextView)convertView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_querytext2"));
		             holderGet.c = (TextView)convertView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_querytext3"));
		             
		             convertView.setTag(holderGet);
		        }	        
	
	
		        
		        if(position < rows.size())
				{
					ListItem item = (ListItem)rows.get(position);
					holderGet.a.setText(item.text1);
					holderGet.a.setTextSize(item.textSize);
					holderGet.a.setTextColor(item.color1);
					holderGet.a.setWidth(item.width1);
					
					holderGet.b.setText(item.text2);
					holderGet.b.setTextSize(item.textSize);
					holderGet.b.setTextColor(item.color2);
					holderGet.b.setWidth(item.width2);
					holderGet.b.setGravity(Gravity.CENTER);
					
					// Outside pankouMode the rows are title/value pairs, so the middle column is
					// removed and the value sits in the third column.
					if(!pankouMode)
					{
						holderGet.b.setVisibility(View.GONE);
					}else
					{
						holderGet.b.setVisibility(View.VISIBLE);
					}
					
					holderGet.c.setText(item.text3);
					holderGet.c.setTextSize(item.textSize);
					holderGet.c.setTextColor(item.color3);
					holderGet.c.setWidth(item.width3);	
					
					// With the three-row single-level table, the rows above and below the
					// separator are pulled towards it: bottom-aligned for the first row,
					// top-aligned for the last.
					if(rows.size()==3)
					{
						if(position==0)
						{
							((LinearLayout)convertView).setGravity(Gravity.BOTTOM);
						}else if(position==2)
						{
							((LinearLayout)convertView).setGravity(Gravity.TOP);
						}
					}else
					{
						((LinearLayout)convertView).setGravity(Gravity.CENTER_VERTICAL);
					}
				}
				
				// Every row height is the rowHeight stored on the item when the rows were built.
				ListItem item = rows.get(position);
				convertView.setBackgroundColor(AppUtil2.T);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, item.height));
			    return convertView;
		    }
		}
	
	/**
	 * Stores account before the base handling runs, so code reached from there sees the current
	 * stock data.
	 */
	@Override
	public void dealAfterGetData(RequestPacket request)throws Exception
	{
		account=record.appConfig;
		super.dealAfterGetData(request);
	}
	/**
	 * Binds the grouped lists for action 20184; for any other action, shows the pending permission
	 * dialog if needed, then relayouts and rebuilds the level list from account.
	 */
	@Override
	public void doDealAfterGetData(RequestPacket rp)
	{
		 int nActionID = rp.action;
		 if(account==null)
		 {
			 account=record.appConfig;
		 }
		// Grouped data only rebinds the two expandable lists and returns, leaving the level list
		// as it was.
		if(nActionID==20184)
		{
			this.gridList.setAdapter(this.gridAdapter);
			gridAdapter.setGroups(gridGroups);
			// Every group is expanded so the entries show without user taps.
			for(int i=0;i<gridAdapter.getGroupCount();i++)
			{
				gridList.expandGroup(i);
			}
			gridAdapter.notifyDataSetChanged();
			
			this.bindataList.setAdapter(this.bindataAdapter);
			bindataAdapter.setGroups(bindataGroups);
			for(int i=0;i<bindataAdapter.getGroupCount();i++)
			{
				this.bindataList.expandGroup(i);
			}
			bindataAdapter.notifyDataSetChanged();
			return;
		}else if(nActionID>0)
		{
			if(this.dialogPending)
			{
				this.dialogPending=false;
				 // The dialog shows when either record.br is not "1" or the account lacks the
				 // ten-level flag.
				 if(!("1").equals(record.br)||!account.isTenLevel())
			       {
				  this.startDialog(16013, "","您尚无查看港股十档行情权限，如需购买，请联系客户经理或400-000-0000。", 1);
			       }
			}
		}
		// Must come before the row fill, because it sets m_pBodyRect and may clear pankouMode, and
		// the row heights and the branch below depend on both.
		updateLayout();
		if(popup!=null)
		{
			this.brokerButton.setText("收起队列");
		}
		rows=new ArrayList<ListItem>();
		
		// New data starts at the top; the centring selection at the end may move it again.
		listView.scrollTo(0, 0);
		String [][]levelTable=null;
		int colors[]=null;
		if(pankouMode)
		{
			int labelWidth=leftRect.width()/3-m_nBorderPadding;
			int priceWidth=leftRect.width()/3;
			int volumeWidth=leftRect.width()/3;
			// For Hong Kong stocks, one of the two tables below is always built; other markets
			// fall through to the five-level table.
			if(record.isHkStockMarket(account.getType()))
			{
				if(!("1").equals(record.br)||!account.isTenLevel())
				{
					levelTable=new String[][]{
							{AppUtil2.Is[7][0],account.getSell1(),formatNumber(account.getSell1Volume())},
							{"","",""},
							{AppUtil2.Is[7][1],account.getBuy1(),formatNumber(account.getBuy1Volume())}};
					colors=new int[]{
							account.getAskColor(),
							AppUtil2.getColor(getContext(), "tzt_hqsplit_5dang_color"),
							account.getBidColor(),
							};
					// The blank middle row is not counted, so two real rows share the list height.
					// Example: a list height of 400 gives a rowHeight of 200.
					this.rowHeight=this.getListViewHeight()/(levelTable.length-1);
				}else if(account.isTenLevel())
				{
					// Ten sell levels, one blank separator row and ten buy levels: 21 rows, with
					// sell 10 at the top and buy 10 at the bottom.
					final int size=10+10;
					levelTable=new String[size+1][3];
					levelTable[0]=new String[]{AppUtil2.Is[6][0],account.getSell10Price(),formatNumber(account.getSell10Volume())};
					levelTable[1]=new String[]{AppUtil2.Is[6][1],account.getSell9Price(),formatNumber(account.getSell9Volume())};
					levelTable[2]=new String[]{AppUtil2.Is[6][2],account.getSell8Price(),formatNumber(account.getSell8Volume())};
					levelTable[3]=new String[]{AppUtil2.Is[6][3],account.getSell7Price(),formatNumber(account.getSell7Volume())};
					levelTable[4]=new String[]{AppUtil2.Is[6][4],account.getSell6Price(),formatNumber(account.getSell6Volume())};
					levelTable[5]=new String[]{AppUtil2.Is[6][5],account.getSell5Price(),formatNumber(account.getSell5Volume())};
					levelTable[6]=new String[]{AppUtil2.Is[6][6],account.getSell4Price(),formatNumber(account.getSell4Volume())};
					levelTable[7]=new String[]{AppUtil2.Is[6][7],account.getSell3Price(),formatNumber(account.getSell3Volume())};
					levelTable[8]=new String[]{AppUtil2.Is[6][8],account.getSell2Price(),formatNumber(account.getSell2Volume())};
					levelTable[9]=new String[]{AppUtil2.Is[6][9],account.getSell1(),formatNumber(account.getSell1Volume())};
					
					levelTable[9+1]=new String[]{"","",""};
					levelTable[10+1]=new String[]{AppUtil2.Is[6][10],account.getBuy1(),formatNumber(account.getBuy1Volume())};
					levelTable[11+1]=new String[]{AppUtil2.Is[6][11],account.getBuy2Price(),formatNumber(account.getBuy2Volume())};
					levelTable[12+1]=new String[]{AppUtil2.Is[6][12],account.getBuy3Price(),formatNumber(account.getBuy3Volume())};
					levelTable[13+1]=new String[]{AppUtil2.Is[6][13],account.getBuy4Price(),formatNumber(account.getBuy4Volume())};
					levelTable[14+1]=new String[]{AppUtil2.Is[6][14],account.getBuy5Price(),formatNumber(account.getBuy5Volume())};
					levelTable[15+1]=new String[]{AppUtil2.Is[6][15],account.getBuy6Price(),formatNumber(account.getBuy6Volume())};
					levelTable[16+1]=new String[]{AppUtil2.Is[6][16],account.getBuy7Price(),formatNumber(account.getBuy7Volume())};
					levelTable[17+1]=new String[]{AppUtil2.Is[6][17],account.getBuy8Price(),formatNumber(account.getBuy8Volume())};
					levelTable[18+1]=new String[]{AppUtil2.Is[6][18],account.getBuy9Price(),formatNumber(account.getBuy9Volume())};
					levelTable[19+1]=new String[]{AppUtil2.Is[6][19],account.getBuy10Price(),formatNumber(account.getBuy10Volume())};
					// One colour per table row, in the same order, with the split colour at index
					// 10 for the separator.
					colors=new int[]{
							account.getSell10Color(),
							account.getSell9Color(),
							account.getSell8Color(),
							account.getSell7Color(),
							account.getSell6Color(),
							account.getSell5Color(),
							account.getSell4Color(),
							account.getSell3Color(),
							account.getSell2Color(),
							account.getAskColor(),
							
							AppUtil2.getColor(getContext(), "tzt_hqsplit_5dang_color"),
							
							account.getBidColor(),
							account.getBuy2Color(),
							account.getBuy3Color(),
							account.getBuy4Color(),
							account.getBuy5Color(),
							
							account.getBuy6Color(),
							account.getBuy7Color(),
							account.getBuy8Color(),
							account.getBuy9Color(),
							account.getBuy10Color(),
							};
					// Rows stretch to fill the list when 20 rows at 24dp fit, and otherwise stay
					// at 24dp and the list scrolls. Example at 72px per 24dp: a list of 1600 gives
					// 80, and a list of 1200 keeps 72.
					int value=(levelTable.length-1)*record.dpToPx(24)<this.getListViewHeight()?this.getListViewHeight()/(levelTable.length-1):record.dpToPx(24);
					this.rowHeight=value;
				}
			}
			if(levelTable==null)
			{
				// Five-level table of 11 rows, with the blank separator at index 5 matching
				// getDetailView's middle row.
				levelTable=new String[10+1][3];
				levelTable[0]=new String[]{AppUtil2.Is[0][0],account.getSell5Price(),formatNumber(account.getSell5Volume())};
				levelTable[1]=new String[]{AppUtil2.Is[0][1],account.getSell4Price(),formatNumber(account.getSell4Volume())};
				levelTable[2]=new String[]{AppUtil2.Is[0][2],account.getSell3Price(),formatNumber(account.getSell3Volume())};
				levelTable[3]=new String[]{AppUtil2.Is[0][3],account.getSell2Price(),formatNumber(account.getSell2Volume())};
				levelTable[4]=new String[]{AppUtil2.Is[0][4],account.getSell1(),formatNumber(account.getSell1Volume())};
				levelTable[5]=new String[]{"","",""};
				levelTable[6]=new String[]{AppUtil2.Is[0][5],account.getBuy1(),formatNumber(account.getBuy1Volume())};
				levelTable[7]=new String[]{AppUtil2.Is[0][6],account.getBuy2Price(),formatNumber(account.getBuy2Volume())};
				levelTable[8]=new String[]{AppUtil2.Is[0][7],account.getBuy3Price(),formatNumber(account.getBuy3Volume())};
				levelTable[9]=new String[]{AppUtil2.Is[0][8],account.getBuy4Price(),formatNumber(account.getBuy4Volume())};
				levelTable[10]=new String[]{AppUtil2.Is[0][9],account.getBuy5Price(),formatNumber(account.getBuy5Volume())};
				colors=new int[]{
						account.getSell5Color(),
						account.getSell4Color(),
						account.getSell3Color(),
						account.getSell2Color(),
						account.getAskColor(),
						AppUtil2.getColor(getContext(), "tzt_hqsplit_5dang_color"),
						account.getBidColor(),
						account.getBuy2Color(),
						account.getBuy3Color(),
						account.getBuy4Color(),
						account.getBuy5Color(),
				};
				int value=(levelTable.length-1)*record.dpToPx(24)<this.getListViewHeight()?this.getListViewHeight()/(levelTable.length-1):record.dpToPx(24);
				this.rowHeight=value;
				
			}
			textMeasurer.setTextSize(12);
			int[]width=new int[3];
			for(int i=0;i<width.length;i++)
			{
				// Each column width is the widest text in that column, so the label, price and
				// volume columns align across rows.
				width[i]=this.measureColumn(levelTable, i);
			}
			for(int n = 0; n < levelTable.length; n++)
			{

	        	ListItem item = new ListItem();
        		
	        	item.text1=levelTable[n][0];
	        	item.text2=levelTable[n][1];
	        	item.text3=levelTable[n][2];
	        	item.color1=AppUtil2.G;
	        	
	        	// colors has exactly one entry per table row in each of the three tables, so n
	        	// indexes both.
	        	item.color2=colors[n];
	        	item.color3=(AppUtil2.G);
	        	item.width1=width[0];
	        	item.width2=width[1];
	        	item.width3=width[2];
	        	
	        	item.height=(rowHeight);
        		item.textSize=12;
        		rows.add(item);
        	}
			}else
		{
			// The titles come from AppUtil2.Is[titleIndex], and each market branch below pairs it
			// with its own values and colours of matching order.
			int valueWidth=leftRect.width()-record.dpToPx(28);
			String[] values;
			int titleIndex;
			// first row holds the titles, second row the values
			if(record.isMarketCodeG(account.getType())||(record.isMarketCodeK(account.getType())&&!record.isHkStockMarket(account.getType())))
			{
				values=new String[]{account.getPrevClose(),account.getOpen(),account.getAmount(),account.getTotalVolume(),account.getAverage(),account.getTurnoverRate(),account.getRisingCount(),account.getUnchangedCount(),account.getFallingCount(),account.getOrderRatio(),account.getOrderDiff()};
				colors=new int[]{account.getCloseColor(),account.getOpenColor(),account.getAmountColor(),account.getNeutralColor(),account.getAverageColor(),account.getNeutralColor(),account.getRisingCountColor(),account.getUnchangedCountColor(),account.getFallingCountColor(),account.getOrderRatioColor(),account.getOrderDiffColor()};
				titleIndex=2;
			}else if(record.isMarketCodeA(account.getType())||record.isMarketCodeI(account.getType()))
			{
				values=new String[]{account.getPrice(),account.getChange(),account.getTotalVolume(),account.getChangeRate(),account.getCurrentVolume(),account.getCirculatingValue(),account.getPbRatio(),account.getDailyIncrease(),account.getVolumeRatio(),account.getAverage(),account.getTurnoverRate(),account.getPeRatio(),account.getTotalMarketValue()};
				colors=new int[]{account.getPriceColor(),account.getChangeColor(),account.getNeutralColor(),account.getChangeRateColor(),account.getNeutralColor(),account.getNeutralColor(),account.getNeutralColor(),account.getNeutralColor(),account.getNeutralColor(),account.getAverageColor(),account.getNeutralColor(),account.getNeutralColor(),account.getNeutralColor()};
				titleIndex=1;
			}else if(record.isHkStockMarket(account.getType()))
			{
				titleIndex=5;
				values=new String[]{account.getPrice(),account.getChange(),account.getTotalVolume(),account.getVolumeRatio(),account.getAverage(),account.getTurnoverRate()};
				colors=new int[]{account.getPriceColor(),account.getChangeColor(),account.getNeutralColor(),account.getNeutralColor(),account.getAverageColor(),account.getNeutralColor()};
			}else if(record.isMarketCodeD(account.getType())||(record.isMarketCodeE(account.getType())&&!record.isMarketCodeO(account.getType())))
			{
				values=new String[]{account.getPrevClose(),account.getOpen(),account.getHigh(),account.getLow(),account.getAverage(),account.getTurnoverRate(),account.getSell1(),account.getBuy1(),account.getTotalVolume(),account.getChange(),account.getInnerVolume(),account.getOuterVolume(),account.getPeRatio(),account.getTotalMarketValue()};
				colors=new int[]{account.getCloseColor(),account.getOpenColor(),account.getHighColor(),account.getLowColor(),account.getAverageColor(),account.getNeutralColor(),account.getAskColor(),account.getBidColor(),account.getNeutralColor(),account.getChangeColor(),account.getNeutralColor(),account.getNeutralColor(),account.getNeutralColor(),account.getNeutralColor()};
				titleIndex=4;
			}else
			{
				values=new String[]{account.getPrevClose(),account.getOpen(),account.getHigh(),account.getLow(),account.getAmount(),account.getSell1(),account.getBuy1()};
				colors=new int[]{account.getCloseColor(),account.getOpenColor(),account.getHighColor(),account.getLowColor(),account.getAmountColor(),account.getAskColor(),account.getBidColor()};
				titleIndex=3;
			}
			// Two rows: titles then values. The loop below walks the title row and indexes values
			// and colors with the same n, so the title row must not be longer than those arrays.
			levelTable=new String[][]{AppUtil2.Is[titleIndex],values};
			textMeasurer.setTextSize(12);
			int[]width=new int[2];
			for(int i=0;i<width.length;i++)
			{
				// Unlike the table branch, the widths are taken per row: width[0] fits the titles
				// and width[1] fits the values.
				width[i]=this.measureRow(levelTable, i);
			}
			// Same stretch rule with one row per value. Example: 7 values at 72px take 504, under
			// a list height of 700, so each row gets 700/7 = 100.
			this.rowHeight=values.length*record.dpToPx(24)<this.getListViewHeight()?this.getListViewHeight()/values.length:record.dpToPx(24);
			
			for(int n = 0; n < levelTable[0].length; n++){

	        	ListItem item = new ListItem();
        		
	        	item.text1=(levelTable[0][n]);
	        	item.text3=(levelTable[1][n]);
	        	item.color1=(AppUtil2.G);
	        	item.color3=(colors[n]);
	        	
	        	item.width1=(width[0]);
	        	item.width3=(width[1]);
	        	item.height=(rowHeight);
        		item.textSize=12;
        		rows.add(item);
        	}
			
		}
		
	    // The adapter gets the new list; the old one is left to the garbage collector.
	    rowAdapter.setRows(rows);
		rowAdapter.notifyDataSetChanged();
		
        RefreshLayout();	
        // Centring runs only when the rows, minus the separator row, are taller than the list.
        if(this.rowHeight*(levelTable.length-1)-this.getListViewHeight()>0)
        {
        	// the rows do not fit: scroll so the list is centered, rounding to the nearest row
        	final int yCompensate=(this.rowHeight*(levelTable.length-1)-this.getListViewHeight())%(2*rowHeight)>rowHeight?1:0;
        	// Worked example: rowHeight 40, 21 table rows and a 600 list height give an overflow
        	// of 20*40-600 = 200. 200 % 80 = 40 is not more than 40, so yCompensate is 0, and the
        	// selection is 200/80 + 0 = 2.
        	this.listView.setSelection(((levelTable.length-1)*this.rowHeight-this.getListViewHeight())/(2*rowHeight)+yCompensate);
        }
	}
	/**
	 * Measures the widest non-empty text in row indexColumn; returns 0 for a null or empty table
	 * or row, or a null first cell.
	 */
	public int measureRow(String[][] levelTitle, int indexColumn) {
		if(levelTitle!=null&&levelTitle.length>0&&levelTitle[indexColumn]!=null&&levelTitle[indexColumn].length>0&&levelTitle[indexColumn][0]!=null)
		{
			String[]array=new String[levelTitle[indexColumn].length];
			for(int i=0;i<array.length;i++)
			{
				array[i]=levelTitle[indexColumn][i];
			}
 
			return maxTextWidth(array, true);
		}
		return 0;
	}
	/**
	 * Formats a whole number through AppUtil2.formatValue; null or non-numeric text makes
	 * parseLong throw and is returned unchanged.
	 */
	private String formatNumber(String start) {
	String result=start;
	try
	{
		long value=Long.parseLong(start);
		result=AppUtil2.formatValue(value, 0, 0);
	}catch(Exception e)
	{
		// not a number: keep the text as it is
	}
		return result;
	}
	/**
	 * Measures the widest non-empty text in column index over all rows; only the first row is
	 * checked for null, so every row must have that column.
	 */
	public int measureColumn(String[][] levelTitle, int index) {
		if(levelTitle!=null&&levelTitle.length>0&&levelTitle[0]!=null&&levelTitle[0].length>0&&levelTitle[0][0]!=null)
		{
			String[]array=new String[levelTitle.length];
			for(int i=0;i<array.length;i++)
			{
				array[i]=levelTitle[i][index];
			}

			return this.maxTextWidth(array, true);
		}
        return 0;
	}
	/**
	 * Returns 0 for an empty array; empty strings are skipped, and the width is measured at
	 * record.getTextSize().
	 */
	public int maxTextWidth(String[]array,boolean deepCompound)
	{
		int maxWidth = 0;
		for(int i = 0; i < array.length; i++){
			if(AppUtil2.isEmpty(array[i]))
			{
				continue;
			}
			int width=(int)textMeasurer.measureTextLengthAtSize(array[i],record.getTextSize());
			if(maxWidth<width)
			{
				maxWidth=width;
			}
		}
		return maxWidth;
	}
	/**
	 * Records the new page rect, grows or shrinks pageView to the rect height plus rightRect
	 * height only when that changed, then reruns the layout and row fill. Example: a rect height
	 * of 100 with rightRect at 800 sets pageView to 900.
	 */
	@Override
	public void ResizePage(PageContext rect, String deepCompound) {
	   this.pageRect=rect;	
	  
	   LayoutParams lp=(LayoutParams) this.pageView.getLayoutParams();
	   if(lp.height!=rect.height()+rightRect.height())
	   {
		   lp.height=rect.height()+rightRect.height();
		   pageView.setLayoutParams(lp);
	    	pageView.ResizePage(new PageContext(0,0,lp.width,lp.height),deepCompound);
	   }
	   TztLog.errorWithTime("mainlpheight", "2;mainlp.height="+lp.height);
	   // A fresh packet reruns updateLayout and the row fill from the current account data.
	   doDealAfterGetData(new RequestPacket());
	}
}

/*
 * Extends the base order page for pages 3005–3010, 4636/4637 and 13016/13017: it adds rows for an
 * agreed sequence number, a counterparty seat and a counterparty shareholder, and tags each order
 * with a price type letter chosen from the page id. buildLayout creates the rows, initExtraViews
 * adds them to the page, submitOrder validates the input and opens a confirmation dialog, and
 * buildOrderRequest turns the stored fields into request parameters. createReq, setData and
 * getData route requests and replies by function id: 150/151 for the stock query, 116 for usable
 * volume, 178 for the order and 5124 for the transfer type. The fields stockCode, price, volume,
 * conventionNo, seatNo, shareholderCode and priceType carry state from one of these steps to the
 * next.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.TztLog;

/**
 * Page ids come in buy/sell pairs (3005/3006, 3007/3008, 3009/3010, 13016/13017). switchBuySell
 * swaps within a pair, and setToolBar picks the buy or sell toolbar from the pair member.
 */
public class TradeOrderPage extends TradeOrderPage2 {
    /**
     * Edits are created only in buildLayout and only for the page ids it checks. They stay null
     * elsewhere, so code that reads them is keyed to the same ids.
     */
    public tztEditText	conventionNoEdit;
    public tztEditText seatEdit;
    public tztEditText shareholderEdit;
    
    /**
     * The rows that hold each label and edit stay null on pages that do not build them, which is
     * why onInit and updateSpacerColors null-check them.
     */
    public LinearLayout conventionNoLayout;
    public LinearLayout seatLayout;
    public LinearLayout shareholderLayout;
    
    /**
     * The three values below are read from the edits in submitOrder, prefilled from a parameter on
     * some brokers, cleared in resetQuoteState, and sent by buildOrderRequest.
     */
    public String conventionNo; //约定序号
    public String seatNo;		 //对手席位
    /**
     * Starts as empty rather than null so the equals checks in buildLayout and buildOrderRequest
     * work on page ids the constructor does not map, e.g. 4636.
     */
    public String priceType = ""; //报盘类型
    public String shareholderCode; //对方股东
    private String cachedText;    
    
    /**
     * Reads pageParams after the super call and maps each pair to one letter: 3005/3006 give "a",
     * 3007/3008 "b", 3009/3010 "c" and 13016/13017 "d". Any other id leaves priceType empty.
     */
    public TradeOrderPage(Activity context,View rtn,int iPage,PageContext pageContext){
        super(context,rtn,iPage,pageContext);
        int nPageID = pageParams.pageId;
        switch(nPageID){
	        case 3005:     //意向买入
	        case 3006:     //意向卖出
	        	priceType = "a";
	            break;
	        case 3007:     //定价买入
	        case 3008:     //定价卖出
	        	priceType = "b";
	        	
	            break;
	        case 3009:     //确认买入
	        case 3010:     //确认卖出
	        	priceType = "c";
	            break;
	        case 13016:    //互报成交确认买入
	        case 13017:    //互报成交确认卖出
	        	priceType = "d";
	            break;
        }
    }
    
    /**
     * Runs the base init first. Then, on enhanced brokers only, it adds a footer-styled row and
     * gives each extra row the border padding on top, left and right, keeping that row's own
     * bottom padding.
     */
    @Override
    public void onInit()
    {
    	super.onInit();

    	if(record.isEnhancedBroker())
    	{
    		int m_nLeftPadding = m_nBorderPadding;
    		int m_nRightPadding = m_nBorderPadding;
    		int titleSize = record.fontSizeA + 2;
    		int result = record.fontSizeA;
    		newLinearLayout(AppUtil2.getDrawableId(AppManager.activity, "tzt_tablegroupcellfooternoline"), 2);
    		if(conventionNoLayout != null)
    		{
    			conventionNoLayout.setPadding(m_nLeftPadding,m_nBorderPadding,m_nRightPadding,conventionNoLayout.getPaddingBottom());
    		}
    		if(seatLayout != null)
    		{
    			seatLayout.setPadding(m_nLeftPadding,m_nBorderPadding,m_nRightPadding,seatLayout.getPaddingBottom());
    		}
    		if(shareholderLayout != null)
    		{
    			shareholderLayout.setPadding(m_nLeftPadding,m_nBorderPadding,m_nRightPadding,shareholderLayout.getPaddingBottom());
    		}
    	}
    }

    /**
     * The base recolouring runs first. On enhanced brokers each existing extra row is then painted
     * topBgColor, the same colour as the spacers placed between the rows.
     */
    @Override
    protected void updateSpacerColors()
    {
    	super.updateSpacerColors();
    	if(record.isEnhancedBroker())
    	{
    		if(conventionNoLayout != null)  conventionNoLayout.setBackgroundColor(topBgColor);
    		if(seatLayout != null)  seatLayout.setBackgroundColor(topBgColor);
    		if(shareholderLayout != null)  shareholderLayout.setBackgroundColor(topBgColor);		
    	}
    }
    
    /**
     * Builds the extra rows after the base layout. Each row is a WRAP_CONTENT label with a right
     * margin of innerMargin, followed by a numeric edit of weight 1 that fills the rest of the
     * width. The two LayoutParams objects are shared by every label and edit built here.
     */
    @Override
    public void buildLayout(){
    	super.buildLayout();
    	
	    LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    lpLeft.weight = 1;
	    LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    lpRight.rightMargin = innerMargin;

        // The agreed-number and seat rows exist for price types c and d, which means 3009/3010 and
        // 13016/13017, and also for 4636/4637 through an explicit id check.
        if (priceType.equals("c") || priceType.equals("d") || pageParams.pageId == 4636 || pageParams.pageId == 4637)
        {
            conventionNoLayout = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), 1);
            // Top and bottom padding are zeroed, and the width is fixed to GetBodyWidth so the row
            // lines up with the body.
            conventionNoLayout.setPadding(conventionNoLayout.getPaddingLeft(), 0, conventionNoLayout.getPaddingRight(), 0);
            conventionNoLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView title = newTextView("约定序号",	Color.WHITE, record.fontSizeA,LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            title.setLayoutParams(lpRight);
            conventionNoEdit = newEditText("约定序号",LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            conventionNoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            conventionNoEdit.setLayoutParams(lpLeft);
            conventionNoLayout.addView(title);
            conventionNoLayout.addView(conventionNoEdit);
            
            if(record.isEnhancedBroker())
        		title.setTextSize(record.fontSizeA + 2);
                      
            seatLayout = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), 1);
            seatLayout.setPadding(seatLayout.getPaddingLeft(), 0, seatLayout.getPaddingRight(), 0);
            seatLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView seat = newTextView("对手席位",	Color.WHITE, record.fontSizeA,LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            seat.setLayoutParams(lpRight);
            // On broker type 1602 both labels get the larger font. The title label is still
            // reachable here because it was built earlier in the same block.
            if(AppManager.brokerConfig.brokerType == 1602) {
                seat.setTextSize(record.fontSizeA + 2);
                title.setTextSize(record.fontSizeA + 2);
            }
            seatEdit = newEditText("对手席位",LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            seatEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            seatEdit.setLayoutParams(lpLeft);

            if(record.isEnhancedBroker())
            	seat.setTextSize(record.fontSizeA + 2);

            // On broker types 2100 and 2103 both values come from one parameter split at its first
            // &. For example, "12345&678" gives conventionNo "12345" and seatNo "678". Without an
            // &, the edits are set from whatever the fields already held.
            if (AppManager.brokerConfig.brokerType == 2100 || AppManager.brokerConfig.brokerType == 2103)
            {
                // 参数格式：约定序号&对手席位
                String param1 = AppUtil2.getParam("PARAM_STOCKDETAIL_CONTENT1",true);
                if(param1.indexOf("&")>-1){
                	conventionNo = param1.substring(0,param1.indexOf("&"));
                	seatNo = param1.substring(param1.indexOf("&")+1,param1.length());
                }
                seatEdit.setText(seatNo);
                conventionNoEdit.setText(conventionNo);
            }
            seatLayout.addView(seat);
            seatLayout.addView(seatEdit);
        }
        // The shareholder row is built only for price type d or ids 13016/13017, and the
        // constructor maps both of those ids to d.
        if (priceType.equals("d") || pageParams.pageId == 13016 || pageParams.pageId == 13017)
        {
        	shareholderLayout = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), 1);
        	shareholderLayout.setPadding(shareholderLayout.getPaddingLeft(), 0, shareholderLayout.getPaddingRight(), 0);
            shareholderLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView shareholder = newTextView("对方股东",	Color.WHITE, record.fontSizeA,LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            shareholder.setLayoutParams(lpRight);
            shareholderEdit = newEditText("对方股东",LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // The counterparty shareholder is entered with the numeric input type, like the other
            // two edits.
            shareholderEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            shareholderEdit.setLayoutParams(lpLeft);
            shareholderLayout.addView(shareholder);
            shareholderLayout.addView(shareholderEdit);
            
            if(record.isEnhancedBroker())
                shareholder.setTextSize(record.fontSizeA + 2);
        }
      }

    /**
     * Delegates unchanged. getData calls it for synchronous 150/151 replies.
     */
    @Override
    protected boolean parseStockInfo(RequestPacket packet) throws Exception{
    	return super.parseStockInfo(packet);
    }

    /**
     * Builds the transfer-type row only for broker types 2100, 1200 and 2103 on pages 3005/3006;
     * otherwise optionalRow is not touched. The value is shown in a disabled label with a hint,
     * and doDealAfterGetData fills it when the 5124 reply arrives.
     */
    @Override
    protected void buildOptionalRow(){
        int nPageID = pageParams.pageId;
    	if ((AppManager.brokerConfig.brokerType == 2100 || AppManager.brokerConfig.brokerType == 1200 || AppManager.brokerConfig.brokerType == 2103)
                && (nPageID == 3005 || nPageID == 3006))
        {
            optionalRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), 0);
            optionalRow.setPadding(optionalRow.getPaddingLeft(), 0, optionalRow.getPaddingRight(), 0);
            TextView title = newTextView("转让类型",	Color.WHITE, record.fontSizeA,LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpRight.rightMargin = innerMargin;
            title.setLayoutParams(lpRight);
            // The label is sized to editWidth so it lines up with the edits in other rows. Its
            // text stays empty until a transfer type is received.
            spareLabel = newTextView("", Color.WHITE, record.fontSizeA,editWidth, 0);
    		spareLabel.setHint("转让类型");
    	    spareLabel.setTextColor(Color.BLACK);
    		spareLabel.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_spinnerbg04"));
    	    spareLabel.setEnabled(false);
            optionalRow.addView(title);
            optionalRow.addView(spareLabel);
        }    	    
    }
    
    /**
     * Adds the extra rows in a fixed order, with a spacer after each, and relies on buildLayout
     * having created them for the same ids. On broker type 1602 the rows also get the top
     * background, 10dp side padding and no vertical padding, and the agreed-number edit gets a
     * 10−3 = 7dp left margin.
     */
    @Override
    protected void initExtraViews(){        
    	
      switch (this.pageParams.pageId)
     {
          case 3009:          //确认买入
          case 3010:          //确认卖出
          // 4636/4637 share the confirm-page layout, with only the agreed-number and seat rows.
          case 4636:
          case 4637:
              addView(this.conventionNoLayout);
              addView(newSpacer(topBgColor));
              addView(this.seatLayout);
              addView(newSpacer(topBgColor));
              if(AppManager.brokerConfig.brokerType == 1602){
	              conventionNoLayout.setBackgroundColor(topBgColor);
	              seatLayout.setBackgroundColor(topBgColor);
	              int leftPadding = record.dpToPx(10);
	              int rightPadding = record.dpToPx(10);
	              conventionNoLayout.setPadding(leftPadding, 0, rightPadding, 0);
	              seatLayout.setPadding(leftPadding, 0, rightPadding, 0);
	              LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)conventionNoEdit.getLayoutParams();
	              layoutParams.leftMargin = record.dpToPx(10-3);
	              conventionNoEdit.setLayoutParams(layoutParams);
              }
              break;
          // Mutual-report pages add the shareholder row as a third row, after the agreed-number
          // and seat rows.
          case 13016:          //互报成交确认买入
          case 13017:          //互报成交确认卖出
        	  addView(this.conventionNoLayout);
              addView(newSpacer(topBgColor));
              addView(this.seatLayout);
              addView(newSpacer(topBgColor));
        	  addView(this.shareholderLayout);
              addView(newSpacer(topBgColor));
              if(AppManager.brokerConfig.brokerType == 1602){
            	  conventionNoLayout.setBackgroundColor(topBgColor);
  	              seatLayout.setBackgroundColor(topBgColor);
  	              shareholderLayout.setBackgroundColor(topBgColor);
	              int leftPadding = record.dpToPx(10);
	              int rightPadding = record.dpToPx(10);
	              conventionNoLayout.setPadding(leftPadding, 0, rightPadding, 0);
	              seatLayout.setPadding(leftPadding, 0, rightPadding, 0);
	              shareholderLayout.setPadding(leftPadding, 0, rightPadding, 0);
	              LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)conventionNoEdit.getLayoutParams();
	              layoutParams.leftMargin = record.dpToPx(10-3);
	              conventionNoEdit.setLayoutParams(layoutParams);
              }                  
           break;
           default:
           break;
     }
        
    }  
    
	//----------基类方法重写-------------

	//提交委托
	@Override
	public void submitOrder()
	{
		// Copies the three base edits into fields first, so the checks below and buildOrderRequest
		// see the same values.
		stockCode = this.stockCodeEdit.getText().toString();
		price = this.priceEdit.getText().toString();
		volume = this.volumeEdit.getText().toString();
		// The order goes ahead only when the entered code equals lastStockCode, the code whose
		// details were last loaded. An empty lastStockCode, or a changed code, shows the
		// query-error dialog instead.
		if(!AppUtil2.isEmpty(lastStockCode) && lastStockCode.equals(stockCode))
		{
			boolean checkCount = false;
			// A null or empty accounts array means no shareholder account. This is checked before
			// anything indexes accounts[m_nSelectIndex1].
			if(null == this.accounts || this.accounts.length<1){
            	checkCount = true;
			}

            // Checks run in order (account, code, price, volume), and the first failure shows
            // dialog 941 and stops. For example, a valid code with price "abc" stops at the price
            // message.
            if(checkCount)
            {
				startDialog(941,record.cachedPassword,"尚未添加股东账号",3);
            }
            else if(!AppUtil2.isValidCode(stockCode))
            {
		        startDialog(941,record.cachedPassword,"请输入股票代码",3);
            }
            else if(!AppUtil2.isValidNumber(price,true))
            {
		        startDialog(941,record.cachedPassword,"价格错误，请重新输入",3);
            }
            else if(!AppUtil2.isValidCount(volume,true))
            {
		        startDialog(941,record.cachedPassword,"数量错误，请重新输入",3);
            }
            else
            {
                // The 13016/13017 cases check the shareholder and then fall through to the
                // 3009/3010 checks, so mutual-report pages need all three values. 4636/4637 and
                // the other ids skip these checks.
                switch (pageParams.pageId)
                {
                    case 13016:
                    case 13017:
                        this.shareholderCode = this.shareholderEdit.getText().toString();
                        if (this.shareholderCode.equals("")) {
                            startDialog(941, "提示信息", "对方股东错误，请重新输入", 3);
                            return;
                        }
                        // 继续校验约定序号和对手席位
                    case 3009:
                    case 3010:
                        this.conventionNo = this.conventionNoEdit.getText().toString();
                        this.seatNo = this.seatEdit.getText().toString();
                        if (conventionNo.equals("")) {
                            startDialog(941, record.cachedPassword, "约定序号错误，请重新输入", 3);
                            return;
                        }
                        if (this.seatNo.equals("")) {
                            startDialog(941, record.cachedPassword, "对手席位错误，请重新输入", 3);
                            return;
                        }
                        break;
                    default:
                        break;
                }

                // The keyboard is hidden before the confirmation dialog opens.
                record.hideKeyboard();

                // The summary shows the first column of the selected account row, the same value
                // buildOrderRequest sends as WTAccount and StockAccount. Lines are joined with
                // CRLF.
                String info = "委托账号：" + accounts[m_nSelectIndex1][0] 
                    + "\r\n股票代码：" + stockCode
                        + "\r\n股票名称：" + stockName
                            + "\r\n委托价格：" + price
                                + "\r\n委托数量：" + volume;
                // Confirm pages add the agreed number and seat to the summary. Mutual-report pages
                // add only the counterparty shareholder line.
                switch (pageParams.pageId)
                {
                    case 3009:
                    case 3010:
                        info += "\r\n约定序号：" + conventionNo +"\r\n对手席位：" + seatNo;
                        break;
                    case 13016:       
                    case 13017:        
                        info += "\r\n对方股东:"+shareholderCode;
                        break;
                }

                info += "\r\n是否同意发出该笔委托?";
                // tradeMode 0 opens dialog 2103 and 1 opens 2104. Any other value shows no
                // confirmation and sends nothing.
                if(tradeMode == 0){
                    startDialog(2103,"",info, 0);
                }else if(tradeMode == 1){
                    startDialog(2104,"",info, 0);
                }
            }
		}
		else
            startDialog(941,record.cachedPassword,"股票代码信息查询错误!",3);
	}    

    /**
     * Routes requests by page id; the buy ids (3005, 3007, 3009, 13016) and sell ids (3006, 3008,
     * 3010, 13017) follow the same shape. When no order is pending it sends a stock query, plus a
     * 116 request in compactMode 2; with no stock code it calls createReqWithoutLink instead. When
     * pendingRefresh is set it sends order request 178 with needAuth turned off.
     */
    @Override
    public void createReq(boolean bAsyn)
    {
        m_bHaveSending = true;
        int nContactType = pageParams.pageId;
        RequestPacket packet = null;
        isRefreshing = false;

        // An asynchronous call while pendingRefresh is set sends nothing, so request 178 goes out
        // only on a synchronous call.
        if (!bAsyn || !pendingRefresh)
        {
            switch (nContactType){
                case 3005:
                case 3007:
                case 3009:
                case 13016:
                    if (! pendingRefresh)
                    {
                        // A null accountRow means init has not run yet, so onInit runs before any
                        // request is built.
                        if (accountRow == null) {
                            onInit();
                        }
                        if (! AppUtil2.isEmpty(stockCode))
                        {
                            // The buy side always queries with function 150.
                            packet = new RequestPacket(150, 1, this);
                            if(packet != null) { packet.isAsync = bAsyn;packet.send();}
                            if (AppManager.brokerConfig.compactMode == 2)
                            {
                                packet = new RequestPacket(116, 1, this);
                                if(packet != null) { packet.isAsync = bAsyn;packet.send();}
                            }
                        }
                        else {
                            createReqWithoutLink();
                        }
                    }
                    else {
                        packet = new RequestPacket(178,1,this);
                		packet.needAuth = false;
                        if(packet != null) { packet.isAsync = bAsyn;packet.send();}
                    }
                    break;
                case 3006:
                case 3008:
                case 3010:
                case 13017:
					if (!pendingRefresh) {
						if (accountRow == null) {
							onInit();
						}

						if (!AppUtil2.isEmpty(stockCode)) {
							// The sell side uses 151. The one exception is broker type 3500 in
							// compactMode 2, which uses 150 like the buy side; the null check that
							// follows supplies the 151 default.
							if (AppManager.brokerConfig.compactMode == 2 && AppManager.brokerConfig.brokerType == 3500) {
								packet = new RequestPacket(150, 1, this);
							}

							if (packet == null) {
								packet = new RequestPacket(151, 1, this);
							}

							if (packet != null) {
								packet.isAsync = bAsyn;
								packet.send();
							}

							// In compactMode 2 a 116 request follows the stock query. Its reply is
							// parsed into availableVolume.
							if (AppManager.brokerConfig.compactMode == 2) {
								packet = new RequestPacket(116, 1, this);
								if (packet != null) {
									packet.isAsync = bAsyn;
									packet.send();
								}
							}
						} else {
							createReqWithoutLink();
						}
					}
					else {
                        packet = new RequestPacket(178,1,this);
                		packet.needAuth = false;
                        if(packet != null) { packet.isAsync = bAsyn;packet.send();}
                    }
                    break;
                default:
            }
        }
    }   
    
    /**
     * Fills the outgoing packet's parameters for each function id, and hands ids not listed here
     * to the base class.
     */
    @Override
    public byte[] setData(RequestPacket data) throws Exception{
        byte[] rtnString = null;
        switch (data.funcId){
        case 116:
            rtnString =  buildListRequest(data);
            break;
        case 150:
        case 151:
        	// Only broker type 2500 adds the page's price type letter to the stock query.
        	if(AppManager.brokerConfig.brokerType == 2500){
        		data.setParam("PriceType", priceType);
        	}
            rtnString =  buildStockQueryRequest(data);
            break;
        case 178:                //委托
            // pendingRefresh is cleared as soon as the order body is built, so a later createReq
            // sends a stock query instead of another order.
            pendingRefresh = false;
            rtnString =  buildOrderRequest(data);
            break;
        case 5124:
        	rtnString =  buildStockListRequest(data);
        	break;
        default:
            rtnString = super.setData(data);
        }
        return  rtnString;
    }

    /**
     * Synchronized, so replies are parsed one at a time. Each listed id is parsed and then
     * followed by dealAfterGetData, initData and repaint. Unlisted ids go to the base getData and
     * return early, skipping those three steps.
     */
    @Override
    public synchronized void getData(RequestPacket data) throws Exception{
        switch (data.funcId){
        case 116:
            parseUsableVolume(data);
            break;
        case 150:
        case 151:
            // An asynchronous 150/151 reply is parsed as a refresh; a synchronous one is parsed as
            // full stock info.
            if (data.isAsync){
                parseRefreshInfo(data);
            }
            else {
                parseStockInfo(data);
            }
            break;
        case 178:                //委托
            handleOrderResult(data);
            break;
        case 5124:
        	parseTransType(data);
        	break;
        default:
            super.getData(data);
            return;
        }
        dealAfterGetData(data);
        
        // An initData failure is logged with its stack trace and swallowed, so repaint still runs.
        try
        {
            initData();
        }
        catch (Exception ex) 
        {
            TztLog.info("", "initData Error");
            TztLog.errorWithTime("error",TztLog.stackTraceOf(ex));
        }            
        
        repaint();
    }
    
    /**
     * Writes the order as parameters on the packet and always returns null, so the request body
     * exists only as those parameters. Any exception is logged and not rethrown.
     */
    @Override
    protected byte[] buildOrderRequest(RequestPacket data) throws Exception{
        try{
            // Clearing first removes any parameters left on the packet from an earlier use.
            data.clearParams();
    		data.setParam("WTAccountType", accounts[m_nSelectIndex1][1]); 	//账号类型
    		data.setParam("WTAccount", accounts[m_nSelectIndex1][0]);		//股东账号
            data.setParam("StockCode", stockCode); 							//证券代码
	 		data.setParam("Price", price);									//委托价格
	 		data.setParam("Volume", volume);								//委托数量
            String direction = "";
            // In compactMode 2 the direction is a code per page id: 1/2 for 3005/3006, 57/58 for
            // 3007/3008, and 59/60 for the confirm and mutual-report pages. Ids not listed send an
            // empty direction.
            if(AppManager.brokerConfig.compactMode == 2){
            	switch(pageParams.pageId){
    	        	case 3005:
    	        		direction = "1";
    	        		break;
    	        	case 3006:
    	        		direction = "2";
    	        		break;
    	        	case 3007:
    	        		direction = "57";
    	        		break;
    	        	case 3008:
    	        		direction = "58";
    	        		break;
    	        	case 3009:
    	        	case 13016:
    	        		direction = "59";
    	        		break;
    	        	case 3010:
    	        	case 13017:
    	        		direction = "60";
    	        		break;
        		default:
        			break;
            	}
            }else{
            	// Outside compactMode 2, tradeMode 0 gives "B" and any other value gives "S".
            	direction = tradeMode == 0?"B": "S";
            }
	 		data.setParam("Direction",direction);
            // Under protocol2013 the extra fields are sent as separate parameters. The seat and
            // agreed number go only with price types c and d, and the counterparty shareholder
            // only with d.
            if(AppManager.protocol2013){
        		data.setParam("StockAccount", accounts[m_nSelectIndex1][0]);
        		data.setParam("PRICETYPE", priceType);
                if(priceType.equals("c") || priceType.equals("d")){
                	data.setParam("OPPOSEATNO", seatNo);
                	data.setParam("CONFERNO", conventionNo);
                }
                if(priceType.equals("d")){
                	data.setParam("oppclientno", shareholderCode);
                }
            }else{   
	            // Otherwise the fields are packed into one CRLF-separated key=value string. For
	            // example, account A1, type c, seat 12 and agreed number 34 give
	            // "\r\nStockAccount=A1\r\nPRICETYPE=c\r\nOPPOSEATNO=12\r\nCONFERNO=34\r\n".
	            String HSString = "\r\nStockAccount" + "=" + accounts[m_nSelectIndex1][0] +
	            				"\r\n" + "PRICETYPE" + "=" + priceType+ "\r\n";
	            if(priceType.equals("c") || priceType.equals("d")){
	            	HSString += "OPPOSEATNO" + "=" + seatNo + "\r\n" + "CONFERNO" + "=" + conventionNo + "\r\n";
	            }
	            if(priceType.equals("d")){
	            	HSString += "oppclientno" + "=" + shareholderCode + "\r\n";
	            }
	            data.setParam("HsString", HSString);
            }
        }catch (Exception ex) {
            TztLog.errorWithTime("error",TztLog.stackTraceOf(ex));
        }     
        return null;
    }
   
    /**
     * After the base switch, maps the page id to its pair partner and opens that page; ids outside
     * the pairs return after the base call.
     */
    @Override
    public void switchBuySell()
    {
    	super.switchBuySell();

		TradeViewHost pageHost;
		int nPageID = pageParams.pageId;
		switch (nPageID) {
		case 3005:
			nPageID = 3006;
			break;
		case 3006:
			nPageID = 3005;
			break;
		case 3007:
			nPageID = 3008;
			break;
		case 3008:
			nPageID = 3007;
			break;
		case 3009:
			nPageID = 3010;
			break;
		case 3010:
			nPageID = 3009;
			break;
		case 13016:
			nPageID = 13017;
			break;
		case 13017:
			nPageID = 13016;
			break;
		default:
			return;
		}
		// useNewPage opens the partner page through ChangePage. Otherwise the TradeViewHost that
		// holds this view switches to it.
		if (AppManager.brokerConfig.useNewPage)
			ChangePage(nPageID, false);
		else {
			pageHost = (TradeViewHost) record.getPageFromView(m_pView);
			pageHost.switchTo(nPageID);
		}
    }
    
    /**
     * A non-empty PARAM_TITLE is used as the title. Otherwise the title is chosen by page id and
     * broker type, and updateTitleBar runs in every case.
     */
    @Override
    public void setTitle(){
        pageParams.title = AppUtil2.getParam("PARAM_TITLE",true);
        if(AppUtil2.isEmpty(pageParams.title))
        {
            switch(pageParams.pageId){
                case 3005:           
                    // Broker types 1600–1699, 2100, 1200, 2103 and 3500 label 3005/3006 as
                    // limit-price orders; all other brokers use the intent wording.
                    if((AppManager.brokerConfig.brokerType >= 1600 && AppManager.brokerConfig.brokerType < 1700) || AppManager.brokerConfig.brokerType == 2100 || AppManager.brokerConfig.brokerType == 1200 ||
                    		AppManager.brokerConfig.brokerType == 2103 || AppManager.brokerConfig.brokerType == 3500) pageParams.title = "限价买入";
                    else pageParams.title = "意向买入";
                    break;
                case 3006:         
                	if((AppManager.brokerConfig.brokerType >= 1600 && AppManager.brokerConfig.brokerType < 1700) || AppManager.brokerConfig.brokerType == 2100 || AppManager.brokerConfig.brokerType == 1200 ||
                			AppManager.brokerConfig.brokerType == 2103 || AppManager.brokerConfig.brokerType == 3500) pageParams.title = "限价卖出";
                	else pageParams.title = "意向卖出";
                    break;
                case 3007:         
                    pageParams.title = "定价买入";
                	break;
                case 3008:        
                	pageParams.title = "定价卖出";
                	break;
                case 3009:          
                	if(AppManager.brokerConfig.brokerType == 3500)
                		pageParams.title = "成交确认买入";
                	else 
                		pageParams.title = "确认买入";
                		// The break sits outside the else, so the case ends whichever title was
                		// chosen. 3009/3010 switch to the trade-confirm wording only on broker
                		// type 3500.
                		break;
                case 3010:       
                	if(AppManager.brokerConfig.brokerType == 3500)
                		pageParams.title = "成交确认卖出";
                	else
                		pageParams.title = "确认卖出";	
                        break;
                case 13016:               
                   	pageParams.title = "互报成交确认买入";
                   	break;
                case 13017:        
                	pageParams.title = "互报成交确认卖出";
                	break;    
                	
                 default:
            }
        }
        
        updateTitleBar();
    }
    
    /**
     * After the base reset, clears the agreed number and seat on the pages that show them.
     * doDealAfterGetData copies these fields into the edits, so the cleared values empty those
     * rows the next time it runs.
     */
    @Override
    protected void resetQuoteState(){
        super.resetQuoteState();
        switch(pageParams.pageId)
        {
        case 3009:
        case 3010:  
    	case 4636:
        case 4637:
        	conventionNo = "";
        	seatNo = "";
        	break;
        // Mutual-report pages also clear the counterparty shareholder.
        case 13016:
        case 13017:
        	conventionNo = "";
        	shareholderCode = "";
        	seatNo = "";
        	break;
        }      
    }
    
    
    /**
     * Acts on the function id of the reply: it may fetch the transfer type, fills the
     * transfer-type label or the usable amount, or else refreshes the extra edits before the base
     * handling.
     */
    @Override
    public void doDealAfterGetData(RequestPacket data)
    {
    	int nFuncID = data.funcId;
		// After a 150/151 reply on 3005/3006, the transfer type is fetched for broker types 2100,
		// 2101 and 2103, or for any broker whose optional row was built.
		if ((nFuncID == 150 || nFuncID == 151)	// 查询转让类型
				&& (pageParams.pageId == 3005 || pageParams.pageId == 3006)
				&& (AppManager.brokerConfig.brokerType == 2100 || AppManager.brokerConfig.brokerType == 2101 || AppManager.brokerConfig.brokerType == 2103
				|| optionalRow != null)) {

    		// Sent synchronously from inside the reply handling. Its reply arrives as a 5124 in
    		// getData and is shown by the branch below.
    		RequestPacket packet1 = new RequestPacket(5124, 1, this);
			packet1.isAsync = false;
			packet1.send();
		}
		// The base doDealAfterGetData runs only in the final branch; 5124 and 116 replies are
		// handled here alone.
		if (nFuncID == 5124) {
			if (spareLabel != null) spareLabel.setText(this.transType);
		} else if (nFuncID == 116)
        {
            // The usable volume from the 116 reply is formatted with two decimals.
            this.usableFundText.setText(formatAmount(availableVolume, 2));
        }
        else
        {
            // Copies the stored fields into the edits. On 2100/2103 this covers values prefilled
            // from the parameter as well as values cleared by resetQuoteState.
            switch(pageParams.pageId)
            {
            case 3009:
            case 3010:  
        	case 4636:
            case 4637:
            	conventionNoEdit.setText(conventionNo);
            	seatEdit.setText(seatNo);
            	break;
        	case 13016:
            case 13017:
            	conventionNoEdit.setText(conventionNo);
            	seatEdit.setText(seatNo);
            	shareholderEdit.setText(shareholderCode);
            	break;
            }
            super.doDealAfterGetData(data);
        }
    }

    /**
     * Buy-side ids use the tradebuybar table and sell-side ids use tradesellbar. Any other id
     * looks up an empty name.
     */
    @Override
    public void setToolBar()
    {
        String buttonName = "";
        switch(pageParams.pageId)
        {
	        case 3005:           
	        case 3007:          
	        case 3009:         
	        case 13016: 
	           	buttonName = "tradebuybar";
	            break;
	        case 3006:         
	        case 3008:      
	        case 3010:        
	        case 13017:
	           	buttonName = "tradesellbar";
	        	break;
	        }
        // The named value from the base context is parsed into a button table and stored in
        // m_arrButton before the toolbar is built from it.
        m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(buttonName,4));
        setToolBar(null,m_arrButton);
    }


}

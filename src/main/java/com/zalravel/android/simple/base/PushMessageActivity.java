/*
 * Activity opened for a push notification. It shows a welcome image and reads Title, Message and
 * Stock from the launching intent. It clears notifications and the unread count, and in onStart
 * posts to PushHandler so dealPushMessage runs after the current lifecycle callback returns.
 * dealPushMessage routes toward page 1636 either directly or through MainActivity, depending on
 * whether a PageContainer is live and on the broker type. For other brokers it sends a 41048
 * request whose PushResponseListener picks the page. The static dealing flag is set while that
 * request is pending, and the activity finishes itself once routing is started.
 */
package com.zalravel.android.simple.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.ConnectionHolder;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.tool.TztLog;

import app.link.NetRequest;

public class PushMessageActivity extends Activity {
    private Handler handler = new PushHandler(this);
    /**
     * Points at the latest activity created, set in onCreate and returned by getInstance.
     */
    private static PushMessageActivity instance;
    PageContainer pageGroup;
    
    private String title;//(推送标题)
    private String message;//(推送消息内容)
    private String stock;
    /**
     * Set when the 41048 request is sent; cleared by the response listener on reply or error and
     * in onDestroy.
     */
    public static boolean dealing;
    /**
     * Page id chosen by PushResponseListener from the reply; -1 means no page is pending.
     */
    int pendingPage = -1;
    
    ActivityManager activityManager;
    String packageName;
    
    public void setPageGroup(PageContainer pageGroup) {
    	this.pageGroup = pageGroup;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       ImageView image=new ImageView(this);
       image.setBackgroundResource(AppUtil2.getResourceId(this,"tzt_welcomeimg"));//图片资源ID 
       setContentView(image);
       instance = this;
       TztLog.errorWithTime("tztActivityMsg", "onCreate");
       AppManager.getApplication();
       activityManager = (ActivityManager) getSystemService("activity");
       packageName = getPackageName();
       
       title = getIntent().getStringExtra("Title");
       message = getIntent().getStringExtra("Message");
       stock = getIntent().getStringExtra("Stock");
       
       pageGroup = ConnectionHolder.getPageContainer();
       // With no page container to receive the push yet, title, message and stock are kept in the
       // app parameter store under PARAM_PUSH_* keys for later reads.
       if (pageGroup == null) {
    	    AppUtil2.setParam("PARAM_PUSH_TITLE",title);
    	   	AppUtil2.setParam("PARAM_PUSH_MESSAGE",message);
    	   	AppUtil2.setParam("PARAM_PUSH_STOCK" ,stock);
    	}
   		TztLog.errorWithTime("tztActivityMsg", "onCreate end");
   		// Runs after pageGroup is assigned so refreshAfterAction reaches a live container when one
   		// exists.
   		resetPushState();
    }
    
    public static PushMessageActivity getInstance() {
		return instance;
	}
    
    public void resetPushState()
    {
    	 NotificationManager notificationManager =
                 (NotificationManager) getSystemService("notification");
             
    	 // Cancels every notification this app has posted, not only the one that opened the
    	 // activity.
    	 notificationManager.cancelAll();
    	 
    	AppManager.getInstance().unreadMsgCount=0;
 		AppManager.getInstance().restoreDefaults();
    	 
    	if ( pageGroup != null)
        {
    		 pageGroup.refreshAfterAction();
        }
    }
    @Override
    protected void onStart() {
        // Posting instead of calling directly defers dealPushMessage until after this callback, so
        // super.onStart completes first.
        postDealPush();
        super.onStart();
    }
    public void postDealPush() {
        handler.sendMessage(Message.obtain(handler, 0));
    }

    public void dealPushMessage()
    {
    	BasePage page;
    	TztLog.errorWithTime("tztActivityMsg", "dealPushMsg");
        if ( pageGroup != null) {
        	TztLog.info("tztActivityMsg", "dealPushMsg m_pViewGroup != null");
    		if(AppManager.getInstance().hidden)//当为隐藏状态时
			{
				Intent mainPage = new Intent(this, MainActivity.class);
				startActivity(mainPage);
			}
    		
             // The top view is either the page itself or a PullScrollView wrapping it, in which
             // case the page is its content; both paths cast to BasePage.
             View topView = pageGroup .topView;
             if (topView instanceof PullScrollView)
            	 page =  (BasePage)(((PullScrollView)topView).content);
             else
            	 page = (BasePage)topView;
	        if(!AppManager.isSpecialBroker()){
	        	 openPushPage(page);
			} else {
				// A push title is stored only if none is set yet; a title "A" becomes "A默认".
				String strPushTittle=AppUtil2.getParam("PARAM_PUSH_TITLE",false);
				if(AppUtil2.isEmpty(strPushTittle))
					AppUtil2.setParam("PARAM_PUSH_TITLE",title+"默认");
				applyPushParams();
				// changePageDirectly decides between switching the current page to 1636 and asking
				// the container, cast to TradeViewHost, to open it.
				if(AppManager.brokerConfig.changePageDirectly) {
					page.ChangePage(1636, true);
				} else {
					TradeViewHost tradeViewHost=(TradeViewHost) pageGroup;
					tradeViewHost.openPage(1636);
				}
			}
        } else{
			if(!AppManager.isSpecialBroker()){
				openPushPage(null);
	        } else {
	        	applyPushParams();
	        	if(AppManager.brokerConfig.changePageDirectly) {
	        		// With no live container, the target is passed to MainActivity through its
	        		// static viewCode before it starts: 1636 directly, or 2049 with pendingPageId
	        		// holding 1636.
	        		MainActivity.viewCode=1636;
				} else {
					MainActivity.viewCode=2049;
					AppUtil2.pendingPageId=1636;
				}
	        	Intent mainPage = new Intent(this, MainActivity.class);
				startActivity(mainPage);
			}
        }
        // The stock cache is saved and the activity finishes on every path; for other brokers the
        // page switch is left to the response listener.
        AppManager.getInstance().saveStockCache();
        finish();
    }
    @Override
    protected void onDestroy() {
    	dealing=false;
    	TztLog.errorWithTime("ISDEALPUSHReq","ISDEALPUSHReq:"+dealing);
    	AppManager.getInstance().saveStockCache();
        super.onDestroy();
    }

	public void applyPushParams() {
		// Rows are parsed only when countChar finds character 13 (carriage return) in the alert
		// lines, and that count is the row count given to parseGrid.
		String pushData=AppManager.getInstance().loadAlertLines();
		int retCount=RequestPacket.countChar(pushData, 13);
		if(retCount>0) {
			String[][] pushValues=RequestPacket.parseGrid(pushData, retCount);
			String socid;
			// Only row 0 is used; column 6 is socid and column 7 is type, and a shorter row yields
			// empty strings.
			if(pushValues[0].length>6) {
				socid=pushValues[0][6];
			} else {
				socid="";
			}
			String type;
			if(pushValues[0].length>7) {
				type=pushValues[0][7];
			} else {
				type="";
			}
			// Both values must be non-empty; the query joins with '&' if the base already has '?',
			// so base "p" gives "p?socid=5&type=2" and "p?a=1" gives "p?a=1&socid=5&type=2".
			if (!AppUtil2.isEmpty(socid) && !AppUtil2.isEmpty(type)) {
				String url=AppManager.baseContext().getValue("tzttouzikuaiditextpushurl", 1);
				url=url+(url.indexOf("?") >= 0 ? "&" : "?")+"socid="+socid+"&type="+type;
				AppUtil2.setParam("PARAM_HTTPServer" ,url);
			}
		}
	}
    
	private void openPushPage(BasePage page) {
		// Unlike applyPushParams, socid and type come from the intent extras Socid and Type.
		String socid = getIntent().getStringExtra("Socid");
		String type = getIntent().getStringExtra("Type");
		String url=AppManager.baseContext().getValue("tzttouzikuaiditextpushurl", 1);
		String temp=url.indexOf("?") >= 0 ? "&" : "?";
		url=url+temp+"socid="+socid+"&type="+type;
		// The request is sent only for other brokers with an hqLink; otherwise nothing is sent and
		// dealing stays false.
		if(!AppManager.isSpecialBroker() && AppUtil2.hqLink != null){
			dealing=true;
			TztLog.errorWithTime("ISDEALPUSHReq", "ISDEALPUSHReq:"+dealing);
			// The listener receives the url built above, which it stores as PARAM_HTTPServer when
			// it falls back to page 1636.
			NetRequest request = new NetRequest(AppUtil2.hqLink, 41048, new PushResponseListener(PushMessageActivity.this,url));
			request.setString("socid", socid);
			request.setString("type", type);
        	request.setString("uniqueid", AppManager.pendingKey);
        	request.setString("MobileCode", AppManager.clientIp);
        	request.setString("TFrom", AppManager.brokerConfig.getType());
			request.setString("CFrom", AppManager.getInstance().cFrom);
            request.send();
		}
	}
}

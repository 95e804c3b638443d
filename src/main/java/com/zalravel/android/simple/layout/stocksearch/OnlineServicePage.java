package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;

/**
 * Page type 1545 uses a two-step query: action 221 while queryStep is 1, and 222 otherwise.
 */
public class OnlineServicePage extends DetailPage
{
	public OnlineServicePage(Activity activity, View view, int pageType, PageContext pageContext)
    {
        super(activity, view, pageType, pageContext);
        pageParams.queryStep = 1;
        pageParams.pageType = pageType;
        // This timer runs at ten times hqRefreshTime. getData starts one at the plain period only
        // while RefreshTimer is still null.
        if(RefreshTimer == null && AppManager.canQuote(pageParams.pageType))
            StartRefreshTimer(this, record.hqRefreshTime * 10);
        setTitle();
        setToolBar();
    }

    public void createReq(boolean flag)
    {
        // When tryOpenPage returns true, nothing is sent from here.
        if(!record.tryOpenPage(pageParams.pageType, flag, record.getPageFromView(m_pView)))
        {
            m_bHaveSending = true;
            RequestPacket requestpacket = null;
            prepareRequest();
            switch(pageParams.pageType)
            {
            default:
                break;

            case 1545:
                if(pageParams.queryStep == 1)
                    requestpacket = new RequestPacket(221, 0, this);
                else
                    requestpacket = new RequestPacket(222, 0, this);
                break;
            }
            if(requestpacket != null)
            {
                requestpacket.refresh = flag;
                requestpacket.send();
            }
        }
    }

    /**
     * Both reply builders only call initParams and return null, so this returns null for every
     * action.
     */
    public byte[] setData(RequestPacket requestpacket)
        throws Exception
    {
        byte data[] = null;
        switch(requestpacket.action)
        {
        default:
            break;

        case 221:
            data = receiveDeviceReply(requestpacket);
            break;

        case 222:
            data = receiveGridReply(requestpacket);
            break;
        }
        return data;
    }

    private byte[] receiveGridReply(RequestPacket requestpacket)
    {
        try
        {
            requestpacket.clearParams();
        }
        catch(Exception exception)
        {
            // Logged and not rethrown, so setData still returns normally.
            TztLog.errorWithTime("error", Log.getStackTraceString(exception));
        }
        return null;
    }

    private byte[] receiveDeviceReply(RequestPacket requestpacket)
    {
        try
        {
            requestpacket.clearParams();
        }
        catch(Exception exception)
        {
            TztLog.errorWithTime("error", Log.getStackTraceString(exception));
        }
        return null;
    }

    public synchronized void getData(RequestPacket requestpacket)
        throws Exception
    {
        switch(requestpacket.action)
        {
        default:
            break;

        // The 221 reply only opens the query: its second step (222) is asked for next, and only
        // its reply is parsed.
        case 221:
            pageParams.queryStep = 2;
            createReq(false);
            return;
        case 222:
            parseGridResponse(requestpacket);
            break;
        }
        // No timer is started here when customTitle is set.
        if(RefreshTimer == null && !AppManager.brokerConfig.customTitle && AppManager.canQuote(pageParams.pageType))
            StartRefreshTimer(this, record.hqRefreshTime);
        dealAfterGetData(requestpacket);
    }

    protected boolean parseGridResponse(RequestPacket requestpacket)
        throws Exception
    {
        boolean bFlag = true;
        // Reset so the next createReq sends action 221 again.
        pageParams.queryStep = 1;
        pageParams.maxCount = requestpacket.reply.getInt("MaxCount");
        String s = requestpacket.reply.getString("Grid");
        if(s != null)
        {
            parseGrid(s, requestpacket);
            if(pageParams.dataList != null && pageParams.dataList.size() > 0)
            {
                // rotate the row lists through the swap buffer
                ArrayList arraylist = pageParams.dataList;
                pageParams.dataList = pageParams.swapList;
                pageParams.swapList = arraylist;
                // Net effect, with data A, swap B and backup C, is data B, backup A, swap C. An
                // empty parse leaves all three unchanged.
                arraylist = pageParams.backupList;
                pageParams.backupList = pageParams.swapList;
                pageParams.swapList = arraylist;
            }
        }
        return bFlag;
    }

    public void setTitle()
    {
        // Without customTitle the title is left untouched. A default is filled only when it is
        // empty and the page type is 1545.
        if(!AppManager.brokerConfig.customTitle)
            return;
        if(pageParams.title == null || pageParams.title.equals(""))
            switch(pageParams.pageType)
            {
            default:
                break;

            case 1545:
                pageParams.title = "\u5728\u7EBF\u5BA2\u670D";
                break;
            }
        showTitle();
    }
}

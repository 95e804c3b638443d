/*
 * Runs a two-step query for page type 1545. createReq sends action 221 while queryStep is 1 and
 * 222 otherwise. When the 221 reply arrives, getData sets the step to 2 and requests again. The
 * 222 reply is parsed by parseGridResponse, which resets the step to 1. setData clears the packet
 * parameters for both actions and returns null.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;

public class OnlineServicePage extends DetailPage
{
	public OnlineServicePage(Activity activity, View view, int pageType, PageContext pageContext)
    {
        super(activity, view, pageType, pageContext);
        pageParams.queryStep = 1;
        pageParams.pageType = pageType;
        if(RefreshTimer == null && AppManager.canQuote(pageParams.pageType))
            StartRefreshTimer(this, record.hqRefreshTime * 10);
        setTitle();
        setToolBar();
    }

    public void createReq(boolean isLink)
    {
        // A request is built only when tryOpenPage returns false.
        if(!record.tryOpenPage(pageParams.pageType, isLink, record.getPageFromView(m_pView)))
        {
            m_bHaveSending = true;
            RequestPacket packet = null;
            prepareRequest();
            // Any page type other than 1545 leaves packet null, so nothing is sent.
            switch(pageParams.pageType)
            {
            default:
                break;

            case 1545:
                if(pageParams.queryStep == 1)
                    packet = new RequestPacket(221, 0, this);
                else
                    packet = new RequestPacket(222, 0, this);
                break;
            }
            if(packet != null)
            {
                packet.refresh = isLink;
                packet.send();
            }
        }
    }

    /**
     * Returns null for both actions and for any other action.
     */
    public byte[] setData(RequestPacket packet)
        throws Exception
    {
        byte data[] = null;
        switch(packet.action)
        {
        default:
            break;

        case 221:
            data = receiveDeviceReply(packet);
            break;

        case 222:
            data = receiveGridReply(packet);
            break;
        }
        return data;
    }

    /**
     * Errors while clearing are logged and not thrown.
     */
    private byte[] receiveGridReply(RequestPacket packet)
    {
        try
        {
            packet.clearParams();
        }
        catch(Exception exception)
        {
            TztLog.errorWithTime("error", Log.getStackTraceString(exception));
        }
        return null;
    }

    private byte[] receiveDeviceReply(RequestPacket packet)
    {
        try
        {
            packet.clearParams();
        }
        catch(Exception exception)
        {
            TztLog.errorWithTime("error", Log.getStackTraceString(exception));
        }
        return null;
    }

    public synchronized void getData(RequestPacket packet)
        throws Exception
    {
        switch(packet.action)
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
            parseGridResponse(packet);
            break;
        }
        // A timer is started here only when none is running and the broker has no custom title.
        if(RefreshTimer == null && !AppManager.brokerConfig.customTitle && AppManager.canQuote(pageParams.pageType))
            StartRefreshTimer(this, record.hqRefreshTime);
        dealAfterGetData(packet);
    }

    /**
     * Always returns true. Resetting queryStep to 1 makes the next createReq start again at action
     * 221.
     */
    protected boolean parseGridResponse(RequestPacket packet)
        throws Exception
    {
        boolean bFlag = true;
        pageParams.queryStep = 1;
        pageParams.maxCount = packet.reply.getInt("MaxCount");
        String grid = packet.reply.getString("Grid");
        if(grid != null)
        {
            parseGrid(grid, packet);
            // Traced with dataList D, swapList S and backupList B: afterwards dataList holds S,
            // swapList holds B and backupList holds D. The lists move only when dataList has rows.
            if(pageParams.dataList != null && pageParams.dataList.size() > 0)
            {
                // rotate the row lists through the swap buffer
                ArrayList list = pageParams.dataList;
                pageParams.dataList = pageParams.swapList;
                pageParams.swapList = list;
                list = pageParams.backupList;
                pageParams.backupList = pageParams.swapList;
                pageParams.swapList = list;
            }
        }
        return bFlag;
    }

    /**
     * Does nothing unless the broker uses a custom title. An empty title is filled only for page
     * type 1545, and then showTitle runs.
     */
    public void setTitle()
    {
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

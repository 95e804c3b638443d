/*
 * Sends request 41040 carrying the record's menu text, its fromVersion, an empty image URL and the
 * current local time, then returns to the home page. createReq loads and trims the text and sends
 * the packet, and buildRequest, reached through setData, fills in the packet's parameters. getData
 * does nothing with a reply.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoPage extends BasePageLayout
{

    String gridText;
    Bitmap bitmap;

    public InfoPage(Activity ac, View v, int pid, PageContext rect)
    {
        super(ac, v, rect, pid, false);
        // Replaced by loadHqMenu in createReq before any request is built.
        gridText = record.getLog();
        setTitle();
    }

    public void createReq(boolean isLink)
    {
        gridText = record.loadHqMenu();
        // the grid text sent is capped at 1000 characters
        if (gridText.length() > 1000)
            gridText = gridText.substring(0, 1000);
        RequestPacket request = new RequestPacket(41040, 0, this);
        if (request != null)
        {
            request.isRefresh = isLink;
            request.send();
        }
        // The page change follows send() at once, without waiting for a reply.
        ChangePage(AppUtil2.HOME_PAGE_ID, false);
    }

    public synchronized void getData(RequestPacket request)
        throws Exception
    {
    }

    public byte[] setData(RequestPacket request)
        throws Exception
    {
        return buildRequest(request);
    }

    public byte[] buildRequest(RequestPacket request)
        throws Exception
    {
        try
        {
            // The parameters are cleared first, so a resent packet carries only these four; an
            // exception here is only logged.
            request.clearParams();
            request.setParam("Version", record.fromVersion);
            request.setParam("Grid", gridText);
            request.setParam("ImageUrl", "");
            // The time is formatted in the device's default time zone, to the second.
            request.setParam("date", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
        }
        catch (Exception e)
        {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    public void setTitle()
    {
    }

    public void updateTitle()
    {
        setTitle(pageParams.title, "", "");
    }
}

/*
 * Opens a full-screen landscape trend chart for one stock. onCreate keeps the screen on, sizes a
 * page context to the whole display, and builds the chart layout from the stock name, code, type
 * and page type in the app's PARAM_* parameters. It then issues the first request and shows the
 * chart. Any key release closes the activity, and onStop cancels the chart's refresh timer.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

public class GjscHqTrendLandScapeActivity extends Activity {
    GjscHqTrendLandScapeLayout trendView;

    @SuppressLint("NewApi")
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        // Keeps the display awake while the chart is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The page container of the screen the chart was opened from (the module's own activity or
        // a home tab that embeds it): both lay it out under the id tztViewGroup.
        PageContainer pageContainer=(PageContainer)AppManager.activity.findViewById(AppUtil2.getViewId(AppManager.activity, "tztViewGroup"));

        Rect tmpRect=new Rect();
        int bodyWidth,bodyHeight;
        // SDK 13 and below use the display's getWidth/getHeight; newer versions use getRectSize.
        // Either way the page context spans the full display with origin 0,0.
        if(Build.VERSION.SDK_INT<=13)
        {
            bodyWidth=getWindow().getWindowManager().getDefaultDisplay().getWidth();
            bodyHeight=getWindow().getWindowManager().getDefaultDisplay().getHeight();
        }
        else
        {
            getWindow().getWindowManager().getDefaultDisplay().getRectSize(tmpRect);
            bodyWidth=tmpRect.width();
            bodyHeight=tmpRect.height();
        }
        PageContext pageContext= new PageContext(0,0,bodyWidth,bodyHeight);
        int aPage=AppUtil2.toInt(AppUtil2.getParam("PARAM_PUSH_PageType", true));
        trendView=new GjscHqTrendLandScapeLayout(this,pageContainer,this,aPage,pageContext,
                new StockEntry(AppUtil2.getParam("PARAM_STOCKNAME", true),AppUtil2.getParam("PARAM_STOCKCODE", true),AppUtil2.toInt(AppUtil2.getParam("PARAM_STOCKTYPE", true))));
        // The request is created before the layout is set as content, so it is already built when
        // first attached.
        trendView.createReq(false);
        setContentView(trendView);
    }

    /**
     * Any key release, not only back, closes the chart.
     */
    public boolean onKeyUp(int nKeyCode, KeyEvent kEvent)
    {
        finish();
        return true;
    }

    protected void onResume()
    {
        super.onResume();
        // A StartupDelayThread is started with this activity on each resume.
        new StartupDelayThread(this).start();

    }

    protected void onStop()
    {
        super.onStop();
        // Cancelling the timer stops periodic refreshes once the activity is no longer visible;
        // nulling the field makes a second onStop skip this block.
        if(trendView!=null)
        {
            trendView.CancelRefreshTimer();
            trendView=null;
        }
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }
}

/*
 * Hosts one or more stock quote pages under a title bar, with a bottom bar for bullish and bearish
 * votes and comments. onInit takes the stock from the page parameter or from PageView, checks
 * whether record.addressList contains it, and builds the StockEntry array. It then shows either a
 * swipeable TztViewPager over all the entries or a single QuotePage. The bottom bar fetches the
 * vote counts when it is created and posts a vote when the up or down button is pressed. Replies
 * come through ResponseCallback and TrendRequestCallback, and the counts are shown by
 * uploadScreenshot. Request, repaint, back and timer calls are passed on to the single page when
 * there is one.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.StockHqPage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.GjscStyleHq.viewpager.TztViewPager;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class StockInfoPage extends StockHqPage {
    private TextView bullishView, bearishView;
    private View upButton, downButton;
    String stockCode;
    QuotePage singleStockPage2;

    public StockInfoPage(Activity activity, View parent,
            int pageId, PageContext sr) {
        super(activity, parent, pageId, sr);

    }

    @Override
    public void onInit() {
        // currentPosition starts at 0 and moves only when the code is found in addressList.
        currentPosition = 0;
        stockCode = AppUtil2.getParam("PARAM_STOCKCODE", false);
        if (AppUtil2.isEmpty(stockCode)) {
            stockCode = PageView.stockCode;
        }
        // single stays true unless some addressList row holds the current code in column 0.
        boolean single = true;
        if ((record.addressList != null)
                && (record.addressList.length > 0)) {
            for (int i = 0; i < record.addressList.length; i++) {
                if (record.addressList[i][0].equals(stockCode))
                    single = false;
            }
        }

        if ((single == false) && (record.addressList != null)
                && (record.addressList.length > 0)) {
            if (record.addressList.length == 2) {
                // a two-entry list is repeated to fill four pages
                String[][] orig = record.addressList.clone();
                // The new rows are the original row arrays, not copies. For example, entries A and
                // B become A, B, A, B, and the loop below leaves currentPosition at the last
                // match, so code A ends at index 2.
                record.addressList = new String[4][record.addressList[0].length];
                record.addressList[0] = orig[0];
                record.addressList[1] = orig[1];
                record.addressList[2] = orig[0];
                record.addressList[3] = orig[1];
            }

            // Each row supplies name, code and type from columns 1, 0 and 2, the same order used
            // for the single entry below.
            stockStructs = new StockEntry[record.addressList.length];
            for (int i = 0; i < record.addressList.length; i++) {
                if (record.addressList[i][0].equals(stockCode))
                    currentPosition = i;
                stockStructs[i] = new StockEntry(
                        record.addressList[i][1], record.addressList[i][0],
                        record.addressList[i][2]);
            }
        } else {
            // When the code is not in the list, there is one entry, built from the page
            // parameters.
            stockStructs = new StockEntry[] {new StockEntry(AppUtil2.getParam("PARAM_STOCKNAME", false), stockCode, AppUtil2.getParam("PARAM_STOCKTYPE", false))};
        }

        addTabIds();

        // The dot row is the font height plus one, raised to at least fontSizeB in pixels. For
        // example, a font height of 15 and fontSizeB of 20 px gives 20.
        int pointLayoutHeigth = PageView.getFontHeight() + 1;
        pointLayoutHeigth = pointLayoutHeigth < record
                .dpToPx(record.fontSizeB) ? record
                .dpToPx(record.fontSizeB) : pointLayoutHeigth;

        this.rootLayout = new RelativeLayout(getContext());
        this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(m_pBodyRect.width(), m_pBodyRect
                .height()));

        // The vote bar takes the page's bottom: the stock pages, their toolbar last, fill the rest.
        View voteBar = shareScreenshot();
        // The bar is measured at the body's exact width with no height limit, so its height is
        // known before the pages' rect is cut. For example, a 1200 px body and a 120 px bar leave
        // 1080 px for the pages.
        voteBar.measure(MeasureSpec.makeMeasureSpec(m_pBodyRect.width(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        PageContext pagesRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top, m_pBodyRect.right,
                m_pBodyRect.bottom - voteBar.getMeasuredHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                pagesRect.width(), pagesRect.height());
        params.alignWithParent = true;
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // More than one entry (a two-entry list has already become four) gets a pager starting at
        // currentPosition. One entry gets a single QuotePage filling pagesRect.
        if (stockStructs.length > 1) {
            this.viewPager = new TztViewPager(rootLayout.getContext(), this, stockStructs, 0,
                    currentPosition);
            this.viewPager.setBackgroundColor(AppUtil2.panelBgColor);
            this.viewPager.setLayoutParams(params);
            this.viewPager.setActivity(AppManager.activity);
            this.viewPager.setViewGroupBase(viewGroupBase);
            this.viewPager.setBodyCRect(pagesRect);
            this.viewPager.setViewList(viewIds);
            this.viewPager.setSelection(0);
            this.viewPager.setPointLayoutHeight(pointLayoutHeigth);
            this.viewPager.setTztViewPagerChangeListener(pageChangeListener);
            this.viewPager.bindAdapter();
            rootLayout.addView(this.viewPager);
        } else {
            singleStockPage2 = new QuotePage(AppManager.activity, m_pView, this, this.pageState.pageType, pagesRect,
                    stockStructs[0]);
            singleStockPage2.setLayoutParams(new LinearLayout.LayoutParams(pagesRect.width(), pagesRect.height()));
            rootLayout.addView(singleStockPage2);
        }

        // The title bar and the vote bar are added after the pages, so the RelativeLayout draws
        // them on top.
        rootLayout.addView(createTitleBar());
        rootLayout.addView(voteBar);
        addView(rootLayout);
    }

    /**
     * Inflates the bottom bar, wires the vote and comment buttons, pins the bar to the parent's
     * bottom and sends the vote-count request. The two text views are assigned before
     * getStockInfo, because its reply writes to them.
     */
    private View shareScreenshot() {
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.view_stock_bottom_view, null);
        bullishView = (TextView) bottomView.findViewById(R.id.tv_up);
        bearishView = (TextView) bottomView.findViewById(R.id.tv_down);
        upButton = bottomView.findViewById(R.id.btn_up);
        downButton = bottomView.findViewById(R.id.btn_down);
        UpDownClickListener listener = new UpDownClickListener();
        downButton.setOnClickListener(listener);
        upButton.setOnClickListener(listener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setLayoutParams(params);
        getStockInfo();
        View commentButton = bottomView.findViewById(R.id.btn_reply);
        commentButton.setOnClickListener(new CommentClickListener(this));
        return bottomView;
    }

    /**
     * One listener serves both vote buttons and tells them apart by view id. Any other id does
     * nothing.
     */
    class UpDownClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_up:
                    requestTrend(true);
                    break;
                case R.id.btn_down:
                    requestTrend(false);
                    break;
                default:
            }
        }
    }

    /**
     * Sends the code resolved in onInit, not the pager's current page, with stand set to UP or
     * DOWN, plus the stored cookie. If building the body throws, the POST still goes out without a
     * body.
     */
    private void requestTrend(boolean isUp) {
        String stand = isUp ? "UP" : "DOWN";

        RequestParams params = new RequestParams();
        params.addHeader("Cookie", PrefsHelper.getStoredCookie(getContext()));
        params.addHeader("Content-Type", "application/json");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("stockCode", stockCode);
            jsonObject.put("stand", stand);
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a SUCCESS code, TrendRequestCallback passes the reply to uploadScreenshot to show the
        // counts it holds.
        new HttpUtils().send(HttpMethod.POST, "https://stocks.example:18080/genius_api/m/gp/trend.m?", params,
                new TrendRequestCallback(this));
    }

    private void getStockInfo() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        // The code is appended to the query exactly as it stands, and ResponseCallback receives
        // the reply.
        String url = "https://stocks.example:18080/genius_api/m/gp/stock_info.m?stockCode=" + stockCode;
        params.addHeader("Cookie", PrefsHelper.getStoredCookie(getContext()));
        http.send(HttpMethod.GET, url, params, new ResponseCallback(this));
    }

    /**
     * Static route that lets the callback classes in this package reach the private
     * uploadScreenshot.
     */
    static void dispatchStockInfo(StockInfoPage page, String s) {
        page.uploadScreenshot(s);
    }

    /**
     * Expects a code of SUCCESS and a data object holding bearish and bullish. Any other code
     * leaves the counts unchanged, and a parse error or a missing data object is caught and
     * ignored.
     */
    private void uploadScreenshot(String s) {
        try {
            JSONObject json = new JSONObject(s);
            String code = json.optString("code");
            if ((code != null) && (code.equals("SUCCESS"))) {
                JSONObject data = json.optJSONObject("data");
                String bearish = data.optString("bearish");
                String bullish = data.optString("bullish");
                bearishView.setText(bearish);
                bullishView.setText(bullish);
            }
        } catch (Exception localException) {
        }
    }

    /**
     * The single QuotePage gets the same call after the base class; pager pages are not called
     * from here.
     */
    @Override
    public void createReq(boolean isBinded) {
        super.createReq(isBinded);
        if (singleStockPage2 != null) {
            singleStockPage2.createReq(isBinded);
        }
    }

    @Override
    public StockEntry getCurrStockStruct() {
        // Asks the pager's current page, or else the single page. When either returns null, it
        // falls back to the entry at currentPosition.
        StockEntry struct = null;
        if (viewPager != null) {
            // the pager's pages: TrendPage, or its QuotePage where the settings name that builder
            TrendPage page = (TrendPage) viewPager.getViewAt(-1);
            struct = page.getCurrStockStruct();
        } else if (singleStockPage2 != null) {
            struct = singleStockPage2.getCurrStockStruct();
        }
        return struct == null ? stockStructs[currentPosition] : struct;
    }

    @Override
    public int getPageType() {
        // -1 means there is no page: no single page in single mode, or a null current page in the
        // pager.
        if (viewPager == null) {
            return singleStockPage2 != null ? singleStockPage2.getPageType() : -1;
        } else {
            BasePage page = (BasePage) viewPager.getViewAt(-1);
            return page == null ? -1 : page.getPageType();
        }
    }

    @Override
    public void repaint() {
        super.repaint();
        if (viewPager != null) {
            BasePage page = (BasePage) viewPager.getViewAt(-1);
            if (page != null) {
                page.repaint();
            }
        }
        if (singleStockPage2 != null) {
            singleStockPage2.repaint();
        }
    }

    @Override
    public void BackPage() {
        // The single page is backed out after the base class, and then this page's own refresh
        // timer is cancelled.
        super.BackPage();
        if (singleStockPage2 != null) {
            singleStockPage2.BackPage();
        }
        this.CancelRefreshTimer();
    }

    @Override
    public void cancelChildRefreshTimers() {
        super.cancelChildRefreshTimers();
        if (singleStockPage2 != null) {
            singleStockPage2.CancelRefreshTimer();
        }
    }
}

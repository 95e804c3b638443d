/*
 * Builds one stock's quote screen on top of TrendPage: a title row, then a scroll view holding the
 * quote header (loadPending), a collapsible arrow bar, the view from addChiCangView, a toolbar, a
 * switchable panel area and, for most markets, extra charts. buildLayout must run first, because
 * switchPage, setStockCode and updateHeaderInfo use the scrollView, loadPending and chart fields
 * it creates. Scrolling drives updateHeaderInfo, which posts title changes to the UI thread
 * through the two updater runnables. A stock change goes through setStockCode, which hands the new
 * code to whichever chart views exist and scrolls back to the top.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.SelfStockLayout;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.ChartView;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.GjscTrendView;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.StockHqPage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendBasePanel;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendInfoPanel;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendVolumePanel;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.VolumeChartView;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

public class QuotePage extends TrendPage
{

    public QuotePage(Activity activity, View parent, StockHqPage stockhqPage, int pageId, PageContext thirdBlock, StockEntry stock)
    {
        super(activity, parent, stockhqPage, pageId, thirdBlock, stock);
        // The tab strip is eight tabs wide, each tab being the fontSizeA size in pixels plus
        // padding on both sides. For example, padding 4 and a font size of 20 px gives (8 + 20) *
        // 8 = 224.
        tabWidth = (m_nBorderPadding * 2 + record.dpToPx(record.fontSizeA)) * 8;
    }

    @Override
    public void createBackReq(boolean value)
    {
        super.createBackReq(value);
    }

    /**
     * True for the four market-code groups tested here. For these, buildLayout adds no sub-charts,
     * so setStockCode's branch for them acts only when volumeChart is non-null.
     */
    @Override
    public boolean isSpecialLayout()
    {
      return this.record.isMarketCodeM(this.selectedTab) || this.record.isMarketCodeA(this.selectedTab) || this.record.isMarketCodeP(this.selectedTab) || this.record.isMarketCodeF(this.selectedTab);
    }

    @Override
    public void buildLayout(int pageId)
    {
        // Child order matters: the title view comes first, the scroll view second, and
        // initToolbars appends the toolbars after both.
        addView(createTitleView());
        scrollView = new PageScrollView(this, getContext());
        // The scroll view's height is fixed to scrollHeightRect, and PageScrollView.onLayout sizes
        // its one content child.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollHeightRect.height()));
        scrollView.setVerticalFadingEdgeEnabled(false); 
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundColor(AppUtil2.panelBgColor);
        // loadPending is the quote header. switchPage passes it into every panel it builds, and
        // updateHeaderInfo reads its stockData and height, so it must be created before switchPage
        // runs.
        loadPending = new GjscTrendView(AppManager.activity, m_pView, this, 1257, firstBlock, stockStruct);
        loadPending.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_topquotebg"));
        linearLayout.addView(loadPending);
        LinearLayout arrowBar = new LinearLayout(getContext());
        arrowBar.setLayoutParams(new LinearLayout.LayoutParams(quoteBarRect.width(), quoteBarRect.height()));
        arrowBar.setBackgroundColor(AppUtil2.panelBgColor);
        expandArrow = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParamsArrow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsArrow.setMargins(m_nBorderPadding * 2, 0, 0, 0);
        layoutParamsArrow.gravity = Gravity.LEFT;
        expandArrow.setLayoutParams(layoutParamsArrow);
        expandArrow.setOnClickListener(new ToggleClickListener(this));
        arrowBar.addView(expandArrow);
        linearLayout.addView(arrowBar);
        // Applies the current needRefresh state once; after that, ToggleClickListener flips it on
        // each arrow click.
        toggleOpenPanel(needRefresh);
        addChiCangView(linearLayout);
        linearLayout.addView(createToolbar(pageId));
        trendContainer = new LinearLayout(getContext());
        // switchPage sets headerView for pageId, and its return value is added to thirdBlock's
        // height. This override always returns 0, so the panel area is exactly thirdBlock's size.
        int newPageId = switchPage(pageId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thirdBlock.width(), newPageId + thirdBlock.height());
        // headerView and trendContainer share one LayoutParams instance, so both get the same
        // width and height.
        headerView.setLayoutParams(layoutParams);
        trendContainer.setLayoutParams(layoutParams);
        trendContainer.addView(headerView);
        trendContainer.setBackgroundColor(AppUtil2.panelBgColor);
        linearLayout.addView(trendContainer);
        if (!isSpecialLayout()) {
            addSubCharts(linearLayout);
        }
        scrollView.addView(linearLayout);
        addView(scrollView);
        // initToolbars adds the toolbars after the scroll view, and setScrollRect runs only after
        // every child has been added.
        initToolbars();
        setScrollRect();
        // The scroll to the top is posted to the scroll view's queue rather than done now, so it
        // runs after this build has returned.
        scrollView.post(new PostLayoutScrollTask(this));
    }

    @Override
    public void initToolbars()
    {
      final String toolbarName = getToolbarName();
      // With no toolbar name configured, no toolbar is built and updateToolbarVisibility is not
      // called.
      if (!AppUtil2.isEmpty(toolbarName))
      {
        // The index stays -1 (nothing preselected) when there is no stock, when record does not
        // contain it, or when no row's second cell is 1027 or 1028.
        int tabIndexToSelect = -1;
        if ((stockStruct != null) && (record.containsItem(stockStruct)))
        {
          String raw = AppManager.baseContext().getValue(toolbarName, 3);
          // Each parsed row is read at index 1, so every row needs at least two cells. For
          // example, rows {A,1000} and {B,1028} select index 1, and the loop stops at the first
          // match.
          String[][] tabs = AppUtil2.parseTable(raw);
          for (int i = 0; i < tabs.length; i++) {
            if ((AppUtil2.toInt(tabs[i][1]) == 1027) || 
              (AppUtil2.toInt(tabs[i][1]) == 1028)) {
              tabIndexToSelect = i;
              break;
            }
          }
        }

        // The top toolbar spans the body width and the full content height, and createReq is
        // called on it before it is added to the page.
        topToolbar = new SelfStockLayout(AppManager.activity, this.record.getPageFromView(m_pView), this, 1502, new PageContext(0, 0, m_pBodyRect.right, AppManager.getContentHeight()), toolbarName, -1, tabIndexToSelect);
        topToolbar.createReq(true);
        topToolbar.setLayoutParams(new LinearLayout.LayoutParams(m_pBodyRect.width(), AppManager.getContentHeight()));
        addView(topToolbar);

        // A second toolbar with a fixed name is added only when isNoStock holds for the selected
        // tab. It uses the same preselected index as the top toolbar.
        if (isNoStock(selectedTab))
        {
          // record.selectedRow is filled from loadMode only while it still holds -1, so later
          // builds keep the earlier choice.
          if (this.record.selectedRow == -1) {
            this.record.selectedRow = loadMode();
          }

          this.bottomToolbar = new SelfStockLayout(AppManager.activity, this.record.getPageFromView(this.m_pView), this, 1502, new PageContext(0, 0, this.m_pBodyRect.right, AppManager.getContentHeight()), "trendlayoutrzrqtoolbar", -1, tabIndexToSelect);
          this.bottomToolbar.createReq(true);
          this.bottomToolbar.setLayoutParams(new LinearLayout.LayoutParams(this.m_pBodyRect.width(), AppManager.getContentHeight()));
          addView(this.bottomToolbar);
        }

        updateToolbarVisibility();
      }
    }

    @Override
    public int switchPage(int pageId)
    {
        // Sets pageType and headerView for pageId and reuses the panel cached for that id in its
        // viewMode field, so switching back shows the same view object. Every path returns 0.
        pageType = pageId;
        PageContext newPageContext = thirdBlock;
        switch (pageType)
        {
            // These three ids share one volume panel cached in viewMode1003. On the first build no
            // createReq is sent; on reuse initRects runs before createReq.
            case 1003:
            case 1605:
            case 1627:
                if (viewMode1003 == null)
                {
                    headerView = new TrendVolumePanel(AppManager.activity, m_pView, pageType, newPageContext, this, loadPending, stockStruct);
                    viewMode1003 = (TrendVolumePanel) headerView;
                }
                else
                {
                    initRects();
                    headerView = viewMode1003;
                    createReq(true);
                }
                break;
            // Each of the ids from here on caches its own panel and calls createReq whether the
            // panel is new or reused.
            case 1004:
                if (viewMode1004 == null)
                {
                    headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, newPageContext, this, loadPending, stockStruct);
                    viewMode1004 = (TrendInfoPanel) headerView;
                }
                else
                {
                    headerView = (TrendInfoPanel) viewMode1004;
                }
                createReq(true);
                break;
            // This id builds a TrendVolumePanel but keeps it in the TrendBasePanel-typed field
            // viewMode1023.
            case 1023:
                if (viewMode1023 == null)
                {
                    headerView = new TrendVolumePanel(AppManager.activity, m_pView, pageType, newPageContext, this, loadPending, stockStruct);
                    viewMode1023 = (TrendBasePanel) headerView;
                }
                else
                {
                    headerView = viewMode1023;
                }
                createReq(true);
                break;
            case 1236:
                if (viewMode1236 == null)
                {
                    headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, newPageContext, this, loadPending, stockStruct);
                    viewMode1236 = (TrendInfoPanel) headerView;
                }
                else
                {
                    headerView = (TrendInfoPanel) viewMode1236;
                }
                createReq(true);
                break;
            case 1237:
                if (viewMode1237 == null)
                {
                    headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, newPageContext, this, loadPending, stockStruct);
                    viewMode1237 = (TrendInfoPanel) headerView;
                }
                else
                {
                    headerView = (TrendInfoPanel) viewMode1237;
                }
                createReq(true);
                break;
            case 1238:
                if (viewMode1238 == null)
                {
                    headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, newPageContext, this, loadPending, stockStruct);
                    viewMode1238 = (TrendInfoPanel) headerView;
                }
                else
                {
                    headerView = (TrendInfoPanel) viewMode1238;
                }
                createReq(true);
                break;
            case 1239:
                if (viewMode1239 == null)
                {
                    headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, newPageContext, this, loadPending, stockStruct);
                    viewMode1239 = (TrendInfoPanel) headerView;
                }
                else
                {
                    headerView = (TrendInfoPanel) viewMode1239;
                }
                createReq(true);
                break;
            case 1240:
                if (viewMode1240 == null)
                {
                    headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, newPageContext, this, loadPending, stockStruct);
                    viewMode1240 = (TrendInfoPanel) headerView;
                }
                else
                {
                    headerView = (TrendInfoPanel) viewMode1240;
                }
                createReq(true);
                break;
            case 1241:
                if (viewMode1241 == null)
                {
                    headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, newPageContext, this, loadPending, stockStruct);
                    viewMode1241 = (TrendInfoPanel) headerView;
                }
                else
                {
                    headerView = (TrendInfoPanel) viewMode1241;
                }
                createReq(true);
                break;
            case 1242:
                if (viewMode1242 == null)
                {
                    headerView = new TrendInfoPanel(AppManager.activity, m_pView, pageType, newPageContext, this, loadPending, stockStruct);
                    viewMode1242 = (TrendInfoPanel) headerView;
                }
                else
                {
                    headerView = (TrendInfoPanel) viewMode1242;
                }
                createReq(true);
                break;
            // Any other id is handled by TrendPage.switchPage, whose return value is not passed
            // on.
            default:
                super.switchPage(pageId);
                break;
        }
        return 0;
    }

    @Override
    public void addSubCharts(LinearLayout linearLayout)
    {
      // Markets passing these two tests get a single ChartView sized to subPanelRect. All others
      // get a QuoteTabView in vipNewsRect, plus a volume chart in bottomPanelRect.
      if ((this.record.isMarketCodeG(this.selectedTab)) || (this.record.isMarketCodeL(this.selectedTab)))
      {
        this.sideChart = new ChartView(AppManager.activity, this.m_pView, this, 1511, this.subPanelRect, this.stockStruct, 1);
        LinearLayout.LayoutParams paramsSide = new LinearLayout.LayoutParams(this.subPanelRect.width(), this.subPanelRect.height());
        this.sideChart.setLayoutParams(paramsSide);
        linearLayout.addView(this.sideChart);
      }
      else
      {
        mainChart = new QuoteTabView(AppManager.activity, m_pView, this, 1511, vipNewsRect, stockStruct, 0);
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(vipNewsRect.width(), vipNewsRect.height());
        mainChart.setLayoutParams(mainParams);
        linearLayout.addView(mainChart);
        // isSpecialStock is false only for stocks that pass isNoStock or isMarketCodeK, so only
        // those two kinds get the volume chart.
        if (!this.isSpecialStock(this.selectedTab))
        {
          this.volumeChart = new VolumeChartView(AppManager.activity, this.m_pView, this, 1511, this.bottomPanelRect, this.stockStruct);
          LinearLayout.LayoutParams volumeParams = new LinearLayout.LayoutParams(this.bottomPanelRect.width(), this.bottomPanelRect.height());
          this.volumeChart.setLayoutParams(volumeParams);
          linearLayout.addView(this.volumeChart);
        }
      }
    }

    @Override
    public void setStockCode(String stockCode, int marketCode1)
    {
      this.stockStruct.code = stockCode;
      this.stockStruct.type = marketCode1;
      this.tabTag = stockCode;
      this.selectedTab = marketCode1;
      // For isMarketCodeM markets no chart is told about the new stock. Otherwise only the chart
      // views that addSubCharts would build for that market are updated, and each is skipped when
      // null.
      if (!this.record.isMarketCodeM(marketCode1))
      {
        if ((this.record.isMarketCodeG(marketCode1)) || 
          (this.record.isMarketCodeL(marketCode1)))
        {
          if (this.sideChart != null)
            this.sideChart.setStock(stockCode, marketCode1);
        }
        else if (isSpecialLayout())
        {
          if (this.volumeChart != null)
            this.volumeChart.setStock(stockCode, marketCode1);
        }
        else
        {
          if (this.mainChart != null)
            this.mainChart.setStock(stockCode, marketCode1);
          if (this.volumeChart != null)
            this.volumeChart.setStock(stockCode, marketCode1);
        }
      }
      // Both charts are made non-focusable on every call, whatever the market.
      if (this.mainChart != null) {
        this.mainChart.setFocusable(false);
      }
      if (this.volumeChart != null) {
        this.volumeChart.setFocusable(false);
      }

      // The scroll rect is recomputed and a scroll to the top is posted, so after a stock change
      // the page shows its header again.
      setScrollRect();

      this.scrollView.post(new PostUpdateScrollTask(this));
    }

    /**
     * True when the market passes neither isNoStock nor isMarketCodeK. addSubCharts adds the
     * volume chart only when this is false.
     */
    @Override
    public boolean isSpecialStock(int marketCode1) {
        return (!isNoStock(marketCode1)) && (!record.isMarketCodeK(marketCode1));
    }

    @Override
    public void updateHeaderInfo()
    {
      // Runs on every scroll change from PageScrollView. It only builds strings here and leaves
      // all view writes to runnables passed to runOnUiThread.
      if ((this.loadPending != null) && (this.stockStruct != null))
      {
        String stockName = "";

        // For page type 1603 the title is left as it is.
        if (this.pageState.pageType == 1603)
          return;

        String changeText;
        // The name falls back from the quote data to stockStruct.exchange, and the code (next)
        // falls back from the quote data to stockStruct.code.
        if ((this.loadPending.stockData != null) && (!AppUtil2.isEmpty(this.loadPending.stockData.getName())))
          changeText = this.loadPending.stockData.getName();
        else
          changeText = this.stockStruct.exchange;
        String lableText;
        if ((this.loadPending.stockData != null) && (!AppUtil2.isEmpty(this.loadPending.stockData.getCode())))
        {
          lableText = this.loadPending.stockData.getCode();
        } else {
          lableText = this.stockStruct.code;
        }
        if ((!AppUtil2.isEmpty(changeText)) || (!AppUtil2.isEmpty(lableText))) {
          String title;
          // An empty name falls back to stockName, which is always empty here, and then to the
          // code. For example, no name and code 600000 gives the title 600000.
          if (AppUtil2.isEmpty(changeText))
            changeText = stockName;
          if (AppUtil2.isEmpty(changeText))
            changeText = lableText;
          title = changeText;

          // Once the scroll offset passes the quote header's height, the subtitle becomes price,
          // amount and change, each separated by two spaces. Nothing is posted past that point
          // while stockData is null.
          if ((this.scrollView != null) && (this.scrollView.getScrollY() > this.loadPending.getHeight()))
          {
            if (this.loadPending.stockData != null)
            {
              String zhishu = "";
              zhishu = zhishu + this.loadPending.stockData.getPrice() + "  ";
              zhishu = zhishu + this.loadPending.stockData.getAmount() + "  ";
              zhishu = zhishu + this.loadPending.stockData.getChange();
              int colorResId = 1;
              // A change such as -0.5 selects colour type 2 (down). Any other text, including an
              // empty one, selects type 1.
              if (this.loadPending.stockData.getChange().startsWith("-"))
                colorResId = 2;
              AppManager.activity.runOnUiThread(new BottomTitleUpdater(this, title, colorResId, zhishu));
            }
          } else {
            // Within the header's height, the subtitle is the code. When hasMarketFlag accepts the
            // quote's market flag, a fixed label with a highlight goes in front of it; otherwise
            // the label is empty and BottomTitleSpanUpdater sets plain text.
            String label = stockName;
            if ((this.loadPending.stockData != null) && (AppManager.getInstance().hasMarketFlag(this.loadPending.stockData.getMarketFlag())))
              label = " 融 ";
            String codeText = "" + lableText;

            AppManager.activity.runOnUiThread(new BottomTitleSpanUpdater(this, title, 0, label, codeText));
          }
        }
      }
    }

    @Override
    public void setTextBotomTitleColor(int type)
    {
        switch (type)
        {
            case 1:
                subTitleText.setTextColor(AppUtil2.upTextColor);
                break;
            case 2:
                subTitleText.setTextColor(AppUtil2.downTextColor);
                break;
            default:
                subTitleText.setTextColor(Color.WHITE);
        }
    }

    public int getChangeColor(String text)
    {
        // A single leading minus means down, so "-1.2" is down while "--" is not. Text that parses
        // to at least 0.0001, such as "0.5", is up. Everything else keeps the flat colour.
        int ret = AppUtil2.getColor(getContext(), "tzt_hqtop_pingcolor");
        if (text.startsWith("-") && !text.startsWith("--"))
        {
            ret = AppUtil2.getColor(getContext(), "tzt_hqtop_downcolor");
        }
        else if (AppUtil2.parseDouble(text) >= 0.0001)
        {
            ret = AppUtil2.getColor(getContext(), "tzt_hqtop_upcolor");
        }
        return ret;
    }
}

/*
 * Builds a stacked page: an index bar in a horizontal scroll on top, a header grid below it, then
 * a tab bar and a list area showing the detail page of the chosen tab. onInit assembles everything
 * and sizes the list to the body height left over by the other three parts; toggleExpanded hides
 * or restores the index bar and header so the list can take the whole body. The header is the page
 * actionHelper builds for 1567 when there is one; otherwise it is cells parsed from the
 * eightgridindex config, shown in a FlowPageView, in a paged EightGridPage inside PagingScrollView
 * with a FlowIndicator, or in a plain EightGridPage. The back key first re-expands a collapsed
 * page.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.DetailPage;
import com.zalravel.android.simple.layout.stocksearch.IndexBarView;
import com.zalravel.android.simple.page.FlowPageView;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.FlowIndicator;

public class GridInfoPage extends BasePageLayout
{

    /**
     * The index bar placed inside tabScroll; it is created only on the first onInit and refreshed
     * by createBackReq.
     */
    public IndexBarView contentView;
    public HorizontalScrollView tabScroll;
    public LinearLayout titleBar;
    public LinearLayout listContainer;
    public TextView tabLabels[];
    public ImageView expandButton;
    public View topView;
    public View detailView;
    /**
     * One row per tab from the comminfotitle config: index 0 is the label text and index 1 is the
     * page id of its detail view.
     */
    public String tabItems[][];
    /**
     * Set only when the header is the paged grid of more than eight cells; PagingScrollView and
     * PageScrollRunnable move the scroll and indicator through this owner.
     */
    public HorizontalScrollView gridScroll = null;
    public FlowIndicator scrollIndicator = null;
    /**
     * True while the index bar and header are shown; the back key calls toggleExpanded when it is
     * false.
     */
    public boolean expanded = true;
    public int gridCount = 0;
    public int titleTextSize;
    public WebPageView2 parentPage = null;
    /**
     * Height of the index-bar row: the bar's item height plus the border padding.
     */
    public int contentHeight = 0;
    /**
     * 130 dp unless it is computed from the grid's icon size in onInit.
     */
    public int headerHeight = 0;
    public int titleHeight = 0;
    /**
     * The height left for the list; it is recomputed on every layout change and passed to the
     * detail view.
     */
    public int listHeight = 0;
    /**
     * The page id of the detail view created last, so toggleExpanded can rebuild the same tab.
     */
    public int detailId = 0;
    /**
     * Read from a color resource when the object is built; tab labels and the trailing label use
     * it when not selected.
     */
    public int unselectedColor = AppUtil2.getColor(getContext(), "tzt_GridLayout_unselect_lable_color");

    /**
     * The page id is stored before onInit, which builds the whole layout during construction.
     */
    public GridInfoPage(Activity activity, View view, int pageId, PageContext context)
    {
        super(activity, view, context, pageId, false);
        pageParams.pageId = pageId;
        onInit();
    }

    public void setTitle()
    {
        pageParams.title = record.sysName;
        setTitle(pageParams.title, "", "");
    }

    /**
     * Every key press is reported as consumed; all handling happens when the key is released.
     */
    public boolean onKeyDown(int keyAction)
    {
        return true;
    }

    /**
     * Key code 4 is Android's back key. A collapsed page is first re-expanded. An expanded page
     * goes to page 1916 for broker types 2400 and 4000; for any other broker it asks its
     * container, if there is one, to confirm exit. The method always returns false.
     */
    public boolean onKeyUp(int keyCode)
    {
        switch (keyCode)
        {
        case 4:
            if (!expanded)
                toggleExpanded();
            else
                switch (AppManager.brokerConfig.brokerType)
                {
                default:
                {
                    PageContainer page = record.getPageFromView(m_pView);
                    if (page != null)
                        page.confirmExit();
                    break;
                }

                case 2400: 
                case 4000: 
                    ChangePage(1916, false);
                    break;
                }
            break;

        default:
            break;
        }
        return false;
    }

    /**
     * Only page 1000 sends back through onKeyUp(4), so back there collapses or exits; other pages
     * use the default back.
     */
    public void BackPage()
    {
        switch (pageParams.pageId)
        {
        case 1000: 
            onKeyUp(4);
            break;

        default:
            super.BackPage();
            break;
        }
    }

    public void onInit()
    {
        // Clears the children so onInit can run again. tabScroll with its index bar, and
        // listContainer, are built only on the first run and reused after that, while the header
        // and tab bar are made anew each time.
        removeAllViews();
        titleTextSize = record.fontSizeA;
        if (tabScroll == null)
        {
            tabScroll = createTabScroll();
            contentView = new IndexBarView((Activity)getContext(), m_pView, m_pBodyRect, false);
            contentView.createReq(false);
            if (AppManager.brokerConfig.brokerType != 1005)
                tabScroll.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_zhishubg"));
            // For example, an item height of 40 with padding 6 gives 46; this sizes the scroll and
            // is later subtracted from the list height.
            contentHeight = contentView.itemHeight + m_nBorderPadding;
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(GetBodyWidth(), contentHeight);
            tabScroll.setLayoutParams(layoutparams);
            tabScroll.addView(contentView);
        }
        addView(tabScroll);
        // The default header height, kept as is when actionHelper supplies page 1567 as the
        // header.
        headerHeight = record.dpToPx(130);
        topView = record.getPageFromView(m_pView).actionHelper.createPage(AppManager.activity, record.getPageFromView(m_pView), 1567, new PageContext(0, 0, GetBodyWidth(), headerHeight), false, false);
        // With no header page, the grid is built from the eightgridindex config, one cell per '|'
        // found; nothing is added when there is none.
        if (topView == null)
        {
            String configValue = AppManager.baseContext().getValue("eightgridindex", 2);
            gridCount = RequestPacket.countChar(configValue, '|');
            if (gridCount > 0)
            {
                String s = AppUtil2.normalize(configValue);
                s = s.replace(",", "|");
                String grid[][] = RequestPacket.parseGrid(s, gridCount);
                // The first cell's icon sets the header size: two icon rows, two lines of text,
                // padding on both sides and one cached font height. E.g. 60 px icons, 26 px of
                // text, padding 6 and font 20 give 120 + 26 + 12 + 20 = 178.
                BitmapHolder holder = new BitmapHolder(AppManager.activity, (new StringBuilder()).append("tzt_").append(grid[0][1]).toString());
                // Broker type 1000 shows the cells in a FlowPageView with id 1288 instead of a
                // grid.
                if (AppManager.brokerConfig.brokerType == 1000)
                {
                    headerHeight = holder.getBitmapHeight() * 2 + record.dpToPx(record.getTextSize() * 2) + m_nBorderPadding * 2 + PageView.getCachedFontHeight();
                    topView = new FlowPageView(AppManager.activity, m_pView, 1288, new PageContext(0, 0, GetBodyWidth(), headerHeight));
                    topView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
                    addView(topView);
                } else
                {
                    headerHeight = holder.getBitmapHeight() * 2 + record.dpToPx(record.getTextSize() * 2) + m_nBorderPadding * 2 + PageView.getCachedFontHeight();
                    if (topView == null)
                        // more than eight cells: a paged horizontal grid with an indicator below it
                        if (gridCount > 8)
                        {
                            // The indicator is one pixel taller than the cached font height, at
                            // least fontSizeB in dp, and its height is added to the header.
                            int indicatorHeight = PageView.getCachedFontHeight() + 1;
                            if (indicatorHeight < record.dpToPx(record.fontSizeB))
                                indicatorHeight = record.dpToPx(record.fontSizeB);
                            // The column count is the cell count halved and rounded up, and each
                            // column is a quarter of the body width. itemWidth is the part past
                            // four columns, which is how far the grid can scroll. E.g. 10 cells on
                            // a 480 px body: 5 columns, pageWidth 600, itemWidth 120.
                            int itemWidth = (gridCount / 2 + gridCount % 2 - 4) * GetBodyWidth() / 4;
                            headerHeight += indicatorHeight;
                            int pageWidth = (gridCount / 2 + gridCount % 2) * GetBodyWidth() / 4;
                            topView = new LinearLayout(getContext());
                            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(GetBodyWidth(), headerHeight);
                            topView.setLayoutParams(headerParams);
                            ((LinearLayout)topView).setOrientation(LinearLayout.VERTICAL);
                            ((LinearLayout)topView).setGravity(Gravity.CENTER_VERTICAL);
                            // The extra height keeps the cells above the indicator. Within
                            // pageWidth, EightGridPage's per-cell width comes back to 600 / 5 =
                            // 120, a quarter of the body.
                            BasePageLayout gridPage = new EightGridPage(AppManager.activity, m_pView, 1288, new PageContext(0, 0, pageWidth, headerHeight), indicatorHeight);
                            // createReq runs before setValue, and the cells setValue builds from
                            // the grid parsed here are the ones left shown.
                            gridPage.createReq(true);
                            ((EightGridPage)gridPage).setValue(grid);
                            // The grid snaps at itemWidth, its whole scroll range, so there are
                            // two stops: the first four columns and the last four.
                            gridScroll = new PagingScrollView(this, AppManager.activity, itemWidth);
                            gridScroll.addView(gridPage);
                            gridScroll.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), headerHeight));
                            gridScroll.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_eightrootbg"));
                            gridScroll.setHorizontalFadingEdgeEnabled(false);
                            gridScroll.setVerticalScrollBarEnabled(false);
                            gridScroll.setHorizontalScrollBarEnabled(false);
                            gridScroll.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_eightrootbg"));
                            ((LinearLayout)topView).addView(gridScroll);
                            scrollIndicator = new FlowIndicator(AppManager.activity);
                            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(GetBodyWidth(), indicatorHeight);
                            // The negative top margin pulls the indicator up over the bottom of
                            // the scroll, into the band the grid's cells leave free because of
                            // extraHeight.
                            indicatorParams.setMargins(0, -indicatorHeight, 0, 0);
                            scrollIndicator.setLayoutParams(indicatorParams);
                            scrollIndicator.setPageWidth(GetBodyWidth());
                            ((LinearLayout)topView).addView(scrollIndicator);
                            addView(topView);
                        } else
                        {
                            // Eight or fewer cells fit without scrolling in two rows at body
                            // width, e.g. 8 cells of a quarter width each.
                            topView = new EightGridPage(AppManager.activity, m_pView, 1288, new PageContext(0, 0, GetBodyWidth(), headerHeight));
                            ((EightGridPage)topView).setValue(grid);
                            topView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
                            topView.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_eightrootbg"));
                            addView(topView);
                        }
                }
            }
        } else
            addView(topView);
        titleBar = new LinearLayout(getContext());
        // The tab row is as tall as the title bar above the body (its top), or the content width
        // (the title bar's height) for a body at the top; the body's height left the list none.
        titleHeight = m_pBodyRect.y <= 0 ? AppManager.getContentWidth() : m_pBodyRect.y;
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(GetBodyWidth(), titleHeight);
        titleBar.setLayoutParams(params);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_infotitile"));
        android.widget.LinearLayout.LayoutParams lv = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        expandButton = createExpandButton();
        expandButton.setLayoutParams(lv);
        expandButton.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_infotitleup"));
        expandButton.setOnClickListener(new ExpandClickListener(this));
        String configValue = AppManager.baseContext().getValue("comminfotitle", 3);
        String titles[] = RequestPacket.parseFields(configValue, RequestPacket.countChar(configValue, '|'));
        // The tab width leaves room for one slot more than the tab count, with the count taken as
        // at least two. With 3 tabs on a 480 px body it is 1440 / 13 = 110 px each; with 1 tab it
        // is 1440 / 10 = 144.
        int itemWidth = titles.length >= 2 ? titles.length : 2;
        itemWidth = GetBodyWidth() * 3 / ((itemWidth + 1) * 3 + 1);
        tabItems = new String[titles.length][];
        tabLabels = new TextView[titles.length];
        titleBar.addView(expandButton);
        for (int i = 0; i < titles.length; i++)
        {
            tabItems[i] = AppUtil2.split(titles[i], ',');
            tabLabels[i] = newTextView(tabItems[i][0], AppUtil2.getDrawableId(getContext(), "tzt_infotitile"), titleTextSize, itemWidth, 1);
            tabLabels[i].setTextColor(unselectedColor);
            // Broker type 2100 shows every label in the default color, so there a selected tab
            // differs only by its background.
            if (AppManager.brokerConfig.brokerType == 2100)
                tabLabels[i].setTextColor(AppUtil2.defaultTextColor);
            // The first tab starts selected, matching the detail view created for it below.
            if (i == 0)
            {
                tabLabels[i].setTextColor(AppUtil2.defaultTextColor);
                tabLabels[i].setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_infotitleselected"));
            }
            int code = AppUtil2.toInt(tabItems[i][1]);
            // Each tab's listener is given that tab's detail page id.
            tabLabels[i].setOnClickListener(new TabClickListener(this, code));
            tabLabels[i].setGravity(Gravity.CENTER);
            tabLabels[i].setLayoutParams(new android.widget.LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            titleBar.addView(tabLabels[i]);
        }

        // A right-aligned label after the tabs, colored like an unselected tab, with its own click
        // listener.
        TextView more = newTextView("\u66F4\u591A ", 0xffffffff, titleTextSize, -1, 1);
        more.setTextColor(unselectedColor);
        if (AppManager.brokerConfig.brokerType == 2100)
            more.setTextColor(AppUtil2.defaultTextColor);
        more.setOnClickListener(new MoreClickListener(this));
        more.setGravity(Gravity.RIGHT);
        titleBar.addView(more);
        addView(titleBar);
        if (listContainer == null)
        {
            listContainer = new LinearLayout(getContext());
            listContainer.setOrientation(LinearLayout.VERTICAL);
            // The list gets whatever body height the index bar, header and tab bar leave, e.g. 800
            // - 50 - 178 - 46 = 526.
            listHeight = GetBodyHeight() - titleHeight - headerHeight - contentHeight;
            listContainer.setLayoutParams(new android.widget.LinearLayout.LayoutParams(GetBodyWidth(), listHeight));
            detailView = createDetailView(AppUtil2.toInt(tabItems[0][1]), listHeight, false);
            if (detailView != null)
                listContainer.addView(detailView);
        }
        addView(listContainer);
        setTitle();
    }

    /**
     * Re-adds the children in order each time. When collapsed, the list layout takes the whole
     * body height, but the detail view is built for that height less AppManager's content height.
     * In both states the detail view is recreated for detailId, the tab shown last, and requests
     * its data again through createDetailView.
     */
    public void toggleExpanded()
    {
        expanded = !expanded;
        removeAllViews();
        if (expanded)
        {
            addView(tabScroll);
            if (topView != null)
                addView(topView);
            listHeight = GetBodyHeight() - titleHeight - headerHeight - contentHeight;
            listContainer.setLayoutParams(new android.widget.LinearLayout.LayoutParams(GetBodyWidth(), listHeight));
            expandButton.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_infotitleup"));
        } else
        {
            listHeight = GetBodyHeight();
            listContainer.setLayoutParams(new android.widget.LinearLayout.LayoutParams(GetBodyWidth(), listHeight));
            expandButton.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_infotitledown"));
            listHeight -= AppManager.getContentHeight();
        }
        listContainer.removeAllViews();
        detailView = createDetailView(detailId, listHeight, false);
        listContainer.addView(detailView);
        addView(titleBar);
        addView(listContainer);
        createReqWithoutLink();
    }

    /**
     * Refreshes the index bar, and reloads the detail page only when its list is null or empty.
     * Any exception from either step is dropped so createReq still runs; one example is a cast
     * failure when the detail view is not a DetailPage. The title is set both before and after.
     */
    public void createBackReq(boolean isLink)
    {
        setTitle();
        try
        {
            contentView.createBackReq(isLink);
            if (detailView != null && (((DetailPage)detailView).mList == null || ((DetailPage)detailView).mList.isEmpty()))
                ((DetailPage)detailView).createReq(isLink);
        }
        catch (Exception e) { }
        createReq(isLink);
        setTitle();
    }

    /**
     * Resets AppManager.selectedIndex and records pageId in detailId. It uses the page
     * actionHelper builds for that id or, if there is none, a DetailPage of the given height.
     * Either way createReq(false) is called on it, so the returned view must be a BasePage.
     */
    public View createDetailView(int pageId, int height, boolean active)
    {
        AppManager.selectedIndex = -1;
        detailId = pageId;
        View view = record.getPageFromView(m_pView).actionHelper.createPage(AppManager.activity, record.getPageFromView(m_pView), pageId, new PageContext(0, 0, GetBodyWidth(), height), true, false);
        if (view == null)
            view = new DetailPage(AppManager.activity, record.getPageFromView(m_pView), pageId, new PageContext(0, 0, GetBodyWidth(), height));
        ((BasePage)view).createReq(false);
        return view;
    }

    private ImageView createExpandButton()
    {
        ImageView button = new ImageView(getContext());
        ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(layoutparams);
        return button;
    }

    private HorizontalScrollView createTabScroll()
    {
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.setPadding(0, 0, 0, 0);
        scroll.setHorizontalScrollBarEnabled(false);
        ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(GetBodyWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        scroll.setLayoutParams(layoutparams);
        return scroll;
    }

    /**
     * Only action 937 is handled. When the first chart flag is set and a header exists, it draws
     * three nav icon positions: x at half the quote level at the top and at the header's middle,
     * and x 0 at the header's bottom. It then shows the popup image for this page. Separately, if
     * gongGaoShown is set, the page changes to 1961.
     */
    public void DealDialogAction(int action, int progress, String data)
    {
        switch (action)
        {
        case 937: 
            if (record.chartFlags[0] == true && topView != null)
            {
                PageContext nav[] = new PageContext[3];
                nav[0] = new PageContext(record.quoteLevel / 2, 0, 0, 0);
                nav[1] = new PageContext(record.quoteLevel / 2, topView.getBottom() - topView.getHeight() / 2, 0, 0);
                nav[2] = new PageContext(0, topView.getBottom(), 0, 0);
                record.drawNavIcons(0, nav, m_pView);
                record.showPopupImage(pageParams.pageId, 0);
            }
            if (record.gongGaoShown)
                ChangePage(1961, false);
            break;
        }
    }

    /**
     * The base request runs first, then record.onPageClosed is given this page.
     */
    public void createReq(boolean isLink)
    {
        createReqWithoutLink();
        record.onPageClosed(this);
    }
}

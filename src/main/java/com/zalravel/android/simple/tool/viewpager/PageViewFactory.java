/*
 * Builds the ordered list of views a pager shows, one per page id, by matching each id to a view
 * class or to the page container's page creator. Callers supply the page bounds, container,
 * dialog, activity and extra offset through the setters before calling createViews, which reads
 * them all. Most pages get the configured rectangle with its height reduced by the pager's point
 * layout height, and some ids also subtract extraOffset once or twice. A few ids pick a different
 * class or parameter depending on the broker configuration's appType, and id 3004 may first store
 * a server address taken from the dialog's record.
 */
package com.zalravel.android.simple.tool.viewpager;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.F10Page;
import com.zalravel.android.simple.layout.stocksearch.TechCyclePanel;
import com.zalravel.android.simple.layout.stocksearch.TrendLayout;
import com.zalravel.android.simple.layout.stocksearch.TrendPage;
import com.zalravel.android.simple.layout.web.TradePage;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.TechCanvas;

import java.util.LinkedList;

public class PageViewFactory {
    /**
     * Read only by page id 3004; when it is null the record override is skipped and the page is
     * built without setting the server parameter.
     */
    private BasePageLayout dialogLayout;
    /**
     * Returned as-is for page id 1, so if it was never assigned that slot in the list holds null.
     */
    public LinearLayout headerLayout;
    /**
     * Base rectangle for every page except id 1; it must be set before createViews or those cases
     * throw on the field access.
     */
    private PageContext pageConfig;
    private PageContainer pageManager;
    /**
     * Supplies the point layout height that is taken off each page's height.
     */
    private TztViewPager viewPager;
    /**
     * Used by some page ids while others use AppManager.activity, so a page id can get a different
     * context than the one set here.
     */
    private Activity activity = null;
    /**
     * Extra height taken off some pages (once or twice, depending on the id); it stays 0 unless
     * set.
     */
    private int extraOffset = 0;

    public PageViewFactory(TztViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setPageConfig(PageContext c) {
        this.pageConfig = c;
    }

    public void setPageManager(PageContainer pm) {
        this.pageManager = pm;
    }

    public void setDialogLayout(BasePageLayout dl) {
        this.dialogLayout = dl;
    }

    public void setActivity(Activity act) {
        this.activity = act;
    }

    public void setExtraOffset(int offset) {
        this.extraOffset = offset;
    }

    /**
     * Creates one view per page id; the page height leaves room for the pager's point layout.
     */
    public LinkedList<View> createViews(LinkedList<Integer> pageIds) {
        LinkedList<View> apgeViews = new LinkedList<>();
        apgeViews.clear();
        // When the point layout has not measured yet (height zero or less), the cached font height
        // stands in so pages still leave room below them.
        int pageLayoutHeight = this.viewPager.getPointLayoutHeight();
        if (pageLayoutHeight <= 0) {
            pageLayoutHeight = PageView.getCachedFontHeight();
        }
        for (int i = 0; i < pageIds.size(); i++) {
            int pageId = pageIds.get(i).intValue();
            View view = null;
            if (i == pageIds.size() - 1) {
            }
            // Worked example with height 800, point layout 40 and extraOffset 20: 1220 gets 760,
            // 1039 gets 740, 1287 gets 720, and the default case keeps the full 800.
            switch (pageId) {
                case 1:
                    view = this.headerLayout;
                    break;
                case 1000:
                    PageContext pc = new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, this.pageConfig.height - pageLayoutHeight);
                    // An appType of 2800 gets a TradePage directly, while other types go through
                    // the container's page creator with the same reduced rectangle.
                    if (AppManager.brokerConfig.appType == 2800) {
                        view = new TradePage(AppManager.activity, this.pageManager, pageId, pc);
                        break;
                    } else {
                        view = this.pageManager.pageCreator.createPage(AppManager.activity, this.pageManager, pageId, pc, false, false);
                        break;
                    }
                case 1039:
                    // The first boolean passed here is true, unlike the other page-creator calls
                    // in this switch.
                    view = this.pageManager.pageCreator.createPage(this.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset), true, false);
                    break;
                case 1220:
                    view = this.pageManager.pageCreator.createPage(AppManager.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, this.pageConfig.height - pageLayoutHeight), false, false);
                    break;
                case 1287:
                    // The height has extraOffset subtracted twice, so with the example numbers
                    // this page is 20 shorter than 1288 or 1289.
                    view = new TradePage(this.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset - this.extraOffset));
                    break;
                case 1288:
                    view = this.pageManager.pageCreator.createPage(this.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset), false, false);
                    break;
                case 1289:
                    view = this.pageManager.pageCreator.createPage(this.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset), false, false);
                    break;
                case 1587:
                    view = new QuoteSubView(AppManager.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, this.pageConfig.height - pageLayoutHeight));
                    break;
                case 1588:
                    view = new TechCanvas(AppManager.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset));
                    break;
                case 1600:
                    view = new TrendLayout(this.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset));
                    break;
                case 1601:
                    PageContext cycleRect = new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, this.pageConfig.height - pageLayoutHeight);
                    if (AppManager.getInstance().isMarketCodeJ(PageView.stockType)) {
                        view = new TechCyclePanel(this.activity, this.pageManager, pageId, cycleRect);
                        break;
                    } else {
                        view = new TechCyclePanel(this.activity, this.pageManager, pageId, cycleRect);
                        break;
                    }
                case 1602:
                    if (AppManager.brokerConfig.appType == 1400) {
                        // This branch passes page id 1943 instead of the requested id, and it
                        // narrows the width by the app's fontSizeA.
                        view = new PagerItemLayoutA(this, AppManager.activity, this.pageManager, 1943, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width - AppManager.getInstance().fontSizeA, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset));
                        break;
                    } else {
                        view = new F10Page(this.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset));
                        break;
                    }
                case 1627:
                    view = AppManager.brokerConfig.createPageView(AppManager.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset), false, false);
                    break;
                case 1995:
                    view = new TrendPage(this.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset));
                    break;
                case 2108:
                    view = new PagerItemLayoutB(this, AppManager.activity, this.pageManager, pageId, new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width - AppManager.getInstance().fontSizeA, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset));
                    break;
                case 3004:
                    // Same narrowed width as the other pager item layouts: the width minus
                    // fontSizeA, and the height minus the point layout and extraOffset.
                    PageContext itemRect = new PageContext(this.pageConfig.left, this.pageConfig.top, this.pageConfig.width - AppManager.getInstance().fontSizeA, (this.pageConfig.height - pageLayoutHeight) - this.extraOffset);
                    // The dialog's record may override the server parameter for this page
                    if (this.dialogLayout != null) {
                        // These defaults are used when the dialog's record has no usable entry at
                        // the page's parameter index.
                        String ePos = "0";
                        String eUrl = "tztjymychicang";
                        String[] param = this.dialogLayout.record.getRecord(this.dialogLayout.pageParams.index);
                        // The record's first field replaces the defaults only when it is
                        // non-empty, and the second field then becomes the key looked up below.
                        if (param != null && !AppUtil2.isEmpty(param[0])) {
                            ePos = param[0];
                            eUrl = param[1];
                        }
                        if (!AppUtil2.isEmpty(ePos)) {
                            // The stored server parameter is the value looked up for eUrl with
                            // ePos appended to it.
                            AppUtil2.setParam("PARAM_HTTPServer", String.valueOf(AppManager.baseContext().getValue(eUrl, 1)) + ePos);
                        }
                    }
                    view = new PagerItemLayoutC(this, AppManager.activity, this.pageManager, pageId, itemRect);
                    break;
                default:
                    // Unlisted ids receive the whole configured rectangle without subtracting the
                    // point layout height.
                    view = this.pageManager.pageCreator.createPage(this.activity, this.pageManager, pageId, this.pageConfig, false, false);
                    break;
            }
            // Views are added in the same order as pageIds, so position i in the result matches
            // position i in the input.
            apgeViews.add(view);
        }
        return apgeViews;
    }
}

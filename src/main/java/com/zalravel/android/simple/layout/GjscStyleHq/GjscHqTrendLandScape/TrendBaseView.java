/*
 * Draws a stock trend chart into a page: an upper band (volumeRect) with percentage guides and a
 * lower band (priceRect, also used as indicatorRect) framed, gridded and labelled from an 11-entry
 * trendValues array, plus a crosshair with a floating value box, indicator switch buttons and
 * session time labels under the chart. layoutSubViews derives all band rectangles from the font
 * height and page size, and each draw*Block/Section method calls it when its rectangle is null, so
 * clearing the rectangles forces a fresh layout on the next draw. onDataLoaded repaints and then
 * calls the empty onDataRefreshed hook, while refreshData re-reads data and repaints in portrait.
 * Most behaviour branches on AppManager.brokerConfig.isLandscape, on tradeCode and on
 * config.pageId, and nearly every coordinate is shifted by offsetX/offsetY.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;

public class TrendBaseView extends PageView {
    /**
     * Backing image that initBitmap creates and binds to canvas; its size comes from
     * getAvailableWidth() and getPageWidth().
     */
    public Bitmap bitmap;
    /**
     * Weights of the chart's time segments; drawDividers and drawSplitTimes sum them and give each
     * segment a share of the width in proportion to its weight.
     */
    public int[] splitRatios;
    /**
     * Two labels per splitRatios entry: index 2*i is the segment's start label and 2*i+1 its end
     * label, so it needs at least twice as many slots as splitRatios.
     */
    public String[] splitLabels;
    /**
     * Time labels used only when config.pageId is 1023, where they get equal-width cells instead
     * of the splitRatios layout.
     */
    public String[] timeLabels;
    /**
     * Scale texts: slots 0–4 label the five volumeRect guides (drawLeftLabels), 5–7 and 8–10 the
     * three positions of the lower band; slot 0 is parsed as the current value and slot 2 as the
     * base for the percentage labels.
     */
    public String[] trendValues;
    public String[][] tableData;
    /**
     * Colour per label column, indexed the same way as the columns of the labels arrays passed to
     * the draw methods.
     */
    public int[] columnColors;
    /**
     * Column group sizes: [0] rows of the crosshair box, [1] header labels drawn after them by
     * drawVolumeLabels, [2] a group skipped by drawBottomInfo, which draws every column after the
     * first three groups.
     */
    public int[] columnCounts;
    public boolean isUpFlag;
    public int touchX;
    /**
     * Crosshair position; crossY below zero suppresses the horizontal line and its value label.
     */
    public int crossX;
    public int crossY;
    public int lastTouchY;
    public boolean isDataReady;
    public LandscapeTrendLayout scrollDrawer;
    public int stockType3;
    public int stockIndex;
    /**
     * Band rectangles built by layoutSubViews; null means layout is still due, and indicatorRect
     * ends up as the same object as priceRect.
     */
    public PageContext volumeRect, priceRect, indicatorRect;
    public int pad1, pad2, pad3;
    /**
     * Unit factor checked by appendUnit; only 10000 and 100000000 change a header.
     */
    public int unitScale;
    public long lastTapTime, lastMoveTime;
    /**
     * Added to every x coordinate by most draw methods, as offsetY is to every y.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Button bitmap created on first use and shared by both button positions; drawVolumeLabels
     * uses its width to start its text after the button.
     */
    public BitmapHolder indicateButton;
    /**
     * Hit areas written by drawIndicatorButton: slot 0 for the upper button, slot 1 for the lower
     * one.
     */
    public PageContext[] touchRects;
    public PageContext[] buttonRects;
    public int volumeDivisions;
    public Canvas canvas = null;
    public boolean isEnabled = true;
    public String emptyText = "";
    public boolean isTouchActive = false;
    public boolean isIndicatorFlag = false;
    public boolean isSwitchFlag = false;
    public boolean isVisibleFlag = true;
    public int selectedIndex = 0;
    public int pageIndex = 0;
    public int densityLevel = 2;
    public long touchDownTime2 = 0;
    public long touchUpTime = 0;
    public long refreshTime = 0;
    public long scrollTime = 0;
    public long clickTime = 0;
    public final int maxLines = 8;
    public int activeIndex = -1;
    /**
     * Field initializers run after the PageView constructor returns, so getContext() is available
     * to these colour lookups.
     */
    public int volumeColor = AppUtil2.getColor(getContext(),"tzt_trendbase_volume_color"); //成交量颜色
    public int upColor = AppUtil2.getColor(getContext(),"tzt_trendbase_upcolor"); //涨颜色
    public int downColor = AppUtil2.getColor(getContext(),"tzt_trendbase_downcolor"); //跌颜色
    public int frameColor = AppUtil2.getColor(getContext(),"tzt_gjsctrendbase_frameboder_color"); //分割线
    /**
     * Starts as the volume colour.
     */
    public int currentColor = volumeColor;
    public int purpleColor = AppUtil2.getColor(getContext(),"tzt_trendbase_purple_color"); //紫色
    public int blueColor = AppUtil2.getColor(getContext(),"tzt_trendbase_Blue_color"); //蓝色
    public int greenColor = AppUtil2.getColor(getContext(),"tzt_trendbase_Green_color");  //绿色
    public int whiteColor = AppUtil2.getColor(getContext(),"tzt_trendbase_White_color");   //白色
    /**
     * Time of the first tap of a pending double tap, or 0 when none is pending; secondClickTime is
     * 0 until a second tap is recorded.
     */
    public long firstClickTime = 0;
    public long secondClickTime = 0;
    public int clickCount = 0;
    //字体颜色
    public int textColor = AppUtil2.flatColor;
    /**
     * Owning layout: offline data is passed to its trendView and updateTitle asks it to prepare a
     * request.
     */
    public GjscHqTrendLandScapeLayout dataHandler;

    /**
     * Broker trade code 1500 replaces the downward colour with the shared fall colour; trendValues
     * is filled before any drawing so getLeftWidth and the label methods find "0.00" instead of
     * nulls.
     */
    public TrendBaseView(Activity activity, View pageView, int viewId, PageContext config, GjscHqTrendLandScapeLayout mainView) {
        super(activity, pageView, config, viewId, false);
        switch (AppManager.brokerConfig.tradeCode){
            case 1500:
                downColor = AppUtil2.fallColor;
                break;

            default:break;
        }
        dataHandler = mainView;
        initTrendValues();
    }

    /**
     * Must run before anything draws through canvas, which stays null until then; RGB_565 stores
     * no alpha.
     */
    public void initBitmap() {
        bitmap = Bitmap.createBitmap(getAvailableWidth(), getPageWidth(), Bitmap.Config.RGB_565);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);
    }

    /**
     * Empty hook run at the end of onDataLoaded, after the repaint request.
     */
    public void onDataRefreshed() {

    }

    /**
     * All 11 slots start as "0.00", so the first layout measures its left margin from that text.
     */
    public void initTrendValues() {
        trendValues = new String[11];
        trendValues[0] = "0.00";
        trendValues[1] = "0.00";
        trendValues[2] = "0.00";
        trendValues[3] = "0.00";
        trendValues[4] = "0.00";
        trendValues[5] = "0.00";
        trendValues[6] = "0.00";
        trendValues[7] = "0.00";
        trendValues[8] = "0.00";
        trendValues[9] = "0.00";
        trendValues[10] = "0.00";
    }

    /**
     * Portrait only. The first tap stores its time; a second tap within 500 ms calls the host's
     * onDoubleClick unless a refresh is running, e.g. taps at 1000 and 1300 ms (gap 300) fire,
     * while taps at 1000 and 1700 ms restart the pair with the later tap as the first. After a
     * double tap both times stay set, so further taps do nothing until resetTapState clears them.
     */
    public void onDoubleTapCheck() {
        if(AppManager.brokerConfig.isLandscape) {
            return;
        }
        if (firstClickTime == 0) {
            firstClickTime = System.currentTimeMillis();
        } else { //点前两次
            if (secondClickTime == 0) {
                secondClickTime = System.currentTimeMillis();
                if (secondClickTime - firstClickTime < 500) {
                    if (!isRefreshing)
                        ((TradeViewHost) pageView).onDoubleClick();
                } else {
                    firstClickTime = System.currentTimeMillis();
                    secondClickTime = 0;
                }
            }
        }
    }

    /**
     * Clears the pair only once a second tap was recorded, so a lone first tap still waits for its
     * partner.
     */
    public void resetTapState() {
        if(AppManager.brokerConfig.isLandscape){
            return;
        }
        if(secondClickTime != 0){
            firstClickTime = 0;
            secondClickTime = 0;
        }
    }

    public void refreshData() {
        if(AppManager.brokerConfig.isLandscape) {
            return;
        }
        // Nulling the rects makes the next section draw call layoutSubViews, which picks up
        // any new label widths from initData.
        indicatorRect = null;
        volumeRect = null;
        priceRect = null;
        // initData must run before setScrollRect and repaint so the next draw lays out with the
        // new values.
        initData();
        setScrollRect();
        repaint();
    }

    /**
     * 收到数据后刷新界面.
     * @param response 请求数据包
     */
    @Override
    public void onDataLoaded(RequestPacket response){
        // The base class handles the packet first; the rest only notifies and redraws.
        super.onDataLoaded(response);
        if(AppManager.brokerConfig.isLandscape) {
            // Offline in landscape, every page except 1606 and 1627 forwards an empty packet to
            // the owner's trend view; any exception there is swallowed so repaint still happens.
            if (app.isOffline && config.pageId != 1606 && config.pageId != 1627) {
                try {
                    dataHandler.trendView.dealAfterGetData(new RequestPacket());
                } catch (Exception e) {
                }
            }
        }else{
            // Portrait hosts hear about loaded data only for requests not marked silent.
            if(!pendingRequest.silent){
                ((TradeViewHost) pageView).onTrendDataLoaded();
            }
        }
        repaint();
        onDataRefreshed();
    }

    @Override
    public void setScrollRect(){
        // Scroll and view bounds are both set to pageRect itself, so the scrollable area equals
        // the page.
        scrollBounds = pageRect;
        viewBounds = pageRect;
        postUpdate();
    }

    public void layoutSubViews() {
        // The bands start right of the widest left scale label, so changed trendValues move
        // volumeRect.left.
        int leftwidth = getLeftWidth();
        setupTextPaint();
        // Two font heights are kept at the bottom and the rest is cut into thirds. volumeRect
        // takes two thirds and priceRect one. With getPageHeight() 400 and font height 20, height =
        // 120, volumeRect spans 5–245 and priceRect spans 245–375.
        int rightwidth = getFontHeight() * 2;
        int height = (getPageHeight() - rightwidth) / 3;
        int topSpacing = app.dpToPx(5);
        // The bands stop one pixel short of the available width.
        int right = getAvailableWidth()-1;
        volumeRect = null;
        volumeRect = new PageContext(leftwidth, topSpacing, right, (topSpacing + height * 2));
        priceRect = null;
        priceRect = new PageContext(leftwidth, (topSpacing + height * 2), right, volumeRect.bottom + height + getFontHeight() / 2);
        // The lower band doubles as the indicator band; drawIndicatorSection and drawBottomInfo
        // therefore read priceRect's geometry.
        indicatorRect = priceRect;
    }

    public int calcLabelLevel(int digits, long volume) {
        int level;
        // Integer division, so digits must be non-zero. Example: volume 500000 and digits 100
        // give 5000, which is level 4. The result always lies between 2 and 6.
        long proportion = volume / digits;
        // Bounds are strict: a proportion of exactly 1000 is not above 1000 and yields level 3.
        if (proportion > 100000) {
            level = 6;
        } else if (proportion > 10000) {
            level = 5;
        } else if (proportion > 1000) {
            level = 4;
        } else if (proportion > 100) {
            level = 3;
        } else {
            level = 2;
        }
        return level;
    }

    /**
     * labels[0] holds row names and labels[1] row values, one per row up to columnCounts[0];
     * labels[1][0] is the time shown under the chart and labels[1][1] the value shown at the
     * horizontal line. Draws the vertical line, then the Y and time tags, then the floating box
     * unless the market code is J.
     */
    public void drawCrosshairLabels(CanvasDrawer drawer, PageContext movable, PageContext fixed, String[][] labels, boolean alignRight) {
        if (labels == null || labels.length <= 0) {
            return;
        }
        float width1 = 0;
        float width2 = 0;
        // Row pitch of the floating box; columnCounts[0] must be non-zero. A 200 px band with 5
        // rows gives 40 px per row.
        int space = movable.height() / columnCounts[0];
        float textWidth;
        for (int i = 0; i < columnCounts[0]; i++) {
            textWidth = measureText(labels[0][i]);
            if (width1 < textWidth) {
                width1 = textWidth;
            }
            textWidth = measureText(labels[1][i]);
            if (width2 < textWidth) {
                width2 = textWidth;
            }
        }
        int pad = app.dpToPx(5);
        // Box width fits the widest name and widest value with 15 px between and a 5 dp margin on
        // each side: names up to 60, values up to 80 and pad 5 give 165.
        int width = (int) (width1 + width2 + 15 + pad * 2);
        int height = movable.height();
        // Right alignment places the box flush with movable.right minus one pixel; otherwise it
        // sits at x = 0.
        int left = alignRight == true ? movable.right - width - 1 : 0;
        this.resetPaint();
        drawer.setColor(textColor);
        // The crosshair lines and tags are drawn only when the cross is at or right of the band's
        // left edge.
        if (crossX + offsetX >= movable.left) {
            int tmpfontheight = getFontHeight();
            drawer.setStrokeWidth(2f);
            drawer.drawSegment(crossX + offsetX, movable.top + offsetY, crossX + offsetX, movable.bottom + offsetY);
            if (!app.isMarketCodeJ(stockType3)) {
                if (fixed != null) {
                    drawer.drawSegment(crossX + offsetX, fixed.top + offsetY, crossX + offsetX, fixed.bottom + offsetY);
                }
                // In landscape the vertical line also crosses the indicator band.
                if(AppManager.brokerConfig.isLandscape) {
                    if (indicatorRect != null)
                        drawer.drawSegment(crossX + offsetX, indicatorRect.top + offsetY, crossX + offsetX, indicatorRect.bottom + offsetY);
                }
                drawer.setStrokeWidth(0);
                //draw Y-axis
                if (crossY < 0)
                    ;
                else {
                    // The Y tag follows crossY but is clamped inside volumeRect: with top 5 and
                    // font 20, crossY 8 (below 15) pins it to 8, otherwise it starts at crossY −
                    // 10 + 3.
                    int tmpY = crossY - tmpfontheight / 2 + 3;
                    if (crossY < volumeRect.top + tmpfontheight / 2) { //上线
                        tmpY = volumeRect.top + 3;
                    } else if (crossY > volumeRect.bottom - tmpfontheight / 2 - 3) { //下限
                        tmpY = volumeRect.bottom - tmpfontheight;
                    }

                    String labelText = labels[1][1];

                    // The Y tag box spans the left margin, from x = 0 to volumeRect.left, and its
                    // text is right-aligned against that edge.
                    drawer.fillRectColor(0, tmpY - 3, volumeRect.left, tmpY + tmpfontheight, AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_showline_nowtimeborder_color"));
                    drawer.setColor(textColor);
                    drawer.drawRectFrame(0, tmpY - 3, volumeRect.left, tmpfontheight + 3);

                    drawer.setStrokeWidth(2f);
                    drawer.drawSegment(volumeRect.left, crossY, volumeRect.right, crossY);
                    drawer.setStrokeWidth(0);
                    setupTextPaint();
                    drawer.setColor(AppUtil2.bgColor);
                    drawer.drawTextAligned(labelText, volumeRect.left - 1, tmpY + tmpfontheight - 3, Paint.Align.RIGHT);
                }
            }
            //draw time
            String timeText = labels[1][0];
            if (!AppUtil2.isEmpty(timeText)) {
                // The time tag is centred on the cross and clamped to volumeRect: with left 50,
                // right 600 and width 60, crossX 70 gives x = 53 and crossX 580 (above 567) gives
                // x = 540.
                int timeWith = (int) measureText(timeText) + 6;
                int x = crossX + offsetX - timeWith / 2;
                if (crossX < volumeRect.left + timeWith / 2) { //靠向左边 不能超出页面左边
                    x = volumeRect.left + 3;
                } else if (crossX > volumeRect.right - timeWith / 2 - 3) { //靠右边 不能超出页面右边
                    x = volumeRect.right - timeWith;
                }
                int top1 = 0;
                // The time tag is placed under fixed.bottom, so fixed is read here even though the
                // segment above checks it for null.
                int y1 = top1 + fixed.bottom + 3,
                        y2 = top1 + fixed.bottom + 0 + 6 + tmpfontheight;
                drawer.fillRectColor(x, y1, x + timeWith, y2 + app.getStrokeWidth(), AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_showline_nowtimeborder_color"));
                drawer.setColor(textColor);
                drawer.drawRectFrame(x, top1 + fixed.bottom + 3, timeWith, tmpfontheight + 6);
                setupTextPaint();
                drawer.setColor(AppUtil2.bgColor);
                drawer.drawTextAligned(timeText, x + 3, top1 + fixed.bottom + tmpfontheight + 3, Paint.Align.LEFT);
            }
        }
        if (!app.isMarketCodeJ(stockType3)) {
            int top = movable.top;
            // Fills the box translucently via drawTrendLine, then draws each row: the name
            // left-aligned in the normal font colour and the value right-aligned in that column's
            // colour.
            this.drawTrendLine(drawer, new PageContext(left + offsetX, top + offsetY, left + width + offsetX, top + height + offsetY), AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_fudongkuang_border_bgcolor"), AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
            setupTextPaint();
            // The first baseline sits one row pitch minus the margin below the band top; each
            // later row moves down by the pitch.
            int tmpY = space - pad + top;
            for (int column = 0; column < columnCounts[0]; column++) {
                drawer.setColor(AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_fudongkuang_normal_fontcolor"));
                if (labels[0][column] != null) drawer.drawTextAligned(labels[0][column], left + offsetX + pad, offsetY + tmpY, Paint.Align.LEFT);
                drawer.setColor(columnColors[column]);
                if (labels[1][column] != null) drawer.drawTextAligned(labels[1][column], left + offsetX + width - pad, offsetY + tmpY, Paint.Align.RIGHT);
                tmpY += space;
            }
        }
    }

    @Override
    public void drawTrendLine(CanvasDrawer drawer, PageContext rect, int color, int bordercolor) {
        this.resetPaint();
        drawer.setColor(color);
        drawer.fillRectAlpha(rect.left, rect.top, rect.right, rect.bottom, 224);
        drawer.setColor(bordercolor);
        drawer.drawRectFrame(rect.left, rect.top, rect.width(), rect.height());
    }

    /**
     * Vertical crosshair line only, without any tags or box.
     */
    public void drawCrosshairLine(CanvasDrawer drawer, PageContext movable) {
        this.resetPaint();
        drawer.setColor(textColor);
        drawer.drawSegment(crossX + offsetX, movable.top + offsetY, crossX + offsetX, movable.bottom + offsetY);
    }

    /**
     * Two button slots: one above volumeRect carrying switchFlagText, skipped when the text is
     * empty or tradeCode is 1602, and one between the bands carrying dataGrid[stockIndex][1],
     * skipped for market code J. The bitmap is drawn only without a trade panel.
     */
    public void drawIndicatorButton(CanvasDrawer drawer, PageContext header, String switchFlagText) {
        int btX = 3;
        int textHeight = getFontHeight();
        // Centres the text in the space above volumeRect: top 30 and font 20 give a baseline at 30
        // − 5 = 25.
        int volumeY = volumeRect.top - (volumeRect.top - textHeight) / 2;
        int btw45 = app.dpToPx(45);
        if (switchFlagText.length() > 0 && AppManager.brokerConfig.tradeCode != 1602) {// 指标切换按钮
            try {
                if(!AppManager.brokerConfig.hasTradePanel) {
                    if (indicateButton == null)
                        indicateButton = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(),"tzt_indicatebtn"), 0, getFontHeight() * 2 - 2);
                    touchRects[0] = new PageContext(3, 0,indicateButton.getWidth() + btX,indicateButton.getHeight());
                    drawer.drawBitmap(indicateButton, btX, 1, 0);
                }
                drawer.setColor(textColor);
                int width = (int) measureText(switchFlagText);
                // Text of at least 45 dp is left-aligned and centred within the left two thirds of
                // the button (dx can go negative); shorter text is centred at btX + 22.5 dp.
                if (width >= btw45) {
                    int textX = btX + offsetX;
                    int dx = (touchRects[0].width() * 2 / 3 - width) / 2;
                    textX = textX + dx;
                    drawer.drawTextAligned(switchFlagText, textX, volumeY + offsetY - 2, Paint.Align.LEFT);
                } else {
                    drawer.drawTextAligned(switchFlagText, btX + offsetX + btw45 / 2, volumeY + offsetY - 2, Paint.Align.CENTER);
                }
            } catch (Exception e) {
                // 按钮加载失败时只画文字
                drawer.setColor(AppUtil2.riseColor);
                drawer.drawTextAligned(switchFlagText, btX + offsetX, volumeY + offsetY, Paint.Align.LEFT);
                btX += measureText(switchFlagText) + 3;
            }
        }
        if (!app.isMarketCodeJ(stockType3)) {
            String coreText = app.dataGrid[stockIndex][1];
            // Centres the text in the gap between the bands; after layoutSubViews that gap is
            // zero, so with font 20 the baseline is priceRect.top + 10.
            int coreY = priceRect.top - (priceRect.top - volumeRect.bottom - textHeight) / 2;
            try {
                if(!AppManager.brokerConfig.hasTradePanel) {
                    if (indicateButton == null)
                    indicateButton = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(),"tzt_indicatebtn"), 0, getFontHeight() * 2 - 2);
                    touchRects[1] = new PageContext(btX,volumeRect.bottom, indicateButton.getWidth() + btX, priceRect.top);
                    drawer.drawBitmap(indicateButton, btX, volumeRect.bottom + 2, 0);
                }
                drawer.setColor(textColor);
                // With both flags set the lower button shows a fixed label instead of the data
                // grid text.
                if (isSwitchFlag && isIndicatorFlag) coreText ="指标";
                int width = (int) measureText(coreText);
                if (width >= btw45) {
                    int dx = (touchRects[1].width() * 2 / 3 - width) / 2;
                    drawer.drawTextAligned(coreText, btX + offsetX + dx, coreY + offsetY + 3 - 2, Paint.Align.LEFT);
                } else {
                    drawer.drawTextAligned(coreText, btX + offsetX + btw45 / 2, coreY + offsetY + 3 - 2, Paint.Align.CENTER);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Draws the second column group as "name=value" texts from left to right, each starting 3 px
     * after the previous one, e.g. "MA5" with "10.2" becomes "MA5=10.2".
     */
    public void drawVolumeLabels(CanvasDrawer drawer, PageContext header, String[][] labels, String switchFlagText) {
        if (labels == null || labels.length <= 0) {
            return;
        }
        int textHeight = getFontHeight();
        int volumeY = volumeRect.top - (volumeRect.top - textHeight) / 2;
        int start = 3;
        try {
            // Without a trade panel the text starts after the button image; otherwise one font
            // height right of volumeRect.left. A missing button image throws and falls into the
            // catch, which prints switchFlagText first.
            if(!AppManager.brokerConfig.hasTradePanel) {
                start = indicateButton.getWidth() + 3 + start;
            }else{
                start = volumeRect.left + getFontHeight();
            }
        } catch (Exception e) {
            drawer.setColor(AppUtil2.riseColor);
            drawer.drawTextAligned(switchFlagText, start + offsetX, volumeY + offsetY, Paint.Align.LEFT);
            start += measureText(switchFlagText) + 3;
        }
        int startColumn = 0;
        int endColumn = 0;
        startColumn = columnCounts[0];
        endColumn = startColumn + columnCounts[1];
        // Only these pages show the header labels, and page 1003 only in portrait.
        if ((config.pageId == 1004) || config.pageId == 1607 || config.pageId == 1588 || (config.pageId == 1604) || (config.pageId == 1606)
                || (config.pageId == 1605) || (config.pageId == 1627) || (config.pageId == 1603)
                || (config.pageId == 1587) || (config.pageId == 1003 && !AppManager.brokerConfig.isLandscape)) {
            for (int i = startColumn; i < endColumn; i++) {
                // Null names are always skipped; empty names are skipped too unless the market
                // code is J.
                if (labels[0][i] == null || (!app.isMarketCodeJ(stockType3) && labels[0][i].equals(""))) {
                    continue;
                }
                String value = labels[0][i];
                if (labels[1][i] != null && !labels[1][i].equals("")) {
                    value += "=" + labels[1][i];
                }
                drawer.setColor(columnColors[i]);
                drawer.drawTextAligned(value, start + offsetX, volumeY + offsetY, Paint.Align.LEFT);
                start += measureText(value) + 3;
            }
        }
    }

    /**
     * Draws every column after the first three groups as "name:value" texts, left to right from
     * indicatorRect.left; names are called with equals, so only empty ones are skipped.
     */
    public void drawBottomInfo(CanvasDrawer drawer, PageContext header, String[][] labels) {
        if (labels == null || labels.length <= 0) {
            return;
        }
        int[] columns = columnCounts;
        int textHeight = getFontHeight();
        int start = indicatorRect.left;
        // Baseline centred between priceRect.bottom and indicatorRect.top; page 1255 centres in
        // the space above indicatorRect instead.
        int priceY = indicatorRect.top - (indicatorRect.top - priceRect.bottom - textHeight) / 2;
        if(config.pageId == 1255){
            priceY = indicatorRect.top - (indicatorRect.top - textHeight) / 2;
        }
        int startColumn = columns[0] + columns[1] + columns[2];
        for (int i = startColumn; i < labels[0].length; i++) {
            if (labels[0][i].equals("")) {
                continue;
            }
            String value = labels[0][i];
            if (labels[1][i] != null && !labels[1][i].equals("")) {
                value += ":" + labels[1][i];
            }
            drawer.setColor(columnColors[i]);
            drawer.drawTextAligned(value, start + offsetX, priceY + offsetY, Paint.Align.LEFT);
            start += measureText(value) + 3;
        }
    }

    /**
     * Vertical grid lines from startY down to one pixel past the band bottom. Page 1023 first
     * draws one line per time label at equal spacing, and the splitRatios lines then continue from
     * the advanced startX.
     */
    public void drawDividers(CanvasDrawer drawer, int startX, int startY, int wid, PageContext movable) {
        //time
        if (timeLabels != null && config.pageId == 1023) {
            wid = movable.width() / timeLabels.length;
            for (int i = 0; i < timeLabels.length; i++) {
                drawer.drawSegment(startX, startY, startX, movable.bottom + offsetY + 1);
                startX += wid;
            }
        }
        //竖线
        if (this.splitRatios != null) {
            int[] tmpW = new int[5];
            // More than two weights: one line at the end of each segment, including the right
            // edge, e.g. weights {2,1,1} over 400 px give lines at 200, 300 and 400.
            if (splitRatios.length > 2) {
                int total = 0;
                for (int a : this.splitRatios) {
                    total += a;
                }
                for (int i = 0; i < this.splitRatios.length; i++) {
                    startX += this.splitRatios[i] * wid / total;
                    drawer.drawSegment(startX, startY, startX, movable.bottom + offsetY + 1);
                }
                return;
            } else if (this.splitRatios.length == 2) {
                // Two weights: each segment is halved, e.g. {3,1} over 400 px gives quarter widths
                // 150 and 50 and lines at 150, 300 and 350.
                int tmpw1 = this.splitRatios[0] * wid * 2 / (this.splitRatios[0] + this.splitRatios[1]) / 4;
                int tmpw2 = this.splitRatios[1] * wid * 2 / (this.splitRatios[0] + this.splitRatios[1]) / 4;
                tmpW[0] = tmpw1;
                tmpW[1] = tmpw1 * 2;
                tmpW[2] = tmpw1 * 2 + tmpw2;
                tmpW[3] = tmpw1 * 2 + tmpw2 * 2;
            } else {
                // Zero or one weight: lines at the quarters; tmpW[3] is computed but only the
                // first three offsets are drawn.
                tmpW[0] = wid / 4;
                tmpW[1] = wid * 2 / 4;
                tmpW[2] = wid * 3 / 4;
                tmpW[3] = wid;
            }
            drawer.drawSegment(startX + tmpW[0], startY, startX + tmpW[0], movable.bottom + offsetY + 1);
            drawer.drawSegment(startX + tmpW[1], startY, startX + tmpW[1], movable.bottom + offsetY + 1);
            drawer.drawSegment(startX + tmpW[2], startY, startX + tmpW[2], movable.bottom + offsetY + 1);
        }
    }

    /**
     * Lays out if needed, then frames volumeRect and splits it into quarters with three horizontal
     * lines; dividers are added only when drawText is set.
     */
    public void drawVolumeBlock(CanvasDrawer drawer, boolean drawText) {
        if (volumeRect == null) {
            layoutSubViews();
        }
        int height = volumeRect.height() / 4;
        int width = volumeRect.width();
        int top = volumeRect.top + offsetY;
        int left = volumeRect.left + offsetX;
        drawer.setColor(AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
        drawer.drawRectFrame(left, top, width + 1, volumeRect.height() + 2);
        drawer.drawSegment(left, top + height * 2 + 1, left + width, top + height * 2 + 1);
        drawer.drawSegment(left, top + height * 1 + 1, left + width, top + height * 1 + 1);
        drawer.drawSegment(left, top + height * 3 + 1, left + width, top + height * 3 + 1);
        if (drawText) {
            drawDividers(drawer, left, top, width, volumeRect);
        }
        // These pages print right-edge percentage guides: the full change at the top and bottom,
        // half of it at the quarter lines and 0.00% in the middle.
        if ((config.pageId == 1003)||config.pageId == 1603 || config.pageId == 1587) {
            setupTextPaint();
            String updownTitle1 = "-.-%";
            String updownTitle2 = "-.-%";
            String updownTitle3 = "-.-%";
            String updownTitle4 = "-.-%";
            double price = 0;
            double prevClose = 0;
            try {
                // Unparsable values keep the price at 0 and the titles at "-.-%"; a base of zero
                // or below also leaves "-.-%".
                price = Double.parseDouble(trendValues[0]);
            } catch (Exception e) {
            }
            try {
                prevClose = Double.parseDouble(trendValues[2]);
                if (prevClose > 0) {
                    // The change is passed as percent × 1000: price 10.5 against 10 gives 0.5 ×
                    // 100000 / 10 = 5000, and the half guide gives 2500.
                    updownTitle1 = AppUtil2.formatValue((long) ((price - prevClose) * 100000 / prevClose), 3, 2) + "%";
                    updownTitle3 = AppUtil2.formatValue((long) ((price - prevClose) * 100000 / (prevClose * 2)), 3, 2) + "%";
                    updownTitle2 = "-" + updownTitle1;
                    updownTitle4 = "-" + updownTitle3;
                }
            } catch (Exception e) {
            }
            int x = volumeRect.right;
            drawer.setColor(AppUtil2.riseColor);
            drawer.drawTextAligned(updownTitle1, x, volumeRect.top + getFontHeight(), Paint.Align.LEFT);
            drawer.drawTextAligned(updownTitle3, x, volumeRect.top + volumeRect.height() / 4 + getFontHeight() / 2, Paint.Align.LEFT);
            drawer.setColor(AppUtil2.flatColor);
            drawer.drawTextAligned("0.00%", x, volumeRect.top + volumeRect.height() / 2 + getFontHeight() / 2, Paint.Align.LEFT);
            drawer.setColor(AppUtil2.fallColor);
            drawer.drawTextAligned(updownTitle4, x, volumeRect.top + volumeRect.height() * 3 / 4 + getFontHeight() / 2, Paint.Align.LEFT);
            drawer.drawTextAligned(updownTitle2, x, volumeRect.bottom, Paint.Align.LEFT);
        }
    }

    /**
     * Lays out if needed, frames priceRect with a middle line and optional dividers; in portrait a
     * second frame reaches from priceRect.bottom to the page bottom.
     */
    public void drawMainBlock(CanvasDrawer drawer, boolean drawDashLine) {
        if (priceRect == null) {
            layoutSubViews();
        }
        int height = priceRect.height() / 2;
        int width = priceRect.width();
        int top = priceRect.top + offsetY;
        int left = priceRect.left + offsetX;
        drawer.setColor(AppUtil2.gridColor);
        drawer.setColor(AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
        drawer.drawRectFrame(left, top, width + 1, priceRect.height() + 1);//价格区域线
        resetPaint();
        drawer.drawSegment(left, top + height + 1, left + width, top + height + 1);//价格区域中间线
        if (drawDashLine) {
            drawDividers(drawer, left, top, width, priceRect);
        }
        if(!AppManager.brokerConfig.isLandscape) {
            drawer.drawRectFrame(priceRect.left + offsetX, priceRect.bottom + offsetY, width + 1, pageRect.bottom - priceRect.bottom);
        }
    }
    /**
     * Like drawMainBlock for indicatorRect, with the middle line in the rise colour and the lower
     * frame drawn in both orientations.
     */
    public void drawIndicatorSection(CanvasDrawer drawer, boolean drawDashLine) {
        if (indicatorRect == null) {
            layoutSubViews();
        }
        int height = indicatorRect.height() / 2;
        int width = indicatorRect.width();
        int top = indicatorRect.top + offsetY;
        int left = indicatorRect.left + offsetX;
        drawer.setColor(AppUtil2.gridColor);
        drawer.setColor(AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
        drawer.drawRectFrame(left, top, width + 1, indicatorRect.height() + 2);
        resetPaint();
        drawer.setColor(AppUtil2.riseColor);
        drawer.drawSegment(left , top + height + 1, left + width, top + height + 1);
        if (drawDashLine) {
            drawDividers(drawer, left, top, width, indicatorRect);
        }
        drawer.drawRectFrame(indicatorRect.left + offsetX, indicatorRect.bottom + offsetY, width + 1, pageRect.bottom - indicatorRect.bottom);
    }
    /**
     * Prints trendValues 0–4 at the top, quarter, middle, three-quarter and bottom of the band;
     * the quarter labels appear only when the band is taller than eight font heights (over 160 px
     * with font 20). With top 5, height 240 and font 20 the baselines are 24, 75, 133, 195 and
     * 244.
     */
    public void drawLeftLabels(CanvasDrawer drawer, PageContext movable, Paint.Align align) {
        int stringHeight = getFontHeight();
        int height = movable.height() / 4;
        int i, y = 0;
        boolean isLargeBlock = (stringHeight * 2 * 4 < movable.height()) ? true : false;
        for (i = 0; i < 5; i++) {
            if (i == 0) {
                y = movable.top + stringHeight - 1;
                drawer.setColor(AppUtil2.riseColor);
            } else if (i == 1) {
                y = movable.top + height - stringHeight / 2 + stringHeight;
                drawer.setColor(AppUtil2.riseColor);
                if (!isLargeBlock)
                    continue;
            } else if (i == 2) {
                y = (movable.top + (movable.top + movable.height())) / 2 - stringHeight / 2 + stringHeight - 2;
                // For market code J every label keeps the rise colour instead of flat and fall.
                drawer.setColor(app.isMarketCodeJ(stockType3) ? AppUtil2.riseColor : AppUtil2.flatColor);
            } else if (i == 3) {
                y = movable.top + height * 3 - stringHeight / 2 + stringHeight;
                drawer.setColor(app.isMarketCodeJ(stockType3) ? AppUtil2.riseColor : AppUtil2.fallColor);
                if (!isLargeBlock)
                    continue;
            } else if (i == 4) {
                y = movable.top + movable.height() - stringHeight + stringHeight - 1;
                drawer.setColor(app.isMarketCodeJ(stockType3) ? AppUtil2.riseColor : AppUtil2.fallColor);
            }
            if (trendValues[i] != null)
                drawer.drawTextAligned(trendValues[i] + (AppManager.brokerConfig.tradeCode == 2900 ? " " : ""), movable.left + offsetX, offsetY + y, align);
        }
        // 右侧涨跌幅
        if (trendValues != null) {
            if (!AppUtil2.isEmpty(trendValues[0])) {
                setupTextPaint();
                String t = "-.-%";
                String t2 = "-.-%";
                double now = 0, prev = 0;
                try {
                    now = Double.parseDouble(trendValues[0]);
                } catch (Exception e) {
                }
                try {
                    prev = Double.parseDouble(trendValues[2]);
                    if (prev > 0) {
                        double p = now - prev;
                        p *= 100000;
                        p /= prev;
                        t = AppUtil2.formatValue((long) p, 3, 2) + "%";
                        t2 = "-" + t;
                    }
                } catch (Exception e) {
                }
                int width = drawer.measureTextWidth(t);
                int x = volumeRect.right - width;
                drawer.setColor(frameColor);
                drawer.drawText(t, x, volumeRect.top);

                width = drawer.measureTextWidth(t2);
                x = volumeRect.right - width;
                int textHeight = getTrendStringLineHeight();
                drawer.setColor(frameColor);
                drawer.drawText(t2, x, volumeRect.bottom - textHeight);
            }
        }
    }

    /**
     * Prints trendValues 5–7 at the top, middle and bottom of the band, all in the rise colour;
     * the middle one needs the band to be taller than four font heights.
     */
    public void drawAxisLabels(CanvasDrawer drawer, PageContext movable, Paint.Align align) {
        int stringHeight = getFontHeight();
        int height = movable.height() / 2, i, y = 0;
        boolean isLargeBlock = (stringHeight * 2 * 2 < movable.height()) ? true : false;
        for (i = 5; i < 8; i++) {
            if (i == 5) {
                y = movable.top + stringHeight;
                drawer.setColor(AppUtil2.riseColor);
            } else if (i == 6) {
                y = movable.top + height - stringHeight / 2 + stringHeight;
                drawer.setColor(AppUtil2.riseColor);
                if (!isLargeBlock)
                    continue;
            } else {
                y = movable.top + movable.height() - stringHeight + stringHeight;
                drawer.setColor(AppUtil2.riseColor);
            }
            if (trendValues[i] != null) {
                // A label wider than trendValues[0] is drawn at x = 1 with the caller's alignment;
                // others are right-aligned against movable.left.
                if (measureText(trendValues[i]) > measureText(trendValues[0])) {
                    drawer.drawTextAligned(trendValues[i]+ (AppManager.brokerConfig.tradeCode == 2900 ? " " : ""), 1, y + offsetY, align);
                } else {
                    drawer.drawTextAligned(trendValues[i]+ (AppManager.brokerConfig.tradeCode == 2900 ? " " : ""), movable.left + offsetX, y + offsetY, Paint.Align.RIGHT);
                }

            }
        }

    }

    /**
     * Same positions as drawAxisLabels for trendValues 8–10, skipping nulls; a value starting with
     * "-" takes the fall colour, anything else the rise colour.
     */
    public void drawBottomLabels(CanvasDrawer drawer, PageContext movable, Paint.Align align) {
        int stringHeight = getFontHeight();
        int height = movable.height() / 2, i, y = 0;
        boolean isLargeBlock = (stringHeight * 2 * 2 < movable.height()) ? true : false;
        for (i = 8; i < 11; i++) {
            if (trendValues[i] == null) {
                continue;
            }

            if (i == 8) {
                y = movable.top + stringHeight;
            } else if (i == 9) {
                y = movable.top + height - stringHeight / 2 + stringHeight;
                if (!isLargeBlock)
                    continue;
            } else {
                y = movable.top + movable.height() - stringHeight + stringHeight;
            }
            drawer.setColor(trendValues[i].startsWith("-") ? AppUtil2.fallColor : AppUtil2.riseColor);
            if (trendValues[i] != null) {
                if (measureText(trendValues[i]) > measureText(trendValues[0])) {
                    drawer.drawTextAligned(trendValues[i], 1, y + offsetY, align);
                } else {
                    drawer.drawTextAligned(trendValues[i], movable.left + offsetX, y + offsetY, Paint.Align.RIGHT);
                }
            }
        }

    }

    /**
     * Draws time labels one font height plus 2 px below the band. Page 1023 centres timeLabels in
     * equal cells: 600 px and 3 labels give centres at 100, 300 and 500.
     */
    public void drawSplitTimes(CanvasDrawer drawer, PageContext movable, int start) {
        int y = movable.bottom + getFontHeight() + 2;
        if (config.pageId == 1023) {
            drawer.setColor(textColor);
            int tmpX = movable.width() / (timeLabels.length * 2);
            int top = movable.left + tmpX;
            for (int i = 0; i < timeLabels.length; i++) {
                drawer.drawTextAligned(timeLabels[i], top - 1 + offsetX, offsetY + y, Paint.Align.CENTER);
                top += tmpX * 2;
            }
            return;
        }
        if (this.splitRatios != null) {
            if (config.pageId == 1627) {
                drawer.setColor(AppUtil2.getColor(getContext(),"tzt_gjsctrendbase_splitscreentimelable_color"));
            } else {
                drawer.setColor(textColor);
            }

            int total = 0;
            for (int a : this.splitRatios) {
                total += a;
            }
            boolean isShowleft = true;
            boolean isShowright = true;
            int tmp = start;
            // First pass checks fit: a start label wider than its segment (from the second segment
            // on), or a last segment too narrow for both labels, hides the start labels; an
            // earlier segment too narrow for both of its labels hides the end labels.
            for (int i = 0; i < this.splitRatios.length; i++) {
                if (splitLabels[2 * i] != null) {
                    if (i > 0 && measureText(splitLabels[2 * i]) > (movable.width() * this.splitRatios[i] / total)) {
                        isShowleft = false;
                    }
                    if (i == this.splitRatios.length - 1 && measureText(splitLabels[2 * i] + splitLabels[2 * i + 1]) > (movable.width() * this.splitRatios[i] / total)) {
                        isShowleft = false;
                    }
                }
                start += movable.width() * this.splitRatios[i] / total;
                if (splitLabels[2 * i + 1] != null) {
                    if (i < this.splitRatios.length - 1 && measureText(splitLabels[2 * i] + splitLabels[2 * i + 1]) > (movable.width() * this.splitRatios[i] / total)) {
                        isShowright = false;
                    }
                }
            }
            // Hidden start labels hide the end labels too; the first start label and the last end
            // label are still drawn.
            if (!isShowleft) {
                isShowright = false;
            }
            // Start labels sit 1 px inside the segment's left edge, end labels 1 px inside its
            // right edge, and end labels of all but the last segment get "/": {1,1} over 600 px
            // places "9:30" at 1, "11:30/" ending at 299, "13:00" at 301 and "15:00" ending at
            // 599.
            for (int i = 0; i < this.splitRatios.length; i++) {
                if (splitLabels[2 * i] != null && (isShowleft || i == 0)) {
                    drawer.drawTextAligned(splitLabels[2 * i], tmp + 1 + offsetX, offsetY + y, Paint.Align.LEFT);
                }
                tmp += movable.width() * this.splitRatios[i] / total;
                if (splitLabels[2 * i + 1] != null && (isShowright || i == this.splitRatios.length - 1)) {
                    String tmpWord = splitLabels[2 * i + 1];
                    if (i != this.splitRatios.length - 1) {
                        tmpWord += "/";
                    }
                    drawer.drawTextAligned(tmpWord, tmp - 1 + offsetX, offsetY + y, Paint.Align.RIGHT);
                }
            }
            return;
        }
    }

    /**
     * Adjusts the first unit character of the header on a copy: with 万 present, scale 10000 turns
     * "(万)" into "(亿)" and scale 100000000 into "(万亿)"; with only 亿, scale 10000 gives "(万亿)" and
     * 100000000 gives "(亿亿)". Any other scale returns the text unchanged.
     */
    public String appendUnit(String columnHeader) {
        int index;
        StringBuffer sbHeader = new StringBuffer();
        index = columnHeader.indexOf('万');
        sbHeader.append(columnHeader);
        if (index > -1) {
            if (unitScale == 10000) { //"万"替换成"亿"
                sbHeader.setCharAt(index, '亿');
            } else if (unitScale == 100000000) {//"万"后面加"亿"
                sbHeader.insert(++index, '亿');
            }
        } else {
            index = columnHeader.indexOf('亿');
            if (index > -1) {
                if (unitScale == 10000) { //"亿"前面加"万"
                    sbHeader.insert(index, '万');
                } else if (unitScale == 100000000) { //"亿"前面加"亿"
                    sbHeader.insert(index, '亿');
                }
            }
        }
        return sbHeader.toString();
    }

    /**
     * Left margin: at least the width of a sample string (with 万 when 640 px or more are
     * available), widened to the widest of the first 5 trendValues, or 8 for market code J, plus 3
     * px when a trade panel is present.
     */
    public int getLeftWidth() {
        int tmpWidth = 5;
        setupTextPaint();
        if (getAvailableWidth() >= 640) {
            tmpWidth = (int) measureText("88.88万");
        } else {
            tmpWidth = (int) measureText("88.88");
        }
        int count = app.isMarketCodeJ(stockType3) ? 8 : 5;
        // Keeps the loop inside the array should it be shorter than the count.
        count = Math.min(count, trendValues.length);
        for (int i = 0; i < count; i++) {
            if (!AppUtil2.isEmpty(trendValues[i])) {
                int w = (int) measureText(trendValues[i]+ (AppManager.brokerConfig.tradeCode == 2900 ? " " : ""));
                tmpWidth = tmpWidth >= w ? tmpWidth : w;
            }
        }
        tmpWidth += (AppManager.brokerConfig.hasTradePanel?3:0);
        return tmpWidth;
    }

    @Override
    public void setTitle(){
        if(!AppManager.brokerConfig.isLandscape){
            return;
        }
        updateTitle();
    }
    //更新title
    public void updateTitle(){
        // Logout-code pages ask the container's current page to set its title, ignoring any
        // failure such as the page not being a BasePage; other pages have the owner prepare a new
        // request.
        if(AppManager.isLogoutCode(config.pageId)){
            PageContainer container = app.getPageFromView(pageView);
            try {
                ((BasePage) container.currentView).setTitle();
            } catch (Exception e) {

            }
        }else {
            dataHandler.prepareRequest();
        }
    }

    @Override
    public void SetReqErrorMsg(String inforString, int packID, RequestPacket req){
        // While a send is still pending it calls sendData(false, true, 100) before reporting.
        if(isSending){
            sendData(false, true, 100);
        }
        // Errors surface only for real packets (packID not −1) with text, and not for silent
        // requests; a negative errorType opens dialog type 3, others go to showErrorMessage.
        if (packID != -1 && !AppUtil2.isEmpty(inforString) && !req.silent) {
            if (req.errorType < 0)
                startDialog(config.pageId, "", inforString, 3);
            else
                showErrorMessage(inforString, packID);
        }
    }

    /**
     * 画背景
     */
    @Override
    public void drawBackground(boolean canDrawTitleBar) {
        // In landscape, page 1627 uses its split-screen colour and every other page the background
        // colour, filled a few pixels past pageRect.
        if(AppManager.brokerConfig.isLandscape) {
            if(AppManager.brokerConfig.isTradeCode(config.pageId)){
                painter.setColor(AppUtil2.bgColor);
            }else if(config.pageId == 1627){
                painter.setColor(AppUtil2.getColor(getContext(),"tzt_gjsctrendbase_splitscreen_bgcolor"));
            }else {
                painter.setColor(AppUtil2.bgColor);
            }
            painter.fillRect(pageRect.left - 3, pageRect.top - 3, pageRect.right + 6, pageRect.bottom + 6);
        }else{
            // In portrait the fill is opaque black starting at the PullScrollView's scroll offset
            // and reaching well beyond the page in width and height.
            int scrollY = 0;
            if(pageView instanceof PullScrollView){
                scrollY = ((PullScrollView)pageView).getScrollY();
            }
            painter.setColor(0xff000000);
            painter.fillRect(pageRect.left-pageRect.width(),scrollY,scrollBounds.right+pageRect.width()*5,scrollY+pageRect.height()*5);
        }
    }
}

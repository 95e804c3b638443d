package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendBasePanel;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.CanvasDrawer;

/**
 * Landscape intraday chart of one stock. volumeRect (the upper area) holds the minute prices and
 * their running average on an axis centred on the previous close; priceRect holds the minute
 * volumes and their 5-minute average. The minutes come from request 64 with Volume 1, as for the
 * portrait trend. A touch shows the crosshair and the minute's figures.
 */
public class LandscapeTrendView extends TrendBaseView {
    /** The minutes of the day, oldest first. */
    public static class MinuteSeries {
        public long[] times, prices, avgPrices, volumes, volumeAverages;

        public MinuteSeries(int size) {
            times = new long[size];
            prices = new long[size];
            avgPrices = new long[size];
            volumes = new long[size];
            volumeAverages = new long[size];
        }
    }

    public MinuteSeries trendData = new MinuteSeries(0);
    public int pointCount, maxPoints = 240, precision = 2;
    /** Colour of the volume bars of minutes whose price did not move. */
    public int barColor = AppUtil2.flatColor;
    public int yellowColor = AppUtil2.getColor(getContext(), "tzt_trendbase_yellow_color");
    public long prevClose, maxPrice, minPrice;
    /** The volume axis: highest and lowest minute volume, and their span. */
    public long highValue, lowValue, diffValue;
    public LandscapeTrendLayout topLayout;
    public StockEntry stockEntry;

    public LandscapeTrendView(Activity activity, View view, int pageType, PageContext rect, GjscHqTrendLandScapeLayout host, LandscapeTrendLayout topLayout, StockEntry entry) {
        super(activity, view, pageType, rect, host);
        this.config.pageId = this.config.code = pageType;
        this.topLayout = topLayout;
        this.stockEntry = entry;
        this.stockType3 = entry.type;
        this.splitRatios = new int[] { 120, 120 };
        this.splitLabels = new String[] { "09:30", "11:30", "13:00", "15:00" };
        this.timeLabels = this.splitLabels;
        this.columnCounts = new int[] { 6, 3, 3 };
        this.tableData = new String[2][12];
        this.columnColors = new int[12];
        this.touchRects = new PageContext[2];
    }

    public int getAvailableHeight() {
        return getPageHeight();
    }

    /** The average price line shows for the securities that trade (not for indexes). */
    public boolean isVolumeVisible() {
        return app.isMarketCodeE(stockEntry.type);
    }

    /** Hooks for a host that shows the crosshair's figures itself; the chart draws them here. */
    public void refreshCrosshair() {
    }

    public void clearCrosshair() {
    }

    public void onLongPressChanged() {
    }

    /** Also asks for the quote of the header over the chart (request 43), as the portrait trend does. */
    @Override
    public void createReq(boolean isBack) {
        RequestPacket request = new RequestPacket(64, 0, this);
        request.showProgress = !isBack;
        request.send();
        if (topLayout != null) {
            RequestPacket quote = new RequestPacket(43, 0, this);
            quote.showProgress = false;
            quote.send();
        }
    }

    @Override
    public void createBackReq(boolean resetScroll) {
        super.createBackReq(resetScroll);
        createReq(true);
    }

    @Override
    public byte[] setData(RequestPacket request) throws Exception {
        request.setParam("StockCode", stockEntry.code);
        if (request.action == 43) {
            request.setParam("NewMarketNo", stockEntry.type + "");
            return null;
        }
        request.setParam("StartPos", "0");
        request.setParam("MaxCount", maxPoints + "");
        request.setParam("StockIndex", "0");
        request.setParam("Volume", "1");
        request.setParam("Direction", "0");
        request.setParam("NewMarketNo", stockEntry.type + "");
        return null;
    }

    /**
     * Request 64's answer: BinData is a text, a NUL, then Base64 whose first byte is the price
     * scale, the second the decimals and the next four the previous close; Grid holds recordCount
     * records of six ints (time, open, high, low, close, volume).
     */
    @Override
    public synchronized void getData(RequestPacket request) throws Exception {
        if (request.action == 43) {
            topLayout.loadDataFromResponse(request);
            post(new Runnable() {
                public void run() {
                    dataHandler.refreshData();
                }
            });
            return;
        }
        if (request.action != 64) {
            return;
        }
        int count = Math.max(request.recordCount, 0);
        byte[] bin = request.response.getBytes("BinData");
        if (bin != null && bin.length > 0) {
            int start = RequestPacket.findSeparator(bin, 0) + 1;
            byte[] head = Base64.decode(bin, start, bin.length - start, Base64.DEFAULT);
            if (head.length > 1 && RequestPacket.readInt(head, 0, 1) < 4) {
                precision = RequestPacket.readInt(head, 1, 1);
            }
            if (head.length >= 6) {
                prevClose = RequestPacket.readInt(head, 2, 4);
            }
        }
        byte[] grid = request.response.getBytes("Grid");
        if (grid == null || grid.length < count * 24) {
            count = 0;
        }
        MinuteSeries series = new MinuteSeries(count);
        for (int i = 0, at = 0; i < count; i++, at += 24) {
            series.times[i] = RequestPacket.readInt(grid, at, 4);
            series.prices[i] = RequestPacket.readInt(grid, at + 16, 4);
            series.volumes[i] = RequestPacket.readInt(grid, at + 20, 4);
        }
        TrendBasePanel.runningAverage(series.prices, series.volumes, count, series.avgPrices);
        TechCanvas.movingAverage(series.volumes, count, 5, series.volumeAverages);
        trendData = series;
        pointCount = count;
        selectedIndex = count - 1;
        buildLabels();
        buildTableData();
        repaint();
    }

    /** Price axis: the previous close plus and minus the widest move; volume axis: 0 to the top minute. */
    void buildLabels() {
        long high = prevClose, low = prevClose, top = 0;
        for (int i = 0; i < pointCount; i++) {
            high = Math.max(high, Math.max(trendData.prices[i], trendData.avgPrices[i]));
            low = Math.min(low, Math.min(trendData.prices[i], trendData.avgPrices[i]));
            top = Math.max(top, trendData.volumes[i]);
        }
        long reach = Math.max(high - prevClose, prevClose - low);
        if (reach == 0) {
            reach = Math.max(1, prevClose / 100);
        }
        maxPrice = prevClose + reach;
        minPrice = prevClose - reach;
        for (int i = 0; i < 5; i++) {
            trendValues[i] = AppUtil2.formatValue(maxPrice - reach * i / 2, precision, precision);
        }
        highValue = top;
        lowValue = 0;
        trendValues[5] = String.valueOf(highValue);
        trendValues[6] = String.valueOf(highValue / 2);
        trendValues[7] = "0";
    }

    /**
     * The figures of the minute at selectedIndex: columns 0-5 fill the crosshair box, 6-8 the row
     * over the prices and 9-11 the row over the volumes.
     */
    public void buildTableData() {
        if (pointCount <= 0) {
            return;
        }
        int i = Math.max(0, Math.min(selectedIndex, pointCount - 1));
        long price = trendData.prices[i], change = price - prevClose;
        long time = trendData.times[i];
        String percent = prevClose > 0 ? AppUtil2.formatPercent(change, (int) prevClose, false) : "-.-%";
        String[] names = { "时间", "价格", "均价", "涨跌", "幅度", "量", "价格", "均价", "幅度", "均量", "", "量" };
        String[] values = { String.format("%02d:%02d", time / 100, time % 100), AppUtil2.formatValue(price, precision, precision),
                AppUtil2.formatValue(trendData.avgPrices[i], precision, precision), AppUtil2.formatValue(change, precision, precision),
                percent, String.valueOf(trendData.volumes[i]), null, null, percent, String.valueOf(trendData.volumeAverages[i]), "",
                String.valueOf(trendData.volumes[i]) };
        values[6] = values[1];
        values[7] = values[2];
        int priceColor = AppUtil2.priceColor(price, prevClose);
        for (int c = 0; c < names.length; c++) {
            tableData[0][c] = names[c];
            tableData[1][c] = values[c];
            columnColors[c] = c == 1 || c == 3 || c == 4 || c == 6 || c == 8 ? priceColor
                    : c == 2 || c == 7 ? yellowColor : c == 9 ? purpleColor : textColor;
        }
    }

    int xOf(PageContext rect, long index) {
        return rect.left + (int) (index * rect.width() / Math.max(maxPoints - 1, 1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(painter);
    }

    public synchronized void drawContent(CanvasDrawer drawer) {
        resetPaint();
        drawVolumeBlock(drawer, true);
        drawMainBlock(drawer, true);
        if (pointCount > 0) {
            drawGradientLine(drawer, volumeRect, trendData.prices, trendData.times, pointCount,
                    AppUtil2.getColor(getContext(), "tzt_zssctrend_line_bgcolor"),
                    AppUtil2.getColor(getContext(), "tzt_zssctrend_from_bgcolor"),
                    AppUtil2.getColor(getContext(), "tzt_zssctrend_to_bgcolor"));
            if (isVolumeVisible()) {
                drawColoredLine(drawer, volumeRect, trendData.avgPrices, trendData.times, pointCount, yellowColor);
            }
            drawGradientLine(drawer, priceRect, trendData.prices, trendData.volumes, trendData.times, barColor, upColor, downColor);
            diffValue = highValue - lowValue;
            drawColoredBars(drawer, priceRect, trendData.volumeAverages, trendData.times, diffValue, purpleColor);
        }
        setupTextPaint();
        drawLeftLabels(drawer, volumeRect, Paint.Align.RIGHT);
        drawAxisLabels(drawer, priceRect, Paint.Align.LEFT);
        drawSplitTimes(drawer, priceRect, priceRect.left);
        if (pointCount > 0 && isDataReady) {
            drawCrosshairLabels(drawer, volumeRect, priceRect, tableData, crossX < (volumeRect.left + volumeRect.right) / 2);
        }
    }

    /** The line of values (one a minute, at its index) with the area under it shaded fromColor to toColor. */
    public void drawGradientLine(CanvasDrawer drawer, PageContext rect, long[] values, long[] times, int count, int lineColor, int fromColor, int toColor) {
        drawer.setShader(new LinearGradient(0, rect.top, 0, rect.bottom, fromColor, toColor, Shader.TileMode.CLAMP));
        for (int i = 0; i < count; i++) {
            int x = xOf(rect, i);
            drawer.drawSegment(x, TechCanvas.scaleY(values[i], maxPrice, minPrice, rect), x, rect.bottom);
        }
        drawer.setShader(null);
        drawColoredLine(drawer, rect, values, times, count, lineColor);
    }

    /** A volume bar a minute: upColor when the price rose from the minute before, downColor when it fell. */
    public void drawGradientLine(CanvasDrawer drawer, PageContext rect, long[] prices, long[] volumes, long[] times, int flatColor, int riseColor, int fallColor) {
        for (int i = 0; i < pointCount; i++) {
            long before = i == 0 ? prevClose : prices[i - 1];
            drawer.setColor(prices[i] > before ? riseColor : prices[i] < before ? fallColor : flatColor);
            int x = xOf(rect, i);
            drawer.drawSegment(x, TechCanvas.scaleY(volumes[i], highValue, lowValue, rect), x, rect.bottom);
        }
    }

    /** The line of values on the price axis. */
    public void drawColoredLine(CanvasDrawer drawer, PageContext rect, long[] values, long[] times, int count, int color) {
        drawer.setColor(color);
        for (int i = 1; i < count; i++) {
            drawer.drawLine(xOf(rect, i - 1), TechCanvas.scaleY(values[i - 1], maxPrice, minPrice, rect), xOf(rect, i),
                    TechCanvas.scaleY(values[i], maxPrice, minPrice, rect));
        }
    }

    /** The line of values over the volume bars, on an axis from lowValue to lowValue + range. */
    public void drawColoredBars(CanvasDrawer drawer, PageContext rect, long[] values, long[] times, long range, int color) {
        drawer.setColor(color);
        for (int i = 1; i < pointCount; i++) {
            drawer.drawLine(xOf(rect, i - 1), TechCanvas.scaleY(values[i - 1], lowValue + range, lowValue, rect), xOf(rect, i),
                    TechCanvas.scaleY(values[i], lowValue + range, lowValue, rect));
        }
    }

    /** A finger on the chart moves the crosshair to its minute; lifting it hides the crosshair. */
    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (volumeRect == null || pointCount == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isTouchActive = true;
                isDataReady = true;
                lastTouchY = (int) event.getY();
                int x = Math.max(volumeRect.left, Math.min((int) event.getX(), volumeRect.right));
                selectedIndex = Math.min(pointCount - 1, (int) ((long) (x - volumeRect.left) * (maxPoints - 1) / Math.max(volumeRect.width(), 1)));
                crossX = xOf(volumeRect, selectedIndex);
                crossY = TechCanvas.scaleY(trendData.prices[selectedIndex], maxPrice, minPrice, volumeRect);
                buildTableData();
                refreshCrosshair();
                break;
            default:
                isTouchActive = false;
                isDataReady = false;
                selectedIndex = pointCount - 1;
                buildTableData();
                clearCrosshair();
                break;
        }
        repaint();
        return true;
    }
}

package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.CanvasDrawer;

/**
 * Landscape K-line chart of one period (1004, 1236-1242) under the landscape header. The bars,
 * averages and indicators are TechCanvas's; this adds the series a landscape chart draws from
 * (bar x positions, average lines, the indicator of scrollPosition, the Bollinger band) and the
 * drawing steps that subclasses put together in their own drawContent.
 */
public class ChartView extends TechCanvas {
    /** Prices and the lines of the lower panel's indicator, one entry a bar. */
    public static class PriceSeries {
        public long[] opens, highs, lows, closes, firstIndicator, secondIndicator, thirdIndicator;
    }

    /**
     * x of each visible bar, the lines over the candles (main line first, then the averages) and
     * the volumes with their 5, 10 and 20 bar averages.
     */
    public static class TimeSeries {
        public int[] xPositions;
        public long[] firstLine, secondLine, thirdLine, fourthLine, volumes, firstVolumeAverage,
                secondVolumeAverage, thirdVolumeAverage;
    }

    /** Bollinger band (20 bars, two deviations) around the 20 bar average. */
    public static class BandSeries {
        public long[] upperLine, lowerLine;
    }

    public PriceSeries priceData;
    public TimeSeries timeData;
    public BandSeries volumeData;
    /** The host whose realtime panel shows the crosshair's figures. */
    public GjscHqTrendLandScapeLayout callback;
    public int stockType2;
    /** Width kept right of the chart for the now-time area (nowTimeRect). */
    public int rightGap;
    public PageContext nowTimeRect;
    /** Row of the indicator table (AppManager.dataGrid) shown in the lower panel: 3 VOL, 4 MACD, 5 KDJ, 6 RSI. */
    public int scrollPosition = 3;
    /** 0 candles, 1 bars with the Bollinger band. */
    public int chartStyle;
    /** Set together while an indicator is being switched: the lower panel shows a fixed 0-100 scale. */
    public boolean pendingUpdate, pendingLoad;
    /** The title over the chart (the ex-rights mode), at texts[placeholderIndex]. */
    public String[] texts = { "" };
    public int placeholderIndex;
    /** Names of the periods, at the page type's index. */
    public String[] fieldNames = { "日K", "周K", "月K", "分钟" };
    public int fieldIndex;

    public ChartView(Activity activity, View view, int pageType, PageContext rect, GjscHqTrendLandScapeLayout host, LandscapeTrendLayout header, StockEntry entry) {
        super(activity, view, pageType, rect);
        this.stockEntry = entry;
        this.stockType2 = entry.type;
        this.callback = host;
        this.hitRects = new PageContext[2];
        this.fieldIndex = minutesOf(pageType) > 0 ? 3 : daySpanOf(pageType);
    }

    @Override
    public synchronized void getData(RequestPacket request) throws Exception {
        super.getData(request);
        scrollPosition = 3 + indicatorType;
        reloadIndicator();
    }

    /** A menu's or a tap's choice of indicator also picks the series drawn from. */
    @Override
    public void setIndicateCircleFormPopWindow(int type) {
        super.setIndicateCircleFormPopWindow(type);
        scrollPosition = 3 + indicatorType;
        reloadIndicator();
    }

    /** Fills the series from the bars, and the indicator lines of scrollPosition. */
    public void reloadIndicator() {
        int n = barCount;
        PriceSeries p = new PriceSeries();
        p.opens = bars.rowOpens;
        p.highs = bars.rowHighs;
        p.lows = bars.rowLows;
        p.closes = bars.rowCloses;
        TimeSeries t = new TimeSeries();
        t.xPositions = new int[n];
        t.volumes = bars.rowVolumes;
        t.firstVolumeAverage = new long[n];
        t.secondVolumeAverage = new long[n];
        t.thirdVolumeAverage = new long[n];
        movingAverage(t.volumes, n, 5, t.firstVolumeAverage);
        movingAverage(t.volumes, n, 10, t.secondVolumeAverage);
        movingAverage(t.volumes, n, 20, t.thirdVolumeAverage);
        t.fourthLine = new long[n];
        movingAverage(p.closes, n, 60, t.fourthLine);
        // A line chart (1607, or a time-share stock type) draws the close with its 5 bar average.
        if (config.code == 1607 || app.isMarketCodeJ(stockType2)) {
            t.firstLine = p.closes;
            t.secondLine = averages.slot0;
            t.thirdLine = averages.slot1;
        } else {
            t.firstLine = averages.slot0;
            t.secondLine = averages.slot1;
            t.thirdLine = averages.slot2;
        }
        BandSeries band = new BandSeries();
        band.upperLine = new long[n];
        band.lowerLine = new long[n];
        for (int i = 19; i < n; i++) {
            double sum = 0;
            for (int j = i - 19; j <= i; j++) {
                sum += Math.pow(p.closes[j] - averages.slot2[i], 2);
            }
            long width = Math.round(2 * Math.sqrt(sum / 20));
            band.upperLine[i] = averages.slot2[i] + width;
            band.lowerLine[i] = averages.slot2[i] - width;
        }
        int type = scrollPosition - 3;
        if (type < 0 || type >= INDICATORS.length) {
            scrollPosition = 3;
            type = 0;
        }
        indicatorType = type;
        computeIndicator();
        if (type == 1) {
            // MACD: the histogram first, then DIF and DEA.
            p.firstIndicator = indicatorLines.slot2;
            p.secondIndicator = indicatorLines.slot0;
            p.thirdIndicator = indicatorLines.slot1;
        } else {
            // KDJ and RSI come in hundredths; the panel's 0-100 scale is in price units.
            long[][] lines = { indicatorLines.slot0.clone(), indicatorLines.slot1.clone(), indicatorLines.slot2.clone() };
            for (int i = 0; type > 1 && i < n; i++) {
                for (long[] line : lines) {
                    line[i] = line[i] * AppUtil2.scaleFactors[precision] / 100;
                }
            }
            p.firstIndicator = lines[0];
            p.secondIndicator = lines[1];
            p.thirdIndicator = lines[2];
        }
        priceData = p;
        timeData = t;
        volumeData = band;
    }

    /**
     * TechCanvas's panels; where its three title bands of two font heights leave the prices less
     * than their three labels' room (on the default screen turned, a body of 232 px: prices 38 px,
     * the indicator 19), each band takes one font height and the panels the rest in thirds.
     */
    @Override
    public void layoutPanels() {
        super.layoutPanels();
        int band = getFontHeight();
        if (upperRect.height() < band * 3) {
            int row = (getPageHeight() - band * 3 - 3) / 3;
            upperRect = new PageContext(upperRect.left, band, upperRect.right, band + row * 2);
            middleRect = new PageContext(upperRect.left, upperRect.bottom + band, upperRect.right, upperRect.bottom + band + row);
            lowerRect = middleRect;
        }
    }

    /** Before a draw: the visible bars, their x, the axis labels and the selected bar's figures. */
    @Override
    public void onDraw(Canvas canvas) {
        if (upperRect == null) {
            layoutPanels();
        }
        if (barCount > 0 && timeData != null) {
            visibleCount = Math.max(1, upperRect.width() / barWidth);
            firstVisible = Math.max(0, barCount - visibleCount);
            buildLabels();
            for (int i = firstVisible; i < barCount; i++) {
                timeData.xPositions[i] = upperRect.left + (i - firstVisible) * barWidth + barWidth / 2;
            }
        }
        super.onDraw(canvas);
    }

    /** Hooks for a host that shows the crosshair's figures itself; here they show on the chart. */
    public void drawCrosshairInfo() {
    }

    public void hideCrosshairInfo() {
    }

    public void toggleInfoMode() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!crossCursorOn) {
            hideCrosshairInfo();
        }
        return handled;
    }

    /** The now-time area in the page background. */
    public void drawBackground(CanvasDrawer canvas, PageContext rect) {
        canvas.fillRectColor(rect.left, rect.top, rect.right, rect.bottom, AppUtil2.bgColor);
    }

    /** The frames of both panels. */
    public void drawGrid(CanvasDrawer canvas) {
        drawUpperPanel(canvas, false);
        if (middleRect != upperRect) {
            drawMiddlePanel(canvas, false);
        }
    }

    /** Highest and lowest value of the indicator lines over the visible bars: {top, bottom}. */
    public long[] resolveRange(PriceSeries data) {
        long top = Long.MIN_VALUE, bottom = Long.MAX_VALUE;
        long[][] lines = { data.firstIndicator, data.secondIndicator, data.thirdIndicator };
        for (long[] line : lines) {
            for (int i = firstVisible; i < barCount; i++) {
                top = Math.max(top, line[i]);
                bottom = Math.min(bottom, line[i]);
            }
        }
        return top < bottom ? new long[] { 0, 0 } : new long[] { top, bottom };
    }

    int lastVisible() {
        return Math.min(barCount, firstVisible + visibleCount);
    }

    /** A line over the visible bars, on the price axis in upperRect and the volume axis below. */
    public void drawTrendLine(CanvasDrawer canvas, PageContext rect, int[] xs, long[] values, int color) {
        long top = rect == upperRect ? maxPrice : maxVolume, bottom = rect == upperRect ? minPrice : 0;
        drawVolumeLine(canvas, rect, xs, values, top, bottom, color);
    }

    /** A line over the visible bars between bottom and top; leading zeros (too few bars) are skipped. */
    public void drawVolumeLine(CanvasDrawer canvas, PageContext rect, int[] xs, long[] values, long top, long bottom, int color) {
        canvas.setColor(color);
        for (int i = firstVisible + 1; i < lastVisible(); i++) {
            if (values[i - 1] != 0) {
                canvas.drawLine(xs[i - 1], scaleY(values[i - 1], top, bottom, rect), xs[i], scaleY(values[i], top, bottom, rect));
            }
        }
    }

    /** Candles from first on: upColor when the close is not below the open. */
    public void drawCandles(CanvasDrawer canvas, PageContext rect, PriceSeries data, int[] xs, long range, int first, String period, int riseColor, int fallColor) {
        int half = Math.max(1, barWidth / 2 - 1);
        for (int i = first; i < lastVisible(); i++) {
            canvas.setColor(data.closes[i] >= data.opens[i] ? riseColor : fallColor);
            canvas.drawSegment(xs[i], scaleY(data.highs[i], minPrice + range, minPrice, rect), xs[i], scaleY(data.lows[i], minPrice + range, minPrice, rect));
            int top = scaleY(Math.max(data.opens[i], data.closes[i]), minPrice + range, minPrice, rect);
            int bottom = scaleY(Math.min(data.opens[i], data.closes[i]), minPrice + range, minPrice, rect);
            canvas.fillRect(xs[i] - half, top, half * 2 + 1, Math.max(1, bottom - top));
        }
    }

    /** Bars: the high-low line with the open ticked left and the close right. */
    public void drawOhlcBars(CanvasDrawer canvas, PageContext rect, PriceSeries data, int[] xs, long range, int first, String period, int riseColor, int fallColor) {
        int half = Math.max(1, barWidth / 2 - 1);
        for (int i = first; i < lastVisible(); i++) {
            canvas.setColor(data.closes[i] >= data.opens[i] ? riseColor : fallColor);
            canvas.drawSegment(xs[i], scaleY(data.highs[i], minPrice + range, minPrice, rect), xs[i], scaleY(data.lows[i], minPrice + range, minPrice, rect));
            int open = scaleY(data.opens[i], minPrice + range, minPrice, rect), close = scaleY(data.closes[i], minPrice + range, minPrice, rect);
            canvas.drawSegment(xs[i] - half, open, xs[i], open);
            canvas.drawSegment(xs[i], close, xs[i] + half, close);
        }
    }

    /** Volume bars from zero, coloured by the bar's close against its open. */
    public void drawVolumeBars(CanvasDrawer canvas, PageContext rect, int[] xs, long[] volumes, long[] opens, long[] closes, int first, String period, int riseColor, int fallColor) {
        int half = Math.max(1, barWidth / 2 - 1);
        for (int i = first; i < lastVisible(); i++) {
            canvas.setColor(closes[i] >= opens[i] ? riseColor : fallColor);
            int y = scaleY(volumes[i], maxVolume, 0, rect);
            canvas.fillRect(xs[i] - half, y, half * 2 + 1, Math.max(1, rect.bottom - y));
        }
    }

    /** Bars from the zero line, riseColor above it and fallColor below. */
    public void drawIndicatorHistogram(CanvasDrawer canvas, PageContext rect, int[] xs, long[] values, long top, long bottom, int riseColor, int fallColor) {
        int zero = scaleY(0, top, bottom, rect);
        for (int i = firstVisible; i < lastVisible(); i++) {
            canvas.setColor(values[i] >= 0 ? riseColor : fallColor);
            canvas.drawSegment(xs[i], zero, xs[i], scaleY(values[i], top, bottom, rect));
        }
    }

    /** The bars of the prices on the indicator's axis (between bottom and top), as high-low lines. */
    public void drawColoredBars(CanvasDrawer canvas, PageContext rect, int[] xs, PriceSeries data, long[] opens, long[] closes, String period, int first, long top, long bottom, int riseColor, int fallColor) {
        for (int i = first; i < lastVisible(); i++) {
            canvas.setColor(closes[i] >= opens[i] ? riseColor : fallColor);
            canvas.drawSegment(xs[i], scaleY(data.highs[i], top, bottom, rect), xs[i], scaleY(data.lows[i], top, bottom, rect));
        }
    }

    /** The highest high and the lowest low of the visible bars, written beside their bar. */
    public void drawPriceExtremes(CanvasDrawer canvas, PageContext rect) {
        int high = firstVisible, low = firstVisible;
        for (int i = firstVisible; i < lastVisible(); i++) {
            high = priceData.highs[i] > priceData.highs[high] ? i : high;
            low = priceData.lows[i] < priceData.lows[low] ? i : low;
        }
        setupTextPaint();
        canvas.setColor(AppUtil2.textColor);
        int[] marks = { high, low };
        long[] values = { priceData.highs[high], priceData.lows[low] };
        for (int k = 0; k < 2; k++) {
            int x = timeData.xPositions[marks[k]];
            int y = scaleY(values[k], maxPrice, minPrice, rect) + (k == 0 ? getFontHeight() : 0);
            canvas.drawTextAligned(AppUtil2.formatValue(values[k], precision, minDigits), x, y,
                    x < (rect.left + rect.right) / 2 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        }
    }
}

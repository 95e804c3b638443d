/*
 * Draws the landscape trend chart on top of ChartView, and needs layoutPanels to run before
 * drawing because later steps read upperRect and middleRect. drawContent first fills the lower
 * panel's labels, priceLabels[5] to [7], from scrollPosition and the pending flags. It then takes
 * one of two branches chosen by isMarketCodeJ(stockType2): a plain line chart, or candles or OHLC
 * bars with averages, a lower indicator panel, axis labels and legend rows. A long press sets
 * crossCursorOn, after which drawPriceBar paints the crosshair with its price and time tags and
 * passes the row texts to callback through drawCrosshairInfo.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.TztLog;

/**
 * Most text and line coordinates drawn here add the inherited offsetX and offsetY. The tags'
 * filled boxes and the crosshair's horizontal line use panel coordinates directly.
 */
public class TrendLandScapeView extends ChartView {
    /**
     * The long-click listener installed here is what turns the crosshair on.
     */
    public TrendLandScapeView(Activity context, View parent, int pageId, PageContext rectangle, GjscHqTrendLandScapeLayout owner, LandscapeTrendLayout callback, StockEntry stock) {
        super(context, parent, pageId, rectangle, owner, callback, stock);
        // layoutPanels subtracts rightGap from the chart's right edge, so 0 lets the plots use
        // the full width.
        rightGap = 0;
        setOnLongClickListener(new TrendLongClickListener(this));
    }

    @Override
    public void drawCrosshairInfo() {
        if (callback != null) {
            callback.updateRealtimeTexts(tableData, rowColors, crossCursorOn);
        }
    }

    @Override
    public void hideCrosshairInfo() {
        if (callback != null) {
            callback.hideRealtimePanel();
        }
    }

    @Override
    public void toggleInfoMode() {
        if (callback != null) {
            callback.showRealtimePanel(crossCursorOn);
            drawCrosshairInfo();
        }
    }

    @Override
    public void drawBackground(CanvasDrawer canvas, PageContext rectangle) {
    }

    /**
     * Draws the tappable title icon above the main chart and the indicator-name icon above the
     * lower panel, and stores their tap areas in hitRects[0] and [1].
     */
    @Override
    public void drawIndicatorTag(CanvasDrawer canvas, PageContext rectangle, String title) {
        // Does nothing until layoutPanels has set upperRect.
        if (upperRect != null) {
            int textWidth;
            setupTextPaint();
            int fontHeight = getFontHeight();
            // x starts 3 px in and is moved to the icon's left edge once the icon is placed.
            int x = 3;
            // Baseline centred in the band above upperRect: with fontHeight 20 and upperRect.top
            // 40, top is 40 - 10 = 30.
            int top = upperRect.top - (upperRect.top - fontHeight) / 2;

            // title is the texts[placeholderIndex] value set in drawContent.
            if (title.length() > 0 && AppManager.config.styleId != 1602 && AppManager.config.styleId != 2103) {
                try {
                    if (!AppManager.config.hideIndicatorIcon) {
                        // The icon is loaded and scaled only on the first call and then kept in
                        // indicatorImage. Later calls reuse it at the same size.
                        if (this.indicatorImage == null) {
                            this.indicatorImage = new BitmapHolder(AppManager.appContext, AppUtil2.getDrawableId(getContext(), "tzt_indicatebtn"));
                            int imageHeight = this.indicatorImage.getHeight();
                            int imageWidth = this.indicatorImage.getWidth();
                            // The icon is 1.5 font heights tall and keeps its aspect ratio. For
                            // example, font height 20 and a 40x20 image give indicatorHeight 30
                            // and indicatorWidth 30 * 40 / 20 = 60.
                            indicatorHeight = (fontHeight * 3) / 2;
                            indicatorWidth = (indicatorHeight * imageWidth) / imageHeight;
                            this.indicatorImage.resize(indicatorWidth, indicatorHeight);
                        }
                        // Right-aligns the icon 3 px from the panel's right edge. Its tap area
                        // hitRects[0] runs from there to the edge and from y 0 down to the icon's
                        // height.
                        x = (rectangle.right - this.indicatorImage.getWidth()) - 3;
                        hitRects[0] = new PageContext(x, 0, rectangle.right, this.indicatorImage.getHeight());
                        // Centres the icon vertically in a band two font heights tall: font 20 and
                        // icon height 30 put it at y (40 - 30) / 2 = 5.
                        canvas.drawBitmap(this.indicatorImage, x, ((fontHeight * 2) - indicatorHeight) / 2, 0);
                    }
                    canvas.setColor(AppUtil2.getColor(getContext(), "tzt_gjstyletrend_landscape_trendcycleico_fontcolor"));
                    x = (rectangle.right - this.indicatorImage.getWidth()) - 3;
                    int width = (int) measureText(title);
                    // A title at least as wide as the icon is left-aligned so that it is centred
                    // on the left two-thirds of hitRects[0]. A narrower title is centred on the
                    // icon.
                    if (width >= indicatorWidth) {
                        canvas.drawTextAligned(title, x + offsetX + ((hitRects[0].width() * 2) / 3 - width) / 2, top + offsetY - 3, Align.LEFT);
                    } else {
                        canvas.drawTextAligned(title, x + offsetX + (indicatorWidth / 2), top + offsetY - 3, Align.CENTER);
                    }
                } catch (Exception e) {
                    // Plain text fallback when the indicator icon can't be drawn
                    canvas.setColor(AppUtil2.riseColor);
                    canvas.drawTextAligned(title, offsetX + rectangle.right - 3, top + offsetY, Align.RIGHT);
                }
            }
            // The lower label uses PageView.stockType for this check, and its text is column 1 of
            // app.dataGrid at row scrollPosition.
            if (!app.isMarketCodeJ(PageView.stockType)) {
                String indicatorName = app.dataGrid[scrollPosition][1];
                int x2 = middleRect.left + 3;
                // Uses the same centring as the title, applied to the gap between upperRect.bottom
                // and middleRect.top.
                top = middleRect.top - (middleRect.top - upperRect.bottom - fontHeight) / 2;
                try {
                    if (!AppManager.config.hideIndicatorIcon) {
                        // If the title branch did not load the icon, it is loaded here directly at
                        // the size already held in indicatorWidth and indicatorHeight.
                        if (this.indicatorImage == null) {
                            this.indicatorImage = new BitmapHolder(AppManager.appContext, AppUtil2.getDrawableId(getContext(), "tzt_indicatebtn"), indicatorWidth, indicatorHeight);
                        }
                        // hitRects[1] spans the icon's width from x2 and the whole gap between
                        // upperRect.bottom and middleRect.top.
                        hitRects[1] = new PageContext(x2, upperRect.bottom, this.indicatorImage.getWidth() + x2, middleRect.top);
                        canvas.drawBitmap(this.indicatorImage, x2, ((fontHeight * 2) - indicatorHeight) / 2 + upperRect.bottom, 0);
                    }
                    canvas.setColor(AppUtil2.getColor(getContext(), "tzt_gjstyletrend_landscape_trendcycleico_fontcolor"));

                    // While pendingUpdate and pendingLoad are both set, a fixed label replaces the
                    // indicator name. This is the same state in which drawContent shows percent
                    // labels for the lower panel.
                    String label = (pendingUpdate && pendingLoad) ? "\u6307\u6807" : indicatorName;
                    textWidth = (int) measureText(label);
                    if (textWidth >= indicatorWidth) {
                        canvas.drawTextAligned(label, x2 + offsetX + ((hitRects[1].width() * 2) / 3 - textWidth) / 2, (top + offsetY) - 3 - 2, Align.LEFT);
                    } else {
                        canvas.drawTextAligned(label, (x2 + offsetX) + (indicatorWidth / 2), top + offsetY - 3, Align.CENTER);
                    }
                } catch (Exception e2) {

                }
            }
        }
    }

    /**
     * Splits the height into a label band, the main chart, a second label band and the lower
     * panel. With font height 20 and chart height 600, aux is 40 and eastBlockHeight is (600 -
     * 120) / 3 * 2 = 320. That gives upperRect 40..360 and middleRect 400..570. Width is the chart
     * width minus 1, or two-thirds of it minus 1 while a detail panel of positive width is shown.
     */
    @Override
    public void layoutPanels() {
        int left = getLeftWidth();
        setupTextPaint();
        int aux = getFontHeight() * 2;
        int eastBlockHeight = ((getPageHeight() - (aux * 3)) / 3) * 2;
        int yPriceAxisW = (extraCount <= 0 || !showPanKou) ? getAvailableWidth() - 1 : ((getAvailableWidth() * 2) / 3) - 1;
        int right = yPriceAxisW - rightGap;
        // Both rectangles are replaced by new objects on every call rather than changed in place,
        // so any reference held from an earlier layout keeps the old bounds.
        upperRect = null;
        upperRect = new PageContext(left, aux, right, aux + eastBlockHeight);
        nowTimeRect = new PageContext();
        nowTimeRect.left = app.dpToPx(5) + right;
        nowTimeRect.top = aux;
        nowTimeRect.right = (nowTimeRect.left + rightGap) - app.dpToPx(5);
        // middleTop leaves one more aux band below upperRect. drawIndicatorTag and drawRightRows
        // centre the lower panel's label row in that band.
        int middleTop = aux + (aux + eastBlockHeight);
        middleRect = null;
        middleRect = new PageContext(left, middleTop, right, (middleTop + (getFontHeight() / 2)) + (eastBlockHeight / 2));
        nowTimeRect.bottom = middleRect.bottom;
        // lowerRect is the same object as middleRect, not a copy.
        lowerRect = middleRect;
    }

    /**
     * Writes legend runs from left to right, each being panelData[0][i], followed by a colon and
     * panelData[1][i] when the second is non-empty. Entries from sectionCounts[0] up to
     * sectionCounts[0] + sectionCounts[1] go in the band above upperRect. The next
     * sectionCounts[2] entries go in the band above middleRect, except when
     * isMarketCodeJ(stockType2).
     */
    @Override
    public void drawRightRows(CanvasDrawer canvas, PageContext rectangle, String[][] panelData, String title) {
        if (panelData != null && panelData.length > 0) {
            int aux = getFontHeight();
            int startX = upperRect.left;
            int y = upperRect.top - (upperRect.top - aux) / 2;
            for (int i = sectionCounts[0]; i < sectionCounts[0] + sectionCounts[1]; i++) {
                // Null entries are skipped, and so are empty ones unless
                // isMarketCodeJ(stockType2).
                if (panelData[0][i] != null && (app.isMarketCodeJ(stockType2) || !panelData[0][i].equals(""))) {
                    String value = panelData[0][i];
                    if (panelData[1][i] != null && !panelData[1][i].equals("")) {
                        value = value + ":" + panelData[1][i];
                    }
                    canvas.setColor(rowColors[i]);
                    canvas.drawTextAligned(value, offsetX + startX, offsetY + y, Align.LEFT);
                    // Each run moves startX by its measured width plus 3 px: a 50 px run starting
                    // at 10 puts the next one at 63.
                    startX = (int) (startX + (measureText(value) + 3.0f));
                }
            }
            if (!app.isMarketCodeJ(stockType2)) {
                // The lower row starts past the indicator icon. For its first entry, when the
                // title is non-empty, the start is reset to one font height in if
                // hideIndicatorIcon is set, or past the icon otherwise.
                startX = (upperRect.left + indicatorWidth) + 3;
                y = middleRect.top - (middleRect.top - upperRect.bottom - aux) / 2;
                for (int i = sectionCounts[0] + sectionCounts[1]; i < (sectionCounts[0] + sectionCounts[1]) + sectionCounts[2]; i++) {
                    if (!panelData[0][i].equals("")) {
                        String value = panelData[0][i];
                        if (title.length() > 0 && i == sectionCounts[0] + sectionCounts[1]) {
                            try {
                                if (AppManager.config.hideIndicatorIcon) {
                                    startX = upperRect.left + getFontHeight();
                                } else {
                                    startX = (upperRect.left + indicatorWidth) + 3;
                                }
                            } catch (Exception e) {
                            }
                        }
                        if (panelData[1][i] != null && !panelData[1][i].equals("")) {
                            value = value + ":" + panelData[1][i];
                        }
                        canvas.setColor(rowColors[i]);
                        canvas.drawTextAligned(value, offsetX + startX, offsetY + y, Align.LEFT);
                        startX = (int) (startX + (measureText(value) + 3.0f));
                    }
                }
            }
        }
    }

    @Override
    public void drawYAxisLabels(CanvasDrawer canvas, PageContext rectangle, Align align) {
        int fontHeight = getFontHeight();
        int avail = rectangle.height();
        int j = avail / 4;
        // Holds only when the height exceeds eight font heights; with font 20 it needs more than
        // 160 px, otherwise the second and fourth labels are skipped.
        boolean verticalSpace = fontHeight * 2 * 4 < avail;
        int top = 0;
        // Five labels from top to bottom; the second and fourth only when there is room
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                top = rectangle.top + fontHeight - 1;
                canvas.setColor(AppUtil2.riseColor);
            } else if (i == 1) {
                // Inner baselines sit half a font height below their grid line so the text
                // straddles it. With top 40, height 320 and font 20, j is 80 and label 1 lands at
                // 40 + 80 - 10 + 20 = 130.
                top = (rectangle.top + j) - (fontHeight / 2);
                top = (top + getFontHeight()) + 0;
                canvas.setColor(AppUtil2.riseColor);
                if (!verticalSpace) {
                    continue;
                }
            } else if (i == 2) {
                // Adding rectangle.top twice plus avail and halving gives the vertical middle of
                // rectangle.
                top = (((rectangle.top + rectangle.top) + avail) / 2) - (fontHeight / 2);
                top = (top + getFontHeight()) - 2;
                canvas.setColor(app.isMarketCodeJ(stockType2) ? AppUtil2.riseColor : AppUtil2.flatColor);
            } else if (i == 3) {
                top = (rectangle.top + (j * 3)) - (fontHeight / 2);
                top = (top + getFontHeight()) + 0;
                canvas.setColor(app.isMarketCodeJ(stockType2) ? AppUtil2.riseColor : AppUtil2.fallColor);
                if (!verticalSpace) {
                    continue;
                }
            } else if (i == 4) {
                // The bottom label's baseline ends 1 px above rectangle's bottom edge.
                top = (rectangle.top + avail) - fontHeight;
                top = (top + getFontHeight()) - 1;
                canvas.setColor(app.isMarketCodeJ(stockType2) ? AppUtil2.riseColor : AppUtil2.fallColor);
            }
            if (priceLabels[i] != null) {
                // With Align.RIGHT, as drawContent passes, the trailing space for styleId 2900
                // moves each label one space width to the left.
                canvas.drawTextAligned(priceLabels[i] + (AppManager.config.styleId == 2900 ? " " : ""), rectangle.left + offsetX, top + offsetY, align);
            }
        }
    }

    @Override
    public void drawPriceBar(CanvasDrawer canvas, PageContext rect1, PageContext rect2, String[][] data, boolean flag) {
        if (data != null && data.length > 0) {
            float leftWidth = 0.0F;
            float rightWidth = 0.0F;
            // sectionCounts[0] must be non-zero because it divides the height here.
            int oneWidth = rect1.height() / sectionCounts[0];
            // leftWidth and rightWidth end as the widest measured texts among the first
            // sectionCounts[0] entries of data[0] and data[1].
            for (int i = 0; i < sectionCounts[0]; i++) {
                float textWidth = measureText(data[0][i]);
                if (leftWidth < textWidth) {
                    leftWidth = textWidth;
                }
                textWidth = measureText(data[1][i]);
                if (rightWidth < textWidth) {
                    rightWidth = textWidth;
                }
            }
            int startx = (int) (((leftWidth + rightWidth) + 15.0f) + ((float) (app.dpToPx(5) * 2)));
            int x2 = rect1.height() + 1;
            if (flag) {
                x2 = (rect1.right - startx) - 1;
            }
            resetPaint();
            canvas.setColor(gridColor);
            if (touchX + offsetX >= rect1.left) {
                int fSize = getFontHeight();
                canvas.setStrokeWidth(2.0F);
                canvas.drawLine(touchX + offsetX, rect1.top + offsetY, touchX + offsetX, rect1.bottom + offsetY);
                if (!app.isMarketCodeJ(stockType2)) {
                    if (rect2 != null) {
                        canvas.drawLine(touchX + offsetX, rect2.top + offsetY, touchX + offsetX, rect2.bottom + offsetY);
                    }
                    // crossAllPanels extends the vertical line over lowerRect as well.
                    if (AppManager.config.crossAllPanels && lowerRect != null) {
                        canvas.drawLine(touchX + offsetX, lowerRect.top + offsetY, touchX + offsetX, lowerRect.bottom + offsetY);
                    }
                    canvas.setStrokeWidth(0.0F);
                    // A negative touchY leaves out the horizontal line and the price tag, and only
                    // the vertical lines and the time tag are drawn.
                    if (touchY >= 0) {
                        int tagTop = touchY - (fSize / 2);
                        tagTop += 3;
                        // The tag is clamped inside upperRect, while the price follows touchY
                        // linearly. With maxPrice 1200, minPrice 1000, height 200 and touchY 50 px
                        // below the top, it reads 1200 - 200 * 0.25 = 1150.
                        if (touchY < upperRect.top + (fSize / 2)) {
                            tagTop = upperRect.top + 3;
                        } else if (touchY > (upperRect.bottom - (fSize / 2)) - 3) {
                            tagTop = upperRect.bottom - fSize;
                        }
                        // Price at the touched height on the left axis
                        String str = AppUtil2.formatValue((long) (maxPrice - (maxPrice - minPrice) * ((float) (touchY - upperRect.top) / upperRect.height())), precision, minDigits);
                        // The tag box covers x 0 to upperRect.left and is fSize + 3 high from
                        // tagTop - 3, which places it over the left axis labels.
                        canvas.fillRectColor(0, tagTop - 3, upperRect.left, (tagTop + fSize) + 0,
                                AppUtil2.getColor(getContext(), "tzt_gjstyletrend_landscape_showline_nowtimeborder_color"));
                        canvas.setColor(gridColor);
                        canvas.strokeRect(0, tagTop - 3, upperRect.left + 0, (fSize + 3) - 0);
                        canvas.setStrokeWidth(2.0F);
                        canvas.drawLine(upperRect.left, touchY, upperRect.right, touchY);
                        canvas.setStrokeWidth(0.0F);
                        setupTextPaint();
                        canvas.setColor(AppUtil2.highlightTextColor);
                        // The price text is right-aligned 1 px left of the panel edge, so it ends
                        // inside the tag box.
                        canvas.drawTextAligned(str, upperRect.left - 1, (tagTop + fSize) - 3, Align.RIGHT);
                    }
                }
                // Time label below the second panel
                String label = data[1][0];
                if (!AppUtil2.isEmpty(label)) {
                    // Six px of padding gives 3 px on each side, because the text is drawn at x +
                    // 3.
                    int labelWidth = ((int) measureText(label)) + 6;
                    int x = (touchX + offsetX) - (labelWidth / 2);
                    // Keeps the time tag horizontally inside upperRect.
                    if (touchX < upperRect.left + (labelWidth / 2)) {
                        x = upperRect.left + 3;
                    } else if (touchX > (upperRect.right - (labelWidth / 2)) - 3) {
                        x = upperRect.right - labelWidth;
                    }
                    // The tag box starts 3 px below rect2.bottom and is fSize + 6 high. With
                    // rect2.bottom 570 and font 20 it spans 573 to 596, and the baseline is at
                    // 593.
                    int labelTop = rect2.bottom + 0 + 3;
                    int labelBottom = rect2.bottom + 0 + 6 + fSize;
                    canvas.fillRectColor(x, labelTop, x + labelWidth, app.getStrokeWidth() + labelBottom,
                            AppUtil2.getColor(getContext(), "tzt_gjstyletrend_landscape_showline_nowtimeborder_color"));
                    canvas.setColor(gridColor);
                    canvas.strokeRect(x, rect2.bottom + 0 + 3, labelWidth, fSize + 6);
                    setupTextPaint();
                    canvas.setColor(AppUtil2.highlightTextColor);
                    canvas.drawTextAligned(label, x + 3, rect2.bottom + 0 + fSize + 3, Align.LEFT);
                }
            }
            // callback receives the rows on every call outside the isMarketCodeJ case, even when
            // the crosshair itself was not drawn.
            if (!app.isMarketCodeJ(stockType2)) {
                drawCrosshairInfo();
            }
        }
    }

    @Override
    public synchronized void drawContent(CanvasDrawer canvas) {
        int rangeTop = 0;
        int rangeBottom = 0;
        try {
            // Axis labels of the lower indicator panel
            if (pendingUpdate && pendingLoad) {
                priceLabels[5] = "100%";
                priceLabels[6] = "50%";
                priceLabels[7] = "0%";
                rangeBottom = 0;
                rangeTop = 0;
            } else if (scrollPosition == 3) {
                priceLabels[5] = AppUtil2.formatValue(maxVolume, 0, 2);
                priceLabels[6] = AppUtil2.formatValue(maxVolume / 2, 0, 2);
                priceLabels[7] = "0";
                rangeBottom = 0;
                rangeTop = 0;
            } else if (scrollPosition == 5 || scrollPosition == 6 || scrollPosition == 7 || scrollPosition == 8) {
                // Positions 5 to 8 take the top of the range from AppUtil2.scaleFactors[precision]
                // and show it multiplied by 100. For a factor of 1000 the labels come from 100000,
                // 50000 and 0.
                rangeTop = (int) AppUtil2.scaleFactors[precision];
                rangeBottom = 0;
                priceLabels[5] = AppUtil2.formatValue(rangeTop * 100, precision, 2);
                priceLabels[6] = AppUtil2.formatValue(((rangeTop + 0) / 2) * 100, precision, 2);
                priceLabels[7] = AppUtil2.formatValue(0, precision, 2);
                rangeBottom = 0;
            } else {
                // Any other position takes element 0 of resolveRange(priceData) as the top and
                // element 1 as the bottom, both cast to int. The middle label is their integer
                // mean, so 1200 and 1000 give 1100.
                long[] r = resolveRange(priceData);
                rangeTop = (int) r[0];
                rangeBottom = (int) r[1];
                priceLabels[5] = AppUtil2.formatValue(rangeTop, precision, 2);
                priceLabels[6] = AppUtil2.formatValue((rangeTop + rangeBottom) / 2, precision, 2);
                priceLabels[7] = AppUtil2.formatValue(rangeBottom, precision, 2);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        // This branch draws the grid, the labels and, when barCount > 0, a line from
        // timeData.firstLine, a second line for isMarketCodeE, legend rows with an empty title and
        // the crosshair. There is no lower indicator panel.
        if (app.isMarketCodeJ(stockType2)) {
            resetPaint();
            drawGrid(canvas);
            setupTextPaint();
            drawYAxisLabels(canvas, upperRect, Align.RIGHT);
            drawTimeLabels(canvas, middleRect, middleRect.left);
            if (barCount > 0) {
                drawTrendLine(canvas, upperRect, timeData.xPositions, timeData.firstLine, gridColor);
                if (app.isMarketCodeE(stockType2)) {
                    drawTrendLine(canvas, upperRect, timeData.xPositions, timeData.secondLine, -22016);
                }
                drawRightRows(canvas, upperRect, tableData, "");
                if (crossCursorOn) {
                    // The flag holds when the selected bar is in the left half of the visible
                    // bars: selectedBar 12, firstVisible 10 and visibleCount 40 give 2 <= 20.
                    drawPriceBar(canvas, upperRect, middleRect, tableData, selectedBar - firstVisible <= visibleCount / 2);
                }
            }
        } else {
            long length;
            resetPaint();
            drawUpperPanel(canvas, false);
            setupTextPaint();
            // One of two fixed titles is chosen by whether app.klineFuquan is 0. The same text
            // later goes to drawRightRows as its title.
            texts[placeholderIndex] = app.klineFuquan == 0 ? "\u4e0d\u590d\u6743" : "\u590d\u6743";
            drawIndicatorTag(canvas, upperRect, texts[placeholderIndex]);
            // Codes 1604 and 1606 have no main block, lower panel or right labels, and their split
            // times go under upperRect.
            if (!(config.code == 1604 || config.code == 1606)) {
                drawMiddlePanel(canvas, false);
            }
            // With no bars, only the panels from drawUpperPanel and drawMiddlePanel and their axis
            // and time labels are drawn.
            if (barCount <= 0) {
                setupTextPaint();
                drawYAxisLabels(canvas, upperRect, Align.RIGHT);
                if (!(config.code == 1604 || config.code == 1606)) {
                    drawRightAxisLabels(canvas, middleRect, Align.LEFT);
                }
                drawTimeLabels(canvas, middleRect, middleRect.left);
            } else if (priceData != null) {
                // The price span maxPrice - minPrice is handed to the candle and bar drawers as
                // their vertical scale.
                length = maxPrice - minPrice;
                // Code 1607 draws only the firstLine trend. Every other code draws candles, or
                // OHLC bars when chartStyle is 1.
                switch (config.code) {
                    case 1607:
                        drawTrendLine(canvas, upperRect, timeData.xPositions, timeData.firstLine, blueColor);
                        break;
                    default:
                        if (chartStyle == 1) {
                            drawOhlcBars(canvas, upperRect, priceData, timeData.xPositions, length, firstVisible, fieldNames[fieldIndex], upColor, downColor);
                        } else {
                            drawCandles(canvas, upperRect, priceData, timeData.xPositions, length, firstVisible, fieldNames[fieldIndex], upColor, downColor);
                        }
                        // chartStyle 1 adds volumeData.upperLine and lowerLine when each is
                        // present. Otherwise showAverages adds four average lines, drawn third,
                        // second, first and then fourth, so the fourth lies on top.
                        if (chartStyle == 1) {
                            if (!(volumeData == null || volumeData.upperLine == null)) {
                                drawTrendLine(canvas, upperRect, timeData.xPositions, volumeData.upperLine, Color.rgb(0, 255, 0x64));
                            }
                            if (!(volumeData == null || volumeData.lowerLine == null)) {
                                drawTrendLine(canvas, upperRect, timeData.xPositions, volumeData.lowerLine, Color.rgb(255, 25, 0));
                                break;
                            }
                        } else if (showAverages) {
                            drawTrendLine(canvas, upperRect, timeData.xPositions, timeData.thirdLine, yellowColor);
                            drawTrendLine(canvas, upperRect, timeData.xPositions, timeData.secondLine, purpleColor);
                            drawTrendLine(canvas, upperRect, timeData.xPositions, timeData.firstLine, blueColor);
                            drawTrendLine(canvas, upperRect, timeData.xPositions, timeData.fourthLine, downColor);
                        }
                        break;
                }
                if (!(config.code == 1604 || config.code == 1606)) {
                    try {
                        // While pendingUpdate and pendingLoad are both set, the lower panel plots
                        // firstIndicator against a fixed 100 to 0 range, which matches the percent
                        // labels set above.
                        if (pendingUpdate && pendingLoad) {
                            drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.firstIndicator, 100, 0, gridColor);
                        } else {
                            // Otherwise scrollPosition picks the lower panel's series, scaled by
                            // the rangeTop and rangeBottom worked out in the label step.
                            switch (scrollPosition) {
                                // Volume bars are drawn first, so the three volume averages lie
                                // over them.
                                case 3:
                                    drawVolumeBars(canvas, middleRect, timeData.xPositions, timeData.volumes, priceData.opens, priceData.closes, firstVisible, fieldNames[fieldIndex], upColor, downColor);
                                    drawTrendLine(canvas, middleRect, timeData.xPositions, timeData.firstVolumeAverage, blueColor);
                                    drawTrendLine(canvas, middleRect, timeData.xPositions, timeData.secondVolumeAverage, purpleColor);
                                    drawTrendLine(canvas, middleRect, timeData.xPositions, timeData.thirdVolumeAverage, yellowColor);
                                    break;
                                case 4:
                                    drawIndicatorHistogram(canvas, middleRect, timeData.xPositions, priceData.firstIndicator, rangeTop, rangeBottom, AppUtil2.riseColor, downColor);
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.secondIndicator, rangeTop, rangeBottom, yellowColor);
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.thirdIndicator, rangeTop, rangeBottom, purpleColor);
                                    break;
                                case 5:
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.firstIndicator, rangeTop, rangeBottom, yellowColor);
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.secondIndicator, rangeTop, rangeBottom, purpleColor);
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.thirdIndicator, rangeTop, rangeBottom, blueColor);
                                    break;
                                case 6:
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.firstIndicator, rangeTop, rangeBottom, yellowColor);
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.secondIndicator, rangeTop, rangeBottom, purpleColor);
                                    break;
                                case 7:
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.firstIndicator, rangeTop, rangeBottom, yellowColor);
                                    break;
                                case 8:
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.firstIndicator, rangeTop, rangeBottom, yellowColor);
                                    break;
                                case 9:
                                    // Position 9 widens the range to cover maxPrice and minPrice,
                                    // and a rangeBottom of 0 counts as unset and takes minPrice.
                                    if (rangeTop < maxPrice) {
                                        rangeTop = (int) maxPrice;
                                    }
                                    // For example, resolveRange giving 900 and 0 with prices from
                                    // 1000 to 1200 becomes rangeTop 1200 and rangeBottom 1000.
                                    if (rangeBottom > minPrice || rangeBottom == 0) {
                                        rangeBottom = (int) minPrice;
                                    }
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.firstIndicator, rangeTop, rangeBottom, yellowColor);
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.secondIndicator, rangeTop, rangeBottom, purpleColor);
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.thirdIndicator, rangeTop, rangeBottom, greenColor);
                                    drawColoredBars(canvas, middleRect, timeData.xPositions, priceData, priceData.opens, priceData.closes, fieldNames[fieldIndex], firstVisible, rangeTop, rangeBottom, upColor, downColor);
                                    break;
                                case 10:
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.firstIndicator, rangeTop, rangeBottom, yellowColor);
                                    break;
                                case 11:
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.firstIndicator, rangeTop, rangeBottom, upColor);
                                    drawVolumeLine(canvas, middleRect, timeData.xPositions, priceData.secondIndicator, rangeTop, rangeBottom, greenColor);
                                    break;
                                default:
                                    // An unrecognised position resets scrollPosition to 3 and
                                    // calls reloadIndicator, and the lower panel is left undrawn
                                    // in this pass.
                                    scrollPosition = 3;
                                    reloadIndicator();
                                    break;
                            }
                        }
                    } catch (Exception e2) {

                    }
                }
                // Axis labels are drawn after the series so they appear on top of them.
                setupTextPaint();
                drawYAxisLabels(canvas, upperRect, Align.RIGHT);
                if (config.code == 1604 || config.code == 1606) {
                    drawTimeLabels(canvas, upperRect, upperRect.left);
                } else {
                    drawRightAxisLabels(canvas, middleRect, Align.LEFT);
                    drawTimeLabels(canvas, middleRect, middleRect.left);
                }
                drawPriceExtremes(canvas, upperRect);
                // Code 1606 always draws the crosshair and no legend rows. Other codes draw the
                // crosshair only while crossCursorOn is set.
                if (config.code == 1606) {
                    drawPriceBar(canvas, upperRect, middleRect, tableData, selectedBar - firstVisible <= visibleCount / 2);
                } else {
                    drawRightRows(canvas, upperRect, tableData, app.isMarketCodeJ(stockType2) ? "" : texts[placeholderIndex]);
                    if (crossCursorOn) {
                        drawPriceBar(canvas, upperRect, middleRect, tableData, selectedBar - firstVisible <= visibleCount / 2);
                    }
                    drawBackground(canvas, nowTimeRect);
                }
            }
        }
    }
}

package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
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
 * Landscape trend chart. Crosshair details go to the callback rather than onto the canvas, and
 * every callback hook does nothing when callback is null.
 */
public class TrendLandScapeView extends ChartView {
    public TrendLandScapeView(Activity context, View parent, int i, PageContext rectangle, GjscHqTrendLandScapeLayout owner, LandscapeTrendLayout callback, StockEntry stock) {
        super(context, parent, i, rectangle, owner, callback, stock);
        // layoutRegions subtracts rightGap from the chart's right edge, so 0 lets the plots use
        // the full width.
        rightGap = 0;
        // A long press turns on the crosshair info.
        setOnLongClickListener(new TrendLongClickListener(this));
    }

    @Override
    public void drawCrosshairInfo() {
        if (callback != null) {
            callback.showDetail(tableData, itemColors, showInfo);
        }
    }

    @Override
    public void hideCrosshairInfo() {
        if (callback != null) {
            callback.hideDetail();
        }
    }

    @Override
    public void toggleInfoMode() {
        if (callback != null) {
            callback.setDetailMode(showInfo);
            drawCrosshairInfo();
        }
    }

    /**
     * Left empty, so drawContent's call on nowTimeRect paints nothing.
     */
    @Override
    public void drawBackground(CanvasDrawer canvas, PageContext rectangle) {
    }

    /**
     * Draws the tappable title icon above the main chart and the indicator-name icon above the
     * lower panel, and stores their tap areas in indicatorRects[0] and [1].
     */
    @Override
    public void drawIndicatorLabel(CanvasDrawer canvas, PageContext rectangle, String title) {
        // Does nothing until layoutRegions has set chartRect.
        if (chartRect != null) {
            int textWidth;
            applyTextStyle();
            int fontHeight = getFontHeight();
            int x = 3;
            // Baseline centred in the band above chartRect: with fontHeight 20 and chartRect.top
            // 40, top is 40 - 10 = 30.
            int top = chartRect.top - (chartRect.top - fontHeight) / 2;

            // Style ids 1602 and 2103 never draw the title.
            if (title.length() > 0 && AppManager.config.styleId != 1602 && AppManager.config.styleId != 2103) {
                try {
                    if (!AppManager.config.hideIndicatorIcon) {
                        // Loaded and scaled once. Height is 1.5 font heights and width keeps the
                        // aspect ratio, so font 20 and a 60x40 image give 45x30. A zero image
                        // height throws into the plain-text catch.
                        if (this.indicatorImage == null) {
                            this.indicatorImage = new BitmapHolder(AppManager.appContext, AppUtil2.getDrawableId(getContext(), "tzt_indicatebtn"));
                            int imageHeight = this.indicatorImage.getHeight();
                            int imageWidth = this.indicatorImage.getWidth();
                            indicatorHeight = (fontHeight * 3) / 2;
                            indicatorWidth = (indicatorHeight * imageWidth) / imageHeight;
                            this.indicatorImage.resize(indicatorWidth, indicatorHeight);
                        }
                        // The icon sits 3 px from the right edge, and its tap area runs from x to
                        // rectangle.right.
                        x = (rectangle.right - this.indicatorImage.getWidth()) - 3;
                        indicatorRects[0] = new PageContext(x, 0, rectangle.right, this.indicatorImage.getHeight());
                        canvas.drawBitmap(this.indicatorImage, x, ((fontHeight * 2) - indicatorHeight) / 2, 0);
                    }
                    canvas.setColor(AppUtil2.getColorByName(getContext(), "tzt_gjstyletrend_landscape_trendcycleico_fontcolor"));
                    // When the icon is hidden and was never loaded, this throws and the catch
                    // draws the plain-text title instead.
                    x = (rectangle.right - this.indicatorImage.getWidth()) - 3;
                    int width = (int) measureText(title);
                    // Text at least as wide as the icon is centred in the first two-thirds of the
                    // tap area. Narrower text is centred on the icon.
                    if (width >= indicatorWidth) {
                        canvas.drawText(title, x + offsetX + ((indicatorRects[0].getWidth() * 2) / 3 - width) / 2, top + offsetY - 3, Align.LEFT);
                    } else {
                        canvas.drawText(title, x + offsetX + (indicatorWidth / 2), top + offsetY - 3, Align.CENTER);
                    }
                } catch (Exception e) {
                    // Plain text fallback when the indicator icon can't be drawn
                    canvas.setColor(AppUtil2.riseColor);
                    canvas.drawText(title, offsetX + x, top + offsetY, Align.RIGHT);
                }
            }
            // The indicator-name icon appears only on non-time-share charts, and scrollPosition
            // selects the name row.
            if (!settings.isTimeShare(PageView.stockType)) {
                String indicatorName = settings.indicatorNames[scrollPosition][1];
                int x2 = volumeRect.left + 3;
                // Uses the same centring as the title, applied to the gap between chartRect.bottom
                // and volumeRect.top.
                top = volumeRect.top - (volumeRect.top - chartRect.bottom - fontHeight) / 2;
                try {
                    if (!AppManager.config.hideIndicatorIcon) {
                        if (this.indicatorImage == null) {
                            this.indicatorImage = new BitmapHolder(AppManager.appContext, AppUtil2.getDrawableId(getContext(), "tzt_indicatebtn"), indicatorWidth, indicatorHeight);
                        }
                        indicatorRects[1] = new PageContext(x2, chartRect.bottom, this.indicatorImage.getWidth() + x2, volumeRect.top);
                        canvas.drawBitmap(this.indicatorImage, x2, ((fontHeight * 2) - indicatorHeight) / 2 + chartRect.bottom, 0);
                    }
                    canvas.setColor(AppUtil2.getColorByName(getContext(), "tzt_gjstyletrend_landscape_trendcycleico_fontcolor"));

                    // While pendingUpdate and pendingLoad are both set, a fixed label replaces the
                    // indicator name.
                    String label = (pendingUpdate && pendingLoad) ? "\u6307\u6807" : indicatorName;
                    textWidth = (int) measureText(label);
                    if (textWidth >= indicatorWidth) {
                        canvas.drawText(label, x2 + offsetX + ((indicatorRects[1].getWidth() * 2) / 3 - textWidth) / 2, (top + offsetY) - 3 - 2, Align.LEFT);
                    } else {
                        canvas.drawText(label, (x2 + offsetX) + (indicatorWidth / 2), top + offsetY - 3, Align.CENTER);
                    }
                } catch (Exception e2) {

                }
            }
        }
    }

    /**
     * Splits the height into a label band, the main chart, a second label band and the lower
     * panel. With font height 20 and chart height 600, aux is 40 and eastBlockHeight is (600 -
     * 120) / 3 * 2 = 320. That gives chartRect 40..360 and volumeRect 400..570. Width is the chart
     * width minus 1, or two-thirds of it minus 1 while a detail panel of positive width is shown.
     */
    @Override
    public void layoutRegions() {
        int startY = getLeftWidth();
        applyTextStyle();
        int aux = getFontHeight() * 2;
        int eastBlockHeight = ((getChartHeight() - (aux * 3)) / 3) * 2;
        int yPriceAxisW = (detailPanelWidth <= 0 || !detailPanelVisible) ? getChartWidth() - 1 : ((getChartWidth() * 2) / 3) - 1;
        int endY = yPriceAxisW - rightGap;
        chartRect = null;
        chartRect = new PageContext(startY, aux, endY, aux + eastBlockHeight);
        nowTimeRect = new PageContext();
        nowTimeRect.left = settings.scaleSize(5) + endY;
        nowTimeRect.top = aux;
        nowTimeRect.right = (nowTimeRect.left + rightGap) - settings.scaleSize(5);
        int startY1 = aux + (aux + eastBlockHeight);
        volumeRect = null;
        volumeRect = new PageContext(startY, startY1, endY, (startY1 + (getFontHeight() / 2)) + (eastBlockHeight / 2));
        nowTimeRect.bottom = volumeRect.bottom;
        // indicatorRect is the same object as volumeRect, not a copy.
        indicatorRect = volumeRect;
    }

    @Override
    public void drawPriceRows(CanvasDrawer canvas, PageContext rectangle, String[][] panelData, String title) {
        if (panelData != null && panelData.length > 0) {
            int aux = getFontHeight();
            int startX = chartRect.left;
            int y = chartRect.top - (chartRect.top - aux) / 2;
            for (int i = columnCounts[0]; i < columnCounts[0] + columnCounts[1]; i++) {
                // Time-share charts keep entries with an empty name, while other charts skip them.
                if (panelData[0][i] != null && (settings.isTimeShare(stockType2) || !panelData[0][i].equals(""))) {
                    String value = panelData[0][i];
                    if (panelData[1][i] != null && !panelData[1][i].equals("")) {
                        value = value + ":" + panelData[1][i];
                    }
                    canvas.setColor(itemColors[i]);
                    canvas.drawText(value, offsetX + startX, offsetY + y, Align.LEFT);
                    startX = (int) (((float) startX) + (measureText(value) + 3.0f));
                }
            }
            if (!settings.isTimeShare(stockType2)) {
                startX = (chartRect.left + indicatorWidth) + 3;
                y = volumeRect.top - (volumeRect.top - chartRect.bottom - aux) / 2;
                for (int i = columnCounts[0] + columnCounts[1]; i < (columnCounts[0] + columnCounts[1]) + columnCounts[2]; i++) {
                    // This loop needs non-null names in panelData[0]; a null name throws out of
                    // the method.
                    if (!panelData[0][i].equals("")) {
                        String value = panelData[0][i];
                        // With a non-empty title, the first indicator entry starts one font height
                        // in when the icon is hidden, otherwise just past the icon.
                        if (title.length() > 0 && i == columnCounts[0] + columnCounts[1]) {
                            try {
                                if (AppManager.config.hideIndicatorIcon) {
                                    startX = chartRect.left + getFontHeight();
                                } else {
                                    startX = (chartRect.left + indicatorWidth) + 3;
                                }
                            } catch (Exception e) {
                            }
                        }
                        if (panelData[1][i] != null && !panelData[1][i].equals("")) {
                            value = value + ":" + panelData[1][i];
                        }
                        canvas.setColor(itemColors[i]);
                        canvas.drawText(value, offsetX + startX, offsetY + y, Align.LEFT);
                        startX = (int) (((float) startX) + (measureText(value) + 3.0f));
                    }
                }
            }
        }
    }

    @Override
    public void drawTimeAxis(CanvasDrawer canvas, PageContext rectangle, Align align) {
        int fontHeight = getFontHeight();
        int avail = rectangle.getHeight();
        int j = avail / 4;
        // Room means more than eight font heights, for example above 160 px at font height 20.
        boolean verticalSpace = fontHeight * 2 * 4 < avail;
        int top = 0;
        // Five labels from top to bottom; the second and fourth only when there is room
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                top = rectangle.top + fontHeight - 1;
                canvas.setColor(AppUtil2.riseColor);
            } else if (i == 1) {
                top = (rectangle.top + j) - (fontHeight / 2);
                top = (top + getFontHeight()) + 0;
                canvas.setColor(AppUtil2.riseColor);
                if (!verticalSpace) {
                    continue;
                }
            } else if (i == 2) {
                top = (((rectangle.top + rectangle.top) + avail) / 2) - (fontHeight / 2);
                top = (top + getFontHeight()) - 2;
                // Time-share charts use riseColor for every label. Other charts use riseColor for
                // the top two, flatColor for the middle and fallColor for the lower two.
                canvas.setColor(settings.isTimeShare(stockType2) ? AppUtil2.riseColor : AppUtil2.flatColor);
            } else if (i == 3) {
                top = (rectangle.top + (j * 3)) - (fontHeight / 2);
                top = (top + getFontHeight()) + 0;
                canvas.setColor(settings.isTimeShare(stockType2) ? AppUtil2.riseColor : AppUtil2.fallColor);
                if (!verticalSpace) {
                    continue;
                }
            } else if (i == 4) {
                top = (rectangle.top + avail) - fontHeight;
                top = (top + getFontHeight()) - 1;
                canvas.setColor(settings.isTimeShare(stockType2) ? AppUtil2.riseColor : AppUtil2.fallColor);
            }
            if (leftLabels[i] != null) {
                // Style 2900 appends a trailing space.
                canvas.drawText(leftLabels[i] + (AppManager.config.styleId == 2900 ? " " : ""), rectangle.left + offsetX, top + offsetY, align);
            }
        }
    }

    @Override
    public void drawPriceMarker(CanvasDrawer canvas, PageContext rect1, PageContext rect2, String[][] data, boolean flag) {
        if (data != null && data.length > 0) {
            float f1 = 0.0F;
            float f2 = 0.0F;
            // columnCounts[0] must be non-zero because it divides the height here.
            int oneWidth = rect1.getHeight() / columnCounts[0];
            for (int i = 0; i < columnCounts[0]; i++) {
                float str = measureText(data[0][i]);
                if (f1 < str) {
                    f1 = str;
                }
                str = measureText(data[1][i]);
                if (f2 < str) {
                    f2 = str;
                }
            }
            int startx = (int) (((f1 + f2) + 15.0f) + ((float) (settings.scaleSize(5) * 2)));
            int x2 = rect1.getHeight() + 1;
            if (flag) {
                x2 = (rect1.right - startx) - 1;
            }
            applyLineStyle();
            canvas.setColor(gridColor);
            // Nothing is drawn while the touch lies left of rect1.
            if (touchX + offsetX >= rect1.left) {
                int fSize = getFontHeight();
                canvas.setStrokeWidth(2.0F);
                canvas.drawLine(touchX + offsetX, rect1.top + offsetY, touchX + offsetX, rect1.bottom + offsetY);
                if (!settings.isTimeShare(stockType2)) {
                    if (rect2 != null) {
                        canvas.drawLine(touchX + offsetX, rect2.top + offsetY, touchX + offsetX, rect2.bottom + offsetY);
                    }
                    // crossAllPanels extends the vertical line over indicatorRect as well.
                    if (AppManager.config.crossAllPanels && indicatorRect != null) {
                        canvas.drawLine(touchX + offsetX, indicatorRect.top + offsetY, touchX + offsetX, indicatorRect.bottom + offsetY);
                    }
                    canvas.setStrokeWidth(0.0F);
                    if (touchY >= 0) {
                        int i3 = touchY - (fSize / 2);
                        i3 += 3;
                        // The tag is clamped inside chartRect, while the price follows touchY
                        // linearly. With axisMax 1200, axisMin 1000, height 200 and touchY 50 px
                        // below the top, it reads 1200 - 200 * 0.25 = 1150.
                        if (touchY < chartRect.top + (fSize / 2)) {
                            i3 = chartRect.top + 3;
                        } else if (touchY > (chartRect.bottom - (fSize / 2)) - 3) {
                            i3 = chartRect.bottom - fSize;
                        }
                        // Price at the touched height on the left axis
                        String str = AppUtil2.formatPrice((long) (axisMax - (axisMax - axisMin) * ((float) (touchY - chartRect.top) / chartRect.getHeight())), precision, decimalPlaces);
                        canvas.fillRect(0, i3 - 3, chartRect.left, (i3 + fSize) + 0,
                                AppUtil2.getColorByName(getContext(), "tzt_gjstyletrend_landscape_showline_nowtimeborder_color"));
                        canvas.setColor(gridColor);
                        canvas.strokeRect(0, i3 - 3, chartRect.left + 0, (fSize + 3) - 0);
                        canvas.setStrokeWidth(2.0F);
                        canvas.drawLine(chartRect.left, touchY, chartRect.right, touchY);
                        canvas.setStrokeWidth(0.0F);
                        applyTextStyle();
                        canvas.setColor(AppUtil2.highlightTextColor);
                        canvas.drawText(str, chartRect.left - 1, (i3 + fSize) - 3, Align.RIGHT);
                    }
                }
                // Time label below the second panel
                String label = data[1][0];
                // An empty time text draws no tag; when text is present, rect2 must be non-null.
                if (!AppUtil2.isEmpty(label)) {
                    int labelWidth = ((int) measureText(label)) + 6;
                    int x = (touchX + offsetX) - (labelWidth / 2);
                    // Keeps the time tag horizontally inside chartRect.
                    if (touchX < chartRect.left + (labelWidth / 2)) {
                        x = chartRect.left + 3;
                    } else if (touchX > (chartRect.right - (labelWidth / 2)) - 3) {
                        x = chartRect.right - labelWidth;
                    }
                    int labelTop = rect2.bottom + 0 + 3;
                    int labelBottom = rect2.bottom + 0 + 6 + fSize;
                    canvas.fillRect(x, labelTop, x + labelWidth, settings.getLabelPadding() + labelBottom,
                            AppUtil2.getColorByName(getContext(), "tzt_gjstyletrend_landscape_showline_nowtimeborder_color"));
                    canvas.setColor(gridColor);
                    canvas.strokeRect(x, rect2.bottom + 0 + 3, labelWidth, fSize + 6);
                    applyTextStyle();
                    canvas.setColor(AppUtil2.highlightTextColor);
                    canvas.drawText(label, x + 3, rect2.bottom + 0 + fSize + 3, Align.LEFT);
                }
            }
            // Non-time-share charts refresh the callback on every call, even when no line was
            // drawn.
            if (!settings.isTimeShare(stockType2)) {
                drawCrosshairInfo();
            }
        }
    }

    @Override
    public synchronized void drawContent(CanvasDrawer canvas) {
        int i = 0;
        int x = 0;
        try {
            // Axis labels of the lower indicator panel
            if (pendingUpdate && pendingLoad) {
                // These percent labels match the fixed 100..0 range used for the pending indicator
                // line below.
                leftLabels[5] = "100%";
                leftLabels[6] = "50%";
                leftLabels[7] = "0%";
                x = 0;
                i = 0;
            } else if (scrollPosition == 3) {
                leftLabels[5] = AppUtil2.formatNumber(lastTapStamp, 0, 2);
                leftLabels[6] = AppUtil2.formatNumber(lastTapStamp / 2, 0, 2);
                leftLabels[7] = "0";
                x = 0;
                i = 0;
            } else if (scrollPosition == 5 || scrollPosition == 6 || scrollPosition == 7 || scrollPosition == 8) {
                // Positions 5 to 8 use a fixed range topped by scaleFactors[precision]; the
                // halving is integer division.
                i = (int) AppUtil2.scaleFactors[precision];
                x = 0;
                leftLabels[5] = AppUtil2.formatScaled(i * 100, precision, 2);
                leftLabels[6] = AppUtil2.formatScaled(((i + 0) / 2) * 100, precision, 2);
                leftLabels[7] = AppUtil2.formatScaled(0, precision, 2);
                x = 0;
            } else {
                // resolveRange gives the top in r[0] and the bottom in r[1]. For example, {500,
                // 100} yields labels for 500, 300 and 100, formatted with precision.
                long[] r = resolveRange(priceData);
                i = (int) r[0];
                x = (int) r[1];
                leftLabels[5] = AppUtil2.formatScaled(i, precision, 2);
                leftLabels[6] = AppUtil2.formatScaled((i + x) / 2, precision, 2);
                leftLabels[7] = AppUtil2.formatScaled(x, precision, 2);
            }
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        // Time-share charts draw only the grid, axis, split times and trend lines. The branch
        // below draws bars and the lower indicator panel.
        if (settings.isTimeShare(stockType2)) {
            applyLineStyle();
            drawGrid(canvas);
            applyTextStyle();
            drawTimeAxis(canvas, chartRect, Align.RIGHT);
            drawSplitTimes(canvas, volumeRect, volumeRect.left);
            if (dataCount > 0) {
                drawTrendLine(canvas, chartRect, timeData.xPositions, timeData.firstLine, gridColor);
                if (settings.showsAverageLine(stockType2)) {
                    drawTrendLine(canvas, chartRect, timeData.xPositions, timeData.secondLine, -22016);
                }
                drawPriceRows(canvas, chartRect, tableData, "");
                if (showInfo) {
                    drawPriceMarker(canvas, chartRect, volumeRect, tableData, selectedIndex - scale <= visibleCount / 2);
                }
            }
        } else {
            long length;
            applyLineStyle();
            drawVolumeBlock(canvas, false);
            applyTextStyle();
            texts[placeholderIndex] = settings.adjustMode == 0 ? "\u4e0d\u590d\u6743" : "\u590d\u6743";
            drawIndicatorLabel(canvas, chartRect, texts[placeholderIndex]);
            // Codes 1604 and 1606 have no main block, lower panel or right labels, and their split
            // times go under chartRect.
            if (!(owner.code == 1604 || owner.code == 1606)) {
                drawMainBlock(canvas, false);
            }
            // With no data, only axes and split times are drawn. With data but a null priceData,
            // nothing beyond the label and volume block appears.
            if (dataCount <= 0) {
                applyTextStyle();
                drawTimeAxis(canvas, chartRect, Align.RIGHT);
                if (!(owner.code == 1604 || owner.code == 1606)) {
                    drawRightLabels(canvas, volumeRect, Align.LEFT);
                }
                drawSplitTimes(canvas, volumeRect, volumeRect.left);
            } else if (priceData != null) {
                length = maxValue - minValue;
                switch (owner.code) {
                    // Code 1607 draws a single line instead of bars.
                    case 1607:
                        drawTrendLine(canvas, chartRect, timeData.xPositions, timeData.firstLine, blueColor);
                        break;
                    default:
                        if (settings.chartStyle == 1) {
                            drawOhlcBars(canvas, chartRect, priceData, timeData.xPositions, length, scale, fieldNames[fieldIndex], upColor, downColor);
                        } else {
                            drawCandles(canvas, chartRect, priceData, timeData.xPositions, length, scale, fieldNames[fieldIndex], upColor, downColor);
                        }
                        if (settings.chartStyle == 1) {
                            if (!(volumeData == null || volumeData.upperLine == null)) {
                                drawTrendLine(canvas, chartRect, timeData.xPositions, volumeData.upperLine, rgb(0, 255, 0x64));
                            }
                            if (!(volumeData == null || volumeData.lowerLine == null)) {
                                drawTrendLine(canvas, chartRect, timeData.xPositions, volumeData.lowerLine, rgb(255, 25, 0));
                                break;
                            }
                        } else if (settings.averageLineMode == 1) {
                            drawTrendLine(canvas, chartRect, timeData.xPositions, timeData.thirdLine, currentVolumeColor);
                            drawTrendLine(canvas, chartRect, timeData.xPositions, timeData.secondLine, purpleColor);
                            drawTrendLine(canvas, chartRect, timeData.xPositions, timeData.firstLine, blueColor);
                            drawTrendLine(canvas, chartRect, timeData.xPositions, timeData.fourthLine, downColor);
                        }
                        break;
                }
                if (!(owner.code == 1604 || owner.code == 1606)) {
                    // Any failure in the lower panel is swallowed, so axes, legends and the
                    // crosshair below still draw.
                    try {
                        if (pendingUpdate && pendingLoad) {
                            drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.firstIndicator, 100, 0, gridColor);
                        } else {
                            switch (scrollPosition) {
                                case 3:
                                    drawVolumeBars(canvas, volumeRect, timeData.xPositions, timeData.volumes, priceData.opens, priceData.closes, scale, fieldNames[fieldIndex], upColor, downColor);
                                    drawTrendLine(canvas, volumeRect, timeData.xPositions, timeData.firstVolumeAverage, blueColor);
                                    drawTrendLine(canvas, volumeRect, timeData.xPositions, timeData.secondVolumeAverage, purpleColor);
                                    drawTrendLine(canvas, volumeRect, timeData.xPositions, timeData.thirdVolumeAverage, currentVolumeColor);
                                    break;
                                case 4:
                                    drawIndicatorHistogram(canvas, volumeRect, timeData.xPositions, priceData.firstIndicator, i, x, AppUtil2.riseColor, downColor);
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.secondIndicator, i, x, currentVolumeColor);
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.thirdIndicator, i, x, purpleColor);
                                    break;
                                case 5:
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.firstIndicator, i, x, currentVolumeColor);
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.secondIndicator, i, x, purpleColor);
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.thirdIndicator, i, x, blueColor);
                                    break;
                                case 6:
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.firstIndicator, i, x, currentVolumeColor);
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.secondIndicator, i, x, purpleColor);
                                    break;
                                case 7:
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.firstIndicator, i, x, currentVolumeColor);
                                    break;
                                case 8:
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.firstIndicator, i, x, currentVolumeColor);
                                    break;
                                case 9:
                                    // Position 9 widens the range to cover maxValue and minValue,
                                    // and an x of 0 counts as unset and takes minValue.
                                    if (((long) i) < maxValue) {
                                        i = (int) maxValue;
                                    }
                                    if (((long) x) > minValue || x == 0) {
                                        x = (int) minValue;
                                    }
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.firstIndicator, i, x, currentVolumeColor);
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.secondIndicator, i, x, purpleColor);
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.thirdIndicator, i, x, greenColor);
                                    drawColoredBars(canvas, volumeRect, timeData.xPositions, priceData, priceData.opens, priceData.closes, fieldNames[fieldIndex], scale, i, x, upColor, downColor);
                                    break;
                                case 10:
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.firstIndicator, i, x, currentVolumeColor);
                                    break;
                                case 11:
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.firstIndicator, i, x, upColor);
                                    drawVolumeLine(canvas, volumeRect, timeData.xPositions, priceData.secondIndicator, i, x, greenColor);
                                    break;
                                // An unknown position resets to 3 and reloads, so this frame draws
                                // no indicator.
                                default:
                                    scrollPosition = 3;
                                    reloadIndicator();
                                    break;
                            }
                        }
                    } catch (Exception e2) {

                    }
                }
                applyTextStyle();
                drawTimeAxis(canvas, chartRect, Align.RIGHT);
                if (owner.code == 1604 || owner.code == 1606) {
                    drawSplitTimes(canvas, chartRect, chartRect.left);
                } else {
                    drawRightLabels(canvas, volumeRect, Align.LEFT);
                    drawSplitTimes(canvas, volumeRect, volumeRect.left);
                }
                drawPriceExtremes(canvas, chartRect);
                // Code 1606 always draws the crosshair and no legend rows. Other codes draw the
                // crosshair only while showInfo is set.
                if (owner.code == 1606) {
                    drawPriceMarker(canvas, chartRect, volumeRect, tableData, selectedIndex - scale <= visibleCount / 2);
                } else {
                    drawPriceRows(canvas, chartRect, tableData, settings.isTimeShare(stockType2) ? "" : texts[placeholderIndex]);
                    if (showInfo) {
                        drawPriceMarker(canvas, chartRect, volumeRect, tableData, selectedIndex - scale <= visibleCount / 2);
                    }
                    drawBackground(canvas, nowTimeRect);
                }
            }
        }
    }
}

/*
 * Lays out and draws a landscape trend chart, in most page types as two stacked areas, volumeRect
 * above and priceRect below, with indicatorRect used by split layouts. layoutSubViews sizes these
 * areas from config.pageType and AppManager.brokerConfig.splitLayout. drawContent then draws
 * blocks, lines, bars, axis labels and split times into them, and some pageType values leave parts
 * out. A long press sets isDataReady, repaints and shows the dataHandler's realtime panel, whose
 * texts refreshCrosshair fills from tableData and columnColors. drawCrosshairLabels draws the
 * cross lines with a price tag and a time tag at crossX and crossY.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.CanvasDrawer;

public class LandscapeVolumeTrendView extends LandscapeTrendView {
    /**
     * Field initialisers run after the superclass constructor returns, so labelColor reads 0
     * during that constructor; drawAxisLabels colours every axis label with it.
     */
    public int labelColor = AppUtil2.getColor(this.getContext(), "tzt_zssctrend_leftvolume_lablecolor");

    public LandscapeVolumeTrendView(Activity activity, View view, int viewType, PageContext rect, GjscHqTrendLandScapeLayout host, LandscapeTrendLayout topLayout, StockEntry entry) {
        super(activity, view, viewType, rect, host, topLayout, entry);
        this.setOnLongClickListener(new VolumeLongClickListener(this));
    }

    @Override
    public void refreshCrosshair() {
        // All three crosshair hooks do nothing while dataHandler is null.
        if (this.dataHandler != null) {
            this.dataHandler.updateRealtimeTexts(this.tableData, this.columnColors, this.isDataReady);
        }
    }

    @Override
    public void clearCrosshair() {
        if (this.dataHandler != null) {
            this.dataHandler.hideRealtimePanel();
        }
    }

    @Override
    public void onLongPressChanged() {
        if (this.dataHandler != null) {
            // The panel is shown first, and then refreshCrosshair fills its texts using the same
            // isDataReady flag.
            this.dataHandler.showRealtimePanel(this.isDataReady);
            this.refreshCrosshair();
        }
    }

    public boolean isTrendDisabled() {
        // True when either isMarketCodeM or isMarketCodeI accepts stockType3.
        return app.isMarketCodeM(this.stockType3) || app.isMarketCodeI(this.stockType3);
    }

    @Override
    public void layoutSubViews() {
        // The default stacked layout reserves three label rows; pageType 1003 reserves two.
        int labelRows = 3;
        int leftWidth = this.getLeftWidth();
        // Take 300 pixels available and a 15-pixel font: labelHeight is 30 and the single shared
        // area spans 30 to 270, because adding and then subtracting labelHeight leaves the bottom
        // at chartHeight.
        if (this.config.pageType == 1255) {
            this.setupTextPaint();
            int labelHeight = this.getFontHeight() * 2;
            int chartHeight = this.getAvailableHeight() - labelHeight;
            int right = this.getAvailableWidth() - 1;
            this.indicatorRect = null;
            this.indicatorRect = new PageContext(leftWidth, labelHeight, right, chartHeight + labelHeight - labelHeight);
            // All three rects are the same object here, so drawing aimed at any of them lands in
            // this one area.
            this.volumeRect = this.indicatorRect;
            this.priceRect = this.indicatorRect;
        } else if (this.config.pageType == 1606) {
            this.setupTextPaint();
            int labelHeight = this.getFontHeight() * 2;
            // Dividing by 3 and multiplying back rounds the height down to a multiple of 3: 301
            // available and labelHeight 30 give 268 / 3 * 3 = 267, so the area spans 3 to 270.
            int chartHeight = (this.getAvailableHeight() - labelHeight - 3) / 3 * 3;
            this.volumeRect = null;
            this.volumeRect = new PageContext(leftWidth, 3, this.getAvailableWidth() - 1, chartHeight + 3);
            // priceRect shares volumeRect, and indicatorRect keeps whatever it held before.
            this.priceRect = this.volumeRect;
        } else if (this.config.pageType != 1604 && this.config.pageType != 1605) {
            if (AppManager.brokerConfig.splitLayout) {
                this.setupTextPaint();
                int labelHeight = this.getFontHeight() * 2;
                int top = app.dpToPx(5);
                // The available height less two label rows is split into thirds, two for the upper
                // area and one for the lower, with a label row between them. With 300 available,
                // labelHeight 30 and 5 dp equal to 10 pixels, unitHeight is 80, volumeRect spans
                // 10 to 170 and priceRect 200 to 280.
                int unitHeight = (this.getAvailableHeight() - labelHeight * 2) / 3;
                int right;
                // While a touch is active at a positive Y, both areas narrow to two thirds of the
                // available width.
                if (this.lastTouchY > 0 && this.isTouchActive) {
                    right = this.getAvailableWidth() * 2 / 3 - 1;
                } else {
                    right = this.getAvailableWidth() - 1;
                }

                int volumeHeight = unitHeight * 2;
                this.volumeRect = null;
                this.volumeRect = new PageContext(leftWidth, top, right, top + volumeHeight);
                int priceTop = labelHeight + volumeHeight + top;
                this.priceRect = null;
                this.priceRect = new PageContext(leftWidth, priceTop, right, unitHeight + priceTop);
                // indicatorRect points to priceRect, which the split-layout paths in drawContent
                // and drawCrosshairLabels draw into.
                this.indicatorRect = this.priceRect;
            } else {
                this.setupTextPaint();
                int labelHeight = this.getFontHeight() * 2;
                // Take 300 available and labelHeight 30 without pageType 1003: unitHeight is (300
                // - 90) / 3 = 70, volumeRect spans 30 to 170 and priceRect 200 to 270. With 1003
                // the top label row is dropped, giving unitHeight 80, volumeRect 0 to 160 and
                // priceRect 190 to 270.
                int unitHeight = (this.getAvailableHeight() - (this.config.pageType == 1003 ? 2 : labelRows) * labelHeight) / 3;
                int top;
                if (this.config.pageType == 1003) {
                    top = 0;
                } else {
                    top = labelHeight;
                }

                int right;
                if (this.lastTouchY > 0 && this.isTouchActive) {
                    right = this.getAvailableWidth() * 2 / 3 - 1;
                } else {
                    right = this.getAvailableWidth() - 1;
                }

                int volumeHeight = unitHeight * 2;
                this.volumeRect = null;
                this.volumeRect = new PageContext(leftWidth, top, right, top + volumeHeight);
                int priceTop = top + (labelHeight + volumeHeight);
                this.priceRect = null;
                this.priceRect = new PageContext(leftWidth, priceTop, right, unitHeight + priceTop);
                this.indicatorRect = this.priceRect;
            }
        } else {
            this.setupTextPaint();
            int labelHeight = this.getFontHeight() * 2;
            // pageTypes 1604 and 1605 get one tall area shared by priceRect: 300 available and
            // labelHeight 30 give unitHeight 79, so it spans 33 to 270.
            int unitHeight = (this.getAvailableHeight() - labelHeight * 2 - 3) / 3;
            int top = labelHeight + 3;
            this.volumeRect = null;
            this.volumeRect = new PageContext(leftWidth, top, this.getAvailableWidth() - 1, unitHeight * 3 + top);
            this.priceRect = this.volumeRect;
        }

    }

    @Override
    public synchronized void drawContent(CanvasDrawer drawer) {
        // The volume block is drawn in every case, and the main block for every pageType except
        // 1605.
        this.resetPaint();
        this.drawVolumeBlock(drawer, true);
        if (this.config.pageType != 1605) {
            this.drawMainBlock(drawer, true);
        }

        // With pad2 at zero or below only labels are drawn, left-aligned, and pageTypes 1605 and
        // 1627 leave out the axis labels.
        if (this.pad2 <= 0) {
            this.setupTextPaint();
            this.drawLeftLabels(drawer, this.volumeRect, Paint.Align.LEFT);
            if (this.config.pageType != 1605 && this.config.pageType != 1627) {
                this.drawAxisLabels(drawer, this.priceRect, Paint.Align.LEFT);
            }
        } else if (this.trendData != null) {
            if (this.config.pageType != 1627) {
                int lineColor = AppUtil2.getColor(this.getContext(), "tzt_zssctrend_line_bgcolor");
                int fromColor = AppUtil2.getColor(this.getContext(), "tzt_zssctrend_from_bgcolor");
                int toColor = AppUtil2.getColor(this.getContext(), "tzt_zssctrend_to_bgcolor");
                this.drawGradientLine(drawer, this.volumeRect, this.trendData.prices, this.trendData.times, this.pointCount, lineColor, fromColor, toColor);
                // The block is drawn a second time after the gradient line, so it ends up on top
                // of it.
                this.drawVolumeBlock(drawer, true);
            } else {
                // pageType 1627 draws the prices as a plain FLAT_COLOR line instead of a gradient.
                this.drawColoredLine(drawer, this.volumeRect, this.trendData.prices, this.trendData.times, this.pointCount, AppUtil2.FLAT_COLOR);
            }

            // The avgPrices line is drawn over the upper area only when isVolumeVisible allows it.
            if (this.isVolumeVisible()) {
                this.drawColoredLine(drawer, this.volumeRect, this.trendData.avgPrices, this.trendData.times, this.pointCount, this.volumeColor);
            }

            // For stockIndex 0, the lower area gets the gradient from prices and volumes and the
            // volumeAverages bars scaled by highValue - lowValue. pageType 1605 skips both and
            // puts its split times under the upper area instead.
            if (this.stockIndex == 0) {
                if (this.config.pageType != 1605) {
                    this.drawGradientLine(drawer, this.priceRect, this.trendData.prices, this.trendData.volumes, this.trendData.times, this.barColor, this.upColor, this.downColor);
                    this.diffValue = this.highValue - this.lowValue;
                    this.drawColoredBars(drawer, this.priceRect, this.trendData.volumeAverages, this.trendData.times, this.diffValue, this.purpleColor);
                }

                this.setupTextPaint();
                this.drawLeftLabels(drawer, this.volumeRect, Paint.Align.RIGHT);
                if (this.config.pageType != 1605) {
                    this.drawAxisLabels(drawer, this.priceRect, Paint.Align.LEFT);
                    this.drawSplitTimes(drawer, this.priceRect, this.priceRect.left);
                } else {
                    this.drawSplitTimes(drawer, this.volumeRect, this.volumeRect.left);
                }
            } else {
                // For any other stockIndex no lower-area series are drawn; split layouts put
                // bottom labels on indicatorRect, and other layouts put axis labels on priceRect.
                this.setupTextPaint();
                this.drawLeftLabels(drawer, this.volumeRect, Paint.Align.RIGHT);
                if (AppManager.brokerConfig.splitLayout) {
                    this.drawBottomLabels(drawer, this.indicatorRect, Paint.Align.LEFT);
                    this.drawSplitTimes(drawer, this.indicatorRect, this.indicatorRect.left);
                } else {
                    this.drawAxisLabels(drawer, this.priceRect, Paint.Align.LEFT);
                    this.drawSplitTimes(drawer, this.priceRect, this.priceRect.left);
                }
            }
        }

    }

    @Override
    public void drawVolumeLabels(CanvasDrawer drawer, PageContext rect, String[][] labels, String title) {
        // Nothing is drawn for null or empty labels; labels[0] holds entry names, labels[1] their
        // values, and both must reach index counts[0] + counts[1] + counts[2] - 1.
        if (labels != null && labels.length > 0) {
            int fontHeight = this.getFontHeight();
            // titleY centres one font height in the space above volumeRect: a top of 30 and a
            // 15-pixel font give 30 - 7 = 23.
            int titleY = this.volumeRect.top - (this.volumeRect.top - fontHeight) / 2;
            // The title is only drawn when measuring the indicator button fails.
            try {
                if (!AppManager.brokerConfig.fixedFontMetrics) {
                    int textX = 3 + (this.indicateButton.getHeight() + 3);
                } else {
                    int left = this.volumeRect.left;
                    int textX = this.getFontHeight() + left;
                }
            } catch (Exception e) {
                drawer.setColor(AppUtil2.UP_COLOR);
                drawer.drawTextAligned(title, this.offsetX + 3, titleY + this.offsetY, Paint.Align.LEFT);
                int textX = (int) (3 + (this.measureText(title) + 3.0F));
            }

            int[] counts = this.columnCounts;
            // Markets accepted by isMarketCodeJ get neither the caption box nor the entries.
            if (!app.isMarketCodeJ(this.stockType3)) {
                // The box runs from priceRect.left to past the measured caption and its trailing
                // full-width space, and from 5 dp below volumeRect to 3 dp above priceRect.
                int boxRight = this.priceRect.left + 3 + (int) this.painter.measureTextLengthAtSize("分时量　", app.getSmallTextSize());
                drawer.setColor(AppUtil2.getColor(this.getContext(), "tzt_gjstyletrend_landscape_trendcycleico_bgcolor"));
                int boxLeft = this.priceRect.left;
                int volumeBottom = this.volumeRect.bottom;
                drawer.drawThickRect(boxLeft, app.dpToPx(5) + volumeBottom, boxRight, this.priceRect.top - app.dpToPx(3), 255);
                // textY centres one font height between volumeRect.bottom and priceRect.top, the
                // same way titleY does above volumeRect.
                int textY = this.priceRect.top - (this.priceRect.top - this.volumeRect.bottom - fontHeight) / 2;
                drawer.setColor(AppUtil2.WHITE_COLOR);
                drawer.drawTextAligned("分时量", this.priceRect.left + app.dpToPx(5), this.offsetY + textY, Paint.Align.LEFT);
                drawer.setColor(AppUtil2.FLAT_COLOR);
                int textX = boxRight + app.dpToPx(3);

                // Only the third column group is written: with columnCounts {3, 2, 4} the loop
                // covers indices 5 to 8, skipping entries whose name is empty.
                for (int index = counts[0] + counts[1]; index < counts[0] + counts[1] + counts[2]; index++) {
                    if (!labels[0][index].equals("")) {
                        String text = labels[0][index];
                        // Before the first entry, when a title exists, X moves past the indicator
                        // button. Under fixedFontMetrics it restarts one font height right of
                        // volumeRect.left. An exception leaves X unchanged.
                        if (title.length() > 0 && index == counts[0] + counts[1]) {
                            try {
                                if (!AppManager.brokerConfig.fixedFontMetrics) {
                                    textX += this.indicateButton.getHeight() + 3;
                                } else {
                                    int left = this.volumeRect.left;
                                    textX = this.getFontHeight() + left;
                                }
                            } catch (Exception e) {
                            }
                        }

                        // A non-empty value is joined to its name with a colon, so name MA5 and
                        // value 12.3 are drawn as "MA5:12.3".
                        if (labels[1][index] != null && !labels[1][index].equals("")) {
                            text = new StringBuilder(String.valueOf(text)).append(":").append(labels[1][index]).toString();
                        }

                        drawer.setColor(this.columnColors[index]);
                        drawer.drawTextAligned(text, this.offsetX + textX, this.offsetY + textY, Paint.Align.LEFT);
                        // Each entry moves X on by its measured width plus 3 pixels.
                        textX = (int) (textX + (this.measureText(text) + 3.0F));
                    }
                }
            }
        }
    }

    @Override
    public void drawCrosshairLabels(CanvasDrawer drawer, PageContext rect, PageContext lowerRect, String[][] labels, boolean fitLabel) {
        // Nothing is drawn for null or empty labels; labels[1][0] supplies the time text and
        // labels[1][1] the price text.
        if (labels != null && labels.length > 0) {
            float maxNameWidth = 0.0F;
            float maxValueWidth = 0.0F;
            int rowHeight = rect.height() / this.columnCounts[0];
            for (int index = 0; index < this.columnCounts[0]; index++) {
                float nameWidth = this.measureText(labels[0][index]);
                if (maxNameWidth < nameWidth) {
                    maxNameWidth = nameWidth;
                }

                float valueWidth = this.measureText(labels[1][index]);
                if (maxValueWidth < valueWidth) {
                    maxValueWidth = valueWidth;
                }
            }

            int boxWidth = (int) (app.dpToPx(5) * 2 + (maxValueWidth + maxNameWidth + 15.0F));
            rect.height();
            if (fitLabel) {
                int boxLeft = rect.right - boxWidth - 1;
            }

            this.resetPaint();
            drawer.setColor(this.textColor);
            // Cross lines and tags are drawn only when the shifted crossX is at or right of
            // rect.left.
            if (this.crossX + this.offsetX >= rect.left) {
                int fontHeight = this.getFontHeight();
                drawer.setStrokeWidth(2.0F);
                // The vertical line spans rect, then lowerRect when present and indicatorRect
                // under a split layout. Markets accepted by isMarketCodeJ get only the line
                // through rect and the time tag.
                drawer.drawSegment(this.crossX + this.offsetX, rect.top + this.offsetY, this.crossX + this.offsetX, rect.bottom + this.offsetY);
                if (!app.isMarketCodeJ(this.stockType3)) {
                    if (lowerRect != null) {
                        drawer.drawSegment(this.crossX + this.offsetX, lowerRect.top + this.offsetY, this.crossX + this.offsetX, lowerRect.bottom + this.offsetY);
                    }

                    if (AppManager.brokerConfig.splitLayout && this.indicatorRect != null) {
                        drawer.drawSegment(this.crossX + this.offsetX, this.indicatorRect.top + this.offsetY, this.crossX + this.offsetX, this.indicatorRect.bottom + this.offsetY);
                    }

                    drawer.setStrokeWidth(0.0F);
                    // A negative crossY means no horizontal line and no price tag.
                    if (this.crossY >= 0) {
                        int labelTop = this.crossY - fontHeight / 2 + 3;
                        // The price tag stays inside volumeRect vertically: with top 30, bottom
                        // 270 and a 16-pixel font, crossY 35 puts it at 33, crossY 265 at 254, and
                        // crossY 100 at 95.
                        if (this.crossY < this.volumeRect.top + fontHeight / 2) {
                            labelTop = this.volumeRect.top + 3;
                        } else if (this.crossY > this.volumeRect.bottom - fontHeight / 2 - 3) {
                            labelTop = this.volumeRect.bottom - fontHeight;
                        }

                        String priceText = labels[1][1];
                        // The tag fills the left axis strip from x 0 to volumeRect.left, and its
                        // text is right-aligned 1 pixel inside that edge.
                        drawer.fillRectColor(0, labelTop - 3, this.volumeRect.left, labelTop + fontHeight,
                                AppUtil2.getColor(this.getContext(), "tzt_gjstyletrend_landscape_showline_nowtimeborder_color"));
                        drawer.setColor(this.textColor);
                        drawer.drawRectFrame(0, labelTop - 3, this.volumeRect.left, fontHeight + 3);
                        drawer.setStrokeWidth(2.0F);
                        // The horizontal line crosses only volumeRect, at crossY.
                        drawer.drawSegment(this.volumeRect.left, this.crossY, this.volumeRect.right, this.crossY);
                        drawer.setStrokeWidth(0.0F);
                        this.setupTextPaint();
                        drawer.setColor(AppUtil2.WHITE_COLOR);
                        drawer.drawTextAligned(priceText, this.volumeRect.left - 1, labelTop + fontHeight - 3, Paint.Align.RIGHT);
                    }
                }

                String timeText = labels[1][0];
                if (!AppUtil2.isEmpty(timeText) && lowerRect != null) {
                    int timeWidth = (int) this.measureText(timeText) + 6;
                    // The time tag is centred on crossX and held within volumeRect's width. With
                    // offsetX 0, left 40, right 640 and a tag 60 wide, crossX 50 puts it at 43 and
                    // crossX 620 at 580.
                    int timeLeft = this.crossX + this.offsetX - timeWidth / 2;
                    if (this.crossX < this.volumeRect.left + timeWidth / 2) {
                        timeLeft = this.volumeRect.left + 3;
                    } else if (this.crossX > this.volumeRect.right - timeWidth / 2 - 3) {
                        timeLeft = this.volumeRect.right - timeWidth;
                    }

                    // The time tag is drawn only when lowerRect is present.
                    int timeTop = lowerRect.bottom + 0 + 3;
                    // The tag starts 3 pixels below lowerRect and is font height plus 6 tall; the
                    // fill adds the stroke width at the bottom.
                    int timeBottom = lowerRect.bottom + 0 + 6 + fontHeight;
                    drawer.fillRectColor(timeLeft, timeTop, timeLeft + timeWidth, app.getStrokeWidth() + timeBottom,
                            AppUtil2.getColor(this.getContext(), "tzt_gjstyletrend_landscape_showline_nowtimeborder_color"));
                    drawer.setColor(this.textColor);
                    drawer.drawRectFrame(timeLeft, lowerRect.bottom + 0 + 3, timeWidth, fontHeight + 6);
                    this.setupTextPaint();
                    drawer.setColor(AppUtil2.WHITE_COLOR);
                    drawer.drawTextAligned(timeText, timeLeft + 3, lowerRect.bottom + 0 + fontHeight + 3, Paint.Align.LEFT);
                }
            }

            // After drawing, the realtime panel texts are refreshed to match the crosshair.
            this.refreshCrosshair();
            if (app.isMarketCodeJ(this.stockType3)) {
                return;
            }
        }
    }

    @Override
    public void drawAxisLabels(CanvasDrawer drawer, PageContext rect, Paint.Align align) {
        // trendValues 5, 6 and 7 are drawn at the top, middle and bottom of rect.
        int fontHeight = this.getFontHeight();
        int halfHeight = rect.height() / 2;
        // The middle label appears only when rect is taller than four font heights: a 20-pixel
        // font shows it in a 100-pixel rect but not in a 70-pixel one.
        boolean showMiddle = fontHeight * 2 * 2 < rect.height();

        for (int index = 5; index < 8; ++index) {
            int y;
            if (index == 5) {
                // The baseline is one font height below rect.top, so the text sits inside the top
                // edge.
                y = rect.top + fontHeight;
                drawer.setColor(this.labelColor);
            } else if (index == 6) {
                // The baseline is half a font height below the centre, so the text is centred on
                // the middle of rect.
                y = rect.top + halfHeight - fontHeight / 2 + fontHeight;
                drawer.setColor(this.labelColor);
                if (!showMiddle) {
                    continue;
                }
            } else {
                // Reduces to rect.top plus the full rect height.
                y = rect.top + rect.height() - fontHeight + fontHeight;
                drawer.setColor(this.labelColor);
            }

            // Values wider than trendValues[0] are drawn from x = 1 with the given alignment;
            // others are right-aligned at rect.left. Market 2900 appends a trailing space.
            if (this.trendValues[index] != null) {
                if (this.measureText(this.trendValues[index]) > this.measureText(this.trendValues[0])) {
                    String text = new StringBuilder(String.valueOf(this.trendValues[index])).append(AppManager.brokerConfig.marketId == 2900 ? " " : "").toString();
                    drawer.drawTextAligned(text, 1, y + this.offsetY, align);
                } else {
                    String text = new StringBuilder(String.valueOf(this.trendValues[index])).append(AppManager.brokerConfig.marketId == 2900 ? " " : "").toString();
                    drawer.drawTextAligned(text, rect.left + this.offsetX, y + this.offsetY, Paint.Align.RIGHT);
                }
            }
        }

    }
}

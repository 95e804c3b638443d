/*
 * Draws the price splash header of a trend view onto a canvas. onDraw picks one of three layouts
 * from the stock's page type. In each layout the price is drawn large on the left with change and
 * change rate under it, and two label/value columns sit to the right. All three layouts draw
 * through the inherited painter, stockData, app and priceChangeState. They recompute every
 * position from getPageWidth and getAvailableWidth on each draw, and the only state they write is
 * headerRegion.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.GjscTrendView;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.CanvasDrawer;

public class PriceSplashView extends GjscTrendView {

	public PriceSplashView(Activity context, View topTitle, TrendPage trendPage,
                           int PageID, PageContext bodyPageContext, StockEntry stock) {
		super(context, topTitle, trendPage, PageID, bodyPageContext, stock);
	}

	/**
	 * Does nothing while stockData is null. The painter is pointed at this frame's canvas before
	 * any layout runs, since every layout draws through it. Page types 1, 2 and 6 use the turnover
	 * layout, 3 uses the average-price layout, and 5 or any other value uses the full layout.
	 */
	@Override
	public synchronized void onDraw(Canvas canvas) {
		if (stockData != null) {
			painter.setCanvas(canvas);

			// Reset on each frame, so a header region left by an earlier full-layout draw does not
			// outlive a layout or frame that sets none.
			headerRegion = new PageContext();

			int nPageType = getPageType3(stockData.getType());

			if (nPageType == 1) {
				drawTurnoverCountLayout();
			} else if (nPageType == 2) {
				drawTurnoverCountLayout();
			} else if (nPageType == 3) {
				drawAveragePriceLayout();
			} else if (nPageType == 5) {
				drawFullLayout();
			} else if (nPageType == 6) {
				drawTurnoverCountLayout();
			} else {
				drawFullLayout();
			}
		}
	}

	@Override
	public void drawFullLayout() {
		int blockHeight = this.getPageWidth() / 2;
		int blockWidth = this.getAvailableWidth() / 4;
		// blockHeight is half of getPageWidth, and blockWidth is a quarter of getAvailableWidth.
		// Here the price column is 1.5 blocks: with an available width of 400, blockWidth is 100
		// and blockWidth2 is 200 - 50 = 150, narrower than the 200 used by the other two layouts.
		int blockWidth2 = blockWidth * 2 - blockWidth / 2;

		// When priceChangeState is non-zero, only the price column gets a tint at alpha 170, from
		// x 0 to blockWidth2 and down to getPageWidth.
		if (priceChangeState != 0) {
			painter.setColor(AppUtil2.getColor(getContext(),
					"tzt_gjsctrendtop_pricesplashup_bgcolor"));
			painter.fillRectAlpha(0, 0, blockWidth2, getPageWidth(), 170);
		}
		// Stroke width 3 and triple font size apply only to the big price. Both are set back to 1
		// and to the base size before the smaller rows are drawn.
		painter.setStrokeWidth(3.0F);
		painter.setTextSize(app.getFontSize() * 3);

		final int blockWidth2_x_0 = blockWidth2 / 2;
		// Price baseline example: with getPageWidth 120, blockHeight is 60 and blockHeight*4/3 is
		// 80. If getCjkCharHeight returns 20, this gives 80 - (80 - 20)/2 - 6 = 44.
		final int blockHeight_y_0 = ((blockHeight * 4 / 3) - ((blockHeight * 4 / 3) - CanvasDrawer
				.getCjkCharHeight()) / 2)
				- 6;
		// Price, change and rate all share one colour, taken from colorForValue of the change
		// string.
		int pricetxtcolor = colorForValue(stockData.getChange());
		// The price is passed to fitTextSize with one trailing space appended, but it is drawn
		// without that space.
		fitTextSize(blockWidth2, stockData.getPrice() + " ",
				app.getFontSize() * 3);
		painter.setColor(pricetxtcolor);
		painter.drawTextAligned(stockData.getPrice(), blockWidth2_x_0,
				blockHeight_y_0, Align.CENTER);

		painter.setStrokeWidth(1.0F);
		painter.setTextSize(app.getFontSize());

		// The change row sits the same half-gap below 80; with the numbers above, that is 80 + 30
		// = 110, under the price.
		final int blockHeight_y = ((blockHeight * 4 / 3) + ((blockHeight * 4 / 3) - CanvasDrawer
				.getCjkCharHeight()) / 2);

		setupTextPaint();
		painter.setColor(pricetxtcolor);
		String changeString = stockData.getChange();
		// Unlike the other two layouts, change and rate are drawn as given with no '+' added, so a
		// change of 1.25 shows as 1.25, not +1.25. Change is left-aligned at x 18, and rate is
		// right-aligned at blockWidth2 - 36.
		painter.drawTextAligned(changeString, 18, blockHeight_y, Align.LEFT);
		String rateString = stockData.getChangeRate();

		painter.setColor(pricetxtcolor);
		painter.drawTextAligned(rateString, blockWidth2 - 36, blockHeight_y,
				Align.RIGHT);

		// Used as a horizontal gap: each value starts 20 dp to the right of its label.
		final int lineHeight = app.dpToPx(20);
		// With blockHeight 60 and a CJK height of 20, the top row is 60 - 40/3 - 6 = 41 and the
		// bottom row is 120 - 40/2 - 6 = 94. Both are drawn 6 pixels higher again, at 35 and 88.
		final int bigBlockWidth2_year = blockHeight
				- (blockHeight - CanvasDrawer.getCjkCharHeight()) / 3 - 6;
		// The volume/turnover labels start right at the price column's edge, and the high/low
		// column starts one blockWidth further to the right.
		final int bigBlockWidth2_xLeft = blockWidth2;
		final int bigBlockWidth2_xRight = blockWidth2 + lineHeight;

		painter.setColor(AppUtil2.defaultTextColor);
		painter.drawTextAligned("量:", bigBlockWidth2_xLeft,
				bigBlockWidth2_year - 6, Align.LEFT);
		painter.setColor(AppUtil2.defaultTextColor);
		painter.drawTextAligned(stockData.getTotalVolume(), bigBlockWidth2_xRight,
				bigBlockWidth2_year - 6, Align.LEFT);
		final int year_1 = blockHeight * 2
				- ((blockHeight - CanvasDrawer.getCjkCharHeight()) * 1 / 2) - 6;
		painter.setColor(AppUtil2.defaultTextColor);
		painter.drawTextAligned("换:", bigBlockWidth2_xLeft, year_1 - 6,
				Align.LEFT);
		painter.setColor(AppUtil2.defaultTextColor);
		painter.drawTextAligned(stockData.getTurnoverRate(), bigBlockWidth2_xRight,
				year_1 - 6, Align.LEFT);

		// Same formula as bigBlockWidth2_year, so high lines up with volume.
		final int bigBlockWidth4_year = blockHeight
				- ((blockHeight - CanvasDrawer.getCjkCharHeight()) / 3) - 6;
		final int bigBlockWidth4_x1 = blockWidth2 + blockWidth;
		final int bigBlockWidth4_x2 = bigBlockWidth4_x1 + lineHeight;

		painter.setColor(AppUtil2.defaultTextColor);
		painter.drawTextAligned("高:", bigBlockWidth4_x1, bigBlockWidth4_year - 6,
				Align.LEFT);
		painter.setColor(stockData.getHighColor());
		painter.drawTextAligned(stockData.getHigh(), bigBlockWidth4_x2, bigBlockWidth4_year - 6,
				Align.LEFT);

		// Same formula as year_1, so low lines up with turnover.
		final int year_2 = blockHeight * 2
				- ((blockHeight - CanvasDrawer.getCjkCharHeight()) * 1 / 2) - 6;
		painter.setColor(AppUtil2.defaultTextColor);
		painter.drawTextAligned("低:", bigBlockWidth4_x1, year_2 - 6,
				Align.LEFT);
		painter.setColor(stockData.getLowColor());
		painter.drawTextAligned(stockData.getLow(), bigBlockWidth4_x2, year_2 - 6,
				Align.LEFT);

		// The divider and bottom text are drawn only when getBottomText is not blank; otherwise
		// headerRegion keeps the empty PageContext set in onDraw.
		if (!AppUtil2.isBlank(stockData.getBottomText())) {
			painter.setColor(Color.LTGRAY);
			final int btmDiviLine_xbegin = blockWidth * 2;
			final int btmDiviLine_xend = blockWidth2 + 3 * blockWidth;
			final int lineWidthBottomMargin = app.dpToPx(5);
			// The vertical divider sits midway between blockWidth*2 and blockWidth2 +
			// 3*blockWidth. With blockWidth 100 and blockWidth2 150, that is (200 + 450)/2 = 325,
			// and the line runs from 5 dp down to 2*blockHeight less 5 dp.
			painter.drawLine((btmDiviLine_xbegin + btmDiviLine_xend) / 2,
					lineWidthBottomMargin,
					(btmDiviLine_xbegin + btmDiviLine_xend) / 2,
					(blockHeight * 2) - lineWidthBottomMargin);

			int bottomTxtWidth = 6;
			// headerRegion is rebuilt from the divider x out to the available width and page
			// width. bottomTxtWidth serves as a fixed 6-pixel offset, not a measured width.
			headerRegion = new PageContext(
					(btmDiviLine_xbegin + btmDiviLine_xend) / 2, 0,
					this.getAvailableWidth(), this.getPageWidth());
			// centre of the area right of the divider line
			final int indexOfBottomTxt = ((btmDiviLine_xbegin + btmDiviLine_xend) / 2
					+ this.getAvailableWidth() - bottomTxtWidth) / 2;
			// With an available width of 400, the text centre is (325 + 400 - 6)/2 = 359. This row
			// drops the extra -6 used by the side columns, so with the earlier numbers it draws at
			// 41 instead of 35, while the percent row below lands on 88 like the low row.
			final int bigBlockWidth4_year_ = blockHeight
					- (blockHeight - CanvasDrawer.getCjkCharHeight()) / 3;
			painter.setColor(AppUtil2.defaultTextColor);
			painter.drawTextAligned(stockData.getBottomText(), indexOfBottomTxt,
					bigBlockWidth4_year_ - bottomTxtWidth, Align.CENTER);

			final int year_2_ = blockHeight * 2
					- ((blockHeight - CanvasDrawer.getCjkCharHeight()) * 1 / 2) - bottomTxtWidth;
			String bottomPercent = stockData.getBottomPercent();
			// The colour is computed with every '%' removed, so -1.5% reaches colorForValue as
			// -1.5, while the drawn text keeps the '%'.
			painter.setColor(colorForValue(stockData.getBottomPercent().replace("%", "")));
			painter.drawTextAligned(bottomPercent,
					indexOfBottomTxt, year_2_
							- bottomTxtWidth, Align.CENTER);
		}
	}

	/**
	 * Uses the same price block as drawFullLayout, but with a full two-block price column and '+'
	 * prefixes. The left column shows amount and average, each in its own colour from stockData,
	 * and the right column shows high and low.
	 */
	@Override
	public void drawAveragePriceLayout() {
		int blockHeight = this.getPageWidth() / 2;
		int blockWidth = this.getAvailableWidth() / 4;
		// Two blocks here: 200 for an available width of 400.
		int blockWidth2 = blockWidth * 2;

		if (priceChangeState != 0) {
			painter.setColor(AppUtil2.getColor(getContext(),
					"tzt_gjsctrendtop_pricesplashup_bgcolor"));
			painter.fillRectAlpha(0, 0, blockWidth2, getPageWidth(), 170);
		}

		painter.setStrokeWidth(3.0F);
		painter.setTextSize(app.getFontSize() * 3);

		final int blockWidth2_x_0 = blockWidth2 / 2;
		final int blockHeight_y_0 = ((blockHeight * 4 / 3) - ((blockHeight * 4 / 3) - CanvasDrawer
				.getCjkCharHeight()) / 2)
				- 6;
		int pricetxtcolor = colorForValue(stockData.getChange());
		fitTextSize(blockWidth2, stockData.getPrice() + " ",
				app.getFontSize() * 3);

		painter.setColor(pricetxtcolor);
		painter.drawTextAligned(stockData.getPrice(), blockWidth2_x_0,
				blockHeight_y_0, Align.CENTER);

		painter.setStrokeWidth(1.0F);
		painter.setTextSize(app.getFontSize());

		final int blockHeight_y = ((blockHeight * 4 / 3) + ((blockHeight * 4 / 3) - CanvasDrawer
				.getCjkCharHeight()) / 2);

		setupTextPaint();
		painter.setColor(pricetxtcolor);
		String changeString = stockData.getChange();
		// Any change not starting with '-' gets a '+', so 0.00 becomes +0.00 and an empty string
		// becomes a lone +.
		if (!changeString.startsWith("-")) {
			changeString = "+" + changeString;
		}
		
		painter.drawTextAligned(changeString, 18, blockHeight_y,
				Align.LEFT);
		
		// Two 18-pixel margins: with blockWidth2 at 200, the rate's right edge is at 164.
		final int rate_x = blockWidth2 - 18 - 18;
		String rateString = stockData.getChangeRate();
		if (!rateString.startsWith("-")) {
			rateString = "+" + rateString;
		}
		
		painter.setColor(pricetxtcolor);
		painter.drawTextAligned(rateString, rate_x,
				blockHeight_y, Align.RIGHT);

		final int lineHeight = app.dpToPx(20);
		final int bigBlockWidth2_year = blockHeight
				- (blockHeight - CanvasDrawer.getCjkCharHeight()) / 3 - 6;
		final int bigBlockWidth2_xLeft = blockWidth2;
		final int bigBlockWidth2_xRight = blockWidth2 + lineHeight;

		painter.setColor(AppUtil2.defaultTextColor);
		painter.drawTextAligned("额:", bigBlockWidth2_xLeft, bigBlockWidth2_year - 6,
				Align.LEFT);

		painter.setColor(stockData.getAmountColor());
		painter.drawTextAligned(stockData.getAmount(), bigBlockWidth2_xRight,
				bigBlockWidth2_year - 6, Align.LEFT);
		final int year_1 = blockHeight * 2
				- ((blockHeight - CanvasDrawer.getCjkCharHeight()) * 1 / 2) - 6;
		
		painter.setColor(AppUtil2.defaultTextColor);
	painter.drawTextAligned("均:", bigBlockWidth2_xLeft, year_1 - 6,
				Align.LEFT);
	
		painter.setColor(stockData.getAverageColor());
		painter.drawTextAligned(stockData.getAverage(), bigBlockWidth2_xRight, year_1 - 6,
				Align.LEFT);

		final int bigBlockWidth4_year = blockHeight
				- ((blockHeight - CanvasDrawer.getCjkCharHeight()) / 3) - 6;
		final int bigBlockWidth4_x1 = blockWidth2 + blockWidth;
		final int bigBlockWidth4_x2 = bigBlockWidth4_x1 + lineHeight;
		
		painter.setColor(AppUtil2.defaultTextColor);
	painter.drawTextAligned("高:", bigBlockWidth4_x1, bigBlockWidth4_year-6,
				Align.LEFT);
		
		painter.setColor(stockData.getHighColor());
		painter.drawTextAligned(stockData.getHigh(), bigBlockWidth4_x2, bigBlockWidth4_year-6,
				Align.LEFT);

		final int year_2 = blockHeight * 2
				- ((blockHeight - CanvasDrawer.getCjkCharHeight()) * 1 / 2) - 6;
		
		painter.setColor(AppUtil2.defaultTextColor);
	painter.drawTextAligned("低:", bigBlockWidth4_x1, year_2-6,
				Align.LEFT);
	
		painter.setColor(stockData.getLowColor());
		painter.drawTextAligned(stockData.getLow(), bigBlockWidth4_x2, year_2-6,
				Align.LEFT);
	}

	/**
	 * Same as drawAveragePriceLayout, except the left column shows open, in getOpenColor, and
	 * amount, which here uses the default text colour rather than getAmountColor.
	 */
	@Override
	public void drawTurnoverCountLayout() {
		int blockHeight = this.getPageWidth() / 2;
		int blockWidth = this.getAvailableWidth() / 4;
		int blockWidth2 = blockWidth * 2;

		if (priceChangeState != 0) {
			painter.setColor(AppUtil2.getColor(getContext(),
					"tzt_gjsctrendtop_pricesplashup_bgcolor"));
			painter.fillRectAlpha(0, 0, blockWidth2, getPageWidth(), 170);
		}

		painter.setStrokeWidth(3.0F);
		painter.setTextSize(app.getFontSize() * 3);

		final int blockWidth2_x_0 = blockWidth2 / 2;
		final int blockHeight_y_0 = ((blockHeight * 4 / 3) - ((blockHeight * 4 / 3) - CanvasDrawer
				.getCjkCharHeight()) / 2)
				- 6;
		int pricetxtcolor = colorForValue(stockData.getChange());
		fitTextSize(blockWidth2, stockData.getPrice() + " ",
				app.getFontSize() * 3);
		painter.setColor(pricetxtcolor);
		painter.drawTextAligned(stockData.getPrice(), blockWidth2_x_0,
				blockHeight_y_0, Align.CENTER);

		painter.setStrokeWidth(1.0F);
		painter.setTextSize(app.getFontSize());

		final int blockHeight_y = ((blockHeight * 4 / 3) + ((blockHeight * 4 / 3) - CanvasDrawer
				.getCjkCharHeight()) / 2);

		setupTextPaint();
		painter.setColor(pricetxtcolor);
		String changeString = stockData.getChange();
		if (!changeString.startsWith("-")) {
			changeString = "+" + changeString;
		}
		painter.drawTextAligned(changeString, 18, blockHeight_y,
				Align.LEFT);
		
		final int rate_x = blockWidth2 - 18 - 18;
		String rateString = stockData.getChangeRate();
		if (!rateString.startsWith("-")) {
			rateString = "+" + rateString;
		}
		
		painter.setColor(pricetxtcolor);
		painter.drawTextAligned(rateString, rate_x,
				blockHeight_y, Align.RIGHT);

		final int lineHeight = app.dpToPx(20);
		final int bigBlockWidth2_year = blockHeight
				- (blockHeight - CanvasDrawer.getCjkCharHeight()) / 3 - 6;
		final int bigBlockWidth2_xLeft = blockWidth2;
		final int bigBlockWidth2_xRight = blockWidth2 + lineHeight;

		painter.setColor(AppUtil2.defaultTextColor);
		painter.drawTextAligned("开:", bigBlockWidth2_xLeft, bigBlockWidth2_year-6,
				Align.LEFT);
	
		painter.setColor(stockData.getOpenColor());
		painter.drawTextAligned(stockData.getOpen(), bigBlockWidth2_xRight, bigBlockWidth2_year-6,
				Align.LEFT);

		final int year_1 = blockHeight * 2
				- ((blockHeight - CanvasDrawer.getCjkCharHeight()) * 1 / 2) - 6;
		
		painter.setColor(AppUtil2.defaultTextColor);
	painter.drawTextAligned("额:", bigBlockWidth2_xLeft, year_1-6,
				Align.LEFT);
		
		painter.setColor(AppUtil2.defaultTextColor);
		painter.drawTextAligned(stockData.getAmount(), bigBlockWidth2_xRight, year_1-6,
				Align.LEFT);
		
		final int bigBlockWidth4_year = blockHeight
				- ((blockHeight - CanvasDrawer.getCjkCharHeight()) / 3) - 6;
		final int bigBlockWidth4_x1 = blockWidth2 + blockWidth;
		final int bigBlockWidth4_x2 = bigBlockWidth4_x1 + lineHeight;
		
		painter.setColor(AppUtil2.defaultTextColor);
painter.drawTextAligned("高:", bigBlockWidth4_x1, bigBlockWidth4_year-6,
				Align.LEFT);
		
		painter.setColor(stockData.getHighColor());
		painter.drawTextAligned(stockData.getHigh(), bigBlockWidth4_x2, bigBlockWidth4_year-6,
				Align.LEFT);

		// Repeats the year_1 formula, so the low row lines up with the amount row.
		final int year_2 = blockHeight * 2
				- ((blockHeight - CanvasDrawer.getCjkCharHeight()) * 1 / 2) - 6;
		painter.setColor(AppUtil2.defaultTextColor);
		painter.drawTextAligned("低:", bigBlockWidth4_x1, year_2-6,
				Align.LEFT);
		
		painter.setColor(stockData.getLowColor());
		painter.drawTextAligned(stockData.getLow(), bigBlockWidth4_x2, year_2-6,
				Align.LEFT);
	}
}

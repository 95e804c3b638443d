/*
 * Lays out and draws an intraday trend chart page: layoutPanels turns the page size and
 * config.code into an upper price panel and middle and lower panels, and the draw methods paint
 * frames, grid dividers, axis labels, session time labels, indicator tags, data text rows and a
 * floating cursor box. The draw*Panel methods rebuild a null rect through layoutPanels, so
 * clearing the rects (as reloadData2 does) forces a fresh layout on the next draw. Most drawing
 * adds offsetX/offsetY to its coordinates, sectionCounts splits the columns of two-row data tables
 * into groups, and rowColors colours those columns by the same index. Outside split mode the tap
 * fields detect a double tap and forward it to the host, and onDataLoaded passes new data on to
 * pageLayout.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;

public class TrendChartView extends PageView {
   /**
    * Eleven axis slots: 0–4 feed drawYAxisLabels, 5–7 drawRightAxisLabels, 8–10
    * drawLowerAxisLabels; drawUpperPanel also parses slots 0 and 2 as the last and base prices.
    */
   public String[] priceLabels;
   /**
    * Paired per splitWeights section: index*2 is the section's start label and index*2+1 its end
    * label.
    */
   public String[] timeLabels;
   public int selectedRow;
   public int lastRow;
   public boolean showVolume;
   public boolean showIndicatorText;
   public boolean isAutoIndicator;
   public boolean showFrame;
   public int panelCount;
   public int labelCount;
   public int tickCount;
   public int precision;
   public int minDigits;
   public int unitScale;
   public long maxVolume;
   public long minVolume;
   public long lastVolume;
   /**
    * Prices at the top and bottom of upperRect; drawPriceBar interpolates between them to turn
    * touchY into a price.
    */
   public long maxPrice = 0L;
   public long minPrice = 0L;
   public long timestampA;
   public long timestampB;
   public String[][] tableData;
   public int pageIndex;
   public int tableIndex;
   public int extraIndex;
   public int extraCount;
   /**
    * Sizes of consecutive column groups in a data table: [0] the floating box rows, [1] the items
    * on the line above upperRect, [2] the items on the middle line, and any columns after those go
    * on the lower line.
    */
   public int[] sectionCounts;
   /**
    * Cursor position, compared against panel edges without offsetX/offsetY.
    */
   public int touchX;
   public int touchY;
   /**
    * Translation added to most drawn coordinates.
    */
   public int offsetX;
   public int offsetY;
   /**
    * Panel rects; several layouts make two or all three of them the same object, so changing one
    * changes the others.
    */
   public PageContext upperRect;
   public PageContext middleRect;
   public PageContext lowerRect;
   public BitmapHolder indicatorImage;
   public PageContext[] markRects;
   /**
    * Slots 0 and 1 are filled by drawIndicatorTag with the areas of the two indicator buttons.
    */
   public PageContext[] hitRects;
   public boolean showPanKou;
   /**
    * Indexed in parallel with the data table columns, so it needs at least as many entries as
    * data[0].
    */
   public int[] rowColors;
   public BasePageLayout pageLayout;
   public final int rowLimit = 8;
   public int hoverRow = -1;
   public int volumeColor;
   public int upColor;
   public int downColor;
   public int yellowColor;
   public int purpleColor;
   public int blueColor;
   public int greenColor;
   public int whiteColor;
   /**
    * Relative widths of the chart sections; drawDividers and drawTimeLabels split the panel width
    * in these proportions.
    */
   public int[] splitWeights;
   /**
    * Zero means no tap recorded; handleDoubleTap fills them in order and resetTapState clears
    * them.
    */
   public long firstTapTime;
   public long secondTapTime;
   public int tapCount;
   /**
    * Default button size in pixels, replaced when drawIndicatorTag first loads the indicator
    * bitmap.
    */
   public int indicatorHeight;
   public int indicatorWidth;
   public int gridColor;

	/**
	 * Writes the static AppUtil2.frameBorderColor, so it sets the frame colour that
	 * drawMiddlePanel and drawLowerPanel read.
	 */
	public  void initFrameColor(){
		AppUtil2.frameBorderColor =	AppUtil2.getColor(this.getContext(), "tzt_trendbase_frameboder_color");
	}
   public TrendChartView(Activity page, View linkView, int pageCode, PageContext config) {
      super(page, linkView, config, pageCode, false);
      this.showVolume = false;
      this.showIndicatorText = false;
      this.isAutoIndicator = false;
      this.showFrame = true;
      this.selectedRow = 0;
      this.lastRow = 0;
      this.minDigits = 2;
      this.maxVolume = 0L;
      this.minVolume = 0L;
      this.lastVolume = 0L;
      this.volumeColor = AppUtil2.getColor(this.getContext(), "tzt_trendbase_volume_color");
      this.upColor = AppUtil2.getColor(this.getContext(), "tzt_trendbase_upcolor");
      this.downColor = AppUtil2.getColor(this.getContext(), "tzt_trendbase_downcolor");
      this.yellowColor = AppUtil2.getColor(this.getContext(), "tzt_trendbase_yellow_color");
      this.purpleColor = AppUtil2.getColor(this.getContext(), "tzt_trendbase_purple_color");
      this.blueColor = AppUtil2.getColor(this.getContext(), "tzt_trendbase_Blue_color");
      this.greenColor = AppUtil2.getColor(this.getContext(), "tzt_trendbase_Green_color");
      this.whiteColor = AppUtil2.getColor(this.getContext(), "tzt_trendbase_White_color");
      this.firstTapTime = 0L;
      this.secondTapTime = 0L;
      this.tapCount = 0;
      // Used until drawIndicatorTag derives the size from the loaded bitmap.
      this.indicatorHeight = app.dpToPx(13);
      this.indicatorWidth = app.dpToPx(42);
       gridColor = AppUtil2.defaultTextColor;

      // Placeholder labels must exist before any layout, because getLeftWidth and the axis label
      // methods index priceLabels.
      this.initPanelLabels();
      this.initFrameColor();
   }

   public void setShowPanKou(boolean showPanKou) {
	      this.showPanKou = showPanKou;
	   }

   /**
    * Eleven entries cover every index 0–10 read by the three axis label methods, so measuring and
    * drawing work before real data arrives.
    */
   public void initPanelLabels() {
      this.priceLabels = new String[]{"0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00"};
   }

   /**
    * The first call stores a time; the next call within 500 ms calls host.onDoubleTap unless a
    * refresh is running, otherwise the window restarts from now. Taps at 1000 and 1300 ms give 300
    * < 500, a double tap; taps at 1000 and 1700 ms make 1700 the new first tap. After a recorded
    * second tap, further calls change nothing until resetTapState clears both times. Split mode
    * ignores taps.
    */
   public void handleDoubleTap() {
       if (!AppManager.brokerConfig.isSplitMode) {
           if(firstTapTime == 0){
               firstTapTime = System.currentTimeMillis();
           }else if(firstTapTime != 0 && secondTapTime == 0){
               secondTapTime = System.currentTimeMillis();
               if(secondTapTime - firstTapTime < 500){
                   if(!isRefreshing){
                       // pageView must be a TradeViewHost here, or the cast throws
                       // ClassCastException.
                       TradeViewHost host = (TradeViewHost)pageView;
                       host.onDoubleTap();
                   }
               }else{
                   firstTapTime = System.currentTimeMillis();
                   secondTapTime = 0;
               }
           }
       }
   }

   /**
    * Clears only once a second tap was recorded, so a lone pending first tap survives and can
    * still pair with the next tap.
    */
   public void resetTapState() {
       if (!AppManager.brokerConfig.isSplitMode) {
           if(secondTapTime != 0) {
               firstTapTime = 0;
               secondTapTime = 0;
           }
       }
   }

   public void reloadData2() {
       if (!AppManager.brokerConfig.isSplitMode) {
          // With the rects null, the draw*Panel methods rebuild them through layoutPanels on their
          // next call.
          this.lowerRect = null;
          this.upperRect = null;	this.middleRect = null;
           this.initData();
          this.setScrollRect();
          this.repaint();
       }
   }

   @Override
   public void onDataLoaded(RequestPacket data) {
      super.onDataLoaded(data);
      this.setTitle();
       if (!AppManager.brokerConfig.isSplitMode) {
           if (!AppManager.brokerConfig.isCompact) {
               TradeViewHost host = (TradeViewHost) pageView;
               host.onDataReady();
           }
       } else {
           // Offline split mode notifies other pages: codes 1606 and 1627 send nothing, 1003 and
           // 1605 send 1600, and every other code sends 1601.
           if (app.isOffline && config.code != 1606 && config.code != 1627) {
               if (config.code != 1003 && config.code != 1605) app.notifyPage(1601); else app.notifyPage(1600);
           }
       }
       // The page holding the chart (the order book beside the trend, 1003/1587) takes the data
       // in either layout.
       try {
           // Exceptions from pageLayout are swallowed so they cannot escape onDataLoaded after the
           // title and host were already updated.
           if (this.pageLayout != null) {
               this.pageLayout.dealAfterGetData(data);
           }
       } catch (Exception e) {
       }
   }

   @Override
   public void setScrollRect() {
      // Scroll and view bounds both equal the page rect, so the content never scrolls past the
      // page.
      this.scrollBounds = this.pageRect;
      this.viewBounds = this.pageRect;
      this.postUpdate();
   }

   /**
    * getPageWidth supplies the vertical extent that is split into rows, and getLeftWidth (held in
    * panelHeight) gives the left edge that leaves room for the price axis. The rects are built
    * from left, top, right and bottom. Branches 1606, 1604, 1605 and 1627 leave lowerRect
    * untouched, so it keeps any earlier value.
    */
   public void layoutPanels() {
      int width = Math.min(this.getAvailableWidth(), this.getPageWidth());
      int verticalOffset = 0;
      int panelHeight = this.getLeftWidth();
      // Code 1255: one rect from a two-font-height margin down to pageWidth minus that margin; all
      // three panels share it.
      if(config.code == 1255) {
          this.setupTextPaint();
          int margin = this.getFontHeight() * 2;
          int i = getPageWidth() - (margin);
          this.lowerRect = null;
          this.lowerRect = new PageContext(panelHeight, margin, getAvailableWidth() - 1, i+margin - (margin));
          this.upperRect = this.lowerRect;this.middleRect = this.upperRect;
      } else if(config.code == 1606) {
         this.setupTextPaint();
         // Code 1606: pageWidth 400 and fontHeight 20 give 400 - 40 - 3 = 357, already a multiple
         // of 3, so the rect spans 3 to 360.
         int focusRowHeight = this.getFontHeight() * 2;
         int chartHeight = getPageWidth() - (focusRowHeight) - 3;
         // Rounding down to a multiple of 3 lets the height divide evenly into thirds.
         chartHeight = chartHeight / 3 * 3;
         this.upperRect = null;
         this.upperRect = new PageContext(panelHeight, 3, getAvailableWidth() - 1, chartHeight + 3);
          this.middleRect = this.upperRect;
      }
      else if(config.code != 1604 && config.code != 1605) {
          // Code 1627: fontHeight 20 and pageWidth 400 give rowHeight (400 - 40 - 3) / 3 = 119 and
          // top 13, so the rect spans 13 to 370.
          if(config.code == 1627) {
              this.setupTextPaint();
              int fontHeight = this.getFontHeight();

              int rowHeight = (getPageWidth() - fontHeight * 2 - 3) / 3;
              int top = fontHeight / 2 + 3;

              this.upperRect = null;
              this.upperRect = new PageContext(panelHeight, top, getAvailableWidth() - 1, rowHeight * 3 + top);
              this.middleRect = this.upperRect;
          } else if(AppManager.brokerConfig.isSplitMode) {
              this.setupTextPaint();
              int titleHeight = this.getFontHeight() * 2;
              int twoPanels;
              // These codes start at the very top; the others reserve a title row above the upper
              // panel as well.
              if(config.code != 1003 && config.code != 1605 && config.code != 1627 && config.code != 1587 && config.code != 1603) {
                  twoPanels = 0;
              } else {
                  twoPanels = 1;
              }

              int rowHeight;
              // Upper panel takes two rows, then a title gap, then the middle panel one row.
              // Two-panel codes with pageWidth 600 and title 40 give rowHeight (600 - 80 - 3) / 3
              // = 172, upper 0–344, middle 384–556.
              if(twoPanels != 0) {
                  rowHeight = (getPageWidth() - titleHeight * 2 - 3) / 3;
              } else {
                  rowHeight = (getPageWidth() - titleHeight * 3) / 3;
                  verticalOffset = titleHeight;
              }

              int right;
              // With the order book shown beside the chart on 1587, the panels give up half of the
              // width.
              if(config.code == 1587 && extraCount>0 && showPanKou){
                  right = getAvailableWidth() - width/2 -1;
              }else {
                  right = getAvailableWidth() - 1;
              }
              int upperHeight = 2 * rowHeight;
              this.upperRect = null;
              this.upperRect = new PageContext(panelHeight, verticalOffset, right, verticalOffset + upperHeight);
              int middleTop = verticalOffset + (titleHeight + upperHeight);
              if(twoPanels != 0) {
                  this.middleRect = null;
                  this.middleRect = new PageContext(panelHeight, middleTop, right, middleTop + rowHeight);
              } else {
                  this.middleRect = null;
                  this.middleRect = new PageContext(panelHeight, middleTop, right, middleTop + rowHeight);
              }

              // In split mode the lower panel is the middle panel.
              this.lowerRect = this.middleRect;
          } else {
              this.setupTextPaint();
              int titleHeight = this.getFontHeight() * 2;
              int rowHeight;
              // Outside split mode, 1003 reserves two title rows and other codes three, the extra
              // one sitting above the upper panel. Code 1003 with pageWidth 600 and title 40:
              // rowHeight (600 - 80) / 3 = 173, upper 0–346, middle 386–559.
              if(config.code == 1003) {
                  rowHeight = 2;
              } else {
                  rowHeight = 3;
              }

              rowHeight = (getPageWidth() - rowHeight * titleHeight) / 3;
              int top;
              if(config.code == 1003) {
                  top = 0;
              } else {
                  top = titleHeight;
              }
              int right;
              // A visible order book takes a third of the width.
              if(extraCount>0 && showPanKou) {
                  right = getAvailableWidth() - width/3 - 1;
              } else  {
                  right = getAvailableWidth() - 1;
              }

              int upperHeight = 2 * rowHeight;
              this.upperRect = null;
              this.upperRect = new PageContext(panelHeight, top, right, top + upperHeight);
              top = top + upperHeight + titleHeight;
              this.middleRect = null;
              this.middleRect = new PageContext(panelHeight, top, right, top + rowHeight);
              this.lowerRect = this.middleRect;
          }
      } else {
         // Codes 1604 and 1605: a single three-row rect below a title row plus 3 px, shared by
         // upper and middle panels.
         this.setupTextPaint();
         int titleHeight = this.getFontHeight() * 2;
         int rowHeight = (getPageWidth() - titleHeight * 2 - 3) / 3;
         int top = titleHeight + 3;
         this.upperRect = null;
         this.upperRect = new PageContext(panelHeight, top, getAvailableWidth() - 1, rowHeight * 3 + top);
          this.middleRect = this.upperRect;
      }


   }

   public int getVolumeUnitLevel(int minutes, long volume) {
      long detectedUnit = volume / (long)minutes;
      // Average per minute picks the level: above 100000 gives 6, above 10000 gives
      // 5, above 1000 gives 4, above 100 gives 3, else 2. Example: 600000 over 5 minutes is
      // 120000, level 6. minutes of 0 throws ArithmeticException.
      return detectedUnit > 100000? 6:(detectedUnit > 10000? 5:(detectedUnit > 1000? 4:(detectedUnit > 100? 3:2)));
   }

   /**
    * dataTable[0] holds labels and dataTable[1] values; the first sectionCounts[0] columns form
    * the floating box. A cursor at or right of bounds.left draws a vertical line and, with touchY
    * >= 0, a horizontal line and a price tag. The box is drawn at the left edge, or flush right
    * when rightAlignColors is set, except in simple style.
    */
   public void drawPriceBar(CanvasDrawer g, PageContext bounds, PageContext volumeBounds, String[][] dataTable, boolean rightAlignColors) {
      if(dataTable != null && dataTable.length > 0) {
         float maxLabelWidth = 0.0F;
         float maxValueWidth = 0.0F;
         // Row pitch is one and a half font heights.
         int y = getFontHeight() * 3 / 2;

         int xPos;
         for(xPos = 0; xPos < this.sectionCounts[0]; ++xPos) {
            float labelWidth = this.measureText(dataTable[0][xPos]);
            if(maxLabelWidth < labelWidth) {
               maxLabelWidth = labelWidth;
            }

            float valueWidth = this.measureText(dataTable[1][xPos]);
            if(maxValueWidth < valueWidth) {
               maxValueWidth = valueWidth;
            }
         }

         // Widest label 40 plus widest value 60 gives a box 115 wide; six rows at pitch 30 give
         // 180 + 4 = 184 high.
         int boxWidth = (int)(maxLabelWidth + maxValueWidth + 15.0F);
         int panelHeight = y * this.sectionCounts[0];
         panelHeight = 2 + panelHeight + 2;
         xPos = 0;
         if(rightAlignColors) {
            xPos = bounds.right - boxWidth - 1;
         }

         this.resetPaint();
         g.setColor(gridColor);
         int fontHeight;
         if(this.touchX + this.offsetX >= bounds.left) {
            fontHeight = this.getFontHeight();
            g.drawSegment(this.touchX + this.offsetX, bounds.top + this.offsetY, this.touchX + this.offsetX, bounds.bottom + this.offsetY);
            if(!app.isSimpleStyle(PageView.styleMode)) {
               if(volumeBounds != null) {
                  g.drawSegment(this.touchX + this.offsetX, volumeBounds.top + this.offsetY, this.touchX + this.offsetX, volumeBounds.bottom + this.offsetY);
               }

               if(AppManager.brokerConfig.isSplitMode && this.lowerRect != null) {
                  g.drawSegment(this.touchX + this.offsetX, this.lowerRect.top + this.offsetY, this.touchX + this.offsetX, this.lowerRect.bottom + this.offsetY);
               }

               if(this.touchY >= 0) {
                  int timesX = this.touchY - fontHeight / 2;
                  timesX = timesX + 3;
                  // Keeps the tag inside upperRect: near the top it pins to top + 3, near the
                  // bottom to bottom - fontHeight.
                  if(this.touchY < this.upperRect.top + fontHeight / 2) {
                     timesX = this.upperRect.top + 3;
                  } else if(this.touchY > this.upperRect.bottom - fontHeight / 2 - 3) {
                     timesX = this.upperRect.bottom - fontHeight;
                  }

                  // Linear interpolation from top to bottom: maxPrice 1200, minPrice 1000, panel
                  // top 0, height 200 and touchY 50 give 1200 - 200 * 0.25 = 1150, then formatted
                  // with precision and minDigits.
                  String priceText = AppUtil2.formatValue((long)((float)this.maxPrice - ((float)(this.maxPrice - this.minPrice) * ((float)(this.touchY - this.upperRect.top) / (float)this.upperRect.height()))), this.precision, this.minDigits);
                  // The tag sits in the left axis strip from x 0 to upperRect.left; filling it
                  // with bgColor first hides the axis labels behind it.
                  g.fillRectColor(0, timesX - 3, this.upperRect.left, timesX + fontHeight, AppUtil2.bgColor);
                  g.setColor(gridColor);
                  g.drawRectFrame(0, timesX - 3, this.upperRect.left, fontHeight + 3);
                  g.drawSegment(this.upperRect.left, this.touchY, this.upperRect.right, this.touchY);
                  this.setupTextPaint();
                  g.drawTextAligned(priceText, this.upperRect.left - 1, timesX + fontHeight - 3, Paint.Align.RIGHT);
               }
            }

            // The first value column is drawn as a tag under volumeBounds, centred on the cursor
            // and clamped to upperRect horizontally; without volumeBounds it is skipped.
            String timesX1 = dataTable[1][0];
            if(!AppUtil2.isBlank(timesX1) && volumeBounds != null) {
               int textLen = (int)this.measureText(timesX1);
               textLen += 6;
               int textStartX = this.touchX + this.offsetX - textLen / 2;
               if(this.touchX < this.upperRect.left + textLen / 2) {
                  textStartX = this.upperRect.left + 3;
               } else if(this.touchX > this.upperRect.right - textLen / 2 - 3) {
                  textStartX = this.upperRect.right - textLen;
               }

               g.fillRectColor(textStartX, volumeBounds.bottom + 3, textStartX + textLen, volumeBounds.bottom + 3 + 3 + fontHeight, AppUtil2.bgColor);
                g.setColor(gridColor);
               g.drawRectFrame(textStartX, volumeBounds.bottom + 3, textLen, fontHeight + 3);
               this.setupTextPaint();
               g.drawTextAligned(timesX1, textStartX + 3, volumeBounds.bottom + 3 + fontHeight, Paint.Align.LEFT);
            }
         }

         if(!app.isSimpleStyle(PageView.styleMode)) {
            int boxTop = bounds.top;
            this.drawBorder(g, new PageContext(xPos + 1 + this.offsetX, this.offsetY + boxTop, this.offsetX + xPos + boxWidth, this.offsetY + boxTop + panelHeight), AppUtil2.getColor(getContext(), "tzt_gjstyletrend_landscape_fudongkuang_border_bgcolor"), AppUtil2.getColor(getContext(), "tzt_gjstyletrend_landscape_fudongkuang_border_color"));
            this.setupTextPaint();
            // Baselines start just under the box top and step down one pitch per row; labels align
            // left and values align right inside the box.
            int dataY = y - 2 + boxTop;

            for(int i = 0; i < this.sectionCounts[0]; ++i) {
               g.setColor(AppUtil2.getColor(this.getContext(), "tzt_gjstyletrend_landscape_fudongkuang_normal_fontcolor"));
               if(dataTable[0][i] != null) {
                  g.drawTextAligned(dataTable[0][i], this.offsetX + xPos + 1, this.offsetY + dataY, Paint.Align.LEFT);
               }

               g.setColor(this.rowColors[i]);
               if(dataTable[1][i] != null) {
                  g.drawTextAligned(dataTable[1][i], this.offsetX + xPos + boxWidth, this.offsetY + dataY, Paint.Align.RIGHT);
               }

               dataY += y;
            }
         }

      }
   }

   /**
    * Only the vertical cursor line, without the floating box or price tag.
    */
   public void drawCursorLine(CanvasDrawer g, PageContext bounds) {
      this.resetPaint();
      g.setColor(gridColor);
      g.drawSegment(this.touchX + this.offsetX, bounds.top + this.offsetY, this.touchX + this.offsetX, bounds.bottom + this.offsetY);
   }

   /**
    * Draws a button and label in the strip above upperRect, and outside simple style a second one
    * in the gap between upperRect and middleRect using app.infoTable[tableIndex][1]. The first tag
    * is skipped for an empty label or stockType 1602, 2103 or 1400. If the bitmap path throws, the
    * label is drawn as plain text and tagX moves past it, so the second tag starts after that
    * text.
    */
   public void drawIndicatorTag(CanvasDrawer g, PageContext bounds, String label) {
      if(this.upperRect != null) {
         this.setupTextPaint();
         int height = this.getFontHeight();
         int tagX = 3;
         // Centres the baseline in the strip above the panel: top 40 and font height 20 give 40 -
         // 10 = 30.
         int textY = this.upperRect.top - (this.upperRect.top - height) / 2;

         if(label.length() > 0 && AppManager.brokerConfig.stockType != 1602 && AppManager.brokerConfig.stockType != 2103 && AppManager.brokerConfig.stockType != 1400)
        	 try {
          if(!AppManager.brokerConfig.isTextMode) {
             // Loaded once: height becomes 1.5 font heights and width keeps the image's aspect
             // ratio. A 84×26 image with font height 20 becomes 30 high and 84 * 30 / 26 = 96
             // wide.
             if(this.indicatorImage == null) {
                this.indicatorImage = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(this.getContext(), "tzt_indicatebtn"));
                int imageHeight = this.indicatorImage.getHeight();
                int imageWidth = this.indicatorImage.getWidth();
                this.indicatorHeight = height * 3 / 2;
                this.indicatorWidth = imageWidth * this.indicatorHeight / imageHeight;
                this.indicatorImage.resize(this.indicatorWidth, this.indicatorHeight);
             }

             this.hitRects[0] = new PageContext(3, 0, this.indicatorImage.getWidth() + 3, this.indicatorImage.getHeight());
             g.drawBitmap(this.indicatorImage, 0, (height * 2 - this.indicatorHeight) / 2, 0);
          }

          // White text over the button.
          g.setColor(-1);
          int labelWidth = (int)this.measureText(label);
          int btnCenterX;
          // A label at least as wide as the button is left-aligned so it centres in the first two
          // thirds of the hit area; a narrower label is centred at two fifths of the button width.
          if(labelWidth >= this.indicatorWidth) {
             btnCenterX = this.offsetX + 3;
             btnCenterX = (this.hitRects[0].width() * 2 / 3 - labelWidth) / 2 + btnCenterX;
             g.drawTextAligned(label, btnCenterX, this.offsetY + textY - 3, Paint.Align.LEFT);
          } else {
             btnCenterX = this.offsetX + 3;
             btnCenterX = btnCenterX + this.indicatorWidth * 2 / 5;
             g.drawTextAligned(label, btnCenterX, this.offsetY + textY - 3, Paint.Align.CENTER);
          }
        	 }catch (Exception e){
                g.setColor(AppUtil2.textColor);
                g.drawTextAligned(label, tagX + this.offsetX, textY + this.offsetY, Paint.Align.LEFT);
                tagX = (int)((float)tagX + (this.measureText(label) + 3.0F));
        	 }

         
         if(!app.isSimpleStyle(PageView.styleMode)) {
            String strIndicatorMiddle = app.infoTable[this.tableIndex][1];
            // Centres the baseline in the gap between upperRect.bottom and middleRect.top.
            int middleTextY = this.middleRect.top - (this.middleRect.top - this.upperRect.bottom - height) / 2;

            try {
				if (!AppManager.brokerConfig.isTextMode) {
					if (this.indicatorImage == null) {
						this.indicatorImage = new BitmapHolder(AppManager.activity,
								AppUtil2.getDrawableId(this.getContext(), "tzt_indicatebtn"), this.indicatorWidth, this.indicatorHeight);
					}

					this.hitRects[1] = new PageContext(tagX, this.upperRect.bottom, tagX + this.indicatorImage.getWidth(),
							this.middleRect.top);
					g.drawBitmap(this.indicatorImage, 0, (height * 2 - this.indicatorHeight) / 2 + this.upperRect.bottom, 0);
				}

				g.setColor(-1);
				// With both flags set, the fixed text replaces the table entry.
				if (this.showIndicatorText && this.isAutoIndicator) {
					strIndicatorMiddle = "指标";
				}

				int middleWidth = (int) this.measureText(strIndicatorMiddle);
				int indicatorMiddleX;
				if (middleWidth >= this.indicatorWidth) {
					indicatorMiddleX = this.offsetX + tagX;
					indicatorMiddleX = indicatorMiddleX + (this.hitRects[1].width() * 2 / 3 - middleWidth) / 2;
					g.drawTextAligned(strIndicatorMiddle, indicatorMiddleX, this.offsetY + middleTextY - 3 - 2, Paint.Align.LEFT);
				} else {
					indicatorMiddleX = this.offsetX + tagX;
					indicatorMiddleX = indicatorMiddleX + this.indicatorWidth * 2 / 5;
					g.drawTextAligned(strIndicatorMiddle, indicatorMiddleX, this.offsetY + middleTextY - 3, Paint.Align.CENTER);
				}
            }catch (Exception e){}
         }

      }
   }

   /**
    * Lays out name:value items from left to right, each starting 3 px after the previous text. The
    * first line begins after the indicator button (its width + 6), or at upperRect.left plus a
    * font height in text mode. If that position cannot be computed, the plain label is drawn and
    * items start after it.
    */
   public void drawRightRows(CanvasDrawer g, PageContext bounds, String[][] data, String label) {
      if(data != null && data.length > 0) {
    	 int startX;
         int height = this.getFontHeight();
         int textY = this.upperRect.top - (this.upperRect.top - height) / 2;
         try{
         if (!AppManager.brokerConfig.isTextMode) {
             startX = this.indicatorImage.getWidth();
             startX = startX + 3;
             startX += 3;
         } else {
             startX = this.upperRect.left;
             startX = this.getFontHeight() + startX;
         }
         }catch (Exception e){
	         g.setColor(AppUtil2.textColor);
	         g.drawTextAligned(label, this.offsetX + 3, this.offsetY + textY, Paint.Align.LEFT);
	         startX = (int)((float)3 + (this.measureText(label) + 3.0F));
         }
         int[] sections = this.sectionCounts;
         // && binds tighter than ||, so the split-mode test applies only to 1003; the other listed
         // codes draw section [1] in both modes.
         boolean drawSecondSection = config.code == 1004 || config.code == 1607 || config.code == 1588 || config.code == 1604 || config.code == 1606 || config.code == 1605 || config.code == 1627 || config.code == 1603 || config.code == 1587 || config.code == 1003 && !AppManager.brokerConfig.isSplitMode;
         int i;
         if(drawSecondSection) {
            for(i = sections[0]; i < sections[0] + sections[1]; ++i) {
               // A null name is skipped; an empty name is skipped too, except in simple style,
               // where it is drawn.
               if(data[0][i] != null && (app.isSimpleStyle(PageView.styleMode) || !data[0][i].equals(""))) {
                  String rowText = data[0][i];
                  if(data[1][i] != null && !data[1][i].equals("")) {
                     rowText = String.valueOf(rowText) + ":" + data[1][i];
                  }

                  g.setColor(this.rowColors[i]);
                  g.drawTextAligned(rowText, startX + this.offsetX, textY + this.offsetY, Paint.Align.LEFT);
                  startX = (int)((float)startX + (this.measureText(rowText) + 3.0F));
               }
            }
         }

         // Outside simple style and codes 1604–1606/1627, one of two second lines is drawn. For
         // codes other than 1003/1603/1587 (or tableIndex not 0), and excluding 1607/1004/1588,
         // the columns after the first three groups go on the lowerRect label line. Otherwise
         // group [2] goes on the middle line.
         if(!app.isSimpleStyle(PageView.styleMode) && config.code != 1604 && config.code != 1605 && config.code != 1606 && config.code != 1627) {
            if((config.code != 1003 && config.code != 1603 && config.code != 1587 || this.tableIndex != 0) && config.code != 1607 && config.code != 1004 && config.code != 1588) {
               startX = 3;
               int rowY = this.lowerRect.top - (this.lowerRect.top - this.upperRect.bottom - height) / 2;
               if(config.code == 1255) {
                  rowY = this.lowerRect.top - (this.lowerRect.top - height) / 2;
               }

               for(i = sections[0] + sections[1] + sections[2]; i < data[0].length; ++i) {
                  // Names in these columns must be non-null, since equals is called on them
                  // directly; an empty name skips its column.
                  if(!data[0][i].equals("")) {
                     String rowText = data[0][i];
                     // Items at 3 with a text width of 60, like "MA5:10.2", put the next one at 3
                     // + 60 + 3 = 66.
                     if(data[1][i] != null && !data[1][i].equals("")) {
                        rowText = String.valueOf(rowText) + ":" + data[1][i];
                     }

                     g.setColor(this.rowColors[i]);
                     g.drawTextAligned(rowText, startX + this.offsetX, rowY + this.offsetY, Paint.Align.LEFT);
                     startX = (int)((float)startX + (this.measureText(rowText) + 3.0F));
                  }
               }
            } else {
               startX = 3;
               int rowY = this.middleRect.top - (this.middleRect.top - this.upperRect.bottom - height) / 2;

               for(i = sections[0] + sections[1]; i < sections[0] + sections[1] + sections[2]; ++i) {
                  if(!data[0][i].equals("")) {
                     String rowText = data[0][i];
                     // Before the first middle-line item, room is left for the middle indicator
                     // button when a label is present.
                     if(label.length() > 0 && i == sections[0] + sections[1]){

                         try{
                         if (!AppManager.brokerConfig.isTextMode) {
                             int imageSpace = this.indicatorImage.getWidth();
                             imageSpace = imageSpace + 3;
                             startX += imageSpace;
                         } else {
                             startX = this.upperRect.left;
                             startX = this.getFontHeight() + startX;
                         }
                         } catch (Exception e) {}
                     }

                     if(data[1][i] != null && !data[1][i].equals("")) {
                        rowText = String.valueOf(rowText) + ":" + data[1][i];
                     }

                     g.setColor(this.rowColors[i]);
                     g.drawTextAligned(rowText, startX + this.offsetX, rowY + this.offsetY, Paint.Align.LEFT);
                     startX = (int)((float)startX + (this.measureText(rowText) + 3.0F));
                  }
               }
            }
         }

      } 
   }

   /**
    * Draws the columns after the first three groups from lowerRect.left, with the baseline centred
    * between middleRect.bottom and lowerRect.top. For 1255 it is centred in the band above
    * lowerRect.top instead.
    */
   public void drawRowText(CanvasDrawer g, PageContext bounds, String[][] data) {
      if(data != null && data.length > 0) {
         int[] sections = this.sectionCounts;
         int height = this.getFontHeight();
         int startX = this.lowerRect.left;
         int textY = this.lowerRect.top - (this.lowerRect.top - this.middleRect.bottom - height) / 2;
         if(config.code == 1255) {
             textY = this.lowerRect.top - (this.lowerRect.top - height) / 2;
         }

         int firstEntry = sections[0] + sections[1];

         for(int index = sections[2] + firstEntry; index < data[0].length; ++index) {
            if(!data[0][index].equals("")) {
               String text = data[0][index];
               if(data[1][index] != null && !data[1][index].equals("")) {
                  text = String.valueOf(text) + ":" + data[1][index];
               }

               g.setColor(this.rowColors[index]);
               g.drawTextAligned(text, startX + this.offsetX, textY + this.offsetY, Paint.Align.LEFT);
               startX = (int)((float)startX + (this.measureText(text) + 3.0F));
            }
         }

      }
   }

   /**
    * Vertical grid lines from y down to one pixel past bounds.bottom. More than two weights draw a
    * line at the end of each proportional section: {120, 90, 90} over width 300 give lines at
    * x+120, x+210 and x+300. Each section width is rounded down on its own.
    */
   public void drawDividers(CanvasDrawer g, int x, int y, int width, PageContext bounds) {
    if(this.splitWeights != null) {
      int totalWeight;
       int index;
        int[] weights;
        if(this.splitWeights.length > 2) {
           totalWeight = 0;
            weights = this.splitWeights;
            int count = weights.length;
            for(index = 0; index < count; ++index) {
            int weight = weights[index];
            totalWeight += weight;
         }

         for(index = 0; index < this.splitWeights.length; ++index) {
            int sectionWidth = this.splitWeights[index] * width / totalWeight;
            x += sectionWidth;
            g.drawSegment(x, y, x, bounds.bottom + this.offsetY + 1);
         }
      } else {
         int[] offsets;
         // Two weights totalling at most 360 get a tick every 60 units plus a boundary line. {120,
         // 120} at width 480 put a tick at x+120, the boundary at x+240, and, since x has moved,
         // the second section's tick at x+360.
         if(this.splitWeights.length == 2) {
            totalWeight = this.splitWeights[0] + this.splitWeights[1];
            if(totalWeight <= 360) {
               int secondSection;
               weights = this.splitWeights.clone();

               for(index = 0; index < weights.length; ++index) {
                  // a tick every 60 units inside each section
                  for(int j = 0; (j + 1) * 60 < weights[index]; ++j) {
                     int tickX = width * 60 * (j + 1) / totalWeight + x;
                     g.drawSegment(tickX, y, tickX, bounds.bottom + this.offsetY + 1);
                  }
                  if(index == 0) {
                     secondSection = this.splitWeights[0] * width / totalWeight;
                     x += secondSection;
                     g.drawSegment(x, y, x, bounds.bottom + this.offsetY + 1);
                  }
               }

               return;
            }

            // Larger totals get a line halfway through each section: {240, 240} at width 480 give
            // 120, so lines fall at 120, 240 and 360. The fourth offset is never drawn.
            int halfSection1 = this.splitWeights[0] * width * 2 / (this.splitWeights[0] + this.splitWeights[1]) / 4;
            int halfSection2 = this.splitWeights[1] * width * 2 / (this.splitWeights[0] + this.splitWeights[1]) / 4;
            offsets = new int[]{halfSection1, 2 * halfSection1, 2 * halfSection1 + halfSection2, 2 * halfSection1 + 2 * halfSection2};
         } else {
            // Fewer than two weights split the width into quarters and draw the three inner lines.
            offsets = new int[]{width / 4, 2 * width / 4, 3 * width / 4, width};
         }

         g.drawSegment(offsets[0] + x, y, offsets[0] + x, bounds.bottom + this.offsetY + 1);
         g.drawSegment(offsets[1] + x, y, offsets[1] + x, bounds.bottom + this.offsetY + 1);
         g.drawSegment(offsets[2] + x, y, offsets[2] + x, bounds.bottom + this.offsetY + 1);
      }

    }
    }

   /**
    * Frames upperRect and draws lines at one, two and three quarters of its height. For 1003, 1603
    * and 1587 the right edge shows a percentage at the top and the same text with a leading '-' at
    * the bottom. These two are drawn at unshifted upperRect coordinates.
    */
   public void drawUpperPanel(CanvasDrawer g, boolean drawTicks) {
    if(this.upperRect == null) {
       this.layoutPanels();
    }

    int sectionHeight = this.upperRect.height() / 4;
    int sectionWidth = this.upperRect.width();
    int y = this.upperRect.top + this.offsetY;
    int x = this.upperRect.left + this.offsetX;
    g.setColor(AppUtil2.getColor(this.getContext(), "tzt_gjstyletrend_landscape_fudongkuang_border_color"));
    g.drawRectFrame(x, y, sectionWidth + 1, this.upperRect.height() + 2);
    g.drawSegment(x, y + 2 * sectionHeight + 1, x + sectionWidth, y + 2 * sectionHeight + 1);
    g.drawSegment(x, y + sectionHeight + 1, x + sectionWidth, y + sectionHeight + 1);
    g.drawSegment(x, y + 3 * sectionHeight + 1, x + sectionWidth, y + 3 * sectionHeight + 1);
    if(drawTicks) {
       this.drawDividers(g, x, y, sectionWidth, this.upperRect);
    }

    if(config.code == 1003 || config.code == 1603 || config.code == 1587) {
       this.setupTextPaint();
       String top = "-.-%";
       String bottom = "-.-%";
       double last = 0.0D;

       try {
          // Slot 0 is the last price and slot 2 the base; if either fails to parse or the base is
          // not positive, the "-.-%" placeholders stay.
          last = Double.parseDouble(this.priceLabels[0]);
       } catch (Exception e) {
       }

       try {
          double base = Double.parseDouble(this.priceLabels[2]);
          if(base > 0.0D) {
             // Last 10.5 and base 10 give 0.5 * 100000 / 10 = 5000 before formatting with
             // arguments 3 and 2.
             top = AppUtil2.formatValue((long)((last - base) * 100000.0D / base), 3, 2) + "%";
             bottom = "-" + top;
          }
       } catch (Exception e) {
       }

       int textWidthTop = g.measureTextWidth(top);
       int topX = this.upperRect.right - textWidthTop;
       g.setColor(AppUtil2.textColor);
       g.drawText(top, topX, this.upperRect.top);
       int textWidthBottom = g.measureTextWidth(bottom);
       int bottomX = this.upperRect.right - textWidthBottom;
       g.setColor(AppUtil2.fallColor);
       int bottomY = this.upperRect.bottom - this.getTrendStringLineHeight();
       g.drawText(bottom, bottomX, bottomY);
    }

 }

   /**
    * Frames middleRect with one midline. Outside split mode it also frames the area from
    * middleRect.bottom down to pageRect.bottom.
    */
   public void drawMiddlePanel(CanvasDrawer g, boolean drawTicks) {
      if(this.middleRect == null) {
         this.layoutPanels();
      }

      int sectionHeight = this.middleRect.height() / 2;
      int sectionWidth = this.middleRect.width();
      int y = this.middleRect.top + this.offsetY;
      int x = this.middleRect.left + this.offsetX;
      g.setColor(AppUtil2.frameBorderColor);
      g.drawRectFrame(x, y, sectionWidth + 1, this.middleRect.height() + 2);
      this.resetPaint();
      g.drawSegment(x, y + sectionHeight + 1, x + sectionWidth, y + sectionHeight + 1);
      if(drawTicks) {
         this.drawDividers(g, x, y, sectionWidth, this.middleRect);
      }

      if(!AppManager.brokerConfig.isSplitMode) {
         g.drawRectFrame(this.middleRect.left + this.offsetX, this.middleRect.bottom + this.offsetY, sectionWidth + 1, this.pageRect.bottom - this.middleRect.bottom);
      }

   }

   /**
    * Like drawMiddlePanel with lowerRect, but the area below is framed in every mode and the
    * midline uses textColor.
    */
   public void drawLowerPanel(CanvasDrawer g, boolean drawTicks) {
      if(this.lowerRect == null) {
         this.layoutPanels();
      }

      int sectionHeight = this.lowerRect.height() / 2;
      int sectionWidth = this.lowerRect.width();
      int y = this.lowerRect.top + this.offsetY;
      int x = this.lowerRect.left + this.offsetX;
      g.setColor(AppUtil2.frameBorderColor);
      g.drawRectFrame(x, y, sectionWidth + 1, this.lowerRect.height() + 2);
      this.resetPaint();
      g.setColor(AppUtil2.textColor);
      g.drawSegment(x, y + sectionHeight + 1, x + sectionWidth, y + sectionHeight + 1);
      if(drawTicks) {
         this.drawDividers(g, x, y, sectionWidth, this.lowerRect);
      }

      g.drawRectFrame(this.lowerRect.left + this.offsetX, this.lowerRect.bottom + this.offsetY, sectionWidth + 1, this.pageRect.bottom - this.lowerRect.bottom);

   }

   /**
    * Draws slots 0–4 at the top, quarter, middle, three-quarter and bottom of textRect. Quarter
    * rows only appear when the rect is taller than eight font heights: height 200 with font height
    * 20 shows all five, height 150 drops rows 1 and 3. Outside simple style, the middle row uses
    * normalColor and the lower two rows use fallColor.
    */
   public void drawYAxisLabels(CanvasDrawer g, PageContext textRect, Paint.Align textAlign) {
      int ySpan = this.getFontHeight();
      PageContext southeast = textRect;

      int segmentHeight = southeast.height() / 4;
      boolean drawHalfValues = ySpan * 2 * 4 < southeast.height();

      for(int row = 0; row < 5; ++row) {
         int textY;
         if(row == 0) {
            textY = southeast.top + ySpan - 1;
            g.setColor(AppUtil2.textColor);
         } else if(row == 1) {
            textY = southeast.top + segmentHeight - ySpan / 2 + ySpan;
            g.setColor(AppUtil2.textColor);
            if(!drawHalfValues) {
               continue;
            }
         } else if(row == 2) {
            textY = (southeast.top + southeast.top + southeast.height()) / 2 - ySpan / 2 + ySpan - 2;
             g.setColor(app.isSimpleStyle(PageView.styleMode)?AppUtil2.textColor:AppUtil2.normalColor);
         } else if(row == 3) {
            textY = southeast.top + segmentHeight * 3 - ySpan / 2 + ySpan;
            g.setColor(app.isSimpleStyle(PageView.styleMode)?AppUtil2.textColor:AppUtil2.fallColor);
            if(!drawHalfValues) {
               continue;
            }
         } else {
            if(row != 4) {
               continue;
            }

            textY = southeast.top + southeast.height() - ySpan + ySpan - 1;
            g.setColor(app.isSimpleStyle(PageView.styleMode)?AppUtil2.textColor:AppUtil2.fallColor);
         }

         if(this.priceLabels[row] != null) {
            // stockType 2900 appends a space after each label, matching the width getLeftWidth
            // measures.
            g.drawTextAligned(String.valueOf(this.priceLabels[row]) + (AppManager.brokerConfig.stockType == 2900 ?" ":""), southeast.left + this.offsetX, this.offsetY + textY, textAlign);
         }
      }

   }

   /**
    * Slots 5–7 go at the top, middle and bottom of textRect; the middle one only when the rect is
    * taller than four font heights. A label wider than slot 0 is drawn at x 1 with the given
    * alignment, otherwise it is right-aligned at textRect.left.
    */
   public void drawRightAxisLabels(CanvasDrawer g, PageContext textRect, Paint.Align textAlign) {
    int ySpan = this.getFontHeight();
    PageContext southeast = textRect;
    int textX = southeast.left + this.offsetX;
    int segmentHeight = southeast.height() / 2;
    boolean drawHalfValues = ySpan * 2 * 2 < southeast.height();

    for(int row = 5; row < 8; ++row) {
       int textY;
       if(row == 5) {
          textY = southeast.top + ySpan;
          g.setColor(AppUtil2.textColor);
       } else if(row == 6) {
          textY = southeast.top + segmentHeight - ySpan / 2 + ySpan;
          g.setColor(AppUtil2.textColor);
          if(!drawHalfValues) {
             continue;
          }
       } else {
          textY = southeast.top + southeast.height() - ySpan + ySpan;
          g.setColor(AppUtil2.textColor);
       }

       if(this.priceLabels[row] != null) {
          if(this.measureText(this.priceLabels[row]) > this.measureText(this.priceLabels[0])) {
             g.drawTextAligned(String.valueOf(this.priceLabels[row]) + (AppManager.brokerConfig.stockType == 2900 ?" ":""), 1, this.offsetY + textY, textAlign);
          } else {
             g.drawTextAligned(String.valueOf(this.priceLabels[row]) + (AppManager.brokerConfig.stockType == 2900 ?" ":""), textX, this.offsetY + textY, Paint.Align.RIGHT);
          }
       }
    }
 }

   /**
    * Slots 8–10 are placed like drawRightAxisLabels; a value starting with '-' is drawn in
    * fallColor.
    */
   public void drawLowerAxisLabels(CanvasDrawer g, PageContext textRect, Paint.Align textAlign) {
      int fontHeight = this.getFontHeight();
      PageContext southeast = textRect;
      int segmentHeight = southeast.height() / 2;
      boolean drawHalfValues = fontHeight * 2 * 2 < southeast.height();

      for(int row = 8; row < 11; ++row) {
         if(this.priceLabels[row] != null) {
            int textY;
            if(row == 8) {
               textY = southeast.top + fontHeight;
            } else if(row == 9) {
               textY = southeast.top + segmentHeight - fontHeight / 2 + fontHeight;
               if(!drawHalfValues) {
                  continue;
               }
            } else {
               textY = southeast.top + southeast.height() - fontHeight + fontHeight;
            }

            g.setColor(this.priceLabels[row].startsWith("-")?AppUtil2.fallColor:AppUtil2.textColor);
            if(this.priceLabels[row] != null) {
               if(this.measureText(this.priceLabels[row]) > this.measureText(this.priceLabels[0])) {
                  g.drawTextAligned(this.priceLabels[row], 1, textY + this.offsetY, textAlign);
               } else {
                  g.drawTextAligned(this.priceLabels[row], southeast.left + this.offsetX, textY + this.offsetY, Paint.Align.RIGHT);
               }
            }
         }
      }

   }

   /**
    * Baseline sits one font height plus 2 below bounds.bottom, and sectionWidth is the running x
    * where sections start. Width 300 with weights {120, 180}: start labels at x+1 and x+121, end
    * labels right-aligned at x+119 and x+299.
    */
   public void drawTimeLabels(CanvasDrawer g, PageContext bounds, int sectionWidth) {
      if(this.splitWeights != null) {
         if(config.code == 1627) {
             g.setColor(AppUtil2.getColor(this.getContext(),"tzt_gjsctrendbase_splitscreentimelable_color"));
         } else {
            g.setColor(gridColor);
         }

         int y = this.getFontHeight() + bounds.bottom + 2;
         int totalWeight = 0;
         int alignCenter = 1;
         int alignSides = 1;
         int[] weights = this.splitWeights;
         int count = weights.length;

         for(int index = 0; index < count; ++index) {
            int weight = weights[index];
            totalWeight += weight;
         }

         int endX = sectionWidth;

         int index;
         for(index = 0; index < this.splitWeights.length; ++index) {
            // Start labels are dropped if a later section's start text, or the last section's
            // start-plus-end text, is wider than its section.
            if(this.timeLabels[index * 2] != null && (index > 0 && this.measureText(this.timeLabels[index * 2]) > bounds.width() * this.splitWeights[index] / totalWeight || index == this.splitWeights.length - 1 && this.measureText(String.valueOf(this.timeLabels[index * 2]) + this.timeLabels[index * 2 + 1]) > bounds.width() * this.splitWeights[index] / totalWeight)) {
               alignCenter = 0;
            }

            endX += bounds.width() * this.splitWeights[index] / totalWeight;
            // End labels are dropped if any section before the last cannot fit its start and end
            // text together.
            if(this.timeLabels[index * 2 + 1] != null && index < this.splitWeights.length - 1 && this.measureText(String.valueOf(this.timeLabels[index * 2]) + this.timeLabels[index * 2 + 1]) > bounds.width() * this.splitWeights[index] / totalWeight) {
               alignSides = 0;
            }
         }

         // Dropping start labels also drops end labels. The first start label and the last end
         // label are still drawn whenever they are non-null.
         if(alignCenter == 0) {
            alignSides = 0;
         }

         for(index = 0; index < this.splitWeights.length; ++index) {
            if(this.timeLabels[index * 2] != null && (alignCenter != 0 || index == 0)) {
               g.drawTextAligned(this.timeLabels[index * 2], sectionWidth + 1 + this.offsetX, this.offsetY + y, Paint.Align.LEFT);
            }

            sectionWidth += bounds.width() * this.splitWeights[index] / totalWeight;
            if(this.timeLabels[index * 2 + 1] != null && (alignSides != 0 || index == this.splitWeights.length - 1)) {
               g.drawTextAligned(this.timeLabels[index * 2 + 1], sectionWidth - 1 + this.offsetX, this.offsetY + y, Paint.Align.RIGHT);
            }
         }

      }
   }

   public String insertUnitMarker(String label) {
      StringBuffer modifiedLabel = new StringBuffer();
      int index = label.indexOf('\u4e07');
      modifiedLabel.append(label);
      if(index > -1) {
         if(this.unitScale == 10000) {
            modifiedLabel.setCharAt(index, '\u4ebf');
         } else if(this.unitScale == 100000000) {
            ++index;
            modifiedLabel.insert(index, '\u4ebf');
         }
      } else {
         index = label.indexOf('\u4ebf');
         if(index > -1) {
            if(this.unitScale == 10000) {
               modifiedLabel.insert(index, '\u4e07');
            } else if(this.unitScale == 100000000) {
               modifiedLabel.insert(index, '\u4ebf');
            }
         }
      }

      return modifiedLabel.toString();
   }

   /**
    * Width of the left axis strip: a sample string's width, with a longer sample when the
    * available width is at least 640. It grows to the widest of the first 5 labels (8 in simple
    * style) and gains 3 more in text mode.
    */
   public int getLeftWidth() {
    this.setupTextPaint();
    int maxWidth = this.getAvailableWidth() >= 640? (int)this.measureText("88.88万"):(int)this.measureText("88.88");
    int count = app.isSimpleStyle(styleMode)?8:5;
    int displayMaxWidth = Math.min(count, this.priceLabels.length);

    for(int i = 0; i < displayMaxWidth; ++i) {
       if(!AppUtil2.isBlank(this.priceLabels[i])) {
          int width = (int)this.measureText(this.priceLabels[i] + (AppManager.brokerConfig.stockType == 2900 ?" ":""));
          if(maxWidth < width) {
             maxWidth = width;
          }
       }
    }

      int leftWidth = maxWidth;
      if(AppManager.brokerConfig.isTextMode) {
         leftWidth = maxWidth + 3;
      }

      return leftWidth + 0;
   }

   @Override
   public void setTitle() {
      if(AppManager.brokerConfig.isSplitMode) {
         this.refreshTitle();
      }

   }

   /**
    * Sends the built stock title except for 1603 and 1627. For logout codes, the container's
    * current view also sets its title; any exception from that, such as a non-BasePage view, is
    * ignored.
    */
   public void refreshTitle() {
      if (config.code != 1603 && config.code != 1627)
        this.sendAction(app.getPageFromView(pageView).buildStockTitle(1), "", "");

      if(AppManager.isLogoutCode(config.code)) {
         PageContainer container = app.getPageFromView(pageView);

           try {
          BasePage page = (BasePage) container.currentView;
          page.setTitle();
           } catch (Exception e) {}
      }

   }

   @Override
   public void sendAction(String setTitle, String setContent, String setLeftButton) {
      // Opens the action only when pageView is set and brokerConfig allows the code of the page's
      // current view.
      if(this.pageView != null && AppManager.brokerConfig.canOpen(app.getPageFromView(pageView).getPageInfo(app.getPageFromView(pageView).currentView).code)) {
         app.openAction(pageView, setTitle, setContent, setLeftButton, this);
      }

   }

   @Override
   public void SetReqErrorMsg(String body, int type, RequestPacket req) {
      // A request still marked as sending is ended first through sendData(false, true, 100).
      if(this.isSending) {
         this.sendData(false, true, 100);
      }

      // No message for type -1, a blank body or a silent request. A negative resultCode opens a
      // dialog and anything else shows an error message.
      if(type != -1 && !AppUtil2.isBlank(body) && !req.silent) {
         if(req.resultCode < 0) {
            this.startDialog(config.code, "", body, 3);
         } else {
            this.showErrorMessage(body, type);
         }
      }

   }

   @Override
   public void drawBackground(boolean drawBounds) {

    // In split mode only the paint colour is chosen, and 1627 gets its own background colour;
    // drawBounds is not read.
    if(AppManager.brokerConfig.isSplitMode) {
       if(AppManager.brokerConfig.isSplitCode(config.code)) {
          painter.setColor(AppUtil2.bgColor);
       } else if(config.code == 1627) {
          painter.setColor(AppUtil2.getColor(getContext(), "tzt_gjsctrendbase_splitscreen_bgcolor"));
       } else {
          painter.setColor(AppUtil2.bgColor);
       }
    } else {
       int scrollY = 0;
       if(this.pageView instanceof PullScrollView) {
          scrollY = ((PullScrollView)this.pageView).getScrollY();
       }

       // Opaque black fills a page width to the left, five widths to the right and five heights
       // down from the current scroll position, so scrolled content still sits on black.
       painter.setColor(-16777216);
       painter.fillRect(this.pageRect.left - this.pageRect.width(), scrollY, this.scrollBounds.right + this.pageRect.width() * 5, this.pageRect.height() * 5 + scrollY);
      }
   }

}

/*
 * Draws a one-row quote header for the current instrument and handles taps on its two hot spots.
 * initData takes the app's shared StockData and picks the add or delete icon. onDraw then lays out
 * either a fund block or the price, change and six-field columns, rebuilding addDelRegion and
 * detailRegion on each pass. onTouchEvent checks those regions on press and on release. A
 * completed tap on the icon toggles the entry in the app's list and, when syncing is on, sends a
 * request filled by setData, while a tap on the detail area stores the sector info in PageView's
 * statics and switches page. initData must run before onDraw, because drawing reads addDelIcon.
 */
package com.zalravel.android.simple.page2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;

public class StockInfoView extends PageView {
  /**
   * Sector icon drawn at the right end. It starts as a square of getPageWidth()-6, and initData
   * may rescale it to fit its caption.
   */
  private BitmapHolder industryIcon;
  private StockData stockData;
  /**
   * Reset to 3 at the start of each draw, then set to limitX, which is where the right column
   * starts.
   */
  private int rowTop = 0;
  /**
   * Colour for every field label, resolved from a named resource when the view is created.
   */
  public int labelColor=AppUtil2.getColor(getContext(), "tzt_hqtop_lablecolor");
  private BitmapHolder addDelIcon;
  /**
   * Holds 1 or 0 from setAddDelUserStockReq and is read later by setData when the packet is
   * filled.
   */
  private int addDelFlag;
  /**
   * Left edge of the sector icon after drawing; the right column must end before it.
   */
  private int priceX=0;

  /**
   * Tap areas rebuilt on every draw and read by onTouchEvent. Both are null until the first draw,
   * and detailRegion is set back to null when no sector info is shown.
   */
  private PageContext addDelRegion = null;
  private PageContext detailRegion = null;
  /**
   * Set on ACTION_DOWN and required on ACTION_UP, so an action fires only when the press and the
   * release both land in the same region.
   */
  private boolean addDelPressed = false;
  private boolean detailPressed = false;

  /**
   * config.right (this view, which onViewChange reports) is set after super(), and onInit() runs
   * last, so the icon is sized from the final page width.
   */
  public StockInfoView(Activity context, View pageView, int right, PageContext parentConfig) {
    super(context, pageView, parentConfig, right,false);
    this.config.right = this;
    onInit();
  }

  @Override
  public void onInit() {
    // The icon is square at page width minus 6; for example, a width of 60 gives 54x54.
    int size = this.getPageWidth() - 6;
    this.industryIcon = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_industry"), size, size);
  }

  @Override
  public void initData() {
    // Holds the app's own appConfig object rather than a copy, so later draws show whatever the
    // app has stored there.
    stockData = this.app.appConfig;
    // Caption width plus 6 px of padding, rounded to the nearest pixel by adding .5 before the
    // cast.
    int width = (int) (this.painter.measureTextLengthAtSize("板块指数", this.app.getSmallTextSize()) + 6.0F + .5);
    int width2 = (int) (this.painter.measureTextLengthAtSize("板块指数", this.app.getSmallTextSize()) + 6.0F + .5);
    width = width >= width2 ? width : width2;
    // Example: with a 54x54 icon and a caption measuring 70 px, width is 76, so the icon becomes
    // 76x54. If the icon is wider than tall and the caption is narrower than its height, it is
    // squared to its height instead.
    if (width > this.industryIcon.getBitmapWidth()) {
      this.industryIcon.scaleBitmap(width, this.industryIcon.getBitmapHeight());
    } else {
      if (this.industryIcon.getBitmapHeight() < this.industryIcon.getBitmapWidth()) {
        if (width < this.industryIcon.getBitmapHeight()) {
          this.industryIcon.scaleBitmap(this.industryIcon.getBitmapHeight(), this.industryIcon.getBitmapHeight());

        }
      }
    }
    int iconId=-1;
    // With no instrument set (blank code and type -1) and an icon already present, iconId stays -1
    // and the existing icon is kept. Otherwise, membership in the app's list picks the delete or
    // the add drawable.
    if (AppUtil2.isBlank(stockData.getCode()) && stockData.getType() == -1 && this.addDelIcon != null) {
      iconId=-1;
    } else if (this.app.containsItem(new StockEntry(stockData.getCode(), stockData.getType()))) {
      iconId=AppUtil2.getDrawableId(getContext(), "tzt_padquerydelstock");
    } else {
      iconId=AppUtil2.getDrawableId(getContext(), "tzt_padqueryaddstock");
    }
    if (iconId!=-1){
      // Square icon of half the page width less 6; for example, a width of 60 gives 24x24.
      this.addDelIcon = new BitmapHolder(AppManager.activity, iconId, this.getPageWidth() / 2 - 6, this.getPageWidth() / 2 - 6);  
    }


  }

  @Override
  public void repaint() {
    super.repaint();
  }


  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    int x = (int) ev.getX();
    int y = (int) ev.getY();
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (this.addDelRegion != null && this.addDelRegion.contains(x, y)) {
          detailPressed = false;
          addDelPressed = true;
        } else if (this.detailRegion != null
            && this.detailRegion.contains(x, y)
            ) {
          addDelPressed = false;
          detailPressed = true;
        } else {
          addDelPressed = false;
          detailPressed = false;
        }
        break;


      case MotionEvent.ACTION_UP:
        // On release inside the icon area, the toggle runs only if the press also started there.
        if (this.addDelRegion != null && this.addDelRegion.contains(x, y)) {
          detailPressed = false;
          if (addDelPressed) {
            addDelPressed = false;
            // A code that is blank after trimming does nothing.
            if (AppUtil2.isNotBlank(this.stockData.getCode().trim())) {
              StockEntry stockEntry = new StockEntry(this.stockData.getName(), this.stockData.getCode(), this.stockData.getType());
              // When hqSellList has items, the page is refreshed before the toggle.
              if (AppUtil2.hasItems(AppManager.hqSellList)) {
                app.refreshAtPage();
              }
              // Membership is read before addItem, so isContains reflects the list as it was
              // before the toggle.
              boolean isContains = app.containsItem(stockEntry);
              app.addItem(isContains, stockEntry);
              // initData runs again so the icon switches between the add and delete drawables
              // before the repaint.
              initData();
              repaint();
              setAddDelUserStockReq(isContains);
              this.createReq(true);
            }
          }
        } else if (this.detailRegion != null
            && this.detailRegion.contains(x, y)
            ) {
          addDelPressed = false;
          if (detailPressed) {
            detailPressed = false;
            String text = this.stockData.getInfoString();
            String hqTitle = this.stockData.getIndustryName();
            // A blank info string leaves the page unchanged.
            if (!AppUtil2.isBlank(text)) {
              // These statics are also what setData falls back to when stockData is null.
              PageView.stockCode = text;
              PageView.stockName = hqTitle;
              PageView.stockType = 0;
              AppUtil2.setParam("PARAM_TITLE", PageView.stockName);
              AppUtil2.setParam("PARAM_HQMENUACTION", "" + 20199);
              AppUtil2.setParam("PARAM_INFOSTRING", PageView.stockCode);
              AppUtil2.setParam("PARAM_MENU_PAGETYPE", "");

              app.getPageFromView(pageView).getPage((View) null)
                  .ChangePage(1505, false);
            }
          }
        } else {
          addDelPressed = false;
          detailPressed = false;
        }
        break;
    }
    // Other actions, such as move or cancel, leave the pressed flags unchanged. Every event still
    // goes to the superclass, and its result is returned.
    return super.onTouchEvent(ev);

  }

  @Override
  public void createReq(boolean refresh) {
    // The refresh flag is ignored; every call reloads.
    this.reloadData();
  }

  public void setAddDelUserStockReq(boolean isContains) {
    // No request is sent unless app.userStockSync is true. addDelFlag is kept in a field because
    // setData reads it when the packet is built.
    if (!app.userStockSync) return;
    // 1 means the entry was in the list before the toggle, and 0 means it was not.
    this.addDelFlag = isContains ? 1 : 0;
    RequestPacket packet = new RequestPacket(55, app.colorMode, this);
    if (packet != null) {
      packet.compactMode = true;
      packet.send();
    }

  }

  @Override
  public byte[] setData(RequestPacket packet) throws Exception {
    int type=0,labelColor = packet.labelColor;
    // Builds "code|type" with the code trimmed; for example, code " ABC " and type 2 give "ABC|2".
    // When stockData is null, the static PageView code and type are used instead.
    String infoString =(stockData==null?PageView.stockCode:stockData. getCode()).trim() + "|" +(stockData==null?PageView.stockType:stockData. getType());
    // type is always 0 here, and addDelFlag carries the last value set by setAddDelUserStockReq.
    return app.fillRequestParams(packet,infoString, addDelFlag, type);
  }

  @Override
  public synchronized void getData(RequestPacket packet) throws Exception {
    int labelColor = packet.labelColor;
    this.app.handleRequest(packet, this);
  }

  
  @Override
  @SuppressLint("DrawAllocation")
  public synchronized void onDraw(Canvas canvas) {
    painter.setCanvas(canvas);
    drawBackground(true);
    this.rowTop = 3;
    // priceX starts 3 px inside the right edge and moves left by the icon width when the sector
    // icon is shown.
    priceX=(int) (this.getAvailableWidth() - 3);
    this.setupTextPaint();
    painter.setColor(stockData.getPriceColor());
    // Instruments of this market type get the fund layout and skip everything below, including the
    // nav icon step.
    if (this.app.isMarketCodeJ(PageView.stockType)) {
      setupPaint();
      this.drawFundBlock(painter, 0, 0);
    } else {
      // Sector info is shown only when the info string is longer than 3 characters. Otherwise
      // detailRegion is cleared, so taps there do nothing.
      if (stockData.getInfoString().length() > 3) {
        int halfWidth=industryIcon.getBitmapWidth()/2;
        this.priceX -= industryIcon.getBitmapWidth();
        this.painter.drawBitmapAligned(this.industryIcon, this.priceX
            , (getPageWidth() - this.industryIcon.getBitmapHeight()) / 2, Paint.Align.CENTER);
        // The detail tap area spans from the icon's left edge to the available width, over the
        // full height. getPageWidth() serves as this view's vertical extent throughout the layout.
        this.detailRegion = new PageContext(this.priceX, 0, this.getAvailableWidth(), this.getPageWidth());
        painter.setTextSize(this.app.getSmallTextSize());
        painter.setColor(this.labelColor);
        String text="板块指数";
        float nameWidth=painter.measureTextLengthAtSize(stockData.getIndustryName(), this.app.getSmallTextSize());
        // A name wider than the caption text is right-aligned to the icon's right edge, so it
        // grows leftward. A shorter name is centred on the icon. The name sits above the middle
        // and the percent below it.
        if (nameWidth>painter.measureTextLengthAtSize(text, this.app.getSmallTextSize())){
          this.painter.drawTextAligned(stockData.getIndustryName(),  this.priceX+halfWidth+halfWidth, (this.getPageWidth()/2-3-CanvasDrawer.getCjkCharHeight()/2), Paint.Align.RIGHT);
        } else this.painter.drawTextAligned(stockData.getIndustryName(),  this.priceX+halfWidth, (this.getPageWidth()/2-3-CanvasDrawer.getCjkCharHeight()/2), Paint.Align.CENTER);
        painter.setColor(stockData.getPercentColor());
        this.painter.drawTextAligned(stockData.getPercent(),  halfWidth + this.priceX, this.getPageWidth()/2+3+CanvasDrawer.getCjkCharHeight(), Paint.Align.CENTER); 
      } else this.detailRegion = null;

      this.painter.setStrokeWidth(2.0f);
      // The price is drawn at twice the small text size.
      this.painter.setTextSize(this.app.getSmallTextSize() * 2);
      int rowHeight = CanvasDrawer.getCjkCharHeight() + 3;
      int halfHeight = rowHeight;
      int left = 3;

      this.painter.setColor(stockData.getPriceColor());
      this.painter.drawTextAligned(stockData.getPrice(), 3, halfHeight, Paint.Align.LEFT);
      // Width of the price plus one space at that size; the icon is drawn at this x.
      int width = (int) this.painter.measureTextLengthAtSize(stockData.getPrice() + " ", this.app.getSmallTextSize() * 2);
      painter.drawBitmapAligned(this.addDelIcon, width, halfHeight/2 - this.addDelIcon.getBitmapHeight() / 2 + 9, Paint.Align.LEFT);
      // The tap area pads the icon by 3 px on each side and runs from y 3 down to the icon height
      // plus 6.
      this.addDelRegion = new PageContext(width-3, 3, width + this.addDelIcon.getBitmapWidth()+3, this.addDelIcon.getBitmapHeight()+3+3);
      // width now marks the icon's right edge, which is the lower bound for limitX.
      width +=this.addDelIcon.getBitmapWidth();
      setupTextPaint();
      // The second row sits one row height above the bottom.
      halfHeight=this.getPageWidth()-rowHeight;

      painter.setColor(stockData.getChangeColor());
      painter.drawTextAligned(stockData.getChange(), left, halfHeight, Paint.Align.LEFT);
      // limitX is the width of the change, the rate and two spaces, but never left of the icon's
      // right edge, and the rate is drawn so it ends at limitX. For example, text of 90 px and an
      // icon edge at 110 give limitX 110, so a 40 px rate starts at 70.
      int limitX=CanvasDrawer.measureTextWidthAtSize(stockData.getChange()+stockData.getChangeRate()+"  ", this.app.getSmallTextSize());
      limitX=width>= limitX? width:limitX; 
      painter.setColor(stockData.getChangeRateColor());
      this.painter.drawTextAligned(stockData.getChangeRate(), (int)(limitX- painter.measureTextWidth(stockData.getChangeRate())), halfHeight, Paint.Align.LEFT);


      // The right column fills the space from limitX to the icon's left edge.
      this.rowTop = limitX;
      this.drawRightColumn(painter, this.rowTop, this.priceX);
      
      // When both tap areas exist and chartFlags[1] is set, the areas are widened: add/delete
      // leftward by its icon width, and detail rightward by half the sector icon height. The
      // enlarged areas keep receiving taps until the next draw rebuilds them.
      if (this.detailRegion!=null && this.addDelRegion!=null && app.chartFlags[1]){
        this.addDelRegion.left -=  this.addDelIcon.getBitmapWidth();
        this.detailRegion.right +=  this.industryIcon.getBitmapHeight()/2;
        // Four rectangles go to drawNavIcons: the two tap areas and two anchors below the view.
        // The last anchor is placed a third of the way through the space between the view bottom
        // and maxPopupHeight, less the bottom view's height.
        PageContext[] pages = new PageContext[4];
        pages[0] = this.addDelRegion;
        pages[1] = this.detailRegion;
        pages[2] = new PageContext(app.quoteLevel/2, (this.pageRect.bottom+10), 0, 0);
        this.setupTextPaint();
        pages[3] = new PageContext((int) this.measureText(stockData.getPrice())+30, this.pageRect.bottom +(app.maxPopupHeight-this.pageRect.bottom-app.getPageFromView(pageView).bottomView.getHeight())/3,0,0);
        pages[3].right -=10;
        app.drawNavIcons(1, pages,pageView);
        // config.right holds this view, as set in the constructor; this step runs on every draw
        // while the condition holds.
        app.onViewChange(this.config.right,1);
      } 
    }
  }

  /**
   * Draws two columns of three label/value rows between left and right, at y 3, 3+h and 3+2h,
   * where h is a third of getPageWidth().
   */
  private void drawRightColumn(CanvasDrawer painter, int left, int right) {
    int halfHeight = getPageWidth() / 3;

    int labelWidth = painter.measureTextWidth("额:");
    int bufferWidth = painter.measureTextWidth("额:" + stockData.getAmount());
    int textWidth = painter.measureTextWidth("高:" + stockData.getHigh());
    // bufferWidth ends as the widest entry of the first column, and ratio as the widest of the
    // second.
    bufferWidth = bufferWidth >= textWidth ? bufferWidth : textWidth;
    textWidth = painter.measureTextWidth("低:" + stockData.getLow());
    bufferWidth = bufferWidth >= textWidth ? bufferWidth : textWidth;
    int ratio = painter.measureTextWidth("开:" + stockData.getOpen());
    textWidth = painter.measureTextWidth("收:" + stockData.getPrevClose());
    ratio = ratio >= textWidth ? ratio : textWidth;
    textWidth = painter.measureTextWidth("时:" + stockData.getTime());
    ratio = ratio >= textWidth ? ratio : textWidth;
    // spacing shared by the gaps around the two columns
    ratio = (int) ((right - left - bufferWidth - ratio) / 3);

    // Example: left 100, right 400 and column widths 80 and 90 give a gap of (300-170)/3 = 43, so
    // the columns start at 143 and 266. If the columns are wider than the span, the gap goes
    // negative and they shift left.
    int leftStart = left + ratio;
    painter.setColor(labelColor);
    painter.drawText("额:", leftStart, 3);
    painter.setColor(stockData.getAmountColor());
    // Every value is offset by the width of the first label, which is reused for all six labels.
    painter.drawText(stockData.getAmount(), leftStart + labelWidth, 3);

    int startHeight = 3 + halfHeight;
    painter.setColor(labelColor);
    painter.drawText("高:", leftStart, startHeight);
    painter.setColor(stockData.getHighColor());
    painter.drawText(stockData.getHigh(), leftStart + labelWidth, startHeight);

    startHeight = 3 + 2 * halfHeight;
    painter.setColor(labelColor);
    painter.drawText("低:", leftStart, startHeight);
    painter.setColor(stockData.getLowColor());
    painter.drawText(stockData.getLow(), leftStart + labelWidth, startHeight);


    leftStart += bufferWidth + ratio;
    painter.setColor(labelColor);
    painter.drawText("开:", leftStart, 3);
    painter.setColor(stockData.getOpenColor());
    painter.drawText(stockData.getOpen(), leftStart + labelWidth, 3);

    startHeight = 3 + halfHeight;
    painter.setColor(labelColor);
    painter.drawText("收:", leftStart, startHeight);
    painter.setColor(stockData.getCloseColor());
    painter.setColor(stockData.getNeutralColor());
    painter.drawText(stockData.getPrevClose(), leftStart + labelWidth, startHeight);

    startHeight = 3 + 2 * halfHeight;
    painter.setColor(labelColor);
    painter.drawText("时:", leftStart, startHeight);
    painter.setColor(stockData.getNeutralColor());
    painter.drawText(stockData.getTime(), leftStart + labelWidth, startHeight);
  }

  /**
   * Draws one three-row column, centred between left and right when its widest entry fits;
   * otherwise the column starts at left.
   */
  protected void drawPriceBlock(CanvasDrawer painter, int left, int right) {
    int bufferWidth = painter.measureTextWidth("额：");
    int halfHeight = getPageWidth() / 3;
    int blockWidth = painter.measureTextWidth("额:" + stockData.getAmount());
    int textWidth = painter.measureTextWidth("高:" + stockData.getHigh());
    blockWidth = blockWidth >= textWidth ? blockWidth : textWidth;
    textWidth = painter.measureTextWidth("低:" + stockData.getLow());
    blockWidth = blockWidth >= textWidth ? blockWidth : textWidth;
    // Example: left 0, right 200 and a widest entry of 120 move left to 40.
    if (right - left > blockWidth) {
      left += (right - left - blockWidth) / 2;
    }
    int startHeight = 3;
    painter.setColor(labelColor);
    painter.drawText("额:", left, startHeight);
    painter.setColor(stockData.getAmountColor());
    painter.drawText(stockData.getAmount(), left + bufferWidth, startHeight);


    startHeight = 3 + halfHeight;
    painter.setColor(labelColor);
    painter.drawText("高:", left, startHeight);
    painter.setColor(stockData.getHighColor());
    painter.drawText(stockData.getHigh(), left + bufferWidth, startHeight);


    startHeight = 3 + 2 * halfHeight;
    painter.setColor(labelColor);
    painter.drawText("低:", left, startHeight);
    painter.setColor(stockData.getLowColor());
    painter.drawText(stockData.getLow(), left + bufferWidth, startHeight);
  }

  /**
   * Draws the sell, buy and volume rows, plus two extra texts beside the first two rows.
   */
  protected void drawSellBuyBlock(CanvasDrawer painter, int left, int right) {
    int bufferWidth = painter.measureTextWidth("现手：");
    int halfHeight = getPageWidth() / 3;
    int leftWidth = painter.measureTextWidth("卖一:" + stockData.getSell1());
    int textWidth = painter.measureTextWidth("买一:" + stockData.getBuy1());
    leftWidth = leftWidth >= textWidth ? leftWidth : textWidth;
    textWidth = painter.measureTextWidth("现手:" + stockData.getTotalVolume());
    leftWidth = leftWidth >= textWidth ? leftWidth : textWidth;
    int extraWidth = painter.measureTextWidth(stockData.getExtraText1());
    textWidth = painter.measureTextWidth(stockData.getExtraText2());
    extraWidth = extraWidth >= textWidth ? extraWidth : textWidth;
    int newLeft = 0;
    // When both the column and the extra texts fit in half the span, the column is moved so it
    // ends at the midpoint; for example, left 0, right 200 and a widest entry of 60 give left 40.
    // Otherwise it stays at left.
    if (leftWidth < (right - left) / 2 && extraWidth < (right - left) / 2) {
      newLeft = (right - left) / 2 + left - leftWidth;
      right = (right - left) / 2 + left;
      left = newLeft;
    } else {
      newLeft = leftWidth + left;
      newLeft += painter.measureTextWidth("  ");
    }
    int startHeight = 3;
    painter.setColor(labelColor);
    painter.drawText("卖一:", left, startHeight);
    painter.setColor(stockData.getAskColor());
    painter.drawText(stockData.getSell1(), left + bufferWidth, startHeight);


    startHeight = 3 + halfHeight;
    painter.setColor(labelColor);
    painter.drawText("买一:", left, startHeight);
    painter.setColor(stockData.getBidColor());
    painter.drawText(stockData.getBuy1(), left + bufferWidth, startHeight);


    startHeight = 3 + 2 * halfHeight;
    painter.setColor(labelColor);
    painter.drawText("现手:", left, startHeight);
    painter.setColor(0xffffaa00);
    painter.drawText(stockData.getTotalVolume(), left + bufferWidth, startHeight);

    // The extra texts start 9 px past the wider of the sell and buy values, drawn in the colour
    // last set for the volume.
    painter.drawText(stockData.getExtraText1(), left + bufferWidth + Math.max(painter.measureTextWidth(stockData.getSell1()), painter.measureTextWidth(stockData.getBuy1())) + 9, 3);
    painter.drawText(stockData.getExtraText2(), left + bufferWidth + Math.max(painter.measureTextWidth(stockData.getSell1()), painter.measureTextWidth(stockData.getBuy1())) + 9, 3 + halfHeight);
  }

  /**
   * For the type accepted by isFundType, shows name, unit income and seven-day yield; otherwise
   * shows name, price and the week and month changes. In both cases the add/delete icon goes at
   * the right edge.
   */
  private void drawFundBlock(CanvasDrawer painter, int left, int startHeight) {
    int isExitFund = app.isFundType(PageView.stockType) ? 1 : 0;

    int bufferWidth = painter.measureTextWidth("基金名称") + 6;
    int fontHeight = this.getFontHeight();
    int temp = 0;
    int startWidth = 0;
    int rightStart = 0;
    if (isExitFund == 1) {
      temp = getPageWidth() / 2 - fontHeight / 2;
      painter.setColor(labelColor);
      painter.drawText("基金名称", 3, temp);
      painter.setColor(0xffffaa00);
      // long names are split over two lines
      boolean flag = (int) this.measureText(stockData.getName(), app.getTextSize()) > getAvailableWidth() / 2 - (3 + bufferWidth);
      if (flag) {
        // The split is by character count: 7 characters give 3 on the upper line and 4 on the
        // lower, each half a font height from the centre line.
        int middle = (int) (stockData.getName().length() / 2);
        String[] strlist = new String[2];
        strlist[0] = stockData.getName().substring(0, middle);
        strlist[1] = stockData.getName().substring(middle, stockData.getName().length());
        painter.drawText(strlist[0], bufferWidth + 3, temp - fontHeight / 2);
        painter.drawText(strlist[1], bufferWidth + 3, temp + fontHeight / 2);
      } else {
        painter.drawText(stockData.getName(), bufferWidth + 3, temp);
      }
      // The right half starts 3 px past the middle of the available width.
      rightStart = getAvailableWidth() / 2 + 3;
      startWidth = (getPageWidth() / 2 - fontHeight) / 2;
      painter.setColor(labelColor);
      painter.drawText("万份收益", rightStart, startWidth);
      painter.setColor(labelColor);
      painter.drawText(stockData.getUnitIncome(), rightStart + bufferWidth, startWidth);


      startWidth = startWidth + (getPageWidth() - fontHeight) / 2;
      painter.setColor(labelColor);
      painter.drawText("七日年化", rightStart, startWidth);
      painter.setColor(0xffffaa00);
      painter.drawText(stockData.getSevenDayYield(), rightStart + bufferWidth, startWidth);
    } else {
      temp = (getPageWidth() / 2 - fontHeight) / 2;
      painter.setColor(labelColor);
      painter.drawText("基金名称", 3, temp);
      painter.setColor(0xffffaa00);
      boolean flag = (int) this.measureText(stockData.getName(), app.getTextSize()) > getAvailableWidth() / 2 - (3 + bufferWidth);
      if (flag) {
        int middle = (int) (stockData.getName().length() / 2);
        String[] strlist = new String[2];
        strlist[0] = stockData.getName().substring(0, middle);
        strlist[1] = stockData.getName().substring(middle, stockData.getName().length());
        painter.drawText(strlist[0], bufferWidth + 3, temp - fontHeight / 2);
        painter.drawText(strlist[1], bufferWidth + 3, fontHeight / 2 + temp);
      } else {
        painter.drawText(stockData.getName(), bufferWidth + 3, temp);
      }

      startWidth = temp + (getPageWidth() - fontHeight) / 2;
      painter.setColor(labelColor);
      painter.drawText("基金净值", 3, startWidth);
      painter.setColor(stockData.getPriceColor());
      painter.drawText(stockData.getPrice(), 3 + bufferWidth, startWidth);

      rightStart = getAvailableWidth() / 2 + 3;
      startWidth = (getPageWidth() / 2 - fontHeight) / 2;
      painter.setColor(labelColor);
      painter.drawText("周涨幅", rightStart, startWidth);
      painter.setColor(stockData.getWeekColor());
      // Values here sit three quarters of the label width from the label start.
      painter.drawText(stockData.getWeekChange(), rightStart + bufferWidth * 3 / 4, startWidth);


      startWidth = startWidth + (getPageWidth() - fontHeight) / 2;
      painter.setColor(labelColor);
      painter.drawText("月涨幅", rightStart, startWidth);
      painter.setColor(stockData.getMonthColor());
      painter.drawText(stockData.getMonthChange(), rightStart + bufferWidth * 3 / 4, startWidth);
    }
    
    
    // The icon sits 6 px inside the right edge, centred vertically, and its tap area runs from
    // there to the available width at full height.
    this.painter.drawBitmapAligned(this.addDelIcon, (int) (this.getAvailableWidth() - 6 - this.addDelIcon.getBitmapWidth()), this.getPageWidth() / 2 - this.addDelIcon.getBitmapHeight() / 2, Paint.Align.LEFT);
    this.addDelRegion = new PageContext((int) (this.getAvailableWidth() - 6 - this.addDelIcon.getBitmapWidth()), 0, this.getAvailableWidth(), this.getPageWidth());
  }
}

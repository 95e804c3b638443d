/*
 * Builds and fills a one-row landscape quote header with three areas: name and price, a bordered
 * grid of change, rate, high, low, average and open cells, and a close button. The constructor
 * splits the body width among the three areas and calls initData, which seeds stockData from the
 * StockEntry. The views stay unbuilt, with nameContainer null, until createReq or
 * doDealAfterGetData builds them through onInit. setData builds the request key from stockData,
 * and loadDataFromResponse replaces stockData with the parsed response. doDealAfterGetData then
 * sizes the name and price texts and writes every value with its up, down or flat colour.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.CanvasDrawer;

public class LandscapeTrendLayout extends BasePageLayout {
    protected int tempIndex = 0;
    protected int tempOffset = 0;
    protected PageContext cachedRectA = null;
    protected PageContext cachedRectB = null;
    protected boolean loadingFlag = false;
    protected boolean pendingFlag = false;
    protected int flatColor;
    protected TextView namePriceView;
    protected TextView changeView;
    protected TextView currentPriceView;
    protected TextView changeRateView;
    protected TextView highPriceView;
    protected TextView lowPriceView;
    protected TextView avgPriceView;
    protected TextView openPriceView;
    protected TextView prevCloseView;
    protected TextView volumeView;
    protected LinearLayout nameContainer;
    protected LinearLayout priceContainer;
    protected LinearLayout priceGrid;
    protected LinearLayout closeContainer;
    /**
     * Pixel widths of the three row areas, set once in the constructor; onInit and
     * doDealAfterGetData size views from them.
     */
    protected int nameWidth;
    protected int priceWidth;
    protected int closeWidth;
    protected int closeButtonSize;
    protected CanvasDrawer canvasDrawer;
    /**
     * Created by initData and replaced by setStockCode and loadDataFromResponse; onInit and
     * doDealAfterGetData read it without a null check, so initData must have run first.
     */
    protected StockData stockData;
    /**
     * Passed as-is to fillRequestParams by setData.
     */
    protected int requestType;
    protected GjscHqTrendLandScapeActivity activity;
    protected StockEntry config;


    public LandscapeTrendLayout(Activity context, View parent, GjscHqTrendLandScapeActivity trendActivity, int pageType, PageContext rect, StockEntry entry) {
        super(context, parent, rect, pageType, false);
        this.flatColor = AppUtil2.FLAT_COLOR;
        // The close icon is square; with a body 60 high it is 60 * 3 / 5 = 36 pixels on each side.
        this.closeButtonSize = this.GetBodyHeight() * 3 / 5;
        this.canvasDrawer = new CanvasDrawer();
        this.activity = trendActivity;
        // doDealAfterGetData resets this to dpToPx(fontSizeB) before it measures anything.
        this.canvasDrawer.setTextSize(this.record.fontSizeA);
        // The three widths add up to the full body width: a body 1000 wide and 60 high gives the
        // name area 300 - 60 = 240, the price area 700 and the close area 60.
        this.nameWidth = this.GetBodyWidth() * 3 / 10 - this.GetBodyHeight();
        this.priceWidth = this.GetBodyWidth() * 7 / 10;
        this.closeWidth = this.GetBodyHeight();
        this.pageParams.pageType = pageType;
        this.config = entry;
        // initData runs last because it reads config, which is assigned on the line above; the
        // views are built later, by onInit.
        this.initData();
    }


    @Override
    public void onInit() {
        // Base text size for the grid cells; the name and price texts use this plus two.
        int fontSize = this.record.fontSizeB;
        this.setBackgroundColor(AppUtil2.WHITE_COLOR);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // Never less than one pixel, even if 1 dp converts to zero; used for the price area's
        // outer and inner margins.
        int margin = Math.max(1, this.record.dpToPx(1));
        int labelColor = AppUtil2.getColor(this.getContext(), "tzt_hqtop_lablecolor");
        // One weighted params object is shared by
        // every value view.
        LinearLayout.LayoutParams weightedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        weightedParams.weight = 1.0F;
        // Fixed labels take only their text width, so the weighted value cells share the rest of
        // the grid width.
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.nameContainer = new LinearLayout(this.getContext());
        this.nameContainer.setGravity(Gravity.CENTER_VERTICAL);
        this.nameContainer.setLayoutParams(new LinearLayout.LayoutParams(this.nameWidth, this.GetBodyHeight()));
        this.namePriceView = this.newTextView(this.getContext());
        this.namePriceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.namePriceView.setTextSize(fontSize + 2);
        // stockData is non-null here because the constructor ran initData; doDealAfterGetData
        // later replaces this text with the trimmed name.
        this.namePriceView.setText(this.stockData.getName());
        this.namePriceView.setGravity(Gravity.LEFT);
        this.namePriceView.setTextColor(AppUtil2.getColor(this.getContext(), "tzt_gjstyletrend_landscape_hqtopname_fontcolor"));
        this.namePriceView.setSingleLine();
        // This call replaces the LEFT gravity set above, so the name ends up vertically centred.
        this.namePriceView.setGravity(Gravity.CENTER_VERTICAL);
        this.namePriceView.setPadding(this.m_nBorderPadding, 0, 0, 0);
        this.changeView = this.newTextView(this.getContext());
        this.changeView.setTextSize(fontSize + 2);
        this.changeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.changeView.setSingleLine();
        // This view receives the price text in doDealAfterGetData and is right-aligned within the
        // width set there.
        this.changeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.nameContainer.addView(this.namePriceView);
        this.nameContainer.addView(this.changeView);
        this.priceContainer = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(this.priceWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        // Vertical margins equal the border padding, which insets the price area from the row's
        // top and bottom.
        priceParams.setMargins(margin, this.m_nBorderPadding, margin, this.m_nBorderPadding);
        this.priceContainer.setLayoutParams(priceParams);
        this.priceContainer.setBackgroundColor(AppUtil2.getColor(this.getContext(), "tzt_gjstyletrend_landscape_fudongkuang_border_color"));
        this.priceGrid = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The grid is inset by margin pixels on every side inside its container.
        gridParams.setMargins(margin, margin, margin, margin);
        this.priceGrid.setLayoutParams(gridParams);
        this.priceGrid.setGravity(Gravity.CENTER_VERTICAL);
        this.priceGrid.setBackgroundColor(AppUtil2.getColor(this.getContext(), "tzt_gjstyletrend_landscape_fudongkuang_border_color"));
        this.currentPriceView = this.newTextView(this.getContext());
        this.currentPriceView.setTextSize(fontSize);
        this.currentPriceView.setLayoutParams(weightedParams);
        this.currentPriceView.setBackgroundColor(labelColor);
        this.currentPriceView.setSingleLine();
        // Cells are added left to right in creation order: change, change rate, then a label and
        // value pair each for high, low, average and open.
        this.priceGrid.addView(this.currentPriceView);
        this.currentPriceView.setGravity(Gravity.CENTER_VERTICAL);
        this.currentPriceView.setPadding(this.m_nBorderPadding, 0, 0, 0);
        this.changeRateView = this.newTextView(this.getContext());
        this.changeRateView.setTextSize(fontSize);
        this.changeRateView.setLayoutParams(weightedParams);
        this.changeRateView.setBackgroundColor(labelColor);
        this.changeRateView.setSingleLine();
        this.priceGrid.addView(this.changeRateView);
        this.changeRateView.setGravity(Gravity.CENTER_VERTICAL);
        TextView highLabel = this.newTextView(this.getContext());
        highLabel.setTextSize(fontSize);
        highLabel.setLayoutParams(wrapParams);
        highLabel.setBackgroundColor(labelColor);
        highLabel.setText("高");
        this.priceGrid.addView(highLabel);
        highLabel.setGravity(Gravity.CENTER_VERTICAL);
        this.highPriceView = this.newTextView(this.getContext());
        this.highPriceView.setTextSize(fontSize);
        this.highPriceView.setLayoutParams(weightedParams);
        this.highPriceView.setBackgroundColor(labelColor);
        this.highPriceView.setSingleLine();
        this.priceGrid.addView(this.highPriceView);
        this.highPriceView.setGravity(Gravity.CENTER_VERTICAL);
        TextView lowLabel = this.newTextView(this.getContext());
        lowLabel.setTextSize(fontSize);
        lowLabel.setLayoutParams(wrapParams);
        lowLabel.setBackgroundColor(labelColor);
        lowLabel.setText("低");
        this.priceGrid.addView(lowLabel);
        lowLabel.setGravity(Gravity.CENTER_VERTICAL);
        this.lowPriceView = this.newTextView(this.getContext());
        this.lowPriceView.setTextSize(fontSize);
        this.lowPriceView.setLayoutParams(weightedParams);
        this.lowPriceView.setBackgroundColor(labelColor);
        this.lowPriceView.setSingleLine();
        this.priceGrid.addView(this.lowPriceView);
        this.lowPriceView.setGravity(Gravity.CENTER_VERTICAL);
        TextView avgLabel = this.newTextView(this.getContext());
        avgLabel.setTextSize(fontSize);
        avgLabel.setLayoutParams(wrapParams);
        avgLabel.setBackgroundColor(labelColor);
        avgLabel.setText("均价");
        this.priceGrid.addView(avgLabel);
        avgLabel.setGravity(Gravity.CENTER_VERTICAL);
        this.avgPriceView = this.newTextView(this.getContext());
        this.avgPriceView.setTextSize(fontSize);
        this.avgPriceView.setLayoutParams(weightedParams);
        this.avgPriceView.setBackgroundColor(labelColor);
        this.avgPriceView.setSingleLine();
        this.priceGrid.addView(this.avgPriceView);
        this.avgPriceView.setGravity(Gravity.CENTER_VERTICAL);
        TextView openLabel = this.newTextView(this.getContext());
        openLabel.setTextSize(fontSize);
        openLabel.setLayoutParams(wrapParams);
        openLabel.setBackgroundColor(labelColor);
        openLabel.setText("开");
        this.priceGrid.addView(openLabel);
        openLabel.setGravity(Gravity.CENTER_VERTICAL);
        this.openPriceView = this.newTextView(this.getContext());
        this.openPriceView.setTextSize(fontSize);
        this.openPriceView.setLayoutParams(weightedParams);
        this.openPriceView.setBackgroundColor(labelColor);
        this.openPriceView.setSingleLine();
        this.priceGrid.addView(this.openPriceView);
        this.openPriceView.setGravity(Gravity.CENTER_VERTICAL);
        this.priceContainer.addView(this.priceGrid);
        this.closeContainer = new LinearLayout(this.getContext());
        this.closeContainer.setLayoutParams(new LinearLayout.LayoutParams(this.closeWidth, this.GetBodyHeight()));
        this.closeContainer.setGravity(Gravity.CENTER);
        ImageView closeButton = new ImageView(this.getContext());
        closeButton.setLayoutParams(new LinearLayout.LayoutParams(this.closeButtonSize, this.closeButtonSize));
        closeButton.setImageResource(AppUtil2.getDrawableId(this.getContext(), "tzt_close_landtrend"));
        closeButton.setOnClickListener(new CloseClickListener(this));
        this.closeContainer.addView(closeButton);
        // Adding order fixes the row from left to right: name area, price grid, close area.
        this.addView(this.nameContainer);
        this.addView(this.priceContainer);
        this.addView(this.closeContainer);
    }


    @Override
    public void initData() {
        // Only the first call creates stockData; later calls keep what is there, including data
        // loaded from a response.
        if (this.stockData == null) {
            this.stockData = new StockData();
            // Without a config the new StockData gets no exchange, code or type copied in.
            if (this.config != null) {
                this.stockData.setExchange(this.config.exchange);
                this.stockData.setCode(this.config.code);
                this.stockData.setType(this.config.type);
            }
        }

    }


    @Override
    public void doDealAfterGetData(RequestPacket packet) {
        // Data can arrive before createReq has built the views, so they are built here on demand.
        if (this.nameContainer == null) {
            this.onInit();
        }

        int color;
        // One leading minus marks a fall, but text starting with "--" goes on to the numeric test
        // instead. For example, "-0.12" gives DOWN_COLOR and "0.35" gives UP_COLOR, while "0.00"
        // stays FLAT_COLOR because it is below 0.0001.
        if (this.stockData.getChange().startsWith("-") && !this.stockData.getChange().startsWith("--")) {
            color = AppUtil2.DOWN_COLOR;
        } else if (AppUtil2.parseDouble(this.stockData.getChange()) >= 0.0001) {
            color = AppUtil2.UP_COLOR;
        } else {
            color = AppUtil2.FLAT_COLOR;
        }

        // Text is measured at fontSizeB converted to pixels, so the results compare with
        // nameWidth, which is in pixels.
        this.canvasDrawer.setTextSize(this.record.dpToPx(this.record.fontSizeB));
        int nameLen = this.canvasDrawer.measureTextWidth(this.stockData.getName().trim());
        int priceLen = this.canvasDrawer.measureTextWidth(this.stockData.getPrice());
        // If name and price together overflow the name area less its left padding, the price keeps
        // its full width and the name gets what remains, at a smaller font.
        if (nameLen + priceLen > this.nameWidth - this.m_nBorderPadding) {
            this.changeView.setWidth(priceLen);
            this.changeView.setTextSize(this.record.fontSizeB + 2);
            // For example, nameWidth 240, padding 10 and a price 80 wide leave 150 for the name.
            int nameLenActual = this.nameWidth - priceLen - this.m_nBorderPadding;
            this.namePriceView.setWidth(nameLenActual);
            int fontSize = this.record.fontSizeB;
            // Shrink the name font until it fits the space left beside the price.
            while (nameLen > nameLenActual && fontSize > 0) {
                // Each pass measures at the current size and then lowers it by one; the loop stops
                // once a measurement fits or the size reaches 0.
                this.canvasDrawer.setTextSize(this.record.dpToPx(fontSize));
                nameLen = this.canvasDrawer.measureTextWidth(this.stockData.getName().trim());
                fontSize--;
            }
            this.namePriceView.setTextSize(fontSize);
        } else {
            // Otherwise the spare width is split evenly: nameWidth 240, padding 10, a name 100
            // wide and a price 80 wide give (230 - 180) / 2 = 25, so the price view is 105 wide
            // and the name view 125.
            int extraWidth = (this.nameWidth - this.m_nBorderPadding - (nameLen + priceLen)) / 2;
            this.changeView.setWidth(priceLen + extraWidth);
            this.namePriceView.setWidth(nameLen + extraWidth);
            this.changeView.setTextSize(this.record.fontSizeB + 2);
            this.namePriceView.setTextSize(this.record.fontSizeB);
        }

        // Change and change rate take the trend colour worked out above, while high, low, average
        // and open take the colours stockData supplies for each.
        this.namePriceView.setText(this.stockData.getName().trim());
        this.changeView.setText("" + this.stockData.getPrice());
        this.changeView.setTextColor(color);
        this.currentPriceView.setText(this.stockData.getChange());
        this.currentPriceView.setTextColor(color);
        this.changeRateView.setText(this.stockData.getChangeRate());
        this.changeRateView.setTextColor(color);
        this.highPriceView.setText(this.stockData.getHigh());
        this.highPriceView.setTextColor(this.stockData.getHighColor());
        this.lowPriceView.setText(this.stockData.getLow());
        this.lowPriceView.setTextColor(this.stockData.getLowColor());
        this.avgPriceView.setText(this.stockData.getAverage());
        this.avgPriceView.setTextColor(this.stockData.getAverageColor());
        this.openPriceView.setText(this.stockData.getOpen());
        this.openPriceView.setTextColor(this.stockData.getOpenColor());
    }


    @Override
    public void createReq(boolean force) {
        // On the first request the views are built and drawn once before the request goes out.
        if (this.nameContainer == null) {
            this.onInit();
            this.repaint();
        }

        this.createReqWithoutLink();
    }


    /**
     * The request key is the trimmed code, "|" and the type. PageView supplies both when
     * stockData is null.
     */
    @Override
    public byte[] setData(RequestPacket packet) throws Exception {
        int packetType = packet.type;
        // For example, code " 123 " with type 7 gives the key "123|7".
        String code = this.stockData == null ? PageView.stockCode : this.stockData.getCode();
        int stockType = this.stockData == null ? PageView.stockType : this.stockData.getType();
        return this.record.fillRequestParams(packet, new StringBuilder(String.valueOf(code.trim())).append("|").append(stockType).toString(), this.requestType, 0);
    }


    @Override
    public synchronized void getData(RequestPacket packet) throws Exception {
        int packetType = packet.type;
        // This method and loadDataFromResponse both lock this layout, so they never run at the
        // same time on different threads.
        this.record.handleRequest(packet, this);
    }


    public void setStockCode(String stockId) {
        // stockData is reset only when it already has a non-empty code that differs from stockId.
        // The same code keeps its data, and an empty current code leaves stockData as it is
        // without storing stockId. The new StockData carries only the code, not the exchange or
        // type.
        if (!AppUtil2.isEmpty(this.stockData.getCode()) && !this.stockData.getCode().equals(stockId)) {
            this.stockData = new StockData();
            this.stockData.setCode(stockId);
        }

    }


    /**
     * Replaces stockData wholesale with the response, parsed as the shown stock's market type.
     */
    public synchronized boolean loadDataFromResponse(RequestPacket packet) throws Exception {
        // config must be non-null here, and the parsed data overwrites anything setStockCode
        // stored. The method always returns true.
        this.stockData = this.record.parseStockData(packet, this.config.type);
        return true;
    }


}

/*
 * Builds and runs a landscape margin-trading order screen. The left column holds the stock, price
 * and quantity form, a tool bar and a pager of holdings and quote pages. The right column holds a
 * pager of two quote pages, switched by a button bar read from config. createReq sends count
 * queries per page type: 428 on the buy-side types, 429 on the sell-side ones. setData fills each
 * outgoing request, and getData and parseCountData feed the answers into the label texts, the
 * shared quote grid and the first quote page. onInit must build the form before the trend pager,
 * and the rectangles before the pagers and button bar that size from them.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.WebViewPage;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape.TrendLandScapePage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.QuotePage;
import com.zalravel.android.simple.layout.hkstocktong.ViewPageAdapter;
import com.zalravel.android.simple.layout.hkstocktong.htscStyleHqViewPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.trade.MarginOrderPage;
import com.zalravel.android.simple.layout.trade.UpdateTextRunnable;
import com.zalravel.android.simple.tool.ClickGuard;
import com.zalravel.android.simple.tool.FlowIndicator;
import com.zalravel.android.simple.tool.TztLog;

import java.text.DecimalFormat;
import java.util.LinkedList;

import config.ConfigStatus;

/**
 * Margin trading buy/sell page: an order form with the pages below it on the left,
 * the quote pages and their button bar on the right.
 */
public class GjscRZRQNormalBuyOrSell extends MarginOrderPage {

	/** The quote page built for action 1016. */
	public TrendLandScapePage quotePage;

	/** The quote page built for action 1020. */
	public TrendLandScapePage depthPage;

	/** A third quote page, reset on init. */
	public TrendLandScapePage extraPage;

	/** The pager holding the quote pages on the right side. */
	private htscStyleHqViewPage depthPager;

	/** The tool bar below the order form. */
	private LinearLayout toolBarLayout;

	/** The order form layout. */
	private LinearLayout formLayout;

	/** The container of the quote pager. */
	private LinearLayout pagerContainer;

	/**
	 * The three position-size choices shown under the quantity row. They carry the tags 1, 2 and 3
	 * and share checkListener. On page type 4005 none of them is added to the radio group.
	 */
	private RadioButton fullRadio;
	private RadioButton halfRadio;
	private RadioButton thirdRadio;

	/** The pager holding the pages below the order form. */
	htscStyleHqViewPage trendPager;

	/** The page indicator. */
	private FlowIndicator pageIndicator;

	/** The button bar layout. */
	public LinearLayout buttonBarLayout;

	/** The indicator image which is used to indicate the current selected tab button. */
	public ImageView indicatorImage;

	/** The quote page rectangle. */
	public PageContext bodyRect;

	/** The button bar rectangle. */
	public PageContext buttonBarRect;

	/** The secondary can-buy / can-sell label. */
	protected TextView secondaryLabel;

	/** The button which is placed on the right side of the tool bar. */
	protected Button rightButton;

	/** The button shown beside the stock code input. */
	protected Button stockButton;

	/** The default color of the none-selected button in a button bar. */
	public int normalColor = AppUtil2.getColor(this.getContext(), "tzt_buttonbar_trend_normal_color");

	/** The default color of the selected button in a button bar. */
	public int selectColor = AppUtil2.getColor(this.getContext(), "tzt_buttonbar_trend_select_color");

	/** The default bg color of the button in a button bar. */
	public int buttonBgColor = AppUtil2.getColor(this.getContext(), "tzt_buttonbar_trend_btnbgcolor");

	/** The divider line resource. */
	protected int dividerColor = AppUtil2.getDrawableId(this.getContext(), "tzt_listviewdivider");

	/** The pages below the order form. */
	LinkedList<View> trendPages = null;

	/** The index of the active page below the order form. */
	int trendPageIndex = 0;

	/** The quote pages. */
	private LinkedList<View> depthPages = null;

	/** The index of the active quote page. */
	private int depthPageIndex = 0;

	/** The height of the button in px. */
	private int buttonHeight = 0;

	boolean enabled = true;

	/**
	 * Field initializers run before the constructor body. So when checkReady runs, buttonHeight is
	 * still 0, and formWidth and formHeight are not yet assigned.
	 */
	public boolean ready = this.checkReady();

	/** The text shown after the first can-buy / can-sell label. */
	private String buyAmountText = "";

	/** The text shown after the second can-buy / can-sell label. */
	private String sellAmountText = "";

	/** The button click listener. */
	public View.OnClickListener clickListener = new RzrqSubmitClickListener(this);
	/**
	 * One listener instance serves all three radio buttons; their distinct tags are what set the
	 * buttons apart.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new PercentCheckedListener(this);

	/**
	 * Both sizes are fixed once in the constructor. buildForm, onInit and createTrendPager all
	 * size their views from them, so the trend pager gets whatever height the form leaves.
	 */
	private final int formWidth;
	private final int formHeight;

	/**
	 * Creates the trade page.
	 * 
	 * @param context
	 *            the activity
	 * @param v
	 *            the parent View
	 * @param bx
	 *            the page id
	 * @param rc
	 *            the page context rect
	 */
	public GjscRZRQNormalBuyOrSell(Activity context, View v, int bx, PageContext rc) {
		super(context, v, bx, rc);
		// Each form row is one twelfth of the body height: a 1200 px body gives 1200 / 2 / 6 =
		// 100.
		this.buttonHeight = this.GetBodyHeight() / 2 / 6;
		// The left column takes two thirds of the body width minus three border paddings. For
		// example, 1800 px wide with padding 10 gives 1200 - 30 = 1170.
		this.formWidth = this.GetBodyWidth() * 2 / 3 - this.m_nBorderPadding * 3;
		// Page type 4005 leaves out the can-buy row and the radio buttons in buildForm, so its
		// form is made shorter. With buttonHeight 100 this takes off 100 * 6 / 5 = 120 px.
		final int extraHeight =
				this.pageState.pageType == 4005 ? this.buttonHeight * 6 / 5 : 0;
		// Half of the body height plus one row: (1200 + 100) / 2 = 650, or 530 on 4005.
		// createTrendPager gives the height below this to the trend pager.
		this.formHeight =
				(this.GetBodyHeight() + this.buttonHeight) / 2 - extraHeight;
	}

	/**
	 * Picks the queries for the current page type. Outside local mode it first makes sure the
	 * layout exists and a stock code has been read. With no code it falls back to
	 * createReqWithoutLink; otherwise it sends count queries and returns. In local mode one
	 * request is built without the loading indicator and sent after the switch. Unknown page types
	 * send nothing.
	 */
	@Override
	public void createReq(final boolean refresh) {
		// m_bHaveSending is set before anything goes out, and confirmTrade returns early while it
		// stays set.
		this.requesting = false;
		this.m_bHaveSending = true;
		RequestPacket req = null;

		switch (this.pageState.pageType) {
		case 4001: {
			if (!this.localOnly) {
				if (this.pageLayout == null) {
					this.onInit();
				}
				// Every case reads the code only when it is missing, then checks again, because
				// the read can still leave it empty.
				if (AppUtil2.isEmpty(this.stockCode)) {
					this.readStockCode();
				}

				if (AppUtil2.isEmpty(this.stockCode)) {
					this.createReqWithoutLink();
					return;
				}
				// Subtypes 1 and 3 ask for the two buy-side counts. parseCountData shows subtype 1
				// after the first label and subtype 3 after the second.
				req = new RequestPacket(428, 1, this, 1);
				req.subType = "1";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}
				req = new RequestPacket(428, 1, this, 1);
				req.subType = "3";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}
				return;
			}
			// Local mode: the packet is only built here and is sent once below the switch, without
			// the loading indicator.
			req = new RequestPacket(400, 1, this, 1);
			req.showLoading = false;
			break;
		}
		case 4002: {
			if (!this.localOnly) {
				if (this.pageLayout == null) {
					this.onInit();
				}
				if (AppUtil2.isEmpty(this.stockCode)) {
					this.readStockCode();
				}

				if (AppUtil2.isEmpty(this.stockCode)) {
					this.createReqWithoutLink();
					return;
				}
				// Subtypes 2 and 4 give the two sell-side counts, shown after the first and second
				// label in the same way.
				req = new RequestPacket(429, 1, this, 1);
				req.subType = "2";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}
				req = new RequestPacket(429, 1, this, 1);
				req.subType = "4";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}
				return;
			}
			req = new RequestPacket(400, 1, this, 1);
			req.showLoading = false;
			break;
		}
		case 4003: {
			if (!this.localOnly) {
				if (this.pageLayout == null) {
					this.onInit();
				}
				if (AppUtil2.isEmpty(this.stockCode)) {
					this.readStockCode();
				}
				if (AppUtil2.isEmpty(this.stockCode)) {
					this.createReqWithoutLink();

					// On brokers 1500 and 1502, a 7108 request is still sent when no code is
					// known. setData builds it with buildHoldRequest, which leaves StockCode out
					// while the code is empty.
					if (AppManager.brokerConfig.brokerId == 1500 || AppManager.brokerConfig.brokerId == 1502) {
						req = new RequestPacket(7108, 1, this, 1);
						if (req != null) {
							req.refresh = refresh;
							req.send();
						}
					}

					return;
				}
				req = new RequestPacket(428, 1, this, 1);
				req.subType = "1";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}

				req = new RequestPacket(428, 1, this, 1);
				req.subType = "3";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}

				return;
			}
			req = new RequestPacket(400, 1, this, 1);
			req.showLoading = false;
			break;
		}
		case 4004: {
			if (!this.localOnly) {
				if (this.pageLayout == null) {
					this.onInit();
				}
				if (AppUtil2.isEmpty(this.stockCode)) {
					this.readStockCode();
				}
				if (AppUtil2.isEmpty(this.stockCode)) {
					this.createReqWithoutLink();

					if (AppManager.brokerConfig.brokerId == 1500 || AppManager.brokerConfig.brokerId == 1502) {
						req = new RequestPacket(7108, 1, this, 1);
						if (req != null) {
							req.refresh = refresh;
							req.send();
						}
					}
					return;
				}

				req = new RequestPacket(429, 1, this, 1);
				req.subType = "2";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}

				req = new RequestPacket(429, 1, this, 1);
				req.subType = "4";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}
				return;
			}
			req = new RequestPacket(400, 1, this, 1);
			req.showLoading = false;
			break;
		}
		case 4005: {
			if (!this.localOnly) {
				if (this.pageLayout == null) {
					this.onInit();
				}
				if (AppUtil2.isEmpty(this.stockCode)) {
					this.readStockCode();
				}

				if (AppUtil2.isEmpty(this.stockCode)) {
					this.createReqWithoutLink();
					return;
				}
				// Page 4005 sends a single 428 query with no subType set here, and it breaks so
				// the query goes out below. Only subtypes 1 to 6 get this class's handling in
				// buildCountRequest and parseCountData; others go to the superclass.
				req = new RequestPacket(428, 1, this, 1);
				break;
			}
			req = new RequestPacket(400, 1, this, 1);
			req.showLoading = false;
			break;
		}
		case 4006: {
			if (!this.localOnly) {
				if (this.pageLayout == null) {
					this.onInit();
				}
				if (AppUtil2.isEmpty(this.stockCode)) {
					this.readStockCode();
				}

				if (AppUtil2.isEmpty(this.stockCode)) {
					this.createReqWithoutLink();
					return;
				}
				// Page 4006 asks for the subtype 2 count and also sends a 406 request. setData
				// builds the 406 request as a trade or treasury request.
				req = new RequestPacket(429, 1, this, 1);
				req.subType = "2";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}
				req = new RequestPacket(406, 1, this, 1);
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}
				return;
			}
			// In repay mode, local mode uses 477 instead of 400.
			if (this.isRepayMode()) {
				req = new RequestPacket(477, 1, this, 1);
				req.showLoading = false;
				break;
			}
			req = new RequestPacket(400, 1, this, 1);
			req.showLoading = false;
			break;
		}
		case 4022: {
			if (!this.localOnly) {
				if (this.pageLayout == null) {
					this.onInit();
				}
				if (AppUtil2.isEmpty(this.stockCode)) {
					this.readStockCode();
				}

				if (AppUtil2.isEmpty(this.stockCode)) {
					this.createReqWithoutLink();
					return;
				}
				req = new RequestPacket(428, 1, this, 1);
				req.subType = "1";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}
				req = new RequestPacket(428, 1, this, 1);
				req.subType = "3";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}
				return;
			}
			req = new RequestPacket(400, 1, this, 1);
			req.showLoading = false;
			break;
		}
		case 4023: {
			if (!this.localOnly) {
				if (this.pageLayout == null) {
					this.onInit();
				}
				if (AppUtil2.isEmpty(this.stockCode)) {
					this.readStockCode();
				}

				if (AppUtil2.isEmpty(this.stockCode)) {
					this.createReqWithoutLink();
					return;
				}
				req = new RequestPacket(429, 1, this, 1);
				req.subType = "2";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}
				req = new RequestPacket(429, 1, this, 1);
				req.subType = "4";
				if (req != null) {
					req.refresh = refresh;
					req.send();
				}
				return;
			}
			req = new RequestPacket(400, 1, this, 1);
			req.showLoading = false;
			break;
		}
		default:
			return;
		}

		// Only the break paths reach this point: the local-mode requests and page 4005's single
		// query.
		if (req != null) {
			req.refresh = refresh;
			req.send();
		}
	}

	/**
	 * After the base back handling, the button-bar indicator is placed again under the current
	 * quote page. The start and end x are equal, so it jumps with no visible slide, and
	 * setFillAfter keeps it there. For example, a 600 px bar with 3 buttons and index 1 puts it at
	 * x = 200.
	 */
	@Override
	public void createBackReq(final boolean lastpage) {
		super.createBackReq(lastpage);
		if (this.indicatorImage != null) {
			final Animation animation =
					new TranslateAnimation(this.buttonBarRect.width()
							* this.depthPageIndex / this.m_arrButton.length,
							this.buttonBarRect.width() * this.depthPageIndex
									/ this.m_arrButton.length, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(100);
			this.indicatorImage.startAnimation(animation);
		}
	}

	/**
	 * Builds the body of an outgoing request according to its action; actions not listed go to the
	 * superclass. Building any request clears localOnly, so the next createReq takes the
	 * stock-code path.
	 */
	@Override
	public byte[] setData(final RequestPacket req) throws Exception {
		this.localOnly = false;
		byte[] result = null;
		switch (req.action) {
		case 402:
		case 406:
		case 408:
			// Trade-type actions use the treasury builder only for tradeAction 5 on trade system
			// 0, outside brokers 1300 and 1202.
			if (this.tradeAction == 5 &&
					AppManager.brokerConfig.tradeSystem == 0 &&
					AppManager.brokerConfig.brokerId != 1300
					&& AppManager.brokerConfig.brokerId != 1202) {
				result = this.buildTreasuryRequest(req);
			} else {
				result = this.buildTradeRequest(req);
			}
			break;
		case 407:
			result = this.buildFundRequest(req);
			break;
		case 428:
		case 429:
			result = this.buildCountRequest(req);
			break;
		case 7108:
			result = this.buildHoldRequest(req);
			break;
		default:
			result = super.setData(req);
		}
		return result;
	}

	/**
	 * Sets up the 7 by 6 quote grid. Row 0 holds last price, change and volume, and row 1 the up
	 * and down limits. Rows 2 to 6 are the five bid and ask levels: bid price and volume in
	 * columns 1 and 2, ask price and volume in columns 4 and 5. getWuDangStockData and
	 * doDealAfterGetData read these exact cells, so the layout must change together with them.
	 */
	@Override
	protected void initQuoteGrid() {
		final String[][] temp = {
				{ "最新", "--", "涨幅", "--", "现量", "--" },
				{ "涨停", "--", "跌停", "--", "总量", "--" },
				{ "买一", "--", "--", "卖一", "--", "--" },
				{ "买二", "--", "--", "卖二", "--", "--" },
				{ "买三", "--", "--", "卖三", "--", "--" },
				{ "买四", "--", "--", "卖四", "--", "--" },
				{ "买五", "--", "--", "卖五", "--", "--" } };
		this.textGrid = temp;
		// colorGrid has the same shape as textGrid and starts in the default text colour in every
		// cell.
		this.colorGrid =
				new int[this.textGrid.length][this.textGrid[0].length];
		for (int i = 0; i < this.textGrid.length; i++) {
			for (int j = 0; j < this.textGrid[i].length; j++) {
				this.colorGrid[i][j] = AppUtil2.textColor;
			}
		}
	}

	@Override
	protected void initExtraViews() {
	}

	/**
	 * Handles fund (407) and count (428, 429) answers itself and hands every other action to the
	 * superclass. For those other actions it returns before the follow-up steps below. The method
	 * is synchronized, so two answers cannot update the shared grids at the same time.
	 */
	@Override
	public synchronized void getData(final RequestPacket req) throws Exception {
		switch (req.action) {
		case 407:
			this.parseFundData(req);
			break;
		case 428:
		case 429:
			this.parseQuoteData(req);
			// The first quote page gets the fresh five-level data every time. When another quote
			// page is on screen, that page is also resized for the current stock code.
			if (this.depthPageIndex == 0) {
				((TrendLandScapePage) this.depthPages.get(this.depthPageIndex))
						.setStockData(this.getWuDangStockData());
			} else {
				((TrendLandScapePage) this.depthPages.get(0))
						.setStockData(this.getWuDangStockData());
				((TrendLandScapePage) this.depthPages.get(this.depthPageIndex))
						.ResizePage(null, this.stockCode);
			}
			// The work that touches views is posted to the UI thread through the activity, not run
			// on the calling thread.
			AppManager.activity
					.runOnUiThread(new ShowSecondPageRunnable(this));
			break;
		default:
			super.getData(req);
			return;
		}
		// The follow-ups run in this order: shared post-processing, then initData (whose errors
		// are only logged), then repaint.
		dealAfterGetData(req);

		try {
			initData();
		} catch (final Exception e) {
			Log.e("error", Log.getStackTraceString(e));
		}
		this.repaint();
	}

	/**
	 * Gets the five-level quote data.
	 * 
	 * @return the quote data
	 */
	protected StockData getWuDangStockData() {
		// Copies grid rows 2 to 6 into levels 0 to 4 of a new StockData, along with the colour of
		// each price cell. For example, textGrid[2][1] becomes buyPrice[0] and textGrid[6][5]
		// becomes sellVolume[4]. A null grid still yields an object marked as having data, with
		// its arrays as StockData creates them.
		final StockData depth = new StockData();
		depth.setHasData(true);

		if (this.textGrid != null) {
			depth.buyPrice[0] = this.textGrid[2][1];
			depth.buyVolume[0] = this.textGrid[2][2];
			depth.buyColor[0] = this.colorGrid[2][1];
			depth.sellPrice[0] = this.textGrid[2][4];
			depth.sellVolume[0] = this.textGrid[2][5];
			depth.sellColor[0] = this.colorGrid[2][4];

			depth.buyPrice[1] = this.textGrid[3][1];
			depth.buyVolume[1] = this.textGrid[3][2];
			depth.buyColor[1] = this.colorGrid[3][1];
			depth.sellPrice[1] = this.textGrid[3][4];
			depth.sellVolume[1] = this.textGrid[3][5];
			depth.sellColor[1] = this.colorGrid[3][4];

			depth.buyPrice[2] = this.textGrid[4][1];
			depth.buyVolume[2] = this.textGrid[4][2];
			depth.buyColor[2] = this.colorGrid[4][1];
			depth.sellPrice[2] = this.textGrid[4][4];
			depth.sellVolume[2] = this.textGrid[4][5];
			depth.sellColor[2] = this.colorGrid[4][4];

			depth.buyPrice[3] = this.textGrid[5][1];
			depth.buyVolume[3] = this.textGrid[5][2];
			depth.buyColor[3] = this.colorGrid[5][1];
			depth.sellPrice[3] = this.textGrid[5][4];
			depth.sellVolume[3] = this.textGrid[5][5];
			depth.sellColor[3] = this.colorGrid[5][4];

			depth.buyPrice[4] = this.textGrid[6][1];
			depth.buyVolume[4] = this.textGrid[6][2];
			depth.buyColor[4] = this.colorGrid[6][1];
			depth.sellPrice[4] = this.textGrid[6][4];
			depth.sellVolume[4] = this.textGrid[6][5];
			depth.sellColor[4] = this.colorGrid[6][4];
		}
		return depth;
	}

	/**
	 * Fills req in place and returns null. Subtypes 1, 3 and 5 become direction B and 2, 4 and 6
	 * direction S, and the subtype number itself is sent as CREDITTYPE. So subType 3 gives
	 * Direction B with CREDITTYPE 3. Any other subtype uses the superclass builder and only adds
	 * LEVEL 2. Errors are logged, not rethrown.
	 */
	@Override
	protected byte[] buildCountRequest(final RequestPacket req) throws Exception {
		try {
			String direction = "";
			final int nBuy = AppUtil2.toInt(req.subType);
			String market_value = "";
			switch (nBuy) {
			case 1:
			case 3:
			case 5:
				direction = "B";
				market_value = "" + nBuy;
				break;
			case 2:
			case 4:
			case 6:
				direction = "S";
				market_value = "" + nBuy;
				break;
			default:
				super.buildCountRequest(req);
				req.setParam("LEVEL", "2");
				return null;
			}

			// The parameters are cleared first, so nothing from an earlier use of this packet is
			// sent again.
			req.clearParams();
			req.setParam("StartPos", "0");
			req.setParam("MaxCount", "100");
			req.setParam("StockCode", this.stockCode);
			req.setParam("WTACCOUNT", "");
			req.setParam("WTACCOUNTTYPE", "");
			req.setParam("LEVEL", "2");
			// Action 461 sends only the paging, code and account fields, without price, direction
			// or credit type.
			switch (req.action) {
			case 461:
				break;
			default:
				req.setParam("Price", this.price);
				req.setParam("Direction", direction);
				req.setParam("NeedCheck", this.needCheck);
				req.setParam("CREDITTYPE", market_value + "");
				req.setParam("PRICETYPE", "0");
				break;
			}
		} catch (final Exception ex) {
			Log.e("error", Log.getStackTraceString(ex));
		}
		return null;
	}

	/**
	 * Fills req for the holdings query and returns null. The page size is 1000 rows, and the stock
	 * code is sent only when one is known. Errors are logged with TztLog and not rethrown.
	 */
	@Override
	protected byte[] buildHoldRequest(final RequestPacket req) throws Exception {
		try {
			req.clearParams();
			req.setParam("account", AppManager.appManager.account);
			req.setParam("StartPos", "0");
			req.setParam("MaxCount", "1000");
			if (!AppUtil2.isEmpty(this.stockCode)) {
				req.setParam("StockCode", this.stockCode);
			}
		} catch (final Exception ex) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
		}
		return null;
	}

	/**
	 * Reads the fund grid, drops its first row and takes two cells from the first remaining row.
	 * The FZZJEIndex column, or ZZJEIndex when that is absent, becomes buyAmountText; the
	 * NOWCURINDEX column becomes availableCount. It returns true whether or not a grid came back.
	 */
	@Override
	protected boolean parseFundData(final RequestPacket req) throws Exception {
		this.pageState.rowCount = req.response.getInt("MaxCount");
		final String pszData = req.response.getString("Grid");
		if (pszData != null) {

			final String[][] grid =
					RequestPacket.parseGrid(pszData, this.pageState.rowCount);
			// When the grid cannot be trimmed, the untrimmed grid is kept; a grid with no rows,
			// for instance, throws here.
			try {
				this.pageState.gridData =
						new String[grid.length - 1][grid[0].length];
				System.arraycopy(grid, 1, this.pageState.gridData, 0,
						grid.length - 1);
			} catch (final Exception ex) {
				this.pageState.gridData = grid;
			}
			// A missing index comes back as -1, and the lookup with it throws. The empty catch
			// then leaves the remaining values as they were, so a failed first lookup also leaves
			// availableCount unchanged.
			try {
				int FZZJEIndex =
						req.response.getInt("FZZJEIndex", -1);
				if (FZZJEIndex == -1) {
					FZZJEIndex =
							req.response.getInt("ZZJEIndex", -1);
				}
				this.buyAmountText = this.pageState.gridData[0][FZZJEIndex];
				FZZJEIndex =
						req.response.getInt("NOWCURINDEX", -1);
				this.availableCount = this.pageState.gridData[0][FZZJEIndex];
			} catch (final Exception ex) {
			}
			return true;
		}
		return true;
	}

	/**
	 * Uses the same grid trimming as parseFundData, then reads the column indexes for available
	 * count, stock code and stock name. It tries stockname before stocknameindex, and
	 * stockcodeindex before stockindex. Keys that are still missing leave -1 in the index fields.
	 */
	protected boolean parseStockData(final RequestPacket req) throws Exception {
		this.pageState.rowCount = req.response.getInt("MaxCount");
		final String pszData = req.response.getString("Grid");
		if (pszData != null) {

			final String[][] grid =
					RequestPacket.parseGrid(pszData, this.pageState.rowCount);
			try {
				this.pageState.gridData =
						new String[grid.length - 1][grid[0].length];
				System.arraycopy(grid, 1, this.pageState.gridData, 0,
						grid.length - 1);
			} catch (final Exception ex) {
				this.pageState.gridData = grid;
			}
			try {
				this.availableIndex =
						req.response.getInt("kyindex", -1);
				this.stockCodeIndex =
						req.response.getInt("stockcodeindex", -1);
				this.stockNameIndex =
						req.response.getInt("stockname", -1);
				if (this.stockNameIndex == -1) {
					this.stockNameIndex =
							req.response.getInt("stocknameindex", -1);
				}
				if (this.stockCodeIndex == -1) {
					this.stockCodeIndex =
							req.response.getInt("stockindex", -1);
				}
			} catch (final Exception ex) {
			}
		}
		return true;
	}

	/**
	 * The subtype decides which label the count feeds. Subtypes 1, 2, 5 and 6 set nBuy and fill
	 * buyAmountText, shown after the first label; 3 and 4 fill sellAmountText, shown after the
	 * second label. So on a buy page, subtype 3 feeds the second can-buy label, even though
	 * buildCountRequest sent it as direction B. Other subtypes go to the superclass.
	 */
	@Override
	public boolean parseCountData(final RequestPacket req) throws Exception {
		boolean nBuy = false;
		switch (AppUtil2.toInt(req.subType)) {
		case 3:
		case 4:
			nBuy = false;
			break;
		case 1:
		case 2:
		case 5:
		case 6:
			nBuy = true;
			break;
		default:
			return super.parseCountData(req);
		}
		// An empty answer blanks only the text of the matching label.
		if (req.response.getInt("MaxCount") <= 0) {
			if (nBuy) {
				this.buyAmountText = "";
			} else {
				this.sellAmountText = "";
			}
		} else {
			final String pszData = req.response.getString("Grid");
			if (pszData != null) {

				// Rows are counted by carriage returns (char 13). When there is more than one, the
				// first row is taken as a header and dropped.
				final int count = RequestPacket.countChar(pszData, 13);
				this.resultRows = RequestPacket.parseGrid(pszData, count);
				if (count > 1) {
					final String[][] dataRows =
							new String[this.resultRows.length - 1][this.resultRows[0].length];
					System.arraycopy(this.resultRows, 1, dataRows, 0,
							this.resultRows.length - 1);
					this.resultRows = dataRows;
				}

				// On page 4002 for brokers 1500 and 1502, the count is not shown: the selection is
				// reset, availableCount is cleared and a 403 request is sent instead. Page 4006
				// stops here too, leaving both label texts unchanged.
				switch (this.pageState.pageType) {
				case 4002:
					if (AppManager.brokerConfig.brokerId == 1500
							|| AppManager.brokerConfig.brokerId == 1502) {
						this.lastStockCode = this.stockCode;
						this.m_nSelectIndex4 = 0;
						final RequestPacket next =
								new RequestPacket(403, 1, this, 1);
						this.availableCount = "";
						next.showLoading = false;
						next.refresh = true;
						next.send();
						return true;
					}
					break;
				case 4006:
					return true;
				default:
					break;
				}

				// Column 2 of the selected row holds the amount: a third cell of 5000 makes the
				// label text 5000股. availableCount follows the first label for trade actions 1, 2,
				// 5 and 6, and the second label for actions 3 and 4.
				if (this.m_nSelectIndex1 < this.resultRows.length) {
					if (this.resultRows != null && this.resultRows.length > 0
							&& this.resultRows[0] != null
							&& this.resultRows[0].length > 2) {

						if (nBuy) {
							this.buyAmountText = this.resultRows[this.m_nSelectIndex1][2];
							this.buyAmountText +=
									(this.pageState.pageType == 4006) ? "元"
											: "股";
							if (this.tradeAction == 1
									|| this.tradeAction == 2
									|| this.tradeAction == 5
									|| this.tradeAction == 6) {
								this.availableCount = this.resultRows[this.m_nSelectIndex1][2];
							}
						} else {
							this.sellAmountText =
									this.resultRows[this.m_nSelectIndex1][2]
											+ "股";
							if (this.tradeAction == 3
									|| this.tradeAction == 4) {
								this.availableCount = this.resultRows[this.m_nSelectIndex1][2];
							}
						}
						TztLog.errorWithTime("queryParse", "nBuy="
								+ nBuy + ";j.action=" + req.action
								+ ";Value="
								+ this.resultRows[this.m_nSelectIndex1][2]);
					} else {
						// Rows whose first entry has fewer than three columns are discarded, so
						// later lookups see null.
						this.resultRows = null;
					}
				}
			}
		}
		return true;
	}

	/**
	 * After the superclass parse, the first label's text becomes labelText, as that parse left it,
	 * followed by 元.
	 */
	@Override
	protected boolean parseBalanceData(final RequestPacket req) throws Exception {
		final boolean iReturn = super.parseBalanceData(req);
		this.buyAmountText = this.labelText + "元";
		return iReturn;
	}

	@Override
	protected void onBuySellChanged(final boolean nBuy, final boolean bFocusChanged) {
	}

	/**
	 * Every focus change redraws the stock code box through setStockEditText. For the price box it
	 * swaps between the highlighted and the plain border. When an editable price box loses focus,
	 * it asks again for the can-use count, so the quantity hint follows the new price. It calls
	 * the superclass requestCanUseCount directly, which skips this class's refresh of the side
	 * pages.
	 */
	@Override
	public void onFocusChange(final tztEditText v, final boolean hasFocus) {
		this.setStockEditText("onFocusChange");
		if (v == this.priceEdit) {
			if (hasFocus) {
				v.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
						"bg_border_yesllow"));
			} else {

				v.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
						"bg_border"));
			}
			if (this.priceEdit.isEnabled() && this.priceEdit.isClickable()) {
				if (!hasFocus) {
					if (this.IsCanReqForCanUseCount(this.pageState.pageType)) {
						this.refreshNeeded = true;
						super.requestCanUseCount(true);
					}
				}
			}

		}
	}

	/**
	 * Moves focus to the quantity box and raises the code box's limit to 100 characters, so the
	 * name(code) text shown while the box is unfocused is not cut to six characters.
	 */
	@Override
	public void focusQuantityEdit() {
		this.quantityEdit.setFocusable(true);
		this.quantityEdit.setFocusableInTouchMode(true);
		this.quantityEdit.requestFocus();
		this.stockCodeEdit.clearFocus();
		final InputFilter[] editFilters =
				{ new InputFilter.LengthFilter(100) };
		this.stockCodeEdit.setFilters(editFilters);
	}

	/**
	 * This page's watcher is added before whatever the superclass attaches, so it is told of each
	 * change first.
	 */
	@Override
	public void SetTextChanged(final tztEditText priceeditText) {
		priceeditText.addTextChangedListener(new StockCodeTextWatcher2(this, priceeditText));
		super.SetTextChanged(priceeditText);
	}

	/**
	 * Besides the count, this refreshes the side page on screen. If the quote page at trend
	 * position 1 is selected, it is requested again. Then, when the first quote page is showing,
	 * the base can-use query runs; otherwise the selected quote page sends its own request. The
	 * size checks keep an index past the end of either list from being looked up.
	 */
	@Override
	public void requestCanUseCount(final boolean refresh) {
		if (this.trendPageIndex == 1 && this.trendPages != null
				&& this.trendPages.size() > this.trendPageIndex) {
			if (this.trendPages.get(this.trendPageIndex) instanceof QuotePage) {
				((QuotePage) this.trendPages.get(this.trendPageIndex))
						.createReq(refresh);
			}
		}
		if (this.depthPages != null
				&& this.depthPages.size() > this.depthPageIndex) {
			if (this.depthPageIndex == 0) {
				super.requestCanUseCount(refresh);
			} else {
				((TrendLandScapePage) this.depthPages.get(this.depthPageIndex))
						.createReq(refresh);
			}
		}
	}

	/**
	 * While the box has focus, it holds the bare code under a six-character limit for editing.
	 * Without focus, it shows name and code, e.g. ABC(600000), under a 100-character limit. The
	 * filter is set before the text because setText is filtered too: the six-character limit would
	 * cut ABC(600000) to ABC(60.
	 */
	@Override
	public void setStockEditText(final String sFlag) {
		if (this.stockCodeEdit != null) {
			if (this.stockCodeEdit.hasFocus()) {
				final InputFilter[] editFilters =
						{ new InputFilter.LengthFilter(6) };
				this.stockCodeEdit.setFilters(editFilters);
				this.stockCodeEdit.setText(this.stockCode);
			} else {
				final InputFilter[] editFilters =
						{ new InputFilter.LengthFilter(100) };
				this.stockCodeEdit.setFilters(editFilters);
				if (!AppUtil2.isEmpty(this.stockCode)) {
					this.stockCodeEdit.setText(this.stockName + "("
							+ this.stockCode + ")");
				} else {
					this.stockCodeEdit.setText("");
				}

			}
		}
		TztLog.errorWithTime("setCountTextView", "flag=" + sFlag);
	}

	@Override
	public void setPrice2EditText(final String tempprice) {
		// An empty price leaves the box text as it is instead of clearing it.
		if (!AppUtil2.isEmpty(tempprice)) {
			this.priceEdit.setText(tempprice);
		}
	}

	/**
	 * Only a non-refresh answer clears requesting and moves focus to the quantity box; refresh
	 * answers leave focus where the user put it.
	 */
	@Override
	public void doDealAfterGetData(final RequestPacket req) {
		if (!req.refresh) {
			this.requesting = false;
			this.focusQuantityEdit();
		}
		super.doDealAfterGetData(req);

		// The hint shows the formatted availableCount only while the box is empty. It starts with
		// 约买 on the buy types and with 约卖 on the sell types and any other type.
		if (this.quantityEdit.getText() != null
				&& this.quantityEdit.getText().toString().equals("")) {
			final String AvailableString = this.formatAmount(this.availableCount, 0);
			String quantityHint = "约卖:" + AvailableString;
			switch (this.pageState.pageType) {
			case 4001:
			case 4003:
			case 4005:
			case 4022:
				quantityHint = "约买:" + AvailableString;
				break;
			case 4002:
			case 4004:
			case 4006:
			case 4023:
				quantityHint = "约卖:" + AvailableString;
				break;

			default:
				break;
			}
			this.quantityEdit.setHint(quantityHint);
		}
		// 涨停跌停通过最新行情获取
		if (this.textGrid != null) {
			// Row 1, columns 1 and 3 of the quote grid, hold the up and down limit values and
			// their colours.
			this.upLimitText.setText(this.textGrid[1][1]);
			this.upLimitText.setTextColor(this.colorGrid[1][1]);
			this.downLimitText.setText(this.textGrid[1][3]);
			this.downLimitText.setTextColor(this.colorGrid[1][3]);
		}
		// The labels are rebuilt with the latest amount texts. secondaryLabel is null on 4005 and
		// 4006, which have no second label, so only the first label is set there.
		final String[] lables = this.getKeMaiLable();
		final String label = lables[0];
		final String SecondLabel = lables[1];
		if (this.buyLabelView != null) {
			this.buyLabelView.setText(label + this.buyAmountText);
		}
		if (this.secondaryLabel != null) {
			this.secondaryLabel.setText(SecondLabel + this.sellAmountText);
		}

		// When the trend pager shows its quote page, that page is pointed at the current code.
		if (this.trendPageIndex == 1 && this.trendPages != null
				&& this.trendPages.size() > this.trendPageIndex) {
			if (this.trendPages.get(this.trendPageIndex) instanceof QuotePage) {
				((QuotePage) this.trendPages.get(this.trendPageIndex))
						.setStock(new StockEntry(this.stockCode, 0), 0);
			}
		}
	}

	@Override
	public void setScrollRect() {
		// The whole body serves as both the full scroll area and the scrollable area.
		this.m_pHoleScrollRect = this.m_pBodyRect;
		this.m_pCanScrollRect = this.m_pBodyRect;
	}

	/**
	 * 绘制表单界面.
	 */
	@Override
	public void onInit() {
		// The layout is built only once: formLayout is never cleared in this class, so a later
		// call returns at once. Before building, every view reference is dropped, so fillButtonBar
		// makes a fresh indicator and getRightButton a fresh right button.
		if (this.formLayout != null) {
			return;
		}
		this.removeAllViews();
		this.formLayout = null;
		this.pagerContainer = null;
		this.buttonBarLayout = null;
		this.quotePage = null;
		this.depthPage = null;
		this.extraPage = null;
		this.indicatorImage = null;
		this.rightButton = null;

		this.setGravity(Gravity.CENTER_HORIZONTAL);
		this.setPadding(0, 0, 0, 0);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setBackgroundColor(AppUtil2.backgroundColor);
		// The static stock fields on PageView are reset to empty and 0 each time the layout is
		// built.
		PageView.stockCode = "";
		PageView.stockName = "";
		PageView.stockType = 0;
		// 股票代码
		AppUtil2.getParam("PARAM_STOCKCODE", true);
		// 左 第一列
		final LinearLayout firstColumnLayout = new LinearLayout(this.getContext());

		firstColumnLayout.setOrientation(LinearLayout.VERTICAL);
		firstColumnLayout.setBackgroundColor(AppUtil2.backgroundColor);
		final LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(this.formWidth, this.GetBodyHeight());
		firstColumnLayout.setLayoutParams(params);

		// 中间交易界面布局
		this.buildForm();
		// buildForm has to run before createTrendPager: on page 4005 with no code, getIniUrl reads
		// stockCodeEdit, which buildForm creates.
		firstColumnLayout.addView(this.formLayout);

		// 走势布局
		this.createTrendPager(firstColumnLayout);

		this.addView(firstColumnLayout);

		// 右 第二列
		final int space = this.record.dpToPx(1);
		// The button bar is three quarters of a text line high.
		final int buttonBarHeight = AppManager.getLineHeight() * 3 / 4;
		// The right column gets the width the form leaves, e.g. 1800 - 1170 = 630 px. Its quote
		// area is the body height minus the button bar, one padding and 1 dp. bodyRect and
		// buttonBarRect must exist before createDepthPager and initButtonBar, which size from
		// them.
		this.bodyRect = new PageContext(0, 0, this.GetBodyWidth() - this.formWidth, this.GetBodyHeight() - buttonBarHeight - this.m_nBorderPadding - space);
		this.buttonBarRect = new PageContext(0, 0, this.bodyRect.width(), buttonBarHeight);

		final LinearLayout secondColumnLayout = new LinearLayout(this.getContext());
		secondColumnLayout.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout.LayoutParams params2 =
				new LinearLayout.LayoutParams(this.bodyRect.width(), this.GetBodyHeight());
		params2.setMargins(
				0,
				this.m_nBorderPadding,
				this.m_nBorderPadding,
				0);
		secondColumnLayout.setLayoutParams(params2);
		secondColumnLayout.setBackgroundColor(AppUtil2.backgroundColor);

		this.pagerContainer = new LinearLayout(this.getContext());
		final LinearLayout.LayoutParams containerparams =
				new LinearLayout.LayoutParams(this.bodyRect.width(), this.bodyRect.height() - this.m_nBorderPadding);
		containerparams.setMargins(0, 0, 0, this.m_nBorderPadding);
		this.pagerContainer.setLayoutParams(containerparams);
		this.pagerContainer.setBackgroundColor(AppUtil2.getColor(this.getContext(), "tzt_buttonbar_trend_normal_color"));
		// The 1 dp padding on a container filled with the normal button colour draws a thin frame
		// around the quote pager.
		this.pagerContainer.setPadding(space, space, space, space);

		this.createDepthPager(this.pagerContainer);

		secondColumnLayout.addView(this.pagerContainer);

		// 底部按钮区域
		this.initButtonBar(0);
		secondColumnLayout.addView(this.buttonBarLayout);

		this.addView(secondColumnLayout);
	}

	/**
	 * Creates the quote pager.
	 * 
	 * @param userPageSetLayout
	 *            the layout the pager is added to
	 */
	private void createDepthPager(final LinearLayout userPageSetLayout) {
		// Builds the two right-side quote pages for actions 1016 and 1020 with the current code,
		// requests both as soon as they are made, and adds them in that order. The order has to
		// match the button bar, because onButtonClick uses a button's position as the page index.
		// getData pushes five-level data to position 0.
		final PageContext pagerRect =
				new PageContext(0, 0, this.bodyRect.width(),
						this.bodyRect.height() - this.m_nBorderPadding);

		this.depthPager =
				new htscStyleHqViewPage(this.getContext(), this, true);
		this.depthPager.setmPager(this.depthPager);

		this.depthPager.setLayoutParams(new LinearLayout.LayoutParams(pagerRect.width(), pagerRect.height()));
		this.depthPager.setBackgroundColor(AppUtil2.backgroundColor);

		this.depthPages = new LinkedList<View>();

		this.quotePage =
				new TrendLandScapePage(AppManager.activity, this.m_pView,
						this, 1016, this.bodyRect,
						new StockEntry(this.stockCode, 0));
		this.quotePage.createReq(true);
		this.quotePage.setBackgroundColor(AppUtil2.backgroundColor);
		this.depthPages.add(this.quotePage);

		this.depthPage =
				new TrendLandScapePage(AppManager.activity, this.m_pView,
						this, 1020, this.bodyRect,
						new StockEntry(this.stockCode, 0));
		this.depthPage.createReq(true);
		this.depthPage.setBackgroundColor(AppUtil2.backgroundColor);
		this.depthPages.add(this.depthPage);

		this.depthPager.setAdapter(new ViewPageAdapter(this.depthPages));
		this.depthPager.setCurrentItem(0);
		this.depthPager.setOnPageChangeListener(new WuDangOnPageChangeListener());
		userPageSetLayout.addView(this.depthPager);
	}

	/**
	 * Creates the pager below the order form.
	 * 
	 * @param layout
	 *            the layout the pager is added to
	 */
	private void createTrendPager(final LinearLayout layout) {
		// The pager takes the height below the form, minus one indicator strip of 5/3 font
		// heights. With body 1200, form 650 and font 30, that is 1200 - 650 - 50 = 500 px.
		final int labelHeight = this.getFontHeight() * 5 / 3;

		final PageContext pagerRect =
				new PageContext(0, 0, this.formWidth, this.GetBodyHeight() - this.formHeight
						- labelHeight);

		this.trendPager = new htscStyleHqViewPage(this.getContext(), this, true);
		this.trendPager.setmPager(this.trendPager);

		this.trendPager.setLayoutParams(new LinearLayout.LayoutParams(pagerRect
				.width(), pagerRect.height()));
		this.trendPager.setBackgroundColor(AppUtil2.backgroundColor);

		this.trendPages = new LinkedList<View>();

		// 持仓
		AppUtil2.setParam("PARAM_HTTPServer", this.getIniUrl());
		// The URL from getIniUrl is set as PARAM_HTTPServer just before the first hold page is
		// built. Position 0 is a HoldLayout for 3004 and position 2 one for 2108, each requested
		// as soon as it is made. Position 1 is the QuotePage, which is only requested when
		// selected; requestCanUseCount and doDealAfterGetData expect it at position 1.
		View temp =
				new HoldLayout(this, AppManager.activity, this.m_pView, 3004, pagerRect);
		temp.setBackgroundColor(AppUtil2.backgroundColor);
		this.trendPages.add(temp);
		((BasePage) temp).createReq(false);

		// With no code, the quote page starts with no stock entry at all.
		final StockEntry stockEntry =
				(AppUtil2.isEmpty(this.stockCode)) ? null : new StockEntry(this.stockCode, 0);

		temp =
				new QuotePage(AppManager.activity, this.m_pView,
						1003, pagerRect, null, null,
						stockEntry);
		temp.setBackgroundColor(AppUtil2.backgroundColor);
		this.trendPages.add(temp);

		temp =
				new HoldLayout(this, AppManager.activity,
						this.m_pView, 2108, pagerRect);
		temp.setBackgroundColor(AppUtil2.backgroundColor);
		((BasePage) temp).createReq(false);
		this.trendPages.add(temp);

		this.trendPager.setAdapter(new ViewPageAdapter(this.trendPages));
		this.trendPager.setCurrentItem(0);
		this.trendPager.setOnPageChangeListener(new MyOnPageChangeListener());
		layout.addView(this.trendPager);

		// page indicator
		this.pageIndicator =
				new FlowIndicator(AppManager.activity, this.trendPager);
		// The indicator strip below the pager is tied to trendPager and is moved by
		// MyOnPageChangeListener.
		this.pageIndicator.setBackgroundColor(AppUtil2.backgroundColor);
		final LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(pagerRect.width(), labelHeight);
		this.pageIndicator.setLayoutParams(layoutParams);
		layout.addView(this.pageIndicator);
	}

	/**
	 * The defaults are used unless the function ids give a non-empty first entry, and in that case
	 * a second entry must also be present. Page type 4005 treats the config text as a format
	 * string filled with the stock code, and it takes the code from stockCodeEdit when none is set.
	 * Other page types append the function id to the config text.
	 */
	public String getIniUrl() {
		// With the defaults on a page type other than 4005, the result is the config text for
		// tztrzrqmychicang followed by 0.
		String strCode = "0";
		String indexName = "tztrzrqmychicang";
		final String[] tradeParams = this.record.getTradeParams(this.pageState.pageType);
		if (tradeParams != null && !AppUtil2.isEmpty(tradeParams[0])) {
			strCode = tradeParams[0];
			indexName = tradeParams[1];
		}
		String index = "";
		if (!AppUtil2.isEmpty(strCode)) {
			final String indexFormat = AppManager.baseContext().getValue(indexName, 1);
			// On 4005, this also writes the edit box text into stockCode when no code is set, so
			// calling it changes the page's stock. The trailing empty argument is ignored unless
			// the format text uses a second placeholder.
			if (this.pageState.pageType == 4005) {
				if (AppUtil2.isEmpty(this.stockCode)) {
					this.stockCode = this.stockCodeEdit.getText().toString();
				}
				index =
						String.format(indexFormat, this.stockCode, "");
			} else {
				index = indexFormat + strCode;
			}
		}
		return index;
	}

	/**
	 * Prepare and fill the button bar.
	 * 
	 * @param index
	 *            passed on to {@link #fillButtonBar}
	 */
	public void initButtonBar(final int index) {
		// The button table comes from the config key traderzrq_traderighthq, one row per button
		// with its label in column 0 and its action in column 1. It is kept in m_arrButton, whose
		// length the indicator arithmetic divides by. buttonBarRect must be set first.
		this.buttonBarLayout = new LinearLayout(this.getContext());
		this.buttonBarLayout.setOrientation(LinearLayout.VERTICAL);
		this.buttonBarLayout.setLayoutParams(new LinearLayout.LayoutParams(this.buttonBarRect.width(), this.buttonBarRect.height()));

		this.m_arrButton =
				AppUtil2.parseTable(AppManager.baseContext().getValue("traderzrq_traderighthq", 6));

		this.fillButtonBar(this.m_arrButton, this.buttonBarLayout,
				index);
	}

	/**
	 * Rebuilds the bar as a row of buttons and, only while indicatorImage is null, adds a 2 dp
	 * indicator strip below it. Each button's id is its row index and its tag its action;
	 * onButtonClick uses both. The first button starts selected, in the select colour with a font
	 * two points larger, matching quote page 0. An empty table or a null layout leaves everything
	 * untouched.
	 */
	public void fillButtonBar(final String[][] buttons,
			final LinearLayout buttonBarLayout, final int index) {
		if (buttons == null || buttons.length <= 0) {
			return;
		}
		if (buttonBarLayout == null) {
			return;
		}
		buttonBarLayout.setBackgroundColor(AppUtil2.getColor(this.getContext(), "tzt_buttonbar_trend_normal_color"));
		buttonBarLayout.removeAllViews();

		final int space = this.record.dpToPx(1);
		//——————上方button
		final LinearLayout buttonLayout = new LinearLayout(this.getContext());
		final LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(this.buttonBarRect.width() - space * 2,
						this.buttonBarRect.height() - space * 4);
		params.setMargins(space, space, space, 0);
		buttonLayout.setLayoutParams(params);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setBackgroundColor(AppUtil2.backgroundColor);

		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == null || buttons[i].length < 2) {
				continue;
			}
			final int action = AppUtil2.toInt(buttons[i][1]);
			// Each button is sized to an equal share of the bar, e.g. 600 / 3 = 200 px, and the
			// last loses two dp for the side margins. Weight 1 lets the layout even out whatever
			// space is left.
			int buttonWidth =
					this.buttonBarRect.width() / buttons.length;
			if (buttons.length - 1 == i) {
				buttonWidth -= space * 2;
			}
			final LinearLayout.LayoutParams buttonParams =
					new LinearLayout.LayoutParams(buttonWidth,
							LinearLayout.LayoutParams.FILL_PARENT);
			buttonParams.weight = 1;
			buttonParams.gravity = Gravity.CENTER;

			final Button button =
					this.newButton(buttons[i][0], buttonWidth, 0);
			button.setLayoutParams(buttonParams);
			button.setTextSize(this.record.fontSize);
			button.setTag(action);
			button.setId(i);
			button.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
			button.setOnClickListener(this.clickListener);
			button.setBackgroundColor(this.buttonBgColor);
			if (i == 0) {
				button.setTextColor(this.selectColor);
				button.setTextSize(this.record.fontSize + 2);
			} else {
				button.setTextColor(this.normalColor);
				button.setTextSize(this.record.fontSize);
			}
			buttonLayout.addView(button);
		}

		buttonBarLayout.addView(buttonLayout);

		// The indicator is one button slot wide and starts under the first button. A refill that
		// finds an indicator already present keeps that one and adds no new strip.
		if (this.indicatorImage == null) {
			//下方indicator
			final LinearLayout indicatorLayout =
					new LinearLayout(this.getContext());
			final LinearLayout.LayoutParams lineParams =
					new LinearLayout.LayoutParams(this.buttonBarRect.width() - space * 2,
							space * 2);
			lineParams.setMargins(space, 0, space, space);
			indicatorLayout.setLayoutParams(lineParams);
			indicatorLayout.setBackgroundColor(AppUtil2.backgroundColor);

			this.indicatorImage = new ImageView(this.getContext());
			final LinearLayout.LayoutParams layoutParams =
					new LinearLayout.LayoutParams(
							this.buttonBarRect.width() / buttons.length,
							LinearLayout.LayoutParams.FILL_PARENT);
			final int offsetx =
					(this.buttonBarRect.width() / buttons.length - this.buttonBarRect
							.width() / buttons.length) / 2;
			layoutParams.setMargins(offsetx, 0, offsetx, 0);
			this.indicatorImage.setLayoutParams(layoutParams);
			this.indicatorImage.setBackgroundColor(this.selectColor);
			indicatorLayout.addView(this.indicatorImage);

			buttonBarLayout.addView(indicatorLayout);
		}
	}

	/**
	 * This method will be called when the user click any of the buttons of the button bar.
	 * 
	 * @param v
	 *            the clicked view
	 * 
	 */
	public void onButtonClick(final View v) {
		//点下去的是哪一个button的tag
		int action = 0;
		// Switches the quote pager to the clicked button's position and restyles the bar: every
		// button whose tag equals the clicked action gets the selected style, the rest the normal
		// one. The indicator moves to the clicked slot, starting from the last slot when the id is
		// not among the rows. Any exception, for example an id with no matching page, is printed
		// and ends the click.
		try {
			action = AppUtil2.toInt(v.getTag().toString());

			int index = this.m_arrButton.length - 1;
			this.depthPageIndex = v.getId();
			//将点中的button的选中状态覆盖
			if (this.buttonBarLayout != null) {
				for (int i = 0; i < this.m_arrButton.length; i++) {
					if (i == this.depthPageIndex) {
						index = i;
						break;
					}
				}
				final LinearLayout buttonLayout =
						(LinearLayout) this.buttonBarLayout.getChildAt(0);
				for (int i = 0; i < buttonLayout.getChildCount(); i++) {
					final View view = buttonLayout.getChildAt(i);
					if (view == null || view == null) {
						continue;
					}
					if (AppUtil2.toInt(view.getTag()
							.toString()) != action) {
						// 重绘
						view.setBackgroundColor(this.buttonBgColor);
						((Button) view).setTextColor(this.normalColor);
						((Button) view).setTextSize(this.record.fontSize);
					} else {
						view.setBackgroundColor(this.buttonBgColor);
						((Button) view).setTextColor(this.selectColor);
						((Button) view).setTextSize(this.record.fontSize + 2);
					}
				}

				final int idx = v.getId();
				if (this.indicatorImage != null && idx >= 0) {
					final Animation animation =
							new TranslateAnimation(this.buttonBarRect.width()
									* index / this.m_arrButton.length,
									idx * this.buttonBarRect.width()
											/ this.m_arrButton.length, 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(100);
					this.indicatorImage.startAnimation(animation);
				}
			}
			// When the position changes, this also fires WuDangOnPageChangeListener, which
			// requests the page and places the indicator. The page is then resized for the current
			// code and repainted.
			this.depthPager.setCurrentItem(this.depthPageIndex);
			((TrendLandScapePage) this.depthPages.get(this.depthPageIndex)).ResizePage(null, this.stockCode);
			((TrendLandScapePage) this.depthPages.get(this.depthPageIndex)).repaint();

		} catch (final Exception e) {
			e.printStackTrace();
			return;
		}

	}

	public void onEmptyHook() {
	}

	// 清除一切
	@Override
	public void ClearCodeInfo() {
		// Resets the screen to no stock. Code, price, quantity and available count are emptied,
		// refreshing stops and every quote cell becomes an empty string. The labels go back to
		// their placeholder form: the label followed by -- on buy and sell pages, or by nothing on
		// 4005 and 4006.
		super.ClearCodeInfo();
		this.stockCode = "";
		this.price = "";
		this.quantity = "";
		this.availableCount = "";

		this.resetQuote();
		this.CancelRefreshStock();
		if (this.textGrid != null) {
			for (int i = 0; i < this.textGrid.length; i++) {
				for (int j = 0; j < this.textGrid[0].length; j++) {
					this.textGrid[i][j] = "";
				}
			}
		}
		if (this.stockNameView != null) {
			if (
					(!this.stockName.equals(this.stockNameView.getText().toString()) && !AppUtil2
							.isEmpty(this.price))) {
				this.priceEdit.setText(this.price);
			}

			this.stockNameView.setText(this.stockName);
		}

		// price was emptied above, so the right-hand test holds here and the price box is cleared;
		// the quantity box below is cleared the same way.
		if (this.priceEdit != null && this.priceEdit.getText() != null
				&& this.priceEdit.getText().toString().equals("")
				|| (this.price != null && this.price.equals(""))) {
			this.priceEdit.setText(this.price);
		}
		if (this.quantityEdit != null && this.quantityEdit.getText() != null
				&& this.quantityEdit.getText().toString().equals("")
				|| (this.quantity != null && this.quantity.equals(""))) {
			this.quantityEdit.setText(this.quantity);
		}
		this.labelText = "";
		if (this.noteView != null) {
			this.noteView.setText("");
		}
		// lastAvailable takes the now empty available count.
		this.lastAvailable = this.availableCount;
		if (this.tipView != null) {
			this.tipView.setText("");
		}
		//涨停跌停通过最新行情获取
		if (this.upLimitText != null) {
			this.upLimitText.setText("");

		}
		if (this.downLimitText != null) {
			this.downLimitText.setText("");
		}
		final String[] lables = this.getKeMaiLable();
		final String label = lables[0];
		final String SecondLabel = lables[1];
		final String unitString = lables[2];
		this.buyAmountText = "";
		if (this.buyLabelView != null) {
			this.buyLabelView.setText(label + unitString);
		}
		this.sellAmountText = "";
		if (this.secondaryLabel != null) {
			this.secondaryLabel.setText(SecondLabel + unitString);
		}
	}

	@Override
	public void priceUp() {
		// The value is nudged by 0.00001 before truncation, so a value stored just under a whole
		// step is not counted one step low. One step is added and the result is printed with
		// decimalDigits places. The onFocusChange call then asks for a new can-use count at the
		// new price.
		if (!AppUtil2.isEmpty(this.stockCode)) {
			final double value =
					AppUtil2.toDouble(this.priceEdit.getText().toString(), 0.0);

			this.priceStep =
					AppUtil2.toFloat(this.priceEdit.getText().toString(),
							this.priceStep);
			this.decimalDigits =
					String.valueOf(this.priceStep).length() - 1;
			final int temp = (int) (this.priceStep * (value + 0.00001)) + 1;
			String priceformat = "%." + this.decimalDigits + "f";
			priceformat = String.format(priceformat, temp / this.priceStep);

			this.priceEdit.setText(priceformat);
			this.onFocusChange(this.priceEdit, false);
			this.RefreshLayout();
		}
	}

	@Override
	public void priceDown() {
		if (!AppUtil2.isEmpty(this.stockCode)) {
			final double value =
					AppUtil2.toDouble(this.priceEdit.getText().toString(), 0.0);
			this.priceStep =
					AppUtil2.toFloat(this.priceEdit.getText().toString(),
							this.priceStep);
			this.decimalDigits =
					String.valueOf(this.priceStep).length() - 1;

			// Same rounding as in priceUp, but one step down, and never below 0.
			int temp = (int) (this.priceStep * (value + 0.00001)) - 1;
			if (temp < 0) {
				temp = 0;
			}
			String priceformat = "%." + this.decimalDigits + "f";
			priceformat = String.format(priceformat, temp / this.priceStep);

			this.priceEdit.setText(priceformat);
			this.onFocusChange(this.priceEdit, false);
			this.RefreshLayout();
		}
	}

	@Override
	public void quantityUp() {
		// Adds 100 to the box value, with a negative value counting as 0: 250 gives 350.
		if (!AppUtil2.isEmpty(this.stockCode)) {
			final int temp = AppUtil2.toInt(this.quantityEdit.getText().toString());
			int i = 0;
			if (temp < 0) {
				i = 0;
			} else {
				i = temp;
			}
			String strText = "%d";
			strText = String.format(strText, i + 100);
			this.quantityEdit.setText(strText);
			this.RefreshLayout();
		}
	}

	@Override
	public void quantityDown() {
		// Takes 100 off and turns anything under 100 into 0: 350 gives 250, 150 gives 50, which
		// becomes 0, and 200 gives exactly 100.
		if (!AppUtil2.isEmpty(this.stockCode)) {
			final int temp = AppUtil2.toInt(this.quantityEdit.getText().toString()) - 100;
			int i = 0;
			if (temp < 100) {
				i = 0;
			} else {
				i = temp;
			}
			String strText = "%d";
			strText = String.format(strText, i);
			this.quantityEdit.setText(strText);
			this.RefreshLayout();
		}
	}

	/**
	 * Action to perform when close the activity.
	 */
	@Override
	public void BackPage() {
		// Stock refreshing is cancelled before the base page handles going back.
		this.CancelRefreshStock();
		super.BackPage();
	}

	/**
	 * Triggered when click the trade button 委托.
	 */
	@Override
	public void confirmTrade() {
		// Does nothing while a request is marked as being sent. The stock must match the code the
		// last query answered for. Then code, price and count are checked in turn, and each
		// failure shows dialog 941; a bad price or count also clears the stored value. The
		// confirmation text lists account, code, name, price and quantity.
		if (this.m_bHaveSending) {
			return;
		}
		this.price = this.priceEdit.getText().toString();
		this.quantity = this.quantityEdit.getText().toString();
		this.stockName = this.stockNameView == null ? this.stockName : this.stockNameView.getText().toString();
		if (AppUtil2.isEmpty(this.queriedCode)
				|| !this.queriedCode.equals(this.stockCode)) {
			this.startDialog(941, this.record.dialogTitle,
					"证券代码信息查询错误!", 0x003);
			return;
		}
		if (this.stockCode.equals("")) {
			this.startDialog(941, this.record.dialogTitle,
					"请输入证券代码!", 0x003);
			return;
		} else if (this.price.equals("")) {
			this.startDialog(941, this.record.dialogTitle,
					"请输入股票价格!", 0x003);
			return;
		} else if (!AppUtil2.isValidStockCode(this.stockCode)) {
			this.startDialog(941, this.record.dialogTitle,
					"证券代码有误!", 0x003);
			return;
		} else if (!AppUtil2.isValidNumber(this.price, true)) {
			this.price = "";
			this.startDialog(941, this.record.dialogTitle,
					"价格错误，请重新输入", 0x003);
			return;
		} else if (!AppUtil2.isValidCount(this.quantity, true)) {
			this.quantity = "";
			this.startDialog(941, this.record.dialogTitle,
					"数量错误，请重新输入!", 0x003);
			return;
		}
		this.record.hideKeyboard();
		String suser = "";
		// Brokers 2800 and 2801 get the user name as an extra first line of the confirmation text.
		if (AppManager.brokerConfig.brokerId == 2800
				|| AppManager.brokerConfig.brokerId == 2801) {
			suser = AppManager.appManager.userName + "\r\n";
		}
		// Column 0 of the count row at m_nSelectIndex1 is shown as the account, or nothing when
		// no such row exists.
		final String account = (this.resultRows != null && this.m_nSelectIndex1 < this.resultRows.length)
				? this.resultRows[this.m_nSelectIndex1][0] : "";
		final String ssend = suser + "股东账号：" + account + "\r\n"
				+ "证券代码：" + this.stockCode + "\r\n"
				+ "证券名称：" + this.stockName + "\r\n"
				+ "委托价格：" + this.price + "\r\n"
				+ "委托数量：" + this.quantity + "\r\n\r\n";
		// tradeAction 1 to 6 picks dialog ids 4001 to 4006, with a buy button for odd actions and
		// a sell button for even ones. Pages 4022 and 4023 get their own dialog only when
		// tradeAction is none of these. The button list is set as a parameter before each dialog
		// starts.
		if (this.tradeAction == 1) {
			AppUtil2.setParam("PARAM_DialogBUTTONS",
					"1=买入\r\n0=取消");
			this.startDialog(4001,
					this.pageState.title,
					this.formatDialogText(ssend), 0);
		} else if (this.tradeAction == 2) {
			AppUtil2.setParam("PARAM_DialogBUTTONS",
					"1=卖出\r\n0=取消");
			this.startDialog(4002,
					this.pageState.title,
					this.formatDialogText(ssend), 0);
		} else if (this.tradeAction == 3) {
			AppUtil2.setParam("PARAM_DialogBUTTONS",
					"1=买入\r\n0=取消");
			this.startDialog(4003,
					this.pageState.title,
					this.formatDialogText(ssend), 0);
		} else if (this.tradeAction == 4) {
			AppUtil2.setParam("PARAM_DialogBUTTONS",
					"1=卖出\r\n0=取消");
			this.startDialog(4004,
					this.pageState.title,
					this.formatDialogText(ssend), 0);
		} else if (this.tradeAction == 5) {
			AppUtil2.setParam("PARAM_DialogBUTTONS",
					"1=买入\r\n0=取消");
			this.startDialog(4005,
					this.pageState.title,
					this.formatDialogText(ssend), 0);
		} else if (this.tradeAction == 6) {
			AppUtil2.setParam("PARAM_DialogBUTTONS",
					"1=卖出\r\n0=取消");
			this.startDialog(4006,
					this.pageState.title,
					this.formatDialogText(ssend), 0);
		} else if (this.pageState.pageType == 4022) {
			AppUtil2.setParam("PARAM_DialogBUTTONS",
					"1=买入\r\n0=取消");
			this.startDialog(4022,
					this.pageState.title,
					this.formatDialogText(ssend), 0);
		} else if (this.pageState.pageType == 4023) {
			AppUtil2.setParam("PARAM_DialogBUTTONS",
					"1=卖出\r\n0=取消");
			this.startDialog(4023,
					this.pageState.title,
					this.formatDialogText(ssend), 0);
		}
	}

	@Override
	public boolean ClearTradeData(final int action, final int subaction,
			final int index) {
		// Only when the superclass reports success are the stock fields, pending code and quote
		// grid blanked. UpdateTextRunnable is then posted to the UI thread, and dealAfterGetData
		// runs with an empty packet so the views pick up the cleared state. Errors from that last
		// call are ignored.
		boolean ret = super.ClearTradeData(action, subaction, index);
		if (ret) {
			this.stockCode = "";
			this.price = "";
			this.quantity = "";
			this.pendingCode = "";
			this.resetQuote();
			AppManager.activity
					.runOnUiThread(new UpdateTextRunnable(this));
			this.CancelRefreshStock();
			if (this.textGrid != null) {
				for (int i = 0; i < this.textGrid.length; i++) {
					for (int j = 0; j < this.textGrid[0].length; j++) {
						this.textGrid[i][j] = "";
					}
				}
			}
			try {
				this.dealAfterGetData(new RequestPacket(0, 0, null));
			} catch (final Exception ex) {
			}
		}
		return ret;
	}

	private void setViewBorderStyle(final View view) {
		// Buttons get the plain border. Edit boxes get it too, plus FocusBorderListener so the
		// border follows focus. Views of other types are left unchanged.
		if (view instanceof Button) {
			((Button) view).setBackgroundResource(AppUtil2.getDrawableId(
					this.getContext(), "bg_border"));
		} else if (view instanceof tztEditText) {
			view.setBackgroundResource(AppUtil2.getDrawableId(
					this.getContext(), "bg_border"));
			view.setOnFocusChangeListener(new FocusBorderListener(this));
		}
	}

	/**
	 * Formats an amount, switching to 万 / 亿 units for large values.
	 */
	@Override
	public String formatAmount(String fens, int digits) {
		// Drops any fractional part, then scales positive values. Above 100000000 the last eight
		// digits move behind a point with 亿; above 10000 the last four do, with 万. So 123456
		// becomes 12.3456, is cut to the requested decimals and formatted, then gets 万. Values up
		// to 10000 print with no decimals and no unit. Zero comes back as 0, a negative number
		// without its fraction, and empty input as an empty string.
		boolean hasUnit = true;
		int i = 0;
		if (AppUtil2.isEmpty(fens)) {
			fens = "";
		} else {
			if (fens.indexOf(".") > 0) {
				fens = fens.substring(0, fens.indexOf("."));
			}
			if (fens.indexOf("-") < 0 || AppUtil2.toInt(fens) >= 0) {
				final long fen = Long.parseLong(fens);
				String factorString = "";
				if (fen > 0L) {
					final float tempF = fen;
					// The bounds are strict, so exactly 10000 stays without a unit.
					if (Math.abs(tempF) > 1E08F) {
						factorString = "亿";
						fens = fens.substring(0, fens.length() - 8) + "." + fens.substring(fens.length() - 8, fens.length());
					} else if (Math.abs(tempF) > 10000.0F) {
						factorString = "万";
						fens = fens.substring(0, fens.length() - 4) + "." + fens.substring(fens.length() - 4, fens.length());
					} else {
						hasUnit = false;
					}

					// Digits beyond the requested count are cut off, not rounded, before
					// DecimalFormat sees the value.
					if (fens.indexOf(".") > 0 && digits < fens.substring(fens.indexOf(".") + 1).length()) {
						fens = fens.substring(0, fens.indexOf(".") + 1 + digits);
					}

					final float singleData = AppUtil2.toFloat(fens);
					if (!hasUnit) {
						digits = 0;
					}

					String decimals;
					if (digits > 0) {
						// The pattern has as many zeros after the point as digits asks for, e.g.
						// 0.00 for two.
						decimals = "0.";
					} else {
						decimals = "0";
					}

					for (; i < digits; i++) {
						decimals += "0";
					}
					fens = new DecimalFormat(decimals).format(singleData);

					if (fens.startsWith(".")) {
						fens = "0" + fens;
					}
				}
				fens = fens + factorString;
			}
		}
		return fens;
	}

	/**
	 * Returns the two can-buy / can-sell labels and the default value text.
	 */
	public String[] getKeMaiLable() {

		// Returns three strings: the first label, the second label and the placeholder shown after
		// them until an amount arrives. Buy types 4001, 4003 and 4022 get the two can-buy labels,
		// and sell types 4002, 4004 and 4023 the can-sell ones. 4005 and 4006 get a single label
		// and no placeholder, and buildForm then leaves the second label out. Any other type gets
		// empty labels with -- as placeholder.
		String kemai = "";
		String SecondLabel = "";
		String unit = "--";
		if (this.pageState.pageType == 4001 ||
				this.pageState.pageType == 4003 ||
				this.pageState.pageType == 4022) {
			kemai = "普通可买 ";
			SecondLabel = "融资可买 ";
		} else if (this.pageState.pageType == 4002 ||
				this.pageState.pageType == 4004 ||
				this.pageState.pageType == 4023) {
			kemai = "普通可卖 ";
			SecondLabel = "融券可卖 ";
		} else if (this.pageState.pageType == 4005) {

			kemai = "负债股数 ";
			SecondLabel = "";
			unit = "";

		} else if (this.pageState.pageType == 4006) {
			kemai = "负债金额 ";
			SecondLabel = "";
			unit = "";
		}
		return new String[] { kemai, SecondLabel, unit };
	}

	/**
	 * With test true, it only reports whether a left action exists for this page type; with test
	 * false, it performs the action and returns false. Pages 4002, 4005 and 4006 open the stock
	 * picker when credit is enabled, except 4005 on broker 1100. Pages 4003 and 4004 use
	 * onStockButtonClick.
	 */
	public boolean handleLeftAction(final View v, final boolean test) {
		switch (this.pageState.pageType) {
		case 4002:
		case 4005:
		case 4006:
			if (AppManager.brokerConfig.creditEnabled &&
					(AppManager.brokerConfig.brokerId != 1100 ||
					this.pageState.pageType != 4005)) {
				if (!test) {
					this.openStockPicker();
					break;
				}
				return true;
			}
			break;
		case 4003:
		case 4004:
			if (AppManager.brokerConfig.creditEnabled) {
				if (!test) {
					this.onStockButtonClick();
					break;
				}
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Same test convention as handleLeftAction. On 4002, 4004 and 4023 with credit enabled, the
	 * action is a switch to page 4037. buildForm calls this in test mode to decide whether the
	 * stock button is shown.
	 */
	public boolean handleRightAction(final View v, final boolean test) {
		switch (this.pageState.pageType) {
		case 4002:
		case 4004:
		case 4023:
			if (AppManager.brokerConfig.creditEnabled) {
				if (!test) {
					this.ChangePage(4037, true);
					break;
				}
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Builds the order form from top to bottom: the stock code row; then price, limits, the
	 * can-buy row, quantity and the radio buttons; then the tool bar. The middle rows share one
	 * weighted LayoutParams, so they split the form height evenly. Page 4005 has no can-buy row
	 * and an empty radio group. The arrow images and the stock button take their drawables from
	 * getBtnResource, so each page type gets its own colour set.
	 */
	public void buildForm() {
		final LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(this.formWidth, this.formHeight);
		layoutParams.rightMargin = this.m_nBorderPadding;

		this.formLayout = new LinearLayout(this.getContext());
		this.formLayout.setOrientation(LinearLayout.VERTICAL);
		this.formLayout.setLayoutParams(layoutParams);
		this.formLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		this.formLayout.setPadding(this.m_nBorderPadding, this.m_nBorderPadding, this.m_nBorderPadding,
				0);
		this.formLayout.setBackgroundColor(AppUtil2.backgroundColor);

		//editText
		final LinearLayout.LayoutParams paramsBoder =
				new LinearLayout.LayoutParams(0, this.buttonHeight);
		// The price and quantity boxes have zero base width and weight 1, so they take all the
		// width between their two arrow images.
		paramsBoder.setMargins(this.m_nBorderPadding, 0, this.m_nBorderPadding, 0);
		paramsBoder.weight = 1;

		//stock 输入区域
		final LinearLayout stockInputLayout =
				new LinearLayout(this.getContext());
		stockInputLayout.setOrientation(LinearLayout.HORIZONTAL);
		stockInputLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		final LinearLayout.LayoutParams stockInputLayoutParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, this.buttonHeight);
		stockInputLayout.setLayoutParams(stockInputLayoutParams);

		//stockCodeEdit
		this.stockCodeEdit = new tztEditText(this.getContext(), this);
		this.stockCodeEdit.setGravity(Gravity.CENTER);
		this.stockCodeEdit.setTextSize(this.record.fontSize);
		this.stockCodeEdit.bindKeyboard(this, this.stockCodeEdit);
		this.stockCodeEdit.setHint("证券代码");
		this.stockCodeEdit.setBackgroundResource(AppUtil2.getDrawableId(
				this.getContext(), "bg_border"));
		this.setViewBorderStyle(this.stockCodeEdit);

		if (!AppUtil2.isEmpty(this.stockCode)) {
			this.stockCodeEdit.setText(this.stockCode);
		}

		this.stockCodeEdit.setOnTouchListener(new StockCodeTouchListener(this));
		this.stockCodeEdit.setFocusable(true);
		this.stockCodeEdit.setFocusableInTouchMode(true);
		// The code box takes focus when it is built, so the first setStockEditText call shows the
		// bare code.
		this.stockCodeEdit.requestFocus();

		// In test mode this only asks whether a right action exists. When one does, the code box
		// gives up 1.5 rows of width to the stock button; otherwise that button is hidden.
		final boolean flag =
				this.handleRightAction(null, true);

		this.SetFocusChanged(this.stockCodeEdit);
		this.SetTextChanged(this.stockCodeEdit);

		//stockInputLayout compoent
		final LinearLayout.LayoutParams stockNameParams =
				new LinearLayout.LayoutParams(this.formWidth - (flag ? this.buttonHeight*3/2 : 0), LinearLayout.LayoutParams.FILL_PARENT);
		stockNameParams.weight = 1;
		this.stockCodeEdit.setLayoutParams(stockNameParams);
		stockInputLayout.addView(this.stockCodeEdit);

		this.stockButton = new Button(this.getContext());
		stockButton.setText("标的券");
		stockButton.setTextColor(Color.WHITE);
		LinearLayout.LayoutParams stocButtonParams = new LinearLayout.LayoutParams(this.buttonHeight*3/2, LinearLayout.LayoutParams.FILL_PARENT);
		stocButtonParams.weight = 1;
		stockButton.setLayoutParams(stocButtonParams);
		// Only the button resources 2 and 0 set a background here; other page types keep the
		// default button look.
		if (this.getBtnResource().equals("2")) {
			stockButton.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
			"tzt_gjsc_rqsell_btn_shape"));
		}
		else if (this.getBtnResource().equals("0")) {
			stockButton.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
			"tzt_gjsc_sell_btn_shape"));
		}
		
		stockButton.setOnClickListener(new RzrqBuyClickListener(this));
		
		if(!flag) {
			stockButton.setVisibility(View.GONE);
		}
		
		stockInputLayout.addView(this.stockButton);
		

		//第二层次main
		final LinearLayout secStructLayout =
				new LinearLayout(this.getContext());
		secStructLayout.setOrientation(LinearLayout.VERTICAL);
		secStructLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		final LinearLayout.LayoutParams secStructParams =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		secStructParams.setMargins(0, this.m_nBorderPadding, 0, 0);
		secStructLayout.setLayoutParams(secStructParams);


		//权重配置
		final LinearLayout.LayoutParams weightParam =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
		weightParam.weight=1;

		//买入价格
		final LinearLayout buyPriceLayout =
				new LinearLayout(this.getContext());
		buyPriceLayout.setOrientation(LinearLayout.HORIZONTAL);
		buyPriceLayout.setGravity(Gravity.CENTER_VERTICAL);
		buyPriceLayout.setLayoutParams(weightParam);

		this.priceDownImage =
				this.newImage(AppUtil2.getDrawableId(
						this.getContext(), "tzt_arrowdown" + this.getBtnResource()), this.buttonHeight,this.buttonHeight);
		this.priceDownImage.setOnClickListener(new RzrqFocusSellListener(this));

		this.priceEdit = new tztEditText(this.getContext(), this);
		this.priceEdit.setGravity(Gravity.CENTER);
		this.priceEdit.setTextSize(this.record.fontSize);
		this.priceEdit.setHint("委托价格");
		this.priceEdit.setLayoutParams(paramsBoder);
		this.priceEdit.bindKeyboard(this, this.priceEdit);
		this.priceEdit.setBackgroundResource(AppUtil2.getDrawableId(
				this.getContext(), "bg_border"));
		this.priceEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL
				| InputType.TYPE_CLASS_NUMBER);
		this.SetFocusChanged(this.priceEdit);
		// A price handed over through PARAM_STOCKPRICE fills the price box.
		final String price2 = AppUtil2.getParam("PARAM_STOCKPRICE", true);
		if (price2 != null && price2.length() > 0) {
			this.priceEdit.setText(price2);
		}

		this.priceUpImage =
				this.newImage(AppUtil2.getDrawableId(
						this.getContext(), "tzt_arrowup"+this.getBtnResource()), this.buttonHeight,this.buttonHeight);
		this.priceUpImage.setOnClickListener(new RzrqFocusBuyListener(this));

		buyPriceLayout.addView(this.priceDownImage);
		buyPriceLayout.addView(this.priceEdit);
		buyPriceLayout.addView(this.priceUpImage);

		// 涨停 跌停
		final LinearLayout limitLayout =
				new LinearLayout(this.getContext());
		limitLayout.setLayoutParams(weightParam);
		limitLayout.setOrientation(LinearLayout.HORIZONTAL);
		limitLayout.setGravity(Gravity.CENTER_VERTICAL);

		final LinearLayout limitUpLayout =
				new LinearLayout(this.getContext());
		final LinearLayout.LayoutParams limitLayoutParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		limitLayoutParams.weight = 1;
		limitUpLayout.setLayoutParams(limitLayoutParams);
		limitUpLayout.setOrientation(LinearLayout.HORIZONTAL);
		limitUpLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		final TextView upLimitLabel =
				this.newTextView("涨停", LinearLayout.LayoutParams.FILL_PARENT,
						this.record.labelTextSize - 2, LinearLayout.LayoutParams.WRAP_CONTENT,
						Gravity.RIGHT, AppUtil2.textColor);
		limitUpLayout.addView(upLimitLabel);

		this.upLimitText =
				this.newTextView("--", LinearLayout.LayoutParams.FILL_PARENT,
						this.record.labelTextSize - 2, LinearLayout.LayoutParams.WRAP_CONTENT,
						Gravity.RIGHT, AppUtil2.textColor);
		this.upLimitText.setMinimumWidth(this.buttonHeight*2);
		this.addPriceView(this.upLimitText);
		limitUpLayout.addView(this.upLimitText);

		final LinearLayout limitDownLayout =
				new LinearLayout(this.getContext());
		limitDownLayout.setLayoutParams(limitLayoutParams);
		limitDownLayout.setOrientation(LinearLayout.HORIZONTAL);
		limitDownLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

		final TextView downLimitLabel =
				this.newTextView("跌停", LinearLayout.LayoutParams.FILL_PARENT,
						this.record.labelTextSize - 2, LinearLayout.LayoutParams.WRAP_CONTENT,
						Gravity.RIGHT, AppUtil2.textColor);
		limitDownLayout.addView(downLimitLabel);

		this.downLimitText =
				this.newTextView("--", LinearLayout.LayoutParams.FILL_PARENT,
						this.record.labelTextSize - 2, LinearLayout.LayoutParams.WRAP_CONTENT,
						Gravity.RIGHT, AppUtil2.textColor);
		this.downLimitText.setMinimumWidth(this.buttonHeight*2);
		this.addPriceView(this.downLimitText);
		limitDownLayout.addView(this.downLimitText);

		limitLayout.addView(limitUpLayout);
		limitLayout.addView(limitDownLayout);

		// 可买 可卖纯标签
		final String[] keMaiLables = this.getKeMaiLable();
		final String kemai = keMaiLables[0];
		final String SecondLabel = keMaiLables[1];
		final String unit = keMaiLables[2];

		final LinearLayout kemaiLayout =
				new LinearLayout(this.getContext());
		kemaiLayout.setLayoutParams(weightParam);
		kemaiLayout.setOrientation(LinearLayout.HORIZONTAL);
		kemaiLayout.setGravity(Gravity.CENTER_VERTICAL);

		final LinearLayout kemaiBuyLayout =
				new LinearLayout(this.getContext());
		final LinearLayout.LayoutParams kemaiParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		kemaiParams.weight = 1;
		kemaiBuyLayout.setLayoutParams(kemaiParams);
		kemaiBuyLayout.setOrientation(LinearLayout.HORIZONTAL);
		kemaiBuyLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		this.buyLabelView = this.newTextView(kemai + unit,
				LinearLayout.LayoutParams.FILL_PARENT, this.record.labelTextSize - 2,
				LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT,
				AppUtil2.textColor);
		this.buyLabelView.setMinimumWidth(this.buttonHeight*2);
		this.buyLabelView.setGravity(Gravity.LEFT);
		kemaiBuyLayout.addView(this.buyLabelView);
		kemaiLayout.addView(kemaiBuyLayout);

		// The second label view is made only when getKeMaiLable gives a second label, so
		// secondaryLabel stays null on 4005 and 4006.
		if (!AppUtil2.isEmpty(SecondLabel)) {
			final LinearLayout kemaiSellLayout =
					new LinearLayout(this.getContext());
			kemaiSellLayout.setLayoutParams(kemaiParams);
			kemaiSellLayout.setOrientation(LinearLayout.HORIZONTAL);
			kemaiSellLayout.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.RIGHT);

			this.secondaryLabel =
					this.newTextView(SecondLabel + unit,
							LinearLayout.LayoutParams.FILL_PARENT,
							this.record.labelTextSize - 2,
							LinearLayout.LayoutParams.WRAP_CONTENT,
							Gravity.RIGHT, AppUtil2.textColor);
			this.secondaryLabel.setMinimumWidth(this.buttonHeight*2);
			this.secondaryLabel.setGravity(Gravity.LEFT);
			kemaiSellLayout.addView(this.secondaryLabel);
			kemaiLayout.addView(kemaiSellLayout);
		}

		// 委托数量
		final LinearLayout hsgfLayout =
				new LinearLayout(this.getContext());
		hsgfLayout.setGravity(Gravity.CENTER_VERTICAL);
		hsgfLayout.setOrientation(LinearLayout.HORIZONTAL);
		hsgfLayout.setLayoutParams(weightParam);

		this.qtyDownImage =
				this.newImage(AppUtil2.getDrawableId(this.getContext(), "tzt_arrowdown" + this.getBtnResource()), this.buttonHeight,this.buttonHeight);
		this.qtyDownImage.setOnClickListener(new RzrqFocusQtyListener(this));
		this.quantityEdit = new tztEditText(this.getContext(), this);
		this.quantityEdit.setGravity(Gravity.CENTER);
		this.quantityEdit.setHint("委托数量");
		this.quantityEdit.setTextSize(this.record.fontSize);
		this.quantityEdit.bindKeyboard(this, this.quantityEdit);
		this.quantityEdit.setLayoutParams(paramsBoder);
		this.setViewBorderStyle(this.quantityEdit);
		this.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.SetTextChanged(this.quantityEdit);
		// A count handed over through PARAM_STOCKCOUNT fills both the box and quantity.
		final String quantity2 = AppUtil2.getParam("PARAM_STOCKCOUNT", true);
		if (quantity2 != null && quantity2.length() > 0) {
			this.quantity = quantity2;
			this.quantityEdit.setText(quantity2);
		}

		this.qtyUpImage =
				this.newImage(AppUtil2.getDrawableId(this.getContext(),
						"tzt_arrowup" + this.getBtnResource()),
						this.buttonHeight,this.buttonHeight);
		this.qtyUpImage.setOnClickListener(new RzrqFocusPriceListener(this));

		hsgfLayout.addView(this.qtyDownImage);
		hsgfLayout.addView(this.quantityEdit);
		hsgfLayout.addView(this.qtyUpImage);

		//radio
		LinearLayout radioLayout = new LinearLayout(this.getContext());
		radioLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams radioLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		weightParam.weight=1;
		radioLayoutParams.setMargins(0, this.m_nBorderPadding*3/2, 0, this.m_nBorderPadding*3/2);
		radioLayout.setLayoutParams(radioLayoutParams);
		radioLayout.setPadding(this.m_nBorderPadding, 0, 0, 0);
		final RadioGroup radioGroup = new RadioGroup(this.getContext());
		radioGroup.setOrientation(LinearLayout.HORIZONTAL);
		radioGroup.setGravity(Gravity.CENTER);
		radioGroup.setLayoutParams(weightParam);

		// Each radio gets a third of the form width, less two paddings.
		LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(this.formWidth/3-this.m_nBorderPadding*2, LinearLayout.LayoutParams.WRAP_CONTENT);
		radioParams.weight = 1;
		this.fullRadio = new RadioButton(this.getContext());
		this.fullRadio.setLayoutParams(radioParams);
		this.fullRadio.setText("全仓");
		this.fullRadio.setTextColor(AppUtil2.textColor);
		this.fullRadio.setButtonDrawable(AppUtil2.getDrawableId(
				this.getContext(), "tzt_trade_hold_radio"));
		this.fullRadio.setTag("1");
		this.fullRadio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.fullRadio.setPadding(30, 0, this.m_nBorderPadding*2, 0);
		this.fullRadio.setOnCheckedChangeListener(this.checkListener);

		this.halfRadio = new RadioButton(this.getContext());
		this.halfRadio.setLayoutParams(radioParams);
		this.halfRadio.setText("1/2");
		this.halfRadio.setTag("2");
		this.halfRadio.setTextColor(AppUtil2.textColor);
		this.halfRadio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.halfRadio.setPadding(30, 0, this.m_nBorderPadding*2, 0);
		this.halfRadio.setButtonDrawable(AppUtil2.getDrawableId(
				this.getContext(), "tzt_trade_hold_radio"));
		this.halfRadio.setOnCheckedChangeListener(this.checkListener);

		this.thirdRadio = new RadioButton(this.getContext());
		this.thirdRadio.setLayoutParams(radioParams);
		this.thirdRadio.setText("1/3");
		this.thirdRadio.setTag("3");
		this.thirdRadio.setTextColor(AppUtil2.textColor);
		this.thirdRadio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.thirdRadio.setPadding(30, 0, this.m_nBorderPadding*2, 0);
		this.thirdRadio.setButtonDrawable(AppUtil2.getDrawableId(
				this.getContext(), "tzt_trade_hold_radio"));
		this.thirdRadio.setOnCheckedChangeListener(this.checkListener);
		// Page 4005 keeps the group in the layout but adds no buttons to it.
		if (this.pageState.pageType != 4005) {
			radioGroup.addView(this.fullRadio);
			radioGroup.addView(this.halfRadio);
			radioGroup.addView(this.thirdRadio);
		}

		radioLayout.addView(radioGroup);

		//——————从上到下添加
		secStructLayout.addView(buyPriceLayout);
		secStructLayout.addView(limitLayout);
		if (this.pageState.pageType != 4005) {
			secStructLayout.addView(kemaiLayout);
		}
		secStructLayout.addView(hsgfLayout);
		secStructLayout.addView(radioLayout);

		// toolBarLayout is added last below, so the setToolBar call here has to have created it.
		this.setToolBar();

		this.formLayout.addView(stockInputLayout);
		this.formLayout.addView(secStructLayout);
		this.formLayout.addView(this.toolBarLayout);

	}

	/**
	 * Builds a new tool bar from label and action rows. The first row becomes the main trade
	 * button, with weight 3 and the buy or sell background; the others become plain buttons with
	 * weight 2. A row with an empty label keeps its space but is invisible. An empty action
	 * becomes 0, used as both tag and id for ButtonTagClickListener. Rows with fewer than two
	 * entries are skipped, and getRightButton then adds the right button at the end.
	 */
	public void setToolBar(final String[][] items) {
		if (items == null || items.length <= 0) {
			return;
		}

		this.toolBarLayout = new LinearLayout(this.getContext());
		final LinearLayout.LayoutParams toolBarLayoutParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						this.buttonHeight+20);

		this.toolBarLayout.setLayoutParams(toolBarLayoutParams);
		this.toolBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.toolBarLayout.setGravity(Gravity.TOP);
		this.toolBarLayout.setTag("tzttradetoolbarlayout");

		for (int len = 0; len < items.length; len++) {
			if (items[len] == null || items[len].length < 2) {
				continue;
			}
			String tempStr1 = items[len][0];
			String tempStr2 = items[len][1];
			if (AppUtil2.isEmpty(tempStr1)) {
				tempStr1 = "";
			}
			if (items.length == 1) {
			}
			final ClickGuard button = new ClickGuard(this.getContext(), len == 0);
			button.setText(tempStr1);
			button.setTextColor(-1);

			final LinearLayout.LayoutParams buttonLayoutParams =
					new LinearLayout.LayoutParams(0, this.buttonHeight+this.record.dpToPx(4));
			button.setTextSize(this.record.fontSize+2);
			button.setGravity(Gravity.CENTER);
			buttonLayoutParams.setMargins(len != 0 ? this.m_nBorderPadding : 0, 0, 0, 0);
			if (len == 0) {
				buttonLayoutParams.weight = 3;
				String strColor;
				// Pages 4003 and 4004 force the buy and the sell background. Other types use the
				// buy background only when getBtnResource is 1, so 4005 and 4022 also show it.
				switch (this.pageState.pageType) {
				case 4003:
					strColor =
							"tzt_tradebtnbg_buy";
					break;
				case 4004:
					strColor =
							"tzt_tradebtnbg_sell";
					break;
				default:
					strColor =
							this.getBtnResource().equals("1") ? "tzt_tradebtnbg_buy"
									: "tzt_tradebtnbg_sell";
				}
				button.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
						strColor));
			} else {
				buttonLayoutParams.weight = 2;

				if (ConfigStatus.getSkinType() == 0) {
					button.setBackgroundColor(-16777216);
				} else {
					button.setBackgroundColor(AppUtil2.buttonColor);
				}
			}
			if (AppUtil2.isEmpty(tempStr1)) {
				button.setVisibility(View.INVISIBLE);
			}
			button.setLayoutParams(buttonLayoutParams);

			if (AppUtil2.isEmpty(tempStr2)) {
				tempStr2 = "0";
			}
			button.setTag(tempStr2);
			button.setId(AppUtil2.toInt(tempStr2));
			button.setOnClickListener(new ButtonTagClickListener(this, button));
			this.toolBarLayout.addView(button);
		}
		this.getRightButton();
	}

	/**
	 * Creates the square right button once, a little larger than a row and raised 2 dp, and
	 * appends it to the tool bar. Each call then picks its drawable by page type. Types with no
	 * drawable, such as 4005 and 4006, hide it with GONE so it takes no space.
	 */
	public void getRightButton() {
		if (this.rightButton == null) {
			this.rightButton = new Button(this.getContext());
			this.rightButton.setText("");
			final LinearLayout.LayoutParams params =
					new LinearLayout.LayoutParams(this.buttonHeight+this.record.dpToPx(4),
							this.buttonHeight+this.record.dpToPx(4));
			params.setMargins(0, -this.record.dpToPx(2), 0, 0);
			this.rightButton.setLayoutParams(params);
			this.rightButton.setOnClickListener(new SwitchPageClickListener(this));

			this.toolBarLayout.addView(this.rightButton);
		}
		String resource = "";
		switch (this.pageState.pageType) {
		case 4001:
		case 4002:
		case 4022:
		case 4023:
			resource = "tzt_rzrq_buybtn_off";
			break;
		case 4003:
			resource = "tzt_rzrq_buybtn_on1";
			break;
		case 4004:
			resource = "tzt_rzrq_buybtn_on0";
			break;
		default:
			break;
		}
		if (!AppUtil2.isEmpty(resource)) {
			this.rightButton.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
					resource));
		} else {
			this.rightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps the page type to the suffix used for drawable names and colour choices: 1 for 4001,
	 * 4005 and 4022; 0 for 4002, 4006 and 4023; 3 for 4003; and 2 for 4004. Any other type gives
	 * an empty string, which buildForm and setToolBar treat as neither 0, 1 nor 2.
	 */
	public String getBtnResource() {
		String resource = "";
		switch (this.pageState.pageType) {
		case 4001:
		case 4005:
		case 4022:
			resource = "1";
			break;
		case 4002:
		case 4006:
		case 4023:
			resource = "0";
			break;
		case 4003:
			resource = "3";
			break;
		case 4004:
			resource = "2";
			break;

		default:
			break;
		}
		return resource;
	}

	@Override
	public LinearLayout newLinearLayout(final int colorResId, final int action) {
		final LinearLayout layout = new LinearLayout(this.getContext());
		final LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(this.GetBodyWidth(),
						LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layout.setLayoutParams(layoutParams);
		layout.setGravity(Gravity.CENTER);
		// A colour resource id of 0 or less leaves the background unset.
		if (colorResId > 0) {
			layout.setBackgroundResource(colorResId);
		}
		// Action 3 gets 20 dp side padding, 2 dp top and 10 dp bottom padding, plus a top margin
		// of one border padding; all other actions get border padding all round.
		if (action == 0x0003) {
			layout.setPadding(this.record.dpToPx(20), this.record.dpToPx(2), this.record
					.dpToPx(20), this.record
							.dpToPx(action == 0x0002 ? 5 + 10 : 5 + 5));
			layoutParams.setMargins(0, this.m_nBorderPadding, 0, 0);
		} else {
			layout.setPadding(this.m_nBorderPadding, this.m_nBorderPadding, this.m_nBorderPadding, this.m_nBorderPadding);
		}
		return layout;
	}

	@Override
	protected View createSpacer(final int color) {
		// Spacers are 5 dp high on broker 1602 and zero high elsewhere, so on other brokers they
		// take no room.
		int height = 0;
		if (AppManager.brokerConfig.brokerId == 1602) {
			height = this.record.dpToPx(5);
		}
		final LinearLayout spacer = new LinearLayout(this.getContext());
		spacer.setLayoutParams(new LinearLayout.LayoutParams(this.GetBodyWidth(), height));
		spacer.setBackgroundColor(color);
		return spacer;
	}

	@Override
	protected View createDivider(final boolean bShouldALine) {
		// On broker 1602, a divider with a line is 1 dp high and a plain gap 7 dp; on other
		// brokers the height is 0.
		int height = (AppManager.brokerConfig.brokerId == 1602 ?
				(bShouldALine ? this.record.dpToPx(1) : this.record.dpToPx(7)) : 0);
		final LinearLayout divider = new LinearLayout(this.getContext());
		divider.setLayoutParams(new LinearLayout.LayoutParams(this.GetBodyWidth(), height));
		divider.setBackgroundColor(this.bgColor);
		divider.setPadding(this.m_nBorderPadding * 3, 0, this.m_nBorderPadding * 3, 0);
		if (bShouldALine) {
			final TextView itemLabel = new TextView(divider.getContext());
			final LinearLayout.LayoutParams params =
					new LinearLayout.LayoutParams(this.GetBodyWidth(), this.record.dpToPx(1));
			params.gravity = Gravity.CENTER;
			itemLabel.setLayoutParams(params);
			itemLabel.setBackgroundResource(this.dividerColor);
			divider.addView(itemLabel);
		}
		return divider;
	}

	@Override
	protected View createVerticalDivider(final boolean binterval, final int height) {
		// The width is 5 dp on broker 1602 and 0 elsewhere. A height of 0 means fill the parent,
		// and with binterval a 1 dp line is centred inside.
		int heightTemp = height;
		int border = 0;
		if (AppManager.brokerConfig.brokerId == 1602) {
			border = this.record.dpToPx(5);
		}
		if (heightTemp == 0) {
			heightTemp = LinearLayout.LayoutParams.FILL_PARENT;
		}
		final LinearLayout layout = new LinearLayout(this.getContext());
		layout.setGravity(Gravity.CENTER);
		layout.setLayoutParams(new LinearLayout.LayoutParams(border, heightTemp));
		if (binterval) {
			final ImageView imageView = new ImageView(this.getContext());
			final LinearLayout.LayoutParams params =
					new LinearLayout.LayoutParams(this.record.dpToPx(1), heightTemp);
			params.gravity = Gravity.CENTER;
			imageView.setLayoutParams(params);
			imageView.setBackgroundResource(this.dividerColor);
			layout.addView(imageView);
		}
		return layout;
	}

	@Override
	public void setTitle() {
		// A title already set, or one passed as PARAM_TITLE, is kept. Otherwise the page type
		// picks a default, with broker 1602 and 1300 wording on 4001 and 4002.
		if (AppUtil2.isEmpty(this.pageState.title)) {
			this.pageState.title = AppUtil2.getParam("PARAM_TITLE", true);
		}
		if (AppUtil2.isEmpty(this.pageState.title)) {
			final boolean isNewII = (AppManager.brokerConfig.brokerId == 1300);

			switch (this.pageState.pageType) {
			case 4001:
				if (AppManager.brokerConfig.brokerId == 1602) {
					this.pageState.title = "担保买入";
				} else {
					this.pageState.title = isNewII ?
							"买入" : "普通买入";
				}
				break;
			case 4002:
				if (AppManager.brokerConfig.brokerId == 1602) {
					this.pageState.title = "担保卖出";
				} else {
					this.pageState.title = isNewII ?
							"卖出" : "普通卖出";
				}
				break;
			case 4003:
				this.pageState.title = "买入";
				break;
			case 4004:
				this.pageState.title = "卖出";
				break;
			case 4005:
				this.pageState.title = "买券还券";
				break;
			case 4006:
				this.pageState.title = "卖券还款";
				break;
			case 4022:
				this.pageState.title = "买入";
				break;
			case 4023:
				this.pageState.title = "卖出";
				break;
			default:
				break;
			}
		}

		this.updateTitle();
	}

	/**
	 * 解释页面名称.
	 */
	@Override
	public void updateTitle() {
		this.setTitle(this.pageState.title, "", "");
	}

	@Override
	protected void setupTitleBar() {
	}

	/**
	 * Page change listener of the pager below the order form.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(final int state) {
		}

		@Override
		public void onPageScrolled(final int position, final float positionOffset,
				final int positionOffsetPixels) {
		}

		/**
		 * Records the new trend position, then loads the page: web pages through onPageFinished2,
		 * all others as BasePage with a refresh request, so every page in trendPages must be one
		 * of the two. The indicator and the title are updated after that.
		 */
		@Override
		public void onPageSelected(final int index) {
			GjscRZRQNormalBuyOrSell.this.trendPageIndex = index;
			final View view = GjscRZRQNormalBuyOrSell.this.trendPages.get(GjscRZRQNormalBuyOrSell.this.trendPageIndex);
			if (view instanceof WebViewPage) {
				((WebViewPage) view).onPageFinished2();
			} else {
				((BasePage) view).createReq(true);
			}
			GjscRZRQNormalBuyOrSell.this.pageIndicator.setCurrentPage(
					GjscRZRQNormalBuyOrSell.this.trendPager,
					GjscRZRQNormalBuyOrSell.this.trendPageIndex);
			GjscRZRQNormalBuyOrSell.this.setTitle();
		}
	}

	/**
	 * Page change listener of the quote pager; moves the button bar indicator.
	 */
	public class WuDangOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(final int state) {
		}

		@Override
		public void onPageScrolled(final int position, final float positionOffset,
				final int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(final int index) {
			// Records the quote position and requests that page again. The indicator is then
			// placed under the matching button; start and end x are the same, so it moves without
			// a slide.
			GjscRZRQNormalBuyOrSell.this.depthPageIndex = index;

			((BasePage) GjscRZRQNormalBuyOrSell.this.depthPages.get(GjscRZRQNormalBuyOrSell.this.depthPageIndex))
					.createReq(true);

			GjscRZRQNormalBuyOrSell.this.setTitle();
			if (GjscRZRQNormalBuyOrSell.this.indicatorImage != null) {
				final Animation animation =
						new TranslateAnimation(
								GjscRZRQNormalBuyOrSell.this.buttonBarRect.width()
										* GjscRZRQNormalBuyOrSell.this.depthPageIndex
										/ GjscRZRQNormalBuyOrSell.this.m_arrButton.length,
								GjscRZRQNormalBuyOrSell.this.buttonBarRect.width()
										* GjscRZRQNormalBuyOrSell.this.depthPageIndex
										/ GjscRZRQNormalBuyOrSell.this.m_arrButton.length, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(100);
				GjscRZRQNormalBuyOrSell.this.indicatorImage.startAnimation(animation);
			}
		}
	}
	
}

/*
 * Builds and runs a stock order page for two function ids, 16010 (labelled for buying) and 16011
 * (labelled for selling). The page has input rows for code, price type, validity, price and
 * quantity, an amount and maximum-quantity row, a toolbar read from config, and a quote ladder of
 * up to ten levels a side. Network work follows the RequestPacket cycle: createReq decides which
 * request id to send, setData fills its parameters, and getData parses the reply and then calls
 * dealAfterGetData, initData and repaint. Quote replies are decoded into quoteData2, flattened by
 * refreshQuoteTable into quoteTable and quoteColors, and copied onto the ladder views by
 * doDealAfterGetData. Account replies supply the account, rate, lot unit and the stepTable price
 * bands that the +/- price buttons walk through. The constructor runs loadStockTypes before
 * onInit, and onInit builds every view that later methods write to.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import config.ConfigStatus;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.trade2.TradeOrderPage2;
import com.zalravel.android.simple.tool.ClickGuard;
import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Array;
import java.util.Calendar;

/**
 * getData, parseQuoteData and refreshQuoteTable run under this object's lock. View updates after
 * account and max-quantity replies are posted to the activity's UI thread through runnables.
 * Fields such as price, volume, availableAmount and stepTable are read and written by both paths.
 */
public class HkBuyOrSell extends TradeOrderPage2
{
	/**
	 * Views for the eighth to tenth ladder levels; the rest of level eight is declared further
	 * down. buildSell8Row to buildSell10Row create them, and doDealAfterGetData and ClearCodeInfo
	 * fill them from quoteTable rows 9 to 11.
	 */
	protected TextView buy8Volume;
	protected TextView sell9Label;
	protected TextView sell9Price;
	protected TextView sell9Volume;
	protected TextView buy9Label;
	protected TextView buy9Price;
	protected TextView buy9Volume;
	protected TextView sell10Label;
	protected TextView sell10Price;
	protected TextView sell10Volume;
	protected TextView buy10Label;
	protected TextView buy10Price;
	protected TextView buy10Volume;
	/**
	 * Sign and step-size labels inside the four +/- buttons. The step labels start at priceStepUp,
	 * priceStepDown and volumeStep. They are rewritten after every price step and by
	 * setPriceAndRefresh, and reset by ClearCodeInfo, so they must exist before any of those run.
	 */
	protected TextView pricePlusLabel;
	protected TextView priceMinusLabel;
	protected TextView volPlusLabel;
	protected TextView volMinusLabel;
	protected TextView priceStepUpLabel;
	protected TextView priceStepDownLabel;
	protected TextView volStepUpLabel;
	protected TextView volStepDownLabel;
	/**
	 * Ladder root holding a separator, the level-one row and ladderContainer. buildLadder creates
	 * it on the first call only; later calls reuse it and only toggle ladderContainer.
	 */
	LinearLayout ladderRoot;
	/**
	 * Price bands, one row per band. Column 1 is the lower bound, 2 the upper bound and 3 the
	 * step, all integers with the decimal point removed; column 4 is the number of decimals, and
	 * column 0 holds the grid's first column. calcStepUp and calcStepDown read it, and while it is
	 * null the price buttons and setPriceAndRefresh do nothing. The default single band, set on an
	 * empty grid, a failed account query or ClearCodeInfo, runs from 10 to 100 with step 1 at 3
	 * decimals.
	 */
	protected int[][] stepTable;
	/**
	 * Decoded quote values by position, filled by parseQuoteData: indexes 0 to 26 in block order,
	 * and 27 after a four-byte gap. refreshQuoteTable reads indexes 0, 5 and 7 to 26.
	 */
	protected long[] quoteData2;
	/**
	 * Both come from the quote block: priceScale from its first byte and priceDigits from the byte
	 * after value 27. They are passed to AppUtil2.formatPrice for every price that
	 * refreshQuoteTable writes.
	 */
	protected int priceDigits;
	protected byte priceScale;
	/**
	 * updateSessionFlags changes the price-type row only while both are 0. This class assigns them
	 * only in ClearCodeInfo, which resets both to 0.
	 */
	int marketStateA;
	int marketStateB;
	/**
	 * Holds the level-two to level-ten rows; buildLadder switches it between VISIBLE and GONE.
	 */
	LinearLayout ladderContainer;
	/**
	 * Scroll area that hosts ladderRoot and takes the body height left below the other rows.
	 */
	ScrollView ladderScroll;
	// 十档行
	protected LinearLayout sell6Row;
	protected LinearLayout sell7Row;
	protected LinearLayout sell8Row;
	protected LinearLayout sell9Row;
	protected LinearLayout sell10Row;

	// 十档文本
	protected TextView sell6Label;
	protected TextView sell6Price;
	protected TextView sell6Volume;
	protected TextView buy6Label;
	protected TextView buy6Price;
	protected TextView buy6Volume;
	protected TextView sell7Label;
	protected TextView sell7Price;
	protected TextView sell7Volume;
	protected TextView buy7Label;
	protected TextView buy7Price;
	protected TextView buy7Volume;
	protected TextView sell8Label;
	protected TextView sell8Price;
	protected TextView sell8Volume;
	protected TextView buy8Label;
	protected TextView buy8Price;
	/**
	 * Initial text of the price step labels; ClearCodeInfo restores both to 0.001. Once a price is
	 * stepped, the real step comes from stepTable.
	 */
	protected float priceStepUp;
	protected float priceStepDown;
	/**
	 * Decimals used to format the price editor and the step labels. calcStepUp and calcStepDown
	 * set it to stepTable[0][4], so every band is formatted with the first band's decimals.
	 */
	protected int priceDecimals;
	/**
	 * Current price step in stepTable units. calcStepUp or calcStepDown recomputes it before each
	 * price step. If the price falls in no band, the previous value is kept, which may be the
	 * constructor's 1000 or ClearCodeInfo's 1.
	 */
	protected int stepAmount;
	/**
	 * Account type and number sent with each order. The constructor defaults the type to HKACCOUNT
	 * with an empty number, and ClearCodeInfo empties both.
	 */
	protected String accountType3;
	protected String accountNo;
	/**
	 * Both arrive as strings in the 5100/5101 reply. rate multiplies the amount in calcAmountText,
	 * and unit becomes volumeStep, the quantity added or removed per button press.
	 */
	protected String rate;
	protected String unit;
	/**
	 * Height of each input row and side of each +/- button; the constructor lowers it when the
	 * body is short.
	 */
	protected int rowHeight;
	boolean initialized;
	/**
	 * morningSession records the last result of updateSessionFlags. pendingLinkCheck is set when
	 * the page opens with a code, and makes the next createReq send the account query along with
	 * the quote. showValidRow decides whether onInit adds the validity row.
	 */
	boolean morningSession;
	boolean pendingLinkCheck;
	boolean showValidRow;
	/**
	 * Set once the user picks a price type, so a server time no longer replaces that choice.
	 */
	private boolean priceTypeChosen;
	/**
	 * Theme 0 gives buyTextColor colorText and sellTextColor colorTextAlt; other themes swap them.
	 * setToolBar paints the 买入 and 卖出 buttons with buyTextColor and every other button with
	 * sellTextColor.
	 */
	int buyTextColor;
	int sellTextColor;
	int ladderBgColor;
	int ladderRowBgColor;
	int dividerColor;

	/**
	 * Shared by the entrust-type row and its dropdown icon, so a tap on either acts the same.
	 */
	protected View.OnClickListener accountClickListener3 = new AccountClickListener(this);

	/**
	 * Shared by the validity row and its icon. DealDialogAction handles dialog 950 by setting
	 * m_nSelectIndex3 and this row's text.
	 */
	protected View.OnClickListener validityClickListener = new EntrustModeClickListener(this);

	/**
	 * Sets defaults of a 1000 quantity step and a 0.001 price step, normalizes any incoming code,
	 * sizes the rows, then builds the page.
	 */
	public HkBuyOrSell(Activity context, View parent, int pageId, PageContext pageContext)
	{
		super(context, parent, pageId, pageContext);
		this.priceStepUp = 0.001F;
		this.priceStepDown = 0.001F;
		this.priceDecimals = 3;
		this.stepAmount = 1000;
		this.accountType3 = "HKACCOUNT";
		this.accountNo = "";
		this.rate = "1";
		this.unit = "1000";
		// record.buttonSize is the full row height; the cap computed below can only lower it.
		this.rowHeight = record.buttonSize;
		this.initialized = true;
		this.morningSession = false;
		this.pendingLinkCheck = false;
		this.showValidRow = false;
		this.buyTextColor = ConfigStatus.getTheme() == 0 ? AppUtil2.colorText : AppUtil2.colorTextAlt;
		this.sellTextColor = ConfigStatus.getTheme() == 0 ? AppUtil2.colorTextAlt : AppUtil2.colorText;
		this.ladderBgColor = ConfigStatus.getTheme() == 0 ? -13619152 : -394759;
		this.ladderRowBgColor = -13619152;
		this.dividerColor = -11250604;
		// Codes are five characters long: submitOrder rejects any other length, and longer codes
		// starting with H lose that letter just below.
		this.maxCodeLength = 5;
		this.volumeStep = 1000;
		// A preset code such as "H12345" becomes "12345"; buildHoldingRequest adds the H back when
		// it asks for the quote.
		if ((!(AppUtil2.isEmpty(this.stockCode))) && (this.stockCode.length() > this.maxCodeLength) && (this.stockCode.toUpperCase().startsWith("H"))) {
			this.stockCode = this.stockCode.substring(1, this.stockCode.length());
		}
		// With a preset code, the first createReq also sends the account query, so rate, unit and
		// step bands arrive without the user touching the page.
		if (!(AppUtil2.isEmpty(this.stockCode)))
		{
			this.pendingLinkCheck = true;
		}
		// Must be read before the row-height cap below, which budgets 17 half-rows with the
		// validity row and 15 without it.
		this.showValidRow = (!AppManager.brokerConfig.options.hideHkValidity());
		// A body too short for the title, the rows, the label and the toolbar (1.5 x 45 dp) gets
		// shorter rows, so that 买入/卖出 shows whole: 320x470's 354 px body takes rows of 33, not 50.
		this.rowHeight = Math.min(record.buttonSize, (GetBodyHeight() - record.dpToPx(45) * 3 / 2) * 2 / (this.showValidRow ? 17 : 15));
		// loadStockTypes must run before onInit, because building the entrust-type row reads
		// priceTypes and the session index it sets.
		loadStockTypes();
		onInit();
	}

	/**
	 * Sends at most two requests per call, and only for 16010 and 16011. The checks run in this
	 * order. pendingRefresh sends a non-cancelable 5102. An empty code hands off to
	 * createReqWithoutLink. priceRefreshNeeded sends only the account query, 5100 for 16010 and
	 * 5101 for 16011. Otherwise the quote request 43 is sent, preceded by an account query when
	 * pendingLinkCheck is set.
	 */
	@Override
	public void createReq(boolean isOpenProgress)
	{
		RequestPacket req = null;
		// Set before any branch is taken; SetReqErrorMsg retries a failed 5112 only while this is
		// true.
		this.m_bHaveSending = true;
		switch (this.pageState.funcId)
		{
			case 16010:
			case 16011:
				if (!(this.pendingRefresh)) {
					if (!(AppUtil2.isEmpty(this.stockCode))) {
						if (this.priceRefreshNeeded) {
							if (this.pageState.funcId == 16010)
								req = new RequestPacket(5100, 1, this);
							else
								req = new RequestPacket(5101, 1, this);
							// Cleared here so the next call falls through to the quote request.
							this.priceRefreshNeeded = false;
							break;
						}
						if (this.pendingLinkCheck) {
							// Cleared before sending, so the extra account query goes out only
							// once per preset code.
							this.pendingLinkCheck = false;
							switch (this.pageState.funcId)
							{
								case 16010:
									req = new RequestPacket(5100, 1, this);
									break;
								case 16011:
									req = new RequestPacket(5101, 1, this);
									break;
							}
							if (req != null) {
								// This query is sent on its own with no progress indicator. req is
								// then replaced by the quote request, which takes isOpenProgress.
								req.showProgress = false;
								req.send();
							}

						}

						req = new RequestPacket(43, 0, this);
					} else {
						createReqWithoutLink();
						return;
					}
				} else {
					// pendingRefresh takes priority over every other case. buildOrderRequest,
					// ClearCodeInfo and ClearTradeData clear it.
					req = new RequestPacket(5102, 1, this);
					req.cancelable = false;
				}
				break;
		}
		if (req != null) {
			req.showProgress = isOpenProgress;
			req.send();
		}
	}

	/**
	 * Returns the body for an outgoing request. The three builders here fill parameters through
	 * setParam and return null; any other id goes to the superclass.
	 */
	@Override
	public byte[] setData(RequestPacket req) throws Exception
	{
		byte[] result = null;
		TztLog.errorWithTime("setCountTextView", new StringBuilder().append("set ").append(req.requestId).append(" in createkQueryBuyNum").toString());
		switch (req.requestId)
		{
			case 5100:
			case 5101:
				result = parseAccountList(req);
				break;
			case 5112:
				result = buildPriceRequest(req);
				break;
			case 43:
				result = buildHoldingRequest(req);
				break;
			default:
				result = super.setData(req);
		}
		return result;
	}

	/**
	 * Handles replies for 5100, 5101, 5112 and 43, then runs dealAfterGetData, initData and
	 * repaint. Any other id goes to the superclass and returns at once, skipping those three
	 * steps.
	 */
	@Override
	public synchronized void getData(RequestPacket req) throws Exception
	{
		TztLog.errorWithTime("setCountTextView", new StringBuilder().append("get ").append(req.requestId).append(" in createkQueryBuyNum").toString());
		switch (req.requestId)
		{
			case 5100:
				// parseAccountData returns true whenever it completes, so each 5100 reply is
				// followed by a maximum-quantity query at the current price. 5101 replies do not
				// trigger it.
				if (parseAccountData(req))
					requestPriceQuote();
				break;
			case 5101:
				parseAccountData(req);
				break;
			case 5112:
				parseMaxQty(req);
				break;
			case 43:
				// Rights are loaded from the same reply before the quote is parsed;
				// refreshQuoteTable then reads ggtRightsFlag to decide whether to add Level 2
				// fields.
				record.loadRights(req);
				parseQuoteData(req);
				break;
			default:
				super.getData(req);
				return;
		}
		dealAfterGetData(req);
		// An initData failure is only logged, and repaint still runs.
		try {
			initData();
		}
		catch (Exception e) {
			TztLog.info("", "initData Error");
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		repaint();
	}

	/**
	 * Sends the 5112 maximum-quantity query for the current price. An empty or zero price is first
	 * replaced from priceEdit, and if that is still below 1e-7 nothing is sent. parseMaxQty
	 * handles the reply, and a failure is retried from SetReqErrorMsg.
	 */
	protected void requestPriceQuote()
	{
		if (AppUtil2.toFloat(this.price) < 1.0E-007F) {
			if ((this.priceEdit.getText() != null))
				this.price = this.priceEdit.getText().toString();
			if (AppUtil2.toFloat(this.price) < 1.0E-007F)
				return;
		}
		TztLog.errorWithTime("setCountTextView", "createkQueryBuyNum new Req");
		RequestPacket req = new RequestPacket(5112, 1, this);
		if (req != null) {
			// Sent without a progress indicator, unlike the quote request.
			req.showProgress = false;
			req.send();
		}
	}

	/**
	 * Fills the 5100/5101 request through addParam and returns null. DIRECTION comes from the
	 * selected price-type row, so m_nSelectIndex2 must index priceTypes. An out-of-range
	 * index is logged, and the packet keeps the parameters added before it.
	 */
	protected byte[] parseAccountList(RequestPacket req) throws Exception
	{
		try {
			// Clearing first keeps parameters from an earlier use of the packet out of this
			// request; the other builders do the same.
			req.clearParams();
			req.setParam("StockCode", this.stockCode);
			req.setParam("MaxCount", "100");
			req.setParam("DIRECTION", this.priceTypes[this.m_nSelectIndex2][1]);
		}
		catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	/**
	 * Fills the 5112 request with the code and the price that requestPriceQuote just checked; it
	 * returns null like the other builders.
	 */
	protected byte[] buildPriceRequest(RequestPacket req) throws Exception
	{
		try {
			req.clearParams();
			req.setParam("StockCode", this.stockCode);
			req.setParam("Price", this.price);
		}
		catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	/**
	 * Fills the 43 quote request. The code gets an "H" prefix, and Level 2 is requested only when
	 * ggtRightsFlag is "1". With an empty code the packet's parameters are left untouched.
	 */
	protected byte[] buildHoldingRequest(RequestPacket req) throws Exception
	{
		if ((!(AppUtil2.isEmpty(this.stockCode)))) {
			try {
				req.clearParams();
				req.setParam("StockCode", "H" + this.stockCode);
				if ("1".equals(record.ggtRightsFlag)) {
					req.setParam("Level", "2");
				}
				req.setParam("AccountIndex", record.getAccountIndex());
				req.setParam("NewMarketNo", "");
			}
			catch (Exception e) {
				TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
			}
		}
		return null;
	}

	/**
	 * Decodes a 43 reply. BinData holds separator-delimited fields: the first is skipped, the
	 * second is the name and the third a Base64 quote block. In the block, byte 0 is priceScale
	 * and reading resumes at offset 7 with 27 four-byte values (index 6 unsigned, the rest
	 * signed). Four bytes are then skipped, value 27 is read at offset 119, and priceDigits is the
	 * byte at offset 123. The optional Level2Bin is Base64 of 27 four-byte values. Always returns
	 * true, and decoding errors are logged.
	 */
	protected synchronized boolean parseQuoteData(RequestPacket req) throws Exception
	{
		byte[] binData = null;
		int level2Length = -1;
		int i = 0;
		// price is cleared so that refreshQuoteTable refills it: from priceEdit when the user
		// typed one, otherwise from the quote.
		this.price = "";
		try {
			binData = req.response.getBytes("BinData");
			int j = binData == null ? -1 : binData.length;
			// True whenever BinData is present. A missing BinData skips decoding and takes the
			// price from priceEdit below.
			if (j >= 0) {
				i = RequestPacket.findSeparator(binData, i) + 1;
				j = RequestPacket.findSeparator(binData, i);
				this.stockName = new String(binData, i, j - i).trim();
				// Full-width spaces (U+3000) are removed too, since trim only strips ASCII control
				// and space characters.
				this.stockName = this.stockName.replace("　", "");
				TztLog.errorWithTime("checkreqed", "getLonNow2013");
				i = j + 1;
				j = RequestPacket.findSeparator(binData, i);
				byte[] quoteBlock = Base64.decode(binData, i, j - i, 0);
				i = j + 1;
				this.priceScale = quoteBlock[0];
				req.readString(quoteBlock, 1, 6, false);
				// A new array for each reply, so values decoded for an earlier code do not carry
				// over into this quote.
				this.quoteData2 = new long[37];
				j = 7;
				// Value k starts at offset 7 + 4k, so the last of the 27, k = 26, occupies offsets
				// 111 to 114.
				for (int k = 0; k < 27; k++) {
					if (k == 6)
						this.quoteData2[k] = req.readUnsignedInt(quoteBlock, j);
					else
						this.quoteData2[k] = req.readInt(quoteBlock, j, 4);
					j += 4;
				}
				// four bytes are skipped before the 28th value
				j += 4;
				this.quoteData2[27] = req.readInt(quoteBlock, j, 4);
				j += 4;
				this.priceDigits = quoteBlock[j];
				j++;
				long[] level2Data = null;
				byte[] level2Bytes = req.response.getBytes("Level2Bin");
				// level2Length stays -1 without Level2Bin, and an empty Level2Bin gives 0. Both
				// leave level2Data null, which refreshQuoteTable treats as no Level 2 data.
				if (level2Bytes != null)
					level2Length = level2Bytes.length;
				if (level2Length > 0)
				{
					level2Data = new long[27];
					byte[] level2Block = Base64.decode(level2Bytes, 0, level2Length, 0);
					int l = 0;
					for (int m = 0; m < 27; m++) {
						level2Data[m] = req.readInt(level2Block, l, 4);
						l += 4;
					}
				}
				refreshQuoteTable(level2Data);
				return true;
			}
			if ((AppUtil2.isEmpty(this.price)) && (this.priceEdit.getText() != null)) {
				this.price = this.priceEdit.getText().toString();
			}
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return true;
	}

	/**
	 * Rebuilds quoteTable and quoteColors from quoteData2 and the optional Level2 values.
	 * level2Data is null when no Level2 data arrived.
	 */
	public synchronized void refreshQuoteTable(long[] level2Data)
	{
		String joined = null;
		// A price the user typed in priceEdit takes precedence over the quote.
		if ((AppUtil2.isEmpty(this.price)) && (this.priceEdit.getText() != null))
			this.price = this.priceEdit.getText().toString();
		// With no price at all, the 16011 page defaults to quoteData2[7], shown as the 买一 price,
		// and other pages to quoteData2[13], shown as the 卖一 price.
		if ((AppUtil2.isEmpty(this.price)))
		{
			if (this.pageState.funcId == 16011)
				joined = AppUtil2.formatPrice(this.quoteData2[7], false, true, this.priceDigits, this.priceScale);
			else
				joined = AppUtil2.formatPrice(this.quoteData2[13], false, true, this.priceDigits, this.priceScale);
			this.price = joined;
		}
		// The quote is flattened into one '|'-separated string and split again, so each value has
		// a fixed position. Field 0 is quoteData2[5] as a plain integer. Fields 1/2 are the price
		// and volume from quoteData2[7]/[8], and fields 3/4 the price and volume from
		// quoteData2[13]/[14]. Every index into fields below depends on this order.
		joined = new StringBuilder(String.valueOf(Long.toString(this.quoteData2[5]))).append("|").toString();
		joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(this.quoteData2[7], false, true, this.priceDigits, this.priceScale)).append("|").toString();
		joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(this.quoteData2[8])).append("|").toString();
		joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(this.quoteData2[13], false, true, this.priceDigits, this.priceScale)).append("|").toString();
		joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(this.quoteData2[14])).append("|").toString();
		// With ggtRightsFlag "1" and Level2 data, fields 5 to 25 come from quoteData2. Field 5 is
		// quoteData2[0], read back as prevClose. Fields 6, 7, 24 and 25 are empty. Fields 8 to 23
		// alternate price and volume from indexes 9–12, 19–22, 15–18 and 23–26, in that order.
		if (("1".equals(record.ggtRightsFlag)) && (level2Data != null)) {
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(this.quoteData2[0], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(this.quoteData2[9], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(this.quoteData2[10])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(this.quoteData2[11], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(this.quoteData2[12])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(this.quoteData2[19], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(this.quoteData2[20])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(this.quoteData2[21], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(this.quoteData2[22])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(this.quoteData2[15], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(this.quoteData2[16])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(this.quoteData2[17], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(this.quoteData2[18])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(this.quoteData2[23], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(this.quoteData2[24])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(this.quoteData2[25], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(this.quoteData2[26])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append("|").toString();
		} else {
			// Without Level 2, 21 separators keep fields 5 to 25 empty, so fields 26 onward keep
			// the same positions in both branches.
			joined = new StringBuilder(String.valueOf(joined)).append("||||||||||").toString();
			joined = new StringBuilder(String.valueOf(joined)).append("||||||||||").toString();
			joined = new StringBuilder(String.valueOf(joined)).append("|").toString();
		}
		// Fields 26 to 45 are level2Data[0] to [19], alternating price and volume. Fields 26 to 35
		// feed the buy side of levels six to ten, and 36 to 45 the sell side.
		if (("1".equals(record.ggtRightsFlag)) && (level2Data != null)) {
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(level2Data[0], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(level2Data[1])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(level2Data[2], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(level2Data[3])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(level2Data[4], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(level2Data[5])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(level2Data[6], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(level2Data[7])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(level2Data[8], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(level2Data[9])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(level2Data[10], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(level2Data[11])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(level2Data[12], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(level2Data[13])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(level2Data[14], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(level2Data[15])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(level2Data[16], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(level2Data[17])).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(AppUtil2.formatPrice(level2Data[18], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			joined = new StringBuilder(String.valueOf(joined)).append(Long.toString(level2Data[19])).append("|").toString();
		} else {
			// Twenty separators leave fields 26 to 45 empty, which blanks levels six to ten.
			joined = new StringBuilder(String.valueOf(joined)).append("||||||||||").toString();
			joined = new StringBuilder(String.valueOf(joined)).append("||||||||||").toString();
		}
		String[] fields = AppUtil2.split(joined, '|');
		// totalVolume is field 0, which is quoteData2[5] printed as a plain integer.
		this.totalVolume = getQuoteField(fields, 0);
		this.prevClose = getQuoteField(fields, 5);
		// Twelve rows of six cells. Row 0 holds the latest price, the change, and in [0][5] "1" or
		// "0" for whether Level 2 data came with this quote. Row 1 holds 涨停, 跌停 and 总量. Rows 2 to
		// 11 are levels one to ten as label, buy price, buy volume, label, sell price, sell
		// volume, and doDealAfterGetData and ClearCodeInfo read them by these positions.
		this.quoteTable = new String[][] { { "最新", this.latestPrice, "涨幅", getQuoteField(fields, 25), "十档", new StringBuilder(String.valueOf(level2Data == null ? 0 : 1)).toString() }, { "涨停", getQuoteField(fields, 6), "跌停", getQuoteField(fields, 7), "总量", getQuoteField(fields, 0) }, { "买一", getQuoteField(fields, 1), getQuoteField(fields, 2), "卖一", getQuoteField(fields, 3), getQuoteField(fields, 4) }, { "买二", getQuoteField(fields, 8), getQuoteField(fields, 9), "卖二", getQuoteField(fields, 16), getQuoteField(fields, 17) }, { "买三", getQuoteField(fields, 10), getQuoteField(fields, 11), "卖三", getQuoteField(fields, 18), getQuoteField(fields, 19) }, { "买四", getQuoteField(fields, 12), getQuoteField(fields, 13), "卖四", getQuoteField(fields, 20), getQuoteField(fields, 21) }, { "买五", getQuoteField(fields, 14), getQuoteField(fields, 15), "卖五", getQuoteField(fields, 22), getQuoteField(fields, 23) }, { "买六", getQuoteField(fields, 26), getQuoteField(fields, 27), "卖六", getQuoteField(fields, 36), getQuoteField(fields, 37) }, { "买七", getQuoteField(fields, 28), getQuoteField(fields, 29), "卖七", getQuoteField(fields, 38), getQuoteField(fields, 39) }, { "买八", getQuoteField(fields, 30), getQuoteField(fields, 31), "卖八", getQuoteField(fields, 40), getQuoteField(fields, 41) }, { "买九", getQuoteField(fields, 32), getQuoteField(fields, 33), "卖九", getQuoteField(fields, 42), getQuoteField(fields, 43) }, { "买十", getQuoteField(fields, 34), getQuoteField(fields, 35), "卖十", getQuoteField(fields, 44), getQuoteField(fields, 45) } };
		try {
			// Prices are coloured against prevClose (field 5) taken as an integer with the point
			// removed. prevClose is empty unless ggtRightsFlag is "1" and Level2 data arrived.
			int i = AppUtil2.toInt(removeDecimal(this.prevClose));
			// quoteColors matches quoteTable cell for cell: labels get colorText, volumes
			// colorVolume, and each price priceColor measured against the integer i.
			this.quoteColors = new int[][] { { AppUtil2.colorText, priceColor(this.latestPrice, i), AppUtil2.colorText, priceColor(this.latestPrice, i), AppUtil2.colorText, AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(fields, 6), i), AppUtil2.colorText, priceColor(getQuoteField(fields, 7), i), AppUtil2.colorText, AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(fields, 1), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(fields, 3), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(fields, 8), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(fields, 16), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(fields, 10), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(fields, 18), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(fields, 12), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(fields, 20), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(fields, 14), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(fields, 22), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(fields, 26), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(fields, 36), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(fields, 28), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(fields, 38), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(fields, 30), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(fields, 40), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(fields, 32), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(fields, 42), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(fields, 34), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(fields, 44), i), AppUtil2.colorVolume } };
		} catch (Exception e) {
			// The fallback writes into the existing quoteColors, so an array of quoteTable's shape
			// must already be in place, as clearQuote builds.
			for (int i = 0; i < this.quoteTable.length; i++)
				for (int j = 0; j < this.quoteTable[i].length; j++)
					this.quoteColors[i][j] = AppUtil2.colorText;
		}
	}

	/**
	 * Resets quoteTable to its twelve labelled rows with empty values, and every colour to
	 * colorText. [0][5] is left empty, which doDealAfterGetData reads as no Level 2 data, so
	 * levels two to ten are hidden on the next update.
	 */
	@Override
	public void clearQuote()
	{
		this.quoteTable = new String[][] { { "最新", "", "涨幅", "", "现量", "" }, { "涨停", "", "跌停", "", "总量", "" }, { "买一", "", "", "卖一", "", "" }, { "买二", "", "", "卖二", "", "" }, { "买三", "", "", "卖三", "", "" }, { "买四", "", "", "卖四", "", "" }, { "买五", "", "", "卖五", "", "" }, { "买六", "", "", "卖六", "", "" }, { "买七", "", "", "卖七", "", "" }, { "买八", "", "", "卖八", "", "" }, { "买九", "", "", "卖九", "", "" }, { "买十", "", "", "卖十", "", "" } };
		int i = this.quoteTable.length;
		int j = this.quoteTable[0].length;
		// Sized from the table just built, twelve rows by six columns.
		this.quoteColors = ((int[][])Array.newInstance(Integer.TYPE, new int[] { i, j }));
		for (int k = 0; k < this.quoteTable.length; k++)
			for (int m = 0; m < this.quoteTable[k].length; m++)
				this.quoteColors[k][m] = AppUtil2.colorText;
		// Brokers 1600 and 1602 also blank the 现量 label cell and its value.
		if (AppManager.brokerConfig.brokerId == 1600 || AppManager.brokerConfig.brokerId == 1602) {
			this.quoteTable[0][4] = "";
			this.quoteTable[0][5] = "";
		}
	}

	/**
	 * Picks the default price-type row from a clock time. An empty time uses the device clock
	 * formatted as HH:mm, so 9:05 gives "09:05".
	 */
	protected void updateSessionFlags(String time)
	{
		if (AppUtil2.isEmpty(time)) {
			Calendar now = Calendar.getInstance();
			// Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE.
			int i = now.get(11);
			int j = now.get(12);
			time = "";
			time = new StringBuilder(String.valueOf(time)).append(i < 10 ? "0" : "").append(i).append(":").toString();
			time = new StringBuilder(String.valueOf(time)).append(j < 10 ? "0" : "").append(j).toString();
		}
		// Only the first five characters are read, as HH:MM. "14:05:30" gives 14 × 60 + 5 = 845
		// minutes and row 0, and a string shorter than five characters leaves the selection as it
		// is.
		if ((!(AppUtil2.isEmpty(time))) && (time.length() >= 5) && (this.marketStateA == 0) && (this.marketStateB == 0))
		{
			// before 9:30
			int k = AppUtil2.toInt(time.substring(0, 2)) * 60 + AppUtil2.toInt(time.substring(3, 5));
			// "09:15" gives 555 and selects row 1 of priceTypes; "10:00" gives 600 and
			// selects row 0.
			this.morningSession = (k < 570);
			this.m_nSelectIndex2 = (!(this.morningSession) ? 0 : 1);
		}
	}

	/**
	 * Reads a 5100 or 5101 reply: the account, rate, unit and maximum quantity, the default price
	 * type from the server time, and the step bands from Grid. Returns true when it completes, and
	 * SetReqErrorMsg also calls it on a failed reply.
	 */
	protected boolean parseAccountData(RequestPacket req) throws Exception
	{
		// Account type and number are replaced by every 5100/5101 reply; buildOrderRequest sends
		// them, and submitOrder refuses to confirm while either is empty.
		this.accountType3 = req.response.getString("WTACCOUNTTYPE");
		this.accountNo = req.response.getString("WTACCOUNT");
		// Buy and sell replies carry the same rate and unit under different field names.
		switch (req.requestId) {
			case 5100:
				this.rate = req.response.getString("BuyRate", "1");
				this.unit = req.response.getString("BuyUnit", "1000");
				this.availableAmount = req.response.getString("MaxQty", "0");
				break;
			case 5101:
				this.rate = req.response.getString("SellRate", "1");
				this.unit = req.response.getString("SellUnit", "1000");
				this.availableAmount = req.response.getString("MaxQty", "0");
				break;
		}
		// A unit of "500" makes each quantity button press add or remove 500.
		this.volumeStep = AppUtil2.toInt(this.unit);
		// Server time, when the reply carries it, is used instead of the device clock to pick the
		// default price type, unless the user has already chosen one.
		if (!this.priceTypeChosen)
			updateSessionFlags(req.response.getString("currentTime"));
		String grid = req.response.getString("Grid");
		if (grid != null) {
			// Rows are split on carriage returns. Row 0 is a header and rows 1 onward are bands,
			// hence rows.length - 1 table rows.
			String[][] rows = RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 13));
			if ((rows != null) && (rows.length > 0) && (rows[0].length > 0)) {
				// Every band row gets five columns; a header with fewer than four columns leaves
				// them all zero.
				this.stepTable = ((int[][])Array.newInstance(Integer.TYPE, new int[] { rows.length - 1, 5 }));
				if ((rows != null) && (rows[0].length >= 4)) {
					for (int i = 1; i < rows.length; i++)
					{
						// Decimal points are removed, so a band of "0.010", "0.250", "0.001"
						// becomes 10, 250 and 1. Column 4 counts the decimals of the lower bound,
						// so "0.010" gives 3.
						this.stepTable[(i - 1)][0] = AppUtil2.toInt(rows[i][0]);
						this.stepTable[(i - 1)][1] = AppUtil2.toInt(rows[i][1].replace(".", ""));
						this.stepTable[(i - 1)][2] = AppUtil2.toInt(rows[i][2].replace(".", ""));
						this.stepTable[(i - 1)][3] = AppUtil2.toInt(rows[i][3].replace(".", ""));
						this.stepTable[(i - 1)][4] = (rows[i][1].length() - (rows[i][1].indexOf(".") + 1));
					}
				}
			}
			else
			{
				// A Grid with no rows or no columns falls back to a single band from 10 to 100
				// with step 1 at 3 decimals.
				this.stepTable = ((int[][])Array.newInstance(Integer.TYPE, new int[] { 1, 5 }));
				this.stepTable[0][0] = 2;
				this.stepTable[0][1] = 10;
				this.stepTable[0][2] = 100;
				this.stepTable[0][3] = 1;
				this.stepTable[0][4] = 3;
			}
			// Reached only when Grid is present; without it the step bands, lastStockCode and the
			// views are left as they were.
			this.volume = this.volumeEdit.getText().toString();
			this.lastStockCode = this.stockCode;
			AppManager.activity.runOnUiThread(new BuyInfoUpdateRunnable(this));
		}
		return true;
	}

	/**
	 * Stores the 5112 reply's MaxQty as availableAmount and leaves the view update to
	 * HqRefreshTask on the UI thread.
	 */
	protected boolean parseMaxQty(RequestPacket req) throws Exception
	{
		this.availableAmount = req.response.getString("MaxQty");
		AppManager.activity.runOnUiThread(new HqRefreshTask(this));
		return true;
	}

	/**
	 * Runs after a reply. A 5106 reply lists the holdings in a picker dialog. Any other reply,
	 * once quoteData is set, copies price, volume, amount and maximum quantity into the views
	 * unless a refresh is running, then repaints the whole ladder from quoteTable and quoteColors.
	 */
	@Override
	public void doDealAfterGetData(RequestPacket req)
	{
		int i = req.requestId;
		if (i == 5106) {
			if ((this.pageState.holdingRows != null) && (this.pageState.holdingRows.length >= 1) && (this.stockIndexColumn <= this.pageState.holdingRows[0].length))
			{
				String[] items = new String[this.pageState.holdingRows.length];
				// A holdings table of exactly two rows with one column is treated as empty and
				// shows 查无持仓信息!.
				if ((this.pageState.holdingRows != null) && (this.pageState.holdingRows.length > 0) && ((this.pageState.holdingRows.length != 2) || (this.pageState.holdingRows[0].length != 1)))
				{
					if ((this.stockIndexColumn >= 0) && (this.stockNameColumn >= 0))
					{
						// Every column index used below must fall inside row 0; otherwise 参数错误! is
						// shown.
						if ((this.stockIndexColumn < this.pageState.holdingRows[0].length) && (this.stockNameColumn < this.pageState.holdingRows[0].length) && ((this.kyColumn < 0) || (this.kyColumn < this.pageState.holdingRows[0].length)))
						{
							for (int j = 0; j < items.length; j++) {
								String item = this.pageState.holdingRows[j][this.stockNameColumn];
								if (this.stockNameColumn != this.stockIndexColumn)
								{
									// Each item reads "name(code)". Except for brokers 1500 and
									// 1501, the kyColumn value is appended after a space, giving
									// for example "ABC(00001) 2000".
									item = new StringBuilder(String.valueOf(item)).append("(").append(this.pageState.holdingRows[j][this.stockIndexColumn]).append(")").toString();
								}
								if ((AppManager.brokerConfig.brokerId != 1500) && (AppManager.brokerConfig.brokerId != 1501) && (this.kyColumn >= 0))
								{
									item = new StringBuilder(String.valueOf(item)).append(" ").append(this.pageState.holdingRows[j][this.kyColumn]).toString();
								}
								items[j] = item;
							}
							// The dialog uses id 5106, and DealDialogAction takes the chosen index
							// as a row of holdingRows.
							new InfoDialog(AppManager.activity, this.m_pLayoutBase, i, "选择持仓股票", items);
							resetDialog();
							return;
						}
						startDialog(941, "", "参数错误!", 1);
					}
					else {
						startDialog(941, "", "参数错误!", 1);
					}
				}
				else {
					startDialog(941, "", "查无持仓信息!", 1);
				}
			}
		} else if (this.quoteData != null) {
			if (!(this.isRefreshing)) {
				setCurAccount(this.m_nSelectIndex1);
				setStockEditText("doDealAfterGetData");
				// The editor is overwritten when it is empty or when price is empty, so an empty
				// price clears whatever the user typed.
				if ((this.priceEdit.getText().toString().equals("")) || ((this.price != null) && (this.price.equals(""))))
					this.priceEdit.setText(this.price);
				if ((this.volumeEdit.getText().toString().equals("")) || ((this.volume != null) && (this.volume.equals(""))))
					this.volumeEdit.setText(this.volume);
				if (this.latestPriceText != null) {
					this.latestPriceText.setText(calcAmountText());
				}
				if (this.totalVolumeText != null) {
					setCountText(formatAmount(this.availableAmount, 2), new StringBuilder("HKJYBuyOrSell.doDealAfterGetData,n_sMaxCount=").append(this.availableAmount).toString());
				}
			}
			if (this.quoteColors != null) {
				// Levels two to ten show only with ggtRightsFlag "1" and Level2 data in this quote;
				// buildLadder also limits this to broker 1602.
				buildLadder("1".equals(record.ggtRightsFlag) && "1".equals(this.quoteTable[0][5]));
				// Level n is row n + 1 of both tables. Volumes go through formatAmount, and prices
				// are shown as refreshQuoteTable formatted them.
				this.buy1PriceText.setText(this.quoteTable[2][1]);
				this.buy1VolumeText.setText(formatAmount(this.quoteTable[2][2], 2));
				this.sell1PriceText.setText(this.quoteTable[2][4]);
				this.sell1VolumeText.setText(formatAmount(this.quoteTable[2][5], 2));
				this.buy1PriceText.setTextColor(this.quoteColors[2][1]);
				this.buy1VolumeText.setTextColor(this.quoteColors[2][2]);
				this.sell1PriceText.setTextColor(this.quoteColors[2][4]);
				this.sell1VolumeText.setTextColor(this.quoteColors[2][5]);
				this.buy2PriceText.setText(this.quoteTable[3][1]);
				this.buy2VolumeText.setText(formatAmount(this.quoteTable[3][2], 2));
				this.sell2PriceText.setText(this.quoteTable[3][4]);
				this.sell2VolumeText.setText(formatAmount(this.quoteTable[3][5], 2));
				this.buy2PriceText.setTextColor(this.quoteColors[3][1]);
				this.buy2VolumeText.setTextColor(this.quoteColors[3][2]);
				this.sell2PriceText.setTextColor(this.quoteColors[3][4]);
				this.sell2VolumeText.setTextColor(this.quoteColors[3][5]);
				this.buy3PriceText.setText(this.quoteTable[4][1]);
				this.buy3VolumeText.setText(formatAmount(this.quoteTable[4][2], 2));
				this.sell3PriceText.setText(this.quoteTable[4][4]);
				this.sell3VolumeText.setText(formatAmount(this.quoteTable[4][5], 2));
				this.buy3PriceText.setTextColor(this.quoteColors[4][1]);
				this.buy3VolumeText.setTextColor(this.quoteColors[4][2]);
				this.sell3PriceText.setTextColor(this.quoteColors[4][4]);
				this.sell3VolumeText.setTextColor(this.quoteColors[4][5]);
				this.buy4PriceText.setText(this.quoteTable[5][1]);
				this.buy4VolumeText.setText(formatAmount(this.quoteTable[5][2], 2));
				this.sell4PriceText.setText(this.quoteTable[5][4]);
				this.sell4VolumeText.setText(formatAmount(this.quoteTable[5][5], 2));
				this.buy4PriceText.setTextColor(this.quoteColors[5][1]);
				this.buy4VolumeText.setTextColor(this.quoteColors[5][2]);
				this.sell4PriceText.setTextColor(this.quoteColors[5][4]);
				this.sell4VolumeText.setTextColor(this.quoteColors[5][5]);
				this.buy5PriceText.setText(this.quoteTable[6][1]);
				this.buy5VolumeText.setText(formatAmount(this.quoteTable[6][2], 2));
				this.sell5PriceText.setText(this.quoteTable[6][4]);
				this.sell5VolumeText.setText(formatAmount(this.quoteTable[6][5], 2));
				this.buy5PriceText.setTextColor(this.quoteColors[6][1]);
				this.buy5VolumeText.setTextColor(this.quoteColors[6][2]);
				this.sell5PriceText.setTextColor(this.quoteColors[6][4]);
				this.sell5VolumeText.setTextColor(this.quoteColors[6][5]);
				this.buy6Price.setText(this.quoteTable[7][1]);
				this.buy6Volume.setText(formatAmount(this.quoteTable[7][2], 2));
				this.sell6Price.setText(this.quoteTable[7][4]);
				this.sell6Volume.setText(formatAmount(this.quoteTable[7][5], 2));
				this.buy6Price.setTextColor(this.quoteColors[7][1]);
				this.buy6Volume.setTextColor(this.quoteColors[7][2]);
				this.sell6Price.setTextColor(this.quoteColors[7][4]);
				this.sell6Volume.setTextColor(this.quoteColors[7][5]);
				this.buy7Price.setText(this.quoteTable[8][1]);
				this.buy7Volume.setText(formatAmount(this.quoteTable[8][2], 2));
				this.sell7Price.setText(this.quoteTable[8][4]);
				this.sell7Volume.setText(formatAmount(this.quoteTable[8][5], 2));
				this.buy7Price.setTextColor(this.quoteColors[8][1]);
				this.buy7Volume.setTextColor(this.quoteColors[8][2]);
				this.sell7Price.setTextColor(this.quoteColors[8][4]);
				this.sell7Volume.setTextColor(this.quoteColors[8][5]);
				this.buy8Price.setText(this.quoteTable[9][1]);
				this.buy8Volume.setText(formatAmount(this.quoteTable[9][2], 2));
				this.sell8Price.setText(this.quoteTable[9][4]);
				this.sell8Volume.setText(formatAmount(this.quoteTable[9][5], 2));
				this.buy8Price.setTextColor(this.quoteColors[9][1]);
				this.buy8Volume.setTextColor(this.quoteColors[9][2]);
				this.sell8Price.setTextColor(this.quoteColors[9][4]);
				this.sell8Volume.setTextColor(this.quoteColors[9][5]);
				this.buy9Price.setText(this.quoteTable[10][1]);
				this.buy9Volume.setText(formatAmount(this.quoteTable[10][2], 2));
				this.sell9Price.setText(this.quoteTable[10][4]);
				this.sell9Volume.setText(formatAmount(this.quoteTable[10][5], 2));
				this.buy9Price.setTextColor(this.quoteColors[10][1]);
				this.buy9Volume.setTextColor(this.quoteColors[10][2]);
				this.sell9Price.setTextColor(this.quoteColors[10][4]);
				this.sell9Volume.setTextColor(this.quoteColors[10][5]);
				this.buy10Price.setText(this.quoteTable[11][1]);
				this.buy10Volume.setText(formatAmount(this.quoteTable[11][2], 2));
				this.sell10Price.setText(this.quoteTable[11][4]);
				this.sell10Volume.setText(formatAmount(this.quoteTable[11][5], 2));
				this.buy10Price.setTextColor(this.quoteColors[11][1]);
				this.buy10Volume.setTextColor(this.quoteColors[11][2]);
				this.sell10Price.setTextColor(this.quoteColors[11][4]);
				this.sell10Volume.setTextColor(this.quoteColors[11][5]);
				RefreshLayout();
			}
		}
	}

	/**
	 * Calls buildLayout, then adds the views top to bottom: title, code, price type, validity when
	 * shown, price, quantity, amount row, toolbar, the 点击价格快速下单 hint and the ladder. A 1 dp spacer
	 * separates the input rows.
	 */
	@Override
	public void onInit()
	{
		int i = ConfigStatus.getTheme() == 0 ? -13619152 : -394759;
		setBackgroundColor(i);
		buildLayout();
		// topTextView is null when the broker config hides the title.
		if (this.topTextView != null)
			addView(this.topTextView);
		addView(this.stockCodeRow);
		addView(newSpacer(-11382190));
		addView(this.entrustTypeRow);
		addView(newSpacer(-11382190));
		if (this.showValidRow) {
			addView(this.extraRow);
			addView(newSpacer(-11382190));
		}
		addView(this.priceRow);
		addView(newSpacer(-11382190));
		addView(this.quantityRow);
		addView(newSpacer(-11382190));
		addView(this.latestRow);
		this.latestRow.setBackgroundColor(i);
		// setToolBar adds the toolbar at this point, between the amount row and the hint, unless a
		// scroll layout takes it.
		setToolBar();
		addView(newSpacer(-11382190));
		TextView hint = newTextView("点击价格快速下单", -1, record.textSize, -1, 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.rowHeight);
		hint.setLayoutParams(params);
		hint.setGravity(Gravity.CENTER);
		hint.setBackgroundColor(i);
		addView(hint);
		this.ladderScroll = new ScrollView(getContext());
		// The ladder scroll area gets the body height that the rows above it leave.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
		this.ladderScroll.setLayoutParams(params);
		this.ladderScroll.setVerticalScrollBarEnabled(false);
		this.ladderScroll.setVerticalFadingEdgeEnabled(false);
		// Built with all levels requested; buildLadder still hides levels two to ten on any broker
		// other than 1602.
		this.ladderRoot = buildLadder(true);
		this.ladderScroll.addView(this.ladderRoot);
		addView(this.ladderScroll);
		// Needs every row to exist, so it runs only after the ladder has been built.
		updateSpacerColors();
		int k = record.textSize;
		int m = record.textSize;
		this.ladderRoot.setBackgroundColor(i);

		// The ladder cells were built at labelTextSize - 2; these calls set them, and the amount
		// and maximum texts, to record.textSize.
		this.latestPriceText.setTextSize(k);
		this.totalVolumeText.setTextSize(k);
		this.buy1Label.setTextSize(m);
		this.sell1Label.setTextSize(m);
		this.buy1PriceText.setTextSize(m);
		this.buy1VolumeText.setTextSize(m);
		this.sell1PriceText.setTextSize(m);
		this.sell1VolumeText.setTextSize(m);
		this.buy2Label.setTextSize(m);
		this.buy3Label.setTextSize(m);
		this.buy4Label.setTextSize(m);
		this.buy5Label.setTextSize(m);
		this.sell2Label.setTextSize(m);
		this.sell3Label.setTextSize(m);
		this.sell4Label.setTextSize(m);
		this.sell5Label.setTextSize(m);
		this.buy2PriceText.setTextSize(m);
		this.buy3PriceText.setTextSize(m);
		this.buy4PriceText.setTextSize(m);
		this.buy5PriceText.setTextSize(m);
		this.buy2VolumeText.setTextSize(m);
		this.buy3VolumeText.setTextSize(m);
		this.buy4VolumeText.setTextSize(m);
		this.buy5VolumeText.setTextSize(m);
		this.sell2PriceText.setTextSize(m);
		this.sell3PriceText.setTextSize(m);
		this.sell4PriceText.setTextSize(m);
		this.sell5PriceText.setTextSize(m);
		this.sell2VolumeText.setTextSize(m);
		this.sell3VolumeText.setTextSize(m);
		this.sell4VolumeText.setTextSize(m);
		this.sell5VolumeText.setTextSize(m);
		this.buy6Label.setTextSize(m);
		this.buy7Label.setTextSize(m);
		this.buy8Label.setTextSize(m);
		this.buy9Label.setTextSize(m);
		this.buy10Label.setTextSize(m);
		this.sell6Label.setTextSize(m);
		this.sell7Label.setTextSize(m);
		this.sell8Label.setTextSize(m);
		this.sell9Label.setTextSize(m);
		this.sell10Label.setTextSize(m);
		this.buy6Price.setTextSize(m);
		this.buy7Price.setTextSize(m);
		this.buy8Price.setTextSize(m);
		this.buy9Price.setTextSize(m);
		this.buy10Price.setTextSize(m);
		this.buy6Volume.setTextSize(m);
		this.buy7Volume.setTextSize(m);
		this.buy8Volume.setTextSize(m);
		this.buy9Volume.setTextSize(m);
		this.buy10Volume.setTextSize(m);
		this.sell6Price.setTextSize(m);
		this.sell7Price.setTextSize(m);
		this.sell8Price.setTextSize(m);
		this.sell9Price.setTextSize(m);
		this.sell10Price.setTextSize(m);
		this.sell6Volume.setTextSize(m);
		this.sell7Volume.setTextSize(m);
		this.sell8Volume.setTextSize(m);
		this.sell9Volume.setTextSize(m);
		this.sell10Volume.setTextSize(m);
		// These fixed colours are set after updateSpacerColors and replace the bottomBgColor it
		// gave the ladder rows.
		this.sell1Row.setBackgroundColor(-13619152);
		this.sell2Row.setBackgroundColor(-13619152);
		this.sell3Row.setBackgroundColor(-13619152);
		this.sell4Row.setBackgroundColor(-13619152);
		this.sell5Row.setBackgroundColor(-13619152);
		this.sell6Row.setBackgroundColor(-13619152);
		this.sell7Row.setBackgroundColor(-13619152);
		this.sell8Row.setBackgroundColor(-13619152);
		this.sell9Row.setBackgroundColor(-13619152);
		this.sell10Row.setBackgroundColor(-13619152);
	}

	/**
	 * Creates ladderRoot on the first call and, on every call, shows or hides levels two to ten;
	 * any broker other than 1602 always hides them. Returns ladderRoot.
	 */
	protected LinearLayout buildLadder(boolean showAllLevels)
	{
		if (!(AppManager.brokerConfig.brokerId == 1602))
			showAllLevels = false;
		TztLog.errorWithTime("onChangeScrollByRight", new StringBuilder("bHaveRight=").append(showAllLevels).append(";record.Ggt_Rights=").append(record.ggtRightsFlag).append(";m_bHaveShiDang=").append(this.quoteTable == null ? "" : this.quoteTable[0][5]).toString());
		if (this.ladderRoot == null) {
			this.ladderRoot = newLinearLayout(-1, 2);
			// One LayoutParams object, with height -1 (match parent), is given to both ladderRoot
			// and ladderContainer.
			LinearLayout.LayoutParams ladderParams = (LinearLayout.LayoutParams)this.ladderRoot.getLayoutParams();
			ladderParams.height = -1;
			this.ladderRoot.setLayoutParams(ladderParams);
			this.ladderRoot.setOrientation(LinearLayout.VERTICAL);
			this.ladderRoot.setPadding(0, 0, 0, 0);
			this.ladderRoot.setGravity(Gravity.TOP);
			this.ladderRoot.addView(newSeparatorView(true));
			this.ladderRoot.addView(this.sell1Row);
			this.ladderContainer = newLinearLayout(-1, 2);
			this.ladderContainer.setLayoutParams(ladderParams);
			this.ladderContainer.setOrientation(LinearLayout.VERTICAL);
			this.ladderContainer.setPadding(0, 0, 0, 0);
			this.ladderContainer.setGravity(Gravity.TOP);
			this.ladderContainer.addView(newSeparatorView(true));
			this.ladderContainer.addView(this.sell2Row);
			this.ladderContainer.addView(newSeparatorView(true));
			this.ladderContainer.addView(this.sell3Row);
			this.ladderContainer.addView(newSeparatorView(true));
			this.ladderContainer.addView(this.sell4Row);
			this.ladderContainer.addView(newSeparatorView(true));
			this.ladderContainer.addView(this.sell5Row);
			this.ladderContainer.addView(newSeparatorView(true));
			this.ladderContainer.addView(this.sell6Row);
			this.ladderContainer.addView(newSeparatorView(true));
			this.ladderContainer.addView(this.sell7Row);
			this.ladderContainer.addView(newSeparatorView(true));
			this.ladderContainer.addView(this.sell8Row);
			this.ladderContainer.addView(newSeparatorView(true));
			this.ladderContainer.addView(this.sell9Row);
			this.ladderContainer.addView(newSeparatorView(true));
			this.ladderContainer.addView(this.sell10Row);
			this.ladderRoot.addView(this.ladderContainer);
		}
		// Visibility is set only when it differs from the wanted state.
		if (showAllLevels) {
			if (this.ladderContainer.getVisibility() == View.GONE)
			{
				this.ladderContainer.setVisibility(View.VISIBLE);
			}
		} else {
			if (this.ladderContainer.getVisibility() == View.VISIBLE)
			{
				this.ladderContainer.setVisibility(View.GONE);
			}
		}
		return this.ladderRoot;
	}

	/**
	 * fundRow is optional and is skipped while null; every other row named here must already
	 * exist.
	 */
	@Override
	protected void updateSpacerColors()
	{
		this.stockCodeRow.setBackgroundColor(this.topBgColor);
		this.priceRow.setBackgroundColor(this.topBgColor);
		this.quantityRow.setBackgroundColor(this.topBgColor);
		this.latestRow.setBackgroundColor(this.bottomBgColor);
		this.sell1Row.setBackgroundColor(this.bottomBgColor);
		this.sell2Row.setBackgroundColor(this.bottomBgColor);
		this.sell3Row.setBackgroundColor(this.bottomBgColor);
		this.sell4Row.setBackgroundColor(this.bottomBgColor);
		this.sell5Row.setBackgroundColor(this.bottomBgColor);
		if (this.fundRow != null)
			this.fundRow.setBackgroundColor(this.bottomBgColor);
		this.sell6Row.setBackgroundColor(this.bottomBgColor);
		this.sell7Row.setBackgroundColor(this.bottomBgColor);
		this.sell8Row.setBackgroundColor(this.bottomBgColor);
		this.sell9Row.setBackgroundColor(this.bottomBgColor);
		this.sell10Row.setBackgroundColor(this.bottomBgColor);
	}

	/**
	 * Clears the page and creates every row view without adding any; onInit adds them in order.
	 * Ladder rows are 40 dp tall.
	 */
	@Override
	public void buildLayout()
	{
		removeAllViews();
		if (!(AppManager.brokerConfig.hideTopTitle))
			this.topTextView = newTopTextView(this.pageState.title);
		buildStockCodeRow();
		buildEntrustTypeRow();
		buildValidityRow();
		buildPriceRow();
		buildQuantityRow();
		LinearLayout.LayoutParams labelParams = null;
		LinearLayout.LayoutParams priceParams = null;
		LinearLayout.LayoutParams volumeParams = null;
		int i = record.dpToPx(40);
		labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, i);
		priceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, i);
		// The amount row's value texts take weight 2 against wrap-content labels.
		priceParams.weight = 2.0F;
		buildLatestRow(labelParams, priceParams);
		volumeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, i);
		volumeParams.weight = 1.0F;
		// Ladder price and volume cells share the remaining width equally. The price cell is
		// pulled left by twice the border padding, and the volume cell ends one border padding
		// from the right.
		volumeParams.setMargins(0, 0, this.m_nBorderPadding, 0);
		priceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, i);
		priceParams.weight = 1.0F;
		priceParams.setMargins(-this.m_nBorderPadding * 2, 0, 0, 0);
		// The same three LayoutParams objects go to all ten rows, so changing one after this point
		// changes every row.
		buildSell1Row(labelParams, priceParams, volumeParams, i);
		buildSell2Row(labelParams, priceParams, volumeParams, i);
		buildSell3Row(labelParams, priceParams, volumeParams, i);
		buildSell4Row(labelParams, priceParams, volumeParams, i);
		buildSell5Row(labelParams, priceParams, volumeParams, i);
		buildSell6Row(labelParams, priceParams, volumeParams, i);
		buildSell7Row(labelParams, priceParams, volumeParams, i);
		buildSell8Row(labelParams, priceParams, volumeParams, i);
		buildSell9Row(labelParams, priceParams, volumeParams, i);
		buildSell10Row(labelParams, priceParams, volumeParams, i);
	}

	/**
	 * Builds the code editor: digits only (input type 2 is TYPE_CLASS_NUMBER), centred, with this
	 * page's focus and text listeners attached. A preset stockCode is shown at once.
	 */
	@Override
	protected void buildStockCodeRow()
	{
		this.stockCodeRow = newMultyLinearLayout(-1, 1);
		this.stockCodeRow.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), this.rowHeight));
		this.stockCodeRow.setPadding(0, 0, 0, 0);
		this.stockCodeEdit = newEditText("请输入股票代码", -1, -1);
		this.stockCodeEdit.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tztedittextbg_bianping"));
		this.stockCodeEdit.setPadding(0, 0, 0, 0); // the platform edit's padding left a short row no room for the text
		this.stockCodeEdit.setInputType(2);
		this.stockCodeEdit.setGravity(Gravity.CENTER);
		this.stockCodeEdit.setTextColor(AppUtil2.colorText);
		SetFocusChanged(this.stockCodeEdit);
		this.stockCodeEdit.setOnTouchListener(new StockEditTouchListener(this));
		if (!(AppUtil2.isEmpty(this.stockCode)))
		{
			setStockEditText("m_stockcodeEditText.setOnTouchListener:out");
		}
		SetTextChanged(this.stockCodeEdit);
		// Only the 16011 page gets the dropdown image on the editor, with FocusReadyCallback
		// handling taps on it.
		switch (this.pageState.funcId) {
			case 16011:
				this.stockCodeEdit.setCompoundImage(getResources().getDrawable(AppUtil2.getDrawableId(AppManager.activity, "tzt_jyaccount_sel")), true);
				this.stockCodeEdit.setOnCompoundImageClickListener(new FocusReadyCallback(this));
				break;
		}

		this.stockCodeRow.addView(this.stockCodeEdit);
	}

	/**
	 * Loads the page's price-type table from config and picks its default row from the device
	 * clock. Any function id other than the two gets an empty config key.
	 */
	protected void loadStockTypes()
	{
		String configKey = "";
		switch (this.pageState.funcId) {
			case 16010:
				configKey = "tztstockpricetypehkstockbuy";
				break;
			case 16011:
				configKey = "tztstockpricetypehkstocksell";
				break;
		}

		this.priceTypes = AppUtil2.parseTable(AppManager.baseContext().getValue(configKey, 4));
		// An empty time makes updateSessionFlags use the device clock. A later 5100/5101 reply may
		// replace the choice with the server time.
		updateSessionFlags("");
	}

	/**
	 * priceTypes must have at least one row, and m_nSelectIndex2 must index it.
	 */
	@Override
	protected void buildEntrustTypeRow()
	{
		this.entrustTypeRow = newMultyLinearLayout(-1, 0);
		this.entrustTypeRow.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), this.rowHeight));
		this.entrustTypeRow.setPadding(0, 0, 0, 0);
		this.entrustTypeRow.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tztedittextbg_bianping"));
		this.entrustTypeRow.setOrientation(LinearLayout.HORIZONTAL);
		// priceTypeCode starts from column 1 of row 0; setShiJiaWeiTuo later sets it from the
		// selected row.
		this.priceTypeCode = (this.priceTypes[0][1]);
		this.entrustTypeText = newTextView(this.priceTypes[(this.m_nSelectIndex2)][0], AppUtil2.getDrawableId(getContext(), "tzt_querystock_srk_bianping"), record.textSize, record.dpToPx(GetBodyWidth() / 2), 8);
		// The text fills the body width minus one button width, and the dropdown icon is a
		// rowHeight square.
		this.entrustTypeText.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth() - getAddAndSubSize(), LinearLayout.LayoutParams.MATCH_PARENT));
		this.entrustTypeText.setTextColor(AppUtil2.colorText);
		this.entrustTypeText.setGravity(Gravity.CENTER);
		this.entrustTypeText.setPadding(getAddAndSubSize(), 0, 0, 0);
		ImageView dropdownIcon = new ImageView(getContext());
		dropdownIcon.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tztedittextbg_bianping"));
		dropdownIcon.setLayoutParams(new LinearLayout.LayoutParams(this.rowHeight, this.rowHeight));
		dropdownIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_jyaccount_sel"));
		this.entrustTypeRow.setOnClickListener(this.accountClickListener3);
		dropdownIcon.setOnClickListener(this.accountClickListener3);
		this.entrustTypeRow.addView(this.entrustTypeText);
		this.entrustTypeRow.addView(dropdownIcon);
	}

	/**
	 * Built even when the row is not shown, because buildOrderRequest reads otherPriceTypes for
	 * timeinforce. The same config table serves buy and sell.
	 */
	protected void buildValidityRow()
	{
		this.extraRow = newMultyLinearLayout(-1, 0);
		this.extraRow.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), this.rowHeight));
		this.extraRow.setPadding(0, 0, 0, 0);
		this.extraRow.setBackgroundColor(-12171706);
		this.extraRow.setOrientation(LinearLayout.HORIZONTAL);
		this.otherPriceTypes = AppUtil2.parseTable(AppManager.baseContext().getValue("tztstockyouxiaohkstockbuy", 4));
		// m_nSelectIndex3 must index otherPriceTypes; column 0 holds the text shown.
		this.spareButton = newTextView(this.otherPriceTypes[(this.m_nSelectIndex3)][0], AppUtil2.getDrawableId(getContext(), "tzt_querystock_srk_bianping"), record.textSize, record.dpToPx(GetBodyWidth() / 2), 8);
		this.spareButton.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth() - getAddAndSubSize() - this.m_nBorderPadding, LinearLayout.LayoutParams.MATCH_PARENT));
		this.spareButton.setTextColor(AppUtil2.colorText);
		this.spareButton.setGravity(Gravity.CENTER);
		this.spareButton.setPadding(getAddAndSubSize(), 0, 0, 0);
		ImageView dropdownIcon = new ImageView(getContext());
		dropdownIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		dropdownIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_jyaccount_sel"));
		this.extraRow.setOnClickListener(this.validityClickListener);
		dropdownIcon.setOnClickListener(this.validityClickListener);
		this.extraRow.addView(this.spareButton);
		this.extraRow.addView(dropdownIcon);
	}

	/**
	 * Background drawable for the +/- buttons. 16010, 2103 and 2151 get one drawable, 16011, 2104
	 * and 2152 another, and any other id gets 0.
	 */
	public int getCountPriceBtnBgResid()
	{
		int i = 0;
		switch (this.pageState.funcId) {
			case 2103:
			case 2151:
			case 16010:
				i = AppUtil2.getDrawableId(getContext(), "tzt_arrowbuybg_hkstock");
				break;
			case 2104:
			case 2152:
			case 16011:
				i = AppUtil2.getDrawableId(getContext(), "tzt_arrowsellbg_hkstock");
		}

		return i;
	}

	/**
	 * Lays out the minus button, the price editor and the plus button. Each button is a
	 * getAddAndSubSize() square with the sign on top and the current step below it. Text sizes
	 * scale with the button: a 100 px button with buttonSize 150 gives a sign size of 40 × 100 /
	 * 150 ≈ 26.7.
	 */
	@Override
	protected void buildPriceRow()
	{
		this.priceRow = newMultyLinearLayout(-1, 0);
		this.priceRow.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), this.rowHeight));
		this.priceRow.setPadding(0, 0, 0, 0);
		LinearLayout minusButton = new LinearLayout(getContext());
		minusButton.setBackgroundColor(-10921639);
		minusButton.setLayoutParams(new LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize()));
		minusButton.setOrientation(LinearLayout.VERTICAL);
		minusButton.setGravity(Gravity.CENTER);
		minusButton.setBackgroundResource(getCountPriceBtnBgResid());
		minusButton.setOnClickListener(new PriceSubClickListener(this, minusButton));
		this.priceMinusLabel = new TextView(getContext());
		LinearLayout.LayoutParams signParams = new LinearLayout.LayoutParams(getAddAndSubSize() * 3 / 5, getAddAndSubSize() * 3 / 5);
		this.priceMinusLabel.setLayoutParams(signParams);
		this.priceMinusLabel.setText("-");
		this.priceMinusLabel.setTextColor(-1);
		this.priceMinusLabel.setTextSize(40.0F * getAddAndSubSize() / record.buttonSize); // the text shrinks with a short body's button
		this.priceMinusLabel.setGravity(Gravity.CENTER);
		this.priceMinusLabel.setPadding(0, -getAddAndSubSize() / 3, 0, 0);
		minusButton.addView(this.priceMinusLabel);
		this.priceStepDownLabel = new TextView(getContext());
		LinearLayout.LayoutParams stepParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getAddAndSubSize() / 3);
		this.priceStepDownLabel.setLayoutParams(stepParams);
		this.priceStepDownLabel.setTextColor(-1);
		this.priceStepDownLabel.setTextSize(14.0F * getAddAndSubSize() / record.buttonSize);
		this.priceStepDownLabel.setText(new StringBuilder(String.valueOf(this.priceStepDown)).toString());
		minusButton.addView(this.priceStepDownLabel);
		this.priceEdit = newEditText("委托价格", GetBodyWidth() - getAddAndSubSize() * 2, -1);
		this.priceEdit.setPadding(0, record.dpToPx(2), 0, 0);
		// 8194 is TYPE_CLASS_NUMBER with TYPE_NUMBER_FLAG_DECIMAL, which allows prices such as
		// 1.230.
		this.priceEdit.setInputType(8194);
		this.priceEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.priceEdit.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tztedittextbg_bianping"));
		SetFocusChanged(this.priceEdit);
		SetTextChanged(this.priceEdit);
		this.priceEdit.setTextColor(AppUtil2.colorText);
		Drawable currencyIcon = getContext().getResources().getDrawable(AppUtil2.getDrawableId(getContext(), "tzt_hktrade_price_dolor"));
		int i = (GetBodyWidth() - getAddAndSubSize() * 2 - getAddAndSubSize()) / 2;
		int j = currencyIcon.getIntrinsicWidth();
		int k = currencyIcon.getMinimumHeight();
		// The currency icon is scaled so its minimum height becomes 24 dp, keeping its aspect. A
		// 48 by 48 icon with 24 dp = 72 px becomes 72 by 72.
		float f = (float) record.dpToPx(24) / currencyIcon.getMinimumHeight();
		j = (int)(j * f);
		k = (int)(k * f);
		currencyIcon.setBounds(0, 0, j, k);
		this.priceEdit.setCompoundDrawables(currencyIcon, null, null, null);
		// This left padding moves the text toward the middle. A body of 720, a button of 100, an
		// icon of 72 and border padding 4 give (720 - 300) / 2 - 72 + 4 = 142 px.
		j = (GetBodyWidth() - getAddAndSubSize() * 3) / 2 - j + this.m_nBorderPadding;
		this.priceEdit.setPadding(j, 0, 0, 0);
		// A price passed in as PARAM_STOCKPRICE prefills the editor.
		String szTemp = AppUtil2.getParam("PARAM_STOCKPRICE", true);
		if ((szTemp != null) && (szTemp.length() > 0))
			this.priceEdit.setText(szTemp);
		LinearLayout plusButton = new LinearLayout(getContext());
		plusButton.setBackgroundColor(-10921639);
		plusButton.setLayoutParams(new LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize()));
		plusButton.setOrientation(LinearLayout.VERTICAL);
		plusButton.setGravity(Gravity.CENTER);
		plusButton.setBackgroundResource(getCountPriceBtnBgResid());
		plusButton.setOnClickListener(new PriceAddClickListener(this, plusButton));
		this.pricePlusLabel = new TextView(getContext());
		this.pricePlusLabel.setLayoutParams(signParams);
		this.pricePlusLabel.setText("+");
		this.pricePlusLabel.setTextColor(-1);
		this.pricePlusLabel.setTextSize(40.0F * getAddAndSubSize() / record.buttonSize);
		this.pricePlusLabel.setGravity(Gravity.CENTER);
		this.pricePlusLabel.setPadding(0, -getAddAndSubSize() / 3, 0, 0);
		plusButton.addView(this.pricePlusLabel);
		this.priceStepUpLabel = new TextView(getContext());
		this.priceStepUpLabel.setLayoutParams(stepParams);
		this.priceStepUpLabel.setTextColor(-1);
		this.priceStepUpLabel.setTextSize(14.0F * getAddAndSubSize() / record.buttonSize);
		this.priceStepUpLabel.setText("" + this.priceStepUp);
		plusButton.addView(this.priceStepUpLabel);
		this.priceRow.addView(minusButton);
		this.priceRow.addView(this.priceEdit);
		this.priceRow.addView(plusButton);
	}

	/**
	 * Same layout as the price row, for the quantity. The step labels show volumeStep, which stays
	 * 1000 until an account reply sets unit.
	 */
	@Override
	protected void buildQuantityRow()
	{
		this.quantityRow = newMultyLinearLayout(-1, 0);
		this.quantityRow.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), this.rowHeight));
		this.quantityRow.setPadding(0, 0, 0, 0);
		LinearLayout minusButton = new LinearLayout(getContext());
		minusButton.setBackgroundColor(-10921639);
		minusButton.setLayoutParams(new LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize()));
		minusButton.setOrientation(LinearLayout.VERTICAL);
		minusButton.setGravity(Gravity.CENTER);
		minusButton.setBackgroundResource(getCountPriceBtnBgResid());
		minusButton.setOnClickListener(new CountSubClickListener(this, minusButton));
		this.volMinusLabel = new TextView(getContext());
		LinearLayout.LayoutParams signParams = new LinearLayout.LayoutParams(getAddAndSubSize() * 3 / 5, getAddAndSubSize() * 3 / 5);
		this.volMinusLabel.setLayoutParams(signParams);
		this.volMinusLabel.setText("-");
		this.volMinusLabel.setTextColor(-1);
		this.volMinusLabel.setTextSize(40.0F * getAddAndSubSize() / record.buttonSize);
		this.volMinusLabel.setGravity(Gravity.CENTER);
		this.volMinusLabel.setPadding(0, -getAddAndSubSize() / 3, 0, 0);
		// The sign and step labels are not clickable, so taps on them reach the enclosing button's
		// listener.
		this.volMinusLabel.setClickable(false);
		minusButton.addView(this.volMinusLabel);
		this.volStepDownLabel = new TextView(getContext());
		LinearLayout.LayoutParams stepParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getAddAndSubSize() / 3);
		this.volStepDownLabel.setLayoutParams(stepParams);
		this.volStepDownLabel.setClickable(false);
		this.volStepDownLabel.setTextColor(-1);
		this.volStepDownLabel.setTextSize(14.0F * getAddAndSubSize() / record.buttonSize);
		this.volStepDownLabel.setText(new StringBuilder(String.valueOf(this.volumeStep)).toString());
		minusButton.addView(this.volStepDownLabel);
		this.volumeEdit = newEditText("委托数量", GetBodyWidth() - getAddAndSubSize() * 2, -1);
		// Input type 2 allows whole numbers only.
		this.volumeEdit.setInputType(2);
		this.volumeEdit.setGravity(Gravity.CENTER);
		this.volumeEdit.setTextColor(AppUtil2.colorText);
		this.volumeEdit.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tztedittextbg_bianping"));
		this.volumeEdit.setPadding(0, 0, 0, 0);
		SetFocusChanged(this.volumeEdit);
		// A quantity passed in as PARAM_STOCKCOUNT prefills both the editor and volume.
		String szTemp = AppUtil2.getParam("PARAM_STOCKCOUNT", true);
		if ((szTemp != null) && (szTemp.length() > 0))
		{
			this.volume = szTemp;
			this.volumeEdit.setText(szTemp);
		}
		LinearLayout plusButton = new LinearLayout(getContext());
		plusButton.setBackgroundColor(-10921639);
		plusButton.setLayoutParams(new LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize()));
		plusButton.setOrientation(LinearLayout.VERTICAL);
		plusButton.setGravity(Gravity.CENTER);
		plusButton.setBackgroundResource(getCountPriceBtnBgResid());
		plusButton.setOnClickListener(new EditFocusListener(this, plusButton));
		this.volPlusLabel = new TextView(getContext());
		this.volPlusLabel.setLayoutParams(signParams);
		this.volPlusLabel.setClickable(false);
		this.volPlusLabel.setText("+");
		this.volPlusLabel.setTextColor(-1);
		this.volPlusLabel.setTextSize(40.0F * getAddAndSubSize() / record.buttonSize);
		this.volPlusLabel.setGravity(Gravity.CENTER);
		this.volPlusLabel.setPadding(0, -getAddAndSubSize() / 3, 0, 0);
		plusButton.addView(this.volPlusLabel);
		this.volStepUpLabel = new TextView(getContext());
		this.volStepUpLabel.setLayoutParams(stepParams);
		this.volStepUpLabel.setClickable(false);
		this.volStepUpLabel.setTextColor(-1);
		this.volStepUpLabel.setTextSize(14.0F * getAddAndSubSize() / record.buttonSize);
		this.volStepUpLabel.setText("" + this.volumeStep);
		plusButton.addView(this.volStepUpLabel);
		this.quantityRow.addView(minusButton);
		this.quantityRow.addView(this.volumeEdit);
		this.quantityRow.addView(plusButton);
	}

	/**
	 * Fills the order request from fields. The account comes from the last account reply, and
	 * price and volume as submitOrder read them from the editors. DIRECTION is column 1 of the
	 * selected price type, and timeinforce column 1 of the selected validity row, read even when
	 * that row is hidden. Returns null, and pendingRefresh is cleared even if filling failed.
	 */
	@Override
	protected byte[] buildOrderRequest(RequestPacket req) throws Exception
	{
		byte[] result = null;
		try {
			req.clearParams();
			req.setParam("WTACCOUNTTYPE", this.accountType3);
			req.setParam("WTACCOUNT", this.accountNo);
			req.setParam("STOCKCODE", this.stockCode);
			req.setParam("PRICE", this.price);
			req.setParam("VOLUME", this.volume);
			req.setParam("DIRECTION", new StringBuilder(String.valueOf(this.priceTypes[(this.m_nSelectIndex2)][1])).toString());
			req.setParam("timeinforce", this.otherPriceTypes[(this.m_nSelectIndex3)][1]);
		}
		catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		this.pendingRefresh = false;
		return result;
	}

	/**
	 * Reads both editors, then checks in order: code present, exactly five characters, valid
	 * price, valid quantity, account type and number present. The first failure shows dialog 941,
	 * which DealDialogAction ignores. On success, a confirmation dialog whose id is the page's
	 * funcId lists account, code, name, price and quantity, headed 委托买入 for 16010 or 委托卖出 for
	 * 16011.
	 */
	@Override
	public void submitOrder()
	{
		String message = "";
		this.price = this.priceEdit.getText().toString();
		this.volume = this.volumeEdit.getText().toString();
		if ((AppUtil2.isEmpty(this.stockCode)))
			startDialog(941, "提示信息", "请输入股票代码", 3);
		else if (this.stockCode.length() != 5)
			startDialog(941, "提示信息", "股票代码不正确", 3);
		else if (!(AppUtil2.isValidNumber(this.price, true)))
			startDialog(941, "提示信息", "价格错误，请重新输入", 3);
		else if (!(AppUtil2.isValidCount(this.volume, true)))
			startDialog(941, "提示信息", "数量错误，请重新输入", 3);
		else if ((AppUtil2.isEmpty(this.accountType3)) || (AppUtil2.isEmpty(this.accountNo))) {
			startDialog(941, "提示信息", "股东账号为空", 3);
		}
		else {
			record.prepareConfirm();
			message = new StringBuilder("账号:").append(this.accountNo).append("\r\n").toString();
			message = new StringBuilder(String.valueOf(message)).append("股票代码:").append(this.stockCode).append("\r\n").toString();
			message = new StringBuilder(String.valueOf(message)).append("股票名称:").append(this.stockName).append("\r\n").toString();
			message = new StringBuilder(String.valueOf(message)).append("价格:").append(this.price).append("\r\n").toString();
			message = new StringBuilder(String.valueOf(message)).append("数量:").append(this.volume).append("\r\n").toString();
			message = new StringBuilder(String.valueOf(message)).append("是否同意发出该笔委托?").toString();
			switch (this.pageState.funcId) {
				case 16010:
					message = new StringBuilder("委托买入\r\n").append(message).toString();
					break;
				case 16011:
					message = new StringBuilder("委托卖出\r\n").append(message).toString();
			}
			startDialog(this.pageState.funcId, "", message, 0);
		}
	}

	/**
	 * Moves the price up by one band step. The editor text is scaled to an integer at the first
	 * band's decimals, calcStepUp picks the step for that price, and the sum is written back with
	 * priceDecimals decimals. onFocusChange then refreshes for the new price, and calcStepUp runs
	 * again so the label shows the step from the new price. Nothing happens without a code or a
	 * stepTable.
	 */
	@Override
	public void increasePrice()
	{
		if ((!(AppUtil2.isEmpty(this.stockCode))) && (this.stepTable != null)) {
			// The cast drops any fraction left after scaling.
			int i = (int)(AppUtil2.toDouble(this.priceEdit.getText().toString(), 0.0D) * AppUtil2.decimalScales[this.stepTable[0][4]]);
			calcStepUp(i);
			i += this.stepAmount;
			String text = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) i / AppUtil2.decimalScales[this.priceDecimals]) });
			this.priceEdit.setText(text);
			// Called with hasFocus false so it takes the same refresh path as leaving the price
			// editor.
			onFocusChange(this.priceEdit, false);
			calcStepUp(i);
			text = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) this.stepAmount / AppUtil2.decimalScales[this.stepTable[0][4]]) });
			this.priceStepUpLabel.setText(text);
			if (this.latestPriceText != null) {
				this.latestPriceText.setText(calcAmountText());
			}
			RefreshLayout();
		}
	}

	/**
	 * Picks the step for moving the price up. The price is an integer at the stepTable[0][4]
	 * scale. A price at or below the first band's lower bound uses the first band's step, and a
	 * price at or beyond the last band's upper bound uses the last band's step. A price exactly on
	 * a band's upper bound takes the next band's step, so the move lands inside the higher band.
	 * Example with bands [10..100 step 1] and [100..1000 step 5]: 50 gives 1, and 100 gives 5.
	 */
	private void calcStepUp(int price) {
		if (price <= this.stepTable[0][1]) {
			this.stepAmount = this.stepTable[0][3];
		} else if (price < this.stepTable[(this.stepTable.length - 1)][2]) {
			// If no band contains the price, the loop assigns nothing and stepAmount keeps its
			// previous value.
			for (int i = 0; i < this.stepTable.length; i++)
				if ((price >= this.stepTable[i][1]) && (price <= this.stepTable[i][2])) {
					if (price == this.stepTable[i][2]) {
						if (i < this.stepTable.length - 1) {
							this.stepAmount = this.stepTable[(i + 1)][3]; break;
						}
						this.stepAmount = this.stepTable[i][3];
						break;
					}this.stepAmount = this.stepTable[i][3];
					break;
				}
		}
		else
		{
			this.stepAmount = this.stepTable[(this.stepTable.length - 1)][3];
		}
		this.priceDecimals = this.stepTable[0][4];
	}

	/**
	 * Mirror of increasePrice using calcStepDown; a result below zero is clamped to 0.
	 */
	@Override
	public void decreasePrice()
	{
		if ((!(AppUtil2.isEmpty(this.stockCode))) && (this.stepTable != null)) {
			int i = (int)(AppUtil2.toDouble(this.priceEdit.getText().toString(), 0.0D) * AppUtil2.decimalScales[this.stepTable[0][4]]);
			calcStepDown(i);
			i -= this.stepAmount;
			if (i < 0)
				i = 0;
			String text = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) i / AppUtil2.decimalScales[this.priceDecimals]) });
			this.priceEdit.setText(text);
			onFocusChange(this.priceEdit, false);
			calcStepDown(i);
			text = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) this.stepAmount / AppUtil2.decimalScales[this.stepTable[0][4]]) });
			this.priceStepDownLabel.setText(text);
			if (this.latestPriceText != null) {
				this.latestPriceText.setText(calcAmountText());
			}
			RefreshLayout();
		}
	}

	/**
	 * Picks the step for moving the price down, and the first band that contains the price wins. A
	 * price exactly on that band's lower bound takes the previous band's step, so the move lands
	 * inside the lower band. With bands [10..100 step 1] and [100..1000 step 5], 150 gives 5,
	 * while 100 gives 1 because the first band already contains it. Prices at or below the first
	 * lower bound use the first step, and those at or above the last upper bound use the last
	 * step.
	 */
	private void calcStepDown(int price) {
		if (price <= this.stepTable[0][1]) {
			this.stepAmount = this.stepTable[0][3];
		} else if (price < this.stepTable[(this.stepTable.length - 1)][2]) {
			for (int i = 0; i < this.stepTable.length; i++)
				if ((price >= this.stepTable[i][1]) && (price <= this.stepTable[i][2])) {
					if (price == this.stepTable[i][1]) {
						if (i > 0) {
							this.stepAmount = this.stepTable[(i - 1)][3]; break;
						}
						this.stepAmount = this.stepTable[i][3];
						break;
					}this.stepAmount = this.stepTable[i][3];
					break;
				}
		}
		else
		{
			this.stepAmount = this.stepTable[(this.stepTable.length - 1)][3];
		}
		this.priceDecimals = this.stepTable[0][4];
	}

	/**
	 * Updates both step labels and the amount for a given price without touching the editor. The
	 * up label shows calcStepUp's step and the down label calcStepDown's. Does nothing until
	 * stepTable exists.
	 */
	public void setPriceAndRefresh(String priceText)
	{
		if (this.stepTable != null) {
			int i = (int)(AppUtil2.toDouble(priceText, 0.0D) * AppUtil2.decimalScales[this.stepTable[0][4]]);
			calcStepUp(i);
			String text = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) this.stepAmount / AppUtil2.decimalScales[this.priceDecimals]) });
			this.priceStepUpLabel.setText(text);
			calcStepDown(i);
			text = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) this.stepAmount / AppUtil2.decimalScales[this.priceDecimals]) });
			this.priceStepDownLabel.setText(text);
			if (this.latestPriceText != null) {
				this.latestPriceText.setText(calcAmountText());
			}
			RefreshLayout();
		}
	}

	/**
	 * Adds volumeStep to the quantity, treating a negative entry as 0, so "2000" with a step of
	 * 1000 becomes "3000". Needs a code.
	 */
	@Override
	public void increaseVolume()
	{
		if (!(AppUtil2.isEmpty(this.stockCode))) {
			int i = AppUtil2.toInt(this.volumeEdit.getText().toString());
			if (i < 0)
				i = 0;
			String text = String.format("%d", new Object[] { Integer.valueOf(i + this.volumeStep) });
			this.volumeEdit.setText(text);
			if (this.latestPriceText != null) {
				this.latestPriceText.setText(calcAmountText());
			}
			RefreshLayout();
		}
	}

	/**
	 * Subtracts volumeStep, and any result under one step becomes 0: with a step of 1000, "1500"
	 * gives "0" and "3000" gives "2000".
	 */
	@Override
	public void decreaseVolume()
	{
		if (!(AppUtil2.isEmpty(this.stockCode))) {
			int i = AppUtil2.toInt(this.volumeEdit.getText().toString()) - this.volumeStep;
			String text = String.format("%d", new Object[] { Integer.valueOf(i < this.volumeStep ? 0 : i) });
			this.volumeEdit.setText(text);
			if (this.latestPriceText != null) {
				this.latestPriceText.setText(calcAmountText());
			}
			RefreshLayout();
		}
	}

	/**
	 * Returns the amount text for the amount row, and as a side effect syncs price and volume from
	 * the editors. Returns "" when the unit or the volume reads as negative.
	 */
	final String calcAmountText()
	{
		String amountText = "";
		if ((this.volumeEdit.getText() != null))
			this.volume = this.volumeEdit.getText().toString();
		if ((this.priceEdit.getText() != null))
			this.price = this.priceEdit.getText().toString();
		if ((AppUtil2.toInt(this.unit) >= 0) && (AppUtil2.toDouble(this.volume, 0.0D) >= 0.0D)) {
			// Amount = price × volume × rate, scaled by decimalScales[3]. The formatting below
			// places the decimal point three digits from the right. The product is rounded to the
			// nearest unit.
			long l = Math.round(AppUtil2.toDouble(this.price, 0.0D) * AppUtil2.toDouble(this.volume, 0.0D) * AppUtil2.toDouble(this.rate, 0.0D) * AppUtil2.decimalScales[3]);
			String digits = String.valueOf(l);
			// Short results are left-padded to four digits so at least one digit comes before the
			// point: 5 becomes "0005" and shows as ￥0.005, while 1234 shows as ￥1.234.
			if (digits.length() <= 3)
				if (digits.length() < 1)
					digits = "0000";
				else if (digits.length() < 2)
					digits = new StringBuilder("000").append(digits).toString();
				else if (digits.length() < 3)
					digits = new StringBuilder("00").append(digits).toString();
				else
					digits = new StringBuilder("0").append(digits).toString();
			amountText = new StringBuilder("￥").append(digits.substring(0, digits.length() - 3)).append(".").append(digits.substring(digits.length() - 3, digits.length())).toString();
		}
		return amountText;
	}

	/**
	 * Runs on every focus change of the page's editors. It refreshes the code text and the amount,
	 * then handles the price editor losing focus.
	 */
	@Override
	public void onFocusChange(tztEditText editText, boolean hasFocus)
	{
		setStockEditText("onFocusChange");
		if (this.latestPriceText != null) {
			this.latestPriceText.setText(calcAmountText());
		}
		// Leaving the price editor (hasFocus false) while the code editor is not focused sets
		// priceRefreshNeeded, so the next createReq sends the 5100/5101 query. A zero price stops
		// here. Otherwise the buy page asks for the maximum quantity at once and both step labels
		// follow the new price.
		if ((editText == this.priceEdit) && (!(this.stockCodeEdit.hasFocus())) && (this.priceEdit.isEnabled()) && (this.priceEdit.isClickable()) && (!(hasFocus)))
		{
			this.priceRefreshNeeded = true;
			this.price = this.priceEdit.getText().toString();
			if (AppUtil2.toFloat(this.price) < 1.0E-007F) {
				return;
			}
			if (this.pageState.funcId == 16010)
				requestPriceQuote();
			setPriceAndRefresh(this.priceEdit.getText().toString());
		}
	}

	/**
	 * Attaches a StockCodeTextWatcher to the editor it is given; both buildStockCodeRow and
	 * buildPriceRow call it.
	 */
	@Override
	public void SetTextChanged(tztEditText editText)
	{
		editText.addTextChangedListener(new StockCodeTextWatcher(this, editText));
	}

	/**
	 * Routes dialog results. 941 (the error messages) is ignored, and 5106 picks a holding. 936
	 * sets either the price type or the account, depending on selectingPriceType, and 950 sets the
	 * validity. Any other id goes to the superclass.
	 */
	@Override
	public void DealDialogAction(int dialogId, int index, String text)
	{
		if (dialogId != 941)
			if (dialogId == 5106) {
				// ClearCodeInfo empties availableAmount, so it must run before the holding's
				// available amount is copied in.
				ClearCodeInfo();
				if (this.kyColumn >= 0)
					this.availableAmount = this.pageState.holdingRows[index][this.kyColumn];
				this.stockCodeEdit.setText(this.pageState.holdingRows[index][this.stockIndexColumn]);
			} else if (dialogId == 936) {
				if (this.selectingPriceType) {
					this.m_nSelectIndex2 = index;
					this.priceTypeChosen = true;
					setShiJiaWeiTuo("");
					this.selectingPriceType = false;
				} else {
					this.m_nSelectIndex1 = index;
					setCurAccount(this.m_nSelectIndex1);
				}
			} else if (dialogId == 950) {
				this.m_nSelectIndex3 = index;
				this.spareButton.setText(this.otherPriceTypes[this.m_nSelectIndex3][0]);
			} else {
				super.DealDialogAction(dialogId, index, text);
			}
	}

	/**
	 * Ignores its argument and shows the selected price type. An out-of-range index leaves both
	 * the text and priceTypeCode unchanged.
	 */
	@Override
	public void setShiJiaWeiTuo(String unused)
	{
		if ((this.entrustTypeText != null) && (this.priceTypes != null) && (this.priceTypes.length > 0) && (this.m_nSelectIndex2 < this.priceTypes.length)) {
			this.entrustTypeText.setText(this.priceTypes[(this.m_nSelectIndex2)][0]);
			this.priceTypeCode = (this.priceTypes[(this.m_nSelectIndex2)][1]);
		}
	}

	/**
	 * When the superclass clears, this also resets the page's code, price and quote state. It then
	 * runs dealAfterGetData with an empty packet of id 0 so the views redraw, and drops any error
	 * from that.
	 */
	@Override
	public boolean ClearTradeData(int data, int qsid, int code)
	{
		boolean bRet = super.ClearTradeData(data, qsid, code);
		if (bRet) {
			this.pendingRefresh = false;
			resetQuoteState();
			this.stockCode = "";
			this.price = "";
			this.volume = "";
			this.availableAmount = "";
			this.bankRequestData = "";
			this.direction = "";
			ClearCodeInfo();
			CancelRefreshStock();
			try {
				dealAfterGetData(new RequestPacket(0, 0, null));
			}
			catch (Exception e) {
			}
		}
		return bRet;
	}

	/**
	 * Resets everything tied to the current code: the account, rate, unit and volumeStep, the
	 * default price band, the step labels, the editors, and the maximum and fund texts. It then
	 * rewrites every ladder cell from quoteTable and quoteColors, which must both be non-null
	 * here.
	 */
	@Override
	public void ClearCodeInfo()
	{
		this.pendingRefresh = false;
		TztLog.errorWithTime("checkreqed", "ClearCodeInfo(");
		resetQuoteState();
		this.stockCode = "";
		this.stockName = "";
		this.price = "";
		this.volume = "";
		this.availableAmount = "";
		this.bankRequestData = "";
		this.direction = "";
		this.stepAmount = 1;
		this.rate = "1";
		this.unit = "1000";
		this.volumeStep = 1000;
		// With the account type and number empty, submitOrder refuses to confirm until the next
		// 5100/5101 reply fills them.
		this.accountType3 = "";
		this.marketStateA = 0;
		this.marketStateB = 0;
		this.accountNo = "";
		this.stepTable = null;
		this.stepTable = ((int[][])Array.newInstance(Integer.TYPE, new int[] { 1, 5 }));
		this.stepTable[0][0] = 2;
		this.stepTable[0][1] = 10;
		this.stepTable[0][2] = 100;
		this.stepTable[0][3] = 1;
		this.stepTable[0][4] = 3;

		this.priceStepUp = 0.001F;
		this.priceStepDown = 0.001F;

		this.priceStepDownLabel.setText(new StringBuilder(String.valueOf(this.priceStepDown)).toString());
		this.priceStepUpLabel.setText(new StringBuilder(String.valueOf(this.priceStepUp)).toString());
		this.volStepDownLabel.setText(new StringBuilder(String.valueOf(this.volumeStep)).toString());
		this.volStepUpLabel.setText(new StringBuilder(String.valueOf(this.volumeStep)).toString());
		CancelRefreshStock();
		// price and volume are empty at this point, so both editors are cleared.
		if ((this.priceEdit.getText().toString().equals("")) || ((this.price != null) && (this.price.equals(""))))
			this.priceEdit.setText(this.price);
		if ((this.volumeEdit.getText().toString().equals("")) || ((this.volume != null) && (this.volume.equals(""))))
			this.volumeEdit.setText(this.volume);
		if (this.maxCountText != null) {
			this.maxCountText.setText("");
		}
		if (this.usableFundText != null) {
			this.usableFundText.setText("");
		}
		this.latestPriceText.setText(calcAmountText());
		setCountText(formatAmount(this.availableAmount, 2), new StringBuilder("HKJYBuyOrSell.ClearCodeInfo,n_sMaxCount=").append(this.availableAmount).toString());
		this.buy1PriceText.setText(this.quoteTable[2][1]);
		this.buy1VolumeText.setText(formatAmount(this.quoteTable[2][2], 2));
		this.sell1PriceText.setText(this.quoteTable[2][4]);
		this.sell1VolumeText.setText(formatAmount(this.quoteTable[2][5], 2));
		this.buy1PriceText.setTextColor(this.quoteColors[2][1]);
		this.buy1VolumeText.setTextColor(this.quoteColors[2][2]);
		this.sell1PriceText.setTextColor(this.quoteColors[2][4]);
		this.sell1VolumeText.setTextColor(this.quoteColors[2][5]);
		this.buy2PriceText.setText(this.quoteTable[3][1]);
		this.buy2VolumeText.setText(formatAmount(this.quoteTable[3][2], 2));
		this.sell2PriceText.setText(this.quoteTable[3][4]);
		this.sell2VolumeText.setText(formatAmount(this.quoteTable[3][5], 2));
		this.buy2PriceText.setTextColor(this.quoteColors[3][1]);
		this.buy2VolumeText.setTextColor(this.quoteColors[3][2]);
		this.sell2PriceText.setTextColor(this.quoteColors[3][4]);
		this.sell2VolumeText.setTextColor(this.quoteColors[3][5]);
		this.buy3PriceText.setText(this.quoteTable[4][1]);
		this.buy3VolumeText.setText(formatAmount(this.quoteTable[4][2], 2));
		this.sell3PriceText.setText(this.quoteTable[4][4]);
		this.sell3VolumeText.setText(formatAmount(this.quoteTable[4][5], 2));
		this.buy3PriceText.setTextColor(this.quoteColors[4][1]);
		this.buy3VolumeText.setTextColor(this.quoteColors[4][2]);
		this.sell3PriceText.setTextColor(this.quoteColors[4][4]);
		this.sell3VolumeText.setTextColor(this.quoteColors[4][5]);
		this.buy4PriceText.setText(this.quoteTable[5][1]);
		this.buy4VolumeText.setText(formatAmount(this.quoteTable[5][2], 2));
		this.sell4PriceText.setText(this.quoteTable[5][4]);
		this.sell4VolumeText.setText(formatAmount(this.quoteTable[5][5], 2));
		this.buy4PriceText.setTextColor(this.quoteColors[5][1]);
		this.buy4VolumeText.setTextColor(this.quoteColors[5][2]);
		this.sell4PriceText.setTextColor(this.quoteColors[5][4]);
		this.sell4VolumeText.setTextColor(this.quoteColors[5][5]);
		this.buy5PriceText.setText(this.quoteTable[6][1]);
		this.buy5VolumeText.setText(formatAmount(this.quoteTable[6][2], 2));
		this.sell5PriceText.setText(this.quoteTable[6][4]);
		this.sell5VolumeText.setText(formatAmount(this.quoteTable[6][5], 2));
		this.buy5PriceText.setTextColor(this.quoteColors[6][1]);
		this.buy5VolumeText.setTextColor(this.quoteColors[6][2]);
		this.sell5PriceText.setTextColor(this.quoteColors[6][4]);
		this.sell5VolumeText.setTextColor(this.quoteColors[6][5]);
		this.buy6Price.setText(this.quoteTable[7][1]);
		this.buy6Volume.setText(formatAmount(this.quoteTable[7][2], 2));
		this.sell6Price.setText(this.quoteTable[7][4]);
		this.sell6Volume.setText(formatAmount(this.quoteTable[7][5], 2));
		this.buy6Price.setTextColor(this.quoteColors[7][1]);
		this.buy6Volume.setTextColor(this.quoteColors[7][2]);
		this.sell6Price.setTextColor(this.quoteColors[7][4]);
		this.sell6Volume.setTextColor(this.quoteColors[7][5]);
		this.buy7Price.setText(this.quoteTable[8][1]);
		this.buy7Volume.setText(formatAmount(this.quoteTable[8][2], 2));
		this.sell7Price.setText(this.quoteTable[8][4]);
		this.sell7Volume.setText(formatAmount(this.quoteTable[8][5], 2));
		this.buy7Price.setTextColor(this.quoteColors[8][1]);
		this.buy7Volume.setTextColor(this.quoteColors[8][2]);
		this.sell7Price.setTextColor(this.quoteColors[8][4]);
		this.sell7Volume.setTextColor(this.quoteColors[8][5]);
		this.buy8Price.setText(this.quoteTable[9][1]);
		this.buy8Volume.setText(formatAmount(this.quoteTable[9][2], 2));
		this.sell8Price.setText(this.quoteTable[9][4]);
		this.sell8Volume.setText(formatAmount(this.quoteTable[9][5], 2));
		this.buy8Price.setTextColor(this.quoteColors[9][1]);
		this.buy8Volume.setTextColor(this.quoteColors[9][2]);
		this.sell8Price.setTextColor(this.quoteColors[9][4]);
		this.sell8Volume.setTextColor(this.quoteColors[9][5]);
		this.buy9Price.setText(this.quoteTable[10][1]);
		this.buy9Volume.setText(formatAmount(this.quoteTable[10][2], 2));
		this.sell9Price.setText(this.quoteTable[10][4]);
		this.sell9Volume.setText(formatAmount(this.quoteTable[10][5], 2));
		this.buy9Price.setTextColor(this.quoteColors[10][1]);
		this.buy9Volume.setTextColor(this.quoteColors[10][2]);
		this.sell9Price.setTextColor(this.quoteColors[10][4]);
		this.sell9Volume.setTextColor(this.quoteColors[10][5]);
		this.buy10Price.setText(this.quoteTable[11][1]);
		this.buy10Volume.setText(formatAmount(this.quoteTable[11][2], 2));
		this.sell10Price.setText(this.quoteTable[11][4]);
		this.sell10Volume.setText(formatAmount(this.quoteTable[11][5], 2));
		this.buy10Price.setTextColor(this.quoteColors[11][1]);
		this.buy10Volume.setTextColor(this.quoteColors[11][2]);
		this.sell10Price.setTextColor(this.quoteColors[11][4]);
		this.sell10Volume.setTextColor(this.quoteColors[11][5]);
	}

	/**
	 * The +/- buttons are square at rowHeight, record.buttonSize unless the body is short.
	 */
	@Override
	public int getAddAndSubSize()
	{
		return this.rowHeight;
	}

	/**
	 * A 1 dp line of the given colour across the body width, used between input rows.
	 */
	@Override
	protected View newSpacer(int color)
	{
		int i = record.dpToPx(1);
		LinearLayout spacer = new LinearLayout(getContext());
		spacer.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), i));
		spacer.setBackgroundColor(color);
		return spacer;
	}

	/**
	 * Does nothing here, so account choices change only m_nSelectIndex1.
	 */
	@Override
	public void setCurAccount(int index)
	{
	}

	/**
	 * Handles failed replies. A failed 5112 is retried through sendData while m_bHaveSending is
	 * set, and no error is shown. Any other failure goes to the superclass first. Then the 16011
	 * page fills an empty availableAmount from the holding with a matching code. A failed
	 * 5100/5101 also resets the price band to the default, still parses the reply, and posts
	 * MaxCountErrorRunnable to the UI thread.
	 */
	@Override
	public void SetReqErrorMsg(String message, int code, RequestPacket req) {
		TztLog.errorWithTime("setCountTextView", new StringBuilder("err ").append(req.requestId).append(" in SetReqErrorMsg").toString());
		if (req.requestId == 5112) {
			if (this.m_bHaveSending)
				sendData(false, true, 100);
		}
		else {
			super.SetReqErrorMsg(message, code, req);
			if ((this.pageState.funcId == 16011) && ((req.requestId == 5101) || (req.requestId == 43)) && (AppUtil2.isEmpty(this.availableAmount)) && (this.kyColumn >= 0) && (this.stockIndexColumn >= 0) && (this.pageState.holdingRows != null) && (this.pageState.holdingRows[0].length > Math.max(this.kyColumn, this.stockIndexColumn))) {
				// Codes are compared ignoring case; if several rows match, the last one wins.
				for (int i = 0; i < this.pageState.holdingRows.length; i++)
				{
					if (this.pageState.holdingRows[i][this.stockIndexColumn].equalsIgnoreCase(this.stockCode))
					{
						this.availableAmount = this.pageState.holdingRows[i][this.kyColumn];
					}
				}
			}
			if ((req.requestId == 5100) || (req.requestId == 5101)) {
				this.stepTable = ((int[][])Array.newInstance(Integer.TYPE, new int[] { 1, 5 }));
				this.stepTable[0][0] = 2;
				this.stepTable[0][1] = 10;
				this.stepTable[0][2] = 100;
				this.stepTable[0][3] = 1;
				this.stepTable[0][4] = 3;
				try {
					// Exceptions are dropped so the UI runnable below is still posted.
					parseAccountData(req);
				}
				catch (Exception e) {
				}
				AppManager.activity.runOnUiThread(new MaxCountErrorRunnable(this));
			}
		}
	}

	/**
	 * Builds a toolbar from rows of [title, action], skipping rows that are null or shorter than
	 * two. The first button takes half the body width and the rest share the other half. A body of
	 * 720 with three buttons gives 360 and then 180 each, less 1 dp.
	 */
	public void setToolBar(String[][] buttons)
	{
		if ((buttons != null) && (buttons.length > 0)) {
			LinearLayout toolbar = newLinearLayout(-1, 2);
			toolbar.setBackgroundColor(-3355444);
			toolbar.setOrientation(LinearLayout.HORIZONTAL);
			toolbar.setTag("tzttradetoolbarlayout");
			toolbar.setPadding(0, 0, 0, 0);
			String action;
			for (int i = 0; i < buttons.length; i++) {
				if ((buttons[i] == null) || (buttons[i].length < 2)) continue; String title = buttons[i][0];
				if ((AppUtil2.isEmpty(title)))
					title = "";
				ClickGuard button = newButton(title, i == 0 ? GetBodyWidth() / 2 - record.dpToPx(1) : GetBodyWidth() / ((buttons.length - 1) * 2) - record.dpToPx(1), 0);
				button.setPadding(0, 0, 0, 0);
				LinearLayout.LayoutParams buttonParams = getButtonlayoutParams(button, buttons.length, i);
				// 1.5 × 45 dp, the same toolbar height the constructor reserves when it caps
				// rowHeight.
				buttonParams.height = (record.dpToPx(45) * 3 / 2);
				if (i > 0)
					buttonParams.setMargins(record.dpToPx(1), 0, 0, 0);
				boolean bBuy = false;
				boolean bSell = false;
				// Buttons titled 买入 or 卖出 get double-tap checking, 24 sp text and their own
				// background.
				if (title.equals("买入"))
					bBuy = true;
				else if (title.equals("卖出")) {
					bSell = true;
				}
				if (bBuy) {
					button.setCheckFastDoubleClick(true);
					buttonParams.width = ((GetBodyWidth() - (buttons.length - record.dpToPx(1))) / 2);
					button.setTextColor(this.buyTextColor);
					button.setTextSize(24.0F);
					button.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tradebtnbg_buy"));
				} else if (bSell) {
					button.setCheckFastDoubleClick(true);
					buttonParams.width = ((GetBodyWidth() - (buttons.length - record.dpToPx(1))) / 2);
					button.setTextColor(this.buyTextColor);
					button.setTextSize(24.0F);
					button.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tradebtnbg_sell"));
				} else {
					button.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tradebtnbg"));
					button.setTextColor(this.sellTextColor);
				}
				// An empty title hides the button but keeps its slot in the row.
				if (AppUtil2.isEmpty(title))
				{
					button.setVisibility(View.INVISIBLE);
				}
				button.setLayoutParams(buttonParams);
				action = buttons[i][1];
				// The action string becomes both the tag, which ButtonClickListener reads, and the
				// view id; an empty action becomes "0".
				if (AppUtil2.isEmpty(action))
					action = "0";
				button.setTag(action);
				button.setId(AppUtil2.toInt(action));
				button.setOnClickListener(new ButtonClickListener(this, button));
				toolbar.addView(button);
			}
			// The toolbar goes into mScrollLayout when a scroll layout exists and bHaveScoll is
			// false, and directly onto the page otherwise.
			if ((this.mScrollView != null) && (this.mScrollLayout != null) && (!(this.bHaveScoll)))
				this.mScrollLayout.addView(toolbar);
			else
				addView(toolbar);
		}
	}

	/**
	 * Reads the page's button table, hktradebuybar or hktradesellbar, and falls back to
	 * tradebuybar or tradesellbar when that table is empty.
	 */
	@Override
	public void setToolBar() {
		String configKey = "";
		switch (this.pageState.funcId) {
			case 16010:
				configKey = "hktradebuybar";
				break;
			case 16011:
				configKey = "hktradesellbar";
				break;
		}
		this.m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(configKey, 4));
		if ((this.m_arrButton == null) || (this.m_arrButton.length <= 0)) {
			switch (this.pageState.funcId) {
				case 16010:
					configKey = "tradebuybar";
					break;
				case 16011:
					configKey = "tradesellbar";
			}

			this.m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(configKey, 4));
		}
		setToolBar(this.m_arrButton);
	}

	/**
	 * Builds the amount row: 折合: with calcAmountText's value, a divider, then 最多可买: on 16010 or
	 * 最多可卖: on 16011, followed by totalVolumeText.
	 */
	@Override
	protected void buildLatestRow(LinearLayout.LayoutParams labelParams, LinearLayout.LayoutParams valueParams)
	{
		this.latestRow = new LinearLayout(getContext());
		this.latestRow.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), this.rowHeight));
		this.latestRow.setOrientation(LinearLayout.HORIZONTAL);
		this.latestRow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.latestRow.setPadding(0, 0, 0, 0);
		this.latestLabel = new TextView(getContext());
		this.latestLabel.setLayoutParams(labelParams);
		this.latestLabel.setTextSize(record.labelTextSize);
		this.latestLabel.setText("折合:");
		this.latestLabel.setGravity(Gravity.CENTER_VERTICAL);
		this.latestLabel.setPadding(this.m_nBorderPadding * 4, 0, 0, 0);
		this.latestPriceText = new TextView(getContext());
		this.latestPriceText.setLayoutParams(valueParams);
		this.latestPriceText.setTextSize(record.labelTextSize);
		this.latestPriceText.setGravity(Gravity.CENTER_VERTICAL);
		this.latestPriceText.setTextColor(AppUtil2.colorAmount);
		this.totalLabel = new TextView(getContext());
		this.totalLabel.setLayoutParams(labelParams);
		this.totalLabel.setTextSize(record.labelTextSize);
		if(this.pageState.funcId == 16010) {
			this.totalLabel.setText("最多可买:");
		}else if (this.pageState.funcId == 16011) {
			this.totalLabel.setText("最多可卖:");
		}

		this.totalLabel.setGravity(Gravity.CENTER_VERTICAL);
		this.totalLabel.setPadding(this.m_nBorderPadding * 6, 0, 0, 0);
		this.totalVolumeText = new TextView(getContext());
		this.totalVolumeText.setLayoutParams(valueParams);
		this.totalVolumeText.setTextSize(record.labelTextSize);
		this.totalVolumeText.setGravity(Gravity.CENTER_VERTICAL);
		this.latestRow.addView(this.latestLabel);
		this.latestRow.addView(this.latestPriceText);
		this.latestRow.addView(newVerticalDivider(false, 0));
		this.latestRow.addView(this.totalLabel);
		this.latestRow.addView(this.totalVolumeText);
		// buildLayout runs this after buildPriceRow and buildQuantityRow, because calcAmountText
		// reads both editors.
		this.latestPriceText.setText(calcAmountText());
	}

	/**
	 * Builds the level-one row: sell label, price and volume, then buy label, price and volume,
	 * left to right. doDealAfterGetData fills it from quoteTable row 2. It is the only level row
	 * outside ladderContainer, so it is never hidden.
	 */
	@Override
	protected void buildSell1Row(LinearLayout.LayoutParams labelParams, LinearLayout.LayoutParams priceParams, LinearLayout.LayoutParams volumeParams, int height)
	{
		this.sell1Row = new LinearLayout(getContext());
		this.sell1Row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		this.sell1Row.setOrientation(LinearLayout.HORIZONTAL);
		this.sell1Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.sell1Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell1Label = new TextView(getContext());
		this.sell1Label.setLayoutParams(labelParams);
		this.sell1Label.setTextSize(record.labelTextSize - 2);
		this.sell1Label.setText("卖一");
		this.sell1Label.setBackgroundColor(this.ladderBgColor);
		this.sell1Label.setGravity(Gravity.CENTER_VERTICAL);
		this.sell1PriceText = new TextView(getContext());
		this.sell1PriceText.setLayoutParams(priceParams);
		this.sell1PriceText.setSingleLine();
		this.sell1PriceText.setTextSize(record.labelTextSize - 2);
		// bindFillClick is attached to every ladder price cell, on both the sell and the buy side.
		bindFillClick(this.sell1PriceText);
		this.sell1PriceText.setGravity(Gravity.CENTER);
		this.sell1VolumeText = new TextView(getContext());
		this.sell1VolumeText.setLayoutParams(volumeParams);
		this.sell1VolumeText.setTextSize(record.labelTextSize - 2);
		this.sell1VolumeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.buy1Label = new TextView(getContext());
		this.buy1Label.setLayoutParams(labelParams);
		this.buy1Label.setTextSize(record.labelTextSize - 2);
		this.buy1Label.setText("买一");
		this.buy1Label.setBackgroundColor(this.ladderBgColor);
		this.buy1Label.setGravity(Gravity.CENTER_VERTICAL);
		this.buy1PriceText = new TextView(getContext());
		this.buy1PriceText.setLayoutParams(priceParams);
		this.buy1PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy1PriceText);
		this.buy1PriceText.setGravity(Gravity.CENTER);
		this.buy1VolumeText = new TextView(getContext());
		this.buy1VolumeText.setLayoutParams(volumeParams);
		this.buy1VolumeText.setTextSize(record.labelTextSize - 2);
		this.buy1VolumeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.sell1Row.addView(this.sell1Label);
		this.sell1Row.addView(this.sell1PriceText);
		this.sell1Row.addView(this.sell1VolumeText);
		this.sell1Row.addView(this.buy1Label);
		this.sell1Row.addView(this.buy1PriceText);
		this.sell1Row.addView(this.buy1VolumeText);
	}

	/**
	 * Level-two row, laid out like level one, filled from quoteTable row 3 and hidden together
	 * with ladderContainer.
	 */
	@Override
	protected void buildSell2Row(LinearLayout.LayoutParams labelParams, LinearLayout.LayoutParams priceParams, LinearLayout.LayoutParams volumeParams, int height)
	{
		this.sell2Row = new LinearLayout(getContext());
		this.sell2Row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		this.sell2Row.setOrientation(LinearLayout.HORIZONTAL);
		this.sell2Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.sell2Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell2Label = new TextView(getContext());
		this.sell2Label.setLayoutParams(labelParams);
		this.sell2Label.setTextSize(record.labelTextSize - 2);
		this.sell2Label.setText("卖二");
		this.sell2Label.setBackgroundColor(this.ladderBgColor);
		this.sell2Label.setGravity(Gravity.CENTER_VERTICAL);
		this.sell2PriceText = new TextView(getContext());
		this.sell2PriceText.setLayoutParams(priceParams);
		this.sell2PriceText.setSingleLine();
		this.sell2PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell2PriceText);
		this.sell2PriceText.setGravity(Gravity.CENTER);
		this.sell2VolumeText = new TextView(getContext());
		this.sell2VolumeText.setLayoutParams(volumeParams);
		this.sell2VolumeText.setTextSize(record.labelTextSize - 2);
		this.sell2VolumeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.buy2Label = new TextView(getContext());
		this.buy2Label.setLayoutParams(labelParams);
		this.buy2Label.setTextSize(record.labelTextSize - 2);
		this.buy2Label.setText("买二");
		this.buy2Label.setBackgroundColor(this.ladderBgColor);
		this.buy2Label.setGravity(Gravity.CENTER_VERTICAL);
		this.buy2PriceText = new TextView(getContext());
		this.buy2PriceText.setLayoutParams(priceParams);
		this.buy2PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy2PriceText);
		this.buy2PriceText.setGravity(Gravity.CENTER);
		this.buy2VolumeText = new TextView(getContext());
		this.buy2VolumeText.setLayoutParams(volumeParams);
		this.buy2VolumeText.setTextSize(record.labelTextSize - 2);
		this.buy2VolumeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.sell2Row.addView(this.sell2Label);
		this.sell2Row.addView(this.sell2PriceText);
		this.sell2Row.addView(this.sell2VolumeText);
		this.sell2Row.addView(this.buy2Label);
		this.sell2Row.addView(this.buy2PriceText);
		this.sell2Row.addView(this.buy2VolumeText);
	}

	/**
	 * Level-three row, filled from quoteTable row 4; its sell label is centred in both directions.
	 */
	@Override
	protected void buildSell3Row(LinearLayout.LayoutParams labelParams, LinearLayout.LayoutParams priceParams, LinearLayout.LayoutParams volumeParams, int height)
	{
		this.sell3Row = new LinearLayout(getContext());
		this.sell3Row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		this.sell3Row.setOrientation(LinearLayout.HORIZONTAL);
		this.sell3Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.sell3Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell3Label = new TextView(getContext());
		this.sell3Label.setLayoutParams(labelParams);
		this.sell3Label.setTextSize(record.labelTextSize - 2);
		this.sell3Label.setText("卖三");
		this.sell3Label.setBackgroundColor(this.ladderBgColor);
		this.sell3Label.setGravity(Gravity.CENTER);
		this.sell3PriceText = new TextView(getContext());
		this.sell3PriceText.setLayoutParams(priceParams);
		this.sell3PriceText.setSingleLine();
		this.sell3PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell3PriceText);
		this.sell3PriceText.setGravity(Gravity.CENTER);
		this.sell3VolumeText = new TextView(getContext());
		this.sell3VolumeText.setLayoutParams(volumeParams);
		this.sell3VolumeText.setTextSize(record.labelTextSize - 2);
		this.sell3VolumeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.buy3Label = new TextView(getContext());
		this.buy3Label.setLayoutParams(labelParams);
		this.buy3Label.setTextSize(record.labelTextSize - 2);
		this.buy3Label.setText("买三");
		this.buy3Label.setBackgroundColor(this.ladderBgColor);
		this.buy3Label.setGravity(Gravity.CENTER_VERTICAL);
		this.buy3PriceText = new TextView(getContext());
		this.buy3PriceText.setLayoutParams(priceParams);
		this.buy3PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy3PriceText);
		this.buy3PriceText.setGravity(Gravity.CENTER);
		this.buy3VolumeText = new TextView(getContext());
		this.buy3VolumeText.setLayoutParams(volumeParams);
		this.buy3VolumeText.setTextSize(record.labelTextSize - 2);
		this.buy3VolumeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.sell3Row.addView(this.sell3Label);
		this.sell3Row.addView(this.sell3PriceText);
		this.sell3Row.addView(this.sell3VolumeText);
		this.sell3Row.addView(this.buy3Label);
		this.sell3Row.addView(this.buy3PriceText);
		this.sell3Row.addView(this.buy3VolumeText);
	}

	/**
	 * Level-four row, filled from quoteTable row 5; its buy volume is kept to a single line.
	 */
	@Override
	protected void buildSell4Row(LinearLayout.LayoutParams labelParams, LinearLayout.LayoutParams priceParams, LinearLayout.LayoutParams volumeParams, int height)
	{
		this.sell4Row = new LinearLayout(getContext());
		this.sell4Row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		this.sell4Row.setOrientation(LinearLayout.HORIZONTAL);
		this.sell4Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.sell4Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell4Label = new TextView(getContext());
		this.sell4Label.setLayoutParams(labelParams);
		this.sell4Label.setTextSize(record.labelTextSize - 2);
		this.sell4Label.setText("卖四");
		this.sell4Label.setBackgroundColor(this.ladderBgColor);
		this.sell4Label.setGravity(Gravity.CENTER_VERTICAL);
		this.sell4PriceText = new TextView(getContext());
		this.sell4PriceText.setLayoutParams(priceParams);
		this.sell4PriceText.setSingleLine();
		this.sell4PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell4PriceText);
		this.sell4PriceText.setGravity(Gravity.CENTER);
		this.sell4VolumeText = new TextView(getContext());
		this.sell4VolumeText.setLayoutParams(volumeParams);
		this.sell4VolumeText.setTextSize(record.labelTextSize - 2);
		this.sell4VolumeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.buy4Label = new TextView(getContext());
		this.buy4Label.setLayoutParams(labelParams);
		this.buy4Label.setTextSize(record.labelTextSize - 2);
		this.buy4Label.setText("买四");
		this.buy4Label.setBackgroundColor(this.ladderBgColor);
		this.buy4Label.setGravity(Gravity.CENTER_VERTICAL);
		this.buy4PriceText = new TextView(getContext());
		this.buy4PriceText.setLayoutParams(priceParams);
		this.buy4PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy4PriceText);
		this.buy4PriceText.setGravity(Gravity.CENTER);
		this.buy4VolumeText = new TextView(getContext());
		this.buy4VolumeText.setLayoutParams(volumeParams);
		this.buy4VolumeText.setTextSize(record.labelTextSize - 2);
		this.buy4VolumeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.buy4VolumeText.setSingleLine(true);
		this.sell4Row.addView(this.sell4Label);
		this.sell4Row.addView(this.sell4PriceText);
		this.sell4Row.addView(this.sell4VolumeText);
		this.sell4Row.addView(this.buy4Label);
		this.sell4Row.addView(this.buy4PriceText);
		this.sell4Row.addView(this.buy4VolumeText);
	}

	/**
	 * Level-five row, filled from quoteTable row 6, the last level fed from quoteData2.
	 */
	@Override
	protected void buildSell5Row(LinearLayout.LayoutParams labelParams, LinearLayout.LayoutParams priceParams, LinearLayout.LayoutParams volumeParams, int height)
	{
		this.sell5Row = new LinearLayout(getContext());
		this.sell5Row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		this.sell5Row.setOrientation(LinearLayout.HORIZONTAL);
		this.sell5Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.sell5Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell5Label = new TextView(getContext());
		this.sell5Label.setLayoutParams(labelParams);
		this.sell5Label.setTextSize(record.labelTextSize - 2);
		this.sell5Label.setText("卖五");
		this.sell5Label.setBackgroundColor(this.ladderBgColor);
		this.sell5Label.setGravity(Gravity.CENTER_VERTICAL);
		this.sell5PriceText = new TextView(getContext());
		this.sell5PriceText.setLayoutParams(priceParams);
		this.sell5PriceText.setSingleLine();
		this.sell5PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell5PriceText);
		this.sell5PriceText.setGravity(Gravity.CENTER);
		this.sell5VolumeText = new TextView(getContext());
		this.sell5VolumeText.setLayoutParams(volumeParams);
		this.sell5VolumeText.setTextSize(record.labelTextSize - 2);
		this.sell5VolumeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.buy5Label = new TextView(getContext());
		this.buy5Label.setLayoutParams(labelParams);
		this.buy5Label.setTextSize(record.labelTextSize - 2);
		this.buy5Label.setText("买五");
		this.buy5Label.setBackgroundColor(this.ladderBgColor);
		this.buy5Label.setGravity(Gravity.CENTER_VERTICAL);
		this.buy5PriceText = new TextView(getContext());
		this.buy5PriceText.setLayoutParams(priceParams);
		this.buy5PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy5PriceText);
		this.buy5PriceText.setGravity(Gravity.CENTER);
		this.buy5VolumeText = new TextView(getContext());
		this.buy5VolumeText.setLayoutParams(volumeParams);
		this.buy5VolumeText.setTextSize(record.labelTextSize - 2);
		this.buy5VolumeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.sell5Row.addView(this.sell5Label);
		this.sell5Row.addView(this.sell5PriceText);
		this.sell5Row.addView(this.sell5VolumeText);
		this.sell5Row.addView(this.buy5Label);
		this.sell5Row.addView(this.buy5PriceText);
		this.sell5Row.addView(this.buy5VolumeText);
	}

	/**
	 * Level-six row, filled from quoteTable row 7; its cells come from Level 2 fields and stay
	 * empty without Level 2 data.
	 */
	protected void buildSell6Row(LinearLayout.LayoutParams labelParams, LinearLayout.LayoutParams priceParams, LinearLayout.LayoutParams volumeParams, int height) {
		this.sell6Row = new LinearLayout(getContext());
		this.sell6Row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		this.sell6Row.setOrientation(LinearLayout.HORIZONTAL);
		this.sell6Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.sell6Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell6Label = new TextView(getContext());
		this.sell6Label.setLayoutParams(labelParams);
		this.sell6Label.setTextSize(record.labelTextSize - 2);
		this.sell6Label.setText("卖六");
		this.sell6Label.setBackgroundColor(this.ladderBgColor);
		this.sell6Label.setGravity(Gravity.CENTER_VERTICAL);
		this.sell6Price = new TextView(getContext());
		this.sell6Price.setLayoutParams(priceParams);
		this.sell6Price.setSingleLine();
		this.sell6Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell6Price);
		this.sell6Price.setGravity(Gravity.CENTER);
		this.sell6Volume = new TextView(getContext());
		this.sell6Volume.setLayoutParams(volumeParams);
		this.sell6Volume.setTextSize(record.labelTextSize - 2);
		this.sell6Volume.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.buy6Label = new TextView(getContext());
		this.buy6Label.setLayoutParams(labelParams);
		this.buy6Label.setTextSize(record.labelTextSize - 2);
		this.buy6Label.setText("买六");
		this.buy6Label.setBackgroundColor(this.ladderBgColor);
		this.buy6Label.setGravity(Gravity.CENTER_VERTICAL);
		this.buy6Price = new TextView(getContext());
		this.buy6Price.setLayoutParams(priceParams);
		this.buy6Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy6Price);
		this.buy6Price.setGravity(Gravity.CENTER);
		this.buy6Volume = new TextView(getContext());
		this.buy6Volume.setLayoutParams(volumeParams);
		this.buy6Volume.setTextSize(record.labelTextSize - 2);
		this.buy6Volume.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.sell6Row.addView(this.sell6Label);
		this.sell6Row.addView(this.sell6Price);
		this.sell6Row.addView(this.sell6Volume);
		this.sell6Row.addView(this.buy6Label);
		this.sell6Row.addView(this.buy6Price);
		this.sell6Row.addView(this.buy6Volume);
	}

	/**
	 * Level-seven row, filled from quoteTable row 8 out of Level 2 fields.
	 */
	protected void buildSell7Row(LinearLayout.LayoutParams labelParams, LinearLayout.LayoutParams priceParams, LinearLayout.LayoutParams volumeParams, int height) {
		this.sell7Row = new LinearLayout(getContext());
		this.sell7Row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		this.sell7Row.setOrientation(LinearLayout.HORIZONTAL);
		this.sell7Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.sell7Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell7Label = new TextView(getContext());
		this.sell7Label.setLayoutParams(labelParams);
		this.sell7Label.setTextSize(record.labelTextSize - 2);
		this.sell7Label.setText("卖七");
		this.sell7Label.setBackgroundColor(this.ladderBgColor);
		this.sell7Label.setGravity(Gravity.CENTER_VERTICAL);
		this.sell7Price = new TextView(getContext());
		this.sell7Price.setLayoutParams(priceParams);
		this.sell7Price.setSingleLine();
		this.sell7Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell7Price);
		this.sell7Price.setGravity(Gravity.CENTER);
		this.sell7Volume = new TextView(getContext());
		this.sell7Volume.setLayoutParams(volumeParams);
		this.sell7Volume.setTextSize(record.labelTextSize - 2);
		this.sell7Volume.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.buy7Label = new TextView(getContext());
		this.buy7Label.setLayoutParams(labelParams);
		this.buy7Label.setTextSize(record.labelTextSize - 2);
		this.buy7Label.setText("买七");
		this.buy7Label.setBackgroundColor(this.ladderBgColor);
		this.buy7Label.setGravity(Gravity.CENTER_VERTICAL);
		this.buy7Price = new TextView(getContext());
		this.buy7Price.setLayoutParams(priceParams);
		this.buy7Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy7Price);
		this.buy7Price.setGravity(Gravity.CENTER);
		this.buy7Volume = new TextView(getContext());
		this.buy7Volume.setLayoutParams(volumeParams);
		this.buy7Volume.setTextSize(record.labelTextSize - 2);
		this.buy7Volume.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.sell7Row.addView(this.sell7Label);
		this.sell7Row.addView(this.sell7Price);
		this.sell7Row.addView(this.sell7Volume);
		this.sell7Row.addView(this.buy7Label);
		this.sell7Row.addView(this.buy7Price);
		this.sell7Row.addView(this.buy7Volume);
	}

	/**
	 * Level-eight row, filled from quoteTable row 9 out of Level 2 fields.
	 */
	protected void buildSell8Row(LinearLayout.LayoutParams labelParams, LinearLayout.LayoutParams priceParams, LinearLayout.LayoutParams volumeParams, int height) {
		this.sell8Row = new LinearLayout(getContext());
		this.sell8Row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		this.sell8Row.setOrientation(LinearLayout.HORIZONTAL);
		this.sell8Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.sell8Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell8Label = new TextView(getContext());
		this.sell8Label.setLayoutParams(labelParams);
		this.sell8Label.setTextSize(record.labelTextSize - 2);
		this.sell8Label.setText("卖八");
		this.sell8Label.setBackgroundColor(this.ladderBgColor);
		this.sell8Label.setGravity(Gravity.CENTER_VERTICAL);
		this.sell8Price = new TextView(getContext());
		this.sell8Price.setLayoutParams(priceParams);
		this.sell8Price.setSingleLine();
		this.sell8Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell8Price);
		this.sell8Price.setGravity(Gravity.CENTER);
		this.sell8Volume = new TextView(getContext());
		this.sell8Volume.setLayoutParams(volumeParams);
		this.sell8Volume.setTextSize(record.labelTextSize - 2);
		this.sell8Volume.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.buy8Label = new TextView(getContext());
		this.buy8Label.setLayoutParams(labelParams);
		this.buy8Label.setTextSize(record.labelTextSize - 2);
		this.buy8Label.setText("买八");
		this.buy8Label.setBackgroundColor(this.ladderBgColor);
		this.buy8Label.setGravity(Gravity.CENTER_VERTICAL);
		this.buy8Price = new TextView(getContext());
		this.buy8Price.setLayoutParams(priceParams);
		this.buy8Price.setTextSize(record.labelTextSize - 2);
		this.buy8Price.setGravity(Gravity.CENTER);
		bindFillClick(this.buy8Price);
		this.buy8Volume = new TextView(getContext());
		this.buy8Volume.setLayoutParams(volumeParams);
		this.buy8Volume.setTextSize(record.labelTextSize - 2);
		this.buy8Volume.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.sell8Row.addView(this.sell8Label);
		this.sell8Row.addView(this.sell8Price);
		this.sell8Row.addView(this.sell8Volume);
		this.sell8Row.addView(this.buy8Label);
		this.sell8Row.addView(this.buy8Price);
		this.sell8Row.addView(this.buy8Volume);
	}

	/**
	 * Level-nine row, filled from quoteTable row 10 out of Level 2 fields.
	 */
	protected void buildSell9Row(LinearLayout.LayoutParams labelParams, LinearLayout.LayoutParams priceParams, LinearLayout.LayoutParams volumeParams, int height) {
		this.sell9Row = new LinearLayout(getContext());
		this.sell9Row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		this.sell9Row.setOrientation(LinearLayout.HORIZONTAL);
		this.sell9Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.sell9Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell9Label = new TextView(getContext());
		this.sell9Label.setLayoutParams(labelParams);
		this.sell9Label.setTextSize(record.labelTextSize - 2);
		this.sell9Label.setText("卖九");
		this.sell9Label.setBackgroundColor(this.ladderBgColor);
		this.sell9Label.setGravity(Gravity.CENTER_VERTICAL);
		this.sell9Price = new TextView(getContext());
		this.sell9Price.setLayoutParams(priceParams);
		this.sell9Price.setSingleLine();
		this.sell9Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell9Price);
		this.sell9Price.setGravity(Gravity.CENTER);
		this.sell9Volume = new TextView(getContext());
		this.sell9Volume.setLayoutParams(volumeParams);
		this.sell9Volume.setTextSize(record.labelTextSize - 2);
		this.sell9Volume.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.buy9Label = new TextView(getContext());
		this.buy9Label.setLayoutParams(labelParams);
		this.buy9Label.setTextSize(record.labelTextSize - 2);
		this.buy9Label.setText("买九");
		this.buy9Label.setBackgroundColor(this.ladderBgColor);
		this.buy9Label.setGravity(Gravity.CENTER_VERTICAL);
		this.buy9Price = new TextView(getContext());
		this.buy9Price.setLayoutParams(priceParams);
		this.buy9Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy9Price);
		this.buy9Price.setGravity(Gravity.CENTER);
		this.buy9Volume = new TextView(getContext());
		this.buy9Volume.setLayoutParams(volumeParams);
		this.buy9Volume.setTextSize(record.labelTextSize - 2);
		this.buy9Volume.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.sell9Row.addView(this.sell9Label);
		this.sell9Row.addView(this.sell9Price);
		this.sell9Row.addView(this.sell9Volume);
		this.sell9Row.addView(this.buy9Label);
		this.sell9Row.addView(this.buy9Price);
		this.sell9Row.addView(this.buy9Volume);
	}

	/**
	 * Level-ten row, filled from quoteTable row 11; buildLadder adds it last to ladderContainer.
	 */
	protected void buildSell10Row(LinearLayout.LayoutParams labelParams, LinearLayout.LayoutParams priceParams, LinearLayout.LayoutParams volumeParams, int height) {
		this.sell10Row = new LinearLayout(getContext());
		this.sell10Row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		this.sell10Row.setOrientation(LinearLayout.HORIZONTAL);
		this.sell10Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.sell10Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell10Label = new TextView(getContext());
		this.sell10Label.setLayoutParams(labelParams);
		this.sell10Label.setTextSize(record.labelTextSize - 2);
		this.sell10Label.setText("卖十");
		this.sell10Label.setBackgroundColor(this.ladderBgColor);
		this.sell10Label.setGravity(Gravity.CENTER_VERTICAL);
		this.sell10Price = new TextView(getContext());
		this.sell10Price.setLayoutParams(priceParams);
		this.sell10Price.setSingleLine();
		this.sell10Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell10Price);
		this.sell10Price.setGravity(Gravity.CENTER);
		this.sell10Volume = new TextView(getContext());
		this.sell10Volume.setLayoutParams(volumeParams);
		this.sell10Volume.setTextSize(record.labelTextSize - 2);
		this.sell10Volume.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.buy10Label = new TextView(getContext());
		this.buy10Label.setLayoutParams(labelParams);
		this.buy10Label.setTextSize(record.labelTextSize - 2);
		this.buy10Label.setText("买十");
		this.buy10Label.setBackgroundColor(this.ladderBgColor);
		this.buy10Label.setGravity(Gravity.CENTER_VERTICAL);
		this.buy10Price = new TextView(getContext());
		this.buy10Price.setLayoutParams(priceParams);
		this.buy10Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy10Price);
		this.buy10Price.setGravity(Gravity.CENTER);
		this.buy10Volume = new TextView(getContext());
		this.buy10Volume.setLayoutParams(volumeParams);
		this.buy10Volume.setTextSize(record.labelTextSize - 2);
		this.buy10Volume.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.sell10Row.addView(this.sell10Label);
		this.sell10Row.addView(this.sell10Price);
		this.sell10Row.addView(this.sell10Volume);
		this.sell10Row.addView(this.buy10Label);
		this.sell10Row.addView(this.buy10Price);
		this.sell10Row.addView(this.buy10Volume);
	}

	/**
	 * Separator between ladder rows. On broker 1602 it is 1 dp high with a line, or 7 dp without
	 * one. On any other broker its height is 0, so it takes no space.
	 */
	@Override
	protected View newSeparatorView(boolean withLine)
	{
		int i = 0;
		if ((AppManager.brokerConfig.brokerId == 1602)) {
			if (withLine)
				i = record.dpToPx(1);
			else
				i = record.dpToPx(7);
		}
		LinearLayout separator = new LinearLayout(getContext());
		separator.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), i));
		separator.setBackgroundColor(-12961222);
		separator.setPadding(this.m_nBorderPadding * 3, 0, this.m_nBorderPadding * 3, 0);
		// The inner line has the same colour as the separator around it.
		if (withLine) {
			TextView line = new TextView(separator.getContext());
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(GetBodyWidth(), record.dpToPx(1));
			lineParams.gravity = Gravity.CENTER;
			line.setLayoutParams(lineParams);
			line.setBackgroundColor(-12961222);
			separator.addView(line);
		}
		return separator;
	}

	/**
	 * Forwards a toolbar tap to onbtnClicked as a ButtonEvent named by the button's tag, with an
	 * empty destination, a new PageContext and 0.
	 */
	static class ButtonClickListener implements View.OnClickListener {
		final HkBuyOrSell owner;

		private final ClickGuard permissionChecker;

		ButtonClickListener(HkBuyOrSell ownerIn, ClickGuard clickGuard) {
			owner = ownerIn;
			permissionChecker = clickGuard;
		}

		@Override
		public void onClick(View v) {
			// Null views and taps that the ClickGuard reports as fast double clicks are dropped.
			if (v != null && !permissionChecker.isFastDoubleClick()) {
				String name = (String) v.getTag();
				String dest = "";

				ButtonEvent be = new ButtonEvent(dest, name,
						new PageContext(), 0);
				owner.onbtnClicked(be);
			}
		}
	}
}

package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Base64;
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
 * Order page for funcId 16010 (委托买入) and 16011 (委托卖出). It has code, price-type and optional
 * validity rows, price and volume inputs with +/- steps, an amount line, a toolbar and a quote
 * ladder of one to ten levels.
 */
public class HkBuyOrSell extends TradeOrderPage2
{
	protected TextView buy8VolumeLabel;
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
	protected TextView pricePlusLabel;
	protected TextView priceMinusLabel;
	protected TextView volPlusLabel;
	protected TextView volMinusLabel;
	protected TextView priceStepUpLabel;
	protected TextView priceStepDownLabel;
	protected TextView volStepUpLabel;
	protected TextView volStepDownLabel;
	LinearLayout ladderRoot;
	/**
	 * Price bands, one per row: [1] lower bound, [2] upper bound and [3] step, all integers with
	 * the point removed, plus [4] the decimals of the lower bound. Only row 0's [4] is used as the
	 * scale.
	 */
	protected int[][] stepTable;
	/**
	 * Decoded quote values; parseQuoteData fills indexes 0 to 27.
	 */
	protected long[] quoteData2;
	protected int priceDigits;
	/**
	 * Scale byte from the quote block, passed with priceDigits to formatPrice.
	 */
	protected byte priceScale;
	/**
	 * updateSessionFlags acts only while both are 0; ClearCodeInfo resets them.
	 */
	int marketStateA;
	int marketStateB;
	LinearLayout ladderContainer;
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
	protected float priceStepUp;
	protected float priceStepDown;
	protected int priceDecimals;
	/**
	 * Current price step in integer units, set by calcStepUp and calcStepDown.
	 */
	protected int stepAmount;
	protected String accountType3;
	protected String accountNo;
	protected String rate;
	protected String unit;
	protected int rowHeight;
	boolean initialized;
	boolean morningSession;
	/**
	 * One-shot flag, set in the constructor when a code is given and cleared by createReq after it
	 * sends the 5100/5101 query.
	 */
	boolean pendingLinkCheck;
	boolean showValidRow;
	/**
	 * Set once the user picks a price type, so a server time no longer replaces that choice.
	 */
	private boolean priceTypeChosen;
	int buyTextColor;
	int sellTextColor;
	int ladderBgColor;
	int ladderRowBgColor;
	int dividerColor;

	protected View.OnClickListener accountClickListener3 = new AccountClickListener(this);

	protected View.OnClickListener validityClickListener = new EntrustModeClickListener(this);

	/**
	 * Starts with a price step of 0.001 at three decimals, lots of 1000 and rate 1 until an
	 * account reply replaces them.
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
		this.maxCodeLength = 5;
		this.volumeStep = 1000;
		// A code longer than maxCodeLength (5) that starts with H loses its first character, so
		// "H00700" becomes "00700". buildHoldingRequest adds the prefix back for the quote
		// request.
		if ((!(AppUtil2.isEmpty(this.stockCode))) && (this.stockCode.length() > this.maxCodeLength) && (this.stockCode.toUpperCase().startsWith("H"))) {
			this.stockCode = this.stockCode.substring(1, this.stockCode.length());
		}
		if (!(AppUtil2.isEmpty(this.stockCode)))
		{
			// A code supplied on opening makes the next createReq also send the 5100/5101 query.
			this.pendingLinkCheck = true;
		}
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
	 * Only pages 16010 and 16011 build a request here; any other funcId sends nothing.
	 * m_bHaveSending is set first because SetReqErrorMsg uses it to decide whether a failed 5112
	 * is sent again.
	 */
	@Override
	public void createReq(boolean isOpenProgress)
	{
		RequestPacket localRequestPacket = null;
		this.m_bHaveSending = true;
		switch (this.pageState.funcId)
		{
			case 16010:
			case 16011:
				// While pendingRefresh is set, only the 5102 request goes out, and it cannot be
				// cancelled.
				if (!(this.pendingRefresh)) {
					if (!(AppUtil2.isEmpty(this.stockCode))) {
						// After a price edit (priceRefreshNeeded), only the one-shot 5100/5101
						// query is sent, and the 43 quote request is skipped this round.
						if (this.priceRefreshNeeded) {
							if (this.pageState.funcId == 16010)
								localRequestPacket = new RequestPacket(5100, 1, this);
							else
								localRequestPacket = new RequestPacket(5101, 1, this);
							this.priceRefreshNeeded = false;
							break;
						}
						// The first request after opening with a code sends the 5100/5101 query
						// without progress. It then falls through so the 43 quote request is sent
						// too, with the caller's progress setting.
						if (this.pendingLinkCheck) {
							this.pendingLinkCheck = false;
							switch (this.pageState.funcId)
							{
								case 16010:
									localRequestPacket = new RequestPacket(5100, 1, this);
									break;
								case 16011:
									localRequestPacket = new RequestPacket(5101, 1, this);
									break;
							}
							if (localRequestPacket != null) {
								localRequestPacket.showProgress = false;
								localRequestPacket.send();
							}

						}

						localRequestPacket = new RequestPacket(43, 0, this);
					} else {
						// Without a stock code the base request path is used instead.
						createReqWithoutLink();
						return;
					}
				} else {
					localRequestPacket = new RequestPacket(5102, 1, this);
					localRequestPacket.cancelable = false;
				}
				break;
		}
		if (localRequestPacket != null) {
			localRequestPacket.showProgress = isOpenProgress;
			localRequestPacket.send();
		}
	}

	@Override
	public byte[] setData(RequestPacket localRequestPacket) throws Exception
	{
		byte[] arrayOfByte = null;
		TztLog.errorWithTime("setCountTextView", new StringBuilder().append("set ").append(localRequestPacket.requestId).append(" in createkQueryBuyNum").toString());
		switch (localRequestPacket.requestId)
		{
			case 5100:
			case 5101:
				arrayOfByte = parseAccountList(localRequestPacket);
				break;
			case 5112:
				arrayOfByte = buildPriceRequest(localRequestPacket);
				break;
			case 43:
				arrayOfByte = buildHoldingRequest(localRequestPacket);
				break;
			default:
				arrayOfByte = super.setData(localRequestPacket);
		}
		return arrayOfByte;
	}

	/**
	 * Synchronized on the page, like parseQuoteData and refreshQuoteTable. Ids handled here are
	 * followed by dealAfterGetData, initData and repaint; other ids go to the base class and
	 * return early.
	 */
	@Override
	public synchronized void getData(RequestPacket localRequestPacket) throws Exception
	{
		TztLog.errorWithTime("setCountTextView", new StringBuilder().append("get ").append(localRequestPacket.requestId).append(" in createkQueryBuyNum").toString());
		switch (localRequestPacket.requestId)
		{
			case 5100:
				// Only the buy reply goes on to ask for the maximum quantity. parseAccountData
				// always returns true, so that request depends only on a non-zero price.
				if (parseAccountData(localRequestPacket))
					requestPriceQuote();
				break;
			case 5101:
				parseAccountData(localRequestPacket);
				break;
			case 5112:
				parseMaxQty(localRequestPacket);
				break;
			case 43:
				// record is updated from the reply before the quote is parsed.
				record.loadRights(localRequestPacket);
				parseQuoteData(localRequestPacket);
				break;
			default:
				super.getData(localRequestPacket);
				return;
		}
		dealAfterGetData(localRequestPacket);
		try {
			initData();
		}
		catch (Exception localException) {
			// An initData failure is only logged, and repaint still runs.
			TztLog.info("", "initData Error");
			TztLog.errorWithTime("error", TztLog.stackTraceOf(localException));
		}
		repaint();
	}

	/**
	 * Sends 5112 for the current price without progress. A price below 1e-7 counts as absent, so
	 * the editor text is tried next, and nothing is sent when that is also blank or zero.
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
		RequestPacket localRequestPacket = new RequestPacket(5112, 1, this);
		if (localRequestPacket != null) {
			localRequestPacket.showProgress = false;
			localRequestPacket.send();
		}
	}

	/**
	 * Fills the 5100/5101 request through addParam and returns null. DIRECTION comes from the
	 * selected price-type row, so m_nSelectIndex2 must index priceTypes. An out-of-range
	 * index is logged, and the packet keeps the parameters added before it.
	 */
	protected byte[] parseAccountList(RequestPacket localRequestPacket) throws Exception
	{
		try {
			localRequestPacket.clearParams();
			localRequestPacket.setParam("StockCode", this.stockCode);
			localRequestPacket.setParam("MaxCount", "100");
			localRequestPacket.setParam("DIRECTION", this.priceTypes[this.m_nSelectIndex2][1]);
		}
		catch (Exception localException) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(localException));
		}
		return null;
	}

	/**
	 * Fills the 5112 request with the code and price and returns null.
	 */
	protected byte[] buildPriceRequest(RequestPacket localRequestPacket) throws Exception
	{
		try {
			localRequestPacket.clearParams();
			localRequestPacket.setParam("StockCode", this.stockCode);
			localRequestPacket.setParam("Price", this.price);
		}
		catch (Exception localException) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(localException));
		}
		return null;
	}

	/**
	 * Fills the 43 quote request. The code gets an "H" prefix, and Level 2 is requested only when
	 * ggtRights is "1". With an empty code the packet's parameters are left untouched.
	 */
	protected byte[] buildHoldingRequest(RequestPacket localRequestPacket) throws Exception
	{
		if ((!(AppUtil2.isEmpty(this.stockCode)))) {
			try {
				localRequestPacket.clearParams();
				localRequestPacket.setParam("StockCode", "H" + this.stockCode);
				if ("1".equals(record.marginSessionId)) {
					localRequestPacket.setParam("Level", "2");
				}
				localRequestPacket.setParam("AccountIndex", record.getAccountIndex());
				localRequestPacket.setParam("NewMarketNo", "");
			}
			catch (Exception localException) {
				TztLog.errorWithTime("error", TztLog.stackTraceOf(localException));
			}
		}
		return null;
	}

	protected synchronized boolean parseQuoteData(RequestPacket localRequestPacket) throws Exception
	{
		byte[] arrayOfByte = null;
		int level2Length = -1;
		int i = 0;
		// price is cleared first so refreshQuoteTable refills it from the editor or, if the editor
		// is empty too, from the quote.
		this.price = "";
		try {
			arrayOfByte = localRequestPacket.response.getBytes("BinData");
			int j = arrayOfByte == null ? -1 : arrayOfByte.length;
			// A missing BinData gives -1 here and skips all parsing. Only the price fallback below
			// runs, and the quote table keeps its previous contents.
			if (j >= 0) {
				// BinData is separator-delimited. The first field is skipped, the second is the
				// stock name and the third is a Base64 block holding the binary quote.
				i = RequestPacket.findSeparator(arrayOfByte, i) + 1;
				j = RequestPacket.findSeparator(arrayOfByte, i);
				this.stockName = new String(arrayOfByte, i, j - i).trim();
				// The full-width ideographic space is removed by hand because trim() only strips
				// characters up to U+0020.
				this.stockName = this.stockName.replace("　", "");
				TztLog.errorWithTime("checkreqed", "getLonNow2013");
				i = j + 1;
				j = RequestPacket.findSeparator(arrayOfByte, i);
				byte[] arrayOfByte2 = Base64.decode(arrayOfByte, i, j - i, 0);
				i = j + 1;
				// Byte 0 of the decoded block is the price scale. It is passed, together with
				// priceDigits, to every formatPrice call on this page.
				this.priceScale = arrayOfByte2[0];
				localRequestPacket.readString(arrayOfByte2, 1, 6, false);
				this.quoteData2 = new long[37];
				// Fixed-width values start at offset 7 and take four bytes each, so index k sits
				// at 7 + 4k. The last one in the loop (index 26) is at offset 111, and the loop
				// leaves j at 115. Index 6 is read with readLong, but the cursor still moves only
				// four bytes.
				j = 7;
				for (int k = 0; k < 27; k++) {
					if (k == 6)
						this.quoteData2[k] = localRequestPacket.readUnsignedInt(arrayOfByte2, j);
					else
						this.quoteData2[k] = localRequestPacket.readInt(arrayOfByte2, j, 4);
					j += 4;
				}
				// four bytes are skipped before the 28th value
				j += 4;
				// After the skipped bytes, quoteData2[27] is at offset 119 and priceDigits is the
				// single byte at offset 123. Slots 28 to 36 of the 37-element array are not
				// written here and keep their default zero.
				this.quoteData2[27] = localRequestPacket.readInt(arrayOfByte2, j, 4);
				j += 4;
				this.priceDigits = arrayOfByte2[j];
				j++;
				long[] level2Data = null;
				byte[] level2Bytes = localRequestPacket.response.getBytes("Level2Bin");
				if (level2Bytes != null)
					level2Length = level2Bytes.length;
				// Level2Bin is optional. When it is absent or empty, level2Data stays null, and
				// refreshQuoteTable then fills fields 26–45 with empty strings and marks [0][5] as
				// "0".
				if (level2Length > 0)
				{
					level2Data = new long[27];
					byte[] arrayOfByte3 = Base64.decode(level2Bytes, 0, level2Length, 0);
					int l = 0;
					for (int m = 0; m < 27; m++) {
						level2Data[m] = localRequestPacket.readInt(arrayOfByte3, l, 4);
						l += 4;
					}
				}
				refreshQuoteTable(level2Data);
				return true;
			}
			if ((AppUtil2.isEmpty(this.price)) && (this.priceEdit.getText() != null)) {
				this.price = this.priceEdit.getText().toString();
			}
		} catch (Exception localException) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(localException));
		}
		// Both the parsed path and the error path return true; a parse failure is only logged.
		return true;
	}

	/**
	 * Rebuilds quoteTable and quoteColors from quoteData2 and the optional Level2 values.
	 * paramArrayOfLong is null when no Level2 data arrived.
	 */
	public synchronized void refreshQuoteTable(long[] paramArrayOfLong)
	{
		String localObject = null;
		if ((AppUtil2.isEmpty(this.price)) && (this.priceEdit.getText() != null))
			this.price = this.priceEdit.getText().toString();
		if ((AppUtil2.isEmpty(this.price)))
		{
			// With no price entered, the sell page starts at quoteData2[7], the value shown as 买一,
			// and the buy page at quoteData2[13], shown as 卖一.
			if (this.pageState.funcId == 16011)
				localObject = AppUtil2.formatPrice(this.quoteData2[7], false, true, this.priceDigits, this.priceScale);
			else
				localObject = AppUtil2.formatPrice(this.quoteData2[13], false, true, this.priceDigits, this.priceScale);
			this.price = localObject;
		}
		// The quote is flattened into one '|'-separated string and split again, so each value has
		// a fixed position. Field 0 is quoteData2[5] as a plain integer. Fields 1/2 are the price
		// and volume from quoteData2[7]/[8], and fields 3/4 the price and volume from
		// quoteData2[13]/[14]. Every index into arrayOfString below depends on this order.
		localObject = new StringBuilder(String.valueOf(Long.toString(this.quoteData2[5]))).append("|").toString();
		localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(this.quoteData2[7], false, true, this.priceDigits, this.priceScale)).append("|").toString();
		localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(this.quoteData2[8])).append("|").toString();
		localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(this.quoteData2[13], false, true, this.priceDigits, this.priceScale)).append("|").toString();
		localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(this.quoteData2[14])).append("|").toString();
		// With ggtRights "1" and Level2 data, fields 5 to 25 come from quoteData2. Field 5 is
		// quoteData2[0], read back as prevClose. Fields 6, 7, 24 and 25 are empty. Fields 8 to 23
		// alternate price and volume from indexes 9–12, 19–22, 15–18 and 23–26, in that order.
		if (("1".equals(record.marginSessionId)) && (paramArrayOfLong != null)) {
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(this.quoteData2[0], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(this.quoteData2[9], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(this.quoteData2[10])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(this.quoteData2[11], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(this.quoteData2[12])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(this.quoteData2[19], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(this.quoteData2[20])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(this.quoteData2[21], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(this.quoteData2[22])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(this.quoteData2[15], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(this.quoteData2[16])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(this.quoteData2[17], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(this.quoteData2[18])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(this.quoteData2[23], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(this.quoteData2[24])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(this.quoteData2[25], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(this.quoteData2[26])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append("|").toString();
		} else {
			// This branch emits exactly 21 separators, the same count as the branch above. That
			// keeps fields 5 to 25 empty and lets the Level2 block still start at field 26.
			localObject = new StringBuilder(String.valueOf(localObject)).append("||||||||||").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append("||||||||||").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append("|").toString();
		}
		// Fields 26 to 45 are the first 20 Level2 values as price/volume pairs. quoteTable reads
		// 26–35 as 买六 to 买十 and 36–45 as 卖六 to 卖十, so level2Data[0..9] feed the buy side and
		// [10..19] the sell side.
		if (("1".equals(record.marginSessionId)) && (paramArrayOfLong != null)) {
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(paramArrayOfLong[0], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(paramArrayOfLong[1])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(paramArrayOfLong[2], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(paramArrayOfLong[3])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(paramArrayOfLong[4], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(paramArrayOfLong[5])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(paramArrayOfLong[6], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(paramArrayOfLong[7])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(paramArrayOfLong[8], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(paramArrayOfLong[9])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(paramArrayOfLong[10], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(paramArrayOfLong[11])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(paramArrayOfLong[12], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(paramArrayOfLong[13])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(paramArrayOfLong[14], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(paramArrayOfLong[15])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(paramArrayOfLong[16], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(paramArrayOfLong[17])).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(AppUtil2.formatPrice(paramArrayOfLong[18], false, true, this.priceDigits, this.priceScale)).append("|").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append(Long.toString(paramArrayOfLong[19])).append("|").toString();
		} else {
			// Twenty empty fields keep the split array the same length with or without Level2
			// data, so indexes 26–45 read empty strings instead of shifting.
			localObject = new StringBuilder(String.valueOf(localObject)).append("||||||||||").toString();
			localObject = new StringBuilder(String.valueOf(localObject)).append("||||||||||").toString();
		}
		String[] arrayOfString = AppUtil2.split(localObject, '|');
		this.totalVolume = getQuoteField(arrayOfString, 0);
		this.prevClose = getQuoteField(arrayOfString, 5);
		// Rows 2 to 11 hold one level each as {buy label, buy price, buy volume, sell label, sell
		// price, sell volume}. For example, row 2 is 买一 from fields 1/2 and 卖一 from fields 3/4.
		// Cell [0][5] is "1" only when Level2 data was present, and doDealAfterGetData uses it to
		// decide whether levels two to ten are shown.
		this.quoteTable = new String[][] { { "最新", this.latestPrice, "涨幅", getQuoteField(arrayOfString, 25), "十档", new StringBuilder(String.valueOf(paramArrayOfLong == null ? 0 : 1)).toString() }, { "涨停", getQuoteField(arrayOfString, 6), "跌停", getQuoteField(arrayOfString, 7), "总量", getQuoteField(arrayOfString, 0) }, { "买一", getQuoteField(arrayOfString, 1), getQuoteField(arrayOfString, 2), "卖一", getQuoteField(arrayOfString, 3), getQuoteField(arrayOfString, 4) }, { "买二", getQuoteField(arrayOfString, 8), getQuoteField(arrayOfString, 9), "卖二", getQuoteField(arrayOfString, 16), getQuoteField(arrayOfString, 17) }, { "买三", getQuoteField(arrayOfString, 10), getQuoteField(arrayOfString, 11), "卖三", getQuoteField(arrayOfString, 18), getQuoteField(arrayOfString, 19) }, { "买四", getQuoteField(arrayOfString, 12), getQuoteField(arrayOfString, 13), "卖四", getQuoteField(arrayOfString, 20), getQuoteField(arrayOfString, 21) }, { "买五", getQuoteField(arrayOfString, 14), getQuoteField(arrayOfString, 15), "卖五", getQuoteField(arrayOfString, 22), getQuoteField(arrayOfString, 23) }, { "买六", getQuoteField(arrayOfString, 26), getQuoteField(arrayOfString, 27), "卖六", getQuoteField(arrayOfString, 36), getQuoteField(arrayOfString, 37) }, { "买七", getQuoteField(arrayOfString, 28), getQuoteField(arrayOfString, 29), "卖七", getQuoteField(arrayOfString, 38), getQuoteField(arrayOfString, 39) }, { "买八", getQuoteField(arrayOfString, 30), getQuoteField(arrayOfString, 31), "卖八", getQuoteField(arrayOfString, 40), getQuoteField(arrayOfString, 41) }, { "买九", getQuoteField(arrayOfString, 32), getQuoteField(arrayOfString, 33), "卖九", getQuoteField(arrayOfString, 42), getQuoteField(arrayOfString, 43) }, { "买十", getQuoteField(arrayOfString, 34), getQuoteField(arrayOfString, 35), "卖十", getQuoteField(arrayOfString, 44), getQuoteField(arrayOfString, 45) } };
		try {
			// Prices are coloured against prevClose (field 5) taken as an integer with the point
			// removed. prevClose is empty unless ggtRights is "1" and Level2 data arrived.
			int i = AppUtil2.toInt(removeDecimal(this.prevClose));
			this.quoteColors = new int[][] { { AppUtil2.colorText, priceColor(this.latestPrice, i), AppUtil2.colorText, priceColor(this.latestPrice, i), AppUtil2.colorText, AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 6), i), AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 7), i), AppUtil2.colorText, AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 1), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 3), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 8), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 16), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 10), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 18), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 12), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 20), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 14), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 22), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 26), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 36), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 28), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 38), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 30), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 40), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 32), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 42), i), AppUtil2.colorVolume }, { AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 34), i), AppUtil2.colorVolume, AppUtil2.colorText, priceColor(getQuoteField(arrayOfString, 44), i), AppUtil2.colorVolume } };
		} catch (Exception localException) {
			// If colouring throws, every cell of the current colour array falls back to colorText.
			for (int i = 0; i < this.quoteTable.length; i++)
				for (int j = 0; j < this.quoteTable[i].length; j++)
					this.quoteColors[i][j] = AppUtil2.colorText;
		}
	}

	/**
	 * Placeholder 12×6 table with one colorText entry per cell. Cell [0][5] is "" here, so levels
	 * two to ten stay hidden until a quote with Level2 data arrives.
	 */
	@Override
	public void clearQuote()
	{
		this.quoteTable = new String[][] { { "最新", "", "涨幅", "", "现量", "" }, { "涨停", "", "跌停", "", "总量", "" }, { "买一", "", "", "卖一", "", "" }, { "买二", "", "", "卖二", "", "" }, { "买三", "", "", "卖三", "", "" }, { "买四", "", "", "卖四", "", "" }, { "买五", "", "", "卖五", "", "" }, { "买六", "", "", "卖六", "", "" }, { "买七", "", "", "卖七", "", "" }, { "买八", "", "", "卖八", "", "" }, { "买九", "", "", "卖九", "", "" }, { "买十", "", "", "卖十", "", "" } };
		int i = this.quoteTable.length;
		int j = this.quoteTable[0].length;
		this.quoteColors = ((int[][])Array.newInstance(Integer.TYPE, new int[] { i, j }));
		for (int k = 0; k < this.quoteTable.length; k++)
			for (int m = 0; m < this.quoteTable[k].length; m++)
				this.quoteColors[k][m] = AppUtil2.colorText;
		// Brokers 1600 and 1602 also blank the 现量 header.
		if (AppManager.brokerConfig.brokerId == 1600 || AppManager.brokerConfig.brokerId == 1602) {
			this.quoteTable[0][4] = "";
			this.quoteTable[0][5] = "";
		}
	}

	/**
	 * Chooses the default price-type row from a "HH:mm" time. An empty argument uses the device
	 * clock.
	 */
	protected void updateSessionFlags(String paramString)
	{
		if (AppUtil2.isEmpty(paramString)) {
			Calendar localCalendar = Calendar.getInstance();
			int i = localCalendar.get(11);
			int j = localCalendar.get(12);
			paramString = "";
			// Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE. Both are zero-padded so the
			// substring offsets below hold.
			paramString = new StringBuilder(String.valueOf(paramString)).append(i < 10 ? "0" : "").append(i).append(":").toString();
			paramString = new StringBuilder(String.valueOf(paramString)).append(j < 10 ? "0" : "").append(j).toString();
		}
		// Acts only while marketStateA and marketStateB are both 0 and the time has at least five
		// characters; a value like "9:15" is ignored.
		if ((!(AppUtil2.isEmpty(paramString))) && (paramString.length() >= 5) && (this.marketStateA == 0) && (this.marketStateB == 0))
		{
			// before 9:30
			int k = AppUtil2.toInt(paramString.substring(0, 2)) * 60 + AppUtil2.toInt(paramString.substring(3, 5));
			// "09:15" gives 555 and selects row 1 of priceTypes; "10:00" gives 600 and
			// selects row 0.
			this.morningSession = (k < 570);
			this.m_nSelectIndex2 = (!(this.morningSession) ? 0 : 1);
		}
	}

	/**
	 * Reads one 5100 (buy) or 5101 (sell) reply; missing rate, unit and MaxQty fall back to "1",
	 * "1000" and "0". Always returns true.
	 */
	protected boolean parseAccountData(RequestPacket localRequestPacket) throws Exception
	{
		// Account type and number are replaced by every 5100/5101 reply; buildOrderRequest sends
		// them, and submitOrder refuses to confirm while either is empty.
		this.accountType3 = localRequestPacket.response.getString("WTACCOUNTTYPE");
		this.accountNo = localRequestPacket.response.getString("WTACCOUNT");
		switch (localRequestPacket.requestId) {
			case 5100:
				this.rate = localRequestPacket.response.getString("BuyRate", "1");
				this.unit = localRequestPacket.response.getString("BuyUnit", "1000");
				this.availableAmount = localRequestPacket.response.getString("MaxQty", "0");
				break;
			case 5101:
				this.rate = localRequestPacket.response.getString("SellRate", "1");
				this.unit = localRequestPacket.response.getString("SellUnit", "1000");
				this.availableAmount = localRequestPacket.response.getString("MaxQty", "0");
				break;
		}
		// volumeStep follows the lot size in the reply, so the volume +/- buttons move by one lot.
		this.volumeStep = AppUtil2.toInt(this.unit);
		// Server time, when the reply carries it, is used instead of the device clock to pick the
		// default price type, unless the user has already chosen one.
		if (!this.priceTypeChosen)
			updateSessionFlags(localRequestPacket.response.getString("currentTime"));
		String str1 = localRequestPacket.response.getString("Grid");
		// Without a Grid field, the step table, volume and lastStockCode keep their values and no
		// UI update is posted.
		if (str1 != null) {
			String[][] localObject2 = RequestPacket.parseGrid(str1, RequestPacket.countChar(str1, 13));
			if ((localObject2 != null) && (localObject2.length > 0) && (localObject2[0].length > 0)) {
				// Row 0 of the grid is a header and is skipped, so the table has one row fewer
				// than the grid. Columns 1 to 3 are decimal strings stored with the point removed,
				// so "0.010", "0.100" and "0.001" become 10, 100 and 1. Column 4 holds the digit
				// count after the point in column 1, here 3.
				this.stepTable = ((int[][])Array.newInstance(Integer.TYPE, new int[] { localObject2.length - 1, 5 }));
				// Columns 1–3 of every row must carry the same decimals as column 1 of the first
				// row, since only stepTable[0][4] is used as the scale. With fewer than four grid
				// columns, the table is allocated but left all zero.
				if ((localObject2 != null) && (localObject2[0].length >= 4)) {
					for (int i = 1; i < localObject2.length; i++)
					{
						this.stepTable[(i - 1)][0] = AppUtil2.toInt(localObject2[i][0]);
						this.stepTable[(i - 1)][1] = AppUtil2.toInt(localObject2[i][1].replace(".", ""));
						this.stepTable[(i - 1)][2] = AppUtil2.toInt(localObject2[i][2].replace(".", ""));
						this.stepTable[(i - 1)][3] = AppUtil2.toInt(localObject2[i][3].replace(".", ""));
						this.stepTable[(i - 1)][4] = (localObject2[i][1].length() - (localObject2[i][1].indexOf(".") + 1));
					}
				}
			}
			else
			{
				// Used when the grid parses to nothing: one band from 10 to 100 units with step 1
				// at three decimals. ClearCodeInfo and SetReqErrorMsg install the same table.
				this.stepTable = ((int[][])Array.newInstance(Integer.TYPE, new int[] { 1, 5 }));
				this.stepTable[0][0] = 2;
				this.stepTable[0][1] = 10;
				this.stepTable[0][2] = 100;
				this.stepTable[0][3] = 1;
				this.stepTable[0][4] = 3;
			}
			// volume is captured from the editor before the view update is posted to the UI
			// thread.
			this.volume = this.volumeEdit.getText().toString();
			this.lastStockCode = this.stockCode;
			AppManager.activity.runOnUiThread(new BuyInfoUpdateRunnable(this));
		}
		return true;
	}

	protected boolean parseMaxQty(RequestPacket paramRequestPacket) throws Exception
	{
		this.availableAmount = paramRequestPacket.response.getString("MaxQty");
		AppManager.activity.runOnUiThread(new HqRefreshTask(this));
		return true;
	}

	/**
	 * 5106 shows the holdings picker; any other reply refreshes the inputs and the ladder once
	 * quoteData is set.
	 */
	@Override
	public void doDealAfterGetData(RequestPacket localRequestPacket)
	{
		int i = localRequestPacket.requestId;
		if (i == 5106) {
			if ((this.pageState.holdingRows != null) && (this.pageState.holdingRows.length >= 1) && (this.stockIndexColumn <= this.pageState.holdingRows[0].length))
			{
				String[] str = new String[this.pageState.holdingRows.length];
				// A two-row, one-column result is the empty-holdings form and shows 查无持仓信息.
				if ((this.pageState.holdingRows != null) && (this.pageState.holdingRows.length > 0) && ((this.pageState.holdingRows.length != 2) || (this.pageState.holdingRows[0].length != 1)))
				{
					if ((this.stockIndexColumn >= 0) && (this.stockNameColumn >= 0))
					{
						// The name column, code column and optional kyColumn must all lie within
						// the row width; otherwise a 参数错误 dialog is shown.
						if ((this.stockIndexColumn < this.pageState.holdingRows[0].length) && (this.stockNameColumn < this.pageState.holdingRows[0].length) && ((this.kyColumn < 0) || (this.kyColumn < this.pageState.holdingRows[0].length)))
						{
							for (int j = 0; j < str.length; j++) {
								String tmp = this.pageState.holdingRows[j][this.stockNameColumn];
								// Entries read "name(code)" unless both come from the same column.
								// Brokers other than 1500 and 1501 append the available quantity.
								if (this.stockNameColumn != this.stockIndexColumn)
								{
									tmp = new StringBuilder(String.valueOf(tmp)).append("(").append(this.pageState.holdingRows[j][this.stockIndexColumn]).append(")").toString();
								}
								if ((AppManager.brokerConfig.brokerId != 1500) && (AppManager.brokerConfig.brokerId != 1501) && (this.kyColumn >= 0))
								{
									tmp = new StringBuilder(String.valueOf(tmp)).append(" ").append(this.pageState.holdingRows[j][this.kyColumn]).toString();
								}
								str[j] = tmp;
							}
							// The dialog id is the request id 5106, which DealDialogAction uses to
							// apply the chosen row.
							new InfoDialog(AppManager.activity, this.m_pLayoutBase, i, "选择持仓股票", str);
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
				// An editor is written when it is blank or when the field is blank, so an empty
				// price or volume clears the editor.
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
				// Levels two to ten show only with ggtRights "1" and Level2 data in this quote;
				// buildLadder also limits this to broker 1602.
				buildLadder("1".equals(record.marginSessionId) && "1".equals(this.quoteTable[0][5]));
				// quoteTable rows 2–11 map to ladder levels one to ten, with columns 1/2 as buy
				// price/volume and 4/5 as sell price/volume.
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
				this.buy8VolumeLabel.setText(formatAmount(this.quoteTable[9][2], 2));
				this.sell8Price.setText(this.quoteTable[9][4]);
				this.sell8Volume.setText(formatAmount(this.quoteTable[9][5], 2));
				this.buy8Price.setTextColor(this.quoteColors[9][1]);
				this.buy8VolumeLabel.setTextColor(this.quoteColors[9][2]);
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
	 * Children are added in screen order. The validity row and its divider appear only when
	 * showValidRow is set.
	 */
	@Override
	public void onInit()
	{
		int i = ConfigStatus.getTheme() == 0 ? -13619152 : -394759;
		setBackgroundColor(i);
		buildLayout();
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
		setToolBar();
		addView(newSpacer(-11382190));
		Object localObject = newTextView("点击价格快速下单", -1, record.textSize, -1, 0);
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, this.rowHeight);
		((TextView)localObject).setLayoutParams(localLayoutParams);
		((TextView)localObject).setGravity(17);
		((TextView)localObject).setBackgroundColor(i);
		addView((View)localObject);
		this.ladderScroll = new ScrollView(getContext());
		// The ladder scroll area gets the body height that the rows above it leave.
		localLayoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
		this.ladderScroll.setLayoutParams(localLayoutParams);
		this.ladderScroll.setVerticalScrollBarEnabled(false);
		this.ladderScroll.setVerticalFadingEdgeEnabled(false);
		// buildLadder(true) still hides levels two to ten unless the broker is 1602.
		this.ladderRoot = buildLadder(true);
		this.ladderScroll.addView(this.ladderRoot);
		addView(this.ladderScroll);
		updateSpacerColors();
		int k = record.textSize;
		int m = record.textSize;
		this.ladderRoot.setBackgroundColor(i);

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
		this.buy8VolumeLabel.setTextSize(m);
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
	 * Builds the ladder once and afterwards only switches the container for levels two to ten
	 * between VISIBLE (0) and GONE (8). Level one always stays in ladderRoot.
	 */
	protected LinearLayout buildLadder(boolean paramBoolean)
	{
		// Every broker other than 1602 gets the collapsed ladder whatever the argument.
		if (!(AppManager.brokerConfig.brokerId == 1602))
			paramBoolean = false;
		TztLog.errorWithTime("onChangeScrollByRight", new StringBuilder("bHaveRight=").append(paramBoolean).append(";record.Ggt_Rights=").append(record.marginSessionId).append(";m_bHaveShiDang=").append(this.quoteTable == null ? "" : this.quoteTable[0][5]).toString());
		if (this.ladderRoot == null) {
			this.ladderRoot = newLinearLayout(-1, 2);
			LinearLayout.LayoutParams localObject = (LinearLayout.LayoutParams)this.ladderRoot.getLayoutParams();
			localObject.height = -1;
			this.ladderRoot.setLayoutParams(localObject);
			this.ladderRoot.setOrientation(1);
			this.ladderRoot.setPadding(0, 0, 0, 0);
			this.ladderRoot.setGravity(48);
			this.ladderRoot.addView(newSeparatorView(true));
			this.ladderRoot.addView(this.sell1Row);
			this.ladderContainer = newLinearLayout(-1, 2);
			// ladderRoot and ladderContainer share one LayoutParams instance, so a change to it
			// applies to both.
			this.ladderContainer.setLayoutParams(localObject);
			this.ladderContainer.setOrientation(1);
			this.ladderContainer.setPadding(0, 0, 0, 0);
			this.ladderContainer.setGravity(48);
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
		if (paramBoolean) {
			if (this.ladderContainer.getVisibility() == 8)
			{
				this.ladderContainer.setVisibility(0);
			}
		} else {
			if (this.ladderContainer.getVisibility() == 0)
			{
				this.ladderContainer.setVisibility(8);
			}
		}
		return this.ladderRoot;
	}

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
	 * Clears all children first, so repeated calls rebuild instead of stacking. The price and
	 * volume rows are built before the latest row because buildLatestRow calls calcAmountText,
	 * which reads both editors.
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
		Object localObject1 = null;
		Object localObject2 = null;
		Object localObject3 = null;
		int i = record.dpToPx(40);
		localObject1 = new LinearLayout.LayoutParams(-2, i);
		localObject2 = new LinearLayout.LayoutParams(-1, i);
		((LinearLayout.LayoutParams)localObject2).weight = 2.0F;
		buildLatestRow((LinearLayout.LayoutParams)localObject1, (LinearLayout.LayoutParams)localObject2);
		localObject3 = new LinearLayout.LayoutParams(-1, i);
		((LinearLayout.LayoutParams)localObject3).weight = 1.0F;
		((LinearLayout.LayoutParams)localObject3).setMargins(0, 0, this.m_nBorderPadding, 0);
		// The latest row keeps its weight-2 parameters, and a new object is made for the price
		// cells. Price cells pull left by twice the border padding, while volume cells keep a
		// right margin of one padding.
		localObject2 = new LinearLayout.LayoutParams(-1, i);
		((LinearLayout.LayoutParams)localObject2).weight = 1.0F;
		((LinearLayout.LayoutParams)localObject2).setMargins(-this.m_nBorderPadding * 2, 0, 0, 0);
		buildSell1Row((LinearLayout.LayoutParams)localObject1, (LinearLayout.LayoutParams)localObject2, (LinearLayout.LayoutParams)localObject3, i);
		buildSell2Row((LinearLayout.LayoutParams)localObject1, (LinearLayout.LayoutParams)localObject2, (LinearLayout.LayoutParams)localObject3, i);
		buildSell3Row((LinearLayout.LayoutParams)localObject1, (LinearLayout.LayoutParams)localObject2, (LinearLayout.LayoutParams)localObject3, i);
		buildSell4Row((LinearLayout.LayoutParams)localObject1, (LinearLayout.LayoutParams)localObject2, (LinearLayout.LayoutParams)localObject3, i);
		buildSell5Row((LinearLayout.LayoutParams)localObject1, (LinearLayout.LayoutParams)localObject2, (LinearLayout.LayoutParams)localObject3, i);
		buildSell6Row((LinearLayout.LayoutParams)localObject1, (LinearLayout.LayoutParams)localObject2, (LinearLayout.LayoutParams)localObject3, i);
		buildSell7Row((LinearLayout.LayoutParams)localObject1, (LinearLayout.LayoutParams)localObject2, (LinearLayout.LayoutParams)localObject3, i);
		buildSell8Row((LinearLayout.LayoutParams)localObject1, (LinearLayout.LayoutParams)localObject2, (LinearLayout.LayoutParams)localObject3, i);
		buildSell9Row((LinearLayout.LayoutParams)localObject1, (LinearLayout.LayoutParams)localObject2, (LinearLayout.LayoutParams)localObject3, i);
		buildSell10Row((LinearLayout.LayoutParams)localObject1, (LinearLayout.LayoutParams)localObject2, (LinearLayout.LayoutParams)localObject3, i);
	}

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
		this.stockCodeEdit.setGravity(17);
		this.stockCodeEdit.setTextColor(AppUtil2.colorText);
		SetFocusChanged(this.stockCodeEdit);
		this.stockCodeEdit.setOnTouchListener(new StockEditTouchListener(this));
		// The code is written before SetTextChanged attaches the watcher, so this initial fill
		// does not reach StockCodeTextWatcher.
		if (!(AppUtil2.isEmpty(this.stockCode)))
		{
			setStockEditText("m_stockcodeEditText.setOnTouchListener:out");
		}
		SetTextChanged(this.stockCodeEdit);
		switch (this.pageState.funcId) {
			// Only the sell page gets the compound image and its click callback on the code
			// editor.
			case 16011:
				this.stockCodeEdit.setCompoundImage(getResources().getDrawable(AppUtil2.getDrawableId(AppManager.activity, "tzt_jyaccount_sel")), true);
				this.stockCodeEdit.setOnCompoundImageClickListener(new FocusReadyCallback(this));
				break;
		}

		this.stockCodeRow.addView(this.stockCodeEdit);
	}

	/**
	 * Loads the price-type table for the page; other funcIds pass an empty key.
	 * updateSessionFlags("") then picks the default row from the device clock.
	 */
	protected void loadStockTypes()
	{
		Object localObject = "";
		switch (this.pageState.funcId) {
			case 16010:
				localObject = "tztstockpricetypehkstockbuy";
				break;
			case 16011:
				localObject = "tztstockpricetypehkstocksell";
				break;
		}

		this.priceTypes = AppUtil2.parseTable(AppManager.baseContext().getValue((String)localObject, 4));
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
		this.entrustTypeRow.setOrientation(0);
		this.priceTypeCode = (this.priceTypes[0][1]);
		this.entrustTypeText = newTextView(this.priceTypes[(this.m_nSelectIndex2)][0], AppUtil2.getDrawableId(getContext(), "tzt_querystock_srk_bianping"), record.textSize, record.dpToPx(GetBodyWidth() / 2), 8);
		this.entrustTypeText.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth() - getAddAndSubSize(), -1));
		this.entrustTypeText.setTextColor(AppUtil2.colorText);
		this.entrustTypeText.setGravity(17);
		this.entrustTypeText.setPadding(getAddAndSubSize(), 0, 0, 0);
		Object localObject1 = new ImageView(getContext());
		((ImageView)localObject1).setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tztedittextbg_bianping"));
		((ImageView)localObject1).setLayoutParams(new LinearLayout.LayoutParams(this.rowHeight, this.rowHeight));
		((ImageView)localObject1).setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_jyaccount_sel"));
		this.entrustTypeRow.setOnClickListener(this.accountClickListener3);
		((ImageView)localObject1).setOnClickListener(this.accountClickListener3);
		this.entrustTypeRow.addView(this.entrustTypeText);
		this.entrustTypeRow.addView((View)localObject1);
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
		this.extraRow.setOrientation(0);
		this.otherPriceTypes = AppUtil2.parseTable(AppManager.baseContext().getValue("tztstockyouxiaohkstockbuy", 4));
		this.spareButton = newTextView(this.otherPriceTypes[(this.m_nSelectIndex3)][0], AppUtil2.getDrawableId(getContext(), "tzt_querystock_srk_bianping"), record.textSize, record.dpToPx(GetBodyWidth() / 2), 8);
		this.spareButton.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth() - getAddAndSubSize() - this.m_nBorderPadding, -1));
		this.spareButton.setTextColor(AppUtil2.colorText);
		this.spareButton.setGravity(17);
		this.spareButton.setPadding(getAddAndSubSize(), 0, 0, 0);
		Object localObject1 = new ImageView(getContext());
		((ImageView)localObject1).setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		((ImageView)localObject1).setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_jyaccount_sel"));
		this.extraRow.setOnClickListener(this.validityClickListener);
		((ImageView)localObject1).setOnClickListener(this.validityClickListener);
		this.extraRow.addView(this.spareButton);
		this.extraRow.addView((View)localObject1);
	}

	/**
	 * Other funcIds return 0, and setBackgroundResource(0) leaves the +/- buttons with no
	 * background drawable.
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

	@Override
	protected void buildPriceRow()
	{
		this.priceRow = newMultyLinearLayout(-1, 0);
		this.priceRow.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), this.rowHeight));
		this.priceRow.setPadding(0, 0, 0, 0);
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		localLinearLayout.setBackgroundColor(-10921639);
		localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize()));
		localLinearLayout.setOrientation(1);
		localLinearLayout.setGravity(17);
		localLinearLayout.setBackgroundResource(getCountPriceBtnBgResid());
		localLinearLayout.setOnClickListener(new PriceSubClickListener(this, localLinearLayout));
		this.priceMinusLabel = new TextView(getContext());
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(getAddAndSubSize() * 3 / 5, getAddAndSubSize() * 3 / 5);
		this.priceMinusLabel.setLayoutParams(localLayoutParams);
		this.priceMinusLabel.setText("-");
		this.priceMinusLabel.setTextColor(-1);
		this.priceMinusLabel.setTextSize(40.0F * getAddAndSubSize() / record.buttonSize); // the text shrinks with a short body's button
		this.priceMinusLabel.setGravity(17);
		this.priceMinusLabel.setPadding(0, -getAddAndSubSize() / 3, 0, 0);
		localLinearLayout.addView(this.priceMinusLabel);
		this.priceStepDownLabel = new TextView(getContext());
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, getAddAndSubSize() / 3);
		this.priceStepDownLabel.setLayoutParams(localLayoutParams2);
		this.priceStepDownLabel.setTextColor(-1);
		this.priceStepDownLabel.setTextSize(14.0F * getAddAndSubSize() / record.buttonSize);
		// String.valueOf(0.001F) prints "0.001".
		this.priceStepDownLabel.setText(new StringBuilder(String.valueOf(this.priceStepDown)).toString());
		localLinearLayout.addView(this.priceStepDownLabel);
		this.priceEdit = newEditText("委托价格", GetBodyWidth() - getAddAndSubSize() * 2, -1);
		this.priceEdit.setPadding(0, record.dpToPx(2), 0, 0);
		// 8194 is numeric input with decimals allowed.
		this.priceEdit.setInputType(8194);
		this.priceEdit.setGravity(19);
		this.priceEdit.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tztedittextbg_bianping"));
		SetFocusChanged(this.priceEdit);
		SetTextChanged(this.priceEdit);
		this.priceEdit.setTextColor(AppUtil2.colorText);
		Drawable localDrawable = getContext().getResources().getDrawable(AppUtil2.getDrawableId(getContext(), "tzt_hktrade_price_dolor"));
		int i = (GetBodyWidth() - getAddAndSubSize() * 2 - getAddAndSubSize()) / 2;
		int j = localDrawable.getIntrinsicWidth();
		int k = localDrawable.getMinimumHeight();
		// The currency drawable is scaled to a height of record.scale(24), keeping its
		// proportions. For example, a 30×40 image with scale(24) at 48 becomes 36×48.
		float f = (float) record.dpToPx(24) / localDrawable.getMinimumHeight();
		j = (int)(j * f);
		k = (int)(k * f);
		localDrawable.setBounds(0, 0, j, k);
		this.priceEdit.setCompoundDrawables(localDrawable, null, null, null);
		// The left padding centres the text and replaces the padding set above. With body 720,
		// buttons 80, drawable 36 and border padding 4: (720 − 240) / 2 − 36 + 4 = 208.
		j = (GetBodyWidth() - getAddAndSubSize() * 3) / 2 - j + this.m_nBorderPadding;
		this.priceEdit.setPadding(j, 0, 0, 0);
		// The watcher is already attached, so a PARAM_STOCKPRICE prefill passes through
		// StockCodeTextWatcher.
		String szTemp = AppUtil2.getParam("PARAM_STOCKPRICE", true);
		if ((szTemp != null) && (szTemp.length() > 0))
			this.priceEdit.setText(szTemp);
		Object localObject1 = new LinearLayout(getContext());
		((LinearLayout)localObject1).setBackgroundColor(-10921639);
		((LinearLayout)localObject1).setLayoutParams(new LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize()));
		((LinearLayout)localObject1).setOrientation(1);
		((LinearLayout)localObject1).setGravity(17);
		((LinearLayout)localObject1).setBackgroundResource(getCountPriceBtnBgResid());
		((LinearLayout)localObject1).setOnClickListener(new PriceAddClickListener(this, (LinearLayout)localObject1));
		this.pricePlusLabel = new TextView(getContext());
		this.pricePlusLabel.setLayoutParams(localLayoutParams);
		this.pricePlusLabel.setText("+");
		this.pricePlusLabel.setTextColor(-1);
		this.pricePlusLabel.setTextSize(40.0F * getAddAndSubSize() / record.buttonSize);
		this.pricePlusLabel.setGravity(17);
		this.pricePlusLabel.setPadding(0, -getAddAndSubSize() / 3, 0, 0);
		((LinearLayout)localObject1).addView(this.pricePlusLabel);
		this.priceStepUpLabel = new TextView(getContext());
		this.priceStepUpLabel.setLayoutParams(localLayoutParams2);
		this.priceStepUpLabel.setTextColor(-1);
		this.priceStepUpLabel.setTextSize(14.0F * getAddAndSubSize() / record.buttonSize);
		this.priceStepUpLabel.setText("" + this.priceStepUp);
		((LinearLayout)localObject1).addView(this.priceStepUpLabel);
		this.priceRow.addView(localLinearLayout);
		this.priceRow.addView(this.priceEdit);
		this.priceRow.addView((View)localObject1);
	}

	/**
	 * volumeEdit gets no text watcher. A PARAM_STOCKCOUNT prefill sets both the field and the
	 * editor.
	 */
	@Override
	protected void buildQuantityRow()
	{
		this.quantityRow = newMultyLinearLayout(-1, 0);
		this.quantityRow.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), this.rowHeight));
		this.quantityRow.setPadding(0, 0, 0, 0);
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		localLinearLayout.setBackgroundColor(-10921639);
		localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize()));
		localLinearLayout.setOrientation(1);
		localLinearLayout.setGravity(17);
		localLinearLayout.setBackgroundResource(getCountPriceBtnBgResid());
		localLinearLayout.setOnClickListener(new CountSubClickListener(this, localLinearLayout));
		this.volMinusLabel = new TextView(getContext());
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(getAddAndSubSize() * 3 / 5, getAddAndSubSize() * 3 / 5);
		this.volMinusLabel.setLayoutParams(localLayoutParams);
		this.volMinusLabel.setText("-");
		this.volMinusLabel.setTextColor(-1);
		this.volMinusLabel.setTextSize(40.0F * getAddAndSubSize() / record.buttonSize);
		this.volMinusLabel.setGravity(17);
		this.volMinusLabel.setPadding(0, -getAddAndSubSize() / 3, 0, 0);
		this.volMinusLabel.setClickable(false);
		localLinearLayout.addView(this.volMinusLabel);
		this.volStepDownLabel = new TextView(getContext());
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, getAddAndSubSize() / 3);
		this.volStepDownLabel.setLayoutParams(localLayoutParams2);
		this.volStepDownLabel.setClickable(false);
		this.volStepDownLabel.setTextColor(-1);
		this.volStepDownLabel.setTextSize(14.0F * getAddAndSubSize() / record.buttonSize);
		this.volStepDownLabel.setText(new StringBuilder(String.valueOf(this.volumeStep)).toString());
		localLinearLayout.addView(this.volStepDownLabel);
		this.volumeEdit = newEditText("委托数量", GetBodyWidth() - getAddAndSubSize() * 2, -1);
		this.volumeEdit.setInputType(2);
		this.volumeEdit.setGravity(17);
		this.volumeEdit.setTextColor(AppUtil2.colorText);
		this.volumeEdit.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tztedittextbg_bianping"));
		this.volumeEdit.setPadding(0, 0, 0, 0);
		SetFocusChanged(this.volumeEdit);
		String szTemp = AppUtil2.getParam("PARAM_STOCKCOUNT", true);
		if ((szTemp != null) && (szTemp.length() > 0))
		{
			this.volume = szTemp;
			this.volumeEdit.setText(szTemp);
		}
		Object localObject1 = new LinearLayout(getContext());
		((LinearLayout)localObject1).setBackgroundColor(-10921639);
		((LinearLayout)localObject1).setLayoutParams(new LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize()));
		((LinearLayout)localObject1).setOrientation(1);
		((LinearLayout)localObject1).setGravity(17);
		((LinearLayout)localObject1).setBackgroundResource(getCountPriceBtnBgResid());
		((LinearLayout)localObject1).setOnClickListener(new EditFocusListener(this, (LinearLayout)localObject1));
		this.volPlusLabel = new TextView(getContext());
		this.volPlusLabel.setLayoutParams(localLayoutParams);
		this.volPlusLabel.setClickable(false);
		this.volPlusLabel.setText("+");
		this.volPlusLabel.setTextColor(-1);
		this.volPlusLabel.setTextSize(40.0F * getAddAndSubSize() / record.buttonSize);
		this.volPlusLabel.setGravity(17);
		this.volPlusLabel.setPadding(0, -getAddAndSubSize() / 3, 0, 0);
		((LinearLayout)localObject1).addView(this.volPlusLabel);
		this.volStepUpLabel = new TextView(getContext());
		this.volStepUpLabel.setLayoutParams(localLayoutParams2);
		this.volStepUpLabel.setClickable(false);
		this.volStepUpLabel.setTextColor(-1);
		this.volStepUpLabel.setTextSize(14.0F * getAddAndSubSize() / record.buttonSize);
		this.volStepUpLabel.setText("" + this.volumeStep);
		((LinearLayout)localObject1).addView(this.volStepUpLabel);
		this.quantityRow.addView(localLinearLayout);
		this.quantityRow.addView(this.volumeEdit);
		this.quantityRow.addView((View)localObject1);
	}

	/**
	 * Sends account, code, price, volume, the selected price type as DIRECTION and the selected
	 * validity as timeinforce, then returns null. An out-of-range selection index is logged, and
	 * the request goes with the parameters added so far.
	 */
	@Override
	protected byte[] buildOrderRequest(RequestPacket localRequestPacket) throws Exception
	{
		byte[] arrayOfByte = null;
		try {
			localRequestPacket.clearParams();
			localRequestPacket.setParam("WTACCOUNTTYPE", this.accountType3);
			localRequestPacket.setParam("WTACCOUNT", this.accountNo);
			localRequestPacket.setParam("STOCKCODE", this.stockCode);
			localRequestPacket.setParam("PRICE", this.price);
			localRequestPacket.setParam("VOLUME", this.volume);
			localRequestPacket.setParam("DIRECTION", new StringBuilder(String.valueOf(this.priceTypes[(this.m_nSelectIndex2)][1])).toString());
			localRequestPacket.setParam("timeinforce", this.otherPriceTypes[(this.m_nSelectIndex3)][1]);
		}
		catch (Exception localException) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(localException));
		}
		// pendingRefresh is cleared whether or not every parameter was added.
		this.pendingRefresh = false;
		return arrayOfByte;
	}

	@Override
	public void submitOrder()
	{
		String str = "";
		this.price = this.priceEdit.getText().toString();
		this.volume = this.volumeEdit.getText().toString();
		// Checks run in this order and stop at the first failure. The code must be exactly five
		// characters, and the confirmation is built only after all checks pass.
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
			str = new StringBuilder("账号:").append(this.accountNo).append("\r\n").toString();
			str = new StringBuilder(String.valueOf(str)).append("股票代码:").append(this.stockCode).append("\r\n").toString();
			str = new StringBuilder(String.valueOf(str)).append("股票名称:").append(this.stockName).append("\r\n").toString();
			str = new StringBuilder(String.valueOf(str)).append("价格:").append(this.price).append("\r\n").toString();
			str = new StringBuilder(String.valueOf(str)).append("数量:").append(this.volume).append("\r\n").toString();
			str = new StringBuilder(String.valueOf(str)).append("是否同意发出该笔委托?").toString();
			// Other funcIds get no 委托买入/委托卖出 header.
			switch (this.pageState.funcId) {
				case 16010:
					str = new StringBuilder("委托买入\r\n").append(str).toString();
					break;
				case 16011:
					str = new StringBuilder("委托卖出\r\n").append(str).toString();
			}
			// The dialog id is the funcId, which DealDialogAction leaves to the base class.
			startDialog(this.pageState.funcId, "", str, 0);
		}
	}

	/**
	 * Moves the price up one step. With the fallback table, a price of 50 units moves to 51 units.
	 */
	@Override
	public void increasePrice()
	{
		if ((!(AppUtil2.isEmpty(this.stockCode))) && (this.stepTable != null)) {
			// The editor text becomes an integer count of the smallest unit at the stepTable[0][4]
			// scale, and the cast truncates toward zero. The step is chosen at the current price
			// before it is added.
			int i = (int)(AppUtil2.toDouble(this.priceEdit.getText().toString(), 0.0D) * AppUtil2.decimalScales[this.stepTable[0][4]]);
			calcStepUp(i);
			i += this.stepAmount;
			String str = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) i / AppUtil2.decimalScales[this.priceDecimals]) });
			this.priceEdit.setText(str);
			// Runs the same path as leaving the price editor. When its conditions hold, the buy
			// page asks for the maximum quantity again and both step labels follow the new price.
			onFocusChange(this.priceEdit, false);
			// The step is recomputed at the new price, so the label shows the next step rather
			// than the one just used. This overwrites what onFocusChange put in priceStepUpLabel.
			calcStepUp(i);
			str = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) this.stepAmount / AppUtil2.decimalScales[this.stepTable[0][4]]) });
			this.priceStepUpLabel.setText(str);
			if (this.latestPriceText != null) {
				this.latestPriceText.setText(calcAmountText());
			}
			RefreshLayout();
		}
	}

	/**
	 * Picks the step for moving the price up. paramInt is an integer price at the stepTable[0][4]
	 * scale. A price at or below the first band's lower bound uses the first band's step, and a
	 * price at or beyond the last band's upper bound uses the last band's step. A price exactly on
	 * a band's upper bound takes the next band's step, so the move lands inside the higher band.
	 * Example with bands [10..100 step 1] and [100..1000 step 5]: 50 gives 1, and 100 gives 5.
	 */
	private void calcStepUp(int paramInt) {
		if (paramInt <= this.stepTable[0][1]) {
			this.stepAmount = this.stepTable[0][3];
		} else if (paramInt < this.stepTable[(this.stepTable.length - 1)][2]) {
			// The first matching band wins, so when two bands share a boundary the lower band is
			// tested first.
			for (int i = 0; i < this.stepTable.length; i++)
				if ((paramInt >= this.stepTable[i][1]) && (paramInt <= this.stepTable[i][2])) {
					if (paramInt == this.stepTable[i][2]) {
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
		// priceDecimals always comes from the first band, so every band must be stored at the same
		// scale.
		this.priceDecimals = this.stepTable[0][4];
	}

	@Override
	public void decreasePrice()
	{
		if ((!(AppUtil2.isEmpty(this.stockCode))) && (this.stepTable != null)) {
			int i = (int)(AppUtil2.toDouble(this.priceEdit.getText().toString(), 0.0D) * AppUtil2.decimalScales[this.stepTable[0][4]]);
			calcStepDown(i);
			i -= this.stepAmount;
			// Clamped at zero, so stepping down from a price below one step never gives a negative
			// price.
			if (i < 0)
				i = 0;
			String str = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) i / AppUtil2.decimalScales[this.priceDecimals]) });
			this.priceEdit.setText(str);
			onFocusChange(this.priceEdit, false);
			calcStepDown(i);
			str = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) this.stepAmount / AppUtil2.decimalScales[this.stepTable[0][4]]) });
			this.priceStepDownLabel.setText(str);
			if (this.latestPriceText != null) {
				this.latestPriceText.setText(calcAmountText());
			}
			RefreshLayout();
		}
	}

	/**
	 * Mirror of calcStepUp for moving down. A price exactly on a band's lower bound takes the
	 * previous band's step. Because the lower band matches first on a shared boundary, with
	 * [10..100 step 1] and [100..1000 step 5] a price of 100 gives 1 and 200 gives 5.
	 */
	private void calcStepDown(int paramInt) {
		if (paramInt <= this.stepTable[0][1]) {
			this.stepAmount = this.stepTable[0][3];
		} else if (paramInt < this.stepTable[(this.stepTable.length - 1)][2]) {
			for (int i = 0; i < this.stepTable.length; i++)
				if ((paramInt >= this.stepTable[i][1]) && (paramInt <= this.stepTable[i][2])) {
					if (paramInt == this.stepTable[i][1]) {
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
	 * Recomputes both step labels for the given price without changing the editor; it does nothing
	 * while stepTable is null.
	 */
	public void setPriceAndRefresh(String paramString)
	{
		if (this.stepTable != null) {
			int i = (int)(AppUtil2.toDouble(paramString, 0.0D) * AppUtil2.decimalScales[this.stepTable[0][4]]);
			calcStepUp(i);
			String str = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) this.stepAmount / AppUtil2.decimalScales[this.priceDecimals]) });
			this.priceStepUpLabel.setText(str);
			calcStepDown(i);
			str = String.format(String.format("%%.%df", new Object[] { Integer.valueOf(this.priceDecimals) }), new Object[] { Float.valueOf((float) this.stepAmount / AppUtil2.decimalScales[this.priceDecimals]) });
			this.priceStepDownLabel.setText(str);
			if (this.latestPriceText != null) {
				this.latestPriceText.setText(calcAmountText());
			}
			RefreshLayout();
		}
	}

	@Override
	public void increaseVolume()
	{
		if (!(AppUtil2.isEmpty(this.stockCode))) {
			int i = AppUtil2.toInt(this.volumeEdit.getText().toString());
			if (i < 0)
				i = 0;
			// Adds one lot without rounding: 1500 with volumeStep 1000 becomes 2500. A negative
			// entry counts as zero.
			String str = String.format("%d", new Object[] { Integer.valueOf(i + this.volumeStep) });
			this.volumeEdit.setText(str);
			if (this.latestPriceText != null) {
				this.latestPriceText.setText(calcAmountText());
			}
			RefreshLayout();
		}
	}

	@Override
	public void decreaseVolume()
	{
		if (!(AppUtil2.isEmpty(this.stockCode))) {
			int i = AppUtil2.toInt(this.volumeEdit.getText().toString()) - this.volumeStep;
			// A result below one lot shows 0 rather than a remainder: 1500 minus 1000 leaves 500,
			// which is shown as 0.
			String str = String.format("%d", new Object[] { Integer.valueOf(i < this.volumeStep ? 0 : i) });
			this.volumeEdit.setText(str);
			if (this.latestPriceText != null) {
				this.latestPriceText.setText(calcAmountText());
			}
			RefreshLayout();
		}
	}

	final String calcAmountText()
	{
		String str1 = "";
		if ((this.volumeEdit.getText() != null))
			this.volume = this.volumeEdit.getText().toString();
		if ((this.priceEdit.getText() != null))
			this.price = this.priceEdit.getText().toString();
		// A negative unit or volume leaves the result as an empty string.
		if ((AppUtil2.toInt(this.unit) >= 0) && (AppUtil2.toDouble(this.volume, 0.0D) >= 0.0D)) {
			// Amount = price × volume × rate, scaled by decimalScales[3]. The formatting below
			// places the decimal point three digits from the right. The product is rounded to the
			// nearest unit.
			long l = Math.round(AppUtil2.toDouble(this.price, 0.0D) * AppUtil2.toDouble(this.volume, 0.0D) * AppUtil2.toDouble(this.rate, 0.0D) * AppUtil2.decimalScales[3]);
			String str2 = String.valueOf(l);
			// Results with fewer than four digits are left-padded to four so at least one digit
			// precedes the point. For example, 5 becomes "0005" and prints as "￥0.005".
			if (str2.length() <= 3)
				if (str2.length() < 1)
					str2 = "0000";
				else if (str2.length() < 2)
					str2 = new StringBuilder("000").append(str2).toString();
				else if (str2.length() < 3)
					str2 = new StringBuilder("00").append(str2).toString();
				else
					str2 = new StringBuilder("0").append(str2).toString();
			str1 = new StringBuilder("￥").append(str2.substring(0, str2.length() - 3)).append(".").append(str2.substring(str2.length() - 3, str2.length())).toString();
		}
		return str1;
	}

	@Override
	public void onFocusChange(tztEditText paramEditText, boolean paramBoolean)
	{
		setStockEditText("onFocusChange");
		if (this.latestPriceText != null) {
			this.latestPriceText.setText(calcAmountText());
		}
		// Leaving the price editor (paramBoolean false) while the code editor is not focused sets
		// priceRefreshNeeded, so the next createReq sends the 5100/5101 query. A zero price stops
		// here. Otherwise the buy page asks for the maximum quantity at once and both step labels
		// follow the new price.
		if ((paramEditText == this.priceEdit) && (!(this.stockCodeEdit.hasFocus())) && (this.priceEdit.isEnabled()) && (this.priceEdit.isClickable()) && (!(paramBoolean)))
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
	 * Every editor passed here, including the price editor, gets a StockCodeTextWatcher.
	 */
	@Override
	public void SetTextChanged(tztEditText paramEditText)
	{
		paramEditText.addTextChangedListener(new StockCodeTextWatcher(this, paramEditText));
	}

	/**
	 * 941 (message dialogs) is ignored.
	 */
	@Override
	public void DealDialogAction(int paramInt1, int paramInt2, String paramString)
	{
		if (paramInt1 != 941)
			if (paramInt1 == 5106) {
				// Choosing a holding clears the previous code first; the new editor text then goes
				// through the watcher.
				ClearCodeInfo();
				if (this.kyColumn >= 0)
					this.availableAmount = this.pageState.holdingRows[paramInt2][this.kyColumn];
				this.stockCodeEdit.setText(this.pageState.holdingRows[paramInt2][this.stockIndexColumn]);
			} else if (paramInt1 == 936) {
				// 936 serves two lists. selectingPriceType tells a price-type choice from an
				// account choice and is reset after use.
				if (this.selectingPriceType) {
					this.m_nSelectIndex2 = paramInt2;
					this.priceTypeChosen = true;
					setShiJiaWeiTuo("");
					this.selectingPriceType = false;
				} else {
					this.m_nSelectIndex1 = paramInt2;
					setCurAccount(this.m_nSelectIndex1);
				}
			} else if (paramInt1 == 950) {
				// 950 is the validity list; the index is later sent as timeinforce.
				this.m_nSelectIndex3 = paramInt2;
				this.spareButton.setText(this.otherPriceTypes[this.m_nSelectIndex3][0]);
			} else {
				super.DealDialogAction(paramInt1, paramInt2, paramString);
			}
	}

	/**
	 * The argument is not used. The row follows m_nSelectIndex2, and nothing changes when that
	 * index is out of range.
	 */
	@Override
	public void setShiJiaWeiTuo(String paramString)
	{
		if ((this.entrustTypeText != null) && (this.priceTypes != null) && (this.priceTypes.length > 0) && (this.m_nSelectIndex2 < this.priceTypes.length)) {
			this.entrustTypeText.setText(this.priceTypes[(this.m_nSelectIndex2)][0]);
			this.priceTypeCode = (this.priceTypes[(this.m_nSelectIndex2)][1]);
		}
	}

	/**
	 * Clears local state only when the base class reports success, then refreshes the views
	 * through dealAfterGetData with an empty packet. Errors from that refresh are dropped.
	 */
	@Override
	public boolean ClearTradeData(int paramInt1, int paramInt2, int paramInt3)
	{
		boolean bRet = super.ClearTradeData(paramInt1, paramInt2, paramInt3);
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
			catch (Exception localException) {
			}
		}
		return bRet;
	}

	/**
	 * Resets every per-code value and repaints the ladder from the current quoteTable and
	 * quoteColors, so both must be non-null. marketStateA and marketStateB return to 0 so the next
	 * account reply can set the session again.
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
		// stepAmount restarts at 1, the step of the fallback band installed below.
		this.stepAmount = 1;
		this.rate = "1";
		this.unit = "1000";
		this.volumeStep = 1000;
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

		// The labels return to "0.001" and the lot size "1000".
		this.priceStepDownLabel.setText(new StringBuilder(String.valueOf(this.priceStepDown)).toString());
		this.priceStepUpLabel.setText(new StringBuilder(String.valueOf(this.priceStepUp)).toString());
		this.volStepDownLabel.setText(new StringBuilder(String.valueOf(this.volumeStep)).toString());
		this.volStepUpLabel.setText(new StringBuilder(String.valueOf(this.volumeStep)).toString());
		CancelRefreshStock();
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
		this.buy8VolumeLabel.setText(formatAmount(this.quoteTable[9][2], 2));
		this.sell8Price.setText(this.quoteTable[9][4]);
		this.sell8Volume.setText(formatAmount(this.quoteTable[9][5], 2));
		this.buy8Price.setTextColor(this.quoteColors[9][1]);
		this.buy8VolumeLabel.setTextColor(this.quoteColors[9][2]);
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
	 * Full body width, one scaled pixel high.
	 */
	@Override
	protected View newSpacer(int paramInt)
	{
		int i = record.dpToPx(1);
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), i));
		localLinearLayout.setBackgroundColor(paramInt);
		return localLinearLayout;
	}

	/**
	 * Empty on this page; the account comes from the 5100/5101 reply instead.
	 */
	@Override
	public void setCurAccount(int paramInt)
	{
	}

	@Override
	public void SetReqErrorMsg(String paramString, int paramInt, RequestPacket paramRequestPacket) {
		TztLog.errorWithTime("setCountTextView", new StringBuilder("err ").append(paramRequestPacket.requestId).append(" in SetReqErrorMsg").toString());
		// A failed 5112 shows no message; it is sent again while m_bHaveSending is set.
		if (paramRequestPacket.requestId == 5112) {
			if (this.m_bHaveSending)
				sendData(false, true, 100);
		}
		else {
			super.SetReqErrorMsg(paramString, paramInt, paramRequestPacket);
			// On the sell page, when the reply left no available amount, it is taken from the
			// holdings row whose code matches case-insensitively. If several rows match, the last
			// one wins. The column check needs at least one holdings row.
			if ((this.pageState.funcId == 16011) && ((paramRequestPacket.requestId == 5101) || (paramRequestPacket.requestId == 43)) && (AppUtil2.isEmpty(this.availableAmount)) && (this.kyColumn >= 0) && (this.stockIndexColumn >= 0) && (this.pageState.holdingRows != null) && (this.pageState.holdingRows[0].length > Math.max(this.kyColumn, this.stockIndexColumn))) {
				for (int i = 0; i < this.pageState.holdingRows.length; i++)
				{
					if (this.pageState.holdingRows[i][this.stockIndexColumn].equalsIgnoreCase(this.stockCode))
					{
						this.availableAmount = this.pageState.holdingRows[i][this.kyColumn];
					}
				}
			}
			// A failed account query still installs the fallback step table and reads whatever
			// fields the reply holds. Parse errors are dropped, and the UI update is posted either
			// way.
			if ((paramRequestPacket.requestId == 5100) || (paramRequestPacket.requestId == 5101)) {
				this.stepTable = ((int[][])Array.newInstance(Integer.TYPE, new int[] { 1, 5 }));
				this.stepTable[0][0] = 2;
				this.stepTable[0][1] = 10;
				this.stepTable[0][2] = 100;
				this.stepTable[0][3] = 1;
				this.stepTable[0][4] = 3;
				try {
					parseAccountData(paramRequestPacket);
				}
				catch (Exception localException) {
				}
				AppManager.activity.runOnUiThread(new MaxCountErrorRunnable(this));
			}
		}
	}

	/**
	 * Rows with fewer than two columns are skipped. The first button takes half the body width and
	 * the rest share the other half. For example, body 720, three buttons and scale(1) of 1 give
	 * 359 and 179.
	 */
	public void setToolBar(String[][] paramArrayOfString)
	{
		if ((paramArrayOfString != null) && (paramArrayOfString.length > 0)) {
			LinearLayout localLinearLayout = newLinearLayout(-1, 2);
			localLinearLayout.setBackgroundColor(-3355444);
			localLinearLayout.setOrientation(0);
			localLinearLayout.setTag("tzttradetoolbarlayout");
			localLinearLayout.setPadding(0, 0, 0, 0);
			String str2;
			for (int i = 0; i < paramArrayOfString.length; i++) {
				if ((paramArrayOfString[i] == null) || (paramArrayOfString[i].length < 2)) continue; String str1 = paramArrayOfString[i][0];
				if ((AppUtil2.isEmpty(str1)))
					str1 = "";
				ClickGuard localButton = newButton(str1, i == 0 ? GetBodyWidth() / 2 - record.dpToPx(1) : GetBodyWidth() / ((paramArrayOfString.length - 1) * 2) - record.dpToPx(1), 0);
				localButton.setPadding(0, 0, 0, 0);
				LinearLayout.LayoutParams localLayout = getButtonlayoutParams(localButton, paramArrayOfString.length, i);
				localLayout.height = (record.dpToPx(45) * 3 / 2);
				if (i > 0)
					localLayout.setMargins(record.dpToPx(1), 0, 0, 0);
				// 买入 and 卖出 buttons are guarded against fast double clicks and resized to about
				// half the width.
				boolean bBuy = false;
				boolean bSell = false;
				if (str1.equals("买入"))
					bBuy = true;
				else if (str1.equals("卖出")) {
					bSell = true;
				}
				if (bBuy) {
					localButton.setCheckFastDoubleClick(true);
					localLayout.width = ((GetBodyWidth() - (paramArrayOfString.length - record.dpToPx(1))) / 2);
					localButton.setTextColor(this.buyTextColor);
					localButton.setTextSize(24.0F);
					localButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tradebtnbg_buy"));
				} else if (bSell) {
					localButton.setCheckFastDoubleClick(true);
					localLayout.width = ((GetBodyWidth() - (paramArrayOfString.length - record.dpToPx(1))) / 2);
					localButton.setTextColor(this.buyTextColor);
					localButton.setTextSize(24.0F);
					localButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tradebtnbg_sell"));
				} else {
					localButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tradebtnbg"));
					localButton.setTextColor(this.sellTextColor);
				}
				// An empty caption keeps its slot as INVISIBLE (4) rather than GONE.
				if (AppUtil2.isEmpty(str1))
				{
					localButton.setVisibility(4);
				}
				localButton.setLayoutParams(localLayout);
				str2 = paramArrayOfString[i][1];
				// The second column becomes both the tag and the view id; an empty value falls
				// back to "0".
				if (AppUtil2.isEmpty(str2))
					str2 = "0";
				localButton.setTag(str2);
				localButton.setId(AppUtil2.toInt(str2));
				localButton.setOnClickListener(new ButtonClickListener(this, localButton));
				localLinearLayout.addView(localButton);
			}
			// The bar goes into the base class's scroll layout when one exists and bHaveScoll is
			// false; otherwise it is added to the page.
			if ((this.mScrollView != null) && (this.mScrollLayout != null) && (!(this.bHaveScoll)))
				this.mScrollLayout.addView(localLinearLayout);
			else
				addView(localLinearLayout);
		}
	}

	/**
	 * The HK bar configs are tried first; if they give no rows, the generic buy/sell bars are
	 * used.
	 */
	@Override
	public void setToolBar() {
		Object localObject = "";
		switch (this.pageState.funcId) {
			case 16010:
				localObject = "hktradebuybar";
				break;
			case 16011:
				localObject = "hktradesellbar";
				break;
		}
		this.m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue((String)localObject, 4));
		if ((this.m_arrButton == null) || (this.m_arrButton.length <= 0)) {
			switch (this.pageState.funcId) {
				case 16010:
					localObject = "tradebuybar";
					break;
				case 16011:
					localObject = "tradesellbar";
			}

			this.m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue((String)localObject, 4));
		}
		setToolBar(this.m_arrButton);
	}

	/**
	 * Shows the 折合 amount and the 最多可买/最多可卖 quantity; the row itself is rowHeight tall.
	 */
	@Override
	protected void buildLatestRow(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2)
	{
		this.latestRow = new LinearLayout(getContext());
		this.latestRow.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), this.rowHeight));
		this.latestRow.setOrientation(0);
		this.latestRow.setGravity(19);
		this.latestRow.setPadding(0, 0, 0, 0);
		this.latestLabel = new TextView(getContext());
		this.latestLabel.setLayoutParams(paramLayoutParams1);
		this.latestLabel.setTextSize(record.labelTextSize);
		this.latestLabel.setText("折合:");
		this.latestLabel.setGravity(16);
		this.latestLabel.setPadding(this.m_nBorderPadding * 4, 0, 0, 0);
		this.latestPriceText = new TextView(getContext());
		this.latestPriceText.setLayoutParams(paramLayoutParams2);
		this.latestPriceText.setTextSize(record.labelTextSize);
		this.latestPriceText.setGravity(16);
		this.latestPriceText.setTextColor(AppUtil2.colorAmount);
		this.totalLabel = new TextView(getContext());
		this.totalLabel.setLayoutParams(paramLayoutParams1);
		this.totalLabel.setTextSize(record.labelTextSize);
		if(this.pageState.funcId == 16010) {
			this.totalLabel.setText("最多可买:");
		}else if (this.pageState.funcId == 16011) {
			this.totalLabel.setText("最多可卖:");
		}

		this.totalLabel.setGravity(16);
		this.totalLabel.setPadding(this.m_nBorderPadding * 6, 0, 0, 0);
		this.totalVolumeText = new TextView(getContext());
		this.totalVolumeText.setLayoutParams(paramLayoutParams2);
		this.totalVolumeText.setTextSize(record.labelTextSize);
		this.totalVolumeText.setGravity(16);
		this.latestRow.addView(this.latestLabel);
		this.latestRow.addView(this.latestPriceText);
		this.latestRow.addView(newVerticalDivider(false, 0));
		this.latestRow.addView(this.totalLabel);
		this.latestRow.addView(this.totalVolumeText);
		this.latestPriceText.setText(calcAmountText());
	}

	/**
	 * Each row holds one level of both sides: sell label, price and volume on the left, buy on the
	 * right. Only price cells get bindFillClick, matching the 点击价格快速下单 hint. The three
	 * LayoutParams objects are shared by all ten rows.
	 */
	@Override
	protected void buildSell1Row(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2, LinearLayout.LayoutParams paramLayoutParams3, int paramInt)
	{
		this.sell1Row = new LinearLayout(getContext());
		this.sell1Row.setLayoutParams(new LinearLayout.LayoutParams(-1, paramInt));
		this.sell1Row.setOrientation(0);
		this.sell1Row.setGravity(19);
		this.sell1Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell1Label = new TextView(getContext());
		this.sell1Label.setLayoutParams(paramLayoutParams1);
		this.sell1Label.setTextSize(record.labelTextSize - 2);
		this.sell1Label.setText("卖一");
		this.sell1Label.setBackgroundColor(this.ladderBgColor);
		this.sell1Label.setGravity(16);
		this.sell1PriceText = new TextView(getContext());
		this.sell1PriceText.setLayoutParams(paramLayoutParams2);
		this.sell1PriceText.setSingleLine();
		this.sell1PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell1PriceText);
		this.sell1PriceText.setGravity(17);
		this.sell1VolumeText = new TextView(getContext());
		this.sell1VolumeText.setLayoutParams(paramLayoutParams3);
		this.sell1VolumeText.setTextSize(record.labelTextSize - 2);
		this.sell1VolumeText.setGravity(21);
		this.buy1Label = new TextView(getContext());
		this.buy1Label.setLayoutParams(paramLayoutParams1);
		this.buy1Label.setTextSize(record.labelTextSize - 2);
		this.buy1Label.setText("买一");
		this.buy1Label.setBackgroundColor(this.ladderBgColor);
		this.buy1Label.setGravity(16);
		this.buy1PriceText = new TextView(getContext());
		this.buy1PriceText.setLayoutParams(paramLayoutParams2);
		this.buy1PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy1PriceText);
		this.buy1PriceText.setGravity(17);
		this.buy1VolumeText = new TextView(getContext());
		this.buy1VolumeText.setLayoutParams(paramLayoutParams3);
		this.buy1VolumeText.setTextSize(record.labelTextSize - 2);
		this.buy1VolumeText.setGravity(21);
		this.sell1Row.addView(this.sell1Label);
		this.sell1Row.addView(this.sell1PriceText);
		this.sell1Row.addView(this.sell1VolumeText);
		this.sell1Row.addView(this.buy1Label);
		this.sell1Row.addView(this.buy1PriceText);
		this.sell1Row.addView(this.buy1VolumeText);
	}

	@Override
	protected void buildSell2Row(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2, LinearLayout.LayoutParams paramLayoutParams3, int paramInt)
	{
		this.sell2Row = new LinearLayout(getContext());
		this.sell2Row.setLayoutParams(new LinearLayout.LayoutParams(-1, paramInt));
		this.sell2Row.setOrientation(0);
		this.sell2Row.setGravity(19);
		this.sell2Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell2Label = new TextView(getContext());
		this.sell2Label.setLayoutParams(paramLayoutParams1);
		this.sell2Label.setTextSize(record.labelTextSize - 2);
		this.sell2Label.setText("卖二");
		this.sell2Label.setBackgroundColor(this.ladderBgColor);
		this.sell2Label.setGravity(16);
		this.sell2PriceText = new TextView(getContext());
		this.sell2PriceText.setLayoutParams(paramLayoutParams2);
		this.sell2PriceText.setSingleLine();
		this.sell2PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell2PriceText);
		this.sell2PriceText.setGravity(17);
		this.sell2VolumeText = new TextView(getContext());
		this.sell2VolumeText.setLayoutParams(paramLayoutParams3);
		this.sell2VolumeText.setTextSize(record.labelTextSize - 2);
		this.sell2VolumeText.setGravity(21);
		this.buy2Label = new TextView(getContext());
		this.buy2Label.setLayoutParams(paramLayoutParams1);
		this.buy2Label.setTextSize(record.labelTextSize - 2);
		this.buy2Label.setText("买二");
		this.buy2Label.setBackgroundColor(this.ladderBgColor);
		this.buy2Label.setGravity(16);
		this.buy2PriceText = new TextView(getContext());
		this.buy2PriceText.setLayoutParams(paramLayoutParams2);
		this.buy2PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy2PriceText);
		this.buy2PriceText.setGravity(17);
		this.buy2VolumeText = new TextView(getContext());
		this.buy2VolumeText.setLayoutParams(paramLayoutParams3);
		this.buy2VolumeText.setTextSize(record.labelTextSize - 2);
		this.buy2VolumeText.setGravity(21);
		this.sell2Row.addView(this.sell2Label);
		this.sell2Row.addView(this.sell2PriceText);
		this.sell2Row.addView(this.sell2VolumeText);
		this.sell2Row.addView(this.buy2Label);
		this.sell2Row.addView(this.buy2PriceText);
		this.sell2Row.addView(this.buy2VolumeText);
	}

	@Override
	protected void buildSell3Row(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2, LinearLayout.LayoutParams paramLayoutParams3, int paramInt)
	{
		this.sell3Row = new LinearLayout(getContext());
		this.sell3Row.setLayoutParams(new LinearLayout.LayoutParams(-1, paramInt));
		this.sell3Row.setOrientation(0);
		this.sell3Row.setGravity(19);
		this.sell3Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell3Label = new TextView(getContext());
		this.sell3Label.setLayoutParams(paramLayoutParams1);
		this.sell3Label.setTextSize(record.labelTextSize - 2);
		this.sell3Label.setText("卖三");
		this.sell3Label.setBackgroundColor(this.ladderBgColor);
		this.sell3Label.setGravity(17);
		this.sell3PriceText = new TextView(getContext());
		this.sell3PriceText.setLayoutParams(paramLayoutParams2);
		this.sell3PriceText.setSingleLine();
		this.sell3PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell3PriceText);
		this.sell3PriceText.setGravity(17);
		this.sell3VolumeText = new TextView(getContext());
		this.sell3VolumeText.setLayoutParams(paramLayoutParams3);
		this.sell3VolumeText.setTextSize(record.labelTextSize - 2);
		this.sell3VolumeText.setGravity(21);
		this.buy3Label = new TextView(getContext());
		this.buy3Label.setLayoutParams(paramLayoutParams1);
		this.buy3Label.setTextSize(record.labelTextSize - 2);
		this.buy3Label.setText("买三");
		this.buy3Label.setBackgroundColor(this.ladderBgColor);
		this.buy3Label.setGravity(16);
		this.buy3PriceText = new TextView(getContext());
		this.buy3PriceText.setLayoutParams(paramLayoutParams2);
		this.buy3PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy3PriceText);
		this.buy3PriceText.setGravity(17);
		this.buy3VolumeText = new TextView(getContext());
		this.buy3VolumeText.setLayoutParams(paramLayoutParams3);
		this.buy3VolumeText.setTextSize(record.labelTextSize - 2);
		this.buy3VolumeText.setGravity(21);
		this.sell3Row.addView(this.sell3Label);
		this.sell3Row.addView(this.sell3PriceText);
		this.sell3Row.addView(this.sell3VolumeText);
		this.sell3Row.addView(this.buy3Label);
		this.sell3Row.addView(this.buy3PriceText);
		this.sell3Row.addView(this.buy3VolumeText);
	}

	@Override
	protected void buildSell4Row(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2, LinearLayout.LayoutParams paramLayoutParams3, int paramInt)
	{
		this.sell4Row = new LinearLayout(getContext());
		this.sell4Row.setLayoutParams(new LinearLayout.LayoutParams(-1, paramInt));
		this.sell4Row.setOrientation(0);
		this.sell4Row.setGravity(19);
		this.sell4Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell4Label = new TextView(getContext());
		this.sell4Label.setLayoutParams(paramLayoutParams1);
		this.sell4Label.setTextSize(record.labelTextSize - 2);
		this.sell4Label.setText("卖四");
		this.sell4Label.setBackgroundColor(this.ladderBgColor);
		this.sell4Label.setGravity(16);
		this.sell4PriceText = new TextView(getContext());
		this.sell4PriceText.setLayoutParams(paramLayoutParams2);
		this.sell4PriceText.setSingleLine();
		this.sell4PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell4PriceText);
		this.sell4PriceText.setGravity(17);
		this.sell4VolumeText = new TextView(getContext());
		this.sell4VolumeText.setLayoutParams(paramLayoutParams3);
		this.sell4VolumeText.setTextSize(record.labelTextSize - 2);
		this.sell4VolumeText.setGravity(21);
		this.buy4Label = new TextView(getContext());
		this.buy4Label.setLayoutParams(paramLayoutParams1);
		this.buy4Label.setTextSize(record.labelTextSize - 2);
		this.buy4Label.setText("买四");
		this.buy4Label.setBackgroundColor(this.ladderBgColor);
		this.buy4Label.setGravity(16);
		this.buy4PriceText = new TextView(getContext());
		this.buy4PriceText.setLayoutParams(paramLayoutParams2);
		this.buy4PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy4PriceText);
		this.buy4PriceText.setGravity(17);
		this.buy4VolumeText = new TextView(getContext());
		this.buy4VolumeText.setLayoutParams(paramLayoutParams3);
		this.buy4VolumeText.setTextSize(record.labelTextSize - 2);
		this.buy4VolumeText.setGravity(21);
		this.buy4VolumeText.setSingleLine(true);
		this.sell4Row.addView(this.sell4Label);
		this.sell4Row.addView(this.sell4PriceText);
		this.sell4Row.addView(this.sell4VolumeText);
		this.sell4Row.addView(this.buy4Label);
		this.sell4Row.addView(this.buy4PriceText);
		this.sell4Row.addView(this.buy4VolumeText);
	}

	@Override
	protected void buildSell5Row(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2, LinearLayout.LayoutParams paramLayoutParams3, int paramInt)
	{
		this.sell5Row = new LinearLayout(getContext());
		this.sell5Row.setLayoutParams(new LinearLayout.LayoutParams(-1, paramInt));
		this.sell5Row.setOrientation(0);
		this.sell5Row.setGravity(19);
		this.sell5Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell5Label = new TextView(getContext());
		this.sell5Label.setLayoutParams(paramLayoutParams1);
		this.sell5Label.setTextSize(record.labelTextSize - 2);
		this.sell5Label.setText("卖五");
		this.sell5Label.setBackgroundColor(this.ladderBgColor);
		this.sell5Label.setGravity(16);
		this.sell5PriceText = new TextView(getContext());
		this.sell5PriceText.setLayoutParams(paramLayoutParams2);
		this.sell5PriceText.setSingleLine();
		this.sell5PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell5PriceText);
		this.sell5PriceText.setGravity(17);
		this.sell5VolumeText = new TextView(getContext());
		this.sell5VolumeText.setLayoutParams(paramLayoutParams3);
		this.sell5VolumeText.setTextSize(record.labelTextSize - 2);
		this.sell5VolumeText.setGravity(21);
		this.buy5Label = new TextView(getContext());
		this.buy5Label.setLayoutParams(paramLayoutParams1);
		this.buy5Label.setTextSize(record.labelTextSize - 2);
		this.buy5Label.setText("买五");
		this.buy5Label.setBackgroundColor(this.ladderBgColor);
		this.buy5Label.setGravity(16);
		this.buy5PriceText = new TextView(getContext());
		this.buy5PriceText.setLayoutParams(paramLayoutParams2);
		this.buy5PriceText.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy5PriceText);
		this.buy5PriceText.setGravity(17);
		this.buy5VolumeText = new TextView(getContext());
		this.buy5VolumeText.setLayoutParams(paramLayoutParams3);
		this.buy5VolumeText.setTextSize(record.labelTextSize - 2);
		this.buy5VolumeText.setGravity(21);
		this.sell5Row.addView(this.sell5Label);
		this.sell5Row.addView(this.sell5PriceText);
		this.sell5Row.addView(this.sell5VolumeText);
		this.sell5Row.addView(this.buy5Label);
		this.sell5Row.addView(this.buy5PriceText);
		this.sell5Row.addView(this.buy5VolumeText);
	}

	protected void buildSell6Row(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2, LinearLayout.LayoutParams paramLayoutParams3, int paramInt) {
		this.sell6Row = new LinearLayout(getContext());
		this.sell6Row.setLayoutParams(new LinearLayout.LayoutParams(-1, paramInt));
		this.sell6Row.setOrientation(0);
		this.sell6Row.setGravity(19);
		this.sell6Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell6Label = new TextView(getContext());
		this.sell6Label.setLayoutParams(paramLayoutParams1);
		this.sell6Label.setTextSize(record.labelTextSize - 2);
		this.sell6Label.setText("卖六");
		this.sell6Label.setBackgroundColor(this.ladderBgColor);
		this.sell6Label.setGravity(16);
		this.sell6Price = new TextView(getContext());
		this.sell6Price.setLayoutParams(paramLayoutParams2);
		this.sell6Price.setSingleLine();
		this.sell6Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell6Price);
		this.sell6Price.setGravity(17);
		this.sell6Volume = new TextView(getContext());
		this.sell6Volume.setLayoutParams(paramLayoutParams3);
		this.sell6Volume.setTextSize(record.labelTextSize - 2);
		this.sell6Volume.setGravity(21);
		this.buy6Label = new TextView(getContext());
		this.buy6Label.setLayoutParams(paramLayoutParams1);
		this.buy6Label.setTextSize(record.labelTextSize - 2);
		this.buy6Label.setText("买六");
		this.buy6Label.setBackgroundColor(this.ladderBgColor);
		this.buy6Label.setGravity(16);
		this.buy6Price = new TextView(getContext());
		this.buy6Price.setLayoutParams(paramLayoutParams2);
		this.buy6Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy6Price);
		this.buy6Price.setGravity(17);
		this.buy6Volume = new TextView(getContext());
		this.buy6Volume.setLayoutParams(paramLayoutParams3);
		this.buy6Volume.setTextSize(record.labelTextSize - 2);
		this.buy6Volume.setGravity(21);
		this.sell6Row.addView(this.sell6Label);
		this.sell6Row.addView(this.sell6Price);
		this.sell6Row.addView(this.sell6Volume);
		this.sell6Row.addView(this.buy6Label);
		this.sell6Row.addView(this.buy6Price);
		this.sell6Row.addView(this.buy6Volume);
	}

	protected void buildSell7Row(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2, LinearLayout.LayoutParams paramLayoutParams3, int paramInt) {
		this.sell7Row = new LinearLayout(getContext());
		this.sell7Row.setLayoutParams(new LinearLayout.LayoutParams(-1, paramInt));
		this.sell7Row.setOrientation(0);
		this.sell7Row.setGravity(19);
		this.sell7Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell7Label = new TextView(getContext());
		this.sell7Label.setLayoutParams(paramLayoutParams1);
		this.sell7Label.setTextSize(record.labelTextSize - 2);
		this.sell7Label.setText("卖七");
		this.sell7Label.setBackgroundColor(this.ladderBgColor);
		this.sell7Label.setGravity(16);
		this.sell7Price = new TextView(getContext());
		this.sell7Price.setLayoutParams(paramLayoutParams2);
		this.sell7Price.setSingleLine();
		this.sell7Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell7Price);
		this.sell7Price.setGravity(17);
		this.sell7Volume = new TextView(getContext());
		this.sell7Volume.setLayoutParams(paramLayoutParams3);
		this.sell7Volume.setTextSize(record.labelTextSize - 2);
		this.sell7Volume.setGravity(21);
		this.buy7Label = new TextView(getContext());
		this.buy7Label.setLayoutParams(paramLayoutParams1);
		this.buy7Label.setTextSize(record.labelTextSize - 2);
		this.buy7Label.setText("买七");
		this.buy7Label.setBackgroundColor(this.ladderBgColor);
		this.buy7Label.setGravity(16);
		this.buy7Price = new TextView(getContext());
		this.buy7Price.setLayoutParams(paramLayoutParams2);
		this.buy7Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy7Price);
		this.buy7Price.setGravity(17);
		this.buy7Volume = new TextView(getContext());
		this.buy7Volume.setLayoutParams(paramLayoutParams3);
		this.buy7Volume.setTextSize(record.labelTextSize - 2);
		this.buy7Volume.setGravity(21);
		this.sell7Row.addView(this.sell7Label);
		this.sell7Row.addView(this.sell7Price);
		this.sell7Row.addView(this.sell7Volume);
		this.sell7Row.addView(this.buy7Label);
		this.sell7Row.addView(this.buy7Price);
		this.sell7Row.addView(this.buy7Volume);
	}

	protected void buildSell8Row(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2, LinearLayout.LayoutParams paramLayoutParams3, int paramInt) {
		this.sell8Row = new LinearLayout(getContext());
		this.sell8Row.setLayoutParams(new LinearLayout.LayoutParams(-1, paramInt));
		this.sell8Row.setOrientation(0);
		this.sell8Row.setGravity(19);
		this.sell8Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell8Label = new TextView(getContext());
		this.sell8Label.setLayoutParams(paramLayoutParams1);
		this.sell8Label.setTextSize(record.labelTextSize - 2);
		this.sell8Label.setText("卖八");
		this.sell8Label.setBackgroundColor(this.ladderBgColor);
		this.sell8Label.setGravity(16);
		this.sell8Price = new TextView(getContext());
		this.sell8Price.setLayoutParams(paramLayoutParams2);
		this.sell8Price.setSingleLine();
		this.sell8Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell8Price);
		this.sell8Price.setGravity(17);
		this.sell8Volume = new TextView(getContext());
		this.sell8Volume.setLayoutParams(paramLayoutParams3);
		this.sell8Volume.setTextSize(record.labelTextSize - 2);
		this.sell8Volume.setGravity(21);
		this.buy8Label = new TextView(getContext());
		this.buy8Label.setLayoutParams(paramLayoutParams1);
		this.buy8Label.setTextSize(record.labelTextSize - 2);
		this.buy8Label.setText("买八");
		this.buy8Label.setBackgroundColor(this.ladderBgColor);
		this.buy8Label.setGravity(16);
		this.buy8Price = new TextView(getContext());
		this.buy8Price.setLayoutParams(paramLayoutParams2);
		this.buy8Price.setTextSize(record.labelTextSize - 2);
		this.buy8Price.setGravity(17);
		bindFillClick(this.buy8Price);
		this.buy8VolumeLabel = new TextView(getContext());
		this.buy8VolumeLabel.setLayoutParams(paramLayoutParams3);
		this.buy8VolumeLabel.setTextSize(record.labelTextSize - 2);
		this.buy8VolumeLabel.setGravity(21);
		this.sell8Row.addView(this.sell8Label);
		this.sell8Row.addView(this.sell8Price);
		this.sell8Row.addView(this.sell8Volume);
		this.sell8Row.addView(this.buy8Label);
		this.sell8Row.addView(this.buy8Price);
		this.sell8Row.addView(this.buy8VolumeLabel);
	}

	protected void buildSell9Row(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2, LinearLayout.LayoutParams paramLayoutParams3, int paramInt) {
		this.sell9Row = new LinearLayout(getContext());
		this.sell9Row.setLayoutParams(new LinearLayout.LayoutParams(-1, paramInt));
		this.sell9Row.setOrientation(0);
		this.sell9Row.setGravity(19);
		this.sell9Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell9Label = new TextView(getContext());
		this.sell9Label.setLayoutParams(paramLayoutParams1);
		this.sell9Label.setTextSize(record.labelTextSize - 2);
		this.sell9Label.setText("卖九");
		this.sell9Label.setBackgroundColor(this.ladderBgColor);
		this.sell9Label.setGravity(16);
		this.sell9Price = new TextView(getContext());
		this.sell9Price.setLayoutParams(paramLayoutParams2);
		this.sell9Price.setSingleLine();
		this.sell9Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell9Price);
		this.sell9Price.setGravity(17);
		this.sell9Volume = new TextView(getContext());
		this.sell9Volume.setLayoutParams(paramLayoutParams3);
		this.sell9Volume.setTextSize(record.labelTextSize - 2);
		this.sell9Volume.setGravity(21);
		this.buy9Label = new TextView(getContext());
		this.buy9Label.setLayoutParams(paramLayoutParams1);
		this.buy9Label.setTextSize(record.labelTextSize - 2);
		this.buy9Label.setText("买九");
		this.buy9Label.setBackgroundColor(this.ladderBgColor);
		this.buy9Label.setGravity(16);
		this.buy9Price = new TextView(getContext());
		this.buy9Price.setLayoutParams(paramLayoutParams2);
		this.buy9Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy9Price);
		this.buy9Price.setGravity(17);
		this.buy9Volume = new TextView(getContext());
		this.buy9Volume.setLayoutParams(paramLayoutParams3);
		this.buy9Volume.setTextSize(record.labelTextSize - 2);
		this.buy9Volume.setGravity(21);
		this.sell9Row.addView(this.sell9Label);
		this.sell9Row.addView(this.sell9Price);
		this.sell9Row.addView(this.sell9Volume);
		this.sell9Row.addView(this.buy9Label);
		this.sell9Row.addView(this.buy9Price);
		this.sell9Row.addView(this.buy9Volume);
	}

	protected void buildSell10Row(LinearLayout.LayoutParams paramLayoutParams1, LinearLayout.LayoutParams paramLayoutParams2, LinearLayout.LayoutParams paramLayoutParams3, int paramInt) {
		this.sell10Row = new LinearLayout(getContext());
		this.sell10Row.setLayoutParams(new LinearLayout.LayoutParams(-1, paramInt));
		this.sell10Row.setOrientation(0);
		this.sell10Row.setGravity(19);
		this.sell10Row.setBackgroundColor(this.ladderRowBgColor);
		this.sell10Label = new TextView(getContext());
		this.sell10Label.setLayoutParams(paramLayoutParams1);
		this.sell10Label.setTextSize(record.labelTextSize - 2);
		this.sell10Label.setText("卖十");
		this.sell10Label.setBackgroundColor(this.ladderBgColor);
		this.sell10Label.setGravity(16);
		this.sell10Price = new TextView(getContext());
		this.sell10Price.setLayoutParams(paramLayoutParams2);
		this.sell10Price.setSingleLine();
		this.sell10Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.sell10Price);
		this.sell10Price.setGravity(17);
		this.sell10Volume = new TextView(getContext());
		this.sell10Volume.setLayoutParams(paramLayoutParams3);
		this.sell10Volume.setTextSize(record.labelTextSize - 2);
		this.sell10Volume.setGravity(21);
		this.buy10Label = new TextView(getContext());
		this.buy10Label.setLayoutParams(paramLayoutParams1);
		this.buy10Label.setTextSize(record.labelTextSize - 2);
		this.buy10Label.setText("买十");
		this.buy10Label.setBackgroundColor(this.ladderBgColor);
		this.buy10Label.setGravity(16);
		this.buy10Price = new TextView(getContext());
		this.buy10Price.setLayoutParams(paramLayoutParams2);
		this.buy10Price.setTextSize(record.labelTextSize - 2);
		bindFillClick(this.buy10Price);
		this.buy10Price.setGravity(17);
		this.buy10Volume = new TextView(getContext());
		this.buy10Volume.setLayoutParams(paramLayoutParams3);
		this.buy10Volume.setTextSize(record.labelTextSize - 2);
		this.buy10Volume.setGravity(21);
		this.sell10Row.addView(this.sell10Label);
		this.sell10Row.addView(this.sell10Price);
		this.sell10Row.addView(this.sell10Volume);
		this.sell10Row.addView(this.buy10Label);
		this.sell10Row.addView(this.buy10Price);
		this.sell10Row.addView(this.buy10Volume);
	}

	/**
	 * Divider rows have zero height for every broker except 1602. There, a true argument gives
	 * scale(1) and false gives scale(7).
	 */
	@Override
	protected View newSeparatorView(boolean paramBoolean)
	{
		int i = 0;
		if ((AppManager.brokerConfig.brokerId == 1602)) {
			if (paramBoolean)
				i = record.dpToPx(1);
			else
				i = record.dpToPx(7);
		}
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), i));
		localLinearLayout.setBackgroundColor(-12961222);
		localLinearLayout.setPadding(this.m_nBorderPadding * 3, 0, this.m_nBorderPadding * 3, 0);
		if (paramBoolean) {
			TextView localTextView = new TextView(localLinearLayout.getContext());
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(GetBodyWidth(), record.dpToPx(1));
			localLayoutParams.gravity = 17;
			localTextView.setLayoutParams(localLayoutParams);
			localTextView.setBackgroundColor(-12961222);
			localLinearLayout.addView(localTextView);
		}
		return localLinearLayout;
	}

	static class ButtonClickListener implements View.OnClickListener {
		final HkBuyOrSell owner;

		private final ClickGuard permissionChecker;

		ButtonClickListener(HkBuyOrSell ownerIn, ClickGuard clickGuard) {
			owner = ownerIn;
			permissionChecker = clickGuard;
		}

		@Override
		public void onClick(View v) {
			// Clicks blocked by the guard are dropped. The view's tag becomes the event name, with an
			// empty destination.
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

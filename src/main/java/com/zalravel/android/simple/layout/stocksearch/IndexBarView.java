/*
 * Shows a horizontal strip of index cells, one per data row of the grid table held by
 * record.pageAdapter, where row 0 is a header and row i is drawn by cells[i - 1]. onInit builds
 * the cells from the adapter's cached table, and initData later rebinds them and trims the strip
 * when the row count drops. createReq sends action 20401 and setData fills its parameters. getData
 * passes the reply through applyReply, which replaces the adapter's table, market type list and
 * column indexes, then saves the resulting text through record.saveDefaultMenu.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.TztLog;

public class IndexBarView extends BasePageLayout
{
	/**
	 * Column positions inside each table row. onInit sets them to the defaults and applyReply may
	 * replace them from reply keys.
	 */
	private int priceIndex;
	private int nameIndex;
	private int codeIndex;
	private int changeIndex;
	private int totalIndex;
	private int changePctIndex;
	/**
	 * Written by every IndexCell constructor and used as the height of the strip itself.
	 */
	public int itemHeight;
	/**
	 * Stays true until the first createReq, which may then reuse an already loaded adapter table
	 * instead of asking the network.
	 */
	public boolean firstRequest;
	/**
	 * Holds one cell per data row, so its length is the table length minus one.
	 */
	private IndexCell[] cells;
	
	public IndexBarView(Activity activity, View view, PageContext pageContext, boolean bGridMode)
	{
		super(activity, view, pageContext, AppUtil2.indexPageType, bGridMode);
		firstRequest = true;
		setGravity(Gravity.CENTER);
		pageParams.pageType = AppUtil2.indexPageType;
		if(AppManager.brokerConfig.homePageType != 2700 && RefreshTimer == null && AppManager.canQuote(pageParams.pageType))
			StartRefreshTimer(this, record.hqRefreshTime);
		onInit();
	}

	public void onInit()
	{
		priceIndex = 2;
		nameIndex = 0;
		codeIndex = 5;
		changeIndex = 3;
		changePctIndex = 1;
		totalIndex = 4;
		setPadding(0, 0, 0, 0);
		setOrientation(LinearLayout.HORIZONTAL);
		pageParams.indexTable = record.pageAdapter.table;
		pageParams.stockTypes = record.pageAdapter.codes;
		// Keeps codeIndex inside the header row. A header with only 5 columns makes codeIndex 4.
		if(pageParams.indexTable != null && pageParams.indexTable.length > 0 && codeIndex >= pageParams.indexTable[0].length)
			codeIndex = pageParams.indexTable[0].length - 1;
		// The header row gets no cell, so a 3-row table gives 2 cells, and a null or empty table
		// gives none.
		cells = new IndexCell[pageParams.indexTable == null || pageParams.indexTable.length == 0 ? 0 : pageParams.indexTable.length - 1];
		for(int i = 1; pageParams.indexTable != null && i < pageParams.indexTable.length; i++)
		{
			cells[i - 1] = new IndexCell(getContext());
			// Data row i pairs with stockTypes[i - 1]. Rows past the end of the type list get "0",
			// which bind ignores because only types above 0 are stored.
			cells[i - 1].bind(pageParams.indexTable[i][nameIndex], pageParams.indexTable[i][priceIndex], pageParams.indexTable[i][codeIndex], i > pageParams.stockTypes.length ? "0" : pageParams.stockTypes[i - 1], pageParams.indexTable[i][changeIndex], pageParams.indexTable[i][changePctIndex]);
			// A minimum of 1 lets the measured text set the width.
			cells[i - 1].setWidth(1);
			addView(cells[i - 1]);
		}

		setBackgroundResource(com.zalravel.android.simple.app.AppUtil2.getDrawableId(getContext(), "tzt_zhishubg"));
		// itemHeight was last written by an IndexCell constructor, so it is still 0 if there were
		// no rows.
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight));
	}

	public void initData()
	{
		
		pageParams.indexTable = record.pageAdapter.table;
		// Cloning means later changes to pageParams.stockTypes leave the adapter's codes array
		// alone.
		pageParams.stockTypes = record.pageAdapter.codes.clone();
		IndexCell newCells[];
		int i; 
		// When the table is null or still has one data row per cell, the same cells are reused.
		// With a null table the binding loop below never runs.
		if(pageParams.indexTable == null || cells.length == pageParams.indexTable.length - 1)
		{
			newCells = cells.clone();
		}
		else
		{
			// Otherwise the new array takes the smaller of the data row count and the current cell
			// count. For example, 5 cells and 3 data rows give 3.
			i = pageParams.indexTable.length - 1;
			if(cells.length < i)
				i = cells.length;
			newCells = new IndexCell[i];
			System.arraycopy(cells, 0, newCells, 0, newCells.length);
		}
		for(int j = 0; pageParams.indexTable != null && j < newCells.length; j++)
		{
			if(j >= cells.length)
			{
				newCells[j] = new IndexCell(getContext());
				addView(newCells[j]);
			}
			newCells[j].bind(pageParams.indexTable[j + 1][nameIndex], pageParams.indexTable[j + 1][priceIndex], pageParams.indexTable[j + 1][codeIndex], j >= pageParams.stockTypes.length ? "0" : pageParams.stockTypes[j], pageParams.indexTable[j + 1][changeIndex], pageParams.indexTable[j + 1][changePctIndex]);
			newCells[j].setWidth(1);
		}

		// Trailing views are removed from the end. Going from 5 cells to 3 removes cells[4] and
		// then cells[3].
		if(newCells.length < cells.length)
		{
			for(int k = cells.length - 1; k > newCells.length - 1; k--)
				removeView(cells[k]);

		}
		cells = newCells;
		repaint();
	}

	public void createReq(boolean isLink)
	{
		RequestPacket packet;
		// Only the first call can skip the network, and only once applyReply has marked the
		// adapter loaded. In that case createReqWithoutLink is used instead of a request.
		if(firstRequest)
		{
			firstRequest = false;
			if(record.pageAdapter.isLoaded())
			{
				createReqWithoutLink();
				return;
			}
		}
		// When a host page is found, the request goes out only if its active page has type 1000 or
		// 2004. With no host page, it depends on the global index page type and the broker's
		// showIndexBar flag.
		if(m_pView != null && record.getPageFromView(m_pView) != null && record.getPageFromView(m_pView).getActivePage(null) != null)
		{
			int pageType = record.getPageFromView(m_pView).getActivePage(null).getPageType();
			if(pageType == 1000 || pageType == 2004)
			{
				packet = new RequestPacket(20401, 0, this);
				packet.refresh = isLink;
				packet.send();
			}
		}
		else if(com.zalravel.android.simple.app.AppUtil2.indexPageType == 1000 && AppManager.brokerConfig.showIndexBar)
		{
			packet = new RequestPacket(20401, 0, this);
			packet.refresh = isLink;
			packet.send();
		}
	}
	
	public void createBackReq(boolean isLink)
	{
		// Makes sure a refresh timer is running before the request is built.
		if(RefreshTimer == null && AppManager.canQuote(pageParams.pageType))
			StartRefreshTimer(this, record.hqRefreshTime);
		createReq(isLink);
	}

	/**
	 * Clears the packet and sets the query parameters. Every path returns null, so the request
	 * content is only these parameters.
	 */
	public byte[] setData(RequestPacket packet)
		throws Exception
	{
		try
		{
			packet.clearParams();
			packet.setParam("StartPos", "0");
			packet.setParam("MaxCount", "100");
			packet.setParam("DeviceType", "0");
			// Grid and LogVolume are added only for action 20401 when the broker home page type is
			// 1000 or 1001.
			if(packet.action == 20401 && (AppManager.brokerConfig.homePageType == 1000 || AppManager.brokerConfig.homePageType == 1001))
			{
				packet.setParam("Grid", "");
				if(AppManager.closeAfterLogin)
				{
					packet.setParam("LogVolume", record.chartLabel);
				}
	
			}

			packet.setParam("NewMarketNo", "1");
		}
		catch(Exception exception)
		{
			return null;
		}	

		return null;
	}

	
	public synchronized void getData(RequestPacket packet)
		throws Exception
	{
		// The returned text is the grid followed by "DeviceType=" and the type list, which is the
		// form IndexGridConfig splits. It is empty when the reply was rejected.
		String savedText = applyReply(packet);
		record.saveDefaultMenu(savedText);
		dealAfterGetData(packet);
		// Error code -202008 logs the user out of the host view and shows the server's message in
		// dialog 941 when there is one.
		if(packet.errorCode == -202008)
		{
			record.logout(m_pView);
			if(!AppUtil2.isEmpty(packet.errorMessage))
				startDialog(941, "", packet.errorMessage, 2);
		}
		if(RefreshTimer == null && AppManager.canQuote(pageParams.pageType))
			StartRefreshTimer(this, record.hqRefreshTime);
	}


	/**
	 * Turns a reply into the shared adapter state and returns the text to persist. ErrorNo is the
	 * row count passed to parseGrid, so a zero or negative value stops the method before any state
	 * changes.
	 */
	public String applyReply(RequestPacket packet)
		throws Exception
	{
		String grid = "";
		pageParams.maxCount = packet.reply.getInt("MaxCount");
		pageParams.errorNo = packet.reply.getInt("ErrorNo");
		if(pageParams.errorNo <= 0)
			return grid;
		grid = packet.reply.getString("Grid");
		if(grid == null || grid.equals(""))
			return "";
		String table[][] = RequestPacket.parseGrid(grid, pageParams.errorNo);
		// A table with no rows, or a header under 5 columns, is rejected before the adapter is
		// touched, so the previous table and the loaded flag stay as they were.
		if(table.length < 1 || table[0].length < 5)
			return "";
		record.pageAdapter.markLoaded();
		record.pageAdapter.table = table;
		String deviceType = packet.reply.getString("DeviceType");
		String newMarketNo = packet.reply.getString("NewMarketNo");
		// NewMarketNo wins over DeviceType. Either list is stored as the cell types and appended
		// after the "DeviceType=" marker.
		if(newMarketNo != null && !newMarketNo.equals(""))
		{
			pageParams.stockTypes = AppUtil2.split(newMarketNo, '|');
			record.pageAdapter.codes = pageParams.stockTypes.clone();
			grid = (new StringBuilder(String.valueOf(grid))).append("DeviceType=").append(newMarketNo).toString();
		} else
		if(deviceType != null && !deviceType.equals(""))
		{
			pageParams.stockTypes = AppUtil2.split(deviceType, '|');
			record.pageAdapter.codes = pageParams.stockTypes.clone();
			grid = (new StringBuilder(String.valueOf(grid))).append("DeviceType=").append(deviceType).toString();
		}
		// Each index is read from its reply key, with the current value passed as the fallback.
		// The results are then copied to the adapter.
		priceIndex = packet.reply.getInt("newpriceindex", priceIndex);
		nameIndex = packet.reply.getInt("stocknameindex", nameIndex);
		codeIndex = packet.reply.getInt("stockcodeindex", codeIndex);
		changeIndex = packet.reply.getInt("updownindex", changeIndex);
		changePctIndex = packet.reply.getInt("updownpindex", changePctIndex);
		totalIndex = packet.reply.getInt("totalmindex", totalIndex);
		record.pageAdapter.priceIndex = priceIndex;
		record.pageAdapter.nameIndex = nameIndex;
		record.pageAdapter.codeIndex = codeIndex;
		record.pageAdapter.changeIndex = changeIndex;
		record.pageAdapter.changePctIndex = changePctIndex;
		record.pageAdapter.totalIndex = totalIndex;
		return grid;
	}

	public void doDealAfterGetData(RequestPacket packet)
	{
		createReqWithoutLink();
	}

	/**
	 * A TextView that draws its own two lines: name and latest price on top, code, change and
	 * change percent below. Its trend colour follows the sign of the change.
	 */
	class IndexCell extends TextView
	{
		String name;
		String code;
		String stockType;
		String latest;
		String change;
		String changePct;
		public CanvasDrawer painter;
		final int upColor;
		final int downColor;
		final int flatColor;
		int trendColor;
		int padding;
		/**
		 * Lets IndexCellClickListener reach the bar's record and pageParams.
		 */
		final IndexBarView owner = IndexBarView.this;

		public IndexCell(Context context)
		{
			super(context);
			painter = new CanvasDrawer();
			upColor = AppUtil2.upColor;
			downColor = AppUtil2.downColor;
			flatColor = AppUtil2.flatColor;
			name = "";
			code = "";
			stockType = "";
			latest = "";
			change = "";
			changePct = "";
			trendColor = flatColor;
			padding = m_nBorderPadding;
			// The height is the large character height plus the small character height plus three
			// paddings. For example, 20 + 14 + 3·4 = 46. onDraw places its two baselines inside
			// this height.
			itemHeight = CanvasDrawer.getCjkCharHeightAtSize(record.getTextSize()) + CanvasDrawer.getCjkCharHeightAtSize(record.getSmallTextSize()) + padding * 3;
			setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight));
			// Each cell is at least half the body width.
			setMinimumWidth(GetBodyWidth() / 2);
			setOnClickListener(new IndexCellClickListener(this));
		}

		public void bind(String stockName, String price, String stockCode, String type, String changeText, String changePctText)
		{
			TztLog.errorWithTime("StockType", (new StringBuilder("Stockname=")).append(stockName).append("Stockcode=").append(stockCode).append("StockType=").append(type).toString());
			// A name with a '.' after its first character keeps only the text after the first '.',
			// so "SH.ABC" becomes "ABC".
			name = stockName.trim();
			if(name.indexOf('.') > 0)
				name = name.substring(name.indexOf('.') + 1);
			code = stockCode;
			// A type that does not convert to a positive int leaves the previous stockType in
			// place.
			if(AppUtil2.toInt(type) > 0)
				stockType = type;
			latest = price;
			change = changeText;
			changePct = changePctText;
			// A positive change picks upColor, a negative one downColor, and zero or unparsable
			// text picks flatColor. An empty or null change keeps the previous colour.
			if(change != null && change.length() > 0)
				try
				{
					double d = Double.parseDouble(changeText);
					trendColor = d > 0.0D ? upColor : d < 0.0D ? downColor : flatColor;
				}
				catch(Exception exception)
				{
					trendColor = flatColor;
				}
			setGravity(Gravity.CENTER);
			// postInvalidate requests a redraw and may be called from outside the UI thread.
			postInvalidate();
		}

		/**
		 * Result is max(minWidth, top-line width, 2·left half, 2·right half) + 3·padding. With minWidth = 1, top
		 * 120, halves 70 and 80, and padding 4, that is 160 + 12 = 172.
		 */
		public void setWidth(int minWidth)
		{
			painter.paint.setFakeBoldText(true);
			int topWidth = CanvasDrawer.measureTextWidthAtSize((new StringBuilder(String.valueOf(name))).append(code).append("   ").toString(), record.getTextSize()) + padding * 2;
			painter.paint.setFakeBoldText(false);
			int changeWidth = CanvasDrawer.measureTextWidthAtSize(change, record.getSmallTextSize());
			// The change text is centred, so half of its width falls in each half of the cell.
			int leftWidth = CanvasDrawer.measureTextWidthAtSize((new StringBuilder(String.valueOf(latest))).append("    ").toString(), record.getSmallTextSize()) + changeWidth / 2 + padding;
			int rightWidth = CanvasDrawer.measureTextWidthAtSize((new StringBuilder(String.valueOf(changePct))).append("    ").toString(), record.getSmallTextSize()) + changeWidth / 2 + padding;
			int width = minWidth >= topWidth ? minWidth : topWidth;
			if(width < 2 * leftWidth)
				width = 2 * leftWidth;
			if(width < 2 * rightWidth)
				width = 2 * rightWidth;
			width += padding * 3;
			super.setWidth(width);
		}

		protected void onDraw(Canvas canvas)
		{
			int x = this.padding;
			painter.setCanvas(canvas);
			painter.setTextSize(record.getTextSize());

			painter.paint.setFakeBoldText(true);
			painter.setColor(flatColor);
			int hTopName = CanvasDrawer.getCjkCharHeightAtSize(record.getTextSize()) + this.padding;
			painter.drawTextAligned(name, x, hTopName, Paint.Align.LEFT);
			// The price is right-aligned two paddings in from the right edge.
			x = getWidth() - this.padding * 2;
			painter.setColor(trendColor);
			painter.drawTextAligned(latest, x, hTopName, Paint.Align.RIGHT);

			painter.paint.setFakeBoldText(false);
			// padding was copied from m_nBorderPadding at construction.
			x = m_nBorderPadding;
			// The bottom baseline sits one small character height plus padding below the top
			// baseline, as itemHeight counts them.
			int hBottomData = hTopName + CanvasDrawer.getCjkCharHeightAtSize(record.getSmallTextSize()) + this.padding;
			painter.setTextSize(record.getSmallTextSize());
			
			painter.setColor(flatColor);
			painter.drawTextAligned(code, x, hBottomData, Paint.Align.LEFT);
			 x = getWidth() / 2;
			painter.setColor(trendColor);
			painter.drawTextAligned(change, x, hBottomData, Paint.Align.CENTER);
			 x = getWidth() - m_nBorderPadding * 2;
			painter.setColor(trendColor);
			painter.drawTextAligned(changePct, x, hBottomData, Paint.Align.RIGHT);
		}

	}

}

/*
 * Draws a scrollable data table on a canvas and handles touch, key and button input to select
 * rows, sort by header columns and move between pages. A response is parsed by parseGridResponse
 * or parseSegmentResponse into dataParser. onLayoutPage copies it into config (grid, totals,
 * headers) and calls initData, which runs refreshTable: setTableData measures columnWidths, then
 * setScrollRect derives scrollBounds and viewBounds from them. onDraw then paints through
 * drawTable using those widths. Paging moves config.startPos by pageSize / 3 and calls createReq,
 * and the put*Params methods write StartPos and MaxCount from that shared state into the next
 * request.
 */
package com.zalravel.android.simple.app;

import config.ConfigStatus;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.ColumnInfo;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.page2.PageLifecycle;
import com.zalravel.android.simple.page2.RiskResultListener;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.TztLog;

import java.util.Arrays;

/**
 * Inherits config, painter, scroller, pageRect, viewBounds, scrollBounds and the scroll and touch
 * state used throughout from PageView.
 */
public class TableGridView extends PageView{
	/** The table-or-tree page told when the table scrolls to another page. */
	protected PageLifecycle scrollPageListener;
	/** Where the current touch scroll started. */
	int scrollFirstX, scrollFirstY;

	
	/**
	 * Builds a view whose row and column sizes follow getItemHeight() and getVisibleRows(). The
	 * header background and the optional modify icon are loaded here, before any data arrives.
	 */
	public TableGridView(Activity context,	View v,
			int pageId,PageContext rect) {
		super(context, v, rect, pageId,false);
		// With pageSize at three times getVisibleRows(), each page step of pageSize / 3 moves
		// startPos by getVisibleRows() rows.
		pageSize = getVisibleRows() * 3;
		scrollPageListener = null;
		quoteAdapter = null;
		
		// Paged codes request up to 1000 rows at once, overriding the three-screen size;
		// onLayoutPage may then cut such a result into pages locally by startPos.
		if (AppUtil2.isPagedCode(pageId))
			pageSize = 1000;
		this.config.pageId = pageId;


			sortColumns = null;
		
		highlightCurrentRow = true;
		
		dataParser = new ResultData();
		
		// The header bitmap is sized to width 100 and one row high, and drawRepeatedBackground
		// tiles it across the width; when the first drawable gives no bitmap, a second resource
		// name is tried.
		headerBackground = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(),"tzt_tableheadbg"),100,getItemHeight());
		if (headerBackground.bitmap == null) 
			headerBackground = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(),"tzt_tablehqheadbg"),100,getItemHeight());

		
		// Only brokerType 2700 loads modifyIcon; setTableData later scales it to fit the tappable
		// column of pages 2613 and 2614.
		if (AppManager.brokerConfig.brokerType == 2700 && modifyIcon == null) {
			modifyIcon = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_modifyimage"));
		}
		
		// With showPageHints false, the first-page, last-page and current-range messages are not
		// shown.
		if(AppManager.brokerConfig.brokerType == 1602){
			showPageHints =false;
		}
	}



	/**
	 * Filled from the HideSegmentIndex value of a segment response, -1 when that value is absent;
	 * isHiddenRow reads it to stop drawing and measuring columns.
	 */
	public int hiddenStartIndex = -1; //隐藏段索引  应使用config.pageId > 2000条件来判断是否在页面上隐藏段
	
	public boolean dateRangeChanged; //是否改了日期范围
	
	public int highlightColor;//选中色 双色条 
	
	public boolean highlightCurrentRow; //高亮显示当前行 
	
	public boolean showPageHints = true;	//显示分页提示
	
	/**
	 * Compared against 20199 and the range 20650 to 20653 by isFixedLineCode and
	 * isFixedLineActive.
	 */
	public int productCode = -1;
	/**
	 * Column whose cells onLayoutPage tests with AppUtil2.matchesValue when filtering rows
	 * locally; request 154 uses timeColumnIndex instead.
	 */
	public int oddRowColorIndex = -1;

	public int lastColumnIndex = -1;
	
	
	public int colorColumnIndex = -1;
	
	
	public int sourceIndex = -1;
	
	public int bodyColorIndex = -1;
	
	
	public int volumeColumnIndex = -1;
	
	
	public int  amountColumnIndex = -1;
	
	public int timeColumnIndex = -1;
	
	public int orderColumnIndex = -1;
	/**
	 * Column whose "0" and "1" values parseSegmentResponse replaces with readable text on
	 * cancelable pages; 0 or less disables the replacement.
	 */
	public int cancelColumnIndex = -1;
	
	public int directionColumnIndex = -1;
	
	
	public int codeColumnIndex = -1;
	
	

	/**
	 * computeVisibleRange adds earlier columns back only when the leftover width exceeds twice
	 * this, 40 px by default.
	 */
	public int scrollMargin = 20;  //边缘需要预留的空间
	
	/**
	 * When above 0, drawTable colours data cells from the sign of this column's value in the same
	 * row.
	 */
	public int sortColumn;
	
	public int columnMode;
	
	public PageContext[] cellRects;
	
	/**
	 * Set by onLayoutPage from dataParser.getIndexes(), then handed to buildColorMap and cleared
	 * by initData, so it is used once per layout.
	 */
	public int[] pendingRowCounts;
	
	/**
	 * One width per drawn column, with index 0 the frozen first column; null means not yet
	 * measured, and drawTable measures again on its next call.
	 */
	public int[] columnWidths;
	
	/**
	 * One [start, end] pair per segment, copied into config by goPreviousPage and goNextPage.
	 */
	public int[][] pageOffsets;
	
	/**
	 * Number of rows asked for per request (MaxCount) and the upper bound on rows shown after
	 * local filtering.
	 */
	public int pageSize;
	
	/**
	 * Reset to "1" whenever a header tap selects a different sort column.
	 */
	public String sortFlag = "1";
	
	/**
	 * Example: productCode 20651 or 20199 gives true, 20654 or -1 gives false.
	 */
	public boolean isFixedLineCode(){
		return productCode==20199|| (productCode>=20650&& productCode<=20653 );
	}
	
	/**
	 * Same codes as isFixedLineCode, but false while isTouching is set; drawTable sets isTouching
	 * when the fix-line listener accepts row 1 and removes that row from the grid.
	 */
	public boolean isFixedLineActive(){
		return !isTouching &&(productCode==20199|| (productCode>=20650&& productCode<=20653 ));
	}
	
	public BasePageLayout loader;

	/**
	 * Empty here; paging, setDateRange, onDraw's error path and parseGridResponse's error path all
	 * call it to request data, so those requests depend on an override.
	 */
	@Override
	public void createReq(boolean show) {
		
	}

	/**
	 * Index of the header column last tapped for sorting, -1 before any tap; drawCellText and
	 * drawRightAlignedCell mark that column with an arrow or icon.
	 */
	public int selectedColumn = -1;
	/**
	 * When sortIconAsc is null or empty, an arrow character is appended to the header text instead
	 * of drawing an icon.
	 */
	public BitmapHolder sortIcon, sortIconAsc, sortIconDesc;
	/**
	 * Header row joined with "|" and ending in CRLF, built once in initData; parseSegmentResponse
	 * puts it in front of later pages that arrive without a header.
	 */
	public String headerText = "";

	public boolean headerInitialized = false;
	
	
	/**
	 * Keeps the current-range message from showing on the first online load; onLayoutPage clears
	 * it after that load.
	 */
	public boolean firstLoad = true;

	public boolean inLayout = false;

	/**
	 * Each entry holds the header text at [0] and, at [2], the sort code passed to onSortChanged;
	 * only headers found here react to taps or get a sort icon.
	 */
	public String[][] sortColumns;

	/**
	 * Buffer between parsing and layout: the parse methods fill it, and onLayoutPage reads it and
	 * then resets it.
	 */
	public ResultData dataParser;
	
	public boolean wasPressed = false;

	public BitmapHolder modifyIcon = null;
	
	/**
	 * Column positions used by page 4059 to cut each row down to code, name, amount and quantity.
	 */
	public int codeIndex = -1,nameIndex = -1,quantityIndex = -1,
			amountIndex = -1,tradeDirectionIndex = -1,statusIndex=-1,dealCountIndex=-1,remainIndex = -1; 
	
	public final int headerLines = 3; 
	
	public int markStart = 0, markEnd = 0;
	
	/**
	 * On page 2614 with brokerType 2700, the tappable column is the one right after the first
	 * fixedColumnCount columns.
	 */
	public int fixedColumnCount = 0;

	/**
	 * A failure while drawing is logged and turned into createReq(true), so a grid that does not
	 * fit the widths leads to a new request instead of an exception leaving onDraw.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		painter.setCanvas(canvas);
		setupPaint();
		drawBackground(false);
		try {
		
			drawTable(painter);
		}
		catch (Exception ex) {
			createReq(true);
			TztLog.errorWithTime("", TztLog.stackTraceOf(ex));
		}
	}
	
	/**
	 * For pageId above 2000 with hiddenStartIndex at 0 or more, returns true for a column index at
	 * or beyond hiddenStartIndex, and for a negative index reports whether any hiding applies.
	 * Example: hiddenStartIndex 4 hides columns 4 and up and shows column 3. For pageId 2000 or
	 * less it returns false.
	 */
	private boolean isHiddenRow(int segmentIndex) {
		boolean result = config.pageId > 2000 && hiddenStartIndex >= 0;
		if (config.pageId > 2000)
			if(segmentIndex >= 0)
				result = segmentIndex >= hiddenStartIndex
				&& hiddenStartIndex >= 0;
			else
				result = hiddenStartIndex >= 0;
		return result;
	}

	/**
	 * When set, the next onDataLoaded keeps the horizontal scroll and returns vertical scroll to
	 * 0.
	 */
	public boolean scrollInit = false;

	private int lastTappedRow = -1;

	/**
	 * Rebuilt from every grid response and passed to the fix-line listener together with row 1.
	 */
	public ColumnInfo tableInfo;

	/**
	 * Paints the header and the visible rows from config.grid, colouring text from
	 * config.colorMap. The first column stays fixed while the others scroll, and the header stays
	 * on top while rows scroll beneath it.
	 */
	public synchronized void drawTable(CanvasDrawer p) {
		
		if (config == null || config.grid == null || config.grid[0] == null)
			return;	
		// Widths are measured on the first draw after a grid arrives and again after
		// parseGridResponse clears them on a date change.
		if(columnWidths==null){
			setTableData(config.grid);
		}
		if(columnWidths==null)
			return;
		for (int k = 0; k > columnWidths.length; k++) {
			if (columnWidths[k] <= 0)
				return;
		}
		// Only productCode 20199 reaches the listener, since 20650 to 20653 are excluded.
		if (isFixedLineCode()&&!(productCode>=20650&& productCode<=20653)) {
			if (this.getTztTableFixLineListener()!=null){
				// touchSlop holds the grid length after trimming, so a later draw of the trimmed
				// grid skips this, while a fresh grid one row longer than it runs the check again.
				if(touchSlop==0||(touchSlop!=0&&config.grid.length-1==touchSlop)){
					isTouching=this.getTztTableFixLineListener().onResult(config.grid[1], config.colorMap, tableInfo,1, config.title);
					if(isTouching){
						// The accepted row 1 leaves the grid: the header is kept and rows 2 onward
						// move up. colorMap drops that row's block of grid[0].length entries.
						// Example: 5 rows of 4 columns with 20 colours become 4 rows with 16
						// colours, entries 0-3 followed by entries 8-19.
						String [][] grid=new String [config.grid.length-1][];
						System.arraycopy(config.grid, 0, grid, 0, 1);
						System.arraycopy(config.grid, 2, grid, 1, config.grid.length-2);
						int[] colorMap=new int[config.colorMap.length-config.grid[0].length];
						System.arraycopy(config.colorMap, 0, colorMap, 0, config.grid[0].length);
						System.arraycopy(config.colorMap, config.grid[0].length * 2, colorMap, config.grid[0].length, config.colorMap.length - config.grid[0].length * 2);
					
						config.grid=null;
						config.grid=grid;
						touchSlop = config.grid.length; 
						config.colorMap=null;
						config.colorMap=colorMap;
					}
				}
				
				
			}
			
		}

		int tempTableHeight = 0;
		final String[][] dataGrid = config.grid;
		int[] divideRc = columnWidths;
		int[] colorMap = config.colorMap;

		// Keeps the selection on a data row: with 11 grid rows (header plus 10) the largest
		// selectedRow is 9.
		if (config.selectedRow > dataGrid.length - 2) {
			config.selectedRow = dataGrid.length - 2;
		}

		int tableScrollY = getScrollY();
		int tableScrollX = getScrollX();

		int bgColor = AppUtil2.tableBgColor;
		// Status 0 selects listBgColor for the row background tiles, and any other value selects
		// listBgColorAlt.
		int nMode = ConfigStatus.getStatus();
		
		int itemcolor = AppUtil2.tableTextColor;// 表格内容颜色
		
		highlightColor = AppUtil2.selectedRowColor;//选中色 双色条 
		
		int oddRowColor = AppUtil2.rowBgColor;
		
		int textColor = AppUtil2.tableTextColor;// 表头颜色
		
		// Above 2000 the first column is drawn as plain text and every column counts as data,
		// including the last.
		boolean isSecondLevel = config.pageId > 2000;

		if (AppManager.brokerConfig.brokerType == 1602) {
			bgColor = AppUtil2.listBgColor;
		}
		else if (AppManager.brokerConfig.brokerType == 1602) {
			textColor = Color.rgb(34, 34, 34);
		}
		
		drawHeaderBackground(p, tableScrollY, bgColor);
		
		// 绘制表格背景块
		drawRepeatedBackground(p, tableScrollX,
				tableScrollY,tableScrollY, nMode == 0 ? AppUtil2.listBgColor : AppUtil2.listBgColorAlt);
		
		Canvas cas = p.getCanvas();
		// Rows 1 and 2 push a clip that stays active for the rest of the loop; restoring to this
		// count at the end removes it.
		int clipSaveCount = cas.getSaveCount();
		// 画表格内容 包括表头
		for (int row = 0; row < dataGrid.length; row++) {

			if (row >= dataGrid.length) 
				break;
			p.paint.setFakeBoldText(false);


			// The header is placed at the current vertical scroll offset, so it stays at the top
			// of the visible area.
			if (row == 0) {
				tempTableHeight = tableScrollY + getCenterY();
				
			} else if (row == 1 && isFixedLineActive()) {
				tempTableHeight = tableScrollY + getItemHeight() + getCenterY();
				if (productCode==20199 ) {
					p.paint.setFakeBoldText(true);
					p.setTextSize(app.getTextSize() + 2);
				}

			} else if (row == 2 && isFixedLineActive()) {
				int firstHeight = 2 * getItemHeight();
				if (isTouching) 
				firstHeight = getItemHeight();

				tempTableHeight = firstHeight + getCenterY()-getScrollOffset();
				
				if(this.viewBounds!=null){
					cas.save();
					cas.clipRect(pageRect.left + tableScrollX, firstHeight + tableScrollY,
							this.viewBounds.right+ tableScrollX, this.viewBounds.bottom+ tableScrollY);
				}
			} else if (row == 1 && !isFixedLineActive()) {
				int scrollOffset = getItemHeight();
				tempTableHeight = scrollOffset + getCenterY()-getScrollOffset();
				
				if(this.viewBounds!=null){
					cas.save();
					cas.clipRect(pageRect.left + tableScrollX, scrollOffset + tableScrollY,
							this.viewBounds.right+ tableScrollX, this.viewBounds.bottom+ tableScrollY);
				}
			} else {
				// Rows outside the visible window are skipped but still advance the y position.
				// Example: scroll 400 and height 40 give 10, and with 8 visible rows only rows 11
				// to 20 are drawn.
				float itemsVisible = (float) tableScrollY / getItemHeight();
				if (row <= itemsVisible || row > itemsVisible + getVisibleRows() + 2.0F) {
					tempTableHeight += getItemHeight();
					continue;
				}
			}

			// Before setScrollRect has run, viewBounds is null, so no text is drawn and only the
			// separator lines appear.
			if (this.viewBounds != null) {
				painter.setTextSize(app.getTextSize() + 2);
				drawCurrentRowMark(p, tempTableHeight, tableScrollX, row ,
						 oddRowColor, highlightColor);

				// Adding the horizontal scroll cancels the canvas translation, so the first column
				// stays in place while the others scroll.
				int drawddEven = pageRect.left
						+ 3 + tableScrollX;

				// colorMap is stored row by row with grid[0].length entries per row. Example: with
				// 6 columns, row 2 column 3 reads entry 15, and header cells use the default
				// colours.
				int drawLineFlag = dataGrid[0].length * row;
				// 获取当前文本颜色索引
				int txColor = (colorMap != null && row != 0 && drawLineFlag >= 0 && drawLineFlag < colorMap.length) ? colorMap[drawLineFlag] : itemcolor;

				if (!isSecondLevel) {
					
					// The first cell gets its value from column 0, and the last column's value is
					// drawn under it as a second line.
					drawCellText(p, dataGrid[row][0], dataGrid[row][dataGrid[row].length - 1], txColor,
							drawddEven+(AppManager.isSimpleMarket()?app.dpToPx(15):0), tempTableHeight, row, textColor);
				} else {
					int stColor = row == 0 && AppManager.brokerConfig.brokerType == 1602 ? Color.rgb(123, 123, 123) :txColor;
					drawPlainText(p, dataGrid[row][0], stColor, drawddEven, tempTableHeight, row);
				}
				
				Canvas canvas = p.getCanvas();
				
				canvas.save();
				// Clips to the scrolling area right of the first column, so columns that scroll
				// left disappear under it.
				canvas.clipRect(this.viewBounds.left + tableScrollX, tableScrollY, this.viewBounds.right + tableScrollX, this.viewBounds.bottom + tableScrollY);

				// Each step adds the column's width before drawing, so x is the cell's right edge,
				// where drawRightAlignedCell aligns the text. Example: widths 120, 80 and 90 put
				// column 1's edge at left+3+200 and column 2's at left+3+290.
				drawddEven = pageRect.left + 3 + divideRc[0];

				// Below level two the last column is shown under the name instead of as its own
				// column, so it is left out here. Example: 7 header columns with no hiding draw
				// columns 1 to 5.
				int deleteColumn=isSecondLevel? 0 : 1;
				int columnCount=hiddenStartIndex>0?  hiddenStartIndex:dataGrid[0].length;
				
				columnCount-=deleteColumn;
				int maxColumnCount = isHiddenRow(-1) ? hiddenStartIndex : columnCount;
				
				painter.setTextSize(app.getTextSize() + 2);
				for (int i = 1; i < maxColumnCount; i++) {//商品名称之后的数据
					if(isHiddenRow(i)){
						continue;
					}

					int deleteindex = dataGrid[0].length * row + i;

					drawddEven += divideRc[i];

					txColor = row > 0 && colorMap != null && deleteindex >= 0 && deleteindex < colorMap.length ? colorMap[deleteindex] : itemcolor;
					
					// In data rows the sorted column, or every column for brokers 1600 and 1602,
					// takes fallColor when the sort column's value starts with '-' and riseColor
					// otherwise.
					if (row > 0 && sortColumn > 0 &&
							(sortColumn == i || AppManager.brokerConfig.brokerType == 1600 || AppManager.brokerConfig.brokerType == 1602)) {
						txColor = dataGrid[row][sortColumn].length() > 0
								&& dataGrid[row][sortColumn].charAt(0) == '-' ? AppUtil2.fallColor : AppUtil2.riseColor;
					}
					// 避免越界错误
					if (dataGrid[row].length > i) 
						drawRightAlignedCell(p, dataGrid[row][i], txColor, drawddEven, tempTableHeight, row, textColor,isSecondLevel);

				}
				canvas.restore();
			}
			// Separators are skipped only in simple-market mode when the two row colours differ;
			// the line sits at the row position plus half the gap between row height and font
			// height.
			if (!AppManager.isSimpleMarket() || AppUtil2.altRowBgColor == AppUtil2.rowBgColor) {
				int lineY =tempTableHeight +(getItemHeight()-getCachedFontHeight())/2;
				if (row > 0){
					if(row==1&& isFixedLineActive()){
						
						p.setColor(AppUtil2.fixedLineColor);
						
						// The divider under the pinned row is drawn 2 px wide in selectedRowColor,
						// between resetPaint and setupPaint, so the stroke setting is undone
						// before more text is drawn.
						resetPaint();
						p.setStrokeWidth(2.0F);
						p.setColor(AppUtil2.selectedRowColor);
					
						p.drawSegment(tableScrollX,lineY,
								pageRect.right+tableScrollX ,lineY);
						setupPaint();
					}else{
						drawLine(p,lineY,tableScrollX,pageRect.right+tableScrollX);
					}
				}
			}
			
			

			// Every row, drawn or not, advances the y position by exactly one row height, which
			// keeps later rows aligned.
			tempTableHeight += getItemHeight();
		}

		cas.restoreToCount(clipSaveCount);

	}

	@Override
	public boolean onTztCreateOptionsMenu(Menu menu) {
		// Each listed page id gets its own set of items added through addMenuItem with a slot and
		// a target id; other ids use PageView's menu.
		menu.clear();
		switch (this.config.pageId) {
		case 1001:
		case 1516:
			addMenuItem(menu, 0, 1028);
			addMenuItem(menu, 1, 1009);
			addMenuItem(menu, 5, 1000);
			break;
		case 1179:
		case 1177:
		case 1008:
		case 1005:
			addMenuItem(menu, 0, 1516);
			addMenuItem(menu, 1, 1027);
			addMenuItem(menu, 1, 1009);
			addMenuItem(menu, 5, 1000);
			break;
		case 1009:
			addMenuItem(menu, 0, 1516);
			addMenuItem(menu, 1, 1027);
			addMenuItem(menu, 0, 1029);
			addMenuItem(menu, 5, 1000);
			break;

		
		default:
			super.onTztCreateOptionsMenu(menu);
			break;
		}
		return true;
	}

	@Override
	public boolean onTztPrepareOptionsMenu(Menu menu) {
		return false;
	}


	@Override
	public boolean onTztOptionsItemSelected(MenuItem item) {
		super.onTztOptionsItemSelected(item);
		return false;
	}

	/**
	 * Keeps an existing begin date; otherwise it loads both dates from the stored parameters and
	 * writes them back.
	 */
	public void ensureDateRange() {
		if (config.beginDate != null && config.beginDate.length() > 0) 
			return;
		config.beginDate = AppUtil2.getParam("PARAM_DATE_BEGIN", false);
		config.endDate = AppUtil2.getParam("PARAM_DATE_END", false);
		AppUtil2.setParam("PARAM_DATE_BEGIN", config.beginDate);
		AppUtil2.setParam("PARAM_DATE_END", config.endDate);
	}
	
	/**
	 * The numeric dates are stored as strings. dateRangeChanged makes the next parsed response lay
	 * out at once and, for grid responses, clears the column widths before the request is made.
	 */
	public void setDateRange(long beginDate, long endDate) {
		AppUtil2.getParam("PARAM_DATE_BEGIN", false);
		AppUtil2.getParam("PARAM_DATE_END", false);
		
		dateRangeChanged = true;
		config.beginDate = beginDate + "";
		config.endDate = endDate + "";
		createReq(false);
	}

	/**
	 * Reads grid row selectedRow + 1, since row 0 is the header. stockCode comes from the last
	 * column and stockName from column 0 after its first '.', e.g. "1.ABC" gives "ABC" and a value
	 * without a dot is kept whole. stockType is read from the headers, one further for fixed-line
	 * codes. Returns false when there is no data row at that position; parse errors keep the
	 * previous values.
	 */
	public boolean updateSelectedRow() {
		boolean result = true;
		if (config != null && config.grid != null && config.grid.length > 1
				&& config.selectedRow < config.grid.length - 1) {
			
			try {
				stockCode = config.grid[config.selectedRow + 1][config.grid[0].length - 1];
				
				int code=config.grid[config.selectedRow + 1][0].indexOf(".")+1;
				stockName = config.grid[config.selectedRow + 1][0].substring(code, config.grid[config.selectedRow + 1][0].length());
			} catch (Exception e) { }
			try {
				if (config.headers != null){
					stockType = AppUtil2.toInt(config.headers[ config.selectedRow + (isFixedLineCode() ? 1 : 0)] );
					
					
				}
				else
					stockType = 0;
			} catch (Exception e) {
				stockType = 0;
			}
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * Time of the last accepted key, used for the 100 ms debounce in onKeyUp.
	 */
	public long lastKeyTime;

	@Override
	public boolean onKeyDown(int keyCode) {
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode) {
			// Returns true when the key is blocked or handled, and false only when it arrives
			// within 100 ms of the previous one.
			boolean result = true;

			if (!isKeyBlocked(keyCode)) {
				if (System.currentTimeMillis() - lastKeyTime < 100) {//避免105,108两个键指向相同键值，出现两次跳到下页/上页的情况
					result = false;
				} else {
					lastKeyTime = System.currentTimeMillis();
					onKeyAction(keyCode, 3);
				}
			}
		return result;		
	}
	

	/**
	 * Blocked only when no grid is loaded and the key is not BACK; touch handling passes code 0,
	 * so taps are ignored until data arrives.
	 */
	public boolean isKeyBlocked(int keyCode) {
		return config.grid == null
				&& (keyCode == 0 || (keyCode != 0 && keyCode != KeyEvent.KEYCODE_BACK));
	}

	public void onKeyAction(int keyCode, int action) {

		// The selected stock fields are refreshed before the key is handled, so handlers see the
		// current row; the repaint waits while a request is in flight.
		updateSelectedRow();

		handleKeyCode(keyCode);

		if (!isSending)
			repaint();
	}

	/**
	 * Up and down move the selection within config.pageCount rows and fire the row action, with a
	 * message at either end. Left and right step through segments. 1100 and 1101 page backward and
	 * forward, but only in view modes 0, 1 and 3.
	 */
	public void handleKeyCode(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onKeyBack(keyCode);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (config.selectedRow < this.config.pageCount - 1) {
				config.selectedRow++;
				this.repaint();
				this.onRowAction(KeyEvent.KEYCODE_DPAD_CENTER);
			} else
				showErrorMessage("最后一条", 0);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			goPreviousPage();
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			goNextPage();
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			onRowAction(keyCode);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			if (config.selectedRow > 0) {
				config.selectedRow--;
				this.repaint();
				this.onRowAction(KeyEvent.KEYCODE_DPAD_CENTER);
			} else
				showErrorMessage("第一条", 0);
			break;
		case 1100:
			if (config.viewMode != 0 && config.viewMode != 1
					&& config.viewMode != 3)
				break;

			 // A previous page exists when the total exceeds one request and startPos is past 1;
			 // startPos moves back a third of pageSize. Example: pageSize 30 and startPos 21 give
			 // 11. loadingPrevPage makes getScrollTo land one row higher after the data returns.
			 if (this.config.totalCount > this.pageSize && this.config.startPos>1) {
				if (this.config.startPos > 1){
					this.config.startPos -= this.pageSize / 3;
				}
				else {
					this.config.selectedRow = 0;
					this.config.startPos = 1;
				}
				this.loadingPrevPage = true;
				createReq(false);
				break;
			}

			// At the first page the message is shown if hints are on, and the scroll listener is
			// told to hide.
			if(showPageHints)
			showErrorMessage("第一页", 0);
			if (this.getTztTableScrollPageListener() != null)
			 
				 this.getTztTableScrollPageListener().onHide();
			break;
			
		case 1101:
			if (config.viewMode != 0 && config.viewMode != 1
					&& config.viewMode != 3)
				break;

			 // Moves forward by a third of pageSize while a full page still fits. Example:
			 // pageSize 30 and total 100 step startPos 1, 11, 21 up to 71, and then 71+30 exceeds
			 // 100, so the last-page branch runs.
			 if (this.config.totalCount > this.pageSize && this.config.startPos + this.pageSize<=this.config.totalCount) {
				this.config.startPos =  this.config.startPos +this.pageSize / 3;
				if (this.config.startPos - 1 >= this.config.totalCount)
					this.config.startPos = 1;
				this.loadingPrevPage = false;
				createReq(false);
				break;
			}
			
			if (showPageHints)
				showErrorMessage("最后一页", 0);
			if (this.getTztTableScrollPageListener() != null)
				this.getTztTableScrollPageListener().onShow();
			break;
		default:
			break;
		}
	}

	public void onRowAction(int keycode) {
		// 此处没有实现

	}


	public void onKeyBack(int keyCode) {
		// 此处没有实现
	}

	@Override
	public void onbtnClicked(ButtonEvent msg) {
		// 1100 and 1101 reuse the paging keys, the listed ids go to onButtonEvent, and every other
		// id goes to PageView.
		switch(msg.id) {
		default:
			super.onbtnClicked(msg);
			break;
		case 1100:
		case 1101:
			handleKeyCode(msg.id);
			break;
		case 2538:
		case 2104:
		case 2105:
		case 2502:
		case 2503:
		case 2516:
		case 2519:
		case 20013:
		case 2139: case 2115:case 2142 :
		case 17996 :
		case 20050:
		case 20051:
		case 20052:
		case 20053:
		case 12319:
		case 4042:
		case 4375:
		case 4156:
		case 4358:
		case 4616:
		
		case 13665:
		case 4694:
			onButtonEvent(msg);
			break;
		}
	}

	/**
	 * Sets row 0 and sends DPAD_UP through onKeyUp, so the debounce, selection refresh and repaint
	 * run; at row 0 that key shows the first-row message instead of moving.
	 */
	public void selectFirstRow() {
		this.config.selectedRow = 0;
		this.onKeyUp(KeyEvent.KEYCODE_DPAD_UP);
	}

	public void selectLastRow() {
		// Last row within the loaded page: total 45 with pageSize 30 gives row 29.
		final int maxCount = Math.min(this.config.totalCount, this.pageSize);
		this.config.selectedRow = maxCount - 1;
		this.onKeyUp(KeyEvent.KEYCODE_DPAD_DOWN);
	}

	public void onButtonEvent(ButtonEvent msg) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent msg) {
		boolean result = false;

		// A new touch stops any fling still running, so the drag starts from where the content is.
		if (scroller.computeScrollOffset())
			scroller.abortAnimation();

		// Only events PageView accepts are processed here, and only those make the method return
		// true.
		if (super.onTouchEvent(msg)) {
			switch (msg.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// scrollMode 0 means the direction is not decided yet, 1 vertical and 2
				// horizontal; a negative value is left unchanged.
				if(scrollMode>= 0) scrollMode = 0;
				// Each drag takes its own origin, which its first move records.
				scrollFirstX = scrollFirstY = 0;

				if (!isKeyBlocked(0)) {
					int x = (int) msg.getX();
					int y = (int) msg.getY();
					selectRowAt(x, y);
				}

				break;

			case MotionEvent.ACTION_UP:
				// A vertical drag over a table of fewer than getVisibleRows() - 1 rows goes to the
				// listener: a downward drag (end below start) calls onHide and an upward one calls
				// onRefresh. Any other drag ends through handleFling.
				if(scrollMode > 0) {
					if (scrollMode == 1 &&  config.totalCount <= getVisibleRows() -1) {
						if (this.getTztTableScrollPageListener() != null
								&& (config.totalCount <= pageSize || config.startPos <= 1)
								&& scrollMode == 1) {
							if (scrollFirstY < msg.getY())
								this.getTztTableScrollPageListener().onHide();
							else
								this.getTztTableScrollPageListener()
										.onRefresh();
						}
					} else {
						handleFling();
					}

					scrollMode = 0;
				}


				if (!isKeyBlocked(0)) {
					// A tap is an UP with no refresh in progress and no swipe; a tap in the top
					// row band is a header tap.
					if (!isRefreshing && !isVerticalSwipe() && !isHorizontalSwipe()) {
						int touchY = (int) msg.getY();

						if (touchY >= 0 && touchY <= getItemHeight()) {
							int touchX = (int) msg.getX();

							// The tap x is moved into content coordinates and matched to a column
							// by adding up widths; only columns whose header appears in
							// sortColumns react. Tapping the same column flips the direction, a
							// different column after an earlier choice starts at 1, and the very
							// first choice flips the current value. Example: selectedColumn 2 with
							// direction 1, tapping column 2 gives 0.
							if (sortColumns != null && columnWidths != null && columnWidths.length > 2) {
								touchX += getScrollX();

								int startx = 0;
								for (int i = 0; i < columnWidths.length; i++) {
									if (touchX >= startx && touchX <= startx + columnWidths[i]) {
										for (int n = 0; n < sortColumns.length; n++) {
											if (sortColumns[n][0].equals(config.grid[0][i])) {
												if (selectedColumn == i)
													config.sortDirection = (config.sortDirection + 1) % 2;
												else {

													if (selectedColumn >= 0)
														config.sortDirection = 1;
													else
														config.sortDirection = (config.sortDirection + 1) % 2;

													selectedColumn = i;
													sortFlag = "1";
												}

												onSortChanged(AppUtil2.toInt(sortColumns[n][2]));
												repaint();
												return true;
											}
										}
										break;
									}
									startx += columnWidths[i];
								}
							}

							break;
						}
						if (config.selectedRow >= 0) {
							if (isSelectingRow()) {
								if (lastTappedRow >= 0
										&& lastTappedRow == config.selectedRow) {
									lastTappedRow = -1;
									this.onRowAction(KeyEvent.KEYCODE_DPAD_CENTER);
								} else
									lastTappedRow = config.selectedRow;
							} else {

								// On pages 2613 and 2614 with brokerType 2700, a row acts only
								// when the tap falls inside sortRangeStart to sortRangeEnd, the
								// span setTableData computed for the modify column.
								if(AppManager.brokerConfig.brokerType == 2700){
									int touchX = (int) msg.getX() + getScrollX();
									
									switch (config.pageId){
									case 2613:
									case 2614:
										if (touchX > sortRangeStart && touchX < sortRangeEnd) {
											this.onRowAction(KeyEvent.KEYCODE_DPAD_CENTER);
										}
										break;
									default:
										this.onRowAction(KeyEvent.KEYCODE_DPAD_CENTER);
									}
								}else{
								this.onRowAction(KeyEvent.KEYCODE_DPAD_CENTER);
								}
							}
						}
					} else {
						// A drag that ended without being a tap clears the refresh state without
						// firing the row action.
						isRefreshing = false;
					}
				}
				deltaX = 0;
				deltaY = 0;
				break;

			case MotionEvent.ACTION_MOVE: {
				// The first MOVE after DOWN only records the origin and returns; a coordinate of
				// exactly 0 counts as unset and is recorded again on the next move.
				boolean firstMove;
				if (scrollFirstX == 0 && scrollFirstY == 0) {
					if (scrollMode >= 0) scrollMode = 0;
					firstMove = true;
				} else {
					firstMove = false;
				}
				if (scrollFirstX == 0)
					scrollFirstX = (int) msg.getX();
				if (scrollFirstY == 0)
					scrollFirstY = (int) msg.getY();

				if (firstMove)
					return result;

				// Deltas are origin minus current, so they are positive when the finger moves left
				// or up. Example: origin y 300 and current 260 give deltaY 40.
				deltaX = scrollFirstX - (int) msg.getX();
				deltaY = scrollFirstY - (int) msg.getY();

				// The direction is fixed once isVerticalSwipe or isHorizontalSwipe reports a
				// swipe, and the larger absolute delta decides it.
				if(scrollMode == 0) {
					if(!isVerticalSwipe() && !isHorizontalSwipe())
						return result;
					isRefreshing = true;

					if (Math.abs(deltaX) > Math.abs(deltaY)) 
						 scrollMode = 2;
					else 
						 scrollMode = 1;
				}

				// Vertical scrolling is allowed only when there are more rows than
				// getVisibleRows() - 1.
				if(scrollMode > 0 && (scrollMode != 1 || config.totalCount > getVisibleRows() -1)) {
					this.scrollTo(-1, -1);
					// Vertical drags also tell the listener to refresh, as long as x is above 0.
					if (this.getTztTableScrollPageListener() != null
							&& msg.getX() > 0 && scrollMode != 2) {
						this.getTztTableScrollPageListener().onRefresh();
					}
				}

				break;
			}
			default:
				break;
			}
			result = true;
		}
		return result;
	}

	/**
	 * Finds the row under y, counting down from the scroll offset. Row r spans r*h - scrollY to
	 * (r+1)*h - scrollY. Example: height 40 and scroll 80 put y 130 in row 5, which selects data
	 * row 4. A touch on the header band does nothing, the pinned band selects row 0, and a touch
	 * that hits no row leaves selectedRow at -1.
	 */
	public void selectRowAt(int x, int y) {
		if (config != null && config.grid != null) {
			int tableScrollY = getScrollY();
			int tempTableHeight = -tableScrollY;
			for (int row = 0; row < config.grid.length; row++) {
				if (row == 0) {
					if (y >= 0 && y <= getItemHeight())
						return;
				} else if (row == 1 && isFixedLineActive()) {
					if (isFixedLineActive()&& y >= getItemHeight() && y <= 2*getItemHeight() ) {
						config.selectedRow = row - 1;
						updateSelectedRow();
						setTitle();
						repaint();
						return;
					}
				} else {
					if (y >= tempTableHeight
							&& y <= tempTableHeight + getItemHeight()) {
						if (config.selectedRow == row - 1 && isSelectingRow()) {
							deltaX = 0;
							deltaY = 0;
							
							if (!isKeyBlocked(0) && (y < 0 || y > getItemHeight())) {
								if (!isRefreshing && !isSelectingRow()) {
									this.onRowAction(KeyEvent.KEYCODE_DPAD_CENTER);
									return;
								}
								isRefreshing = false;
							}
							return;
						}

						if (config.selectedRow == row - 1
								&& AppManager.brokerConfig.offlineMode) {
							return;
						}

						config.selectedRow = row - 1;
						updateSelectedRow();
						setTitle();
						repaint();
						return;
					}

					if (!isSelectingRow())
						config.selectedRow = -1;
				}

				tempTableHeight += getItemHeight();
			}
		}
	}

	/**
	 * Hook that receives the sort code from column [2] of the tapped sortColumns entry.
	 */
	public void onSortChanged(int doDefault) {
	}

	@Override
	public void onShow(boolean decHide) {
		if (!isSending) {
			if (decHide)
				this.onKeyUp(1100);
			else
				this.onKeyUp(1101);
		}
	}

	public void selectRowByY(int x, int y, int down) {
		if (down == 3 && this.isRowVisible(y)) {
			if (config.pageId > 2000);
		} else if (down == 0 && this.isRowVisible(y)) {

		} else {
			// Turns y into a row number, less one when down is 3, clamped to 0 through pageCount -
			// 1. Example: y 130 with height 40 and down 3 gives row 2.
			config.selectedRow = y / this.getItemHeight() - (down == 3 ? 1 : 0);
			config.selectedRow = config.selectedRow >= 0 ? config.selectedRow
					: 0;
			config.selectedRow = config.selectedRow > config.pageCount - 1 ? (config.pageCount - 1)
					: config.selectedRow;
			onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER);
		}

	}

	@Override
	public synchronized void initData() {
		isSending = false;
//画线时，传来的数据和表格头不一样，所以不能画，涉及到九、十级表格和画线


		if(!isSending){
		// Runs the prepareTable hook, then builds headerText only once. Widths and scroll bounds
		// are computed before the colour map, and the pending row counts are used and cleared
		// here.
		prepareTable();
		if (config.grid != null) {
			if (this.headerText.equals("")) {
				for (int i = 0; i < config.grid[0].length; i++) {
					this.headerText += config.grid[0][i] + "|";
				}
				this.headerText += "\r\n";
			}
			refreshTable();
			buildColorMap(pendingRowCounts);
			pendingRowCounts = null;
		}
		
		// The title is set only when the app enables it for this page and the pending request.
		if (app.isTitleEnabled(config.pageId, pendingRequest))
			setTitle();
		}
		isFirstDraw = false;
	}

	
	public void refreshTable() {
		// Widths are computed first because setScrollRect reads columnWidths.
		setTableData(config.grid);
		setScrollRect();
	}
	
	@Override
	public void setToolBar() {
		String data;
		// Pages 1001 and 1516 use the "selfstockbar" toolbar, except for brokers 1600 and 1602;
		// every other case uses "coml2".
		switch(config.pageId){
		case 1001:
		case 1516:
			data = AppManager.brokerConfig.brokerType != 1600 && AppManager.brokerConfig.brokerType != 1602 ?
				"selfstockbar" : "coml2";
			break;
		default:
			data = "coml2";
			break;
		}
		
		toolbarItems = AppUtil2.parseTable(AppManager.baseContext().getValue(data, 9));
		setToolBar(null, toolbarItems);
	}

	public void prepareTable() {
	}

	/**
	 * scrollBounds runs from the right edge of the first column to the total width plus 5, and
	 * vertically over the grid height (at least the page height) plus the page space not filled by
	 * whole rows. viewBounds is the part of the page right of the first column and below the
	 * header. Example: widths 120, 80 and 90, row height 40, page height 400, 9 visible rows and
	 * 30 rows give right 295 and bottom 1240 above pageRect.top.
	 */
	@Override
	public void setScrollRect() {
		if (config.grid == null) {
			super.setScrollRect();
			return;
		}
		
		if (this.columnWidths != null) {
			int maxX = this.pageRect.left + this.columnWidths[0];

			for (int i = 1; i < this.columnWidths.length; i++)
				maxX += this.columnWidths[i];

			int gridMaxY = config.grid.length * this.getItemHeight();
			gridMaxY = gridMaxY < this.pageRect.height() ? this.pageRect.height() : gridMaxY;
			int spareHeight = this.pageRect.height()
					- this.getItemHeight() * this.getVisibleRows();
			int offset = maxX + 5;

			scrollBounds = new PageContext(this.pageRect.left
					+ this.columnWidths[0], (this.pageRect.top + this
					.getItemHeight()),offset ,
					gridMaxY + this.pageRect.top + spareHeight);
			viewBounds = new PageContext(this.pageRect.left
					+ this.columnWidths[0], (this.pageRect.top + this
					.getItemHeight()), this.pageRect.right,
					this.pageRect.bottom);
			postUpdate();
			repaint();
		}
	}

	// 上一段
	public void goPreviousPage() {
		// Moves to the previous segment and copies its start and end into config, and repaints
		// even when already at the first one.
		if (pageOffsets != null) {
			if (config.segmentIndex > 0) {
				config.segmentIndex--;
				config.segmentStart = pageOffsets[config.segmentIndex][0];
				config.segmentEnd = pageOffsets[config.segmentIndex][1];
			}

			repaint();
		}
	}

	// 下一段
	public void goNextPage() {
		// Moves to the next segment and copies its start and end into config, and repaints even
		// when already at the last one.
		if (pageOffsets != null) {
			if (config.segmentIndex < pageOffsets.length - 1) {
				config.segmentIndex++;
				config.segmentStart = pageOffsets[config.segmentIndex][0];
				config.segmentEnd = pageOffsets[config.segmentIndex][1];
			}

			repaint();
		}
	}

	public BitmapHolder headerBackground;

	/**
	 * Set by the paging keys; getScrollTo and onDataLoaded read it after the page arrives.
	 */
	public boolean loadingPrevPage;

	/**
	 * Set once a data load has scrolled to its restore position.
	 */
	public boolean hasLoadedData;
	
	/**
	 * Span of the tappable column in content coordinates, used for brokerType 2700 on pages 2613
	 * and 2614.
	 */
	public int sortRangeStart = 0, sortRangeEnd = 0 ;
	
	/**
	 * Measures one width per drawn column into columnWidths, then spreads or pads them to fit the
	 * available width. Offline, existing widths are kept unless the column count changed or the
	 * page is a wide code.
	 */
	public synchronized void setTableData(String[][] grid) {
	
		int maxColumnCount = 0;
		if (grid == null)
			return;
		
		if (AppManager.brokerConfig.offlineMode
				&& (columnWidths != null && columnWidths.length > 0)
				&& !(config.grid != null && config.grid.length > 0
						&& (columnWidths.length != config.grid[0].length || app.isWideCode(config.pageId))))
			return;
		

		int deleteColumn=config.pageId > 2000 ? 0 : 1;
		// Below 2000 the last column is left out because it is drawn under the name; from 2000 on
		// all columns count, or only those before hiddenStartIndex when hiding applies.
		maxColumnCount = isHiddenRow(-1) 	? (config.pageId < 2000 ? grid[0].length - 1 : hiddenStartIndex) 
											: (config.pageId < 2000 ? grid[0].length - 1 : grid[0].length);
		columnWidths = null;
		int[] widths = new int[maxColumnCount];
		columnWidths = widths;

		// Every column after the first is at least two row heights wide, and the first gets 15 dp
		// more for its two-line cell.
		int minTextWidth = getItemHeight() * 2;
		setupPaint();
		for (int i = 0; i < widths.length; i++) {
			widths[i] = measureColumnWidth(grid, i);
			if (i > 0 && minTextWidth > 0 && widths[i] < minTextWidth) {
				widths[i] = minTextWidth;
			}
			if (i == 0)
				widths[i] += app.dpToPx(15);
		}

		int width = 0;
		for (int i = 0; i < widths.length; i++) {
			width += widths[i];
		}

		// A narrow table spreads the spare width evenly, less 2 per column. Example: available 720
		// and widths 150, 80, 80, 80 (total 390) add 80 each, giving 710. Otherwise each column
		// gets a fifth of a row height.
		if (width < this.getAvailableWidth()
				&& (config.pageId >= 2000 || (config.pageId < 2000 && (AppManager.brokerConfig.offlineMode
						|| !AppManager.brokerConfig.offlineMode && app.getHost(pageView).fixedLineMode == 0)))) {
			int len = (this.getAvailableWidth() - width) / widths.length;

			len -= 2;

			for (int i = 0; i < widths.length; i++)
				widths[i] = widths[i] + len;
		} else {
			for (int i = 0; i < widths.length; i++)
				widths[i] = widths[i] + this.getItemHeight() / 5;
		}
		
		//设置表格多某些列最小宽度
		if(!AppManager.brokerConfig.offlineMode && config.pageId < 2000 && maxColumnCount>=3
				&& app.getHost(pageView).fixedLineMode == 1){
			int needLen= app.getHost(pageView).fixedLineWidth;
			if((columnWidths[0] + columnWidths[1]+columnWidths[2])<needLen){
				int space = (needLen -(columnWidths[0] + columnWidths[1]+columnWidths[2]))/3-3;
				columnWidths[0]=columnWidths[0]+space;
				columnWidths[1]=columnWidths[1]+space;
				columnWidths[2]=columnWidths[2]+space;
			}
		}
		// For 2613 the tappable span is the last column, and for 2614 the column at
		// fixedColumnCount; the icon is scaled 4 px smaller than that cell each way.
		if (AppManager.brokerConfig.brokerType == 2700){
			switch(config.pageId){
			case 2613:
				this.sortRangeStart = 0;
				for (int i = 0; i < widths.length - 1; i++) {
					sortRangeStart += widths[i];
				}
				sortRangeEnd = sortRangeStart + widths[widths.length - 1];
				
				if (modifyIcon != null) {
					modifyIcon.scaleBitmap(sortRangeEnd - sortRangeStart - 4, getItemHeight() -4);
				}
				break;
			case 2614:
				
				this.sortRangeStart = 0;
				for (int i = 0; i < fixedColumnCount; i++) {
					sortRangeStart += widths[i];
				}
				sortRangeEnd = sortRangeStart + widths[fixedColumnCount];
				
				if (modifyIcon != null) {
					modifyIcon.scaleBitmap(sortRangeEnd - sortRangeStart - 4, getItemHeight() -4);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Gathers column level from every row and returns the widest text plus 10%. Rows too short for
	 * the column are measured as "200". Example: a widest text of 100 px gives 110. A null or
	 * empty grid, or a column beyond the header, gives 0.
	 */
	public int measureColumnWidth(String[][] grid, int level) {
		if (grid != null && grid.length > 0 && grid[0] != null  && grid[0].length > 0 && grid[0][0] != null) {
			if(grid[0].length  -1>= level){
				String[] items = new String[grid.length];
			
				for (int i = 0; i < grid.length; i++) {
					if (grid[i].length - 1 >= level)
						items[i] = grid[i][level];
					else
						items[i] = "200";
				}

				int maxWidth = measureMaxTextWidth(items, true);
				return  (int)(maxWidth*1.1f);
			}
			else
				return 0;
		}
		
		else
			return 0;
	}

	/**
	 * Measures each non-blank item at the app's text size and keeps the largest; an empty or
	 * all-blank array gives 0.
	 */
	public int measureMaxTextWidth(String[] items, boolean fixBold) {
		int maxAt = 0;
		
		for (int i = 0; i < items.length; i++) {
			if (!AppUtil2.isBlank(items[i])) {
				int v = (int) painter.measureTextLengthAtSize(items[i],
						app.getTextSize());
				if (maxAt < v)
					maxAt = v;
			}
		}

		return maxAt;
	}

	/**
	 * Starting from the first column's width, adds the widths in deleteColumn from
	 * visibleColumnCount until the available width is reached. result[0] counts the columns that
	 * fit whole, and result[1] is the space left before the one that did not. Example: first width
	 * 200, widths 100, 150, 150 from index 2, and 600 available give [2, 150]. A count of 0
	 * becomes 1 with no space left.
	 */
	public int[] computeVisibleRange(int visibleColumnCount, int[] deleteColumn) {
		int[] result = new int[2];
		int[] markers = this.columnWidths;

		int total = markers[0];

		int count = 0;
		int h = 0;
		int index = visibleColumnCount;
		int marginTop;

		while (true) {
			if (index >= deleteColumn.length) {
				marginTop = 0;
				break;
			}
			h = deleteColumn[index];
			total += h;

			if (total >= this.getAvailableWidth()) {
				marginTop = this.getAvailableWidth()
						- (total - h);
				break;
			}

			count++;
			index++;
		}

		// When every column fits and the space left exceeds twice scrollMargin, earlier columns
		// are counted back in, walking down towards index 1.
		if (index == deleteColumn.length && total < this.getAvailableWidth()){
			marginTop = this.getAvailableWidth() - total;
			if (marginTop > scrollMargin * 2) {
				for (int i = visibleColumnCount - 1; i > 0; i--) {
					total += deleteColumn[i];

					if (total >= this.getAvailableWidth()) {
						marginTop = this.getAvailableWidth()
								- (total - h);
						break;
					}

					count++;
				}

			}
		} 


		if (count == 0) {
			marginTop = 0;
			count = 1;
		}

		result[0] = count;
		result[1] = marginTop;

		return result;
	}

	/**
	 * Returns the first header index whose text equals type, or -1 for a null or empty type or no
	 * match.
	 */
	public int findColumnIndex(String[][] grid, String type) {
		if (type != null && !type.equals("") && grid != null && grid[0] != null) {
			for (int i = 0; i < grid[0].length; i++) {
				if (type.equals(grid[0][i])) {
					return i;
				}
			}
		}

		return -1;
	}

	public void setIsInLayout(boolean isLayout) {
		inLayout = isLayout;
	}


	/**
	 * Clears the packet and writes the current startPos and pageSize. Example: startPos 11 and
	 * pageSize 30 send "11" and "30". Errors are logged, and the result is null.
	 */
	public byte[] putPagingParams(RequestPacket p)  throws Exception{
		try {
		
		p.clearParams();
		p.setParam("StartPos", this.config.startPos+"");
		p.setParam("MaxCount", this.pageSize+"");
		}catch(Exception e){
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}
	
	/**
	 * Same as putPagingParams, with direction set to "1".
	 */
	public byte[] putPagingParamsDesc(RequestPacket p) throws Exception{
		try {
		
		p.clearParams();
		p.setParam("StartPos", this.config.startPos+"");
		p.setParam("MaxCount", this.pageSize+"");
		p.setParam("direction", "1");
		}catch(Exception e){
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}
	
	/**
	 * Some pages add empty fields before the paging pair, and page 4124 also sets direction "1".
	 */
	public byte[] putStockParams(RequestPacket p) throws Exception{
		try {
		
		p.clearParams();
		if (this.config.pageId == 4262) {
			p.setParam("WTAccount", "");
			p.setParam("StockCode", "");
			p.setParam("CompCode", "");
		}
		if (this.config.pageId == 4125 || this.config.pageId == 4121 || this.config.pageId == 4122) {
			p.setParam("JJDJGSDM", "");
			p.setParam("FUNDCODE", "");
		}
		p.setParam("StartPos", this.config.startPos+"");
		p.setParam("MaxCount", this.pageSize+"");
		if (this.config.pageId == 4124)
			p.setParam("direction", "1");
		}catch(Exception e){
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}
	
	/**
	 * Asks for 1000 rows whatever pageSize is, the same size the constructor uses for paged codes.
	 */
	public byte[] putPagingParamsFixed(RequestPacket p)  throws Exception{
		try {
		
		p.clearParams();
		p.setParam("StartPos", this.config.startPos+"");
		p.setParam("MaxCount", "1000");
		}catch(Exception e){
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}
   public byte[] putFuturesParams(RequestPacket p) throws Exception{
	   // The futures code is read from the stored parameters before the packet is cleared.
	   String futuresCode = AppUtil2.getParam("PARAM_QH_FUTURESCODE", true);
		try {
		
		p.clearParams();
		p.setParam("StartPos", this.config.startPos+"");
		p.setParam("MaxCount", this.pageSize+"");
		p.setParam("StockCode", futuresCode);
		p.setParam("BeginDate", config.beginDate);
		p.setParam("EndDate", config.endDate);
		}catch(Exception e){
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}
   
    /**
     * Sends paging plus the date range from config; brokerType 3800 adds zt for request 445.
     */
    public byte[] putDateRangeParams(RequestPacket p) throws Exception{
		try {
		
		p.clearParams();
		p.setParam("StartPos", this.config.startPos+"");
		p.setParam("MaxCount", this.pageSize+"");
		p.setParam("BeginDate", config.beginDate);
		p.setParam("EndDate", config.endDate);

		if (AppManager.brokerConfig.brokerType == 3800 && p.requestCode == 445){
			p.setParam("zt", "3");
		}
		}catch(Exception e){
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}
	

	/**
	 * Sends paging, MONEYTYPE "0" and the date range.
	 */
	public byte[] putMoneyParams(RequestPacket p) throws Exception{
		try {
		
		p.clearParams();
		p.setParam("StartPos", this.config.startPos+"");
		p.setParam("MaxCount", this.pageSize+"");
		p.setParam("MONEYTYPE", "0");
		p.setParam("BeginDate", config.beginDate);
		p.setParam("EndDate", config.endDate);
		}catch(Exception e){
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}
	/**
	 * Does not clear the packet, so it adds the account fields to what is already there; calling a
	 * clearing method after it would drop them.
	 */
	public byte[] putAccountParams(RequestPacket p) throws Exception{
		try {
		
		p.setParam("FundAccount", AppManager.optionAccountSession.fundAccount);
		p.setParam("UserCode", AppManager.optionAccountSession.userCode);
		p.setParam("WTAccount", AppManager.optionAccountSession.wtAccount);
		p.setParam("WTAccountType", AppManager.optionAccountSession.wtAccountType);
		p.setParam("KHBranch", AppManager.optionAccountSession.khBranch);
		}catch(Exception e){
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;

	}
	
	/**
	 * Copies the parsed response into config, shows the current range, filters locally if
	 * required, then rebuilds layout through initData and repaints. Nothing happens while
	 * dataParser is null or empty.
	 */
	@Override
	public void onLayoutPage() {
		if(dataParser == null || dataParser.isEmpty())
			return;
		
		config.totalCount = dataParser.getPageCount();
		config.pageCount = dataParser.getPageIndex();
		pendingRowCounts = dataParser.getIndexes();
		config.headers = dataParser.getHeaders();
		RequestPacket p = dataParser.getCallback();
		config.grid = dataParser.getRows();
		config.title = dataParser.getTitle();

		if (pendingRequest != null && !pendingRequest.needReload
				&& !AppManager.getInstance().hidden
				&& pendingRequest.requestCode != 20400
				&& pendingRequest.requestCode != 20401) {
			if (config.totalCount > 0
					&& config.grid[0].length > 1

					&& (!AppManager.brokerConfig.offlineMode && !firstLoad
							|| AppManager.brokerConfig.offlineMode)) {
				// Range message example: startPos 31, pageSize 30 and total 50 show 31~50, since
				// 31+30 exceeds 50.
				int pageendpos = this.config.startPos + pageSize - 1;
				if (this.config.startPos + pageSize > this.config.totalCount)
					pageendpos = this.config.totalCount;
		
				if(showPageHints)
				showErrorMessage("当前:"+this.config.startPos+"~"+pageendpos+",总共:"+this.config.totalCount, 0);
			}
			
		}

		if (firstLoad)
			firstLoad = false;
	
		// For brokers 1600 and 1602 on paged codes with multi-select data, rows failing
		// AppUtil2.matchesValue on the chosen column are removed. One page is then cut from
		// startPos. Example: 40 kept rows, pageSize 30 and startPos 31 give a grid of the header
		// plus kept rows 31 to 40, pageCount 10 and totalCount 40.
		if(p!=null&&dataParser.isMultiSelect()&&(AppManager.brokerConfig.brokerType == 1600 || AppManager.brokerConfig.brokerType == 1602)&&AppUtil2.isPagedCode(config.pageId)&&
				(this.oddRowColorIndex>=0||(this.timeColumnIndex>=0&&p.requestCode==154))			
				){
			int colIndex=p.requestCode==154?this.timeColumnIndex:this.oddRowColorIndex;
			
			boolean realMatched=p.requestCode==154?false:true;
			int length=1;
			for (int i = 1; i < config.grid.length; i++) {
				if(AppUtil2.matchesValue(config.grid[i][colIndex],realMatched))
					length++;
				else
					config.grid[i]=null;
			}
			// When no row is kept, the grid becomes only a copy of the header.
			if(length<=1){
				String []header=config.grid[0].clone();
				config.grid=new String [1][header.length];
				config.grid[0]=header;
			}
			// A startPos of 0 or past the kept rows starts again from 1.
			if(config.startPos>= length||config.startPos==0)
				config.startPos=1;
			
			int curendPos=0;
			curendPos=length-config.startPos<pageSize?(length-config.startPos)+1:pageSize+1;
			String [][]oldGrid=config.grid;
			config.grid=new String[curendPos][oldGrid[0].length];
			config.grid[0]=oldGrid[0];
			int k=1,j=1;
			for (int i = 1; i < oldGrid.length; i++) {
				if(oldGrid[i]==null) continue;
				if(k<config.startPos)
					k++;
				else {
					if(config.grid.length<=j)
						break;
					config.grid[j]=oldGrid[i];
					j++;
				}
			}
			
			
			this.config.pageCount=curendPos-1;
			this.config.totalCount=length-1;
		}
		// The buffer is reset before initData, so a later layout call without a new response
		// returns early.
		dataParser.reset();
		initData();
	
		repaint();
	}

	/**
	 * Reads a full grid response into dataParser. ErrorNo is the row count including the header. A
	 * count of 0 or less, or an empty Grid, returns true without loading anything.
	 */
	protected boolean parseGridResponse(RequestPacket p) throws Exception {
		boolean result = false;
		
		final int maxCount = p.response.getInt("MaxCount");
		int realCount = p.response.getInt("ErrorNo");
		int colorTag = 0;
		
		if(realCount <= 0){
			result = true;
		}

		if(realCount > 0){
			String gridStr = p.response.getString("Grid");
			if (gridStr == null || gridStr.equals("")) {
				result = true;
			} else {
				String[][] grid = RequestPacket.parseGrid(gridStr, realCount);
				
				// Column 0 keeps only the text after its first '.', as updateSelectedRow does for
				// the name.
				for (int i = 0; i < grid.length; i++) {
					if (grid[i][0].indexOf(".") >= 0)
						grid[i][0] = grid[i][0].substring(grid[i][0].indexOf(".") + 1, grid[i][0].length());
				}
				
				if (AppManager.brokerConfig.offlineMode && !p.needReload) {
					updateSelectedRow();
				}
				
				// count excludes the header row.
				int count = --realCount;
				
				byte[] tempBuffer = p.response.getBytes("BinData");
				if(tempBuffer!=null){
					tempBuffer = Base64.decode(tempBuffer, 0, tempBuffer.length, Base64.DEFAULT);
				}
				int len = tempBuffer == null ? -1 : tempBuffer.length;
				
				// Colour data over 20000 bytes, or none, is not parsed: every cell then takes the same colour.
				int[] indexes;
				// After base64 decoding, the first two bytes form colorTag and each later byte is
				// one colour index, one per cell in row order.
				if (len >= 0 && len <= 20000) {
					colorTag = (p.readInt(tempBuffer, 1 - 1, 1) * 100)
							+ p.readInt(tempBuffer, 2 - 1, 1);
					len = len - 2;					
					
					try {
						indexes = new int[len];
					} catch (Exception ex) {
						indexes = new int[grid.length * grid[0].length];
					}
					try {
						int ptr = 2;
						for (int i = 0; i < indexes.length; i++) {
							indexes[i] = p.readInt(tempBuffer, ptr, 1);
							ptr += 1;
						}
					} catch (Exception e) {
						Arrays.fill(indexes, -1);
						createReq(true);
						return result;
					}
				} else {
					indexes = new int[grid.length * grid[0].length];
					Arrays.fill(indexes, 0);
				}

				String deviceTypeStr = p.response.getString("DeviceType");
				String[] deviceTypeArray = null;
				
				// DeviceType values separated by '|' default to one "0" per data row, and market
				// types fall back to them when NewMarketNo is empty.
				if(deviceTypeStr!=null && !deviceTypeStr.equals("")){
					deviceTypeArray = AppUtil2.split(deviceTypeStr,'|');
				}else{
					deviceTypeArray = new String[count];
					Arrays.fill(deviceTypeArray, "0");				
				}

				String marketTypeStr = p.response.getString("NewMarketNo");
				String[] marketTypeArray = null;
				if(marketTypeStr!=null && !marketTypeStr.equals("")){
					marketTypeArray = AppUtil2.split(marketTypeStr,'|');
				}else{
					marketTypeArray = deviceTypeArray;	
				}
				
				tableInfo = new ColumnInfo(grid, p);
				String infos = "Price=" + p.response.getString("Price") + "\r\n" + 
						       "Volume=" + p.response.getString("Volume")  + "\r\n" +
						       "ContactID=" + p.response.getString("ContactID")  + "\r\n";
						
				dataParser.setDataWithTitle(maxCount, count, grid, indexes, marketTypeArray, false, infos);
				// Layout runs now when nothing is shown and no scroll animation is running, on a
				// reload, or after a date change; a date change also clears the widths and flags
				// the packet for reload.
				if ((scroller.isFinished() && config.grid == null) || p.needReload || dateRangeChanged) {
					onLayoutPage();
					if (dateRangeChanged)
					{
						columnWidths = null;
						p.needReload = true;
						dateRangeChanged = false;
					}
				}
				
				result = true;
			}

		}
		
		return result;
	}

	/**
	 * Reads a segmented response into dataParser without colour data, and returns true on every
	 * path. HideSegmentIndex is stored first, so the widths measured later already leave out
	 * hidden columns.
	 */
	public boolean parseSegmentResponse(RequestPacket p) throws Exception {
		boolean result = false;
		this.hiddenStartIndex = p.response.getInt("HideSegmentIndex", -1);
		String gridStr = p.response.getString("Grid");//得到此包所包含的数据
		if (gridStr != null) {//如果包含有数据
			int maxCount = p.response.getInt("MaxCount");//得到该表格总数据数
			// Without MaxCount the grid is parsed only to count rows; when there are none, dialog
			// 941 shows the packet message and the method returns.
			if (maxCount <= 0) {
				maxCount = RequestPacket.parseGrid(gridStr, 0).length;
				if (maxCount <= 0) {
					
					if (p.message != null && !p.message.equals("")) {
				        startDialog(941, "", p.message, 1);
						return true;
					}
					startDialog(941, "", p.message, 1);
					return true;
				}
			}

			int segmentCount = RequestPacket.countChar(gridStr, 10);
			
			// startPos 0 means the response starts with its header, so one segment is taken off
			// the count and data begins at segment 1.
			if(config.startPos == 0)
				segmentCount--;
			
			int segmentStartPos = config.startPos == 0 ? config.startPos + 1 : config.startPos;
			// Rows in this page are whichever is smaller, pageSize or the segments left. Example:
			// 25 segments, start 21 and pageSize 10 give 5.
			int count = segmentStartPos + pageSize - 1 >= segmentCount ? (segmentCount - segmentStartPos + 1)
					: pageSize;
			
			int rowCount = config.startPos == 0 ? count + 1 : count;
			
			String[][] tempGrid;

			// Later pages of non-paged codes arrive without a header, so the saved headerText is
			// put in front and one more row is parsed.
			if (config.startPos > 0	&& !AppUtil2.isPagedCode(config.pageId)) {
				rowCount = rowCount + 1;
				// Page 4059 keeps four columns: code, name, amount and quantity, taken through the
				// index fields; if any index fails, the full grid is kept.
				if (config.pageId == 4059) {
				tempGrid	= RequestPacket.parseGrid(headerText + gridStr, rowCount);
					String [][] newGrid= new String[tempGrid.length][4];
					
					try {
						for (int i = 0; i < newGrid.length; i++) {
							newGrid[i][0] = tempGrid[i][codeIndex];
							newGrid[i][1] = tempGrid[i][nameIndex];
							newGrid[i][2] = tempGrid[i][amountIndex];
							newGrid[i][3] = tempGrid[i][quantityIndex];
						}
						tempGrid = newGrid;
					} catch (Exception e) {			}
					
				}else
					tempGrid = RequestPacket.parseGrid(headerText + gridStr, rowCount);
			} else {
				if ( config.pageId == 4059) {
					String[][] oldGrid = RequestPacket.parseGrid(gridStr, rowCount);
					headerText = p.joinRow(oldGrid[0]);
					
					try {
						String [][] newGrid= new String[oldGrid.length][4];
						for (int i = 0; i < oldGrid.length; i++) {
							newGrid[i][0] = oldGrid[i][codeIndex];
							newGrid[i][1] = oldGrid[i][nameIndex];
							newGrid[i][2] = oldGrid[i][amountIndex];
							newGrid[i][3] = oldGrid[i][quantityIndex];
						}
						tempGrid = newGrid;
					} catch (Exception e) {
						tempGrid = oldGrid;
					}

					config.startPos = 1;
					
				} else {

					// A first page supplies headerText for later pages; paged codes parse every
					// row, and others restart at startPos 1.
					headerText = p.getGridText(gridStr); // 获取表头

					if (AppUtil2.isPagedCode(config.pageId))
						rowCount = RequestPacket.countChar(gridStr, 10);
					else
						config.startPos = 1;

					tempGrid = RequestPacket.parseGrid(gridStr, rowCount);
				}
			}
			
			// Page 4054 shows blank cells as "0".
			if (config.pageId == 4054) {
				for (int i = 0; i < tempGrid.length; i++) {
					for (int j = 0; j < tempGrid[0].length; j++)
						if (tempGrid[i][j].trim().length() <= 0) {
							tempGrid[i][j] = "0";
						}
				}
			}

			// Unless the grid is exactly two rows of one column, the selection is clamped to the
			// last data row and refreshed.
			if (tempGrid == null || tempGrid.length != 2
					|| tempGrid[0].length != 1) {
				if (config.selectedRow > tempGrid.length - 2) //检查选中行是否超出gird行数
					config.selectedRow = tempGrid.length - 2;
				if (!p.needReload)
					updateSelectedRow();
			}
			
			// On cancelable pages the cancel column's "0" becomes the not-cancelable label and "1"
			// the cancelable label; other values stay as they are.
			if (tempGrid != null && tempGrid[0] != null && isCancelableTable() && (this.cancelColumnIndex > 0 && this.cancelColumnIndex < tempGrid[0].length)) {
				for (int i = 0; i < tempGrid.length; i++) {
					if(!AppUtil2.isBlank(tempGrid[i][this.cancelColumnIndex])){	
						if(tempGrid[i][this.cancelColumnIndex].equals("0")){
							tempGrid[i][this.cancelColumnIndex]="不可撤";
						}else if(tempGrid[i][this.cancelColumnIndex].equals("1")){
							tempGrid[i][this.cancelColumnIndex]="可撤";
						}
					}
				}
			}
			
			dataParser.setData(maxCount, count, tempGrid, null, null,true);
			dataParser.setCallback(p);
			if ((scroller.isFinished() && config.grid == null) || p.needReload || dateRangeChanged) {
				onLayoutPage();
				if (dateRangeChanged) {
					p.needReload = true;
					dateRangeChanged = false;
				}
			}
		}
		
		result = true;
		return result;
	}
	
	/**
	 * True only for y strictly between 0 and one row height; with height 40 both 0 and 40 give
	 * false.
	 */
	public boolean isRowVisible(int y) {
		return ((y > 0) && (y < getItemHeight()));
	}

	/**
	 * Rebuilds layout for positive request codes, repaints, and skips scroll handling for negative
	 * ones. After a page step the view jumps to getScrollTo and animates from there, so the rows
	 * just left stay in view.
	 */
	@Override
	public void onDataLoaded(RequestPacket p){
		
		try{

			if(p.requestCode > 0)
				initData();

			repaint();
		}
		catch(Exception e){
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
			
		if (p.requestCode < 0)
			return;

		if (scrollInit) {
			scrollInit = false;
			super.scrollTo(scroller.getCurrX(), 0);
			startScrollAnimation(scroller.getCurrX(), 0, 0,1,1);
		} else if (!p.needReload
				&& (config.startPos > 1 || (config.startPos <= 1 && loadingPrevPage))) {
			try {
				TztLog.errorWithTime("doDealAfterGetData", "doDealAfterGetData");
				if (p.requestCode > 0)
					hasLoadedData = true;
				
				super.scrollTo(0, getScrollTo());
				startScrollAnimation(scroller.getCurrX(), getScrollY(), 0, 0,1);
					
			} catch (Exception e) {
			}
		}
	}



	/**
	 * After loading a previous page the view scrolls down getVisibleRows() rows, and after a next
	 * page one row further. For example, with 10 and height 40 that is 400 or 440.
	 */
	public int getScrollTo() {
		return loadingPrevPage ? this.getVisibleRows() * this.getItemHeight()
				: (this.getVisibleRows() + 1) * this.getItemHeight();
	}

	public boolean isSelectingRow() {
		// Returns false for every broker type.
		if(AppManager.brokerConfig.brokerType == 1600 || AppManager.brokerConfig.brokerType == 1602)
			return false;
		
		return false;
	}

	/**
	 * Pages listed here are cancelable tables, whose cancel column parseSegmentResponse turns into
	 * readable text.
	 */
	public boolean isCancelableTable() {
		boolean result = false;
		switch (config.pageId) {			
		case 2105:
		case 2108:
		case 2519:
		case 2522:
		case 4007:
		case 4010:
		case 13665:
		case 3001:
		case 3002:
		case 4126:
		case 4155:
		case 4156:
		case 4358:
		case 4694:
		case 4362:
		case 20051:
		case 20052:
		case 2624:
		case 2625:
		case 2654:
		case 2656:
		case 4050:
		case 4124:
			result = true;
			break;
		}
	
		return result;
	}
	
	public PageLifecycle getTztTableScrollPageListener() {
		return scrollPageListener;
	}

	/**
	 * Receives the table-or-tree page that gets onHide, onShow and onRefresh from paging and
	 * drags.
	 */
	public void setTztTableScrollPageListener(PageLifecycle tztTableOrTreeLayout) {
		this.scrollPageListener = tztTableOrTreeLayout;
	}
	
	/**
	 * The fix-line listener is kept in quoteAdapter and consulted by drawTable for productCode
	 * 20199.
	 */
	public RiskResultListener getTztTableFixLineListener() {
		return quoteAdapter;
	}

	public void setTztTableFixLineListener(RiskResultListener SetRiskaAdapter) {
		this.quoteAdapter = SetRiskaAdapter;
	}
	
	/**
	 * Without a header bitmap, fills one row-high rectangle. With one, it tiles enough copies to
	 * cover the visible width. Example: x 0, width 720 and bitmap width 100 give 8 tiles. Returns
	 * the x after the last tile.
	 */
	private int drawRepeatedBackground(CanvasDrawer drawer, int x, int y, int drawOffset, int color) {
		if (headerBackground == null) {
			drawer.setColor(color);
			drawer.fillRect(pageRect.left + drawOffset, y, getAvailableWidth(), getItemHeight());
			return x;
		}
		
		int count = ((x < 0 ? 0 : x) + this.getAvailableWidth()) / headerBackground.getBitmapWidth() + 1;
		
		for (int i = 0; i < count; i++) {
			drawer.drawBitmap(headerBackground, x, y, 0);
			x += headerBackground.getBitmapWidth();
		}
		
		return x;
	}
	
	/**
	 * Fills well beyond the page on every side: one page width to the left, five more widths past
	 * scrollBounds.right and five page heights down, so scrolling never shows an unpainted edge.
	 */
	private void drawHeaderBackground(CanvasDrawer drawer, int y,int color) {
		
			painter.setColor(color);
			painter.fillRect(pageRect.left - pageRect.width(), y,
					scrollBounds.right + pageRect.width() * 5,
					pageRect.height() * 5 + y);
	}
	
	/**
	 * The selected row, matching row - 1 because row 0 is the header, gets the highlight.
	 * Otherwise, when the two row colours differ, even rows use rowBgColor and odd rows
	 * altRowBgColor. y is moved from the text baseline up to the row's top.
	 */
	private void drawCurrentRowMark(CanvasDrawer drawer, int y, int x, int row,
									int evenColor, int markColor) {
		if (config.selectedRow >= 0 && config.selectedRow == row - 1
				&& highlightCurrentRow) {
			y -= (getCenterY() + padding);
			drawHighlight(drawer, pageRect.left + x, y,
					getAvailableWidth(), getItemHeight(), markColor);
		} else if (row != 0 && AppUtil2.rowBgColor != AppUtil2.altRowBgColor) {
			evenColor = (row % 2 == 0) ? AppUtil2.rowBgColor
					: AppUtil2.altRowBgColor;
			y -= getCenterY() + 2;
			drawBorder(drawer, pageRect.left + x, y,
					getAvailableWidth(), getItemHeight(),
					evenColor);
		}
	}
	
	/**
	 * Header and first-column cells; a header is drawn in headerColor, and the selected sort
	 * column gets an arrow or a sort icon.
	 */
	private void drawCellText(CanvasDrawer drawer, String text, String name, int txColor, int x, int y,int row, int headerColor) {
		boolean isColumnSelected = false;
		if (text != null) {
			if (row == 0) {
			
				drawer.setColor(headerColor);
				// The grey replaces headerColor only after the first setColor, so for brokerType
				// 1602 only headers found in sortColumns are drawn grey.
				if (AppManager.brokerConfig.brokerType == 1602) {
					headerColor = Color.rgb(123, 123, 123);
				}
				
				if (sortColumns != null && sortColumns.length > 0) {
					for (int i = 0; i < sortColumns.length; i++) {
						if (text.equals(sortColumns[i][0])) {
							drawer.setColor(headerColor);
							break;
						}
					}
				}


				if (selectedColumn >= 0)
					isColumnSelected = config.grid[0][selectedColumn].equals(text);
				
				if (!AppManager.isSimpleMarket())
					text = "    " + text;
				
				// The icon goes 3 dp past the end of the text; the four-space prefix added outside
				// simple-market mode is included in that width.
				int offsetx =  app.dpToPx(3) + (int) painter.measureTextLengthAtSize(text, app.getTextSize());
				
				if (sortColumns != null && selectedColumn >= 0
						&& selectedColumn < sortColumns.length && isColumnSelected) {
					
					if (sortIconAsc == null || sortIconAsc.isEmpty()) {
						text += config.sortDirection == 0 ? "↓" : "↑";
						drawer.drawTextAligned(text, x, y, Paint.Align.LEFT);
					} else {
						drawer.drawTextAligned(text, x, y, Paint.Align.LEFT);
						drawer.drawBitmap(config.sortDirection == 1 ? sortIconAsc : sortIconDesc, x + offsetx,
								(getScrollY() + ((this.getItemHeight() - sortIconAsc.getBitmapHeight()) / 2)), 0xff);
					}
				} else {
					drawer.drawTextAligned(text, x, y, Paint.Align.LEFT);
					
					if (sortIcon != null) {
						drawer.drawBitmap(sortIcon, x + offsetx,
								(getScrollY() + ((this.getItemHeight() - sortIcon.getBitmapHeight()) / 2)), 0xff);
					}
				}
			} else {
				// A first-column data cell has two lines: its text just above the centre, and
				// below it, in small type, the value of the last column (half a character of the
				// size drawn each way, where the 32 px default put the second line under the row).
				int half = CanvasDrawer.getCjkCharHeightAtSize(app.getTextSize()) / 2;
				int textY = y - half
						- padding;
				drawer.setTextSize(app.getTextSize());
				drawer.setColor(txColor);
				drawer.drawTextAligned(text, app.dpToPx(2) + x, textY, Paint.Align.LEFT);
				
				int nameY = half + y + padding;
				
				drawer.setTextSize(app.getSmallTextSize());
				drawer.setColor(AppUtil2.getColor(getContext(),"tzt_gjstylehq_paiming_stockcode_color"));
				drawer.drawTextAligned(name, app.dpToPx(2) + x, nameY, Paint.Align.LEFT);
			}
		}
	}
	
	private void drawPlainText(CanvasDrawer drawer, String text, int txColor,
							   int x, int y, int row) {
		if (text == null)
			return;

		drawer.setColor(txColor);
		drawer.drawTextAligned(text, x, y, Paint.Align.LEFT);
	}
	
	/**
	 * x is the cell's right edge. For the selected sort header, the text moves left by the
	 * sortIcon width plus 3 dp and the icon is drawn starting 3 dp right of that, so the icon ends
	 * at x. Other sortable headers get the same layout with sortIcon. Everything else is simply
	 * right-aligned at x.
	 */
	private void drawRightAlignedCell(CanvasDrawer drawer, String text,
			int txColor, int x, int y, int row, int headerColor,boolean isSecondLevel) {
		if (row == 0) {
			if (AppManager.brokerConfig.brokerType == 1602) {
				txColor = Color.rgb(123, 123, 123);
				headerColor = Color.rgb(123, 123, 123);
			}
			
			if (sortColumns != null && sortColumns.length > 0) {
				for (int j = 0; j < sortColumns.length; j++) {
					if (text.equals(sortColumns[j][0])) {
						txColor = headerColor;
						break;
					}
				}
			}
		}
		
		drawer.setColor(txColor);
		if (row == 0) {
			// The shift uses sortIcon's width even when sortIconAsc or sortIconDesc is the icon
			// drawn.
			int offsetx = sortIcon != null ? -sortIcon.getBitmapWidth() : 0;
			offsetx += -app.dpToPx(3);
			if (sortColumns != null && selectedColumn >= 0
					&& selectedColumn < sortColumns.length
					&& config.grid[0][selectedColumn].equals(text)) {
				if (sortIconAsc == null || sortIconAsc.isEmpty()) {
					text += config.sortDirection == 0 ? "↓" : "↑";
					drawer.drawTextAligned(text, x, y, Paint.Align.RIGHT);
				} else {
					drawer.drawTextAligned(text, x + offsetx, y, Paint.Align.RIGHT);
					drawer.drawBitmap(config.sortDirection == 1 ? sortIconAsc : sortIconDesc, app.dpToPx(3) + x + offsetx,
							(getScrollY() + ((this.getItemHeight() - sortIconAsc.getBitmapHeight()) / 2)), 0xff);
				}
				return;
			} else if (sortColumns != null) {
				for (int j = 0; j < sortColumns.length; j++) {
					if (sortColumns[j][0].equals(text)) {
						drawer.drawTextAligned(text, x + offsetx, y, Paint.Align.RIGHT);
						
						if (sortIcon != null) {
							drawer.drawBitmap(sortIcon, app.dpToPx(3) + x + offsetx,
									(getScrollY() + ((this.getItemHeight() - sortIcon.getBitmapHeight()) / 2)), 0xff);
						}
						return;
					}
				}
			}
		}
		
		drawer.drawTextAligned(text, x, y, Paint.Align.RIGHT);
	}

	
}

/*
 * Draws a one-line bar that scrolls broadcast messages upward and alternates them with two index
 * quote rows labelled 沪 and 深; a tap opens a history dialog or a stock page. createReq sends the
 * quote request whose params setData fills. getData and initData turn the reply table into rows
 * and colors and compute where the text area ends and the quote area begins. setValue wraps each
 * accepted broadcast into the pending queue, which ScrollThread drains line by line while
 * RefreshTask, on a timer, re-requests data and wakes the thread. The static history list is read
 * by the dialog listeners that page through it.
 */
package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.IndexBarView;
import com.zalravel.android.simple.tool.TztLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class RealtimeBroadcastView extends PageView {

    /**
     * Each pass picks what to show, scrolls it up from below the bar in 2-pixel steps every 50 ms,
     * and then blocks in waitForWake until RefreshTask or stopRunning calls wakeUp.
     */
    public class ScrollThread extends Thread {

        boolean running = true;

        /**
         * Blocks on this thread object's monitor. An interrupt or any other exception just
         * returns, which starts the next pass at once.
         */
        public synchronized void waitForWake() {
            try {
                wait();
            } catch (Exception e) {

            }
        }

        public synchronized void wakeUp() {
            notify();
        }

        /**
         * The loop tests running only at the top of a pass, so the thread exits only after the
         * current scroll ends and the wait returns.
         */
        public void stopRunning() {
            running = false;
            wakeUp();
        }

        public void run() {
            while (running) {
                currentTime = System.currentTimeMillis();
                // A new line is picked only when something is queued or quote rows exist, and at
                // least interval (5000 ms) has passed since scrollStartTime; otherwise the
                // previous currentLine scrolls again.
                if ((!pending.isEmpty() || rows != null
                        && rows.length > 0)
                        && currentTime - scrollStartTime >= interval) {
                    // 第一次或某一条滚动完成后
                    Vector<String> queue = pending;
                    String result = null;
                    // The head is taken under the queue's lock because showDialog also empties
                    // pending.
                    synchronized (queue) {
                        if (!queue.isEmpty()) {
                            result = queue.remove(0);
                        }
                    }
                    // With nothing queued, currentLine is cleared so onDraw shows quotes, and
                    // pageIndex toggles between row 0 and row 1.
                    queueEmpty = result == null;
                    if (!queueEmpty) {
                        currentLine = result;
                    } else {
                        currentLine = "";
                        pageIndex = (pageIndex + 1) % 2;
                    }
                }
                // 从下方开始，每次上移2像素，直到滚入显示区域
                scrollY = getPageWidth() + (getPageWidth() - app.getSmallTextSize())
                        / 2;

                // The loop takes getPageWidth()/2 steps of 2 pixels. In that example it runs 20
                // steps, about 1 s, and ends with scrollY at 10.
                for (int i = getPageWidth(); i > 0; i -= 2) {
                    try {
                        sleep(50);
                    } catch (Exception e) {
                    }
                    repaint();
                    scrollY -= 2;
                }
                waitForWake();
            }
        }
    }

    /**
     * Static, so every instance shares one history. The newest message is at the end and no
     * message appears twice.
     */
    public static Vector<String> history = new Vector<String>();
    /**
     * After the summary is built this is a 2x8 table: row 0 is 沪 and row 1 is 深, with columns for
     * label, price, change, change percent, total, code, name and type.
     */
    public String[][] rows;
    public String text = new String();

    /**
     * Wrapped lines of the latest broadcast still waiting to scroll; setValue replaces the whole
     * Vector.
     */
    public Vector<String> pending = new Vector<String>();
    /**
     * Holds 0 or 1 and selects the quote row that onDraw draws and handleTouch opens.
     */
    private int pageIndex = 0;
    private boolean queueEmpty = false;
    private String currentLine = "";
    protected float scrollY;
    long scrollStartTime = 0;
    long currentTime = 0;
    long lastRequestTime = 0;

    /**
     * Used both as the timer period and as the minimum gap, in ms, before ScrollThread picks a new
     * line.
     */
    private final int interval = 5000;
    /**
     * A 1-based position in history shown by the dialog; it is set to history.size() on each tap
     * in the broadcast area.
     */
    int broadcastIndex = 0;
    public TimerTask broadcastRefreshTask;
    public boolean hasNewBroadcast = false;
    public Dialog historyDialog;
    /**
     * Per-cell colors for columns 0 to 4 of rows. Its row length of 5 also sets how many columns
     * are drawn and measured.
     */
    private int[][] colors;
    private Timer refreshTimer;

    ScrollThread scrollThread;
    private int maxTextWidth = 0;
    /**
     * The x position of the divider between broadcast text (left) and quotes (right) outside
     * simple mode. It stays 0 until computed, and while it is 0 setValue ignores messages outside
     * simple mode.
     */
    private int splitX = 0;
    /**
     * Set by onDraw to true when the last frame drew a broadcast line, so a simple-mode tap then
     * opens the history instead of a stock.
     */
    private boolean hasText;

    protected float lineSpacing;
    private PageContext pageBounds;
    private IndexBarView layout;

    public RealtimeBroadcastView(Activity context, View view, int parameter,
            PageContext params) {
        super(context, view, params, parameter, false);

        this.setBackgroundColor(Color.WHITE);
        this.setOnTouchListener(touchListener);
        this.onInit();
        

        // Broker type 2700 gets neither the scroll thread nor the timer, so nothing scrolls or
        // refreshes on its own.
        if (AppManager.brokerConfig.brokerType != 2700) {

            scrollThread = new ScrollThread();
            scrollThread.start();

            // 每隔5秒检查刷新并唤醒滚动线程
            if (broadcastRefreshTask == null) {
                scrollStartTime = currentTime = System.currentTimeMillis();
                broadcastRefreshTask = new RefreshTask(this);
            }
            
            // The timer is created only when the bar is taller than 3. Without it the thread runs
            // its first pass and then waits.
            if (refreshTimer == null && params.height() > 3) {
                refreshTimer = new Timer(true);
            }
            if (refreshTimer != null) {
                // The first run comes after 2 s, then one every interval ms.
                refreshTimer.schedule(broadcastRefreshTask, 2000, interval);
                
            }

        }
        

    }

    protected void resetState() {

    }

    OnTouchListener touchListener = new TouchForwarder(this);

    @Override
    public void onInit() {
        lineSpacing = 3f;
    }

    /**
     * 绘制播报文字和指数行情.
     * 
     * @param canvas
     */
    @Override
    synchronized public void onDraw(Canvas canvas) {
        painter.setCanvas(canvas);

        painter.setColor(3355443);

        
        painter.fillRect(0,0,this.pageRect.width(),this.pageRect.height());

        setupTextPaint();

        float posXTxt = 0;
        float posYTxt = scrollY;
        float rowSpace = lineSpacing;
        try {
            // Simple mode shows either the broadcast line or one quote row across the full width,
            // never both.
            if (AppManager.brokerConfig.simpleMode) {
                if (!currentLine.equals("")) {

                    painter.setColor(0xffba00);
                  
                    painter.drawString(currentLine, rowSpace, posYTxt);
                    hasText = true;
                } else if (rows != null && rows.length > 0) {
                    int pos = pageIndex;


                    // Spare width is spread over 6 gaps. With width 480 and maxTextWidth 300, (480
                    // - 12 - 300) / 6 = 28; a negative result falls back to 3.
                    int colSpacing = (getAvailableWidth() - 12 - maxTextWidth)
                            / (colors[0].length + 1);

                    colSpacing = colSpacing >= 0 ? colSpacing : 3;
                    // A pageIndex past the end of the table falls back to row 1.
                    if (pos >= rows.length) {
                        pos = 1;
                    }

                    posXTxt = rowSpace;
                    if (colors != null)
                        for (int jj = 0; jj < colors[pos].length; jj++) {
                           	painter.setColor(colors[pos][jj]);
                         
                            painter.drawString(rows[pos][jj], posXTxt, posYTxt);
                            posXTxt += colSpacing + measureText(rows[pos][jj]);
                        }
                    hasText = false;

                }
            } else {
                // Outside simple mode the quotes sit right of splitX, the broadcast line (if any)
                // starts at x = 3 on the left, and a vertical line divides the two.
                painter.setFont(AppUtil2.smallFont, 0, Color.WHITE, Paint.Align.LEFT);

                posYTxt = scrollY;

                int pos = pageIndex;
                if (rows != null && rows.length > 0) {

                    int colSpacing = (getAvailableWidth() - 12 - splitX - maxTextWidth)
                            / (colors[0].length + 1);

                    colSpacing = colSpacing >= 0 ? colSpacing : 3;
                    if (pos >= rows.length) {
                        pos = 1;
                    }

                    // splitX is pushed to at least 70% of the width (336 for width 480), so the
                    // quote side never gets more than 30%.
                    if (splitX < getAvailableWidth() * 7 / 10) {
                        splitX = getAvailableWidth() * 7 / 10;
                    }
                    posXTxt = splitX + 3;
                    for (int jj = 0; jj < colors[pos].length; jj++) {
                    	painter.setColor(colors[pos][jj]);
                     
                        painter.drawString(rows[pos][jj], posXTxt, posYTxt);
                        posXTxt += colSpacing
                                + measureText(rows[pos][jj]);
                    }
                    
                    if (!currentLine.equals("")) {

                    	painter.setColor(0xffba00);
                    	painter.drawString(currentLine, 3f, posYTxt);
                    }
                    painter.setColor(AppUtil2.lineColor);
                    resetPaint();
                    painter.drawLine(splitX, 0, splitX, getPageWidth());
                }
            }

        } catch (Exception ex) {
            TztLog.errorWithTime("error", Log.getStackTraceString(ex));
        }

    }

    /**
     * Reached through TouchForwarder. It decides whether the tap hit the quote area or the
     * broadcast area and acts on it.
     */
    public void handleTouch(MotionEvent event) {
        boolean isScrollArea = true;
        if (AppManager.brokerConfig.simpleMode) {
            isScrollArea = hasText;
        } else {
            // Outside simple mode, a tap left of splitX counts as the broadcast side.
            isScrollArea = (int) event.getX() >= splitX ? false : true;
        }

        if (!isScrollArea) {
            try {
                int pos = pageIndex;
                // Columns 5, 6 and 7 of the shown row give code, name and type. Nothing happens
                // when the code is already stockCode or is not valid, and a missing row or null
                // cell throws and is silently ignored.
                if (!rows[pos][5].equals(stockCode)) {
                    String stCode = rows[pos][5];
                    if (AppUtil2.isValidStockCode(stCode)) {
                        stockCode = stCode;
                        int index = rows[pos][6].indexOf(".");
                        // The name keeps only what follows the first '.', so "A.B" becomes "B".
                        stockName = index >= 0 ? rows[pos][6].substring(
                                index + 1, rows[pos][6].length())
                                : rows[pos][6];
                        stockType = AppUtil2.toInt(rows[pos][7]);
 
                        if (AppManager.brokerConfig.simpleMode) {
                            ChangePage(1600, false);
                        } else {
                            openTrade();
                        }

                    }
                }

            } catch (Exception ex) {

            }
        } else {
            // The dialog always opens on the newest entry.
            broadcastIndex = history.size();

            if (hasNewBroadcast && broadcastIndex > 0 && !history.isEmpty()) {

                // It opens only when no dialog is showing; outside simple mode it also needs
                // pageBounds, which getData sets.
                if ((historyDialog == null
                        || !historyDialog.isShowing())
                        && (AppManager.brokerConfig.simpleMode || !AppManager.brokerConfig.simpleMode
                                && pageBounds != null)) {

                    showDialog();
                }
            }
        }
    }

    /**
     * Shows history entry broadcastIndex (1-based) under an "n/total" title, so index 2 of 5 shows
     * element 1. It needs 1 ≤ broadcastIndex ≤ history.size().
     */
    void updateDialog() {

        historyDialog.setTitle("实时播报(" + broadcastIndex + "/" + history.size()
                + ")");
        ((AlertDialog) historyDialog).setMessage(history
                .elementAt(broadcastIndex - 1));
    }

    DialogInterface.OnClickListener prevListener = new PrevClickListener(this);
    DialogInterface.OnClickListener nextListener = new NextClickListener(this);
    DialogInterface.OnClickListener closeListener = new CloseClickListener(
            this);

    /**
     * Clearing pending drops lines not yet scrolled. Resetting hasNewBroadcast stops a later tap
     * from reopening the dialog until setValue adds a message. The previous and next buttons keep
     * the dialog open and call updateDialog; the close button cancels it.
     */
    public void showDialog() {

        hasNewBroadcast = false;
        pending.removeAllElements();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(0);
        builder.setNeutralButton("关闭", closeListener);

        builder.setPositiveButton("上一条", prevListener);

        builder.setNegativeButton("下一条", nextListener);
        historyDialog = builder.create();

        updateDialog();
        postInvalidate();
        historyDialog.show();
    }

	/** With the manager's auto refresh on, the bar keeps a refresh timer running. */
	void checkAutoRefresh() {
		// A timer is started only when no refreshTask is held.
		if (app.autoRefreshQuotes && refreshTask == null)
			StartRefreshTimer(this, app.refreshInterval);
	}

	@Override
	public void createReq(boolean merge) {
		// Mode 1 falls through to mode 0 after the auto-refresh check; any other mode sends
		// nothing.
		switch (app.hqMode) {
		case 1:
			checkAutoRefresh();
			// 继续执行常规请求
		case 0:
			if (!app.hidden) {
				// Flips which quote row is shown.
				pageIndex++;
				pageIndex %= 2;
				// The first call only builds the IndexBarView, which getData relies on later;
				// later calls let it send its own request.
				if (layout == null) {
					layout = new IndexBarView(AppManager.activity, pageView,
							new PageContext(), false);
				} else {
					layout.createReq(merge);
				}

				if (AppManager.brokerConfig.simpleMode) {
                                    // In simple mode, request 20401 goes out only when the host
                                    // page has one of these types. compactMode carries the merge
                                    // flag.
                                    if(pageView!=null&&app.getPageFromView(pageView)!=null&&app.getPageFromView(pageView).getPage((View) null)!=null){
					int type = app.getPageFromView(pageView).getPage((View) null)
							.getPageType();

					if (AppManager.isPromptRequired(type)
							|| type == 1000
							|| type == 1035) {

						final RequestPacket packet = new RequestPacket(20401, 0, this);
                                                packet.compactMode=merge;
				        		packet
								.send();
					}
                                    }

				} else {
					final RequestPacket packet = new RequestPacket(20401,
							0, this);
                                          packet.compactMode=merge;
			        		packet.send();
				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataLoaded(RequestPacket request) {
		super.onDataLoaded(request);
	}

	@Override
	public void initData() {
		// Row 0 of the adapter table is skipped and the row references after it are copied, so
		// codes[i] lines up with rows[i].
		int rowCount = app.pageAdapter.table.length - 1;

		rows = new String[rowCount][app.pageAdapter.table[0].length];

		System.arraycopy(app.pageAdapter.table, 1, rows, 0, rows.length);

		if (app.pageAdapter.codes != null) {
			config.numberParser = app.pageAdapter.codes.clone();
			// The two-row summary is built only when codes exist and the rows have at least 6
			// columns; otherwise rows stays the copied table.
			if (rows != null && rows[0].length >= 6) {

				String[][] rows2 = new String[2][8];

				colors = new int[2][5];

				rows2[0][0] = "沪";
				colors[0][0] = colors[1][0] = colors[0][4] = colors[1][4] = 0xffffaa00;
				rows2[1][0] = "深";
				boolean need;
				for (int i = 0; i < rows.length; i++) {
					need = false;
					int pos = 0;
					// The last column holds the code: 1A0001 fills row 0, 2A01 fills row 1, and
					// every other row is ignored. A code that never appears leaves its row's cells
					// null except the label.
					if (rows[i][rows[i].length - 1].trim().equals("1A0001")) {

						pos = 0;
						need = true;

					} else if (rows[i][rows[i].length - 1].trim()
							.equals("2A01")) {
						pos = 1;
						need = true;
					}
					if (need) {
						rows2[pos][1] = rows[i][app.pageAdapter.priceIndex];
						rows2[pos][2] = rows[i][app.pageAdapter.changeIndex];
						rows2[pos][3] = rows[i][app.pageAdapter.changePctIndex];
						rows2[pos][4] = rows[i][app.pageAdapter.totalIndex];
						rows2[pos][5] = rows[i][rows[i].length - 1];
						rows2[pos][6] = rows[i][0];
						rows2[pos][7] = config.numberParser[i];

						// Price, change and percent share one color taken from the sign of the
						// change; label and total keep the fixed color.
						colors[pos][1] = colors[pos][2] = colors[pos][3] = getChangeColor(rows[i][app.pageAdapter.changeIndex]);
					}
				}
				rows = rows2;

				// maxTextWidth becomes the widest concatenation of columns 0 to 4, which onDraw
				// uses for column spacing.
				maxTextWidth = 0;
				for (int k = 0; k < rows.length; k++) {
					String text = "";
					// Measures columns 0 to 4 of each row.
					for (int m = 0; m < colors[0].length; m++) {
						text += rows2[k][m];
					}
					int width = (int) measureText(text);
					if (width > maxTextWidth) {
						maxTextWidth = width;
					}
				}
				if (!AppManager.brokerConfig.simpleMode) {

					// The quote side gets 30% of the width, or the text width plus five spaces if
					// that is wider. Width 480 gives 144 and splitX 336 when maxTextWidth ≤ 144.
					int maxWidth = getAvailableWidth() * 3 / 10;
					if (maxWidth < maxTextWidth) {
						maxWidth = (int) (maxTextWidth + measureText("     "));
					}
					splitX = getAvailableWidth() - maxWidth;
                                }

			}
		}

	}

	public void setValue(String value) {

		// Only text that isInvalidText accepts, meaning anything that is not the two-index
		// summary, is used. Outside simple mode it is used only once splitX has been computed.
		if ((AppManager.brokerConfig.simpleMode || splitX != 0) && isInvalidText(value)) {

			text = value.trim();
			if (text.endsWith("\n")) {
				text = text.substring(0, text.length() - 1);

			}
			setupTextPaint();

			// The wrap width is the available width less getPageWidth() in simple mode, and
			// otherwise the left area less 6 pixels.
			int maxWidth = AppManager.brokerConfig.simpleMode ? getAvailableWidth() - getPageWidth(): splitX-6;
                        Vector<String> pendingEx = wrapLines(text, maxWidth);
			// A fresh Vector replaces the queue, so unscrolled lines of an earlier broadcast are
			// dropped.
			pending = new Vector<String>();
			pending.addAll(pendingEx);

			addHistory(text);

			hasNewBroadcast = true;
		}
	}

	public void addHistory(String msg) {
		// A repeated message is moved to the end instead of being stored twice. Only a message not
		// seen before builds the save request outside simple mode, and any failure there is
		// ignored.
		boolean find = false;
		for (int i = 0; i < history.size(); i++) {
			if (history.elementAt(i).equals(msg)) {
				find = true;
				history.removeElementAt(i);
				break;
			}
		}
		history.add(msg);
		if (!find) {
			if (!AppManager.brokerConfig.simpleMode) {
				try {

					RequestPacket packet = new RequestPacket(0, 0, this);
					setSaveReqToDB(packet);
				} catch (Exception ex) {

				}
			}

		}

	}

	@Override
	public void SetReqErrorMsg(String errorinfo, int flag,
			RequestPacket request) {
		if(isSending){
                    sendData(false, true,100);
                }
	}

    /**
     * Returns false only when the text holds 上证指数, then 涨跌 after it, then 成交额 and 深证成指 after that
     * 涨跌, then 涨跌 and 成交额 after 深证成指. Such a quote summary is rejected by setValue, and every
     * other text is treated as a broadcast.
     */
    public boolean isInvalidText(String text) {
        boolean success = false;
        int index = -1;
        String subText = "";
        do {
            if ((index = text.indexOf("上证指数")) >= 0) {
                subText = text.substring(index);
                if ((index = subText.indexOf("涨跌")) >= 0) {
                    subText = subText.substring(index);
                    if ((index = subText.indexOf("成交额")) >= 0) {
                        if ((index = subText.indexOf("深证成指")) >= 0) {
                            subText = subText.substring(index);
                            if ((index = subText.indexOf("涨跌")) >= 0) {
                                subText = subText.substring(index);
                                if ((index = subText.indexOf("成交额")) >= 0) {
                                    success = true;
                                }

                            }
                        }

                    }
                }
            }
        } while (false);
        return !success;

    }

	@Override
	public byte[] setData(RequestPacket request) throws Exception {
                try{
		// Asks for up to 2 rows from position 0 for the same two codes that initData and getData
		// pick out. Errors while setting params are ignored, and null is always returned.
		request.clearParams();
		request.setParam("StartPos", "0");
		request.setParam("MaxCount", "2");
		request.setParam("DeviceType", "0");
		request.setParam("Grid", "1A0001,2A01");

		request.setParam("LogVolume", "");
		request.setParam("NewMarketNo", "1");
                }catch(Exception ex){
                    
                }
		return null;
	}

        /**
         * The sign of the parsed value picks the color; empty or unparsable text counts as 0. So
         * "-0.12" gives fallColor and "abc" gives flatColor.
         */
        private int getChangeColor(String value){
            float f = 0f;
		if (!AppUtil2.isEmpty(value))
			try {
				f = Float.parseFloat(value);
			} catch (Exception ex) {
			}
		return f > 0 ? AppUtil2.riseColor
				: (f < 0 ? AppUtil2.fallColor : AppUtil2.flatColor);
        }

	@Override
	synchronized public void getData(RequestPacket request)
			throws Exception {
            // isLoaded() is read before applyReply, and only when it was false is the reply text
            // passed to updateBroadcast.
            boolean hasPending=app.pageAdapter.isLoaded();
            // layout must already exist, which the first createReq call ensures.
            String responseText=layout.applyReply(request);
            if(!hasPending){
               app.updateBroadcast(responseText);
            }
               layout.createReqWithoutLink();

		// Unlike initData, the whole table is cloned including header row 0, so data row i pairs
		// with codes[i - 1] below.
		rows = app.pageAdapter.table.clone();

		config.numberParser = app.pageAdapter.codes.clone();

		String[][] rows2 = new String[2][8];
		colors = new int[2][5];

		rows2[0][0] = "沪";
		colors[0][0] = colors[1][0] = colors[0][4] = colors[1][4] = 0xffffaa00;
		rows2[1][0] = "深";
		boolean need = false;
		for (int i = 0; i < rows.length; i++) {
			need = false;
			int pos = 0;
			if (rows[i][rows[i].length - 1].trim().equals("1A0001")) {

				pos = 0;
				need = true;

			} else if (rows[i][rows[i].length - 1].trim().equals("2A01")) {
				pos = 1;
				need = true;
			}
			if (need) {
				rows2[pos][1] = rows[i][app.pageAdapter.priceIndex];
				rows2[pos][2] = rows[i][app.pageAdapter.changeIndex];
				rows2[pos][3] = rows[i][app.pageAdapter.changePctIndex];
				rows2[pos][4] = rows[i][app.pageAdapter.totalIndex];
				rows2[pos][5] = rows[i][rows[i].length - 1];
				rows2[pos][6] = rows[i][0];
				rows2[pos][7] = config.numberParser[i - 1];
                                colors[pos][1] = colors[pos][2] = colors[pos][3] = getChangeColor(rows[i][app.pageAdapter.changeIndex]);
			}
		}
		rows = rows2;

		maxTextWidth = 0;
		for (int k = 0; k < rows.length; k++) {
			String text = "";
			for (int m = 0; m < colors[0].length; m++) {
				text += rows2[k][m];
			}
			int width = (int) measureText(text);
			if (width > maxTextWidth) {
				maxTextWidth = width;
			}
		}
		if (!AppManager.brokerConfig.simpleMode) {

			int maxWidth = getAvailableWidth() * 3 / 10;
			if (maxWidth < maxTextWidth) {
				maxWidth = (int) (maxTextWidth + measureText("     "));
			}
			splitX = getAvailableWidth() - maxWidth;

			// pageBounds covers the broadcast side, and handleTouch needs it before it opens the
			// history dialog outside simple mode.
			pageBounds = new PageContext(0, 0, splitX, getPageWidth());
		}

               

		if (AppManager.brokerConfig.brokerType == 1600 ||AppManager.brokerConfig.brokerType == 1602 ) {
			errorMessage = "";
		}
		repaint();
	}

}

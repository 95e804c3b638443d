/*
 * Provides the base Android view behind the app's data pages. It keeps the page rectangle, a
 * shared paint helper and touch-derived drag deltas, and those deltas drive Scroller-based drag
 * and fling scrolling kept between scrollBounds and viewBounds. Redraws, dialogs, page switches
 * and request results are not acted on directly: each one stores its inputs in fields and posts a
 * numbered message to the PageOption handler. Menu items, buttons and keys go through AppManager
 * to open pages or lists. The current stock sits in static fields that every page shares. The full
 * constructors set pageRect first, then call setScrollRect and then initLayout.
 */
package com.zalravel.android.simple.app;

import config.ConfigStatus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.web.PageLayout;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.page2.PageLifecycle;
import com.zalravel.android.simple.page2.RealtimeBroadcastView;
import com.zalravel.android.simple.page2.RiskResultListener;

import java.util.Random;
import java.util.Vector;

/**
 * Implements BasePage with default behaviour. Most interface hooks are empty or return true, false
 * or null, so a subclass overrides only what its page needs and inherits scrolling, menus, dialogs
 * and the refresh timer.
 */
public class PageView extends View implements BasePage {
    /**
     * Set to this only by the two full constructors; it stays null when either short constructor
     * is used.
     */
    public PageView self;
    public AppManager app = AppManager.getInstance();
    protected PageLifecycle pageLifecycle;
    protected RiskResultListener quoteAdapter;

    /**
     * Static, so every PageView shares one value: each initLayout call overwrites it with the
     * current text height, and getCachedFontHeight returns whatever the last call stored.
     */
    private static int fontHeight;
    private int itemHeight;
    /**
     * The number of itemHeight rows that fit in pageRect, never below 1 once initLayout has found
     * a host page.
     */
    private int visibleRows;
    public static final int DEFAULT_COLUMNS = 3;
    public final int minRows = 5;
    protected int rowCount;

    protected int headerHeight;
    protected int footerHeight;
    /**
     * Together with viewBounds this sets the scroll range: vertically the maximum scrollY is
     * scrollBounds.bottom minus viewBounds.bottom, and horizontally it is the width difference.
     * For example, bottoms of 1500 and 1000 allow scrollY from 0 to 500.
     */
    public PageContext scrollBounds;
    public PageContext viewBounds;
    public RequestPacket pendingRequest;
    public Scroller scroller;
    /**
     * 1 selects vertical scrolling and 2 horizontal; any other value makes handleFling do nothing
     * and lets scrollTo pass coordinates through unclamped.
     */
    public int scrollMode = 0;

    public StockRequestParams config = new StockRequestParams();

    public InfoDialog dialog;
    /**
     * Set by ChangePage together with reloadFlag before message 9 is posted, so both must be in
     * place before the handler runs.
     */
    public int pendingPage;
    private int leftInset;
    public boolean reloadFlag;
    public LinearLayout toolBar;
    public View pageView;
    public boolean isSending;
    public String[][] toolbarItems;
    public PageContext pageRect;
    public final int padding = app.dpToPx(2);
    /**
     * A value of 0 counts as "not recorded" in onTouchEvent, so a press at exactly x 0 or y 0 is
     * re-read on the first move.
     */
    public int touchDownX, touchDownY;
    /**
     * Computed as touch-down position minus current position, so a positive deltaY means the
     * finger moved up: down at y 500 and now at 420 gives deltaY 80.
     */
    public int deltaX, deltaY;
    public long touchDownTime;
    public int lastAction = 0;
    /**
     * Static current stock shared by all pages. The 2103/2151 actions, openTrade and openStockList
     * read it, and requestPage and openTrade test stockType.
     */
    public static String stockCode = "1A0001";
    public static String stockName = "上证指数";
    public static int stockType = 0;

    /**
     * Stores the values as given, with no trimming or empty checks, unlike setStockInfo.
     */
    public static void setCurrentStock(String code, String name, int type) {
        stockCode = code;
        stockName = name;
        stockType = type;
    }
    /** The skin the charts draw in (1 the simple one). */
    public static int styleMode = 0;
    public boolean isTouching = false;
    protected int touchSlop = 0;
    public boolean isLoading = false;
    public boolean isPaused;
    public boolean isHoleShown;
    public boolean isRefreshing;
    public boolean isDrawing;
    public boolean isActive;
    /**
     * Target of every numbered what-code this class posts. Each message is handled later by
     * PageOption, not inside the posting call.
     */
    private Handler handler = new PageOption(this);
    public String errorMessage;
    public boolean isFlinging;
    public CanvasDrawer painter = new CanvasDrawer();

    /**
     * Non-null only between StartRefreshTimer and CancelRefreshTimer. It is created only after the
     * host page's timer has been ensured, which CancelRefreshTimer depends on when it purges.
     */
    public RefreshTask refreshTask;
    public boolean isFirstDraw;
    public boolean isLocked;

    /**
     * The steps run in a fixed order: pageRect is needed by setScrollRect and initLayout, and
     * setScrollRect must run before initLayout. Because setScrollRect is overridable and runs
     * inside this constructor, an override runs before the subclass's own field initializers, so
     * it sees those fields at their defaults.
     */
    public PageView(Activity activity, View pView, PageContext rect, int pageType, boolean option) {
        super(activity);
        config.pageType = pageType;
        pageView = pView;
        scroller = new Scroller(getContext());
        self = this;
        // With customLayout the view gets its own copy, so later edits such as updateScrollLimits
        // rewriting pageRect.bottom stay off the caller's rect. Otherwise caller and view share
        // one object.
        if (AppManager.brokerConfig.customLayout) {
            pageRect = new PageContext(rect);
        } else {
            pageRect = rect;
        }
        isFirstDraw = false;
        isLocked = true;
        setBackgroundColor(AppUtil2.BACKGROUND_COLOR);
        // Seen as a whole until a subclass's setScrollRect (which may read it) says otherwise.
        viewBounds = pageRect;
        setScrollRect();
        initLayout();
    }

    /**
     * Sets up only the View base: no scroller, pageRect, bounds or pageView are built, and no
     * layout metrics are computed.
     */
    public PageView(Context context) {
        super(context);
    }

    public PageView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Mirrors the Activity constructor, with two differences: it leaves config.pageType as the
     * StockRequestParams instance holds it, and it calls setWillNotDraw(false) so onDraw is always
     * invoked.
     */
    public PageView(Context context, View pView, PageContext rect, boolean option) {
        super(context);
        setWillNotDraw(false);
        pageView = pView;
        scroller = new Scroller(getContext());
        self = this;
        if (AppManager.brokerConfig.customLayout) {
            pageRect = new PageContext(rect);
        } else {
            pageRect = rect;
        }
        isFirstDraw = false;
        isLocked = true;
        setBackgroundColor(AppUtil2.BACKGROUND_COLOR);
        // Seen as a whole until a subclass's setScrollRect (which may read it) says otherwise.
        viewBounds = pageRect;
        setScrollRect();
        initLayout();
    }

    @Override
    public View getM_pView() {
        return this.pageView;
    }

    @Override
    public void setM_pView(View pView) {
        this.pageView = pView;
    }

    @Override
    public boolean isM_bHaveSending() {
        return this.isSending;
    }

    @Override
    public void setM_bHaveSending(boolean bHaveSending) {
        this.isSending = bHaveSending;
    }

    /**
     * Returns the toolbar layout, not the page view itself.
     */
    public View getView() {
        return this.toolBar;
    }

    @Override
    public void repaint() {
        // Posts what-code 0 instead of invalidating, so calling it only queues the redraw and
        // returns at once.
        handler.sendMessage(Message.obtain(handler, 0));
    }

    @Override
    public void BackPage() {
        // Lets the host page's back handler consume the back step when this is not the main page
        // and the handler can go back. Otherwise the refresh timer is stopped and message 4 is
        // posted.
        if (!app.isMainPage(pageView) && app.getPageFromView(pageView).backHandler.canGoBack()) {
            app.getPageFromView(pageView).backHandler.goBack();
        } else {
            CancelRefreshTimer();
            handler.sendMessage(Message.obtain(handler, 4));
        }
    }

    @Override
    public void showErrorMessage(String msg, int req_id) {
        // req_id doubles as the message what-code. errorMessage is stored before posting so it is
        // already in place when the message is handled.
        errorMessage = msg;
        handler.sendMessage(Message.obtain(handler, req_id));
    }

    public void postUpdate() {
        handler.sendMessage(Message.obtain(handler, 5));
    }

    /**
     * Updates isSending before posting 6 (sending) or 7 (done), so the flag already matches when
     * the message is handled.
     */
    public void setSendingState(boolean sending) {
        int msg;
        if (sending) {
            msg = 6;
        } else {
            msg = 7;
        }
        isSending = sending;
        handler.sendMessage(Message.obtain(handler, msg));
    }

    @Override
    public void startDialog(int reqType, String title, String msg, int src) {
        // A dialog is built only for reqType 929 or when msg has non-blank text. For example, msg
        // "  " with reqType 5 leaves dialog unchanged.
        if (reqType == 929
                || !(AppUtil2.isEmpty(msg) || AppUtil2.isEmpty(msg.trim()))) {
            dialog = new InfoDialog();
            dialog.pageType = reqType;
            dialog.title = title;
            dialog.message = msg;
            dialog.style = src;
            // The dialog is only shown through message 8 when its pageType is positive. With
            // reqType 0 and msg "Hi" the dialog is stored but nothing is posted.
            if (dialog.pageType > 0) {
                handler.sendMessage(Message.obtain(handler, 8));
            }
        }
    }

    public void showDetailDialog(int reqType, String title, String msg, String detail, int src) {
        InfoDialog previous = dialog;
        startDialog(reqType, title, msg, src);
        // The identity check tells whether startDialog built a new dialog, so the detail text is
        // never attached to an older dialog left over from a rejected call.
        if (dialog != null && dialog != previous) {
            dialog.detail = detail;
        }
    }

    public void clearDialog() {
        dialog = null;
    }

    @Override
    public void computeScroll() {
        // Runs on each draw while the scroller animates. It calls super.scrollTo directly, so
        // animation frames skip the boundary freezing in this class's scrollTo, and it runs the
        // onLayoutPage hook first.
        if (scroller.computeScrollOffset()) {
            onLayoutPage();
            super.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            repaint();
        }
    }

    public void onLayoutPage() {
    }

    /**
     * Returns the pull offset only when the view is wrapped in a PullScrollView, and 0 otherwise.
     */
    public int getScrollOffset() {
        if (pageView instanceof PullScrollView) {
            return ((PullScrollView) pageView).deltaY;
        }
        return 0;
    }

    /**
     * Called once a drag ends. It turns the stored deltas and press time into a short snap or a
     * 200 ms glide, and sends key 1100 or 1101 through onKeyUp when the move runs into the top or
     * bottom. It returns 0 whatever happens.
     */
    public synchronized int handleFling() {
        if (scrollMode == 1
                || scrollMode == 2) {
            if (scrollBounds == null || viewBounds == null) {
                return 0;
            }

            // The time since ACTION_DOWN; under 200 ms counts as a fast fling that earns extra
            // travel.
            long nCurTime = System.currentTimeMillis() - touchDownTime;
            boolean isFastFling = (nCurTime < 200);

            // Vertical scrolling mode
            if (scrollMode == 1) {
                int nCurScrollY = getScrollY();
                // The largest allowed scrollY. Bottoms of 1500 and 1000 give 500, and with both
                // bounds equal it is 0, so any vertical drag lands on an edge branch.
                int nHoleCanDelta = scrollBounds.bottom - viewBounds.bottom;

                // At an exact edge, an outward drag only triggers the paging key and no animation
                // starts; the scroller, whose Y the next drag (either way) starts from, is set where
                // the view stands (the branches below start their own animation over it).
                startScrollAnimation(scroller.getCurrX(), nCurScrollY, 0, 0, 1);
                if (nCurScrollY == 0) {
                    // At top, swiping down pages up
                    if (deltaY < 0) {
                        this.onKeyUp(1100);
                        return 0;
                    }
                } else if (nCurScrollY == nHoleCanDelta) {
                    // At bottom, swiping up pages down
                    if (deltaY > 0) {
                        this.onKeyUp(1101);
                        return 0;
                    }
                }

                if (nCurScrollY <= 0) {
                    // Already at the top of the scroll area
                    if (deltaY < 0) {
                        this.onKeyUp(1100);
                    }
                    startScrollAnimation(scroller.getCurrX(), 0, 0, -nCurScrollY, 1);
                } else if (nCurScrollY >= nHoleCanDelta) {
                    // Already at the bottom of the scroll area
                    if (deltaY > 0) {
                        // The snap that follows starts at Y 0 and moves by nHoleCanDelta in 1 ms,
                        // ending at the bottom limit.
                        this.onKeyUp(1101);
                    }
                    startScrollAnimation(scroller.getCurrX(), 0, 0, nHoleCanDelta, 1);
                } else {
                    // In the middle: fast swipes scroll further in proportion to their speed
                    float nScrollToY = 0.0f;
                    if (isFastFling) {
                        // Extra travel equals |deltaY / elapsed ms / 0.2| times deltaY. For
                        // example, deltaY 100 after 100 ms gives 5 × 100 = 500 pixels, and a slow
                        // drag gets 0.
                        nScrollToY = Math.abs((float) deltaY / (System.currentTimeMillis() - touchDownTime) / 0.2f) * deltaY;
                    }

                    int nScrollStartX = scroller.getCurrX();
                    // The glide starts from the scroller's Y moved by the drag, floored at 0 so it
                    // never starts above the top.
                    int nScrollStartY = scroller.getCurrY() + deltaY;
                    if (nScrollStartY < 0) {
                        nScrollStartY = 0;
                    }

                    if (deltaY < 0) {
                        // An upward glide that would pass the top sends 1100 and is cut to exactly
                        // -nCurScrollY. At scrollY 120 with extra travel -500, the glide becomes
                        // -120 and ends at 0.
                        if (nCurScrollY + nScrollToY <= 0) {
                            this.onKeyUp(1100);
                            nScrollToY = -nCurScrollY;
                        }
                    } else if (deltaY > 0) {
                        // A downward glide that would pass the limit sends 1101 and is shortened
                        // so it ends at nHoleCanDelta from the computed start.
                        if (nCurScrollY > nHoleCanDelta - nScrollToY) {
                            this.onKeyUp(1101);
                            nScrollToY = nHoleCanDelta - nScrollStartY;
                        }
                    }

                    TztLog.errorWithTime("goToScroll", "nScrollStartY=" + nScrollStartY
                            + ";getScrollY=" + nCurScrollY + ";nHoleCanDelta=" + nHoleCanDelta
                            + ";nScrollToY=" + nScrollToY);

                    if (deltaY != 0) {
                        // A drag with no vertical movement starts no glide, so the 1 ms reset
                        // above is the only animation.
                        startScrollAnimation(nScrollStartX, nScrollStartY, 0, (int) nScrollToY, 200);
                    }
                }
            } else if (scrollMode == 2) {
                int nCurScrollX = getScrollX();
                // The horizontal maximum is the width difference; equal widths make any horizontal
                // drag snap to an edge.
                int nHoleCanDelta = scrollBounds.width() - viewBounds.width();

                // Already at the left edge
                if (nCurScrollX <= 0) {
                    startScrollAnimation(0, scroller.getCurrY(), -nCurScrollX, 0, 1);
                } else if (nCurScrollX >= nHoleCanDelta) {
                    // Already at the right edge
                    startScrollAnimation(0, scroller.getCurrY(), nHoleCanDelta, 0, 1);
                } else {
                    // In the middle: fast swipes scroll further in proportion to their speed
                    float nLeaveDelta = 0.0f;
                    if (isFastFling) {
                        nLeaveDelta = Math.abs((float) deltaX / (System.currentTimeMillis() - touchDownTime) / 0.2f) * deltaX;
                    }

                    int nScrollStartY = scroller.getCurrY();
                    int nScrollStartX = scroller.getCurrX() + deltaX;
                    if (nScrollStartX < 0) {
                        // A negative start is replaced by viewBounds.left rather than by 0.
                        nScrollStartX = viewBounds.left;
                    }

                    if (deltaX < 0) {
                        // A leftward glide is cut so it ends at 0 from the start point. The same
                        // cut to 0 applies when the extra travel would pass scrollBounds.left.
                        if (nCurScrollX <= 0) {
                            nLeaveDelta = -nScrollStartX;
                        } else if (nCurScrollX + nLeaveDelta <= scrollBounds.left) {
                            nLeaveDelta = -nCurScrollX;
                        }
                    } else if (deltaX >= 0) {
                        // A rightward glide is cut so it ends at nHoleCanDelta from the computed
                        // start.
                        if (nCurScrollX >= nHoleCanDelta) {
                            nLeaveDelta = nHoleCanDelta - nScrollStartX;
                        } else if (nCurScrollX > nHoleCanDelta - nLeaveDelta) {
                            nLeaveDelta = nHoleCanDelta - nScrollStartX;
                        }
                    }

                    if (deltaX != 0) {
                        startScrollAnimation(nScrollStartX, nScrollStartY, (int) nLeaveDelta, 0, 200);
                    }
                }
            }

            // Queues a redraw so computeScroll starts consuming the animation that was just set
            // up.
            repaint();
        }
        return 0;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Overrides View.scrollTo to keep drags within the bounds. Only the axis of the current
        // scrollMode may move, and the other axis is held at the scroller's value.
        if (scrollMode == 1) {
            // Vertical mode: cap Y to prevent overscrolling
            if (y < 0) {
                // A negative target is replaced by the drag delta added to the scroller's Y,
                // floored at 0.
                int nScrollStartY = deltaY + scroller.getCurrY();
                y = (nScrollStartY < 0) ? 0 : nScrollStartY;
            }

            x = scroller.getCurrX(); // vertical mode keeps X unchanged
            int nCurScrollY = getScrollY();
            int nHoleCanDelta = scrollBounds.bottom - viewBounds.bottom;

            // These clamps test the current scrollY rather than the requested y. They take effect
            // only when the view already sits outside 0..nHoleCanDelta, and they pull it back to
            // the nearest limit.
            if (nCurScrollY < 0) {
                y = 0;
            } else if (nCurScrollY > nHoleCanDelta) {
                y = nHoleCanDelta;
            }

            // Freeze scrolling when at a boundary and deltaY is pointing outward
            if (nCurScrollY == 0) {
                // At top
                if (deltaY < 0) {
                    return;
                } else if (y > nHoleCanDelta) {
                    y = nHoleCanDelta;
                }
            } else if (nCurScrollY == nHoleCanDelta) {
                // At bottom
                if (deltaY > 0) {
                    return;
                }
            }
        } else if (scrollMode == 2) {
            // Horizontal mode: cap X to prevent overscrolling
            if (x < 0) {
                // Same substitution as the vertical case, using deltaX and the scroller's X.
                int nScrollStartX = deltaX + scroller.getCurrX();
                x = (nScrollStartX < 0) ? 0 : nScrollStartX;
            }

            y = scroller.getCurrY(); // horizontal mode keeps Y unchanged
            int nCurScrollX = getScrollX();
            int nHoleCanDelta = scrollBounds.width() - viewBounds.width();

            if (nCurScrollX < 0) {
                x = 0;
            } else if (nCurScrollX > nHoleCanDelta) {
                x = nHoleCanDelta;
            }

            // Freeze scrolling when at a boundary and deltaX is pointing outward
            if (nCurScrollX == 0) {
                // At left
                if (deltaX < 0) {
                    return;
                }
            } else if (nCurScrollX == nHoleCanDelta) {
                // At right
                if (deltaX > 0) {
                    return;
                }
            }
        }

        // Reached after clamping in modes 1 and 2. For any other scrollMode the coordinates pass
        // through unchanged.
        super.scrollTo(x, y);
    }

    public void startScrollAnimation(int startX, int startY, int offsetX, int offsetY, int duration) {
        // A thin wrapper so subclasses can intercept every animation that handleFling starts;
        // duration is in milliseconds.
        scroller.startScroll(startX, startY, offsetX, offsetY, duration);
    }

    /**
     * Final because the constructors call it. It sets the paint, caches the font height in the
     * shared static field, and sizes rows only when a host page is found. Without a host page,
     * itemHeight and visibleRows stay 0.
     */
    public final void initLayout() {
        setupPaint();
        fontHeight = getFontHeight();
        if (app.getPageFromView(pageView) != null) {
            itemHeight = app.dpToPx(app.lineHeight + 6);
            // Rows = page height / row height. For example, a 600 px page with 60 px rows gives
            // 10, and a page shorter than one row is raised to 1.
            visibleRows = pageRect.height() / itemHeight;
            if (visibleRows == 0) {
                visibleRows = 1;
            }
            if (config.pageType == 1505 && visibleRows == 5) {
            }
        }
    }

    public void setupPaint() {
        // The default paint state. resetPaint, setupTextPaint and the fill helpers change it, and
        // most of them call this afterwards to restore it.
        painter.setTextSize(app.getTextSize());
        painter.setStrokeWidth(CanvasDrawer.defaultStrokeWidth);
        painter.setAntiAlias(true);
    }

    public void resetPaint() {
        // Zero stroke width and no anti-aliasing, used for flat fills.
        painter.setStrokeWidth(0);
        painter.setAntiAlias(false);
    }

    public void setupTextPaint() {
        painter.setTextSize(app.getSmallTextSize());
        painter.setStrokeWidth(0);
        painter.setAntiAlias(true);
    }

    public int getTrendStringLineHeight() {
        // Leaves the paint at the small text size as a side effect, and adds 3 px of spacing to
        // the text height.
        setupTextPaint();
        return getFontHeight() + 3;
    }

    public float measureText(String text) {
        if (text == null) {
            return 0;
        }
        // Always measures at the small text size, whatever the paint currently holds; a null text
        // measures 0.
        return painter.measureTextLengthAtSize(text, app.getSmallTextSize());
    }

    public float measureText(String text, int size) {
        if (text == null) {
            return 0;
        }
        return painter.measureTextLengthAtSize(text, size);
    }

    public int toColor(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }

    /**
     * Splits text into lines no wider than width, measuring one character at a time at the small
     * text size; a null text gives an empty vector.
     */
    final public Vector<String> wrapLines(String text, int width) {
        String line;
        float nowWidth = 0;
        int start = 0, count = 0;
        Vector<String> wrappedLines = new Vector<>();
        if (text == null) {
            return wrappedLines;
        }

        char[] temp = new char[1];
        for (int i = 0; i < text.length(); i++) {
            temp[0] = text.charAt(i);
            if (temp[0] == '\r') {
                continue;
            }
            // A newline always ends the current line, so "a\n\nb" yields "a", "", "b", while a
            // trailing newline adds no empty last line.
            if (temp[0] == '\n') {
                line = text.substring(start, start + count);
                wrappedLines.addElement(line);
                nowWidth = 0;
                start = i + 1;
                count = 0;
                continue;
            }

            float tempWidth = measureText(temp[0] + "");
            nowWidth += tempWidth;
            // With width 20 and 8 px characters, "abcd" overflows on "c", emits "ab", and restarts
            // the count and width with "c". A single character wider than width emits an empty
            // line before it.
            if (nowWidth > width) {
                line = text.substring(start, start + count);
                wrappedLines.addElement(line);
                start = i;
                count = 0;
                nowWidth = tempWidth;
            }
            count++;
        }
        // Emits whatever is left after the loop, so non-empty text always ends with its last
        // partial line.
        if (count > 0) {
            line = text.substring(start, start + count);
            wrappedLines.addElement(line);
        }
        return wrappedLines;
    }

    public void drawHighlight(CanvasDrawer canvas, int left, int top, int width, int height, int color) {
        // Draws only for broker type 1602. The fill starts one pixel above top, and the default
        // paint is restored afterwards.
        if (AppManager.brokerConfig.brokerType == 1602) {
            resetPaint();
            canvas.setColor(color);
            canvas.fillRect(left, top - 1, width, height);
            setupPaint();
        }
    }

    /** Fills rect and frames it, as the floating info box of a chart. */
    public void drawBorder(CanvasDrawer canvas, PageContext rect, int fillColor, int borderColor) {
        canvas.setColor(fillColor);
        canvas.fillRect(rect.left, rect.top, rect.width(), rect.height());
        canvas.setColor(borderColor);
        canvas.drawRectFrame(rect.left, rect.top, rect.width(), rect.height());
    }

    /** Shows title (with its second line and button text) as the page's title. */
    public void sendAction(String title, String content, String button) {
        app.setPageTitle(pageView, title, content, button, this);
    }

    public void drawBorder(CanvasDrawer canvas, int left, int top, int width, int height, int color) {
        // Fills only for broker type 1602 or a simple market, using a flat paint, and restores the
        // default paint after the fill.
        if (AppManager.brokerConfig.brokerType == 1602
                || AppManager.isSimpleMarket()) {
            resetPaint();
            canvas.setColor(color);
            canvas.fillRect(left, top - 1, width, height);
            setupPaint();
        }
    }

    public void drawLine(CanvasDrawer canvas, int len, int y, int x) {
        // Draws with a 2 px flat stroke in LINE_COLOR and restores the default paint afterwards.
        canvas.setColor(AppUtil2.LINE_COLOR);
        resetPaint();
        canvas.setStrokeWidth(2);
        canvas.drawSegment(y, len, x, len);
        setupPaint();
    }

    public void drawGrid(CanvasDrawer canvas, int x, int y) {
        // Frames from (x, y+1) to the page's right edge and to one pixel above
        // scrollBounds.bottom, so scrollBounds must already be set.
        canvas.setColor(AppManager.brokerConfig.customLayout ? 0xFF2B2B2B : AppUtil2.LINE_COLOR);
        canvas.drawRectFrame(x, y + 1, pageRect.width() - x, scrollBounds.bottom - 1 - y);
    }

    @Override
    public boolean onTztCreateOptionsMenu(Menu menu) {
        // The item order is fixed at 1 to 4; ids that addMenuItem does not know yield no item.
        menu.clear();
        addMenuItem(menu, 1, 1516);
        addMenuItem(menu, 2, 1027);
        addMenuItem(menu, 3, 1009);
        addMenuItem(menu, 4, 1000);
        return true;
    }

    @Override
    public boolean onTztPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onTztOptionsItemSelected(MenuItem item) {
        // Any id not listed returns false so other handlers can process the item; every listed id
        // is consumed.
        int id = item.getItemId();
        switch (id) {
            case 1027:
                // openStockList passes the negation to addItem, so 1027 calls addItem(false, …)
                // and 1028 calls addItem(true, …).
                openStockList(true);
                break;
            case 1028:
                openStockList(false);
                break;
            case 1600:
                openTrade();
                break;
            case 1000:
            case 1001:
            case 1516:
            case 2101:
            case 3011:
            case 1009:
            case 1012:
            case 1008:
            case 1604:
            case 1607:
                ChangePage(id, true);
                break;
            case 1246:
            case 1247:
            case 1249:
            case 1250:
            case 1251:
            case 1252:
            case 1253:
            case 1254:
            case 1255:
            case 1256:
                ChangePage(id, true);
                break;
            case 1606:
            case 1004:
            case 1025:
            case 1024:
            case 1021:
            case 1020:
            case 1002:
                ChangePage(id, true);
                break;
            case 1029:
                ChangePage(id, true);
                break;
            // Consumed without any action.
            case 1517:
                break;
            case 2103:
            case 2151:
                // The shared stock code is copied into AppManager before the page change, so the
                // new page starts with it.
                AppManager.setStockCode(stockCode);
                ChangePage(id, true);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Returns null for any id without a label; callers must allow for that.
     */
    public MenuItem addMenuItem(Menu menu, int order, int id) {
        MenuItem menuItem = null;
        switch (id) {
            case 1000:
                menuItem = menu.add(0, id, order, "返回首页");
                break;
            case 1118:
                menuItem = menu.add(0, id, order, "排名选项");
                break;
            case 1029:
                menuItem = menu.add(0, id, order, "清空近览");
                break;
            case 1009:
                menuItem = menu.add(0, id, order, "最近浏览");
                break;
            case 1516:
            case 1001:
                menuItem = menu.add(0, id, order, "自选股票");
                break;
            case 2103:
            case 2151:
                menuItem = menu.add(0, id, order, "快速下单");
                break;
            case 2101:
                menuItem = menu.add(0, id, order, "委托交易");
                break;
            case 3011:
                menuItem = menu.add(0, id, order, "三板交易");
                break;
            case 1008:
                menuItem = menu.add(0, id, order, "大盘指数");
                break;
            case 1012:
                menuItem = menu.add(0, id, order, "资讯平台");
                break;
            case 1027:
                menuItem = menu.add(0, id, order, "加入自选");
                break;
            case 1028:
                menuItem = menu.add(0, id, order, "删除自选");
                break;
            case 1517:
                menuItem = menu.add(0, id, order, "清空自选");
                break;
        }
        if (menuItem != null) {
            String ownIcon = null;
            if (!AppUtil2.isEmpty(ownIcon)) {
                int icon = getResources().getIdentifier(ownIcon, "drawable", AppManager.getAppContext().getPackageName());
                menuItem.setIcon(icon);
            }
        }
        return menuItem;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key press, including menu presses, which are ignored here; all other keys
        // go to the onKeyDown(int) hook.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                onKeyDown(keyCode);
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // The menu key opens the page menu with -1 as its argument instead of an options
                // menu.
                app.showPageMenu(pageView, -1);
                break;
            default:
                // While a forge request is busy, any other key only cancels that request and is
                // otherwise dropped.
                if (app.isForgeReqBusy()) {
                    app.cancelForgeReq();
                    break;
                }
                // A key press also ends the sending state before the key reaches the onKeyUp(int)
                // hook.
                if (isSending) {
                    setSendingState(false);
                }
                onKeyUp(keyCode);
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean hasSet = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // When both coordinates are unset, this move records the start point and skips
                // computing deltas for this one event.
                if (touchDownX == 0 && touchDownY == 0) {
                    hasSet = true;
                }
                if (touchDownX == 0) {
                    touchDownX = (int) event.getX();
                }
                if (touchDownY == 0) {
                    touchDownY = (int) event.getY();
                }
                if (!hasSet) {
                    deltaX = touchDownX - (int) event.getX();
                    deltaY = touchDownY - (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Deltas are always recomputed on release from the recorded press point, even if
                // moves were skipped.
                deltaX = touchDownX - (int) event.getX();
                deltaY = touchDownY - (int) event.getY();
                break;
        }
        // Returns true for every action, so this view consumes all touches it receives.
        return true;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDraw(Canvas g) {
        // Only binds the canvas to the shared painter. A subclass must call this before drawing
        // through painter during that pass.
        painter.setCanvas(g);
    }

    @Override
    public void createReq(boolean isBack) {
    }

    public void setStrReq(String req) {
    }

    @Override
    public void OpenMarket(int kind) {
    }

    @Override
    public void ResizePage(PageContext context, String msg) {
    }

    @Override
    public void createBackReq(boolean resetScroll) {
        // Only refreshes the title and toolbar; the default hooks for both do nothing.
        setTitle();
        setToolBar();
    }

    @Override
    public void onInit() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setTitle() {
    }

    @Override
    public void setToolBar() {
    }

    public void openPageWith(String reqStr, String actId, String arg) {
        // Returns without acting when there is no page view or the page type is not allowed.
        if (pageView == null) {
            return;
        }
        if (!app.isPageAllowed(config.pageType, (RequestPacket) null)) {
            return;
        }

        // Only for broker type 2800 with page type 2101 or above (except 4020) and an existing
        // cache manager is the account suffix added to the request string.
        if (AppManager.brokerConfig.brokerType == 2800
                && config.pageType >= 2101
                && config.pageType != 4020 && AppManager.cacheManager != null) {
            reqStr = app.appendAccountSuffix(reqStr);
        }
        app.openUrl(pageView, reqStr, actId, arg, this);
    }

    public void initTitle() {
        // The returned value is discarded.
        AppUtil2.getParam("PARAM_TITLE", true);

        // An empty default means config.title keeps its current value when no table row matches.
        String forgeTitle = resolveTitle(config.pageType, "");
        if (!AppUtil2.isEmpty(forgeTitle)) {
            config.title = forgeTitle;
        }
    }

    /**
     * Looks the page key up in a two-dimensional table and returns the matching label, or
     * defaultTitle when nothing matches.
     */
    public String resolveTitle(int hexPageKey, String defaultTitle) {
        String keyStr;
        if (AppManager.brokerConfig.customLayout) {
            String forgeData = AppManager.baseContext().getValue(AppManager.baseContext().getLayoutConfig(hexPageKey), 2);
            if (!AppUtil2.isEmpty(forgeData)) {
                // Drops the first four characters before parsing, so forgeData must be at least 4
                // long or substring throws. Each parsed row needs at least two columns.
                String[][] forgeMenu = AppUtil2.parseTable(forgeData.substring(4));
                int count = forgeMenu.length;
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        keyStr = forgeMenu[i][1];
                        // Compares the key's decimal text to column 1 and returns column 0 of the
                        // first match.
                        if (keyStr.equals(hexPageKey + "")) {
                            return forgeMenu[i][0];
                        }
                    }
                }
            }
        } else {
            // This branch needs a host page. It matches column 3 against config.pageType rather
            // than hexPageKey and returns column 2 of the first match.
            PageContainer host = app.getPageFromView(pageView);
            if (host.currentView instanceof PageLayout) {
                String[][] rows = ((PageLayout) host.currentView).pageState.row1RightText;
                int count = rows.length;
                for (int i = 0; i < count; i++) {
                    keyStr = rows[i][3];
                    if (keyStr.equals(config.pageType + "")) {
                        return rows[i][2];
                    }
                }
            }
        }
        return defaultTitle;
    }

    @Override
    public void setToolBar(LinearLayout toolBar, String[][] toolbarItems) {
        if (!app.isPageAllowed(config.pageType, (RequestPacket) null)) {
            return;
        }
        if (AppManager.brokerConfig.simpleLayout) {
            return;
        }
        if (AppManager.brokerConfig.isLarge()) {
            return;
        }
        if (!AppManager.brokerConfig.customLayout) {
            return;
        }
        if (pageView == null) {
            return;
        }
        if (app.isPageAllowed(config.pageType, (RequestPacket) null)) {
            PageView pageView1;
            // Unwraps a PullScrollView or PageContainer to its current view. The result is cast to
            // PageView, so that view must be one.
            if (pageView instanceof PullScrollView) {
                pageView1 = (PageView) ((PullScrollView) pageView).pageView.currentView;
            } else if (pageView instanceof PageContainer) {
                pageView1 = (PageView) ((PageContainer) pageView).currentView;
            } else {
                pageView1 = (PageView) pageView;
            }

            if (pageView1 != null) {
                pageView1.setToolBar(toolBar, toolbarItems);
            }
        }
    }

    @Override
    public byte[] setData(RequestPacket request) throws Exception {
        return null;
    }

    @Override
    public synchronized void getData(final RequestPacket request) throws Exception {
    }

    public void onInitPage() {
    }

    @Override
    public void sendData(final boolean reqData, final boolean send, final int msg) {
        // Only codes 0 and 100 are acted on: 0 enters the sending state and 100 leaves it. Any
        // other code is ignored.
        if (msg == 0) {
            setSendingState(true);
        } else if (msg == 100) {
            isSending = false;
            setSendingState(false);
        }
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public View createPage(Activity activity, View pageView, int type, PageContext rect) {
        return null;
    }

    @Override
    public void SetReqErrorMsg(String msg, int req_id, RequestPacket request) {
        // Clears the sending state first, so a failed request never leaves the page marked as
        // sending.
        if (isSending) {
            sendData(false, true, 100);
        }
        // request is read only when req_id is not -1 and msg is non-empty, so a null request is
        // allowed only when one of those tests fails. Silent requests show nothing.
        if (req_id != -1 && !AppUtil2.isEmpty(msg)
                && !request.silent) {
            if (request.errorLevel < 0) {
                // A negative error level shows a style-3 dialog; any other level posts req_id as
                // the what-code.
                startDialog(config.pageType, "", msg, 3);
            } else {
                showErrorMessage(msg, req_id);
            }
        }
    }

    public void onRequestReceived(RequestPacket request) throws Exception {
        // Only the latest request is kept: a second call before message 10 is handled replaces
        // pendingRequest.
        pendingRequest = request;
        handler.sendMessage(Message.obtain(handler, 10));
    }

    public void onBeforeLoad() {
    }

    public void onDataLoaded(RequestPacket request) {
        try {
            // Exceptions from initData are logged, not thrown, so the repaint always follows.
            initData();
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        repaint();
    }

    public void onDataFailed(RequestPacket request) {
    }

    public void resetPage() {
        app.resetState();
    }

    @Override
    public void onbtnClicked(ButtonEvent e) {
        // app.resetOnCode runs for every button id before the dispatch.
        app.resetOnCode(e.id);
        switch (e.id) {
            case 1000: {
                CancelRefreshTimer();
                // Stops the refresh timer, then pops the navigator stack back to the entry named
                // "1000".
                PageNavigator naviCon = app.getPageFromView(pageView).pageNavigator;
                naviCon.popStackTo(naviCon.getPageStack(), e.id + "", true);
                break;
            }
            case 1012:
                AppUtil2.setParam("PARAM_TITLE", "");
                ChangePage(e.id, true);
                break;
            case 1100:
                onKeyUp(1100);
                break;
            case 1101:
                onKeyUp(1101);
                break;
            case 1104:
                onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER);
                break;
            case 1105:
                onKeyUp(KeyEvent.KEYCODE_BACK);
                break;
            case 1106:
                resetPage();
                break;
            case 1108:
                createReq(false);
                break;
            case 1287:
                // Only for broker 2800 with trading ready does 1287 open the page menu. Otherwise
                // it falls through to the default branch. Cases listed after default are still
                // matched on their own ids.
                if (AppManager.brokerConfig.brokerType == 2800 && AppManager.tradeReady) {
                    app.showPageMenu(pageView, 1287);
                    break;
                }
                // otherwise handled like any other page id
            default:
                ChangePage(e.id, true);
                break;
            case 1514:
                app.showPageMenu(pageView, -1);
                break;
            case 2103:
            case 2151:
                AppManager.setStockCode(stockCode);
                ChangePage(e.id, true);
                break;
        }
    }

    public boolean isIgnoredKey(int keyCode) {
        // A plain membership test: it returns true only for the codes listed and false for every
        // other value.
        return keyCode == 2109 || keyCode == 4254 || keyCode == 4255 || keyCode == 4264 || keyCode == 4262
                || keyCode == 4260 || keyCode == 2121 || keyCode == 2123 || keyCode == 2124 || keyCode == 2125
                || keyCode == 2126 || keyCode == 2106 || keyCode == 2120 || keyCode == 2132 || keyCode == 2137
                || keyCode == 2141 || keyCode == 2520 || keyCode == 12385 || keyCode == 2521 || keyCode == 4363
                || keyCode == 2525 || keyCode == 2528 || keyCode == 4059 || keyCode == 4012 || keyCode == 4013
                || keyCode == 4014 || keyCode == 4011 || keyCode == 4009 || keyCode == 4029 || keyCode == 4030
                || keyCode == 4031 || keyCode == 4032 || keyCode == 4034 || keyCode == 4033 || keyCode == 4035
                || keyCode == 4037 || keyCode == 4038 || keyCode == 4039 || keyCode == 4040 || keyCode == 2623
                || keyCode == 2622 || keyCode == 4127 || keyCode == 2626 || keyCode == 2670 || keyCode == 4061
                || keyCode == 4062 || keyCode == 4063 || keyCode == 4351 || keyCode == 2616 || keyCode == 2617
                || keyCode == 3517 || keyCode == 3518 || keyCode == 3519 || keyCode == 3521 || keyCode == 3522
                || keyCode == 3523 || keyCode == 3524 || keyCode == 2153 || keyCode == 2154 || keyCode == 2155
                || keyCode == 4621 || keyCode == 4620 || keyCode == 4656 || keyCode == 4070 || keyCode == 4071
                || keyCode == 4695 || keyCode == 4696 || keyCode == 4697 || keyCode == 4698 || keyCode == 4699
                || keyCode == 4267 || keyCode == 4268 || keyCode == 4269 || keyCode == 4081 || keyCode == 3504
                || keyCode == 2655 || keyCode == 4081 || keyCode == 4078 || keyCode == 4079 || keyCode == 4080
                || keyCode == 4093 || keyCode == 12366 || keyCode == 4092 || keyCode == 12384 || keyCode == 4094
                || keyCode == 4096 || keyCode == 12335 || keyCode == 17650 || keyCode == 17652 || keyCode == 17653
                || keyCode == 17654 || keyCode == 17659 || keyCode == 17620 || keyCode == 17621 || keyCode == 17622
                || keyCode == 17623 || keyCode == 17624 || keyCode == 17625 || keyCode == 17626 || keyCode == 17627
                || keyCode == 17655 || keyCode == 17660 || keyCode == 17661 || keyCode == 17662 || keyCode == 17663
                || keyCode == 17664;
    }

    public static int getFontHeight() {
        return CanvasDrawer.getTextHeight();
    }

    public static int getCachedFontHeight() {
        return fontHeight;
    }

    public int getCenterY() {
        // Vertical text offset within a row. With itemHeight 40, font height 20 and padding 4 px,
        // it gives (40 + 20) / 2 − 4 = 26.
        return (getItemHeight() + getCachedFontHeight()) / 2 - padding;
    }

    public int getPageHeight() {
        return pageRect.height();
    }

    /** The page's height: every caller measures rows and panels down the page with it. */
    public int getPageWidth() {
        return pageRect.height();
    }

    public int getVisibleRows() {
        return visibleRows;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getAvailableWidth() {
        // Page width minus leftInset.
        return pageRect.width() - leftInset;
    }

    public int getPageTop() {
        return pageRect.top;
    }

    public int getPageBottom() {
        // Computed from top plus height, which matches pageRect.bottom for a rect whose height is
        // bottom minus top.
        return pageRect.top + pageRect.height();
    }

    public void onDirectionKey() {
        if (scrollMode == 1) {
            // Turns the last drag direction into a key: an upward drag gives 1100 and anything
            // else 1101 vertically; horizontally it gives DPAD left or right. A zero delta counts
            // as the second direction.
            onKeyUp(deltaY < 0 ? 1100 : 1101);
        } else if (scrollMode == 2) {
            onKeyUp(deltaX < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT);
        }
    }

    public boolean isVerticalSwipe() {
        // A movement counts as a swipe only beyond 5 pixels along that axis.
        return Math.abs(deltaY) > 5;
    }

    public boolean isHorizontalSwipe() {
        return Math.abs(deltaX) > 5;
    }

    public void onShow(boolean enabled) {
    }

    /**
     * Chooses the fill colour from the layout, the page type, the skin and whether the page spans
     * the host's full width, then fills a region far larger than the page.
     */
    public void drawBackground(boolean fullScreen) {
        int scrollY = 0;

        if (pageView instanceof PullScrollView) {
            scrollY = ((PullScrollView) pageView).getScrollY();
        }

        if (!fullScreen) {
            if (AppManager.brokerConfig.customLayout) {
                if (config.pageType == 1627) {
                    painter.setColor(AppUtil2.getColor(getContext(), "tzt_gjsctrendbase_splitscreen_bgcolor"));
                } else {
                    // Skin type 0 takes BACKGROUND_COLOR; any other skin takes
                    // DARK_BACKGROUND_COLOR.
                    painter.setColor(ConfigStatus.getSkinType()
                            == 0 ? AppUtil2.BACKGROUND_COLOR : AppUtil2.DARK_BACKGROUND_COLOR);
                }
            } else {
                if (pageRect.width() == app.getPageFromView(pageView).getWidth()) {
                    painter.setColor(0xFF1C1C1C);
                } else {
                    painter.setColor(Color.BLACK);
                }
            }
        } else {
            if (AppManager.brokerConfig.isFixedPage(config.pageType)) {
                painter.setColor(AppUtil2.BACKGROUND_COLOR);
            } else if (config.pageType == 1627) {
                painter.setColor(AppUtil2.getColor(getContext(), "tzt_gjsctrendbase_splitscreen_bgcolor"));
            } else {
                painter.setColor(AppUtil2.BACKGROUND_COLOR);
            }
        }

        // The fill starts one page width to the left and at the pull scroll offset, and spans
        // scrollBounds.right plus five page widths by five page heights plus that offset, so
        // uncovered edges don't show while scrolling.
        painter.fillRect(pageRect.left - pageRect.width()
                , scrollY
                , scrollBounds.right + pageRect.width() * 5
                , pageRect.height() * 5 + scrollY);
    }

    public void reloadData() {
        // Like onDataLoaded, but it also clears isSending before the repaint.
        try {
            initData();
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        isSending = false;
        repaint();
    }

    @Override
    public void ChangePage(int pageID, boolean reqData) {

        // Only broker 1602 stops the refresh timer here. The switch itself runs when message 9 is
        // handled, using the pendingPage and reloadFlag set first.
        if (AppManager.brokerConfig.brokerType == 1602) {
            CancelRefreshTimer();
        }
        pendingPage = pageID;
        reloadFlag = reqData;
        handler.sendMessage(Message.obtain(handler, 9));
    }

    public void onPageReady() {
        // Posts message 15 with no stored state.
        handler.sendMessage(Message.obtain(handler, 15));
    }

    public void setSaveReqToDB(RequestPacket request) {
        // Stores the request for the handler, then posts message 16; a later call before handling
        // replaces it.
        pendingRequest = request;
        handler.sendMessage(Message.obtain(handler, 16));
    }

    public void requestPage(int pageID, String req, boolean back) {
        // Marks the page as sending and stops refreshes before the onBeforeLoad hook and the
        // request. The final flag is false only when the page is 1004 and stockType is a J market
        // code.
        isSending = true;
        CancelRefreshTimer();
        onBeforeLoad();
        app.requestPage(this, pageView, config, pageRect, pageID, req, back, pageID != 1004 || !app.isMarketCodeJ(stockType));
    }

    public static void setStockInfo(String code, String name, int type) {
        // code must be non-null. ("600000 ", null, 1) sets code "600000", name "" and type 1,
        // while ("  ", "X", 2) keeps the old code but sets name "X" and type 2.
        if ((!AppUtil2.isEmpty(code.trim()))) {
            stockCode = code.trim();
            if (AppUtil2.isEmpty(name)) {
                stockName = "";
            }
        }
        if (!AppUtil2.isEmpty(name)) {
            stockName = name.trim();
        }
        stockType = type;
    }

    public void openTrade() {
        // With customLayout, the stock is passed through params and the target page is 1598 from
        // page 1182, 1601 for a J market code, and 1600 otherwise. Without it, AppManager opens
        // the trade page.
        if (AppManager.brokerConfig.customLayout) {
            AppUtil2.setParam("PARAM_STOCKCODE", stockCode);
            AppUtil2.setParam("PARAM_STOCKTYPE", stockType + "");
            AppUtil2.setParam("PARAM_STOCKNAME", stockName);
            if (config.pageType == 1182) {
                ChangePage(1598, true);
            } else if (app.isMarketCodeJ(stockType)) {
                ChangePage(1601, true);
            } else {
                ChangePage(1600, true);
            }
        } else {
            app.openTradePage(stockType, app.getPageFromView(pageView));
        }
    }

    public byte[] addContactIdParam(RequestPacket request, String accountId) throws Exception {
        // Clears any earlier parameters so ContactID is the only one set, and returns null rather
        // than encoded bytes.
        request.clearParams();
        request.setParam("ContactID", accountId);
        return null;
    }

    public boolean parseGridDialog(RequestPacket request) throws Exception {
        // Expects "x|title|message|…". For "a|Title|Msg|" this shows "Title" with "Msg". Fewer
        // than two '|' after the first one make substring throw, and the exception propagates.
        String strGrid = request.response.getString("Grid");
        if (strGrid != null && strGrid.length() != 0) {
            strGrid = strGrid.substring(strGrid.indexOf('|') + 1);
            String strText = strGrid.substring(0, strGrid.indexOf('|'));
            strGrid = strGrid.substring(strGrid.indexOf('|') + 1);
            String strRet = strGrid.substring(0, strGrid.indexOf('|'));
            startDialog(config.pageType, strText, strRet, 3);
            return true;
        }
        return false;
    }

    @Override
    public void setScrollRect() {
        // Both bounds become the same pageRect object, so the scroll range is 0 on both axes until
        // a subclass widens scrollBounds.
        scrollBounds = pageRect;
        viewBounds = pageRect;
        postUpdate();
    }

    @Override
    public void DealDialogAction(int contextID, int index, String atrNextPageAction) {
    }

    @Override
    public void StartRefreshTimer(BasePage f, int t) {
        // An earlier task is cancelled first, so only one refresh task per page is ever scheduled.
        // Without a host page nothing is scheduled.
        if (refreshTask != null) {
            CancelRefreshTimer();
        }
        if (app.getPageFromView(pageView) != null) {
            if (app.getPageFromView(pageView).timer == null) {
                app.getPageFromView(pageView).ensureTimer();
            } else {
                app.getPageFromView(pageView).timer.purge();
            }
            refreshTask = new RefreshTask(f, 0, 0);
            // t is in seconds. For t 5 the period is 5000 ms and the first run comes after 1000 to
            // 8999 ms.
            long time = t * 1000;
            // spread refreshes by up to four seconds either way
            int random = new Random().nextInt(8000) - 4000;
            // If schedule throws, the error is printed and refreshTask remains set though not
            // running.
            try {
                app.getPageFromView(pageView).timer.schedule(refreshTask, time + random, time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void CancelRefreshTimer() {
        // Safe to call repeatedly: after the first call refreshTask is null and later calls do
        // nothing.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
            app.getPageFromView(pageView).timer.purge();
        }
    }

    public void buildColorMap(int mapData[]) {
        int color;
        if (mapData != null) {
            int r, g, b;
            config.colorMap = new int[mapData.length];
            for (int j = 0; j < mapData.length; j++) {
                color = mapData[j];
                // Each channel is drawn from bits of the entry: red from bits 5–7, green from bits
                // 2–4 and blue from bits 0–1, scaled to 0–252. For example, 255 maps to (252, 252,
                // 252).
                r = ((((color >> 5) % 8) << 3) + ((color >> 5) % 8)) * 4;
                g = ((((color >> 2) % 8) << 3) + ((color >> 2) % 8)) * 4;
                b = ((color % 4) << 4) + ((color % 4) << 2);
                b = (b + (color % 4)) * 4;
                config.colorMap[j] = toColor(r, g, b);
            }
        }
    }

    public void drawTrendLine(CanvasDrawer canvas, PageContext dst, int lineColor, int smallColor) {
        // Leaves the paint in its reset state, so callers that draw text afterwards need
        // setupPaint.
        resetPaint();
        canvas.setColor(lineColor);
        canvas.thickOutlineBounds(dst, 255);
        canvas.setColor(smallColor);
        canvas.drawRoundRectOutline(dst);
    }

    public void openStockList(boolean add) {
        // Passes the negation of add to addItem, together with the shared current stock.
        app.addItem(!add, new StockEntry(stockName, stockCode, stockType));
    }

    @Override
    public void setScrollMessage(String text) {
        // Only without customLayout. It needs the host page to hold a RealtimeBroadcastView tagged
        // 1099.
        if (!AppManager.brokerConfig.customLayout) {
            ((RealtimeBroadcastView) app.getPageFromView(pageView).findChildByTag(1099)).setValue(text);
        }
    }

    @Override
    public int getPageType() {
        return config.pageType;
    }

    public void updateScrollLimits() {
        // Both layouts turn automatic height off. Only customLayout also stretches pageRect.bottom
        // to the host's content bottom, and that pageRect is this view's own copy.
        if (AppManager.brokerConfig.simpleLayout) {
            config.autoHeight = false;
        } else if (AppManager.brokerConfig.customLayout) {
            config.autoHeight = false;
            if (app.getPageFromView(pageView) != null) {
                pageRect.bottom = app.getPageFromView(pageView).contentBounds.bottom;
            }
        }
    }

    public void hideKeyboard(View v) {
        // Does nothing without an activity or view; otherwise it hides the soft keyboard bound to
        // that view's window.
        if (AppManager.activity == null || v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) AppManager.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void setValueFormDialog(int value, String selectValue, int index) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onExtraEvent(int eventType, String payload) {
    }

    public void onExtraLoad() {
    }

}

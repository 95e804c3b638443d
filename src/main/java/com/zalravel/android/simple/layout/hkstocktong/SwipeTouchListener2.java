/*
 * Tells taps from horizontal swipes on the list row under the finger. A tap opens the row or
 * cycles the sort, depending on where it lands across the screen, and a long or fast horizontal
 * swipe reveals that row's SlideRevealLayout panel and wires its buy, sell and share buttons.
 * While the panel is open, swipeActive makes the listener consume downs and moves and close the
 * panel on the next up. openLayout, downView, downPosition and actionListener are shared with the
 * button click listeners, which read them when clicked. RefreshThread and animateRemoval are
 * separate helpers.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

import java.util.ArrayList;
import java.util.List;

public class SwipeTouchListener2 implements View.OnTouchListener
{
    /**
     * Loop flag for RefreshThread, read on the refresh thread before each pass.
     */
    boolean running;
    RefreshThread refreshThread;
	private int touchSlop;
    private int listWidth = 1;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean touchDisabled;
    private VelocityTracker velocityTracker;
    int downPosition;
    View downView;
    List<PendingRemoval> pendingRemovals = new ArrayList<PendingRemoval>();
    int pendingCount = 0;
    public static final int REMOVE_DURATION = 100;
    ListView listView;
    UserStockView.StockListAdapter itemHandler;
    /**
     * True while a row's panel is open; down and move events are then consumed, and the next up
     * only closes the panel.
     */
    boolean swipeActive = false;
	/**
	 * Panel last opened or closed; the buy, sell and share listeners hide it directly by
	 * visibility.
	 */
	SlideRevealLayout openLayout = null;

	ItemClickCallback itemClickCallback = null;
	SwipeActionListener actionListener = null;

	private int minFlingVelocity;
    private int maxFlingVelocity;
    private int screenWidth;
    
    private LinearLayout leftLayout = null;
    private LinearLayout sellLayout = null;
    private LinearLayout buyLayout = null;
    private LinearLayout shareLayout = null;
    private LinearLayout secondaryLayout = null;
    private LinearLayout tertiaryLayout = null;
    
    /**
     * Touch slop and fling bounds come from ViewConfiguration for the list's context, scaled to
     * the screen density. screenWidth is compared with getRawX, so it must be in screen pixels.
     */
    public SwipeTouchListener2(ListView listView, UserStockView.StockListAdapter handler, ItemClickCallback itemClickCb, SwipeActionListener swipeActionListener, int screenWidth, int i1)
    {
        this.listView = listView;
        itemHandler = handler;
        itemClickCallback = itemClickCb;
        actionListener = swipeActionListener;
        ViewConfiguration viewconfiguration = ViewConfiguration.get(this.listView.getContext());
        touchSlop = viewconfiguration.getScaledTouchSlop();
        minFlingVelocity = viewconfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewconfiguration.getScaledMaximumFlingVelocity();
        this.screenWidth = screenWidth;
    }

    public void setItemHandler(UserStockView.StockListAdapter handler)
    {
        itemHandler = handler;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // listWidth starts at 1, so the first touch reads the list's width; while the list reports
        // 0, the width is read again on later touches.
        if (listWidth < 2)
            listWidth = listView.getWidth();
        switch (motionevent.getActionMasked())
        {
            default:
                return false;

            case MotionEvent.ACTION_DOWN: // '\0'
                if (touchDisabled) {
                    return false;
                }
                // With a panel open, the down is consumed so that the list neither scrolls nor
                // presses a row.
                if (!swipeActive) {
                    
                    // Child hit rects are in list coordinates, so the raw screen point is shifted
                    // by the list's screen origin. A list at screen y 200 and a touch at raw y 350
                    // tests y 150.
                    Rect hitRect = new Rect();
                    int childCount = listView.getChildCount();
                    int[] location = new int[2];
                    listView.getLocationOnScreen(location);
                    int x = (int)motionevent.getRawX() - location[0];
                    int y = (int)motionevent.getRawY() - location[1];
                    downView = null;
                    for (int i = 0; i < childCount; i++) {
                        View child = listView.getChildAt(i);
                        child.getHitRect(hitRect);
                        if (hitRect.contains(x, y)) {
                            downView = child;
                            // The hit row's view id is replaced with its index among the visible
                            // children.
                            this.downView.setId(i);
                            break;
                        }
                    }

                    downY = motionevent.getY();
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    // downX, downPosition and the tracker are set only when a row is hit. With no
                    // hit, the up finds no tracker.
                    if (downView != null)
                    {
                        downX = motionevent.getRawX();
                        downPosition = listView.getPositionForView(downView);
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionevent);

                    }
                    // The down is passed on to the list itself and reported as unconsumed, so
                    // normal list scrolling and pressing still start.
                    view.onTouchEvent(motionevent);
                    return false;
                } else
                    return true;

            case MotionEvent.ACTION_UP: // '\001'
                // The first up after a panel opens only closes that panel, whatever the gesture
                // was.
                if (swipeActive && openLayout != null) {
                    swipeActive = false;
                    openLayout.setShown(false);
                    return false;
                }

                // With no row under the finger on down, there is nothing to tap or swipe.
                if (downView == null) {
                    return false;
                }

                // A tap has under 10 dp horizontal and under 10 dp vertical travel. With
                // screenWidth 1080 the split is 1080 * 5 / 7 = 771, and a tap exactly at x 771 goes
                // on to the swipe checks.
                int tapThreshold = AppManager.getInstance().dpToPx(10);
                if ( Math.abs(motionevent.getRawX() - downX) < tapThreshold
                        && Math.abs(motionevent.getY() - downY) < tapThreshold)
                {
                    // A tap left of 5/7 of the screen opens the row, right of it changes the sort
                    if (motionevent.getRawX() < screenWidth * 5 / 7) {
                        itemHandler.onRowClick(downPosition);
                        return true;
                    } else if (motionevent.getRawX() > screenWidth * 5 / 7) {
                        itemHandler.cycleSortMode();
                        return true;
                    }
                }

                // Rows that isMarketCodeB rejects cannot be swiped: the stored openLayout, or the
                // touched row's panel when none is stored, is closed and the up ends here.
                int kindB = itemHandler.rowKind(downPosition);
                if(! AppManager.getInstance().isMarketCodeB(kindB)) {
                    swipeActive = false;
                    if (openLayout == null) {
                        if (downView != null)
                            openLayout = (SlideRevealLayout)downView.findViewById(AppUtil2.getDrawableId(listView.getContext(),
                                    "rightScrollLayout"));
                    }
                    if (openLayout != null) {
                        openLayout.setShown(false);
                    }
                    return false;
                }

                if(velocityTracker != null)
                {
                    float distanceX = motionevent.getRawX() - downX;
                    velocityTracker.addMovement(motionevent);
                    // Units of 1000 give velocity in pixels per second. A fling qualifies when its
                    // x speed is within the fling bounds and above its y speed.
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = Math.abs(velocityTracker.getXVelocity());
                    float yVelocity = Math.abs(velocityTracker.getYVelocity());
                    boolean enoughDistance;
                    boolean enoughVelocity =
                            (minFlingVelocity <= xVelocity) && (xVelocity <= maxFlingVelocity) && (yVelocity < xVelocity);
                    // A drag longer than a quarter of the list width counts by itself; with a
                    // listWidth of 1080 that is more than 270 px in either direction. A shorter
                    // drag counts when the fling qualifies, whatever its direction.
                    if ( Math.abs(distanceX) > listWidth * 1 / 4) {
                        enoughDistance = true;
                    } else if (enoughVelocity) {
                        enoughDistance = (velocityTracker.getXVelocity() > 0) ? true : true;
                    } else {
                        enoughDistance = false;
                    }


                    /*open the action panel if enough distance OR last movement was fast enough*/
                    if(enoughDistance && ! swipeActive)
                    {
                        // The item callback hears about the swipe with swipedItem true before any
                        // panel changes.
                        if (itemClickCallback != null) {
                            itemClickCallback.onItemClicked(listView, downView, downPosition, listView.getAdapter().getItemId(downPosition),
                                                                                    true);
                        }

                        // The panel of every visible row is closed first, so that only the touched
                        // row's panel opens. openLayout then points at that row's panel.
                        int count = this.listView.getChildCount();
                        for (int i=0; i < count; i++) {
                            View v = this.listView.getChildAt(i);
                            openLayout = (SlideRevealLayout)v.findViewById(AppUtil2.getDrawableId(listView.getContext(),
                                    "rightScrollLayout"));
                            if (openLayout != null) {
                                openLayout.setShown(false);
                            }

                        }
                        openLayout = (SlideRevealLayout)downView.findViewById(AppUtil2.getDrawableId(listView.getContext(),
                                "rightScrollLayout"));
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)openLayout.getLayoutParams();
                        // The panel width is two thirds of AppManager.getViewHeight(), so a view
                        // height of 900 gives 600 px.
                        params.width = AppManager.getViewHeight() * 2 / 3;

                        openLayout.setShown(true);
                        buyLayout = (LinearLayout) openLayout.findViewById(AppUtil2.getDrawableId(listView.getContext(),
                                "tztCodeBuy"));
                        sellLayout = (LinearLayout) openLayout.findViewById(AppUtil2.getDrawableId(listView.getContext(),
                                "tztCodeSell"));
                        shareLayout = (LinearLayout) openLayout.findViewById(AppUtil2.getDrawableId(listView.getContext(),
                                "tztCodeShare"));
                        final View finalDownView = this.downView;
                        final int finalDownPosition = this.downPosition;
                        // The share button is wired only when the row layout has one.
                        if (this.shareLayout != null) {
                            this.shareLayout.setOnClickListener(new ShareClickListener(this));
                        }
                        // These listeners read downView and downPosition from this object when
                        // clicked, not the final copies made above.
                        this.sellLayout.setOnClickListener(new SellClickListener(this));
                        this.buyLayout.setOnClickListener(new BuyClickListener(this));

                        // From here, downs and moves are consumed until an up closes the panel.
                        swipeActive = true;
                    }
                    velocityTracker.recycle();
                    velocityTracker = null;
                    // After every up that had a tracker, downX is reset to 0 and downPosition to
                    // -1.
                    this.downX = 0;
                    downPosition = -1;
                    swiping = false;
                }
                break;

            case MotionEvent.ACTION_MOVE: // '\002'
                if (swipeActive) {
                    return true;
                }
                // Moves count only after a down that hit a row, because that down is what creates
                // the tracker.
                if(velocityTracker == null || touchDisabled)
                    return false;
                velocityTracker.addMovement(motionevent);
                float deltaMov = motionevent.getRawX() - downX;
                // Moves feed the tracker so that the up can read the velocity. swiping is set once
                // the horizontal travel passes the touch slop and stays set until the next up.
                if(Math.abs(deltaMov) > (float)touchSlop)
                {
                    swiping = true;
                }
                if(swiping)
                {
                    return false;
                }
                break;
        }
        return false;
    }
    
    public AbsListView.OnScrollListener createScrollListener()
    {
        return new SwipeScrollListener(this);
    }
    
    /**
     * Passing true clears touchDisabled and passing false sets it, which makes downs and moves
     * ignored.
     */
    public void setTouchDisabled(boolean flag)
    {
        touchDisabled = !flag;
    }
    
    public void setItemClickCallback(ItemClickCallback itemClickCb)
    {
        itemClickCallback = itemClickCb;
    }
    
    /**
     * Shrinks the row's height from its current value to 1 px over REMOVE_DURATION and records the
     * row and position in pendingRemovals before starting.
     */
    @SuppressLint("NewApi")
    private void animateRemoval(final View viewToRemove, int position)
    {
        final ViewGroup.LayoutParams lp = viewToRemove.getLayoutParams();
        int startHeight = viewToRemove.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[] { startHeight, 1 }).setDuration(REMOVE_DURATION);
        valueAnimator.addListener(new RemovalAnimatorListener(this, startHeight));
        valueAnimator.addUpdateListener(new RemovalUpdateListener(this, lp, viewToRemove));
        pendingRemovals.add(new PendingRemoval(position, viewToRemove));
        valueAnimator.start();
    }
    
    class PendingRemoval implements Comparable
    {
        public View view;
        public int position;

        @Override
        public int compareTo(Object obj)
        {
            return comparePositionTo((PendingRemoval)obj);
        }
        
        public PendingRemoval(int pos, View v1)
        {
            position = pos;
            view = v1;
        }

        /**
         * Orders by descending position: with positions 2 and 5, sorting puts 5 first.
         */
        public int comparePositionTo(PendingRemoval p0)
        {
            return p0.position - position;
        }
    }

    /**
     * While running is true, posts a RefreshRunnable to the UI thread about every 5 seconds. An
     * interrupted sleep still posts, and because running is checked only before each sleep, one
     * more refresh can follow after it is cleared.
     */
    class RefreshThread extends Thread
    {
        @Override
        public void run()
        {
            while (running)
            {
                try
                {
                    sleep(5000L);
                }
                catch (InterruptedException interruptedexception) { }
                AppManager.activity.runOnUiThread(new RefreshRunnable(this));
            }

        }

        RefreshThread()
        {
            super();
        }
    }

    /** Redraws the rows with the adapter's current data. */
    class RefreshRunnable implements Runnable
    {
        RefreshRunnable(RefreshThread thread)
        {
        }

        @Override
        public void run()
        {
            if (itemHandler != null)
                itemHandler.notifyDataSetChanged();
        }
    }
    
    public AdapterView.OnItemClickListener createItemClickListener()
    {
        return new SwipeItemClickListener(this);
    }

    /**
     * BuyClickListener, SellClickListener and ShareClickListener call onBuyClicked, onSellClicked
     * and onShareClicked, each with the downView and downPosition held by this listener.
     */
    public static interface SwipeActionListener
    {
        void onBuyClicked(View view, int position);

        void onDetailClicked(View view, int position);

        void onAlertClicked(View view, int position);

        void onShareClicked(View view, int position);

        void onHistoryClicked(View view, int position);

        void onSellClicked(View view, int position);

        void onSwipeOpened(View view, int position);

        void onListScrolled(ListView listView, int[] ints);
    }

    /**
     * Called with swipedItem true when a swipe opens a row's panel.
     */
    public static abstract interface ItemClickCallback
    {
        public abstract void onItemClicked(AdapterView<?> parent, View view, int which, long id, boolean swipedItem);
    }


}

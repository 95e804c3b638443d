/*
 * setViewPager builds one equal-width TextView per page in a LinearLayout and makes this strip the
 * pager's page listener. The page callbacks store currentPosition and currentOffset and redraw,
 * and onDraw paints a full-width underline, an indicator interpolated between the current tab and
 * the next, and the dividers. setViewPager needs a pager whose adapter is already set. The color
 * setters redraw, and the text setters restyle the existing tabs and any built later.
 */
package com.priridex.genius.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;

/**
 * Tabs over a ViewPager: one title per page (the adapter's getPageTitle), the current one
 * underlined by the indicator, dividers between them; a tap on a tab turns to its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	/**
	 * The scroll view's only child, holding the tab views in page order.
	 */
	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private int currentPosition;
	private float currentOffset;
	private int indicatorColor;
	private int underlineColor;
	private int dividerColor;
	private int indicatorHeight;
	private int underlineHeight;
	/**
	 * Text color and size are remembered so tabs built by a later setViewPager get them too.
	 */
	private int textColor = Color.DKGRAY;
	private float textSize;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// fillViewport stretches the container to this view's width so the weight-1 tabs share it.
		// setWillNotDraw(false) is needed for onDraw to run on this ViewGroup.
		setFillViewport(true);
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Pixel defaults scale with density: at 2.0 the indicator is 6 px, the underline 4 px and
		// the text 24 px.
		float dp = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
		indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xFF666666);
		underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, 0x1A000000);
		dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, 0x1A000000);
		indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, (int) (3 * dp));
		underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, (int) (2 * dp));
		// The TypedArray is recycled once read, as the platform requires.
		a.recycle();
		textSize = 12 * dp;
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// setOnPageChangeListener replaces any listener the pager already had, so that earlier
		// listener stops getting page events.
		pager.setOnPageChangeListener(this);
		tabsContainer.removeAllViews();
		// getAdapter must be non-null here, so the adapter has to be set before this call.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(textColor);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Each listener captures its own final position, so a tap on any tab turns to
					// that tab's page.
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 gives every tab an equal share: 4 tabs on 400 px are 100 px
			// each.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		// Syncs with the pager's current page, so the indicator starts under it before any scroll
		// event arrives.
		currentPosition = pager.getCurrentItem();
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		// invalidate repaints the strip with the new color.
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setTextColor(int color) {
		textColor = color;
		// The cast holds because setViewPager adds only TextViews to the container.
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(color);
		}
	}

	public void setTextSize(int px) {
		// The value is taken as pixels, the same unit used when tabs are built.
		textSize = px;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		// With no tabs nothing is drawn, which also keeps getChildAt below from returning null.
		if (count == 0) {
			return;
		}
		int height = getHeight();
		paint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		// currentPosition indexes the tabs, so when the adapter's page count changes, setViewPager
		// must be called again to rebuild them.
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		// Mid-swipe the indicator slides linearly toward the next tab: with tab 1 at 100 to 200 px
		// and tab 2 at 200 to 300 px, an offset of 0.25 gives 125 to 225 px. The last tab has no
		// next, so it never slides.
		if (currentOffset > 0 && currentPosition < count - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left += currentOffset * (next.getLeft() - left);
			right += currentOffset * (next.getRight() - right);
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
		paint.setColor(dividerColor);
		// A 1 px divider sits at the right edge of every tab but the last and spans the middle
		// half of the height: for 48 px, from 12 to 36.
		for (int i = 0; i < count - 1; i++) {
			View t = tabsContainer.getChildAt(i);
			canvas.drawRect(t.getRight(), height / 4f, t.getRight() + 1, height * 3 / 4f, paint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// ViewPager passes the page at the left edge with an offset from 0 toward 1 for the next
		// page, which is what onDraw interpolates with.
		currentPosition = position;
		currentOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		// Selecting a page snaps the offset to 0, so the indicator sits fully under the chosen
		// tab.
		currentOffset = 0;
		invalidate();
	}

	/**
	 * Scroll state changes need no handling; the method exists only to satisfy the listener
	 * interface.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

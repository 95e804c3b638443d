/*
 * A horizontal scroll view that keeps the column views of a TblockView in step with its own
 * scrolling. bind sets the table, the mode and the fixed index, installs the touch listener and
 * computes scrollRange, so it must come before any touch or scroll change. Each touch, and each
 * scroll change 100 ms after it happens, calls syncScroll. syncScroll moves one side of every
 * column pair to the same x and the other side to the mirrored x.
 */
package com.zalravel.android.simple.tool.table;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.zalravel.android.simple.layout.hkstocktong.TblockView;

public class SyncScrollView extends HorizontalScrollView {

	TblockView tableLayout;
	boolean reversed;
	int fixedIndex;

	int scrollOffset = 0;
	int scrollRange = 0;

	public SyncScrollView(Context context) {
		super(context);
	}

	public SyncScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SyncScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void bind(TblockView tableLayout, int fixed, boolean reversed) {
		this.tableLayout = tableLayout;
		this.reversed = reversed;
		this.fixedIndex = fixed;
		this.setOnTouchListener(new ScrollTouchListener(this));
		// For example, a width of 900 and a height of 300 give a range of 600, so mirrored views
		// sit at 500 when scrollX is 100.
		scrollRange = this.tableLayout.gridData.width
				- this.tableLayout.gridData.height;
		if (reversed) {
			// In reversed mode the view starts at the far end; the scroll is posted with a 100 ms
			// delay instead of being made inside bind.
			postDelayed(new ScrollToOffsetTask(this), 100);
		}
	}

	/**
	 * 同步滚动
	 * 
	 * @param scrollX
	 *            滚动x偏移量
	 * @param scrollY
	 *            滚动y偏移量
	 */
	protected void syncScroll(int scrollX, int scrollY) {
		// Reversed mode: left views follow scrollX, except the one at fixedIndex, and right views
		// take the mirrored scrollRange - scrollX. Normal mode swaps the two sides.
		for (int i = 0; i < tableLayout.columnPairs.length; i++) {
			if (reversed) {
				if (tableLayout.columnPairs[i].leftView != null && fixedIndex != i) {
					tableLayout.columnPairs[i].leftView.smoothScrollTo(scrollX, 0);
				}
				if (tableLayout.columnPairs[i].rightView != null) {
					tableLayout.columnPairs[i].rightView
							.smoothScrollTo(scrollRange - scrollX, 0);
				}
			} else {
				if (tableLayout.columnPairs[i].leftView != null) {
					tableLayout.columnPairs[i].leftView
							.smoothScrollTo(scrollRange - scrollX, 0);
				}
				if (tableLayout.columnPairs[i].rightView != null && fixedIndex != i) {
					tableLayout.columnPairs[i].rightView.smoothScrollTo(scrollX, 0);
				}
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Every scroll change posts a new sync task, so a fling queues many of them; each one uses
		// the scroll x at the moment it runs.
		postDelayed(new SyncScrollTask(this), 100);
		super.onScrollChanged(l, t, oldl, oldt);
	}

}

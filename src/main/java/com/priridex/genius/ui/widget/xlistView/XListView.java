/*
 * A ListView with a pull-to-refresh header and a load-more footer. Pulling down at the top grows
 * the header's content by 1/1.8 of the finger travel. Releasing past its natural height starts a
 * refresh and calls onRefresh; otherwise the header collapses. Reaching the last row, or tapping
 * the footer, calls onLoadMore once until stopLoadMore. The refreshing, loading and noMore flags
 * gate both paths, and no load starts during a refresh. The view stays its own scroll listener and
 * forwards each event to the caller's listener.
 */
package com.priridex.genius.ui.widget.xlistView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.util.DateUtils;

/**
 * A list that refreshes when pulled down past its header and loads the next page when scrolled to
 * its footer (or the footer is tapped). Callers end each with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Finger travel is divided by this, so a 180px drag grows the header by 100px.
	 */
	private static final float PULL_RATIO = 1.8f;

	private OnXListViewListener listener;
	private OnScrollListener scrollListener;
	private LinearLayout header;
	private View headerContent;
	private TextView headerHint;
	private TextView headerTime;
	private View headerProgress;
	private View headerArrow;
	private View footerContent;
	private TextView footerHint;
	private View footerProgress;
	/** The header's own height (its layout's, 60dp), kept before pulling changes it: a release past it refreshes. */
	private int contentHeight;
	/**
	 * -1 means no gesture is being tracked; any action other than down or move sets it back.
	 */
	private float lastY = -1;
	private boolean refreshEnabled = true;
	private boolean refreshing;
	private boolean loadEnabled;
	private boolean loading;
	private boolean noMore;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		header = (LinearLayout) inflater.inflate(R.layout.xlistview_header, null);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerArrow = header.findViewById(R.id.xlistview_header_arrow);
		header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// This must be read before setHeaderHeight(0) below overwrites the same layout params. It
		// is both the release threshold and the height shown while refreshing.
		contentHeight = headerContent.getLayoutParams().height;
		setHeaderHeight(0);
		// The header is added as not selectable and starts collapsed to zero height.
		addHeaderView(header, null, false);
		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerContent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		// Loading starts disabled, with the footer content GONE until setPullLoadEnable(true).
		setPullLoadEnable(false);
		// super is called because this class overrides setOnScrollListener so that it only stores
		// the caller's listener.
		super.setOnScrollListener(this);
	}

	private int headerHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		// The height is clamped at 0, so an upward drag can close the header but never make its
		// height negative.
		lp.height = Math.max(height, 0);
		headerContent.setLayoutParams(lp);
	}

	private void showHeaderState(int hint, boolean busy) {
		headerHint.setText(hint);
		headerProgress.setVisibility(busy ? VISIBLE : INVISIBLE);
		headerArrow.setVisibility(busy ? INVISIBLE : VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// If no down event was seen (lastY is -1), the first move counts as zero distance
			// rather than a jump.
			float dy = ev.getRawY() - (lastY < 0 ? ev.getRawY() : lastY);
			lastY = ev.getRawY();
			// Pulling works only at the top of the list, with no refresh running, and when either
			// the header is already open or the finger moves down. An upward move with a closed
			// header falls through to normal scrolling.
			if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
				setHeaderHeight((int) (headerHeight() + dy / PULL_RATIO));
				// The hint switches to the ready text once the header grows past its natural
				// height.
				showHeaderState(headerHeight() > contentHeight ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal, false);
				// This keeps the list pinned to the header while it grows; returning true stops
				// the list from scrolling as well.
				setSelection(0);
				return true;
			}
			break;
		default:
			lastY = -1;
			// A release past the threshold starts a refresh and notifies the listener. Otherwise,
			// if no refresh is running, an open header snaps straight back to 0 without animation.
			if (!refreshing && refreshEnabled && headerHeight() > contentHeight) {
				startRefresh();
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		// The event is still passed to ListView so taps, flings and item clicks keep working.
		return super.onTouchEvent(ev);
	}

	public void setXListViewListener(OnXListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// The caller's listener is stored instead of replacing this view, which must stay
		// installed so it can detect the last row.
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// More than two items are required because the header and footer alone make two.
		// startLoadMore's guards stop the repeated scroll callbacks at the bottom from loading
		// twice.
		if (totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnabled = enable;
		headerContent.setVisibility(enable ? VISIBLE : INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnabled = enable;
		footerContent.setVisibility(enable ? VISIBLE : GONE);
		if (enable) {
			// Re-enabling shows the matching idle hint and keeps a no-more state.
			showFooterState(noMore ? R.string.xlistview_footer_hint_nodta : R.string.xlistview_footer_hint_normal, false);
		}
	}

	private void showFooterState(int hint, boolean busy) {
		footerHint.setText(hint);
		footerProgress.setVisibility(busy ? VISIBLE : GONE);
		footerHint.setVisibility(busy ? GONE : VISIBLE);
	}

	/** Shows the header busy until stopRefresh. */
	public void startRefresh() {
		// Callers can show a refresh without a pull; this sets the flag but does not call
		// onRefresh.
		refreshing = true;
		setHeaderHeight(contentHeight);
		showHeaderState(R.string.xlistview_header_hint_loading, true);
	}

	private void startLoadMore() {
		// Each guard must hold: loading enabled, not already loading, more data available, no
		// refresh running, and a listener set.
		if (loadEnabled && !loading && !noMore && !refreshing && listener != null) {
			loading = true;
			showFooterState(R.string.xlistview_footer_hint_ready, true);
			listener.onLoadMore();
		}
	}

	public void stopRefresh() {
		refreshing = false;
		// The header collapses at once, with no animation.
		setHeaderHeight(0);
		showHeaderState(R.string.xlistview_header_hint_normal, false);
	}

	public void stopLoadMore() {
		loading = false;
		// The hint is only updated while the footer is enabled.
		if (loadEnabled) {
			showFooterState(noMore ? R.string.xlistview_footer_hint_nodta : R.string.xlistview_footer_hint_normal, false);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void updateRefreshTime() {
		setRefreshTime(DateUtils.currentDateTime());
	}

	/** The last page is shown: no footer and no more loading. */
	public void hideFooter() {
		setPullLoadEnable(false);
	}

	/** Back to the first page: the footer loads more again. */
	public void resetLoadMore() {
		// noMore is cleared before enabling, so the footer shows the normal hint rather than the
		// no-data one.
		noMore = false;
		setPullLoadEnable(true);
	}

	/** The footer says there is nothing more and loads no more. */
	public void setNoMoreData() {
		// The footer stays visible with the no-data hint, and startLoadMore refuses to run until
		// resetLoadMore.
		noMore = true;
		// loading is cleared here, so no stopLoadMore call is needed afterwards.
		loading = false;
		showFooterState(R.string.xlistview_footer_hint_nodta, false);
	}

}

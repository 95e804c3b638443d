package com.zalravel.android.simple.app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.zalravel.android.simple.base.ListItem;

/**
 * The list the quote and trade pages show their rows in (a StockListAdapter's): a plain ListView
 * in the module's colours, remembering the page that owns it and the handler its rows report to.
 */
public class StockListView extends ListView implements AdapterView.OnItemClickListener {
	public final Object owner;
	/** The owner when it is a page. */
	public final BasePageLayout page;
	public Handler handler;
	/** Rows show their select boxes. */
	public boolean multiStock;
	/** The row tapped last, -1 before any. */
	public int selectedPosition = -1;

	public StockListView(Context context, Object owner) {
		this(context, owner, true);
	}

	/** dividers draws a line between the rows. */
	public StockListView(Context context, Object owner, boolean dividers) {
		super(context);
		this.owner = owner;
		this.page = owner instanceof BasePageLayout ? (BasePageLayout) owner : null;
		setCacheColorHint(0);
		setBackgroundColor(AppUtil2.listBgColor);
		setDivider(new ColorDrawable(AppUtil2.lineColor));
		setDividerHeight(dividers ? 1 : 0);
		setOnItemClickListener(this);
		// a row of its page's vertical layout until the page sizes it (GridPanel sets its top margin)
		setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** A tapped row goes to its page as dealListViewClick. */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedPosition = position;
		Object item = getItemAtPosition(position);
		if (page != null && item instanceof ListItem)
			page.dealListViewClick((ListItem) item);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** The row at position asks its page for the page or request action. */
	public void sendAction(int position, int action) {
		setSelection(position);
		AppUtil2.setParam("PARAM_INFO_SELEETED", String.valueOf(position));
		if (page != null)
			page.ChangePage(action, true);
	}

	/** The selected row is handled as if tapped. */
	public void dealClick() {
		Object item = getSelectedItem();
		if (page != null && item instanceof ListItem)
			page.dealListViewClick((ListItem) item);
	}

	public void refreshList() {
		invalidateViews();
	}

	public void toggleMultiStock() {
		multiStock = !multiStock;
		invalidateViews();
	}
}

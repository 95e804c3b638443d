package com.zalravel.android.simple.app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.widget.ListView;

/**
 * The list the quote and trade pages show their rows in (a StockListAdapter's): a plain ListView
 * in the module's colours, remembering the page that owns it and the handler its rows report to.
 */
public class StockListView extends ListView {
	public final Object owner;
	public Handler handler;

	public StockListView(Context context, Object owner) {
		this(context, owner, true);
	}

	/** dividers draws a line between the rows. */
	public StockListView(Context context, Object owner, boolean dividers) {
		super(context);
		this.owner = owner;
		setCacheColorHint(0);
		setBackgroundColor(AppUtil2.listBgColor);
		setDivider(new ColorDrawable(AppUtil2.lineColor));
		setDividerHeight(dividers ? 1 : 0);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}

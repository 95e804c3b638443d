/*
 * Forwards a grid item click to the grid's callback page, but only when that callback is a
 * TradePage.
 */
package com.zalravel.android.simple.tool;

import android.view.View;
import android.widget.AdapterView;

import com.zalravel.android.simple.layout.web.TradePage;

class GridItemClickListener implements AdapterView.OnItemClickListener
{
	final ToolGridView gridView;

	GridItemClickListener(ToolGridView toolGridView)
	{
		gridView = toolGridView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		//回调TradePage处理表格点击事件
		if (gridView.callback != null && gridView.callback instanceof TradePage) {
			TradePage tradePage = (TradePage) gridView.callback;
			// The clicked position is passed with null as the second argument; clicks are ignored
			// for any other callback type, including null.
			tradePage.handleItemAt(position, null);
		}
	}
}

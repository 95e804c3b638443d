/*
 * Swaps a view's background when its focus changes: the drawable named bg_border_yesllow while
 * focused and bg_border otherwise, both looked up by name through AppUtil2.getResourceId with the
 * layout's context.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class FocusBackgroundHighlighter implements View.OnFocusChangeListener {

	final GjscJYBuyOrSell buyOrSell;

	FocusBackgroundHighlighter(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			v.setBackgroundResource(AppUtil2.getResourceId(buyOrSell.getContext(), "bg_border_yesllow"));
		} else {
			v.setBackgroundResource(AppUtil2.getResourceId(buyOrSell.getContext(), "bg_border"));
		}
	}
}

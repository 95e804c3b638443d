/*
 * When the view loses focus, sets the normal search background, looked up by drawable name in the
 * owner's context; gaining focus changes nothing.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class TitleBarFocusListener implements View.OnFocusChangeListener {
	final TitleLayout owner;

	TitleBarFocusListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(),
					"tzt_titlesearch"));
		}
	}
}

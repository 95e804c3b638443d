/*
 * Passes the AboutPage's callNumber to the host found for its view, doing nothing when no host is
 * found.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

class PageClickListener implements View.OnClickListener {
	final AboutPage owner;

	PageClickListener(AboutPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.record.getHost(owner.m_pView) != null)
			owner.record.getHost(owner.m_pView).handleTelNumber(owner.callNumber);
	}
}

/*
 * Declares the show, hide and refresh callbacks for a page.
 */
package com.zalravel.android.simple.page2;

public interface PageLifecycle {
	public void onShow();

	public void onHide();

	public void onRefresh();
}

/*
 * Toolbar click hooks: ToolBarPage calls the pre-click method first, then the click method, and
 * true from either ends handling.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

public interface ToolBarClickCallback {

	boolean onToolBarClick(View scrollView, int id);

	/**
	 * 用返回true 的绕过点击事件
	 */
	boolean onToolBarPreClick(View scrollView, int id);
}

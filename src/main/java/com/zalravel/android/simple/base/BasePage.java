/*
 * Declares the calls pages share, with no default bodies, so each implementer must supply every
 * one, even as an empty method. Requests travel as RequestPacket: setData gives a byte array and
 * getData takes a packet, and both may throw any Exception, which callers must catch.
 */
package com.zalravel.android.simple.base;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * What every page (view, layout, background request or activity) answers to: requests and their
 * replies, navigation, dialogs, menus and the refresh timer.
 */
public interface BasePage {
	void BackPage();
	void CancelRefreshTimer();
	void ChangePage(int pageType, boolean save);
	void DealDialogAction(int dialogId, int action, String value);
	void OpenMarket(int market);
	void ResizePage(PageContext rect, String name);
	void SetReqErrorMsg(String msg, int action, RequestPacket req);
	/**
	 * The page to refresh is passed in, so it need not be the object receiving the call; the
	 * period is in seconds.
	 */
	void StartRefreshTimer(BasePage page, int seconds);
	void createBackReq(boolean show);
	View createPage(Activity activity, View view, int pageType, PageContext rect);
	void createReq(boolean show);
	void getData(RequestPacket req) throws Exception;
	/**
	 * A getter and setter pair for the page's view, matched below by isM_bHaveSending and
	 * setM_bHaveSending for the sending flag.
	 */
	View getM_pView();
	int getPageType();
	void initData();
	boolean isM_bHaveSending();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onInit();
	/**
	 * Key handlers come in pairs, with and without the KeyEvent, and both overloads must be
	 * implemented.
	 */
	boolean onKeyDown(int keyCode);
	boolean onKeyDown(int keyCode, KeyEvent event);
	boolean onKeyUp(int keyCode);
	boolean onKeyUp(int keyCode, KeyEvent event);
	boolean onTouchEvent(MotionEvent event);
	void onResume();
	boolean onTztCreateOptionsMenu(Menu menu);
	boolean onTztOptionsItemSelected(MenuItem item);
	boolean onTztPrepareOptionsMenu(Menu menu);
	void onbtnClicked(ButtonEvent event);
	void repaint();
	void sendData(boolean show, boolean wait, int action);
	byte[] setData(RequestPacket req) throws Exception;
	void setM_bHaveSending(boolean sending);
	void setM_pView(View view);
	void setScrollMessage(String msg);
	void setScrollRect();
	void setTitle();
	void setToolBar();
	void setToolBar(LinearLayout bar, String[][] buttons);
	void setType(int type);
	void setValueFormDialog(int dialogId, String value, int index);
	void showErrorMessage(String msg, int action);
	void startDialog(int dialogId, String title, String msg, int type);
}

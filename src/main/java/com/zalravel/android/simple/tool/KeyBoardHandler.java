/*
 * Runs show and hide requests for the custom keyboard view on the thread that created the handler.
 * Message 1 applies the keyboard type, makes the view visible and, when the input anchor would sit
 * below the keyboard, scrolls the page and sets adjusting. Message 2 hides the view and, if
 * adjusting was set, restores the page scroll. All state lives in TztKeyBoardView fields, which
 * this handler reads and writes.
 */
package com.zalravel.android.simple.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.layout.trade2.TradeOrderPage2;

/**
 * 键盘滚动处理消息句柄
 */
class KeyBoardHandler extends Handler
{
	final TztKeyBoardView keyBoard;

	KeyBoardHandler(TztKeyBoardView instance)
	{
		super();
		keyBoard = instance;
	}

	public void handleMessage(Message mmsg)
	{
		switch (mmsg.what)
		{
			//显示键盘，同时进行动画调整
			case 1:
			{
				// adjusting is cleared first so this show may scroll again; it becomes true only
				// when a scroll happens below, and case 2 relies on it to restore.
				keyBoard.adjusting = false;

				if (keyBoard.keyBoardType != 9) {
					keyBoard.bindAnchor(keyBoard.anchorView, keyBoard.anchorParent);
					keyBoard.setKeyBoardType(keyBoard.keyBoardType);
				} else {
					keyBoard.setKeyBoardType(keyBoard.keyBoardType);
				}

				int[] keyBoardLoc = new int[2];
				keyBoard.getLocationInWindow(keyBoardLoc);
				
				int visibility = keyBoard.getVisibility();
				if (visibility == View.GONE || visibility == View.INVISIBLE) {
					if (!keyBoard.suppressed) {
						keyBoard.setVisibility(View.VISIBLE);

						// 输入框位置!
						int[] anchorLoc = new int[2];
						keyBoard.anchorView.getLocationInWindow(anchorLoc);

						// The location is read again after setVisibility; a y below 150 is shifted
						// down by the parent view's height before the overlap test.
						keyBoard.getLocationInWindow(keyBoardLoc);
						if (keyBoardLoc[1] < 150) {
							keyBoardLoc[1] += keyBoard.parentView.getHeight();
						}

						// Scrolls only when the anchor's bottom edge is below the keyboard's top,
						// the keyboard y exceeds 50, a page exists and no scroll is in progress.
						// Example: anchor y 900, height 60, keyboard y 700 gives 960 > 700.
						if (anchorLoc[1] + keyBoard.anchorView.getHeight()>
								keyBoardLoc[1] && keyBoardLoc[1] > 50
								&& keyBoard.defActionView != null && !keyBoard.adjusting) {
							keyBoard.adjusting = true;

							// The gap is capped at 170 dp; under the cap, type 9 adds half the
							// page's top offset. In the example the gap is 200; if 170 dp were 340
							// px it stays 200, so scrollOffset is 200 + 2 × 60 = 320.
							int verticalMargin = anchorLoc[1] - keyBoardLoc[1];
							if (verticalMargin > keyBoard.defActionView.record.dpToPx(170)) {
								verticalMargin = keyBoard.defActionView.record.dpToPx(170);
							} else if (keyBoard.keyBoardType == 9) {
								verticalMargin += keyBoard.defActionView.record.getTopOffset() / 2;
							}

							keyBoard.scrollOffset = verticalMargin + keyBoard.anchorView.getHeight() * 2;
														
							// A TradeOrderPage2 backed by a PullScrollView scrolls that inner view
							// relative to its position; any other page is scrolled to the absolute
							// offset.
							if (keyBoard.defActionView instanceof TradeOrderPage2 &&
									keyBoard.defActionView.m_pView instanceof PullScrollView)
							{
								((PullScrollView)keyBoard.defActionView.m_pView).scrollBy(0, keyBoard.scrollOffset);
							}
							else
							{
								keyBoard.defActionView.scrollTo(0, keyBoard.scrollOffset);
							}
						}
					}
				}

				// Type 9 ends with the custom view hidden and the system input method shown on
				// inputField, with the caret moved to the end of its text.
				if (keyBoard.keyBoardType == 9) {
					keyBoard.setVisibility(View.GONE);
					keyBoard.inputField.requestFocus();
					InputMethodManager inputMethodManager = (InputMethodManager) keyBoard.context.getSystemService(
							Context.INPUT_METHOD_SERVICE);
					inputMethodManager.showSoftInput(keyBoard.inputField, 0);
					keyBoard.inputField.setSelection(keyBoard.inputField.getText().length());
				}

			}
			break;

			//隐藏键盘同时进行动画调整
			case 2:
			{
				// Acts only on a visible keyboard, and restores the scroll only when the show step
				// set adjusting.
				if (keyBoard.getVisibility() == View.VISIBLE)
				{
					keyBoard.setVisibility(View.GONE);

					if (keyBoard.defActionView != null && keyBoard.adjusting) {
						keyBoard.restoreScroll();
					}
				}
			}
			break;

			default:
			{

			}
			break;
		}
	}
}

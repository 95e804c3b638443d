/*
 * Touch handler for a tztEditText that chooses between the page's own keyboard and the system soft
 * keyboard, and turns taps on the left or right compound drawable into icon callbacks. On a finger
 * lift inside a host view whose keyboard is not disabled, it records the input type and may swap
 * in an ExpiredOnlyListener. It masks password fields, shows the page keyboard and routes later
 * host touches to the editor's hostTouchListener. A lift over the right or left icon calls
 * onAccept or onReject and hides the page keyboard. The event is left unconsumed unless an older
 * platform delegates to a stored touchListener.
 */
package com.zalravel.android.simple.base;

import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalravel.android.simple.app.AppManager;

class EditTouchListener implements View.OnTouchListener {
    final tztEditText editor;

    EditTouchListener(tztEditText editText) {
        this.editor = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Focus is turned back on for every touch, because an icon tap further down turns it off
        // before calling the icon listener.
        this.editor.setFocusableInTouchMode(true);
        this.editor.setFocusable(true);
        int nInputType;
        if(this.editor.hostView != null) {
            // The current type is read first because it is written back to the input view after
            // the keyboard branches, whatever they changed.
            nInputType = this.editor.inputView.getInputType();

            if (AppManager.brokerConfig.useSystemKeyboard()) {
                this.editor.setupInputView(editor.inputView);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!this.editor.hostView.record.isKeyboardDisabled(this.editor.hostView.m_pView)) {
                    // Bit 0x2 is set for the number (0x2) and phone (0x3) classes of
                    // android.text.InputType, so a numeric password field with type 0x12 also
                    // matches.
                    if ((nInputType & 0x2) == 2) {
                        this.editor.savedInputType = nInputType;
                    }
                    // savedInputType outlives the touch, so the listener swap also runs once after
                    // a field leaves a numeric type: type 0x2 saves 0x2; a later type 0x1 still
                    // sees the saved 0x2, swaps the listener and saves 0x1, and the next touch no
                    // longer matches.
                    if ((this.editor.savedInputType & 0x2) == 2) {
                        this.editor.savedInputType = nInputType;
                        this.editor.inputView.setKeyListener(new ExpiredOnlyListener(this));
                    }
                    if (this.editor.isPasswordType(nInputType)) {
                        this.editor.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // The page that owns the host view supplies the keyboard, which is bound to
                    // this input view before host touches are handed to hostTouchListener.
                    this.editor.hostView.record.getPageFromView(this.editor.hostView.m_pView).keyBoard.show(this.editor.inputView, this.editor.hostView);
                    this.editor.hostView.setOnTouchListener(this.editor.hostTouchListener);
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN && this.editor.hideKeyboardOnPress) {
                // On press, when hideKeyboardOnPress is set, the system soft input for this window
                // is hidden; the manager is null-checked because getSystemService can return null.
                InputMethodManager inputMethodManager = (InputMethodManager) AppManager.activity.getSystemService(AppManager.activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(this.editor.inputView.getWindowToken(), 0);
            }
            //先定了新的type，再隐藏键盘
            this.editor.inputView.setInputType(nInputType);
            // When the page keyboard is configured instead of the system one, the system soft
            // input is hidden on every touch action, after the input type has been restored.
            if (!AppManager.brokerConfig.useSystemKeyboard()) {
                //去掉系统键盘
                InputMethodManager inputMethodManager = (InputMethodManager) AppManager.activity.getSystemService(AppManager.activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.editor.inputView.getWindowToken(), 0);
                }
            }
        }

        // Right-icon hit test, with the icon width widened by half: for an icon 40 wide, padding
        // 10 and a view 400 wide, the zone becomes 60 wide and a lift with x greater than 330 hits
        // it.
        if (event.getAction() == MotionEvent.ACTION_UP && this.editor.rightIconEnabled && this.editor.getCompoundDrawables()[2] != null) {
            int paddingRight = this.editor.getPaddingRight();
            int iconWidth = this.editor.getCompoundDrawables()[2].getIntrinsicWidth();
            iconWidth += iconWidth / 2;
            int width = this.editor.getWidth();
            if (event.getAction() == MotionEvent.ACTION_UP && event.getX() > width - paddingRight - iconWidth) {
                if (this.editor.iconListener != null) {
                    // Focus is dropped before onAccept; the next touch turns it back on at the top
                    // of this method.
                    this.editor.setFocusableInTouchMode(false);
                    this.editor.setFocusable(false);
                    this.editor.iconListener.onAccept();
                }

                if (editor.hostView != null && !this.editor.hostView.record.isKeyboardDisabled(this.editor.hostView.m_pView)) {
                    this.editor.hostView.record.getPageFromView(this.editor.hostView.m_pView).keyBoard.hide();
                }
                if (editor.hostView != null) {
                    this.editor.hostView.record.getPageFromView(this.editor.hostView.m_pView).keyBoard.hide();
                }

                // Returning false leaves the event unconsumed, so the EditText's own touch
                // handling still runs after the icon callback.
                return false;
            }
        }

        // The left-icon zone is not widened: with padding 10 and an icon 40 wide, only a lift with
        // x below 50 counts.
        if (event.getAction() == MotionEvent.ACTION_UP && this.editor.leftIconEnabled && this.editor.getCompoundDrawables()[0] != null) {
            int paddingLeft = this.editor.getPaddingLeft();
            int iconWidth = this.editor.getCompoundDrawables()[0].getIntrinsicWidth();
            if (event.getAction() == MotionEvent.ACTION_UP && event.getX() < paddingLeft + iconWidth) {
                if (this.editor.iconListener != null) {
                    this.editor.setFocusableInTouchMode(false);
                    this.editor.setFocusable(false);
                    this.editor.iconListener.onReject();
                }

                if (editor.hostView != null && !this.editor.hostView.record.isKeyboardDisabled(this.editor.hostView.m_pView)) {
                    this.editor.hostView.record.getPageFromView(this.editor.hostView.m_pView).keyBoard.hide();
                }

                if (editor.hostView != null) {
                    this.editor.hostView.record.getPageFromView(this.editor.hostView.m_pView).keyBoard.hide();
                }

                return false;
            }
        }

        // A stored touchListener is consulted only on API level 13 (HONEYCOMB_MR2) or lower; on
        // newer levels the event is always left to the view's default handling.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2 && this.editor.touchListener != null ? this.editor.touchListener.onTouch(v, event) : false;
    }
}

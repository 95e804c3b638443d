/*
 * Shows the page's JavaScript alert, confirm and prompt calls as native AlertDialogs and passes
 * page-load progress to the app's activity; the remaining overrides defer to WebChromeClient.
 * Confirm and prompt dialogs get listener objects bound to that call's result, so a button press
 * or a cancel settles it. All dialogs share one key listener that swallows keys.
 */
package com.zalravel.android.simple.tool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalravel.android.simple.app.AppManager;

public class DialogWebChromeClient extends WebChromeClient {

    WebView webView;

    public DialogWebChromeClient(WebView view) {
        this.webView = view;
    }

    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    public boolean onCreateWindow(WebView view, boolean dialog,
                                  boolean userGesture, Message resultMsg) {
        return super.onCreateWindow(view, dialog, userGesture, resultMsg);
    }

    /**
     * Returning true tells the WebView the app shows the dialog itself. The result is confirmed
     * right after show(), so the script carries on without waiting for the user, and the positive
     * button only closes the dialog.
     */
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
        b.setTitle(AppManager.getInstance().cachedPassword).setMessage(message)
                .setPositiveButton("确定", null);
        b.setOnKeyListener(keyListener);
        // Because it is not cancelable, only the positive button closes this alert.
        b.setCancelable(false);
        b.create().show();
        result.confirm();
        return true;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message,
                                    JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
        b.setTitle(AppManager.getInstance().cachedPassword).setMessage(message)
                .setPositiveButton("确定", new ConfirmClickListener(this, result))
                .setNeutralButton("取消", new CancelClickListener(this, result));

        // Answers the result on a cancel that comes without a button press, so the page's script
        // is not left waiting.
        b.setOnCancelListener(new DialogCancelListener(this, result));
        b.setOnKeyListener(keyListener);
        b.create().show();
        return true;
    }

    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, final JsPromptResult result) {
        final AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
        b.setTitle(AppManager.getInstance().cachedPassword);
        b.setMessage(message);
        // The single-line EditText starts with defaultValue and is handed to PromptConfirmListener
        // together with the result.
        final EditText et = new EditText(view.getContext());
        et.setSingleLine();
        et.setText(defaultValue);
        b.setView(et);

        b.setPositiveButton("确定", new PromptConfirmListener(this,result,et)).setNeutralButton("取消",
                new PromptCancelListener(this,result));
        b.setOnCancelListener(new DialogCancelListener(this, result));
        b.setOnKeyListener(keyListener);
        b.create().show();
        return true;
    }


    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // WebView reports progress from 0 to 100, while Activity.setProgress uses 0 to 10000, so
        // 50 becomes 5000.
        AppManager.activity.setProgress(newProgress * 100);
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

    /**
     * 对话框按键监听器，拦截所有按键。
     */
    DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);
}

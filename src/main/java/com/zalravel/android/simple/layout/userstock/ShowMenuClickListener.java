/*
 * Opens a new three-item popup menu on each tap. It stores both the menu view and its window on
 * the page, replacing any earlier ones.
 */
package com.zalravel.android.simple.layout.userstock;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.zalravel.android.simple.app.AppManager;

import java.util.LinkedList;

class ShowMenuClickListener implements View.OnClickListener {
    final UserStockPage page;

    ShowMenuClickListener(UserStockPage userStockPage) {
        this.page = userStockPage;
    }

    public void onClick(View v) {
        LinkedList<String> menuItems = new LinkedList<>();
        menuItems.add("上传,upload");
        menuItems.add("下载,download");
        menuItems.add("合并,uionload");
        // Item height is the content width, and itemColor -1 selects the drawable-background style
        // without dividers.
        this.page.popupMenuView = new PopupMenuView(this.page.getContext(), this.page.record.getPageFromView(this.page.m_pView), menuItems, AppManager.getContentWidth(), -1);
        this.page.popupWindow = new PopupWindow(this.page.popupMenuView, this.page.GetBodyWidth() / 2, -2, true);
        this.page.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The window is half the body width wide. It is offset horizontally by half the body
        // width, and vertically by the content width plus 40dp, the page's bar height and the
        // status bar height.
        this.page.popupWindow.showAtLocation(this.page, 49, this.page.GetBodyWidth() / 2, AppManager.getContentWidth() + this.page.record.dpToPx(40) + this.page.barHeight + AppManager.getStatusBarHeight(this.page.getContext()));
        this.page.popupMenuView.setPopupWindow(this.page.popupWindow);
        this.page.popupMenuView.setOnItemClickListener(this.page.actionListener);
    }
}

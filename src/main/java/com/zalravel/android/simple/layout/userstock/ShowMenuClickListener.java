package com.zalravel.android.simple.layout.userstock;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.zalravel.android.simple.app.AppManager;

import java.util.LinkedList;

class ShowMenuClickListener implements View.OnClickListener {
    final UserStockPage page;

    ShowMenuClickListener(UserStockPage paramUserStockPage) {
        this.page = paramUserStockPage;
    }

    public void onClick(View paramView) {
        LinkedList<String> localLinkedList = new LinkedList<>();
        localLinkedList.add("上传,upload");
        localLinkedList.add("下载,download");
        localLinkedList.add("合并,uionload");
        this.page.listAdapterHelper = new PopupMenuView(this.page.getContext(), this.page.record.getPageFromView(this.page.m_pView), localLinkedList, AppManager.getContentWidth(), -1);
        this.page.popupWindow = new PopupWindow(this.page.listAdapterHelper, this.page.GetBodyWidth() / 2, -2, true);
        this.page.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.page.popupWindow.showAtLocation(this.page, 49, this.page.GetBodyWidth() / 2, AppManager.getContentWidth() + this.page.record.dpToPx(40) + this.page.barHeight + AppManager.getStatusBarHeight(this.page.getContext()));
        this.page.listAdapterHelper.setPopupWindow(this.page.popupWindow);
        this.page.listAdapterHelper.setOnItemClickListener(this.page.actionListener);
    }
}

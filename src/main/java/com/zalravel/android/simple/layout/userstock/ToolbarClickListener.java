/*
 * Handles taps on toolbar buttons by their String tag. A tag that AppUtil2.toInt turns into a
 * non-negative number is a page id: the current stock's code, name and type are stored as params
 * before owner.ChangePage opens that page. Any other tag goes back to owner.handleToolbarClick
 * with the tapped view.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;

class ToolbarClickListener implements View.OnClickListener{
	final ReportDetailToolbarLayout owner;
	
	ToolbarClickListener(ReportDetailToolbarLayout owner){
		this.owner=owner;
	}
	
	 public void onClick(View view) {
         // Buttons without a tag, such as items configured without a second field, do nothing.
         if(view != null && view.getTag() != null) {
             String tag = view.getTag().toString();
             if(tag != null && tag.length() > 0) {
                 int newPage = AppUtil2.toInt(tag);
                 if(newPage >= 0) {
	                         AppUtil2.setParam("PARAM_STOCKCODE", PageView.stockCode);
	                         AppUtil2.setParam("PARAM_STOCKNAME", PageView.stockName);
	                         AppUtil2.setParam("PARAM_STOCKTYPE", String.valueOf(PageView.stockType));
	                         owner.ChangePage(newPage,true);
                 }
                 else {
                	 owner.handleToolbarClick(tag, view);
                 }
             }
         }
     }
};

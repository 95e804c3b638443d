/*
 * Shows a detail dialog when a row of the software list is tapped. The icon, name and intro text
 * are copied from the tapped view's MenuHolder into an inflated dialog layout. A detail text is
 * added from column 4 of the page's row table. The dialog offers a download button, which uses the
 * same row, and a cancel button.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.StockListAdapter;

class SoftwareItemClickListener implements AdapterView.OnItemClickListener {
	final ListPage page;
	SoftwareItemClickListener(ListPage page) {
		this.page = page;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(page.getContext());
		builder.setIcon(0);
		builder.setTitle(page.record.dialogTitle);
		// The view's tag must be a StockListAdapter.MenuHolder; any other tag makes this cast
		// throw.
		StockListAdapter.MenuHolder holder = (StockListAdapter.MenuHolder) view.getTag();
		View popView;
		popView = page.record.inflateLayoutByName("tzt_greenware_dlg");
		ItemViewHolder itemViewHolder = new ItemViewHolder();
		itemViewHolder.icon = (ImageView)popView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_greensoft_icon_dlg"));
		itemViewHolder.icon.setBackgroundDrawable(holder.icon.getBackground());		
		itemViewHolder.nameText = (TextView)popView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_greensoft_name_dlg"));
		itemViewHolder.nameText.setText(holder.text.getText());	
		itemViewHolder.codeText = (TextView)popView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_greensoft_intro_dlg"));
		itemViewHolder.codeText.setText(holder.text2.getText());	
		itemViewHolder.marketText = (TextView)popView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_greensoftware_detail"));	
		// position indexes row1RightText directly, so the table's rows must line up with the list
		// positions.
		itemViewHolder.marketText.setText(page.pageParams.row1RightText[position][4]);	
		
		builder.setView(popView);
		// The download listener gets the same position, so it reads column 6 of this row.
		builder.setPositiveButton("下载软件", new SoftwareDownloadClickListener(this, position));
		builder.setNegativeButton("取消", new CancelClickListener(this));
		Dialog dialog = builder.create();
		dialog.show();
	}	
}

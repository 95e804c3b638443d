/*
 * Opens a stock's reply page from CommunityHQFragment's list. It passes the stock code and name of
 * the row at position - 1, so row 1 maps to list index 0.
 */
package com.priridex.genius.ui.activity.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.priridex.genius.ui.activity.StockReplyMoreActivity;

class HQItemClickListener implements AdapterView.OnItemClickListener {
	final CommunityHQFragment hqFragment;

	HQItemClickListener(CommunityHQFragment fragment) {
		this.hqFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(hqFragment.getActivity(), StockReplyMoreActivity.class);
		intent.putExtra("code", hqFragment.list.get(position - 1).getStockCode());
		intent.putExtra("name", hqFragment.list.get(position - 1).getStockName());
		hqFragment.getActivity().startActivity(intent);
	}
	
}

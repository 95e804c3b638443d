package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.base.RequestPacket;

class BuyInfoUpdateRunnable implements Runnable {
	final HkBuyOrSell owner;

	BuyInfoUpdateRunnable(HkBuyOrSell ownerIn) {
		owner = ownerIn;
	}

	@Override
	public void run() {
		// m_nSelectIndex2 must be a valid row index into entrustTypeRows.
		owner.entrustModeText
				.setText(owner.entrustTypeRows[owner.m_nSelectIndex2][0]);// 设置委托方式

		RequestPacket mestPacket = owner.buildQueryRequest(owner.maxCount,
				2);
		owner.sendRequest(mestPacket,
				"getHKQueryBuyStockInfo,n_sMaxCount="
						+ owner.maxCount);

		// Copies the price text, shows volumeValue on both step labels, and then applies the
		// price.
		if (owner.priceEditText.getText() != null) {
			owner.priceText = owner.priceEditText.getText()
					.toString();// 设置价格
			owner.volStepDownLabel
					.setText(new StringBuilder(String.valueOf(
							owner.volumeValue)).toString());// 设置数量调整单位
			owner.volStepUpLabel
					.setText(new StringBuilder(String.valueOf(
							owner.volumeValue)).toString());// 设置数量调整单位
			owner.setPriceAndRefresh(owner.priceText);
		}
	}
}

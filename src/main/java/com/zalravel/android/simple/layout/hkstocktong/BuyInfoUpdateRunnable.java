package com.zalravel.android.simple.layout.hkstocktong;


class BuyInfoUpdateRunnable implements Runnable {
	final HkBuyOrSell owner;

	BuyInfoUpdateRunnable(HkBuyOrSell ownerIn) {
		owner = ownerIn;
	}

	@Override
	public void run() {
		// m_nSelectIndex2 must be a valid row index into priceTypes.
		owner.entrustTypeText
				.setText(owner.priceTypes[owner.m_nSelectIndex2][0]);// 设置委托方式

		String mestPacket = owner.formatAmount(owner.availableAmount,
				2);
		owner.setCountText(mestPacket,
				"getHKQueryBuyStockInfo,n_sMaxCount="
						+ owner.availableAmount);

		// Copies the price text, shows volumeStep on both step labels, and then applies the
		// price.
		if (owner.priceEdit.getText() != null) {
			owner.price = owner.priceEdit.getText()
					.toString();// 设置价格
			owner.volStepDownLabel
					.setText(new StringBuilder(String.valueOf(
							owner.volumeStep)).toString());// 设置数量调整单位
			owner.volStepUpLabel
					.setText(new StringBuilder(String.valueOf(
							owner.volumeStep)).toString());// 设置数量调整单位
			owner.setPriceAndRefresh(owner.price);
		}
	}
}

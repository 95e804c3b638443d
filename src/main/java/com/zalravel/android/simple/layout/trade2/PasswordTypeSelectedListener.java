/*
 * Reacts to the password-type spinner built in TradeLoginLayout. It records in the owner's
 * m_bSelected whether an entry other than the first is chosen. It also sets the hint and length
 * limit of secondPasswordEdit; submit later reads m_bSelected to word its error message and to
 * decide where the second password is stored.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;

class PasswordTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final TradeLoginLayout owner;

	PasswordTypeSelectedListener(TradeLoginLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> l, View v, int position, long id) {
		owner.m_bSelected=(position == 0?false:true);
		
		if (position == 0) {
			owner.secondPasswordEdit.setHint("输入通讯密码");
			// The first type accepts at most six characters, while the other type removes every
			// filter.
			owner.secondPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		} else {
			owner.secondPasswordEdit.setHint("输入动态口令");
			owner.secondPasswordEdit.setFilters(new InputFilter[0]);
	
		}
	
	
	}

	@Override
	public void onNothingSelected( AdapterView<?> adapterview) {
		
	}

}

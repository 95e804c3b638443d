/*
 * Enables CommentActivity's send action whenever the content editor holds any text and disables it
 * when the editor is empty. Only afterTextChanged does anything.
 */
package com.priridex.genius.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SendButtonWatcher implements TextWatcher{
	
	final CommentActivity activity;
	SendButtonWatcher(CommentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(activity.contentEdit.getText().length() > 0){
			activity.setSendEnabled(true);
		}else{
			activity.setSendEnabled(false);
		}
		
	}

}

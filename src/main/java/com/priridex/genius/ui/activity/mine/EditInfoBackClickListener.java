/*
 * Back-button listener for the edit-info screen; a click finishes the activity and sets no result
 * itself.
 */
package com.priridex.genius.ui.activity.mine;

import android.view.View;

class EditInfoBackClickListener implements View.OnClickListener {
	final EditInfoActivity activity;

	EditInfoBackClickListener(EditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

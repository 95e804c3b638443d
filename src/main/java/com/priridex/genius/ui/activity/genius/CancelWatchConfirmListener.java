/*
 * Positive-button handler of the unfollow confirmation dialog: it shows a processing message, then
 * sends the relation request for the captured row model, whose result RelationActionCallback
 * applies.
 */
package com.priridex.genius.ui.activity.genius;

import android.content.DialogInterface;

import com.priridex.genius.entity.genius.YieldDataModel;

class CancelWatchConfirmListener implements DialogInterface.OnClickListener {
	final YieldActivity activity;
	private final YieldDataModel model;

	CancelWatchConfirmListener(YieldActivity activity, YieldDataModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showMessage("正在处理中...");
		activity.sendRelationRequest(model);
	}

}

package com.zalravel.android.simple.base;

import android.content.DialogInterface;

import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Field;

/**
 * Button listener that moves the dialog to its previous page, wrapping from the first to the
 * last, and keeps it on screen (the counterpart of DialogHideListener).
 */
class PrevClickListener implements DialogInterface.OnClickListener {
	final InfoDialog owner;

	PrevClickListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int n) {
		owner.pageIndex = owner.pageIndex - 1;
		if (owner.pageIndex < 1) {
			owner.pageIndex = owner.messages.size();
		}
		try {
			// Clearing mShowing stops the button click from dismissing the dialog.
			Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialogInterface, false);
		} catch (Exception exception) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
		}
		owner.updatePage();
	}
}

/*
 * Dialog click listener whose onClick is empty, so pressing a button it is attached to runs no
 * code of its own.
 */
package com.zalravel.android.simple.app;

import android.content.DialogInterface;

class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
		}
	}

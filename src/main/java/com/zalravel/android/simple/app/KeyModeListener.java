package com.zalravel.android.simple.app;

import android.text.method.TextKeyListener;

/** The text key listener a page's edit starts with, so the system keyboard opens on letters. */
class KeyModeListener extends TextKeyListener {
	final BasePageLayout page;

	KeyModeListener(BasePageLayout page, Capitalize cap, boolean autoText) {
		super(cap, autoText);
		this.page = page;
	}
}

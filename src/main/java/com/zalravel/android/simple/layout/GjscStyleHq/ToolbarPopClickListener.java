/*
 * Reads the row index from the view tag and acts on the row's code text. Two fixed values set
 * record.selectedRow to 1 or 0 and ask the host to update toolbar visibility. A popwindow prefix
 * opens the host's popup with the row count, that text and the index. Null or out-of-range tags do
 * nothing.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class ToolbarPopClickListener implements View.OnClickListener{
	final StyleHqToolbar owner;
	ToolbarPopClickListener(StyleHqToolbar activity){
		this.owner = activity;
	}
	
	public void onClick(View v) {
		if (v.getTag() != null) {
			int i = AppUtil2.toInt(v.getTag().toString());
			if (i >= 0 && i < owner.m_arrButton.length) {
				if (owner.m_arrButton[i][1].equals("changestockrzrq_stock")) {
					owner.record.selectedRow = 1;
					if (owner.host != null)
                        owner.host.updateToolbarVisibility();
				} else if (owner.m_arrButton[i][1].equals("changestockrzrq_rzrq")) {
					owner.record.selectedRow = 0;
					
					if (owner.host != null)
                        owner.host.updateToolbarVisibility();
				} else if (owner.m_arrButton[i][1].startsWith("popwindow")) {
					if (owner.host != null) {
						owner.host.showPopupWindow(owner.m_arrButton.length,
								owner.m_arrButton[i][1],
								AppUtil2.toInt(v.getTag().toString()));
					}
				}
			}
		}	
	}

}

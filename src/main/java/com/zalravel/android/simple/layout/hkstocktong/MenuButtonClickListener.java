/*
 * Handles a click on a sub-menu button of HkStockMenuPanel: the button is highlighted and stored
 * as moreButton, and the menuRows row it maps to drives the table request.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppUtil2;

class MenuButtonClickListener implements View.OnClickListener {
    final HkStockMenuPanel owner;
    private final Button button;
    
    MenuButtonClickListener(HkStockMenuPanel owner, Button button) {
        this.owner = owner;
        this.button = button;
    }
    
    @Override
    public void onClick(View view) {
        owner.moreButton = button;
        int menuIndex = owner.highlightMenuButton(button);
        String action = owner.menuRows[menuIndex][1];
        
        // Each menuRows row holds the title at 0, the action at 1 and an optional sort at 3; an
        // empty action leaves only the highlight and sends no new request.
        if (action.length() > 0) {
            AppUtil2.setParam("PARAM_TITLE", owner.menuRows[menuIndex][0]);
            AppUtil2.setParam("PARAM_HQMENUACTION", action);
            if (owner.menuRows[menuIndex].length >= 4) {
                AppUtil2.setParam("PARAM_SORT", owner.menuRows[menuIndex][3]);
            }
            owner.record.prepareInfoString(AppUtil2.toInt(owner.menuRows[menuIndex][1]), menuIndex, owner.rawRows);
            owner.tableView.setStrReq(new StringBuilder(String.valueOf(action)).toString());
        }
    }
}

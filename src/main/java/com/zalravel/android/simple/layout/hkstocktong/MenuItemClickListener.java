/*
 * Handles a click on a top-level menu button of HkStockMenuPanel by marking the button and then
 * doing one of three things: rebuilding the sub-menu and running its first entry, opening a
 * PageLayout for the entry, or sending the entry's own action to the table. The entry used comes
 * from selectButton, not from the index given at construction.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.layout.web.PageLayout;

class MenuItemClickListener implements View.OnClickListener {
    final HkStockMenuPanel owner;
    private final Button button;
    private final int index;
    
    MenuItemClickListener(HkStockMenuPanel owner, Button button, int menuIndex) {
        this.owner = owner;
        this.button = button;
        this.index = menuIndex;
    }
    
    @Override
    public void onClick(View view) {
        owner.lastButton = button;
        int selectedIndex = owner.selectButton(button);
        
        // Underline the clicked button, plain text for all others
        for (int i = 0; i < owner.buttons.size(); i++) {
            // Buttons match by the string form of their tags, so every button sharing the clicked
            // tag is underlined.
            if (owner.lastButton.getTag().toString().equals(owner.buttons.get(i).getTag().toString())) {
                owner.buttons.get(i).getPaint().setFlags(8);
            } else {
                owner.buttons.get(i).getPaint().setFlags(257);
            }
        }
        
        // The previous selection is cleared only when the record keeps no selections for this page
        // type and selectButton returns an index other than this listener's own.
        if (!owner.record.keepsSelection(owner.pageParams.pageType) && selectedIndex != index) {
            owner.selectedButton.setSelected(false);
        }
        
        if (owner.hasMenuRows(selectedIndex)) {
            // Page type 1189 swaps in the entry's sub-menu rows and rebuilds their buttons. It
            // then requests the first sub-menu row as if it had been clicked, and the container
            // keeps its current child.
            if (owner.pageParams.pageType == 1189) {
                owner.loadMenuRows(selectedIndex);
                owner.buildMenuButtons();
                
                String action = owner.menuRows[0][1];
                if (action.length() > 0) {
                    AppUtil2.setParam("PARAM_TITLE", owner.menuRows[0][0]);
                    AppUtil2.setParam("PARAM_HQMENUACTION", action);
                    if (owner.menuRows[0].length >= 4) {
                        AppUtil2.setParam("PARAM_SORT", owner.menuRows[0][3]);
                    }
                    owner.record.prepareInfoString(AppUtil2.toInt(owner.menuRows[0][1]), 0, owner.rawRows);
                    owner.tableView.setStrReq(new StringBuilder(String.valueOf(action)).toString());
                }
            } else {
                AppUtil2.setParam("PARAM_TITLE", owner.m_arrButton[selectedIndex][0]);
        		// Other page types load a PageLayout of type 1209, whose only request parameter is
        		// column 4 of the entry, and show it in place of the table.
        		owner.pageHelper = new PageLayout(AppManager.activity, owner.m_pView, 1209, owner.subRect);
        		owner.pageHelper.reqParams = new String[]{owner.m_arrButton[selectedIndex][4]};
        		owner.pageHelper.createReq(true);
                owner.tableContainer.removeAllViews();
                owner.tableContainer.addView(owner.pageHelper);
            }
        } else {
            // Without sub-menu rows the entry's own action is sent, using pageParams.menuItems
            // rather than rawRows, and the table view is put back into the container.
            String action = owner.m_arrButton[selectedIndex][1];
            if (action.length() > 0) {
                AppUtil2.setParam("PARAM_TITLE", owner.m_arrButton[selectedIndex][0]);
                AppUtil2.setParam("PARAM_HQMENUACTION", action);
                if (owner.m_arrButton[selectedIndex].length >= 4) {
                    AppUtil2.setParam("PARAM_SORT", owner.m_arrButton[selectedIndex][3]);
                }
                owner.record.prepareInfoString(AppUtil2.toInt(owner.m_arrButton[selectedIndex][1]), selectedIndex, owner.pageParams.menuItems);
                owner.tableView.setStrReq(new StringBuilder(String.valueOf(action)).toString());
                owner.tableContainer.removeAllViews();
                owner.tableContainer.addView(owner.tableView);
            }
        }
    }
}

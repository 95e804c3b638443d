/*
 * Handles a tap on an HkMenuPage button by matching the button's tag against column 3 of every
 * menu table. The matching row either opens the parent-menu page, or has its hqMenuRows entry
 * copied into AppUtil2 params before switching to page 1208 or 1505.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class InitialFixLineListener implements View.OnClickListener{
	final HkMenuPage thisObj;

	InitialFixLineListener(HkMenuPage obj){
		thisObj = obj;
	}
	@Override
	public void onClick(View v) {
		try {
		String title = ((Button) v).getText().toString();
		AppUtil2.setParam("PARAM_TITLE", title);
		String commandID = v.getTag().toString();
					
		String [][][] allTables = thisObj.getAllTables();
		for (int i = 0; i < allTables.length; i++){
			for (int j = 0; j < allTables[i].length; j++){
				if (commandID.equals(allTables[i][j][3])){
					// hqMenuRows is loaded on demand before it is read.
					if (thisObj.hqMenuRows == null) thisObj.loadHqMenu("");
					if (thisObj.isParentMenu(allTables[i][j][3], 0)){
						AppUtil2.setParam("PARAM_HQMENUParentID", allTables[i][j][3]);
						AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
						// Id "70101" has an odd length, so its first digit gives 7; "1601" gives
						// 16.
						int nType = AppUtil2.toInt((allTables[i][j][3].length() % 2 == 1) ? allTables[i][j][3].substring(0, 1) : allTables[i][j][3].substring(0, 2));
						thisObj.ChangePage(thisObj.getPageType2HqMenu(nType,false), true);
						return;		
					} else {
						int row = thisObj.findMenuIndex("", "", allTables[i][j][3]);
						if (row < 0) return;
						AppUtil2.setParam("PARAM_TITLE", allTables[i][j][0]);
						AppUtil2.setParam("PARAM_HQMENUACTION", thisObj.hqMenuRows[row][3] + "");
						if (row >= 0 && thisObj.hqMenuRows[row].length > 5){
							// An empty sort value becomes "1" inside hqMenuRows itself, so later
							// lookups of that row see "1" too.
							if (AppUtil2.isEmpty(thisObj.hqMenuRows[row][5])) thisObj.hqMenuRows[row][5] = "1";
							AppUtil2.setParam("PARAM_SORT", thisObj.hqMenuRows[row][5] + "");
						}
						AppUtil2.setParam("PARAM_INFOSTRING", thisObj.hqMenuRows[row][4] + "");
						AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
						int nType = AppUtil2.toInt(thisObj.hqMenuRows[row][3]);
						thisObj.ChangePage(( (nType == 20196) || AppManager.isHistoryCode(nType)) ? 1208 : 1505 , true);
						return;
					}
				}
			}					
		}
	} catch (Exception e) {
		// Any exception, such as a view that is not a Button or has no tag, is caught and printed;
		// params stored before it stay set.
		e.printStackTrace();
	}			
		
	}
}

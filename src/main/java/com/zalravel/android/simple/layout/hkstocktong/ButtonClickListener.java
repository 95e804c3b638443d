/*
 * Handles a tap on a grid cell of HkMenuPage. It reads the cell's label and finds the menu table
 * row with that label. That row then either opens the page for a parent menu, or has its
 * hqMenuRows entry copied into AppUtil2 params before the page switches. Labels are distinct
 * across the six tables, so at most one row matches.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class ButtonClickListener implements AdapterView.OnItemClickListener{
	final HkMenuPage thisObj;

	ButtonClickListener(HkMenuPage page){
		thisObj = page;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
		// The view id "item" is the same one buildGrid binds each label to.
		TextView tv = (TextView)view.findViewById(AppUtil2.getViewId(thisObj.getContext(),"item"));
		AppUtil2.setParam("PARAM_TITLE", tv.getText().toString());
		String title = tv.getText().toString();
		String [][][] allTables = {thisObj.usMenu, thisObj.shMenu, thisObj.bondMenu, thisObj.fundMenu, thisObj.hkMenu, thisObj.futuresMenu};
		for (int i = 0; i < allTables.length; i++){
			for (int j = 0; j < allTables[i].length; j++){
				if (title.equals((allTables[i][j][0]))){
					// hqMenuRows is loaded on demand before isParentMenu and findMenuIndex read
					// it.
					if (thisObj.hqMenuRows == null) thisObj.loadHqMenu("");
					if (thisObj.isParentMenu(allTables[i][j][3], 0)){
						AppUtil2.setParam("PARAM_HQMENUParentID", allTables[i][j][3]);
						AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
						// The page comes from the id's prefix, one digit for an odd length and two
						// for an even one, so "1601" gives 16 and "901" gives 9.
						int command = AppUtil2.toInt((allTables[i][j][3].length() % 2 == 1) ? allTables[i][j][3].substring(0, 1) : allTables[i][j][3].substring(0, 2));
						thisObj.ChangePage(thisObj.getPageType2HqMenu(command,false), true);
					} else {
						int row = thisObj.findMenuIndex("", "", allTables[i][j][3]);
						if (row < 0) break;
						AppUtil2.setParam("PARAM_TITLE", allTables[i][j][0]);
						AppUtil2.setParam("PARAM_HQMENUACTION", thisObj.hqMenuRows[row][3] + "");
						if (row >= 0 && thisObj.hqMenuRows[row].length > 5)
							AppUtil2.setParam("PARAM_SORT", thisObj.hqMenuRows[row][5] + "");
						AppUtil2.setParam("PARAM_INFOSTRING", thisObj.hqMenuRows[row][4] + "");
						AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
						int nType = AppUtil2.toInt(thisObj.hqMenuRows[row][3]);
						thisObj.ChangePage(( (nType == 20196) || AppManager.isHistoryCode(nType)) ? 1208 : 1505 , true);
						
					}
					// 只处理本组的第一个匹配项，继续查找其他组
					break;
				}
			}					
		}
	}
}

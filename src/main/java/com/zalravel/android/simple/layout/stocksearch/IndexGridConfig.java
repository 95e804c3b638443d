/*
 * Holds the index grid shared with IndexBarView: the table with its header row, the market type
 * code for each data row, the column indexes and a loaded flag. Only mode 0 fills anything. It
 * rebuilds the table from manager.loadDefaultMenu text and otherwise falls back to a built-in
 * three-row table. Any other mode leaves every field null or zero.
 */
package com.zalravel.android.simple.layout.stocksearch;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.RequestPacket;

public class IndexGridConfig
{
	/**
	 * Only markLoaded sets this. IndexBarView.applyReply calls it after accepting a reply, and
	 * IndexBarView.createReq reads it.
	 */
	boolean loaded;
	public String[][] table;
	public String[] codes;
	public int priceIndex;
	public int nameIndex;
	public int codeIndex;
	public int changeIndex;
	public int changePctIndex;
	public int totalIndex;
	public int[] columnIndexes;
	
	public IndexGridConfig(AppManager manager, int i)
	{
		String s;
		int j;
		switch(i)
		{
		case 0:
		{
			priceIndex = 2;
			nameIndex = 0;
			codeIndex = 5;
			changeIndex = 3;
			changePctIndex = 1;
			totalIndex = 4;
			s = manager.loadDefaultMenu();
			if(!AppUtil2.isEmpty(s))
			{
				// the saved grid may carry the market type list after "DeviceType="
				j = s.indexOf("DeviceType=");
				if(j >= 0)
				{
					String gridText = s.substring(0, j);
					// Rows are counted by carriage returns (char 13) in the grid part of the text.
					int rowCount = RequestPacket.countChar(gridText, 13);
					table = RequestPacket.parseGrid(gridText, rowCount);
					String typeList = s.substring(j + "DeviceType=".length(), s.length());
					codes = AppUtil2.split(typeList, '|');
				}
				else
				{
					// Without the marker, the whole text is grid and codes is not set.
					table = RequestPacket.parseGrid(s, RequestPacket.countChar(s, 13));
				}
			}
			// Reached when nothing was saved or parsing gave no table. The fallback header has six
			// columns in the default index order, followed by two placeholder data rows.
			if(table == null)
			{
				table = (new String[][] {
					{
						"\u540D\u79F0", "\u5E45\u5EA6", "\u6700\u65B0", "\u6DA8\u8DCC", "\u603B\u989D", "\u4EE3\u7801"
					}, {
						"\u4E0A\u8BC1\u6307\u6570", "--.--%", "--.--", "--.--", "--", "1A0001"
					}, {
						"\u6DF1\u5733\u6210\u6307", "--.--%", "--.--", "--.--", "--", "2A01  "
					}
				});
				codes = (new String[] {
					"4352", "4608"
				});
			}
			break;
		}
		}

	} // end constructor

	public void markLoaded(){loaded = true;}
	public boolean isLoaded(){return loaded;}
	
	
	
}

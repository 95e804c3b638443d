/*
 * Maps each quote field to the column whose header names it, scanning the first row once; callers
 * must check each index for -1 before reading rows.
 */
package com.zalravel.android.simple.base;

/**
 * Where each quote field stands in a quote list answer: the column its header (the grid's first
 * row) names, or -1 when the list has no such column.
 */
public class ColumnInfo {
	public int nameIndex = -1, codeIndex = -1, priceIndex = -1, changeIndex = -1, changeRateIndex = -1,
			highIndex = -1, lowIndex = -1, openIndex = -1, prevCloseIndex = -1, volumeIndex = -1,
			buyPriceIndex = -1, sellPriceIndex = -1, buyVolumeIndex = -1, sellVolumeIndex = -1;

	public ColumnInfo(String[][] grid, RequestPacket request) {
		// A null or empty grid, or a null header row, leaves all indexes at -1.
		if (grid == null || grid.length == 0 || grid[0] == null) {
			return;
		}
		// Scanning right to left means the leftmost of two matching columns wins: matches at 4 and
		// then 1 end with index 1.
		for (int i = grid[0].length - 1; i >= 0; i--) {
			String h = grid[0][i] == null ? "" : grid[0][i].trim();
			// Name and code match by substring, the rest exactly; a header passing two tests
			// counts only for the first.
			if (h.contains("名称")) {
				nameIndex = i;
			} else if (h.contains("代码")) {
				codeIndex = i;
			} else if (h.equals("最新") || h.equals("现价") || h.equals("最新价")) {
				priceIndex = i;
			} else if (h.equals("涨跌")) {
				changeIndex = i;
			} else if (h.equals("涨幅") || h.equals("涨跌幅")) {
				changeRateIndex = i;
			} else if (h.equals("最高")) {
				highIndex = i;
			} else if (h.equals("最低")) {
				lowIndex = i;
			} else if (h.equals("今开") || h.equals("开盘")) {
				openIndex = i;
			} else if (h.equals("昨收")) {
				prevCloseIndex = i;
			} else if (h.equals("成交量") || h.equals("总手") || h.equals("总量")) {
				volumeIndex = i;
			} else if (h.equals("买价") || h.equals("买入")) {
				buyPriceIndex = i;
			} else if (h.equals("卖价") || h.equals("卖出")) {
				sellPriceIndex = i;
			} else if (h.equals("买量")) {
				buyVolumeIndex = i;
			} else if (h.equals("卖量")) {
				sellVolumeIndex = i;
			}
		}
	}
}

/*
 * A plain row record with public fields and no logic: whoever builds the list fills the fields its
 * layout needs, and everything left unset stays null, 0 or false, which readers must treat as
 * absent.
 */
package com.zalravel.android.simple.base;

import java.util.LinkedList;

/**
 * One row of a list or table: its texts, colours, widths, sizes, icons and the stock or page it
 * stands for. Adapters read the fields their layout shows.
 */
public class ListItem {
	public String action, amount, amountLabel, change, childGrid, childKey, childTag, code, codeText;
	public String date, detail, extra, firstText, flag, infoId, itemKey, label, linkPage, market;
	public String marketName, marketType, name, pageTag, pageType, prefix, prevClose, price;
	public String priceLabel, range, remark, secondText, stockCode, stockName, subtitle, tag, text0;
	public String text1, text2, text3, text4, text5, thirdText, timeLabel, title, titleLabel;
	public String titleText, type, typeCode, typeText, value, volume, volumeLabel;
	public int amountColor, amountWidth, arrowResource, background, backgroundColor, backgroundRes;
	public int bgColor, bgColorRes, bgResId, cellTexts, circleBgResId, circleColor, codeColor;
	public int col1Width, col2Width, color0, color1, color2, color3, color4, color5, favoriteIcon;
	public int firstColor, firstWidth, fontSize, height, icon, iconResource, index;
	public int itemType, kind, largeFontSize, marketFlag, minHeight, nameColor, paddingLeft;
	public int parentIndex, priceColor, priceWidth, rowHeight, rowStyle, secondColor, secondWidth;
	public int sideWidth, smallTextSize, style, subtitleColor, textColor, textSize, thirdColor;
	public int thirdWidth, timeColor, timeWidth, titleColor, titleWidth, valueColor, valueWidth;
	public int volumeColor, volumeWidth, width, width0, width1, width2, width3, width4, width5;
	/**
	 * These flags are set independently; nothing here keeps hasChildren or expanded in step with
	 * the children list.
	 */
	public boolean expanded, hasChildren, multiSelected, selected, useAltDetailPage;
	/**
	 * Null until set, and its row and column counts are whatever the filler gives.
	 */
	public String[][] cells;
	/**
	 * Nested rows make the item a tree node; the list is null until assigned, so check it before
	 * iterating.
	 */
	public LinkedList<ListItem> children;
}

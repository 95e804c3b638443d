/*
 * Holds one quote snapshot as plain public fields, with getters and setters that neither format,
 * check nor copy values. Text fields hold display strings, and int colour fields sit beside them.
 * The bid and ask depth lives in four parallel ten-slot text arrays and two colour arrays, where
 * level N is slot N-1. Getters cover the quote fields and every depth level. Setters cover a
 * smaller set: code, name, exchange, address, type, three of the flags, and the text fields from
 * codeText to shapeDesc. Price, colour and depth values are therefore assigned to the fields
 * directly.
 */
package com.zalravel.android.simple.base;

/**
 * One stock's quote snapshot as the quote pages show it: code, name and market, the price fields as
 * display text with their colours, and the ten bid (buy) and ask (sell) levels. AppManager fills it
 * from the quote reply; a fresh one shows blanks.
 */
public class StockData {
	/**
	 * Every text field starts as the empty string, so a fresh snapshot's getters return "" rather
	 * than null. Because the fields are public, a caller can still assign null, and the getters
	 * then return it unchanged.
	 */
	public String code = "", name = "", exchange = "", ipAddress = "", price = "", change = "";
	public String changeRate = "", high = "", low = "", open = "", prevClose = "", average = "";
	public String totalVolume = "", currentVolume = "", amount = "", innerVolume = "";
	public String outerVolume = "", orderDiff = "", orderRatio = "", volumeRatio = "";
	public String turnoverRate = "", peRatio = "", pbRatio = "", totalMarketValue = "";
	public String circulatingValue = "", risingCount = "", fallingCount = "", unchangedCount = "";
	public String unitIncome = "", sevenDayYield = "", dailyIncrease = "", weekChange = "";
	public String monthChange = "", relatedCode = "", relatedName = "", relatedChange = "";
	public String industryName = "", percent = "", time = "", infoString = "", extraText1 = "";
	/**
	 * codeText through shapeDesc have setters but no getter in this class, so readers take them
	 * straight from the fields.
	 */
	public String extraText2 = "", bottomText = "", bottomPercent = "", codeText = "";
	public String nameText = "", noticeText = "", extraValue = "", tradeUnit = "", tradeRate = "";
	public String tradeCount = "", highLimit = "", lowLimit = "", shapeDesc = "", tradeFlags = "";
	/**
	 * Every colour int starts at 0 until the filler sets it; this class never derives a colour
	 * from a price or change.
	 */
	public int priceColor, changeColor, changeRateColor, highColor, lowColor, openColor;
	public int closeColor, averageColor, amountColor, orderDiffColor, orderRatioColor;
	public int risingCountColor, fallingCountColor, unchangedCountColor, percentColor, weekColor;
	/**
	 * type has a setter, while marketFlag can only be written as a field and is read through
	 * getMarketFlag.
	 */
	public int monthColor, neutralColor, type, marketFlag;
	/**
	 * tenLevel has no setter and is read through isTenLevel. The other three flags are set through
	 * setDefault, setHasData and setHasAnswer and have no getter here.
	 */
	public boolean tenLevel, isDefault, hasData, hasAnswer;
	/** Index 0 is level 1. */
	public String[] buyPrice = new String[10], buyVolume = new String[10];
	/**
	 * The sell arrays mirror the buy arrays: sellPrice[0] and sellVolume[0] are level 1 of the ask
	 * side, read by getSell1 and getSell1Volume.
	 */
	public String[] sellPrice = new String[10], sellVolume = new String[10];
	/**
	 * The colour arrays are not filled in the constructor because int slots already start at 0.
	 */
	public int[] buyColor = new int[10], sellColor = new int[10];

	/**
	 * new String[10] holds nulls, so the four text arrays are filled with "" here. Without this,
	 * getBuy5Price and the other depth getters would return null on a fresh snapshot.
	 */
	public StockData() {
		java.util.Arrays.fill(buyPrice, "");
		java.util.Arrays.fill(buyVolume, "");
		java.util.Arrays.fill(sellPrice, "");
		java.util.Arrays.fill(sellVolume, "");
	}

	/**
	 * Each getter returns the field as held, with no formatting, conversion or copying.
	 */
	public String getCode() { return code; }
	public String getName() { return name; }
	public String getExchange() { return exchange; }
	public String getIpAddress() { return ipAddress; }
	public String getPrice() { return price; }
	public String getChange() { return change; }
	public String getChangeRate() { return changeRate; }
	public String getHigh() { return high; }
	public String getLow() { return low; }
	public String getOpen() { return open; }
	public String getPrevClose() { return prevClose; }
	public String getAverage() { return average; }
	public String getTotalVolume() { return totalVolume; }
	public String getCurrentVolume() { return currentVolume; }
	public String getAmount() { return amount; }
	public String getInnerVolume() { return innerVolume; }
	public String getOuterVolume() { return outerVolume; }
	public String getOrderDiff() { return orderDiff; }
	public String getOrderRatio() { return orderRatio; }
	public String getVolumeRatio() { return volumeRatio; }
	public String getTurnoverRate() { return turnoverRate; }
	public String getPeRatio() { return peRatio; }
	public String getPbRatio() { return pbRatio; }
	public String getTotalMarketValue() { return totalMarketValue; }
	public String getCirculatingValue() { return circulatingValue; }
	public String getRisingCount() { return risingCount; }
	public String getFallingCount() { return fallingCount; }
	public String getUnchangedCount() { return unchangedCount; }
	public String getUnitIncome() { return unitIncome; }
	public String getSevenDayYield() { return sevenDayYield; }
	public String getDailyIncrease() { return dailyIncrease; }
	public String getWeekChange() { return weekChange; }
	public String getMonthChange() { return monthChange; }
	public String getRelatedCode() { return relatedCode; }
	public String getRelatedName() { return relatedName; }
	public String getRelatedChange() { return relatedChange; }
	public String getIndustryName() { return industryName; }
	public String getPercent() { return percent; }
	public String getTime() { return time; }
	public String getInfoString() { return infoString; }
	public String getExtraText1() { return extraText1; }
	public String getExtraText2() { return extraText2; }
	public String getBottomText() { return bottomText; }
	public String getBottomPercent() { return bottomPercent; }
	public int getPriceColor() { return priceColor; }
	public int getChangeColor() { return changeColor; }
	public int getChangeRateColor() { return changeRateColor; }
	public int getHighColor() { return highColor; }
	public int getLowColor() { return lowColor; }
	public int getOpenColor() { return openColor; }
	public int getCloseColor() { return closeColor; }
	public int getAverageColor() { return averageColor; }
	public int getAmountColor() { return amountColor; }
	public int getOrderDiffColor() { return orderDiffColor; }
	public int getOrderRatioColor() { return orderRatioColor; }
	public int getRisingCountColor() { return risingCountColor; }
	public int getFallingCountColor() { return fallingCountColor; }
	public int getUnchangedCountColor() { return unchangedCountColor; }
	public int getPercentColor() { return percentColor; }
	public int getWeekColor() { return weekColor; }
	public int getMonthColor() { return monthColor; }
	public int getNeutralColor() { return neutralColor; }
	/**
	 * Level N lives at index N-1, so getBuy3Price reads buyPrice[2] and getSell10Volume reads
	 * sellVolume[9]. The arrays are fixed at ten slots, which is why there is no level 11.
	 */
	public String getBuy1() { return buyPrice[0]; }
	public String getSell1() { return sellPrice[0]; }
	/**
	 * getBidColor and getAskColor give the level-1 colours, buyColor[0] and sellColor[0]; there is
	 * no getBuy1Color or getSell1Color.
	 */
	public int getBidColor() { return buyColor[0]; }
	public int getAskColor() { return sellColor[0]; }
	public int getType() { return type; }
	public int getMarketFlag() { return marketFlag; }
	public String getTradeFlags() { return tradeFlags; }
	public boolean isTenLevel() { return tenLevel; }
	/**
	 * Level 1's price comes from getBuy1 above, so the per-level getters start with its volume.
	 * From level 2 on, each level has a price, volume and colour getter.
	 */
	public String getBuy1Volume() { return buyVolume[0]; }
	public String getBuy2Price() { return buyPrice[1]; }
	public String getBuy2Volume() { return buyVolume[1]; }
	public int getBuy2Color() { return buyColor[1]; }
	public String getBuy3Price() { return buyPrice[2]; }
	public String getBuy3Volume() { return buyVolume[2]; }
	public int getBuy3Color() { return buyColor[2]; }
	public String getBuy4Price() { return buyPrice[3]; }
	public String getBuy4Volume() { return buyVolume[3]; }
	public int getBuy4Color() { return buyColor[3]; }
	public String getBuy5Price() { return buyPrice[4]; }
	public String getBuy5Volume() { return buyVolume[4]; }
	public int getBuy5Color() { return buyColor[4]; }
	public String getBuy6Price() { return buyPrice[5]; }
	public String getBuy6Volume() { return buyVolume[5]; }
	public int getBuy6Color() { return buyColor[5]; }
	public String getBuy7Price() { return buyPrice[6]; }
	public String getBuy7Volume() { return buyVolume[6]; }
	public int getBuy7Color() { return buyColor[6]; }
	public String getBuy8Price() { return buyPrice[7]; }
	public String getBuy8Volume() { return buyVolume[7]; }
	public int getBuy8Color() { return buyColor[7]; }
	public String getBuy9Price() { return buyPrice[8]; }
	public String getBuy9Volume() { return buyVolume[8]; }
	public int getBuy9Color() { return buyColor[8]; }
	public String getBuy10Price() { return buyPrice[9]; }
	public String getBuy10Volume() { return buyVolume[9]; }
	public int getBuy10Color() { return buyColor[9]; }
	/**
	 * The ask side repeats the bid layout: getSell1 gives level 1's price, and levels 2 to 10 each
	 * have price, volume and colour getters.
	 */
	public String getSell1Volume() { return sellVolume[0]; }
	public String getSell2Price() { return sellPrice[1]; }
	public String getSell2Volume() { return sellVolume[1]; }
	public int getSell2Color() { return sellColor[1]; }
	public String getSell3Price() { return sellPrice[2]; }
	public String getSell3Volume() { return sellVolume[2]; }
	public int getSell3Color() { return sellColor[2]; }
	public String getSell4Price() { return sellPrice[3]; }
	public String getSell4Volume() { return sellVolume[3]; }
	public int getSell4Color() { return sellColor[3]; }
	public String getSell5Price() { return sellPrice[4]; }
	public String getSell5Volume() { return sellVolume[4]; }
	public int getSell5Color() { return sellColor[4]; }
	public String getSell6Price() { return sellPrice[5]; }
	public String getSell6Volume() { return sellVolume[5]; }
	public int getSell6Color() { return sellColor[5]; }
	public String getSell7Price() { return sellPrice[6]; }
	public String getSell7Volume() { return sellVolume[6]; }
	public int getSell7Color() { return sellColor[6]; }
	public String getSell8Price() { return sellPrice[7]; }
	public String getSell8Volume() { return sellVolume[7]; }
	public int getSell8Color() { return sellColor[7]; }
	public String getSell9Price() { return sellPrice[8]; }
	public String getSell9Volume() { return sellVolume[8]; }
	public int getSell9Color() { return sellColor[8]; }
	public String getSell10Price() { return sellPrice[9]; }
	public String getSell10Volume() { return sellVolume[9]; }
	public int getSell10Color() { return sellColor[9]; }

	/**
	 * Setters assign without checks, so a null passed in is stored and later returned by the
	 * matching getter.
	 */
	public void setCode(String v) { code = v; }
	/**
	 * setStockName writes the name field that getName reads; there is no setName.
	 */
	public void setStockName(String v) { name = v; }
	public void setExchange(String v) { exchange = v; }
	public void setIpAddress(String v) { ipAddress = v; }
	public void setType(int v) { type = v; }
	public void setDefault(boolean v) { isDefault = v; }
	public void setHasData(boolean v) { hasData = v; }
	public void setHasAnswer(boolean v) { hasAnswer = v; }
	public void setCodeText(String v) { codeText = v; }
	public void setNameText(String v) { nameText = v; }
	public void setNoticeText(String v) { noticeText = v; }
	public void setExtraValue(String v) { extraValue = v; }
	public void setTradeUnit(String v) { tradeUnit = v; }
	public void setTradeRate(String v) { tradeRate = v; }
	public void setTradeCount(String v) { tradeCount = v; }
	public void setHighLimit(String v) { highLimit = v; }
	public void setLowLimit(String v) { lowLimit = v; }
	public void setShapeDesc(String v) { shapeDesc = v; }
}

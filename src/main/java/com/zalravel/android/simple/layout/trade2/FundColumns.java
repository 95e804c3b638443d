package com.zalravel.android.simple.layout.trade2;

/**
 * Column positions of the fund product grid the trade menu reads: product, group code, name,
 * stock and type, amounts, dates and the risk warning.
 */
public class FundColumns {
	public static int productIndex = -1, groupCodeIndex = -1, groupNameIndex = -1, groupStockIndex = -1;
	public static int groupTypeIndex = -1, amountIndex = -1, latestIndex = -1, initDateIndex = -1;
	public static int updateDateIndex = -1, riskWarningIndex = -1;
}

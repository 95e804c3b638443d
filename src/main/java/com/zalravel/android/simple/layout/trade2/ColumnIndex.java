package com.zalravel.android.simple.layout.trade2;

/**
 * Column positions of the bank account grid (answer 340/194), read once by the trade menu and
 * used by every transfer form: currency, bank code and name, fund account, usable amount and the
 * password flags.
 */
public class ColumnIndex {
	public static int currencyIndex = -1, currencyCodeIndex = -1, bankCodeIndex = -1, bankNameIndex = -1;
	public static int fundAccountIndex = -1, usableIndex = -1, passwordIndex = -1, availableIndex = -1;
}

package com.zalravel.android.simple.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The quote list columns the hk and sector lists read, found by the answer's header row. */
public class ColumnInfoTest {
	@Test
	public void columnsByHeaderNameAndMissingOnes() {
		String[][] grid = RequestPacket.parseGrid("名称|最新|涨跌|涨幅|成交量|成交额|代码\r\n浦发银行|10.50|+0.50|+5.00%|1200|126000|600000\r\n", 2);
		ColumnInfo ci = new ColumnInfo(grid, null);
		assertEquals(0, ci.nameIndex);
		assertEquals(1, ci.priceIndex);
		assertEquals(2, ci.changeIndex);
		assertEquals(3, ci.changeRateIndex);
		assertEquals(4, ci.volumeIndex);
		assertEquals(6, ci.codeIndex);
		assertEquals(-1, ci.highIndex);
		assertEquals(-1, new ColumnInfo(new String[0][], null).nameIndex);
	}
}

/*
 * Handles spinner selection on a ZrqTradeView and stores the chosen position in row2CenterText.
 * For page 4083, the entries of row1LeftText and numberParser at that position are stored as
 * global params. For pages 4086 and 4082, two columns of the selected data row are pushed to two
 * tagged views; these two cases differ only in the tags. Other pages only record the position.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

import com.zalravel.android.simple.app.AppUtil2;

class ItemSelectListener2 implements AdapterView.OnItemSelectedListener {

	final ZrqTradeView page;

	ItemSelectListener2(ZrqTradeView zrqTradeView) {
		page = zrqTradeView;
	}

	public void onItemSelected(AdapterView<?> selectlist, View view, int i,
			long l) {
		if (selectlist != null) {
			page.row2CenterText = i;

			switch (page.pageParams.pageNo) {
			case 4083:
				// Each param is set only when the position falls inside its array, so a shorter
				// array skips just that param.
				if (page.row1LeftText != null
						&& page.row2CenterText < page.row1LeftText.length) {
					AppUtil2.setParam(
							"PARAM_ZRT_QIXIANSETTING",
							page.row1LeftText[page.row2CenterText]);
				}

				if (page.numberParser != null
						&& page.row2CenterText < page.numberParser.length) {
					AppUtil2
							.setParam("PARAM_ZRT_YEWUSETTING",
									page.numberParser[page.row2CenterText]);
				}
				break;
			case 4086:
				// Row 0 of pageData is skipped through the +1 offset, so position 2 reads
				// pageData[3]. The length of row 0 bounds the column indexes.
				if (page.pageData != null
						&& page.pageData.length > 0
						&& (page.row2CenterText + 1) < page.pageData.length) {
					// Here loadPending and compactMode are used as column indexes. A value of -1,
					// or one beyond the width of row 0, skips that view.
					if (page.loadPending > -1 && page.loadPending < page.pageData[0].length) {
						page.handleView(
								page
										.findViewWithTag("tzttraderzrq_zxtcsb_zhanyong"),
								2,
								page.pageData[page.row2CenterText
										+ 1][page.loadPending]);
					}

					if (page.compactMode > -1 && page.compactMode < page.pageData[0].length) {
						page.handleView(
								page
										.findViewWithTag("tzttraderzrq_zxtcsb_shiyong"),
								2,
								page.pageData[page.row2CenterText
										+ 1][page.compactMode]);
					}
				}

				break;
			case 4082:
				if (page.pageData != null
						&& page.pageData.length > 0
						&& (page.row2CenterText + 1) < page.pageData.length) {
					if (page.loadPending > -1 && page.loadPending < page.pageData[0].length) {
						page.handleView(
								page
										.findViewWithTag("tzttradezrt_zrq_yysq_zhanyong"),
								2,
								page.pageData[page.row2CenterText
										+ 1][page.loadPending]);
					}

					if (page.compactMode > -1 && page.compactMode < page.pageData[0].length) {
						page.handleView(
								page
										.findViewWithTag("tzttradezrt_zrq_yysq_shiyong"),
								2,
								page.pageData[page.row2CenterText
										+ 1][page.compactMode]);
					}
				}

				break;
			default:
				break;
			}

		}
	}

	public void onNothingSelected(AdapterView<?> adapterview) {

	}
}

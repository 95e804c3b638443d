/*
 * SAX handler that collects the stock elements whose text contains a keyword. startElement marks
 * which of code, name or pinyin is open, and characters stores text into the current StockModel.
 * endElement keeps the stock only if some text inside it matched. getStocks returns null until
 * startDocument runs.
 */
package com.priridex.genius.util;

import com.priridex.genius.entity.StockModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StockXmlHandler extends DefaultHandler {
	private List<StockModel> stocks;
	private StockModel currentStock;
	private String keyword;

	public StockXmlHandler(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public void startDocument() throws SAXException {
		stocks = new ArrayList<StockModel>();
	}

	final int TAG_CODE = 1, TAG_NAME = 2, TAG_PINYIN = 3;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentStock == null)
			return;

		String value = new String(ch, start, length);
		// Any text inside a stock counts, including text outside the three known fields.
		if (value.contains(this.keyword)) {
			matched = true;
		}

		switch (currentField) {
		case TAG_CODE:
			currentStock.setStockCode(value);
			break;
		case TAG_NAME:
			currentStock.setStockName(value);
			break;
		case TAG_PINYIN:
			currentStock.setStockPinyin(value);
			break;
		}
		// Resetting here means only the first text chunk after a start tag is stored in the field;
		// later chunks are still checked against the keyword.
		currentField = 0;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if ("stock".equals(localName)) {
			currentStock = new StockModel();
		} else if (localName.equals("code")) {
			currentField = 1;
		} else if (localName.equals("name")) {
			currentField = 2;
		} else if (localName.equals("pinyin")) {
			currentField = 3;
		} else {
			currentField = 0;
		}
	}

	int currentField = 0;

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("stock")) {
			if (matched) {
				stocks.add(currentStock);
				matched = false;
			}
		}
	}

	private boolean matched = false;

	public List<StockModel> getStocks() {
		return this.stocks;
	}
}

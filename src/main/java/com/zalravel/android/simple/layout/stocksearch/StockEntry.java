/*
 * Holds a security's exchange, upper-cased code and type, and finds itself in lists by code with a
 * loose type match, where a type of zero or below on either side matches any type.
 */
package com.zalravel.android.simple.layout.stocksearch;

import com.zalravel.android.simple.app.AppUtil2;

import java.util.LinkedList;
import java.util.Vector;

public class StockEntry {

	public String exchange = "";
	public String code = "";
	public String name = "";
	public int type;

	public StockEntry() {
	}

	public StockEntry(String code, int type2) {
		if (code == null) {
			code = "";
		}
		this.code = code.trim().toUpperCase();
		this.type = type2;
		// Types below 0x1000, negatives included, collapse to 0, so an entry is either typed at
		// 0x1000 or more or acts as a wildcard.
		if (this.type < 0x1000) {
			this.type = 0;
		}
	}

	public StockEntry(String code, String type2) {
		if (code == null) {
			code = "";
		}
		// With a null type string neither field is set, leaving code empty and type 0.
		if (type2 != null) {
			this.code = code.trim().toUpperCase();
			this.type = AppUtil2.toInt(type2);
			if (this.type < 0x1000) {
				this.type = 0;
			}
		}
	}

	public StockEntry(String exchange, String code, int type) {
		this(code, type);
		this.exchange = (exchange == null ? "" : exchange);
		// Only the part after the first dot is kept, so "A.B" becomes "B" and "X.Y.Z" becomes
		// "Y.Z".
		if (this.exchange.indexOf(".") >= 0) {
			this.exchange = this.exchange.substring(this.exchange.indexOf(".") + 1, this.exchange.length());
		}
	}

	public StockEntry(String exchange, String code, String type) {
		this(code, type);
		this.exchange = (exchange == null ? "" : exchange);
		if (this.exchange.indexOf(".") >= 0) {
			this.exchange = this.exchange.substring(this.exchange.indexOf(".") + 1, this.exchange.length());
		}
	}

	public void removeFrom(Vector<StockEntry> vector) {
		if (vector == null || vector.size() <= 0) {
			return;
		}
		int len = vector.size();
		int i = 0;
		for (i = 0; i < len; i++) {
			StockEntry item = vector.elementAt(i);
			if (item == null) {
				continue;
			}

			// Only the first matching entry is removed; null items are skipped, and later
			// duplicates stay in the vector.
			if (item.code.equals(this.code) && (item.type == this.type || this.type <= 0 || item.type <= 0)) {
				vector.remove(i);
				return;
			}
		}
	}

	/**
	 * Returns the first matching index, or -1 for a null, empty or unmatched list.
	 */
	public int indexIn(LinkedList<StockEntry> vector) {
		if (vector == null || vector.size() <= 0) {
			return -1;
		}
		int len = vector.size();
		int i = 0;
		for (i = 0; i < len; i++) {
			StockEntry item = vector.get(i);
			if (item == null) {
				continue;
			}

			if (item.code.equals(this.code) && (item.type == this.type || this.type <= 0 || item.type <= 0)) {
				return i;
			}
		}
		return -1;
	}

	public boolean containsIn(Vector<StockEntry> vector) {
		if (vector == null || vector.size() <= 0) {
			return false;
		}
		int len = vector.size();
		int i = 0;
		for (i = 0; i < len; i++) {
			StockEntry item = vector.elementAt(i);
			if (item == null) {
				continue;
			}

			if (item.code.equals(this.code) && (item.type == this.type || this.type <= 0 || item.type <= 0)) {
				return true;
			}
		}
		return false;
	}

}

/*
 * Turns a code string into boolean flags, each true when its code appears anywhere in the string.
 */
package com.zalravel.android.simple.layout.stocksearch;

public class IndicatorFlags {
	public IndicatorFlags() {
		this("");
	}

	/**
	 * Each flag is a plain substring test, so codes need no separator or order, and a null string
	 * throws NullPointerException.
	 */
	public IndicatorFlags(String codes) {
		this.ddjkFlag = (codes.indexOf("ddjk") != -1);
		this.tljdFlag = (codes.indexOf("tljd") != -1);
		this.zbcjFlag = (codes.indexOf("zbcj") != -1);

		this.sdbjFlag = (codes.indexOf("sdbj") != -1);
		this.zjlxFlag = (codes.indexOf("zjlx") != -1);
		this.mmdlFlag = (codes.indexOf("mmdl") != -1);
		this.gzzlFlag = (codes.indexOf("gzzl") != -1);
		this.ddzjFlag = (codes.indexOf("ddzj") != -1);
		this.ggjccpxFlag = (codes.indexOf("ggjccpx") != -1);
	}

	/**
	 * The flags are public and mutable, so callers may change them after construction.
	 */
	public boolean ddjkFlag;
	public boolean ddzjFlag;
	public boolean gzzlFlag;
	public boolean mmdlFlag;
	public boolean sdbjFlag;
	public boolean tljdFlag;
	public boolean zbcjFlag;
	public boolean zjlxFlag;
	public boolean ggjccpxFlag;
}

package com.zalravel.android.simple.layout.stocksearch;

public class IndicatorFlags {
	public IndicatorFlags() {
		this("");
	}

	/**
	 * Each flag is true when its code appears anywhere in the string as a substring. A null
	 * argument throws, and the empty default leaves all flags false.
	 */
	public IndicatorFlags(String paramString) {
		this.ddjkFlag = (paramString.indexOf("ddjk") != -1);
		this.tljdFlag = (paramString.indexOf("tljd") != -1);
		this.zbcjFlag = (paramString.indexOf("zbcj") != -1);

		this.sdbjFlag = (paramString.indexOf("sdbj") != -1);
		this.zjlxFlag = (paramString.indexOf("zjlx") != -1);
		this.mmdlFlag = (paramString.indexOf("mmdl") != -1);
		this.gzzlFlag = (paramString.indexOf("gzzl") != -1);
		this.ddzjFlag = (paramString.indexOf("ddzj") != -1);
		this.ggjccpxFlag = (paramString.indexOf("ggjccpx") != -1);
	}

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

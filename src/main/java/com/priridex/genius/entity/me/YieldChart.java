/*
 * Chart answer: code and message plus a Data object holding two string lists, timePoints and
 * yields. Nothing here keeps their lengths equal, so check them before pairing entries by index.
 */
package com.priridex.genius.entity.me;

import java.util.List;

public class YieldChart {
	private String code;
	private String message;
	private Data data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<String> timePoints;
		private List<String> yields;

		public List<String> getTimePoints() {
			return timePoints;
		}

		public List<String> getYields() {
			return yields;
		}
	}

}

package com.priridex.genius.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {

	private static final Gson GSON = new Gson();

	/**
	 * Gives null for text that is not JSON of that shape, such as the "302" answer of an expired
	 * session.
	 */
	public static <T> T fromJson(String json, Class<T> type) {
		try {
			return GSON.fromJson(json, type);
		} catch (JsonParseException e) {
			return null;
		}
	}
}

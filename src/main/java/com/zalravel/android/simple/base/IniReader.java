package com.zalravel.android.simple.base;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parses ini text: [section] headers, then key=value lines; lines starting with ';' or '#' are
 * comments. Section names are kept upper-cased; keys and values are trimmed.
 */
public class IniReader {
	public Map<String, HashMap<String, String>> sections = new LinkedHashMap<String, HashMap<String, String>>();

	public IniReader(byte[] data, int offset, int length, String charset) {
		String text;
		try {
			text = new String(data, offset, length, charset);
		} catch (Exception e) {
			text = new String(data, offset, length);
		}
		HashMap<String, String> section = null;
		for (String line : text.split("\r\n|\r|\n")) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("[") && line.endsWith("]")) {
				String name = line.substring(1, line.length() - 1).trim().toUpperCase();
				section = sections.get(name);
				if (section == null) {
					section = new HashMap<String, String>();
					sections.put(name, section);
				}
				continue;
			}
			int eq = line.indexOf('=');
			if (section != null && eq > 0) {
				section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
	}

	/** The section's keys and values; empty when the file has no such section. */
	public HashMap<String, String> getSection(String name) {
		HashMap<String, String> section = sections.get(name.toUpperCase());
		return section != null ? section : new HashMap<String, String>();
	}
}

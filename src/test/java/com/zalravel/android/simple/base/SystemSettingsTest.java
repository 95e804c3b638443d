/*
 * Builds a BaseContext from a GBK settings ini read by IniReader, then checks that its lookups
 * find keys across the loaded sections, fall back to a given default, and return an empty string
 * for unknown keys.
 */
package com.zalravel.android.simple.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The system settings ini as AppManager.loadSystemSettings reads it: GBK, sections, lookups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemSettingsTest {
	/**
	 * Holds CRLF line ends, comment lines starting with both ; and #, a value with a trailing
	 * space, and a Chinese value that needs GBK.
	 */
	private static final String INI = "; settings\r\n[SystemSetting]\r\ntztHqPort = 7778 \r\n# note\r\nSSL=1\r\n"
			+ "[sys_hrefurl]\r\ntztupdateurl=http://update.example/\r\ntitle=行情\r\n[sys_trendortech]\r\ntechcycle=1|2\r\n";

	private BaseContext load() throws Exception {
		byte[] bytes = INI.getBytes("GBK");
		IniReader ini = new IniReader(bytes, 0, bytes.length, "GBK");
		BaseContext bc = new BaseContext();
		// The header reads [SystemSetting], so this lookup relies on section names matching
		// regardless of case.
		bc.systemSetting = ini.getSection("systemsetting");
		bc.hrefUrl = ini.getSection("sys_hrefurl");
		bc.trendOrTech = ini.getSection("sys_trendortech");
		// The ini has no such section; the test expects an empty section here, not null.
		bc.gridOrList = ini.getSection("sys_gridorlist");
		return bc;
	}

	@Test
	public void sectionsKeysAndValues() throws Exception {
		BaseContext bc = load();
		// The stored "7778 " comes back trimmed.
		assertEquals("7778", bc.getValue("tztHqPort", 0));
		assertEquals("1", bc.getValue("SSL", 0));
		assertEquals("行情", bc.getValue("title", 1));
		assertEquals(0, bc.gridOrList.size());
	}

	@Test
	public void typeSectionFirstThenAnySectionThenDefault() throws Exception {
		BaseContext bc = load();
		assertEquals("1|2", bc.getString("techcycle", "x", 8));
		assertEquals("http://update.example/", bc.getValue("tztupdateurl", 0));
		// An unknown key yields an empty string, not null.
		assertEquals("", bc.getValue("missing", 0));
		assertEquals("0", bc.getString("shownewhq", "0", 8));
	}
}

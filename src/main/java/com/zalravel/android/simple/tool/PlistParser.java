package com.zalravel.android.simple.tool;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a plist file; once parsed it is the document's root (plist) element.
 */
public class PlistParser extends PlistNode {
	public void parse(InputStream in) throws Exception {
		element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
	}
}

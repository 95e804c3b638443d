package com.zalravel.android.simple.tool;

import java.util.ArrayList;

/**
 * A plist element's child elements, in document order.
 */
public class PlistNodeList extends ArrayList<PlistNode> {
	public int getLength() {
		return size();
	}

	public PlistNode item(int index) {
		return get(index);
	}
}

/*
 * Wraps one DOM element of a plist, exposing its tag, its text and its child elements, each
 * wrapped anew in a PlistNodeList; PlistParser fills element after parsing.
 */
package com.zalravel.android.simple.tool;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One element of a parsed plist document: its tag, text and child elements.
 */
public class PlistNode {
	Element element;

	PlistNode() {
	}

	PlistNode(Element element) {
		this.element = element;
	}

	public String getTagName() {
		return element.getTagName();
	}

	public String getText() {
		return element.getTextContent();
	}

	public PlistNodeList getChildren() {
		PlistNodeList list = new PlistNodeList();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			// Text and comment nodes, such as the whitespace between tags, are skipped, so list
			// indexes count child elements only.
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				list.add(new PlistNode((Element) nodes.item(i)));
			}
		}
		return list;
	}
}

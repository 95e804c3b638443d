/*
 * Walks an XML stream with Android's pull parser, read as UTF-8, and prints each start-tag name
 * and each text event, whitespace-only text included, to standard output until the end of the
 * document. The caller owns and closes the stream; parser and I/O errors propagate.
 */
package com.zalravel.android.simple.tool;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class XmlTagReader {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static XmlTagReader instance;
	public static XmlTagReader getInstance() {
		if (instance == null) {
			instance = new XmlTagReader();
		}
		return instance;
	}

	public void parse(InputStream inputStream) throws Exception {
		XmlPullParser xmlPullParser = Xml.newPullParser();
		xmlPullParser.setInput(inputStream, "UTF-8");
		int eventType = xmlPullParser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {

			switch (eventType) {

			case XmlPullParser.START_TAG:
				// 开始元素事件
				String name = xmlPullParser.getName();
				if (name != null)
				{
					System.out.println(name);
				}
				break;

			case XmlPullParser.TEXT:
				String text = xmlPullParser.getText();
				if (text != null)
				{
					System.out.println(text);
				}
				
				break;
			default:
				break;
			}
			eventType = xmlPullParser.next();
		}
	}
}

/*
 * Wraps a plist node and reads it by its tag name: dict children become a map from key text to
 * value, array children become a list, and any other tag yields its text. Each accessor builds
 * fresh PlistValue wrappers from the node's children on every call, so nothing is cached between
 * calls.
 */
package com.zalravel.android.simple.tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlistValue
{

	/**
	 * Tag name of node; every accessor branches on it, and only the node constructor sets it.
	 */
	String			type;
	PlistNode	node;

	public PlistValue()
	{

	}

	public PlistValue(PlistNode node)
	{
		this.type = node.getTagName();
		this.node = node;
	}

	/**
	 * Returns null when the node has no children.
	 */
	public PlistValue firstElement()
	{
		PlistNodeList children = node.getChildren();
		if (children.getLength() > 0)
		{
			return new PlistValue(children.item(0));
		}
		else
		{
			return null;
		}
	}

	// 转换字段
	public HashMap<String, PlistValue> getDictionary()
	{
		// Returns null, not an empty map, for a non-dict tag or a dict with no children.
		HashMap<String, PlistValue> hashMap = null;
		if (type.equals("dict"))
		{
			PlistNodeList children = node.getChildren();
			if (children.getLength() > 0)
			{
				hashMap = new HashMap<String, PlistValue>();
				// Children are read two at a time: a key node's text maps to the value node after
				// it. A repeated key keeps the later value, since put replaces. Example: key a,
				// string x, key b, integer 2 gives {a: string x, b: integer 2}.
				for (int i = 0; i < children.getLength(); i += 2)
				{
					PlistNode nodeKey = children.item(i);
					PlistNode valueKey = children.item(i + 1);
					PlistValue plistValue = new PlistValue(valueKey);
					hashMap.put(nodeKey.getText(), plistValue);
				}
			}
		}
		return hashMap;
	}

	// 转换字段
	public PlistValue getValueForKey(String key)
	{
		PlistValue plistValue = null;
		if (type.equals("dict"))
		{
			// The whole map is rebuilt on each lookup; a missing key or a non-dict tag gives null.
			HashMap<String, PlistValue> hashMap = getDictionary();
			if (hashMap != null)
			{
				plistValue = hashMap.get(key);
			}
		}
		return plistValue;
	}

	public List<PlistValue> getArray()
	{
		List<PlistValue> array = null;
		// Returns null for a non-array tag or an array with no children.
		if (type.equals("array"))
		{
			PlistNodeList children = node.getChildren();
			if (children.getLength() > 0)
			{
				array = new ArrayList<PlistValue>();
				for (int i = 0; i < children.getLength(); i++)
				{
					array.add(new PlistValue(children.item(i)));
				}
			}
		}

		return array;
	}

	public PlistValue getElementAt(int index)
	{
		PlistValue plistValue = null;
		if (type.equals("array"))
		{
			List<PlistValue> array = getArray();
			// Returns null when the array is empty or the index is at or past its size.
			if (array != null && array.size() > index)
			{
				plistValue = array.get(index);
			}
		}
		return plistValue;
	}

	public String getScalar()
	{
		String scalar = null;
		// Container tags give null; any other tag returns its node text unconverted.
		if (!type.equals("plist") && !type.equals("dict") && !type.equals("array"))
		{
			scalar = node.getText();
		}
		return scalar;
	}

	/** The root value under the plist element. */
	public PlistValue getRoot()
	{
		return firstElement();
	}

	public PlistValue getDict(String key)
	{
		// Same lookup as getValueForKey; the found value is not checked to be a dict.
		return getValueForKey(key);
	}

}

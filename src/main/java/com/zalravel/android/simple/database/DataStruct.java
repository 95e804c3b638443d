/*
 * Holds one named, numbered value of a single chosen type for the database helpers. Each typed
 * constructor calls the base constructor, sets only its matching field and logs "name=value".
 * Every other value field keeps its Java default (0 or null), so a reader must know which type a
 * given instance was built with.
 */
package com.zalravel.android.simple.database;

import com.zalravel.android.simple.tool.TztLog;

public class DataStruct
{

	/**
	 * Sets only the name and id; every value field keeps its default.
	 */
	public DataStruct(String name, int id)
	{
		this.name = name;
		this.id = id;
	}

	public DataStruct(String name, int id, byte value[])
	{
		this(name, id);
		byte bytes[] = value;
		// A null array becomes a zero-length one, so this constructor never leaves bytesValue
		// null; the log then shows the length, for example "name=0".
		if(value == null)
			bytes = new byte[0];
		bytesValue = bytes;
		TztLog.info("DataStruct", (new StringBuilder(String.valueOf(name))).append("=").append(bytes.length).toString());
	}

	public DataStruct(String name, int id, double value)
	{
		this(name, id);
		doubleValue = value;
		TztLog.info("DataStruct", (new StringBuilder(String.valueOf(name))).append("=").append(value).toString());
	}

	public DataStruct(String name, int id, float value)
	{
		this(name, id);
		floatValue = value;
		TztLog.info("DataStruct", (new StringBuilder(String.valueOf(name))).append("=").append(value).toString());
	}

	public DataStruct(String name, int id, int value)
	{
		this(name, id);
		intValue = value;
		TztLog.info("DataStruct", (new StringBuilder(String.valueOf(name))).append("=").append(value).toString());
	}

	public DataStruct(String name, int id, long value)
	{
		this(name, id);
		longValue = value;
		TztLog.info("DataStruct", (new StringBuilder(String.valueOf(name))).append("=").append(value).toString());
	}

	public DataStruct(String name, int id, short value)
	{
		this(name, id);
		shortValue = value;
		TztLog.info("DataStruct", (new StringBuilder(String.valueOf(name))).append("=").append(value).toString());
	}

	public DataStruct(String name, int id, String value)
	{
		this(name, id);
		String text = value;
		// A null string is stored and logged as "", so this constructor never leaves stringValue
		// null.
		if(value == null)
			text = "";
		stringValue = text;
		TztLog.info("DataStruct", (new StringBuilder(String.valueOf(name))).append("=").append(text).toString());
	}

	public byte bytesValue[];
	public double doubleValue;
	public float floatValue;
	public int id;
	public int intValue;
	public String name;
	public long longValue;
	public short shortValue;
	public String stringValue;
}

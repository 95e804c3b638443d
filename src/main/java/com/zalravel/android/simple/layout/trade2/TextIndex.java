/*
 * Holds several separate string tables whose keys are matched without regard to letter case. Each
 * put method lowercases the name and writes to its own map, and the matching getter lowercases its
 * key and reads that same map. A getter returns an empty string or an empty list when nothing
 * usable is stored. Single-value tables keep the first value written, while the two list tables
 * append every value. putCurrencyCode and putBankAccount also record the name, in its original
 * case, in an insertion-ordered list returned by getStringKeys or getOrderedNames.
 */
package com.zalravel.android.simple.layout.trade2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 解析等的一个标签MAP
 */
public class TextIndex {
	
	/**
	 * Holds the names accepted by putCurrencyCode in their original case; the values sit in
	 * stringValues under the lowercased name.
	 */
	private LinkedList<String> stringKeys = new LinkedList<String>();
	private Map<String, String> stringValues = new HashMap<String, String>();

	private LinkedList<String> orderedNames = new LinkedList<String>();
	private Map<String, String> nameValues=new HashMap<String, String>();

	/**
	 * The list tables: addCurrencyBank appends to multiValues, and putAccountBank appends to
	 * multiValuesAlt.
	 */
	private Map<String, LinkedList<String>>multiValues = new HashMap<String, LinkedList<String>>();

	private Map<String, LinkedList<String>> multiValuesAlt =new HashMap<String, LinkedList<String>>();

	private Map<String, String> flagValues = new HashMap<String, String>();

	private Map<String, String> propertyValues = new HashMap<String, String>();
	private Map<String, String> settingValues = new HashMap<String, String>();
	private Map<String, String> extraValues = new HashMap<String, String>();

	/**
	 * 构造函数
	 */
	public TextIndex() {
		orderedNames.clear();
		nameValues.clear();
		propertyValues.clear();
		
		flagValues.clear();

		multiValuesAlt.clear();

		stringKeys.clear();
		multiValues.clear();
		stringValues.clear();
		settingValues.clear();
		extraValues.clear();
	}

	
	

	/**
	 * 增加一个Key，Value
	 */
	public boolean putCurrencyCode(String name, String value) {
		// Both name and value must be non-empty. A repeated name, in any letter case, returns true
		// but keeps the first value and is not added to stringKeys again. For example, putting
		// ("Key","a") and then ("KEY","b") leaves "a" and the single name "Key".
		if (name == null || name.length()<1 || value==null || value.length() <= 0) {
			return false;
		}
		String key = name.toLowerCase();
		
		// 检查是否已经存在
		String temp = stringValues.get(key);
		if (temp != null && temp.length() > 0) {
			return true;
		}

		stringKeys.add(name);
		stringValues.put(key, value);
		return true;
	}

	

	/**
	 * Follows the same first-wins rule as putCurrencyCode, using nameValues and orderedNames;
	 * lookupBankName reads the value back.
	 */
	public boolean putBankAccount(String name, String value) {
		if (name == null || name.length()<1 
				|| value==null || value.length() <= 0) {
			return false;
		}
		String key = name.toLowerCase();
		
		// 检查是否已经存在
		String temp = nameValues.get(key);
		if (temp != null && temp.length() > 0) {
			return true;
		}

		orderedNames.add(name);
		nameValues.put(key, value);
		return true;
	}


	public boolean addCurrencyBank(String name, String value) {
		if (name == null || name.length()<1 
				|| value==null || value.length() <1) {
			return false;
		}
		
		name = name.toLowerCase();
		// Every non-empty value is appended to the list under the lowercased name, duplicates
		// included; getMultiValues reads the list back.
		LinkedList<String> array = multiValues.get(name);
		if (array == null) {
			array = new LinkedList<String>();
		}

		array.add(value);
		multiValues.put(name, array);
		return true;
	}

	

	/**
	 * Same rules as addCurrencyBank, but the values go to a separate map that is read only by
	 * findBankByAccount.
	 */
	public boolean putAccountBank(String name, String value) {
		if (value==null  || value.length() <1 
				|| name == null || name.length()<1 ) {
			return false;
		}
		
		name = name.toLowerCase();
		LinkedList<String> array = multiValuesAlt.get(name);
		if (array == null) {
			array = new LinkedList<String>();
		}

		array.add(value);
		multiValuesAlt.put(name, array);
		return true;
	}

	


	/**
	 * A null value is stored as "". Any existing entry, even an empty one, makes the call return
	 * false without overwriting. For example, putting ("k", null) stores "", so a later ("k","9")
	 * fails and getFundAccount("k") still returns "".
	 */
	public boolean putFundAccount(String name, String value) {
		if (name==null || name.length() <1) {
			return false;
		}
		if(value==null) {
			value="";
		}
		
		name=name.toLowerCase();
		
		// 是否已经有了
		String existing = settingValues.get(name);
		if (existing != null && existing.length()>=0) {
			return false;
		}
		
		settingValues.put(name, value);
		return true;
	}

	/**
	 * Follows the same rules as putFundAccount, using extraValues; getAvailableAmount reads the
	 * value back.
	 */
	public boolean putAvailableAmount(String name, String value) {
		if (name==null || name.length() <1) {
			return false;
		}
		if(value==null) {
			value="";
		}
		
		name=name.toLowerCase();
		
		// 是否已经有了
		String existing = extraValues.get(name);
		if (existing != null && existing.length()>=0) {
			return false;
		}
		
		extraValues.put(name, value);
		return true;
	}
	
	/**
	 * Only a missing entry is written. A null value is stored as it is, and because the map then
	 * returns null for that key, the next put for the name overwrites it.
	 */
	public boolean putPasswordFlag(String name, String value) {
		if (name==null  || name.length() <1) {
			return false;
		}
		
		name=name.toLowerCase();
		
		// 是否已经有了
		String existing = flagValues.get(name);
		if (existing == null) {
			flagValues.put(name, value);
			return true;
		}
		
		
		return false;
	}

	/**
	 * Follows the same rules as putFundAccount, using propertyValues; getBankCode reads the value
	 * back.
	 */
	public boolean putBankCode(String name, String value) {
		if (name==null || name.length() <1) {
			return false;
		}
		if(value==null) {
			value="";
		}
		
		name=name.toLowerCase();
		
		// 是否已经有了
		String existing = propertyValues.get(name);
		if (existing != null && existing.length()>=0) {
			return false;
		}
		
		propertyValues.put(name, value);
		return true;
	}

	
	

	/**
	 * Returns the live list, so any change a caller makes shows up in later reads.
	 */
	public LinkedList<String> getStringKeys() {
		if (stringKeys == null) {
			stringKeys = new LinkedList<String>();
		}
		return stringKeys;
	}

	

	/**
	 * @param key
	 *            null 返回 ""
	 */
	public String getCurrencyCode(String key) {
		// A null, empty or unknown key returns "".
		if (key == null || key.length() <= 0) {
			return "";
		}
		if (stringValues == null) {
			return "";
		}
		key = key.toLowerCase();
		String value = stringValues.get(key);
		return value == null || value.length()<=0 ? "" : value;
	}

	/**
	 * @param key
	 *            返回 都为非null
	 */
	public LinkedList<String> getMultiValues(String key) {
		// When the key is present, the stored list itself is returned. Otherwise a new empty list
		// is returned that is never kept, so adding to it stores nothing.
		LinkedList<String> arraylist = null;
		if (key != null && key.length() > 0) {
			key = key.toLowerCase();
			if (multiValues == null) {
				multiValues = new HashMap<String, LinkedList<String>>();
			}

			arraylist = multiValues.get(key);
			if (arraylist == null) {
				arraylist = new LinkedList<String>();
			}
		}

		if (arraylist == null) {
			arraylist = new LinkedList<String>();
		}

		return arraylist;
	}

	/**
	 *请求某项
	 */
	public String lookupBankName(String key) {
		if (key == null || key.length() <= 0) {
			return "";
		}

		if (nameValues == null) {
			return "";
		}

		key = key.toLowerCase();

		String value = nameValues.get(key);

		return value == null || value.length()<=0 ? "" : value;
	}

	
	/**
	 * Returns true when the flag value for key contains part as a substring. When the key is missing
	 * or its value is empty, the caller's default flag is returned.
	 */
	public boolean hasPasswordFlag(String key, String part, boolean flag) {
		// Checks part with indexOf; for example, a stored "abc" with part "b" gives true. A
		// missing or empty stored value returns flag unchanged.
		if (key==null  || key.length() <= 0 || flagValues == null ) {
			return flag;
		}
		key = key.toLowerCase();
		String value = flagValues.get(key);
		if (value != null && value.length()>0) {
			flag= value.indexOf(part)>=0;
			return flag;
		}
		return flag;
	}

	public String findBankByAccount(String key) {
		if (key == null || key.length()<=0 ) {
			return "";
		}
		if (multiValuesAlt == null) {
			return "";
		}
		key = key.toLowerCase();
		 LinkedList<String> vector = multiValuesAlt.get(key);
		 
		if(vector==null || vector.size()<=0) {
			return "";
		}
		// Returns only the first value that putAccountBank appended for the key.
		return vector.get(0);
	}

	

	
	
	public String getBankCode(String key) {
		if (key == null || key.length() <= 0) {
			return "";
		}
		if (propertyValues == null) {
			return "";
		}
		key = key.toLowerCase();
		String value = propertyValues.get(key);
		return value == null || value.length()<=0 ? "" : value;
	}

	public String getFundAccount(String key) {
		if (key == null || key.length() <= 0) {
			return "";
		}
		if (settingValues == null) {
			return "";
		}
		key = key.toLowerCase();
		String value = settingValues.get(key);
		return value == null || value.length()<=0 ? "" : value;
	}

	public String getAvailableAmount(String key) {
		if (key == null || key.length() <= 0) {
			return "";
		}
		if (extraValues == null) {
			return "";
		}
		key = key.toLowerCase();
		String value = extraValues.get(key);
		return value == null || value.length()<=0 ? "" : value;
	}

	
	
	/**
	 * Returns the live list, which is filled in insertion order by putBankAccount.
	 */
	public LinkedList<String> getOrderedNames() {
		if (orderedNames == null) {
			orderedNames = new LinkedList<String>();
		}
		return orderedNames;
	}

}

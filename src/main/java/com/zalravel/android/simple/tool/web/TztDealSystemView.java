/*
 * Static helpers used by web pages: they look up resource ids by name, convert dip values to
 * pixels using a cached screen density, parse response text into grid sections and key=value
 * pairs, split strings, read asset files into bytes and parse integers leniently. GetMapValue
 * relies on the string split overloads, and castToDip shares a single cached density across all
 * callers.
 */
package com.zalravel.android.simple.tool.web;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class TztDealSystemView {
	/**
	 * Cached on the first castToDip call that has a context; zero until then.
	 */
	private static int _nDensityDpi;

	/**
	 * 获得系统资源id<br>
	 * */
	public static int getDrawabelID(Context context, String layout_key) {
		if (context == null)
			return 0;
		// getIdentifier returns 0 when no resource has that name, the same result as a null
		// context.
		return context.getResources().getIdentifier(layout_key, "drawable", context.getPackageName());
	}

	/**
	 * 获得系统资源id<br>
	 * */
	public static int getLayoutID(Context context, String layout_key) {
		if (context == null)
			return 0;
		return context.getResources().getIdentifier(layout_key, "layout", context.getPackageName());
	}

	/**
	 * 获得系统资源id<br>
	 * */
	public static int getViewID(Context context, String layout_key) {
		if (context == null)
			return 0;
		return context.getResources().getIdentifier(layout_key, "id", context.getPackageName());
	}

	/**
	 * 获得系统资源id<br>
	 * */
	public static int getStringID(Context context, String layout_key) {
		if (context == null)
			return 0;
		return context.getResources().getIdentifier(layout_key, "string", context.getPackageName());
	}

	/**
	 * 获得系统资源id<br>
	 * */
	public static int getRawID(Context context, String layout_key) {
		if (context == null)
			return 0;
		return context.getResources().getIdentifier(layout_key, "raw", context.getPackageName());
	}

	/**
	 * 获得系统资源id<br>
	 * */
	public static int getStyleID(Context context, String layout_key) {
		if (context == null)
			return 0;
		return context.getResources().getIdentifier(layout_key, "style", context.getPackageName());
	}

	/**
	 * 初始化像素密度
	 * */
	public static int castToDip(Context context, int dip_value) {
		int ret = dip_value;
		// Once the density is cached, later calls ignore the context. With no cache and no context
		// the input comes back unchanged.
		if (_nDensityDpi <= 0) {
			if (context == null)
				return ret;
			else
				_nDensityDpi = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
		}
		// Integer math truncates: 3 dip at 240 dpi gives 720/160 = 4, and 10 dip at 480 dpi gives
		// 30.
		ret *= _nDensityDpi;
		ret /= 160;
		return ret;
	}

	/**
	 * 根据网页键值对获得数据
	 * <p>
	 * mapGridValue 获得网页的区域定位信息<br>
	 * mapKeyValue 获得网页的键值对
	 * */
	public static void GetMapValue(String response, Map<String, String[]> mapGridValue, Map<String, String> mapKeyValue, String strInterval, boolean isUpper) {
		int nSplitPos = -1;
		// The response must be non-null. Text outside <GRIDx>...</GRIDx> blocks is collected for
		// key=value parsing, and each block's body is stored under its tag name.
		int nGridStartPos = response.indexOf("<GRID");
		LinkedList<String> linkedNoGrid = new LinkedList<String>();
		if (mapGridValue != null)
			mapGridValue.clear();
		if (mapKeyValue != null)
			mapKeyValue.clear();
		// 工具箱.获得区域键值对
		for (int i = 0, nLen = response.length(); i < nLen;) {
			// When no further grid start exists, nSplitPos keeps its old value, which is behind i,
			// so the branch below sends the rest of the text to the non-grid list.
			if (nGridStartPos >= 0)
				nSplitPos = response.indexOf(">", nGridStartPos);
			// 如果pos<i已经没有分类信息,则全部归属于非分类内容
			if (nSplitPos < i) {
				linkedNoGrid.add(response.substring(i));
				break;
			}
			// 如果pos>i就说明有未归属于分类的内容,lpos等于全部内容的起始位置
			else if (nSplitPos > i) {
				linkedNoGrid.add(response.substring(i, nGridStartPos));
			}
			// 获得分类区域名称
			String strGridName = response.substring(nGridStartPos + 1, nSplitPos);
			// 获得正文结束字符串的起始位置
			int lpos2 = response.indexOf("</" + strGridName + ">", nSplitPos);
			// 如果lpos2小于i,说明没有结束标识,则全部归属于非分类内容
			if (lpos2 < i) {
				linkedNoGrid.add(response.substring(i));
				break;
			}
			// 截取分类内容
			if (mapGridValue != null)
				mapGridValue.put(strGridName, response.substring(nGridStartPos + strGridName.length() + 2, lpos2).split(strInterval));
			// Moves past the closing tag, which is the name plus three characters for "</" and
			// ">".
			i = lpos2 + strGridName.length() + 3;
			// 获得下一分类区域的起始位置
			nGridStartPos = response.indexOf("<GRID", i);
		}
		if (mapKeyValue == null)
			return;
		// 获得非分类内容的分隔数据
		for (int i = 0; i < linkedNoGrid.size(); i++) {
			String strLine = linkedNoGrid.get(i);
			String[] strText = split(strLine, strInterval);
			if (strText == null)
				continue;
			for (int nItem = 0; nItem < strText.length; nItem++) {
				String strKeyValue = strText[nItem];
				nSplitPos = strKeyValue.indexOf("=");
				// Pieces without '=' or starting with '=' are skipped. Later duplicate keys
				// overwrite earlier ones, and values are URL-decoded.
				if (nSplitPos > 0 && nSplitPos < strKeyValue.length()) {
					String strKey = strKeyValue.substring(0, nSplitPos);
					if (isUpper) {
						strKey = strKey.toUpperCase();
					}
					mapKeyValue.put(strKey, URLDecoder.decode(strKeyValue.substring(nSplitPos + 1)));
				}
			}
		}
	}

	/**
	 * 根据网页键值对获得数据<br>
	 * 
	 * mapGridValue 获得网页的区域定位信息<br>
	 * mapKeyValue 获得网页的键值对
	 * */
	public static void GetMapValue(String response, Map<String, String[]> mapGridValue, Map<String, String> mapKeyValue) {
		// Uses CRLF as the separator and uppercases the keys.
		GetMapValue(response, mapGridValue, mapKeyValue, "\r\n", true);
	}

	/**
	 * 字符串分隔函数
	 * */
	public static void split(String text, String cut, ArrayList<String> aList) {
		ArrayList<String> alTemp = aList;
		if (alTemp == null)
			alTemp = new ArrayList<String>();
		// Empty pieces between adjacent separators are kept, but a trailing one is not: "a,,b,"
		// split on "," gives "a", "", "b".
		int pos = text.indexOf(cut);
		int n = 0;
		while (pos < text.length() && pos != -1) {
			alTemp.add(text.substring(n, pos));
			n = pos + cut.length();
			pos = text.indexOf(cut, pos + cut.length());
		}
		if (n < text.length())
			alTemp.add(text.substring(n));
	}

	/**
	 * 字符串分隔函数
	 * */
	public static String[] split(String text, String cuts) {
		// Returns null for null or empty text, and GetMapValue skips such lines.
		if (text == null || text.length() <= 0)
			return null;
		ArrayList<String> aList = new ArrayList<String>();
		split(text, cuts, aList);
		String[] ret = new String[aList.size()];
		for (int i = 0; i < aList.size(); i++)
			ret[i] = aList.get(i);
		return ret;
	}

	/**
	 * 是来自于Assets下的文件
	 * */
	public static byte[] getAssetsBytes(Context context, String assetsFile) {
		try {
			InputStream is = context.getAssets().open(assetsFile);
			if (is != null) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// The asset is copied in 4096-byte chunks. Any failure prints the stack trace and
				// returns null.
				byte[] buffer = new byte[4096];
				int nRead;
				while ((nRead = is.read(buffer)) != -1)
					bos.write(buffer, 0, nRead);
				is.close();
				return bos.toByteArray();
			}
		} catch (Exception ex) {
			System.out.println(Log.getStackTraceString(ex));
		}
		return null;
	}

	/**
	 * 字符串转换成Int型
	 * */
	public static int parseInt(String text) {
		// Returns -1 for unparsable text, which callers cannot tell apart from a real "-1".
		int ret = -1;
		try {
			ret = Integer.parseInt(text);
		} catch (Exception ex) {
		}
		return ret;
	}

}

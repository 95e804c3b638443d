/*
 * Static string helpers: blank, empty and equality checks, colouring a range of text with a span,
 * and readable file sizes in B, KB, MB and GB.
 */
package com.priridex.genius.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;

public class StringUtils {
	
	/** 字符串的默认编码 */
	public static final String CHARSET_UTF8 = "utf-8";
	
	/**
	 * 判断字符串 是否为null、空、仅有空格组成或为"null"
	 */
	public static boolean isBlank(String obj){
		return obj == null || "".equalsIgnoreCase(obj.trim()) 
			|| "null".equalsIgnoreCase(obj.trim());
	}
	
	/**
	 * 判断数组中所有的String 是否都 不为空或仅有空格组成 且 都相等(忽略大小写)
	 */
	public static boolean isAllEqual(String... objs){
		// Zero arguments return true; otherwise each string must be non-blank and equal, ignoring
		// case, to the one before it, so ("Ab", "aB") is true and ("a", " ") is false.
		String temp = null;
		for (String s : objs) {
			if (isBlank(s)) {
				return false;
			}
			else if (temp != null) {
				if (!s.equalsIgnoreCase(temp)) {
					return false;
				}
			}
			temp = s;
		}
		return true;
	}
	
	/**
	 * 字符串不为null且不为空字符串
	 */
	public static boolean isNotEmpty(CharSequence value) {
		return !isEmpty(value);
	}
	
	/**
	 * 字符串为null或空字符串
	 */
	public static boolean isEmpty(CharSequence value) {
		return value == null || value.length() == 0;
	}
	
	/**
	 * 将指定的字符串设置指定颜色
	 */
	public static CharSequence colorize(String value, int color, int from, int to) {
		if (TextUtils.isEmpty(value)) {
			return "";
		}
		// Out-of-range bounds are clamped to the string, so from = -2 and to = 99 on "abc" colour
		// all three characters.
		if (from < 0) from = 0;
		if (to > value.length()) to = value.length();
		SpannableString ss = new SpannableString(value);
		ss.setSpan(new ForegroundColorSpan(color), from, to,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
	
	public static String formatFileSize(long size) {
		return formatFileSize(size, false);
	}
	
    /**
     * Integer division truncates before the float step, so 5000 bytes give 5000*100/1024 = 488,
     * then 4.88KB, and 1536 gives 1.5KB. With end set, the MB ranges go through the decimal
     * patterns, so 1.5 MB prints 1.50MB instead of 1.5MB. Negative sizes fall into the bytes
     * branch.
     */
    public static String formatFileSize(long size, boolean end) {
    	DecimalFormat df1 = new DecimalFormat("#.00");
    	DecimalFormat df2 = new DecimalFormat("#.0");
    	String fileSizeString = "";
    	if (size < 1024) {
    		fileSizeString = String.valueOf(size) + "B";
    	}
    	else if (size < 10 * 1024) {
    		fileSizeString = String.valueOf(size*100/1024/100f) + "KB";
    	}
    	else if (size < 100 * 1024) {
    		fileSizeString = String.valueOf(size*10/1024/10f) + "KB";
    	}
    	else if (size < 1024 * 1024) {
    		fileSizeString = String.valueOf((size/1024)) + "KB";
    	}
    	else if (size < 10 * 1024 * 1024) {
    		if (end) {
    			fileSizeString = String.valueOf(df1.format(size*100/1024/1024/100f)) + "MB";
    		}
    		else {
    			fileSizeString = String.valueOf(size*100/1024/1024/100f) + "MB";
    		}
    	}
    	else if (size < 100 * 1024 * 1024) {
    		if (end) {
    			fileSizeString = String.valueOf(df2.format(size*10/1024/1024/10f)) + "MB";
    		}
    		else {
    			fileSizeString = String.valueOf(size*10/1024/1024/10f) + "MB";
    		}
    	}
    	else if (size < 1024 * 1024 * 1024) {
    		fileSizeString = String.valueOf((size/1024/1024)) + "MB";
    	}
    	else {
    		// Sizes of 1 GB and above keep two truncated decimals, so 2147483648 gives 200 / 100f
    		// = 2.0GB.
    		fileSizeString = String.valueOf(size*100/1024/1024/1024/100f) + "GB";
    	}
    	return fileSizeString;
    }
}

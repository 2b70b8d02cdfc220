/*
 * Small string checks. isBlank treats "  " the same as null or "".
 */
package com.renlera.qiche.util;

public class StringUtil {

	/**
	 * null、空串或只有空白字符时为true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}

/*
 * String helpers that return true for null or zero-length text; whitespace-only strings count as
 * non-empty.
 */
package com.zenrelin.httpdns.util;

public class StringUtils2 {
	
	/**
	 * 判空函数
	 */
	public static boolean checkNullOrEmpty(String str){
		return (str == null || str.length()==0  );
	}

	public static boolean isEmpty(String str) {
		return checkNullOrEmpty(str);
	}
}

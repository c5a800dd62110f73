/*
 * Builds random strings of lowercase letters and digits, picking each character independently from
 * one shared SecureRandom.
 */
package com.ja.sec.common;

import java.security.SecureRandom;

/**
 * 随机数工具类
 */
public class SecRandomUtils {
	
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	
	private static final SecureRandom RANDOM = new SecureRandom();
	
	/**
	 * 生成指定长度的随机字符串(小写字母和数字)
	 * @param length 长度
	 * @return 随机字符串
	 */
	public static String genRandomNum(int length){
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++){
			// nextInt(36) returns 0 to 35, so the index is always valid; a length of 0 yields an
			// empty string.
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}

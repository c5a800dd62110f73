package com.ja.sec.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间工具类
 */
public class SecDateTimeUtils {
	
	/**
	 * 按格式将日期转为字符串
	 * @param date 日期
	 * @param pattern 日期格式
	 * @return 格式化后的日期字符串
	 */
	public static String convertDate2String(Date date,String pattern){
		return new SimpleDateFormat(pattern).format(date);
	}
}

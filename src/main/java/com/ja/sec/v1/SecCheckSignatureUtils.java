package com.ja.sec.v1;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HexFormat;

/**
 * 签名工具类
 */
public class SecCheckSignatureUtils {
	
	/**
	 * 生成签名:四个参数按字典序排序后拼接,取SHA-1,大写十六进制
	 * @param data 密文
	 * @param sigKey 签名密钥
	 * @param timestamp 时间戳
	 * @param nonce 随机数
	 * @return 签名字符串
	 * @throws Exception
	 */
	public static String createSignature(String data,String sigKey,String timestamp,String nonce)throws Exception{
		String[] arr = {data, sigKey, timestamp, nonce};
		Arrays.sort(arr);
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(String.join("", arr).getBytes(StandardCharsets.UTF_8));
		return HexFormat.of().withUpperCase().formatHex(digest);
	}
	
	/**
	 * 校验签名
	 * @param data 密文
	 * @param sigKey 签名密钥
	 * @param signature 签名字符串
	 * @param timestamp 时间戳
	 * @param nonce 随机数
	 * @return 签名一致返回true
	 * @throws Exception
	 */
	public static boolean checkSignature(String data,String sigKey,String signature,String timestamp,String nonce)throws Exception{
		return createSignature(data, sigKey, timestamp, nonce).equals(signature);
	}
}

/*
 * Runs one encrypt-then-decrypt round trip on a sample JSON request and prints the request, the
 * encrypted envelope and the recovered text. SecUtils.enc turns the request into a JSON envelope,
 * and SecUtils.dec unwraps it. Decryption only succeeds when the same secKey and sigKey are passed
 * to both calls.
 */
package com.ja.sec.demo;

import com.ja.sec.v1.SecUtils;

/**
 * 加解密示例：先加密请求报文，再解密还原
 */
public class Sec1Demo {
	
	public static void main(String[] args) {
		String reqJson = "{    \"policyNo\": \"\",    \"proposalNo\": \"\",    \"certiCode\": \"\",    \"mobile\": \"\",    \"custRole\": \"\",    \"custName\": \"\",    \"head\": {        \"transCode\": \"OP0015\",        \"transDate\": \"20170718\",        \"transTime\": \"174804\",        \"openId\": \"1\",        \"appid\": \"YOUR_APP_ID\",        \"appkey\": \"YOUR_APP_KEY\",        \"sign\": \"29b2714d0ab421dcef664f8e575371c8\"    },    \"rows\": 10,    \"page\": 1}";
		System.out.println("请求报文>>"+reqJson);
		
	    String appid = "YOUR_APP_ID";
	    String secKey = "YOUR_SEC_KEY";
	    String sigKey = "YOUR_SIG_KEY";
		try {
			String encData = SecUtils.enc(reqJson, secKey, sigKey, appid);//加密
			System.out.println("加密后报文>>"+encData);
			// The whole envelope string from enc is passed back, since dec reads data, nonce,
			// timestamp and signature out of it by name.
			String decData = SecUtils.dec(encData, secKey, sigKey);//解密
			System.out.println("解密后报文>>"+decData);
		} catch (Exception e) {
			// Any failure in either step lands here, including a signature mismatch that dec
			// reports as an exception.
			e.printStackTrace();
		}
	}
}

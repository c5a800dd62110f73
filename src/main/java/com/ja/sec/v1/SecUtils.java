/*
 * Packs a message into a signed, encrypted JSON envelope and unpacks it again. enc encrypts the
 * text with secKey, signs the ciphertext together with a timestamp and nonce using sigKey, and
 * returns data, timestamp, nonce, appid and signature as a JSON string. dec parses that string,
 * requires the four signed fields, verifies the signature over the trimmed ciphertext and decrypts
 * only after the check passes. appid travels in the envelope, but dec never reads it.
 */
package com.ja.sec.v1;

import com.alibaba.fastjson.JSONObject;
import com.ja.sec.common.SecDateTimeUtils;
import com.ja.sec.common.SecRandomUtils;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 安全工具类
 */
public class SecUtils {
	
	/**
	 * 加密方法
	 * @param data 报文
	 * @param secKey 加密密钥
	 * @param sigKey 签名密钥
	 * @param appid 系统注册ID
	 * @return 含data、timestamp、nonce、appid、signature的JSON字符串
	 * @throws Exception
	 */
	public static String enc(String data,String secKey,String sigKey,String appid)throws Exception{
		// The timestamp and nonce are both signed and shipped in the envelope, so the receiver can
		// recompute the signature from the same values.
		String timestamp = SecDateTimeUtils.convertDate2String(new Date(), "yyyyMMddHHmmssS");
		String nonce = SecRandomUtils.genRandomNum(10);
		
		String secdata = SecLinuxSecretUtils.linuxEncrypt(data, secKey);
		// The signature covers the ciphertext rather than the plain text, which lets dec reject a
		// tampered envelope before it tries to decrypt.
		String sign = SecCheckSignatureUtils.createSignature(secdata, sigKey, timestamp, nonce);
		
		JSONObject json = new JSONObject();
		json.put("data", secdata);
		json.put("timestamp", timestamp);
		json.put("nonce",nonce);
		json.put("appid", appid);
		json.put("signature", sign);
		// Field order in the output does not matter, because dec looks up each field by name.
		return json.toJSONString();
	}
	

    /**
	 * 解密方法
	 * @param input 请求报文
	 * @param secKey 加密密钥
	 * @param sigKey 签名密钥
	 * @return 解密后的报文
	 * @throws Exception
	 */
	public static String dec(String input,String secKey,String sigKey)throws Exception{
		// Null or empty input is rejected before any JSON parsing happens.
		if (StringUtils.isEmpty(input)){
			throw new Exception("请求数据为空!");
		}
		JSONObject reqObj = JSONObject.parseObject(input);
		
		String data = reqObj.getString("data");
		String nonce = reqObj.getString("nonce");
		String timestamp = reqObj.getString("timestamp");
		String signature = reqObj.getString("signature");
		
		//必输项检查
		if (StringUtils.isEmpty(data) ||
				StringUtils.isEmpty(nonce) ||
				StringUtils.isEmpty(timestamp) ||
				StringUtils.isEmpty(signature)){
			throw new Exception("解密失败:此接口为Sec-1.0版本加密接口,请使用加密格式传输,必须包含(data、nonce、timestamp、signature)参数");
		}
		
		
		if (StringUtils.isEmpty(signature)){
			throw new Exception("解密失败:签名字符串不能为空");
		}
		if (StringUtils.isEmpty(timestamp)){
			throw new Exception("解密失败:时间戳不能为空");
		}
		if (StringUtils.isEmpty(nonce)){
			throw new Exception("解密失败:随机数不能为空");
		}
		
		// The trimmed ciphertext is used both for the check and for decryption, so whitespace
		// around the data value in the JSON does not affect either step.
		boolean check = SecCheckSignatureUtils.checkSignature(data.trim(), sigKey, signature, timestamp, nonce);
		
		if (!check){
			throw new Exception("解密失败:签名检查不通过");
		}
				
		// This line is reached only when the recomputed signature matched the one in the envelope.
		return SecLinuxSecretUtils.linuxDecrypt(data.trim(), secKey);
	}
	

	//测试用
	public static void main(String[] args) {
		
		String data = "650B0BFCC462211A14AFC3D7E73D2667BC94DAA33B9DAB0C9CDBB16DFE0B1CF6E16AEF354E4F7291B58376FF8073F5BD5A470A4F0A899081F62E3F32F7AE33FA27D931D66C3A1945D21D15D449B9284ADCB7DD453A293C2D4C16CA9658DC44A3B073DF18D12E9DBE0AC567B2E95AFA40F0CB39584E78C1761FF4665AFBD8B0DB8B3009146196D1DDF100136AF631CF1CA118DF69755818736304CC4AF5B7D507A13498577E937643C137F653A647D4A639C47EDA4F3DC5E2EE3CC9B6158E227BC42733CCFB7559AF3BEA4C3F6537257694EBDC5EEDFD3736505516A4C64C8879286781D968BE854D3CE6EC31C07EA0551B6476DBE73630156A399A06C1B09C82A99E70E8A796328C9E1E1FCFFF5F2F3332F70D22E5ABC97F9E98DD2D1B65C3D3A3C2ADC686510E05536197979B55C06B99A5E4161E8143C6F1F6CD72197D58F68C16B8DAA050C25AC6EDE97285966C26F08E3518A18AE8E894B1ECFB5DA1E37EB893C336A188E454587EBD3E1CDF2273E8A284D6D93B66A21075C24B7012CFDB2A8091387CE2A1D61334D5721FDAFF68CB57A36B7DA31A20194DB81160E7048FC1A3BF940688FEAF2D1A2D22ADCAA116";
		String secKey = "YOUR_SEC_KEY";
		String sigKey = "YOUR_SIG_KEY";
		String timestamp = "20170814164915";
		String nonce = "jt8cocfa1w";
		String signature = "89169DD01C2176C7E29B0B4836BEA0AF438E6838";
		
		// Verifies a fixed ciphertext against a known timestamp, nonce and signature, then
		// decrypts it only when verification succeeds; unlike enc's timestamps, this one carries
		// no millisecond digits.
		try {
			boolean result = SecCheckSignatureUtils.checkSignature(data, sigKey, signature, timestamp, nonce);
			if(result){
				String decdata = SecLinuxSecretUtils.linuxDecrypt(data,secKey);
				System.out.println("解密后数据:"+decdata);
			}else{
				System.out.println("验证签名失败!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions from either verification or decryption both end here.
			System.out.println("解密失败!");
		}
	}
}

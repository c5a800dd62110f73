/*
 * Encrypts and decrypts UTF-8 text with AES and carries the ciphertext as uppercase hex. Both
 * directions build their key through getCipher from the key string, so decryption needs the same
 * string that was used to encrypt.
 */
package com.ja.sec.v1;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * AES加解密工具类(密钥生成在各平台一致)
 */
public class SecLinuxSecretUtils {
	
	/**
	 * AES加密
	 * @param data 明文
	 * @param key 加密密钥
	 * @return 大写十六进制密文
	 * @throws Exception
	 */
	public static String linuxEncrypt(String data,String key)throws Exception{
		byte[] result = getCipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
		return HexFormat.of().withUpperCase().formatHex(result);
	}
	
	/**
	 * AES解密
	 * @param data 十六进制密文
	 * @param key 加密密钥
	 * @return 明文
	 * @throws Exception
	 */
	public static String linuxDecrypt(String data,String key)throws Exception{
		// parseHex throws IllegalArgumentException on odd-length or non-hex input before any
		// decryption is attempted.
		byte[] result = getCipher(Cipher.DECRYPT_MODE, key).doFinal(HexFormat.of().parseHex(data));
		return new String(result, StandardCharsets.UTF_8);
	}
	
	//由密钥字符串生成128位AES密钥:先取SHA1PRNG实例再设种子,各平台结果一致
	private static Cipher getCipher(int mode,String key)throws Exception{
		SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
		random.setSeed(key.getBytes(StandardCharsets.UTF_8));
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		// The generator draws its 128 key bits from the seeded random, so one key string always
		// produces the same AES key.
		kgen.init(128, random);
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(mode, kgen.generateKey());
		return cipher;
	}
}

/*
 * Exercises SecUtils round trips, envelope validation, the signature format and the console output
 * of two main programs. Envelopes are parsed as JSON with fastjson so single fields can be removed
 * or altered before being passed back to dec.
 */
package com.ja.sec.v1;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONObject;
import com.ja.sec.demo.Sec1Demo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SecUtilsTest {
	
	private static final String SEC_KEY = "test-sec-key";
	private static final String SIG_KEY = "test-sig-key";
	
	@Test
	public void encThenDecGivesEachMessageBack()throws Exception{
		for (String msg : new String[]{"{\"rows\":10}", "保单查询 ok"}){
			JSONObject env = JSONObject.parseObject(SecUtils.enc(msg, SEC_KEY, SIG_KEY, "app1"));
			assertEquals("app1", env.getString("appid"));
			for (String field : new String[]{"data", "timestamp", "nonce", "signature"}){
				assertFalse(field, env.getString(field).isEmpty());
			}
			assertEquals(msg, SecUtils.dec(env.toJSONString(), SEC_KEY, SIG_KEY));
		}
		// Two envelopes built from identical input must carry different nonces, so each call draws
		// a fresh nonce.
		String nonce1 = JSONObject.parseObject(SecUtils.enc("m", SEC_KEY, SIG_KEY, "app1")).getString("nonce");
		String nonce2 = JSONObject.parseObject(SecUtils.enc("m", SEC_KEY, SIG_KEY, "app1")).getString("nonce");
		assertNotEquals(nonce1, nonce2);
	}
	
	@Test
	public void decRejectsBadEnvelopes()throws Exception{
		assertEquals("请求数据为空!", assertThrows(Exception.class, () -> SecUtils.dec("", SEC_KEY, SIG_KEY)).getMessage());
		String input = SecUtils.enc("msg", SEC_KEY, SIG_KEY, "app1");
		for (String field : new String[]{"data", "nonce", "timestamp", "signature"}){
			JSONObject env = JSONObject.parseObject(input);
			env.remove(field);
			Exception e = assertThrows(Exception.class, () -> SecUtils.dec(env.toJSONString(), SEC_KEY, SIG_KEY));
			assertTrue(field, e.getMessage().contains("Sec-1.0"));
		}
		JSONObject altered = JSONObject.parseObject(input);
		// Overwrites the first two hex digits of data but keeps the old signature, and the test
		// expects dec to report a failed signature check.
		altered.put("data", "00" + altered.getString("data").substring(2));
		assertEquals("解密失败:签名检查不通过", assertThrows(Exception.class, () -> SecUtils.dec(altered.toJSONString(), SEC_KEY, SIG_KEY)).getMessage());
		assertEquals("解密失败:签名检查不通过", assertThrows(Exception.class, () -> SecUtils.dec(input, SEC_KEY, "other")).getMessage());
		// Only a wrong encryption key differs here, and the test checks just that an exception is
		// thrown, not its message.
		assertThrows(Exception.class, () -> SecUtils.dec(input, "other", SIG_KEY));
	}
	
	@Test
	public void signatureIsSha1OfSortedValuesInUppercaseHex()throws Exception{
		assertEquals("D8C784A75FF6B9D41574624802417FD9C6EA3E6F", SecCheckSignatureUtils.createSignature("B2", "key", "20170814164915", "a1"));
	}
	
	@Test
	public void programsPrintTheirResults()throws Exception{
		String demo = runMain(() -> Sec1Demo.main(new String[0]));
		// Takes the text after the request marker up to the first line break, then requires the
		// decrypted line to repeat it exactly.
		String request = demo.split("请求报文>>")[1].split("\\R")[0];
		assertTrue(demo, demo.contains("解密后报文>>" + request));
		assertTrue(runMain(() -> SecUtils.main(new String[0])).contains("验证签名失败!"));
	}
	
	private static String runMain(Runnable main){
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Output is captured as UTF-8 so the Chinese markers read back unchanged from the buffer.
		System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
		try {
			main.run();
		} finally {
			// Restoring System.out in finally keeps later tests printing to the console even when
			// main throws.
			System.setOut(out);
		}
		return buf.toString(StandardCharsets.UTF_8);
	}
}

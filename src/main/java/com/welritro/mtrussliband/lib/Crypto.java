package com.welritro.mtrussliband.lib;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Crypto
{
	public static String encrypt(String text)
	{
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
	
	// Text that is not base64 decodes to ""
	public static String decrypt(String text)
	{
		try
		{
			return new String(decodeBase64(text), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			return "";
		}
	}
	
	public static String encode(String text)
	{
		return encrypt(text);
	}
	
	public static String decode(String text)
	{
		return decrypt(text);
	}
	
	public static byte[] decodeBase64(String text)
	{
		return Base64.decode(text, Base64.DEFAULT);
	}
}

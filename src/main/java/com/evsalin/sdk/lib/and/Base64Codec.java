package com.evsalin.sdk.lib.and;

public class Base64Codec {

	protected static char toBase64Char(int digit) {
		char result = '?';
		if ((digit >= 0) && (digit <= 25))
			result = (char) (digit + 'A');
		else if ((digit >= 26) && (digit <= 51))
			result = (char) (digit - 26 + 'a');
		else if ((digit >= 52) && (digit <= 61))
			result = (char) (digit - 52 + '0');
		else if (digit == 62)
			result = '+';
		else if (digit == 63)
			result = '/';
		return result;
	}

	protected static int fromBase64Char(char c) {
		int result = -1;
		if ((c >= 'A') && (c <= 'Z'))
			result = c - 'A';
		else if ((c >= 'a') && (c <= 'z'))
			result = c - 'a' + 26;
		else if ((c >= '0') && (c <= '9'))
			result = c - '0' + 52;
		else if (c == '+')
			result = 62;
		else if (c == '/')
			result = 63;
		else if (c == '=')
			result = 0;
		return result;
	}

	public static String encode(byte[] bytes) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < bytes.length; i += 3) {
			char[] quadruplet = encodeGroup(bytes, i);
			for (int j = 0; j < quadruplet.length; j++) {
				sb.append(quadruplet[j]);
			}

		}

		return sb.toString();
	}

	public static byte[] decode(String s) {
		int paddingCount = 0;
		for (int i = s.length() - 1; s.charAt(i) == '='; i--) {
			paddingCount++;
		}
		byte[] bytes = new byte[s.length() * 6 / 8 - paddingCount];
		for (int i = 0; i < s.length(); i += 4) {
			int n = (fromBase64Char(s.charAt(i)) << 18)
					+ (fromBase64Char(s.charAt(i + 1)) << 12)
					+ (fromBase64Char(s.charAt(i + 2)) << 6)
					+ fromBase64Char(s.charAt(i + 3));

			for (int j = 0; (j < 3) && (i * 3 / 4 + j < bytes.length); j++) {
				bytes[(i * 3 / 4 + j)] = ((byte) (n >> (2 - j) * 8 & 0xFF));
			}
		}

		return bytes;
	}

	protected static char[] encodeGroup(byte[] bytes, int offset) {
		int remainingBytes = bytes.length - offset - 1;
		int byteCount = remainingBytes < 2 ? remainingBytes : 2;
		int n = 0;
		for (int i = 0; i <= byteCount; i++) {
			int b = bytes[(offset + i)];
			b = b < 0 ? b + 256 : b;
			n += (b << (2 - i) * 8);
		}
		char[] result = new char[4];
		for (int i = 0; i < 4; i++) {
			int idx = n >>> (3 - i) * 6 & 0x3F;
			result[i] = toBase64Char(idx);
		}
		if (remainingBytes < 1) {
			result[2] = '=';
		}
		if (remainingBytes < 2) {
			result[3] = '=';
		}
		return result;
	}
}

/*
 * Turns text into lowercase hex by XORing its UTF-8 bytes with the key's bytes repeated, and
 * decode undoes it with the same key; each byte becomes two digits.
 */
package com.galnovik.encrypt;

import java.nio.charset.Charset;

/**
 * Hides a user id on its way to the server: each UTF-8 byte of the text is XORed with the key's
 * bytes in turn and written as two hex digits. The server reads it back with {@link #decode}.
 */
public class Encrypt {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String getResult(String key, String text) {
		byte[] k = key.getBytes(UTF8), t = text.getBytes(UTF8);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < t.length; i++) {
			// The & 0xff keeps a negative byte to two digits: byte 0x41 XOR 0x0f is 0x4e, written
			// "4e".
			sb.append(String.format("%02x", (t[i] ^ k[i % k.length]) & 0xff));
		}
		return sb.toString();
	}

	public static String decode(String key, String hex) {
		// length / 2 rounds down, so an odd-length string loses its last digit.
		byte[] k = key.getBytes(UTF8), t = new byte[hex.length() / 2];
		for (int i = 0; i < t.length; i++) {
			t[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) ^ k[i % k.length]);
		}
		return new String(t, UTF8);
	}
}

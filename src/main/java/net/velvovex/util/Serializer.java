/*
 * Turns a Serializable object into a string and back using Java serialization. Each byte is
 * encoded as two letters from a to p, high nibble first. Null serializes to an empty string, and
 * an empty or null string deserializes to null, so null round-trips.
 */
package net.velvovex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象序列化，与反序列化
 */
public final class Serializer {

	/**
	 * 序列化对象，返回对象在内存中里的十六进制表示
	 */
	public static String serialize(Serializable obj) throws Exception {
		if (obj == null) {
			return "";
		}

		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);

			out.writeObject(obj);
			out.close();

			return toHex(bos.toByteArray());

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 反序列化，由十六进制表示的在内存中的对象创建对象实例
	 */
	public static Object deserialize(String serialStr) throws Exception {
		if (serialStr == null || serialStr.length() == 0) {
			return null;
		}

		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(fromHex(serialStr));
			ObjectInputStream in = new ObjectInputStream(bis);

			return in.readObject();

		} catch (Exception e) {
			throw e;
		}
	}

	// 辅助方法
	private static String toHex(byte[] bytes) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < bytes.length; i++) {
			// Byte 0x3C gives 'a'+3 = 'd' then 'a'+12 = 'm'; masking with 15 keeps negative bytes
			// within a to p.
			sb.append((char) (97 + ((bytes[i] >> 4) & 15)));
			sb.append((char) (97 + (bytes[i] & 15)));
		}

		return sb.toString();
	}

	// 辅助方法
	private static byte[] fromHex(String hexStr) {
		// For an odd-length string the length is halved downward, and the loop breaks once the
		// array is full, so the last character is dropped.
		byte[] byteStr = new byte[hexStr.length() / 2];
		for (int i = 0; i < hexStr.length(); i += 2) {
			int b = hexStr.charAt(i);
			if (i / 2 >= byteStr.length) {
				break;
			}
			byteStr[i / 2] = (byte) ((b - 97) << 4);
			// The low nibble is added to the shifted high nibble; "dm" gives 48 + 12 = 60, which
			// is 0x3C.
			byteStr[i / 2] += hexStr.charAt(i + 1) - 97;
		}
		return byteStr;
	}
}

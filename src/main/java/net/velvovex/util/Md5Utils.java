/*
 * Hashes a string with MD5 and returns 32 uppercase hex characters, e.g. "abc" gives
 * "900150983CD24FB0D6963F7D28E17F72". If MD5 is unavailable the result is "".
 */
package net.velvovex.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * An utility class for MD5
 *
 */
public final class Md5Utils {

    /**
     * compute the upper-case hex MD5 digest of a string
     * @param pwd plain text string
     * @return md5 string
     */
    public static String md5(String pwd) {
    	String digest = "";
        try {
            StringBuffer sb = new StringBuffer();
            MessageDigest md = MessageDigest.getInstance("MD5");

            // Each char keeps only its low 8 bits, so ASCII text hashes like its UTF-8 bytes, but
            // '中' (U+4E2D) becomes 0x2D, the same byte as '-'.
            char[] charArray = pwd.toCharArray();
            byte[] byteArray = new byte[charArray.length];

            for (int i = 0; i < charArray.length; i++) {
                byteArray[i] = (byte) charArray[i];
            }

            byte[] md5Bytes = md.digest(byteArray);

            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking gives 0–255 instead of a negative byte. Padding keeps two digits per
                // byte, e.g. 0x0A gives "0a", not "a".
                int temp = md5Bytes[i] & 0xFF;
                if (temp < 16) {
                    sb.append("0");
                }

                sb.append(Integer.toHexString(temp));
            }

            digest = sb.toString();

            digest = digest.toUpperCase();

        } catch (NoSuchAlgorithmException e) {
        }
        return digest;
    }
}

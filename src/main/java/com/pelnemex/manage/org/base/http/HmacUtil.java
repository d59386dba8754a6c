/*
 * Computes an HMAC-SHA1 of a string, renders the 20-byte digest as 40 lowercase hex characters,
 * then swaps three fixed pairs of character positions. hmacSha1 chains the steps, and byte2hex and
 * changeStr also work alone on any input.
 */
package com.pelnemex.manage.org.base.http;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hmac Sha1算法工具
 */

public class HmacUtil {
    public static String hmacSha1(String value, String key)
            throws NoSuchAlgorithmException, InvalidKeyException {

        // Key and value both become bytes in the platform default charset, so non-ASCII text can
        // give different digests on platforms with different defaults.
        byte[] keyBytes = key.getBytes();
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");

        // Get an hmac_sha1 Mac instance and initialize with the signing key
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);

        // Compute the hmac on input data bytes
        byte[] rawHmac = mac.doFinal(value.getBytes());

        return changeStr(byte2hex(rawHmac));
    }

    public static String byte2hex(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; b != null && n < b.length; n++) {
            // Masking with 0xFF maps the signed byte to 0..255. Byte -1 gives "ff", and byte 10
            // gives "a", which the next branch pads to "0a".
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs;
    }

    //将字符串中的位置换一下
    public static String changeStr(String value) {
        int len = value.length();
        StringBuilder sb = new StringBuilder();
        //0-3 4-7 8-11  12-15 16-19 20-23 24-27 28-31
        for (int i = 0; i < len; i++) {
            // Swaps positions 0 and 3, 7 and 20, and 23 and 39. A swap happens only when the
            // string reaches its higher index, so a 40-character digest gets all three swaps.
            if (i == 0 && len > 3) {
                sb.append(value.charAt(3));
            } else if (i == 3) {
                sb.append(value.charAt(0));
            } else if (i == 7 && len > 20) {
                sb.append(value.charAt(20));
            } else if (i == 20) {
                sb.append(value.charAt(7));
            } else if (i == 23 && len > 39) {
                sb.append(value.charAt(39));
            } else if (i == 39) {
                sb.append(value.charAt(23));
            } else {
                sb.append(value.charAt(i));
            }
        }
        return sb.toString();
    }
}

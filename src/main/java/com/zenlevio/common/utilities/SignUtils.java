package com.zenlevio.common.utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing of secrets before they are sent to the server.
 */
public class SignUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits, e.g. "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String md5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest out as lowercase hex.
 */
package com.ixnorel.pocketrubbing.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具类
 */
public class MD5Utils {

    /**
     * 字符串（UTF-8）的 MD5，32 位小写十六进制
     */
    public static String md5(String content) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff" and not as a
                // sign-extended value. %02x pads values below 16, so 5 becomes "05" and the result
                // is always 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // The Java SE platform requires every implementation to provide MD5. The checked
            // exception is rethrown unchecked so callers need no handler.
            throw new RuntimeException(e);
        }
    }
}

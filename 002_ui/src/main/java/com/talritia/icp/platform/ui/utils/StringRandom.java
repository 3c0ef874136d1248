/*
 * Builds random strings of letters and digits. Each of the length positions draws one of the 62
 * characters from a shared SecureRandom, and a zero or negative length gives an empty string.
 */
package com.talritia.icp.platform.ui.utils;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public class StringRandom {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String RandomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}

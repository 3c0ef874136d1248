/*
 * Reuses CustomDateSerializer's serialize and only swaps in a pattern that adds time of day to the
 * second.
 */
package com.talritia.common;

/**
 * 日期按 yyyy-MM-dd HH:mm:ss 输出
 */
public class CustomDateTimeSerializer extends CustomDateSerializer {
    @Override
    protected String pattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }
}

/*
 * Follows the same rules as DeserializeDate, but text must include the time to the second, so a
 * date-only string fails to parse.
 */
package com.talritia.common;

/**
 * 按 yyyy-MM-dd HH:mm:ss 读入日期，也接受毫秒数
 */
public class DeserializeDateTime extends DeserializeDate {
    @Override
    protected String pattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }
}

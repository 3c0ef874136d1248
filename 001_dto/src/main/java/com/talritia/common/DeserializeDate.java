/*
 * Jackson deserializer that turns blank text into null, all-digit text into epoch milliseconds,
 * and any other text into a Date parsed with pattern(); subclasses change only the pattern.
 */
package com.talritia.common;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

/**
 * 按 yyyy-MM-dd 读入日期，也接受毫秒数
 */
public class DeserializeDate extends JsonDeserializer<Date> {
    protected String pattern() {
        return "yyyy-MM-dd";
    }

    @Override
    public Date deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        String text = parser.getText();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        // Checked before parsing, so a numeric JSON value such as 0 becomes the epoch instant
        // instead of a parse failure.
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        try {
            return new SimpleDateFormat(pattern()).parse(text);
        } catch (ParseException ex) {
            // Unparseable text becomes a Jackson format error that carries the text and the target
            // type.
            throw context.weirdStringException(text, Date.class, ex.getMessage());
        }
    }
}

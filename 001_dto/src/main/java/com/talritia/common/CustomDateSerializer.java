/*
 * Jackson serializer that writes a Date as a string in the pattern from pattern(), which
 * subclasses override to change the format.
 */
package com.talritia.common;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

/**
 * 日期按 yyyy-MM-dd 输出
 */
public class CustomDateSerializer extends JsonSerializer<Date> {
    protected String pattern() {
        return "yyyy-MM-dd";
    }

    @Override
    public void serialize(Date value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // A formatter is made per call, so no instance is shared between threads; it formats in
        // the JVM default time zone.
        gen.writeString(new SimpleDateFormat(pattern()).format(value));
    }
}

/*
 * Converts between objects and JSON with one shared ObjectMapper that skips JSON properties the
 * target class lacks.
 */
package com.talritia.common;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON 与对象互转
 */
public class JsonUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String beanToJson(Object bean) throws Exception {
        return MAPPER.writeValueAsString(bean);
    }

    public static <T> T jsonToBean(String json, Class<T> cls) throws Exception {
        // Null or blank text returns null instead of a parse error, so an empty reply in
        // Dispatcher maps to null.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return MAPPER.readValue(json, cls);
    }

    public static <T> List<T> mkList(List list, Class<T> cls) throws Exception {
        if (list == null) {
            return null;
        }
        List<T> result = new ArrayList<>();
        for (Object item : list) {
            // Each element goes out to JSON and back as cls; for example, Maps from a generic
            // reply become beans, and properties that cls lacks are dropped.
            result.add(jsonToBean(beanToJson(item), cls));
        }
        return result;
    }
}

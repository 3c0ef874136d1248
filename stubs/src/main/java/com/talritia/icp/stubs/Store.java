package com.talritia.icp.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN data: named tables of JSON objects kept in memory, seeded from seed.json.
 */
public class Store {
    private final Map<String, List<ObjectNode>> tables = new LinkedHashMap<>();
    /** the highest number issued by nextId for each table and key, so that a deleted row's id is not issued again */
    private final Map<String, Long> issued = new LinkedHashMap<>();

    /** a store holding the rows of seed.json ({"table":[rows…],…}) */
    public static Store seeded() throws IOException {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            JsonNode seed = StubServer.JSON.readTree(in);
            Iterator<Map.Entry<String, JsonNode>> it = seed.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> table = it.next();
                for (JsonNode row : table.getValue()) {
                    store.table(table.getKey()).add((ObjectNode) row);
                }
            }
        }
        return store;
    }

    public synchronized List<ObjectNode> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** rows whose fields equal the non-empty value fields of condition */
    public synchronized List<ObjectNode> find(String table, JsonNode condition) {
        ObjectNode wanted = StubServer.conditions(condition);
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode row : table(table)) {
            boolean same = true;
            Iterator<Map.Entry<String, JsonNode>> it = wanted.fields();
            while (it.hasNext() && same) {
                Map.Entry<String, JsonNode> field = it.next();
                same = row.hasNonNull(field.getKey()) && row.get(field.getKey()).asText().equals(field.getValue().asText());
            }
            if (same) {
                result.add(row);
            }
        }
        return result;
    }

    /** the row whose key field equals value, or null */
    public synchronized ObjectNode first(String table, String key, String value) {
        for (ObjectNode row : table(table)) {
            if (value != null && row.hasNonNull(key) && row.get(key).asText().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** the row whose key field equals value; refused when there is none */
    public ObjectNode require(String table, String key, String value) {
        ObjectNode row = first(table, key, value);
        if (row == null) {
            throw new StubServer.Refusal(1, "查无数据");
        }
        return row;
    }

    /** appends row, assigning the next key when it has none */
    public synchronized ObjectNode add(String table, String key, ObjectNode row) {
        if (!row.hasNonNull(key) || row.get(key).asText().isEmpty()) {
            row.set(key, nextId(table, key));
        }
        table(table).add(row);
        return row;
    }

    /** merges the non-null fields of changes into the row with the same key */
    public synchronized ObjectNode update(String table, String key, ObjectNode changes) {
        ObjectNode row = require(table, key, changes.hasNonNull(key) ? changes.get(key).asText() : null);
        Iterator<Map.Entry<String, JsonNode>> it = changes.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> field = it.next();
            if (!field.getValue().isNull()) {
                row.set(field.getKey(), field.getValue());
            }
        }
        return row;
    }

    /** removes the rows whose key equals value; answers how many went */
    public synchronized int delete(String table, String key, String value) {
        int before = table(table).size();
        table(table).removeIf(row -> value != null && row.hasNonNull(key) && row.get(key).asText().equals(value));
        return before - table(table).size();
    }

    /** the next key: a number after the largest kept or issued, or the same letters and width as the existing keys ("u0000000002") */
    public synchronized JsonNode nextId(String table, String key) {
        long max = issued.getOrDefault(table + "." + key, 0L);
        String sample = null;
        for (ObjectNode row : table(table)) {
            JsonNode id = row.get(key);
            if (id == null || id.isNull()) {
                continue;
            }
            if (id.isNumber()) {
                max = Math.max(max, id.asLong());
            } else {
                sample = id.asText();
                String digits = sample.replaceAll("^\\D*", "");
                max = Math.max(max, digits.isEmpty() ? 0 : Long.parseLong(digits));
            }
        }
        issued.put(table + "." + key, max + 1);
        if (sample == null) {
            return StubServer.NODES.numberNode(max + 1);
        }
        String prefix = sample.replaceAll("\\d+$", "");
        int width = sample.length() - prefix.length();
        return StubServer.NODES.textNode(prefix + String.format("%0" + Math.max(width, 1) + "d", max + 1));
    }
}

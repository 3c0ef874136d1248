package com.talritia.icp.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talritia.icp.stubs.StubServer.NODES;
import static com.talritia.icp.stubs.StubServer.ok;

/**
 * STAND-IN routes of the system service (users, roles, powers, units, areas, operation log).
 */
public class SystemRoutes {
    private static final String S = "/system";

    static void register(StubServer s) {
        Store db = s.store;
        s.on(S + "/getUserByLoginName", r -> userView(db, db.first("user", "account", r.param("loginName"))));
        s.on(S + "/getUserById", r -> userView(db, db.first("user", "id", r.param("userId"))));
        s.on(S + "/updateUser", r -> ok(db.update("user", "id", r.object().without(Arrays.asList("adminRole", "units")))));
        s.on(S + "/getSysPower", r -> ok(db.table("power")));
        s.on(S + "/getBizPowersOfUser", r -> ok(bizPowersOfUser(db, r.param("userId"))));
        s.on(S + "/writeOperationLog", s.add("operateLog", "id"));
        s.on(S + "/getAllCities", r -> ok(db.find("area", NODES.objectNode().put("areaLevel", 3))));
    }

    /** the user as the UI reads it: with its admin role and its unit (holding the unit's definition and areas); "" when there is none */
    static Object userView(Store db, ObjectNode user) {
        if (user == null) {
            return "";
        }
        ObjectNode view = user.deepCopy();
        ObjectNode link = db.first("adminRoleUser", "userId", user.get("id").asText());
        view.set("adminRole", link == null ? null : db.first("adminRole", "id", link.get("adminRoleId").asText()));
        ArrayNode units = view.putArray("units");
        ObjectNode unit = user.hasNonNull("unitId") ? db.first("unit", "id", user.get("unitId").asText()) : null;
        if (unit != null) {
            units.add(unitView(db, unit));
        }
        return view;
    }

    /** the unit with its definition and the areas it manages */
    static ObjectNode unitView(Store db, ObjectNode unit) {
        ObjectNode view = unit.deepCopy();
        if (unit.hasNonNull("unitDefinationId")) {
            view.set("unitDefination", db.first("unitDefination", "id", unit.get("unitDefinationId").asText()));
        }
        ArrayNode areas = view.putArray("areas");
        for (JsonNode areaId : unit.path("areaIds")) {
            ObjectNode area = db.first("area", "areaId", areaId.asText());
            if (area != null) {
                areas.add(area);
            }
        }
        return view;
    }

    /** the powers of the business roles given to the user */
    static List<ObjectNode> bizPowersOfUser(Store db, String userId) {
        List<ObjectNode> powers = new ArrayList<>();
        for (ObjectNode link : db.find("bizRoleUser", NODES.objectNode().put("userId", userId))) {
            for (ObjectNode grant : db.find("bizRolePower", NODES.objectNode().put("bizRoleId", link.get("bizRoleId").asText()))) {
                ObjectNode power = db.first("power", "id", grant.get("powerId").asText());
                if (power != null && !powers.contains(power)) {
                    powers.add(power);
                }
            }
        }
        return powers;
    }
}

package com.talritia.icp.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import static com.talritia.icp.stubs.StubServer.NODES;
import static com.talritia.icp.stubs.StubServer.ok;
import static com.talritia.icp.stubs.StubServer.pageNumber;
import static com.talritia.icp.stubs.StubServer.pageOf;
import static com.talritia.icp.stubs.StubServer.pageSize;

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
        // users and what they are given
        s.on(S + "/selectByCondition", s.page("user"));
        s.on(S + "/queryUsersOfAdminRole", r -> ok(pageOf(usersOfAdminRole(db, r.object()), pageNumber(r), pageSize(r))));
        s.on(S + "/addUser", r -> ok(db.add("user", "id", r.object().without(Arrays.asList("adminRole", "units")))));
        s.on(S + "/delUser", r -> ok(deleteWithLinks(db, "user", "id", r.param("userId"), "userId", "adminRoleUser", "bizRoleUser")));
        s.on(S + "/changeUserUnit", r -> ok(db.update("user", "id", NODES.objectNode().put("id", r.param("userId")).put("unitId", r.param("unitId")))));
        s.on(S + "/changeAdminRoleUser", r -> ok(relink(db, "adminRoleUser", "userId", r.param("userId"), "adminRoleId", r.body.path("adminRoleId"))));
        s.on(S + "/changeBizRoleUser", r -> ok(relink(db, "bizRoleUser", "userId", r.param("userId"), "bizRoleId", r.body.path("bizRoleIds"))));
        s.on(S + "/getBizRolesByUserId", r -> ok(linked(db, "bizRoleUser", "userId", r.param("userId"), "bizRoleId", "bizRole", "id")));
        // admin roles, business roles, powers
        s.on(S + "/queryAdminRole", s.list("adminRole"));
        s.on(S + "/getAdminRoleById", r -> ok(adminRoleView(db, db.require("adminRole", "id", r.param("adminRoleId")))));
        s.on(S + "/addAdminRole", r -> ok(db.add("adminRole", "id", r.object().without(Arrays.asList("powers", "units")))));
        s.on(S + "/updateAdminRole", r -> ok(db.update("adminRole", "id", r.object().without(Arrays.asList("powers", "units")))));
        s.on(S + "/delAdminRole", r -> ok(deleteWithLinks(db, "adminRole", "id", r.param("adminRoleId"), "adminRoleId", "adminRoleUser", "adminRolePower", "adminRoleUnit")));
        s.on(S + "/changeAdminRolePower", r -> ok(relink(db, "adminRolePower", "adminRoleId", r.param("adminRoleId"), "powerId", r.body.path("menuIds"))));
        s.on(S + "/changeAdminRoleUnit", r -> ok(relink(db, "adminRoleUnit", "adminRoleId", r.param("adminRoleId"), "unitId", r.body.path("unitIds"))));
        s.on(S + "/queryBizRole", s.page("bizRole"));
        s.on(S + "/addBizRole", s.add("bizRole", "id"));
        s.on(S + "/getBizRoleById", s.get("bizRole", "id", "bizRoleId"));
        s.on(S + "/delBizRole", r -> ok(deleteWithLinks(db, "bizRole", "id", r.param("bizRoleId"), "bizRoleId", "bizRoleUser", "bizRolePower")));
        s.on(S + "/changeBizRolePower", r -> ok(relink(db, "bizRolePower", "bizRoleId", r.param("bizRoleId"), "powerId", r.body.path("menuIds"))));
        s.on(S + "/getPowerTree", r -> ok(db.table("power")));
        // units
        // the caller posts an empty UnitDefination: an id or type left at 0 is no condition
        s.on(S + "/getUnitDefinationByCondition", r -> ok(db.find("unitDefination", r.object().without(Arrays.asList("id", "type").stream().filter(f -> r.object().path(f).asInt() == 0).collect(Collectors.toList())))));
        s.on(S + "/getAllUnitDefinationExceptPotevio", r -> ok(db.table("unitDefination").stream().filter(d -> d.path("id").asInt() != 1).collect(Collectors.toList())));
        s.on(S + "/getUnitDefinationByType", r -> ok(db.find("unitDefination", NODES.objectNode().put("type", r.param("type")))));
        s.on(S + "/getUnitDefinationById", s.get("unitDefination", "id", "id"));
        s.on(S + "/getUnitTree", r -> ok(unitTree(db, r.body)));
        s.on(S + "/searchUnitTree", r -> ok(searchUnits(db, r.body)));
        s.on(S + "/getUnitById", r -> ok(unitView(db, db.require("unit", "id", r.param("unitId")))));
        s.on(S + "/addUnit", r -> ok(db.add("unit", "id", unitRow(r.body))));
        s.on(S + "/updateUnit", r -> ok(db.update("unit", "id", unitRow(r.body))));
        s.on(S + "/delUnitById", r -> ok(deleteWithLinks(db, "unit", "id", r.param("unitId"), "unitId", "adminRoleUnit")));
        // areas
        s.on(S + "/getAreaTree", r -> ok(nest(db.table("area"), "areaId", "parentArea", null, SystemRoutes::areaNode)));
        s.on(S + "/getAreaById", s.get("area", "areaId", "areaId"));
        s.on(S + "/getAreaByCode", s.get("area", "areaCode", "areaCode"));
        s.on(S + "/searchAreaTree", r -> ok(withAncestors(db, "area", "areaId", "parentArea", matching(db.table("area"), "areaName", r.param("areaName")))));
        s.on(S + "/getAllCities", r -> ok(db.find("area", NODES.objectNode().put("areaLevel", 3))));
        s.on(S + "/addArea", r -> ok(db.add("area", "areaId", r.object().hasNonNull("areaId") ? r.object() : (ObjectNode) r.object().set("areaId", r.object().get("areaCode")))));
        s.on(S + "/updateArea", s.update("area", "areaId"));
        s.on(S + "/delArea", s.delete("area", "areaId", "areaId"));
        // operation log, newest first
        s.on(S + "/getOperationLog/{pageNumber}/{pageSize}", r -> ok(pageOf(newestFirst(db.find("operateLog", r.object())), pageNumber(r), pageSize(r))));
        s.on(S + "/getAllFundMgmtOrg", s.list("fundMgmtOrg"));
        s.on(S + "/selectUnitByMgmtArea", r -> ok(unitsManaging(db, r.param("unitType"), r.body.path("areaList"))));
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

    /** the users holding the admin role posted as adminRole.id, among those equal to the other conditions */
    private static List<ObjectNode> usersOfAdminRole(Store db, ObjectNode condition) {
        String adminRoleId = condition.path("adminRole").path("id").asText();
        List<ObjectNode> users = db.find("user", condition);
        users.removeIf(u -> db.find("adminRoleUser", NODES.objectNode().put("userId", u.get("id").asText()).put("adminRoleId", adminRoleId)).isEmpty());
        return users;
    }

    /** the rows of target whose key is linked (in the link table) to the owner */
    private static List<ObjectNode> linked(Store db, String links, String ownerKey, String owner, String otherKey, String target, String key) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode link : db.find(links, NODES.objectNode().put(ownerKey, owner))) {
            ObjectNode row = db.first(target, key, link.get(otherKey).asText());
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** replaces the owner's links by one to each of ids (a list or one value); answers how many there are */
    private static int relink(Store db, String links, String ownerKey, String owner, String otherKey, JsonNode ids) {
        if (owner == null || owner.isEmpty()) {
            throw new StubServer.Refusal(1, ownerKey + " missing");
        }
        db.delete(links, ownerKey, owner);
        List<JsonNode> list = new ArrayList<>();
        (ids.isArray() ? ids : NODES.arrayNode().add(ids)).forEach(id -> { if (!id.isMissingNode() && !id.isNull() && !id.asText().isEmpty()) list.add(id); });
        for (JsonNode id : list) {
            db.table(links).add((ObjectNode) NODES.objectNode().put(ownerKey, owner).set(otherKey, id));
        }
        return list.size();
    }

    /** deletes the row and the links naming it */
    private static int deleteWithLinks(Store db, String table, String key, String value, String linkKey, String... links) {
        for (String link : links) {
            db.delete(link, linkKey, value);
        }
        return db.delete(table, key, value);
    }

    /** the admin role with its powers and units */
    private static ObjectNode adminRoleView(Store db, ObjectNode role) {
        ObjectNode view = role.deepCopy();
        view.putArray("powers").addAll(linked(db, "adminRolePower", "adminRoleId", role.get("id").asText(), "powerId", "power", "id"));
        ArrayNode units = view.putArray("units");
        linked(db, "adminRoleUnit", "adminRoleId", role.get("id").asText(), "unitId", "unit", "id").forEach(u -> units.add(unitView(db, u)));
        return view;
    }

    /** the posted {unit, areaIds} as a row: the definition kept by id, the areas by their ids */
    private static ObjectNode unitRow(JsonNode body) {
        ObjectNode unit = body.path("unit").isObject() ? ((ObjectNode) body.get("unit")).deepCopy() : NODES.objectNode();
        if (unit.path("unitDefination").hasNonNull("id")) {
            unit.set("unitDefinationId", unit.get("unitDefination").get("id"));
        }
        unit.remove(Arrays.asList("unitDefination", "areas"));
        if (body.path("areaIds").isArray()) {
            unit.set("areaIds", body.get("areaIds"));
        }
        return unit;
    }

    /** one root per unit definition asked for (a list of ids), holding its units as a tree */
    private static ArrayNode unitTree(Store db, JsonNode definitionIds) {
        ArrayNode roots = NODES.arrayNode();
        for (JsonNode id : definitionIds) {
            ObjectNode definition = db.first("unitDefination", "id", id.asText());
            if (definition != null) {
                ObjectNode root = roots.addObject().put("title", definition.path("name").asText()).put("unitDefinationId", id.asInt());
                root.putNull("unitId");
                root.put("parentId", -1).putNull("type");
                root.put("expand", true).set("children", nest(db.find("unit", NODES.objectNode().put("unitDefinationId", id.asText())), "id", "parentUnit", null, SystemRoutes::unitNode));
            }
        }
        return roots;
    }

    /** the units of the definitions posted whose name holds unitName, with their parents */
    private static List<ObjectNode> searchUnits(Store db, JsonNode body) {
        List<String> definitions = new ArrayList<>();
        body.path("unitDefinationIds").forEach(id -> definitions.add(id.asText()));
        List<ObjectNode> units = db.table("unit").stream().filter(u -> definitions.contains(u.path("unitDefinationId").asText())).collect(Collectors.toList());
        return withAncestors(db, "unit", "id", "parentUnit", matching(units, "name", body.path("unitName").asText())).stream()
                .map(u -> unitView(db, u)).collect(Collectors.toList());
    }

    private static List<ObjectNode> matching(List<ObjectNode> rows, String field, String part) {
        return rows.stream().filter(row -> row.path(field).asText().contains(part == null ? "" : part)).collect(Collectors.toList());
    }

    /** the rows with their ancestors, each ancestor before its children */
    private static List<ObjectNode> withAncestors(Store db, String table, String key, String parentKey, List<ObjectNode> rows) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode row : rows) {
            List<ObjectNode> line = new ArrayList<>();
            for (ObjectNode at = row; at != null && !result.contains(at) && !line.contains(at); at = db.first(table, key, at.path(parentKey).asText(null))) {
                line.add(0, at);
            }
            result.addAll(line);
        }
        return result;
    }

    /** the rows as a tree: under parent (null: the rows whose parent is not among them), each with its children */
    private static ArrayNode nest(List<ObjectNode> rows, String key, String parentKey, String parent, Function<ObjectNode, ObjectNode> node) {
        List<String> keys = rows.stream().map(row -> row.path(key).asText()).collect(Collectors.toList());
        ArrayNode nodes = NODES.arrayNode();
        for (ObjectNode row : rows) {
            String up = row.hasNonNull(parentKey) ? row.get(parentKey).asText() : null;
            if (parent == null ? up == null || !keys.contains(up) : parent.equals(up)) {
                ObjectNode n = node.apply(row).put("expand", true);
                n.set("children", nest(rows, key, parentKey, row.get(key).asText(), node));
                nodes.add(n);
            }
        }
        return nodes;
    }

    private static ObjectNode areaNode(ObjectNode area) {
        ObjectNode n = NODES.objectNode().put("title", area.path("areaName").asText()).put("areaId", area.path("areaId").asText());
        n.set("parentId", area.get("parentArea"));
        n.set("areaCode", area.get("areaCode"));
        n.set("areaLevel", area.get("areaLevel"));
        return n;
    }

    private static ObjectNode unitNode(ObjectNode unit) {
        ObjectNode n = NODES.objectNode().put("title", unit.path("name").asText()).put("unitId", unit.path("id").asText());
        n.set("parentId", unit.get("parentUnit"));
        n.set("type", unit.get("type"));
        n.set("unitDefinationId", unit.get("unitDefinationId"));
        return n;
    }

    private static List<ObjectNode> newestFirst(List<ObjectNode> rows) {
        Collections.reverse(rows);
        return rows;
    }

    /** the units of a type managing one of the areas */
    private static List<ObjectNode> unitsManaging(Store db, String type, JsonNode areas) {
        Set<String> ids = new HashSet<>();
        areas.forEach(area -> ids.add(area.path("areaId").asText()));
        List<ObjectNode> units = db.find("unit", NODES.objectNode().put("type", type));
        units.removeIf(unit -> {
            for (JsonNode areaId : unit.path("areaIds")) {
                if (ids.contains(areaId.asText())) {
                    return false;
                }
            }
            return true;
        });
        return units;
    }
}

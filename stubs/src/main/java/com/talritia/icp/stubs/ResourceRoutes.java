/*
 * Registers handlers for the /resource paths on a StubServer, each working on tables in the shared
 * Store: chargers, cards, stations, charging ports, customers, equipment and operator-pole links.
 * Plain create, update, delete, lookup and paging go through the server's list, add, update,
 * delete, get and page helpers, while the rest use the private methods below. Charger and card
 * adds check every row's code first (empty, repeated in the batch, or already stored) and throw a
 * Refusal before any row is written, then fill in the default fields a row lacks. Station adds do
 * not throw: they return a failure answer that lists the empty, repeated or taken names. A batch
 * charger upload moves fields ending in 1 to 4 into port rows, stores the chargers, then links
 * each port to its charger by looking up the new batteryId through the charger's code.
 */
package com.talritia.icp.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.talritia.icp.stubs.StubServer.NODES;
import static com.talritia.icp.stubs.StubServer.ok;
import static com.talritia.icp.stubs.StubServer.pageNumber;
import static com.talritia.icp.stubs.StubServer.pageOf;
import static com.talritia.icp.stubs.StubServer.pageSize;

/**
 * STAND-IN routes of the resource service.
 */
public class ResourceRoutes {
    private static final String S = "/resource";

    static void register(StubServer s) {
        Store db = s.store;
        s.on(S + "/getAllManufactureInfo", s.list("brManufacturer"));
        s.on(S + "/selectAllModelType", s.list("brModelType"));
        s.on(S + "/addBrBatterychargeInfo", r -> ok(addAll(db, CHARGER, "batteryId", "batteryCode", Arrays.asList(r.object()), "status", 0).get(0)));
        s.on(S + "/updateBrBatterychargeInfo", s.update(CHARGER, "batteryId"));
        s.on(S + "/deleteBrBatterychargeInfo", s.delete(CHARGER, "batteryId", "battery_id"));
        s.on(S + "/selectByIdInfo", s.get(CHARGER, "batteryId", "batteryId"));
        s.on(S + "/selectByCodeInfo", r -> ok(db.first(CHARGER, "batteryCode", r.param("batteryCode"))));
        s.on(S + "/getBrBatterychargeInfo/{pageNumber}/{pageSize}", s.page(CHARGER));
        s.on(S + "/getLinkedBrBatterychargeInfo/{pageNumber}/{pageSize}", s.page(CHARGER));
        s.on(S + "/getCheckHistoryInfo/{pageNumber}/{pageSize}", s.page("batterychargeCheckHistory"));
        s.on(S + "/addBrBatterychargeCheckHistory", s.add("batterychargeCheckHistory", "id"));
        s.on(S + "/BatchAddBrBatteryInterfaceInfo", r -> ok(addAll(db, "brBatteryInterface", "id", null, rows(r.body))));
        s.on(S + "/batchAddBrBatterychargeInfo", r -> ok(batchAddChargers(db, rows(r.body))));
        s.on(S + "/inNetApplyInfo", r -> ok(inNetApply(db, rows(r.body))));
        s.on(S + "/exportChargeInfo", r -> ok(export(db, CHARGER, "batteryId", r.body, CHARGER_COLUMNS)));
        s.on(S + "/addBrCardDetailInfo", r -> ok(addAll(db, CARD, "cardId", "cardCode", Arrays.asList(r.object()), "status", "1", "inDate", System.currentTimeMillis()).get(0)));
        s.on(S + "/deleteBrCardDetailInfo", s.delete(CARD, "cardId", "cardId"));
        s.on(S + "/updateBrCardDetailInfo", s.update(CARD, "cardId"));
        s.on(S + "/updateByCode", s.update(CARD, "cardCode"));
        s.on(S + "/selectCardById", s.get(CARD, "cardId", "cardId"));
        s.on(S + "/getCardByCode", r -> ok(db.first(CARD, "cardCode", r.param("cardCode"))));
        s.on(S + "/selectBrCardDetailInfo/{pageNumber}/{pageSize}", s.page(CARD));
        s.on(S + "/selectLinkedBrCardDetailInfo/{pageNumber}/{pageSize}", r -> ok(pageOf(linkedCards(db, r.object()), pageNumber(r), pageSize(r))));
        s.on(S + "/getCardByCardTypeExceptSelf/{pageNumber}/{pageSize}", r -> ok(pageOf(cardsOfTypeExceptSelf(db, r.object()), pageNumber(r), pageSize(r))));
        s.on(S + "/batchAddBrCardDetailInfo", r -> ok(addAll(db, CARD, "cardId", "cardCode", rows(r.body), "status", "1", "inDate", System.currentTimeMillis()).size()));
        s.on(S + "/exportCardInfo", r -> ok(export(db, CARD, "cardId", r.body, CARD_COLUMNS)));
        s.on(S + "/getAllStstionInfo", s.list(STATION));
        s.on(S + "/addBrStationDetailInfo", r -> addStations(db, Arrays.asList(r.object())));
        s.on(S + "/batchAddstationInfo", r -> addStations(db, rows(r.body)));
        s.on(S + "/updateBrStationDetailInfo", s.update(STATION, "stationId"));
        s.on(S + "/deleteBrStationDetailInfo", s.delete(STATION, "stationCode", "stationCode"));
        s.on(S + "/getStationById", s.get(STATION, "stationId", "stationId"));
        s.on(S + "/getBrStationDetailInfo/{pageNumber}/{pageSize}", s.page(STATION));
        s.on(S + "/getLinkedStation/{pageNumber}/{pageSize}", s.page(STATION));
        s.on(S + "/Res/getCustomerInfo/{pageNumber}/{pageSize}", s.page("customerInformation"));
        s.on(S + "/Res/getEquipmentInformation/{pageNumber}/{pageSize}", s.page("brEquipmentHlht"));
        s.on(S + "/Res/UpdateEquipmentInfo", s.update("brEquipmentHlht", "id"));
        s.on(S + "/getThirdInfo/{pageNumber}", r -> ok(pageOf(db.find("customerInformation", r.object().deepCopy().retain("operatorId", "operatorName")), pageNumber(r), 10)));
        s.on(S + "/getThirdEquipment/{pageNumber}", r -> ok(pageOf(db.find(THIRD_POLE, NODES.objectNode().put("operatorId", r.param("operatorId"))), pageNumber(r), 10)));
        s.on(S + "/getPtneEquipment/{pageNumber}", r -> ok(pageOf(unassignedChargers(db, r.param("operatorId")), pageNumber(r), 10)));
        s.on(S + "/addBrThirdWithPotevioEquipment", r -> ok(assignPoles(db, r.object(), true)));
        s.on(S + "/deleteBrThirdWithPotevioEquipment", r -> ok(assignPoles(db, r.object(), false)));
    }

    private static final String CHARGER = "brBatterycharge", CARD = "brCardDetail", STATION = "brStationDetail",
            THIRD_POLE = "thirdWithPotevioEquipment";
    /** the fields of the 38 charger export columns and the 17 card export columns, in the controllers' header order */
    private static final List<String> CHARGER_COLUMNS = Arrays.asList("inBatchNo", "batteryName", "batterychargeType", "acType",
            "batteryCode", "cityCode", "areaId", "stationProperty", "serviceArea", "ownerDetail", "assetOwner", "applyBatchNo",
            "stationId", "manufacturerId", "modelId", "coopUnitId", "interfaceCount", "ratedCurrent", "nominalVoltage",
            "ratedCurrentMin", "nominalVoltageMin", "powerRate", "status", "ifScreen", "flowType", "serviceType", "ifChargeReserve",
            "ifVerify", "indentityType", "electricCharge", "ifServiceFee", "pilotRunDate", "ifMonitor", "unitId", "serviceTime",
            "subserviceType", "mainControlVs", "ifScanCodeCharge");
    private static final List<String> CARD_COLUMNS = Arrays.asList("inBatchNo", "cardCode", "belongSubcompany", "stationId",
            "cityCode", "coopUnitId", "fundMgmtOrgId", "status", "feeConfig", "fee", "timeLimit", "timeLimitUnit", "feeDueDate",
            "inDate", "inOperator", "outDate", "outOperator");
    private static final Pattern PORT_FIELD = Pattern.compile("(.+?)([1-4])");

    /** the objects of a posted list */
    private static List<ObjectNode> rows(JsonNode body) {
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode row : body) {
            if (row.isObject()) {
                rows.add((ObjectNode) row.deepCopy());
            }
        }
        return rows;
    }

    /** adds every row (refusing them all when one's code is empty, taken or repeated), with the defaults (name, value, …) it lacks */
    private static List<ObjectNode> addAll(Store db, String table, String key, String code, List<ObjectNode> rows, Object... state) {
        Set<String> codes = new HashSet<>();
        for (ObjectNode row : rows) {
            String value = code == null ? null : row.path(code).asText("");
            if (code != null && (value.isEmpty() || !codes.add(value) || db.first(table, code, value) != null)) {
                throw new StubServer.Refusal(1, "编号为空或已存在：" + value);
            }
        }
        List<ObjectNode> added = new ArrayList<>();
        for (ObjectNode row : rows) {
            for (int i = 0; i + 1 < state.length; i += 2) {
                if (!row.hasNonNull((String) state[i])) {
                    row.set((String) state[i], StubServer.JSON.valueToTree(state[i + 1]));
                }
            }
            added.add(db.add(table, key, row));
        }
        return added;
    }

    /** the sheet rows as chargers, their numbered fields ("outRate1") as up to four charging ports */
    private static int batchAddChargers(Store db, List<ObjectNode> rows) {
        List<ObjectNode> ports = new ArrayList<>();
        for (ObjectNode row : rows) {
            ObjectNode[] own = new ObjectNode[5];
            Iterator<Map.Entry<String, JsonNode>> it = row.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> field = it.next();
                Matcher m = PORT_FIELD.matcher(field.getKey());
                if (m.matches()) {
                    int n = Integer.parseInt(m.group(2));
                    if (!field.getValue().isNull()) {
                        own[n] = own[n] == null ? NODES.objectNode().put("interfaceSeq", m.group(2)) : own[n];
                        own[n].set(m.group(1), field.getValue());
                    }
                    it.remove();
                }
            }
            for (ObjectNode port : own) {
                if (port != null) {
                    ports.add(port.put("batteryCode", row.path("batteryCode").asText()));
                }
            }
        }
        addAll(db, CHARGER, "batteryId", "batteryCode", rows, "status", 0);
        for (ObjectNode port : ports) {
            port.set("batteryId", db.first(CHARGER, "batteryCode", port.remove("batteryCode").asText()).get("batteryId"));
            db.add("brBatteryInterface", "id", port);
        }
        return rows.size();
    }

    /** network-access application: the sheet's fields go into the chargers already entered under those codes, all or none */
    private static int inNetApply(Store db, List<ObjectNode> rows) {
        for (ObjectNode row : rows) {
            db.require(CHARGER, "batteryCode", row.path("batteryCode").asText(null));
        }
        for (ObjectNode row : rows) {
            ObjectNode changes = StubServer.conditions(row);
            changes.set("batteryId", db.first(CHARGER, "batteryCode", row.get("batteryCode").asText()).get("batteryId"));
            db.update(CHARGER, "batteryId", changes.put("applyDate", System.currentTimeMillis()));
        }
        return rows.size();
    }

    /** the rows whose keys are posted, as lists of strings in the export columns' order (dates as yyyy-MM-dd) */
    private static List<List<String>> export(Store db, String table, String key, JsonNode ids, List<String> columns) {
        List<List<String>> lines = new ArrayList<>();
        for (JsonNode id : ids) {
            ObjectNode row = db.first(table, key, id.asText());
            if (row == null) {
                continue;
            }
            List<String> line = new ArrayList<>();
            for (String column : columns) {
                JsonNode value = row.path(column);
                line.add(value.isNumber() && column.endsWith("Date") ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(value.asLong()))
                        : value.isValueNode() && !value.isNull() ? value.asText() : "");
            }
            lines.add(line);
        }
        return lines;
    }

    /** cards matching the posted fields, within the posted companies (unitList) when there are any */
    private static List<ObjectNode> linkedCards(Store db, ObjectNode condition) {
        Set<String> units = new HashSet<>();
        condition.path("unitList").forEach(unit -> units.add(unit.asText()));
        List<ObjectNode> cards = db.find(CARD, condition);
        cards.removeIf(card -> !units.isEmpty() && !units.contains(card.path("belongSubcompany").asText()));
        return cards;
    }

    /** cards of the posted card type but for the posted card itself */
    private static List<ObjectNode> cardsOfTypeExceptSelf(Store db, ObjectNode card) {
        List<ObjectNode> cards = db.find(CARD, NODES.objectNode().put("cardType", card.path("cardType").asText()));
        cards.removeIf(other -> other.path("cardCode").asText().equals(card.path("cardCode").asText()));
        return cards;
    }

    /** adds the stations (giving each a code when it has none); a name already taken refuses them all, the names as data */
    private static ObjectNode addStations(Store db, List<ObjectNode> rows) {
        List<String> errors = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (ObjectNode row : rows) {
            String name = row.path("stationName").asText("");
            if (name.isEmpty() || !names.add(name) || db.first(STATION, "stationName", name) != null) {
                errors.add("充电网点名称为空或已存在：" + name);
            }
        }
        if (!errors.isEmpty()) {
            ObjectNode answer = StubServer.fail(1, String.join("；", errors));
            answer.set("data", StubServer.JSON.valueToTree(errors));
            return answer;
        }
        for (ObjectNode row : rows) {
            if (!row.hasNonNull("stationCode")) {
                row.set("stationCode", db.nextId(STATION, "stationCode"));
            }
            db.add(STATION, "stationId", row);
        }
        return ok(errors);
    }

    /** own chargers not yet given to the operator */
    private static List<ObjectNode> unassignedChargers(Store db, String operatorId) {
        Set<String> given = new HashSet<>();
        db.find(THIRD_POLE, NODES.objectNode().put("operatorId", operatorId)).forEach(p -> given.add(p.path("batteryId").asText()));
        List<ObjectNode> chargers = db.find(CHARGER, NODES.objectNode());
        chargers.removeIf(charger -> given.contains(charger.path("batteryId").asText()));
        return chargers;
    }

    /** gives the posted poles to the operator, or takes them back; answers how many changed */
    private static int assignPoles(Store db, ObjectNode bb, boolean give) {
        String operatorId = bb.path("operatorId").asText();
        int changed = 0;
        for (JsonNode pole : bb.path("poles")) {
            ObjectNode link = NODES.objectNode().put("operatorId", operatorId).put("batteryId", pole.path("batteryId").asText());
            boolean linked = !db.find(THIRD_POLE, link).isEmpty();
            if (give && !linked) {
                ObjectNode charger = db.require(CHARGER, "batteryId", pole.path("batteryId").asText());
                link.put("batteryCode", charger.path("batteryCode").asText()).put("batteryName", charger.path("batteryName").asText());
                db.add(THIRD_POLE, "id", link);
                changed++;
            } else if (!give && linked) {
                db.find(THIRD_POLE, link).forEach(old -> db.delete(THIRD_POLE, "id", old.get("id").asText()));
                changed++;
            }
        }
        return changed;
    }
}

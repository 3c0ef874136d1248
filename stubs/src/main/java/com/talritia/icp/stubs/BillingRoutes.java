package com.talritia.icp.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.talritia.icp.stubs.StubServer.NODES;
import static com.talritia.icp.stubs.StubServer.ok;
import static com.talritia.icp.stubs.StubServer.pageNumber;
import static com.talritia.icp.stubs.StubServer.pageOf;
import static com.talritia.icp.stubs.StubServer.pageSize;

/**
 * STAND-IN routes of the billing service.
 */
public class BillingRoutes {
    private static final String S = "/billing";

    static void register(StubServer s) {
        Store db = s.store;
        s.on(S + "/getBbCRMSwitchConfigByConditon", s.list("businessParam"));
        s.on(S + "/billing/reg/calculateRechargeGift", r -> ok(rechargeGift(db, r.object())));
        s.on(S + "/bil/recharge/counteRecharge", r -> recharge(db, r.body, 1));
        s.on(S + "/bil/recharge/specialCounteRecharge", r -> recharge(db, r.body, 1));
        s.on(S + "/bil/recharge/groupABatchRecharge", r -> recharge(db, r.body, 1));
        s.on(S + "/bil/recharge/GroupBrecharge", r -> recharge(db, r.body, 1));
        s.on(S + "/bil/recharge/queryRechargeRecord/{pageNumber}/{pageSize}", s.page("balanceSource"));
        s.on(S + "/bil/recharge/queryGroupARechargeRecord/{pageNumber}/{pageSize}", s.page("balanceSource"));
        s.on(S + "/bil/recharge/queryGroupBRechargeRecord/{pageNumber}/{pageSize}", s.page("balanceSource"));
        s.on(S + "/bil/recharge/queryRelationRechargeRecord", r -> ok(db.find("balanceSource", NODES.objectNode()
                .put("paymentId", r.param("paymentId") != null ? r.param("paymentId")
                        : db.require("balanceSource", "transDetailId", r.param("transDetailId")).path("paymentId").asText()))));
        s.on(S + "/bil/recharge/revokeRecharge", r -> revoke(db, r.body));
        s.on(S + "/bil/recharge/groupARevokeRecharge", r -> revoke(db, r.body));
        s.on(S + "/bil/recharge/groupQuotaAllocation", r -> allocate(db, r.body));
        s.on(S + "/bil/recharge/GroupRechargeRefund", r -> refund(db, r.object()));
        s.on(S + "/bil/recharge/groupBEqualDistribution", r -> distribute(db, r.object()));
        s.on(S + "/bil/getBusinessParam", r -> db.find("businessParam", r.object()).stream().<Object>map(row -> row).findFirst().orElse(""));
        s.on(S + "/bil/offer/get", s.page("bbProdOffer"));
        // abnormal charge records: status 0 abnormal, 1 repaired or processed, 2 audited or re-rated; errKind 2 is a late record
        // (the posted record always carries if_group, a primitive int, which is no condition)
        s.on(S + "/getAllStationInfo", r -> ok(stationsOf(db, r.body)));
        s.on(S + "/getAnormalInfoByParam", r -> page(r, db.find("errorRecord", without(r.object(), "if_group").put("status", 0))));
        s.on(S + "/getWshAnormalInfoByParam", r -> page(r, db.find("errorRecord", without(r.object(), "if_group").put("status", 1))));
        s.on(S + "/getAllLateAnormalInfoByParam", r -> page(r, db.find("errorRecord", without(r.object(), "if_group").put("errKind", 2))));
        s.on(S + "/addAnormalInfo", r -> ok(db.add("errorRecord", "detailSeq", r.object().deepCopy().put("status", 0))));
        s.on(S + "/uptLateAnormalInfo", r -> ok(db.update("errorRecord", "detailSeq", r.object().put("status", 1))));
        s.on(S + "/getAbnormalById", s.get("errorRecord", "detailSeq", "detailSeq"));
        s.on(S + "/auditAnormalInfoById", r -> ok(setEach(db, "errorRecord", "detailSeq", r.param("detailSeq"), "status", 2).get(0).put("recyclingMsg", r.param("recyclingMsg"))));
        s.on(S + "/auditAllLateAnormalInfo", r -> ok(setEach(db, "errorRecord", "detailSeq", r.param("detailSeq"), "status", 1)));
        s.on(S + "/shenAllLateAnormalInfo", r -> ok(setEach(db, "errorRecord", "detailSeq", r.param("detailSeq"), "status", 2)));
        s.on(S + "/userApproval", r -> ok(setAll(db.find("errorRecord", by(r, "cardNo")), "status", 2)));
        // base configuration
        s.on(S + "/getParamName/{cityCode}", r -> ok(db.find("businessParam", by(r, "cityCode"))));
        s.on(S + "/updateBbCRMSwitchConfig", r -> ok(updateWhere(db, "businessParam", r.object(), "cityCode", "objectName")));
        s.on(S + "/getCustomer", s.list("userInst"));
        s.on(S + "/getAccount/{userId}", r -> ok(db.find("acctBalance", by(r, "userId"))));
        s.on(S + "/updateAccount", s.update("acctBalance", "acctBalanceId"));
        s.on(S + "/updateBfAccountBookConfig", s.update("balanceType", "balanceTypeId"));
        s.on(S + "/getBfAccountBookConfigByCondition", s.list("balanceType"));
        s.on(S + "/getBfAccountBookConfig/{balanceTypeId}", s.get("balanceType", "balanceTypeId", "balanceTypeId"));
        s.on(S + "/updatePayWayConfig", s.update("payWay", "paymentMethod"));
        s.on(S + "/addPayWayConfig", s.add("payWay", "paymentMethod"));
        s.on(S + "/getBfPayWayConfig/{paymentMethod}", s.get("payWay", "paymentMethod", "paymentMethod"));
        s.on(S + "/getBfPayWayConfigByCondition", s.list("payWay"));
        s.on(S + "/getAllBfPaywayInfo", s.list("payWay"));
        s.on(S + "/getBfBasicSwitchConfigByCondition", s.page("billParam"));
        // finance queries
        s.on(S + "/getCheckAll/{feeDate}/{pageNo}/{pageSize}", r -> page(r, db.find("preBillCheck", by(r, "feeDate"))));
        s.on(S + "/getChargeAuthenticationRecordByCondition/{pageSize}/{pageNo}", r -> page(r, within(db.find("centerTrans", without(r.object(), "startDate", "endDate")), "transDate", r.param("startDate"), r.param("endDate"))));
        s.on(S + "/getRateScene/{pageSize}/{pageNo}", s.page("rateScene"));
        s.on(S + "/getOneRateScene/{sceneDesc}/{rateSceneId}", s.get("rateScene", "rateSceneId", "rateSceneId"));
        s.on(S + "/getMenu", s.list("billMenu"));
        s.on(S + "/getChargerRecord/{pageNo}/{pageSize}", r -> page(r, within(within(db.find("chargeRecord", without(r.object(), "chargeStartDate", "chargeEndDate")), "chargeStartDate", r.param("chargeStartDate"), null), "chargeEndDate", null, r.param("chargeEndDate"))));
        s.on(S + "/getTimeScene/{pageSize}/{pageNo}", s.page("timeScene"));
        s.on(S + "/getOneTimeScene", s.list("timeScene"));
        // scheme configuration
        String B = S + "/billing";
        s.on(B + "/acp/getTypeList", s.list("accountsType"));
        s.on(B + "/acp/getAccountsGourpList", s.list("accountsGroup"));
        s.on(B + "/acp/addAccountsPlan", r -> ok(addAll(db, "accountsPlan", "id", r.body, "status", 1)));
        s.on(B + "/acp/getAccountsPlanPageList", s.page("accountsPlan"));
        s.on(B + "/acp/modifyStatus/{id}", r -> ok(db.update("accountsPlan", "id", NODES.objectNode().put("id", r.intParam("id", 0)).put("status", r.intParam("type", 0)).put("modifier", r.param("username")))));
        s.on(B + "/uacp/getAccountsPlan", s.list("accountsPlan"));
        s.on(B + "/uacp/getAccountsPlanById", r -> ok(db.find("userAccountsPlan", by(r, "userId", "objectType"))));
        s.on(B + "/uacp/saveAccountsPlan", r -> ok(replaceAll(db, "userAccountsPlan", "id", r.body, "userId", "objectType")));
        s.on(B + "/uacp/selectUserInfoList", s.list("billCust"));
        s.on(B + "/uacp/selectPersonInfoPage", r -> page(r, db.find("billCust", by(r, "code").put("type", 1))));
        s.on(B + "/uacp/selectGroupInfoPage", r -> page(r, db.find("billCust", by(r, "code").put("type", 2))));
        s.on(B + "/dp/getDiscountPlanSelect", s.list("discountPlan"));
        s.on(B + "/dp/insertDiscountPlan", r -> ok(db.add("discountPlan", "rebatePlanId", r.object().deepCopy().put("approvalStatus", 0).put("status", 1))));
        s.on(B + "/dp/selectPageList", s.page("discountPlan"));
        s.on(B + "/dp/updateDiscountPlan", s.update("discountPlan", "rebatePlanId"));
        s.on(B + "/dp/updateaApprovalStatus", s.update("discountPlan", "rebatePlanId"));
        s.on(B + "/dp/updateStatus", r -> ok(setEach(db, "discountPlan", "rebatePlanId", r.param("id"), "status", 0).get(0)));
        s.on(B + "/dp/selectStationSelect", r -> ok(db.find("station", by(r, "cityCode"))));
        s.on(B + "/dp/selectStationList", r -> page(r, db.find("station", by(r, "cityCode", "stationId"))));
        s.on(B + "/dp/selectBatterychargeList", r -> page(r, db.find("batterycharge", by(r, "cityCode", "stationId"))));
        s.on(B + "/dp/insertDiscountAttr", s.add("discountAttr", "id"));
        s.on(B + "/dp/selectDiscountAttrPage", s.page("discountAttr"));
        s.on(B + "/dp/insertDiscountObj", r -> ok(addAll(db, "discountObj", "id", r.body, null, null)));
        s.on(B + "/dp/selectDiscountObjPage", s.page("discountObj"));
        s.on(B + "/dp/getUserRuleList", s.list("userRule"));
        s.on(B + "/reg/getRebatePlanList", r -> ok(db.find("discountPlan", by(r, "cityCode"))));
        s.on(B + "/reg/selectPerCount", r -> ok(overlapping(db, r.object()).size()));
        s.on(B + "/reg/addRechargeGift", s.add("rechargeGift", "id"));
        s.on(B + "/reg/getRechargeGiftList", s.list("rechargeGift"));
        s.on(B + "/reg/modifyStatus/{id}", r -> ok(db.update("rechargeGift", "id", NODES.objectNode().put("id", r.intParam("id", 0)).put("status", 1).put("modifier", r.param("username")))));
    }

    // ---- recharge, revoke, allocation (issue 5) ----
    // Balances are rows of "acctBalance" {acctBalanceId, acctId, servId, balanceTypeId, balance}; every change is
    // recorded in "balanceSource" {transDetailId, paymentId, acctBalanceId, acctId, amount, curAmount, transKind, …}
    // with transKind 1 recharge, 2 revoke, 3 allocation, 4 refund, 5 distribution.

    /** the gift of the effective rule of the city with the highest minAmount not above the amount: presentType 1 percent, else fixed */
    private static BigDecimal rechargeGift(Store db, ObjectNode dto) {
        BigDecimal amount = amount(dto.path("amount")), gift = BigDecimal.ZERO, reached = null;
        for (ObjectNode rule : db.find("rechargeGiftRule", NODES.objectNode().put("cityCode", dto.path("cityCode").asText()).put("status", 0))) {
            BigDecimal min = amount(rule.path("minAmount"));
            if (amount != null && min != null && min.compareTo(amount) <= 0 && (reached == null || min.compareTo(reached) > 0)) {
                reached = min;
                BigDecimal value = amount(rule.path("presentValue"));
                gift = rule.path("presentType").asInt() == 1 ? amount.multiply(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN) : value;
            }
        }
        return gift;
    }

    /** adds each posted balance's bfBalanceSourceT.amount to its account (one paymentId for the whole request) */
    private static Object recharge(Store db, JsonNode body, int transKind) {
        synchronized (db) {
            Map<ObjectNode, BigDecimal> changes = new IdentityHashMap<>();
            List<ObjectNode> sources = new ArrayList<>();
            for (JsonNode item : items(body)) {
                BigDecimal amount = amount(item.path("bfBalanceSourceT").path("amount"));
                if (amount == null || amount.signum() <= 0) {
                    throw new StubServer.Refusal(2, "充值金额必须大于0");
                }
                ObjectNode row = balance(db, item.path("acctId").asText(), item.path("balanceTypeId").asText("1"), true);
                changes.merge(row, amount, BigDecimal::add);
                sources.add(source(row, amount, item.path("bfBalanceSourceT")));
            }
            return ok(apply(db, changes, sources, transKind));
        }
    }

    /** takes back each recharge named by transDetailId (of the item or of its bfBalanceSourceT) */
    private static Object revoke(Store db, JsonNode body) {
        synchronized (db) {
            Map<ObjectNode, BigDecimal> changes = new IdentityHashMap<>();
            List<ObjectNode> sources = new ArrayList<>(), revoked = new ArrayList<>();
            for (JsonNode item : items(body)) {
                String id = item.path("bfBalanceSourceT").path("transDetailId").asText(item.path("transDetailId").asText());
                ObjectNode record = db.require("balanceSource", "transDetailId", id);
                if (record.path("transKind").asInt() != 1 || record.path("roolbackStatus").asInt() == 1 || revoked.contains(record)) {
                    throw new StubServer.Refusal(2, "该记录不能撤销：" + id);
                }
                revoked.add(record);
                ObjectNode row = db.require("acctBalance", "acctBalanceId", record.path("acctBalanceId").asText());
                BigDecimal amount = amount(record.path("amount")).negate();
                changes.merge(row, amount, BigDecimal::add);
                sources.add(source(row, amount, record));
            }
            List<ObjectNode> done = apply(db, changes, sources, 2);
            revoked.forEach(record -> record.put("roolbackStatus", 1));
            return ok(done);
        }
    }

    /** moves each amount from the group's main account to the member's account (a negative amount moves it back) */
    private static Object allocate(Store db, JsonNode body) {
        synchronized (db) {
            Map<ObjectNode, BigDecimal> changes = new IdentityHashMap<>();
            List<ObjectNode> sources = new ArrayList<>();
            for (JsonNode item : items(body)) {
                ObjectNode group = db.require("groupCust", "groupId", item.path("groupId").asText());
                String acctId = item.path("acctId").asText(item.path("accountId").asText());
                if (db.find("groupUser", NODES.objectNode().put("groupId", group.path("groupId").asText()).put("accountId", acctId)).isEmpty()) {
                    throw new StubServer.Refusal(2, "该账户不是集团成员：" + acctId);
                }
                BigDecimal amount = amount(item.path("amount"));
                if (amount == null || amount.signum() == 0) {
                    throw new StubServer.Refusal(2, "分配金额不能为0");
                }
                ObjectNode main = balance(db, item.path("mainAccountId").asText(group.path("accountId").asText()), "1", false);
                ObjectNode member = balance(db, acctId, "1", true);
                changes.merge(main, amount.negate(), BigDecimal::add);
                changes.merge(member, amount, BigDecimal::add);
                sources.add(source(main, amount.negate(), item));
                sources.add(source(member, amount, item));
            }
            return ok(apply(db, changes, sources, 3));
        }
    }

    /** pays amount back out of the account */
    private static Object refund(Store db, ObjectNode item) {
        synchronized (db) {
            BigDecimal amount = amount(item.path("amount"));
            if (amount == null || amount.signum() <= 0) {
                throw new StubServer.Refusal(2, "退款金额必须大于0");
            }
            ObjectNode row = balance(db, item.path("acctId").asText(), item.path("balanceTypeId").asText("1"), false);
            Map<ObjectNode, BigDecimal> changes = new IdentityHashMap<>();
            changes.put(row, amount.negate());
            List<ObjectNode> sources = new ArrayList<>();
            sources.add(source(row, amount.negate(), item));
            return ok(apply(db, changes, sources, 4));
        }
    }

    /** shares bfBalanceSourceT.amount of the group-B main account equally (to the cent, rounded down) among the group's users */
    private static Object distribute(Store db, ObjectNode item) {
        synchronized (db) {
            JsonNode source = item.path("bfBalanceSourceT");
            String groupId = source.path("groupId").asText();
            ObjectNode main = balance(db, item.path("acctId").asText(), "1", false);
            if (groupId.isEmpty()) {
                groupId = db.require("groupCust", "accountId", main.path("acctId").asText()).path("groupId").asText();
            }
            List<ObjectNode> users = db.find("groupUser", NODES.objectNode().put("groupId", groupId));
            BigDecimal amount = amount(source.path("amount"));
            if (users.isEmpty() || amount == null || amount.signum() <= 0) {
                throw new StubServer.Refusal(2, users.isEmpty() ? "集团下没有用户" : "分配金额必须大于0");
            }
            BigDecimal share = amount.divide(BigDecimal.valueOf(users.size()), 2, RoundingMode.DOWN);
            Map<ObjectNode, BigDecimal> changes = new IdentityHashMap<>();
            List<ObjectNode> sources = new ArrayList<>();
            ObjectNode detail = ((ObjectNode) source.deepCopy()).put("groupId", groupId);
            for (ObjectNode user : users) {
                ObjectNode row = balance(db, user.path("accountId").asText(), "1", true);
                changes.merge(row, share, BigDecimal::add);
                changes.merge(main, share.negate(), BigDecimal::add);
                sources.add(source(row, share, detail));
            }
            sources.add(source(main, share.multiply(BigDecimal.valueOf(users.size())).negate(), detail));
            return ok(apply(db, changes, sources, 5));
        }
    }

    /** the balance row of the account and balance type; a missing type of a known account starts at 0 when create */
    private static ObjectNode balance(Store db, String acctId, String balanceTypeId, boolean create) {
        List<ObjectNode> rows = db.find("acctBalance", NODES.objectNode().put("acctId", acctId));
        if (acctId.isEmpty() || rows.isEmpty()) {
            throw new StubServer.Refusal(1, "账户不存在：" + acctId);
        }
        for (ObjectNode row : rows) {
            if (row.path("balanceTypeId").asText().equals(balanceTypeId)) {
                return row;
            }
        }
        if (!create) {
            throw new StubServer.Refusal(1, "账本不存在：" + acctId);
        }
        ObjectNode row = NODES.objectNode().put("acctId", rows.get(0).path("acctId").asInt())
                .put("balanceTypeId", Integer.parseInt(balanceTypeId)).put("balance", BigDecimal.ZERO);
        row.set("servId", rows.get(0).path("servId"));
        return db.add("acctBalance", "acctBalanceId", row);
    }

    /** a record of amount on row, carrying the posted details (card, group, staff, payment method, …) */
    private static ObjectNode source(ObjectNode row, BigDecimal amount, JsonNode details) {
        ObjectNode record = StubServer.conditions(details).without(Arrays.asList("transDetailId", "paymentId", "roolbackStatus", "curAmount", "operDate"));
        record.put("acctBalanceId", row.path("acctBalanceId").asLong()).put("acctId", row.path("acctId").asInt())
                .put("balanceTypeId", row.path("balanceTypeId").asInt()).put("amount", amount);
        record.set("servId", row.path("servId"));
        return record;
    }

    /** applies the changes when no balance goes below 0 (else refuses them all) and records them under one paymentId */
    private static List<ObjectNode> apply(Store db, Map<ObjectNode, BigDecimal> changes, List<ObjectNode> sources, int transKind) {
        for (Map.Entry<ObjectNode, BigDecimal> change : changes.entrySet()) {
            if (amount(change.getKey().path("balance")).add(change.getValue()).signum() < 0) {
                throw new StubServer.Refusal(2, "余额不足：账户" + change.getKey().path("acctId").asText());
            }
        }
        changes.forEach((row, delta) -> row.put("balance", amount(row.path("balance")).add(delta)));
        JsonNode paymentId = db.nextId("balanceSource", "paymentId");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (ObjectNode record : sources) {
            record.put("transKind", transKind).put("roolbackStatus", 0).put("operDate", now).set("paymentId", paymentId);
            ObjectNode row = db.require("acctBalance", "acctBalanceId", record.path("acctBalanceId").asText());
            record.set("curAmount", row.path("balance"));
            db.add("balanceSource", "transDetailId", record);
        }
        return sources;
    }

    /** the posted list, or the posted object as a list of one */
    private static List<JsonNode> items(JsonNode body) {
        List<JsonNode> items = new ArrayList<>();
        if (body.isArray()) {
            body.forEach(items::add);
        } else if (body.isObject()) {
            items.add(body);
        }
        if (items.isEmpty()) {
            throw new StubServer.Refusal(2, "没有数据");
        }
        return items;
    }

    /** a money field as a number (null when empty) */
    private static BigDecimal amount(JsonNode node) {
        return node.isNumber() ? node.decimalValue() : node.asText().isEmpty() || node.isNull() ? null : new BigDecimal(node.asText());
    }

    /** a page of rows, pageNumber/pageSize (or pageNo) from the query or path */
    private static ObjectNode page(StubServer.Request r, List<ObjectNode> rows) {
        return ok(pageOf(rows, pageNumber(r), pageSize(r)));
    }

    /** the named query or path parameters that are set, as filter conditions */
    private static ObjectNode by(StubServer.Request r, String... names) {
        ObjectNode conditions = NODES.objectNode();
        for (String name : names) {
            String value = r.params.get(name);
            if (value != null && !value.isEmpty() && !"null".equals(value)) {
                conditions.put(name, value);
            }
        }
        return conditions;
    }

    /** the object less the named fields */
    private static ObjectNode without(ObjectNode node, String... names) {
        ObjectNode copy = node.deepCopy();
        for (String name : names) {
            copy.remove(name);
        }
        return copy;
    }

    /** the rows whose field (a date text) lies from..to, comparing as many characters as a bound has */
    private static List<ObjectNode> within(List<ObjectNode> rows, String field, String from, String to) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode row : rows) {
            String value = row.path(field).asText("");
            boolean after = from == null || from.isEmpty() || value.compareTo(from) >= 0;
            boolean before = to == null || to.isEmpty() || value.substring(0, Math.min(value.length(), to.length())).compareTo(to) <= 0;
            if (after && before) {
                result.add(row);
            }
        }
        return result;
    }

    /** the stations of the posted cities ([{cityCode}…]) */
    private static List<ObjectNode> stationsOf(Store db, JsonNode cities) {
        List<ObjectNode> stations = new ArrayList<>();
        for (JsonNode city : cities) {
            stations.addAll(db.find("station", NODES.objectNode().put("cityCode", city.path("cityCode").asText())));
        }
        return stations;
    }

    /** sets field to value on the given rows */
    private static List<ObjectNode> setAll(List<ObjectNode> rows, String field, int value) {
        for (ObjectNode row : rows) {
            row.put(field, value);
        }
        return rows;
    }

    /** sets field to value on each row whose key is one of the comma-separated ids; refused when one is missing */
    private static List<ObjectNode> setEach(Store db, String table, String key, String ids, String field, int value) {
        List<ObjectNode> rows = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            rows.add(db.require(table, key, id.trim()));
        }
        return setAll(rows, field, value);
    }

    /** merges the object's non-null fields into the row equal to it on the given fields */
    private static ObjectNode updateWhere(Store db, String table, ObjectNode changes, String... keys) {
        List<ObjectNode> rows = db.find(table, fields(changes, keys));
        if (rows.isEmpty() || fields(changes, keys).size() < keys.length) {
            throw new StubServer.Refusal(1, "查无数据");
        }
        Iterator<String> names = changes.fieldNames();
        while (names.hasNext()) {
            String name = names.next();
            if (!changes.get(name).isNull()) {
                rows.get(0).set(name, changes.get(name));
            }
        }
        return rows.get(0);
    }

    /** adds each object of the posted list, with field set to value where it has none */
    private static List<ObjectNode> addAll(Store db, String table, String key, JsonNode list, String field, Integer value) {
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode item : list) {
            ObjectNode row = ((ObjectNode) item).deepCopy();
            if (field != null && !row.hasNonNull(field)) {
                row.put(field, value);
            }
            rows.add(db.add(table, key, row));
        }
        return rows;
    }

    /** replaces the rows equal to each posted object on the given fields by the posted ones */
    private static List<ObjectNode> replaceAll(Store db, String table, String key, JsonNode list, String... fields) {
        for (JsonNode item : list) {
            if (fields(item, fields).size() == fields.length) {
                db.table(table).removeAll(db.find(table, fields(item, fields)));
            }
        }
        return addAll(db, table, key, list, null, null);
    }

    /** the valid recharge gifts (status 0) of the same city and channel whose period overlaps the posted one */
    private static List<ObjectNode> overlapping(Store db, ObjectNode gift) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode row : db.find("rechargeGift", fields(gift, "cityCode", "channelId").put("status", 0))) {
            if (row.path("startDate").asText().compareTo(gift.path("endDate").asText()) <= 0
                    && row.path("endDate").asText().compareTo(gift.path("startDate").asText()) >= 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** the named fields the node has a value for */
    private static ObjectNode fields(JsonNode node, String... names) {
        ObjectNode result = NODES.objectNode();
        for (String name : names) {
            if (node.hasNonNull(name)) {
                result.set(name, node.get(name));
            }
        }
        return result;
    }
}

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
import java.util.List;
import java.util.Map;

import static com.talritia.icp.stubs.StubServer.NODES;
import static com.talritia.icp.stubs.StubServer.ok;

/**
 * STAND-IN routes of the billing service.
 */
public class BillingRoutes {
    private static final String S = "/billing";

    static void register(StubServer s) {
        Store db = s.store;
        s.on(S + "/getBbCRMSwitchConfigByConditon", s.list("crmSwitchConfig"));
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
}

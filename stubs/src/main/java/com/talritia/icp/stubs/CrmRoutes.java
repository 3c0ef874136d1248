package com.talritia.icp.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.talritia.icp.stubs.StubServer.NODES;
import static com.talritia.icp.stubs.StubServer.ok;
import static com.talritia.icp.stubs.StubServer.pageNumber;
import static com.talritia.icp.stubs.StubServer.pageOf;
import static com.talritia.icp.stubs.StubServer.pageSize;

/**
 * STAND-IN routes of the crm service.
 */
public class CrmRoutes {
    private static final String S = "/crm";

    static void register(StubServer s) {
        Store db = s.store;
        s.on(S + "/getPersonalComplexSearch", r -> ok(pageOf(custUserRows(db, r.object(), r.object().path("cityCodeList")), pageNumber(r), pageSize(r))));
        s.on(S + "/getPersonalComplexCustomerDetail", s.get("customer", "custId", "custId"));
        s.on(S + "/getPersonalComplexUserDetail", s.get("crmUser", "userId", "userId"));
        s.on(S + "/getPersonalComplexAcceptHistory", s.list("businessInfo"));
        s.on(S + "/getPersonSearchDetailPageList", s.page("busDetail"));
        s.on(S + "/getGroupCustSearchPageList", r -> ok(pageOf(groupRows(db, r.object()), pageNumber(r), pageSize(r))));
        s.on(S + "/getBusinessPostPageList", r -> ok(pageOf(cityRows(db.find("businessPost", r.object()), r.object().path("cityCodeList")), pageNumber(r), pageSize(r))));
        s.on(S + "/updateBusinessPostForCrm", s.update("businessPost", "orderId"));
        s.on(S + "/getPersonalComplexUserList", r -> ok(custUserRows(db, r.object().path("customer"), r.object().path("customer").path("cityCodeList"))));
        s.on(S + "/getAccountBalance", r -> ok(acctBalances(db, r.body)));
        s.on(S + "/getGroupUserInfo", r -> ok(groupRows(db, r.object())));
        s.on(S + "/getGroupUserPageList", r -> ok(pageOf(groupUserRows(db, r.object()), pageNumber(r), pageSize(r))));
        s.on(S + "/getBfIndbDetailRecord/{pageNumber}/{pageSize}", r -> ok(pageOf(detailRecords(db, r.object()), pageNumber(r), pageSize(r))));
        s.on(S + "/queryRechargeRecord/{pageNumber}/{pageSize}", s.page("balanceSource"));
        s.on(S + "/getConsumptionDetailByParam", r -> ok(monthBill(db, custUserRows(db, r.object().deepCopy().without(Arrays.asList("feeDate", "cardNo", "groupId")).set("cardId", r.body.get("cardNo")), null), r.param("feeDate"))));
        s.on(S + "/getGroupConsumptionDetailByParam", r -> ok(monthBill(db, groupUserRows(db, NODES.objectNode().put("groupId", r.param("groupId")).set("customer", r.object().deepCopy().retain("serviceId", "custName"))), r.param("feeDate"))));
        s.on(S + "/getGroupBAccountInfo", r -> ok(acctBalances(db, db.require("groupCust", "groupId", r.param("groupId")).path("accountId"))));
        s.on(S + "/selectpackageFeeByCity/{pageNumber}/{pageSize}", s.page("packageFee"));
        s.on(S + "/deletePackageFeeBySetName", r -> ok(dropKeyed(db, "packageFee", r.object(), "city", "setName")));
        s.on(S + "/selectpackageFeeBySetName", r -> ok(keyed(db, "packageFee", r.object(), "city", "setName")));
        s.on(S + "/updatePackageFeeByPackageFee", r -> ok(changeKeyed(db, "packageFee", r.object(), "city", "setName")));
        s.on(S + "/insertPackageFeeByPackageFee", s.add("packageFee", "id"));
        s.on(S + "/selectNoticeByCity/{pageNumber}/{pageSize}", s.page("announceInfo"));
        s.on(S + "/deleteNoticeByTitle", r -> ok(dropKeyed(db, "announceInfo", r.object(), "city", "title")));
        s.on(S + "/selectNoticeByTitle", r -> ok(keyed(db, "announceInfo", r.object(), "city", "title")));
        s.on(S + "/updateNoticeByAnnounceInfo", r -> ok(changeKeyed(db, "announceInfo", r.object(), "city", "title")));
        s.on(S + "/insertNoticeByAnnounceInfo", s.add("announceInfo", "id"));
        s.on(S + "/selectColumnlevel1", r -> ok(columnLevels(db, "firstColumn", null)));
        s.on(S + "/selectColumnlevel2", r -> ok(columnLevels(db, "secondaryColumn", null)));
        s.on(S + "/selectColumnlevel3", r -> ok(columnLevels(db, "thiredColumn", null)));
        s.on(S + "/selectColumnlevel3Bylevel2", r -> ok(columnLevels(db, "thiredColumn", r.param("secondaryColumn"))));
        s.on(S + "/selectCoumnContent", r -> ok(db.find("columnContent", r.object().without("flag"))));
        s.on(S + "/insertColumnContent", r -> ok(db.add("columnContent", "id", (ObjectNode) r.object().deepCopy().without("flag"))));
        s.on(S + "/submitCoumnContent", r -> ok(changeKeyed(db, "columnContent", (ObjectNode) r.object().without("flag"), "city", "firstColumn", "secondaryColumn", "thiredColumn")));
    }

    // ---- complex search and net-hall content (issue 6) ----
    // Customers are rows of "customer", their cards of "crmUser" {userId, custId, serviceId, cardId, cityCode, acctId},
    // balances of "acctBalance" {acctId, balance}, charging records of "bilIndbDetailRecord" {cardNo, chargeStartDate, elecFee, serviceFee, …}.

    /** whether the row holds every non-empty value field of posted (but the skipped ones) */
    private static boolean fits(JsonNode row, JsonNode posted, String... skipped) {
        Iterator<Map.Entry<String, JsonNode>> it = StubServer.conditions(posted).without(Arrays.asList(skipped)).fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> field = it.next();
            if (!row.path(field.getKey()).asText().equals(field.getValue().asText())) {
                return false;
            }
        }
        return true;
    }

    /** the rows whose cityCode is one of the cities (areas or codes); all when none are given */
    private static List<ObjectNode> cityRows(List<ObjectNode> rows, JsonNode cities) {
        List<String> codes = new ArrayList<>();
        cities.forEach(city -> codes.add((city.isObject() ? city.path("areaCode") : city).asText()));
        rows.removeIf(row -> !codes.isEmpty() && !codes.contains(row.path("cityCode").asText()));
        return rows;
    }

    /** the cards joined with their customers, as flat rows, that fit the posted fields and cities */
    private static List<ObjectNode> custUserRows(Store db, JsonNode posted, JsonNode cities) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode user : db.find("crmUser", NODES.objectNode())) {
            ObjectNode customer = db.first("customer", "custId", user.path("custId").asText());
            ObjectNode row = customer == null ? NODES.objectNode() : customer.deepCopy();
            if (fits(row.setAll(user), posted)) {
                rows.add(row);
            }
        }
        return cityRows(rows, cities == null ? NODES.arrayNode() : cities);
    }

    /** the group customers with their customer's fields and their account's balance, that fit the posted group and customer */
    private static List<ObjectNode> groupRows(Store db, JsonNode posted) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode group : db.find("groupCust", NODES.objectNode())) {
            ObjectNode customer = db.first("customer", "custId", group.path("custId").asText());
            ObjectNode row = customer != null ? customer.deepCopy() : group.path("customer").isObject() ? group.get("customer").deepCopy() : NODES.objectNode();
            row.setAll(group);
            row.put("balance", balanceOf(db, group.path("accountId")));
            if (fits(row, posted) && fits(row, posted.path("customer"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** the members of the posted group joined with their cards and customers, with their balance, that fit the posted customer and dates */
    private static List<ObjectNode> groupUserRows(Store db, JsonNode posted) throws Exception {
        JsonNode wanted = posted.path("customer");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode member : db.find("groupUser", NODES.objectNode().put("groupId", posted.path("groupId").asText()))) {
            ObjectNode user = db.first("crmUser", "userId", member.path("userId").asText());
            ObjectNode customer = user == null ? null : db.first("customer", "custId", user.path("custId").asText());
            ObjectNode row = customer == null ? NODES.objectNode() : customer.deepCopy();
            row.setAll(user == null ? NODES.objectNode() : user);
            row.setAll(member);
            row.put("balance", balanceOf(db, member.path("accountId")));
            if (fits(row, wanted, "effDate", "expDate") && (!wanted.path("effDate").isNumber() || dateMillis(row.path("effDate"), Long.MIN_VALUE) >= wanted.get("effDate").asLong())
                    && (!wanted.path("expDate").isNumber() || dateMillis(row.path("expDate"), Long.MAX_VALUE) <= wanted.get("expDate").asLong())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** a date kept as epoch millis or "yyyy-MM-dd HH:mm:ss"; whenMissing when there is none */
    private static long dateMillis(JsonNode date, long whenMissing) throws Exception {
        return date.isNumber() ? date.asLong() : date.asText("").isEmpty() || date.isNull() ? whenMissing
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date.asText()).getTime();
    }

    /** the charging records that fit the posted fields, started not before chargeStartDate and ended not after chargeEndDate */
    private static List<ObjectNode> detailRecords(Store db, ObjectNode posted) {
        String from = posted.path("chargeStartDate").asText(""), to = posted.path("chargeEndDate").asText("");
        List<ObjectNode> rows = db.find("bilIndbDetailRecord", posted.without(Arrays.asList("chargeStartDate", "chargeEndDate")));
        rows.removeIf(row -> row.path("chargeStartDate").asText().compareTo(from) < 0
                || !to.isEmpty() && row.path("chargeEndDate").asText().substring(0, Math.min(to.length(), row.path("chargeEndDate").asText().length())).compareTo(to) > 0);
        return rows;
    }

    /** the month's bill (feeDate yyyyMM) of the cards: their charging records in the month and the sum of their fees */
    private static ObjectNode monthBill(Store db, List<ObjectNode> users, String feeDate) {
        String month = feeDate == null || feeDate.length() != 6 ? "" : feeDate.substring(0, 4) + "-" + feeDate.substring(4);
        List<String> cards = new ArrayList<>();
        users.forEach(user -> cards.add(user.path("cardId").asText()));
        ObjectNode bill = NODES.objectNode().put("feeDate", feeDate);
        BigDecimal amount = BigDecimal.ZERO;
        for (ObjectNode record : db.find("bilIndbDetailRecord", NODES.objectNode())) {
            if (cards.contains(record.path("cardNo").asText()) && record.path("chargeStartDate").asText().startsWith(month)) {
                bill.withArray("infoList").add(record);
                amount = amount.add(record.path("elecFee").decimalValue()).add(record.path("serviceFee").decimalValue());
            }
        }
        bill.put("total", bill.withArray("infoList").size());
        return bill.put("amount", amount);
    }

    /** the balance rows of the account; none when no account is given */
    private static List<ObjectNode> acctBalances(Store db, JsonNode acctId) {
        return acctId.isValueNode() && !acctId.isNull() ? db.find("acctBalance", NODES.objectNode().put("acctId", acctId.asText())) : new ArrayList<>();
    }

    private static BigDecimal balanceOf(Store db, JsonNode acctId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (ObjectNode row : acctBalances(db, acctId)) {
            sum = sum.add(row.path("balance").decimalValue());
        }
        return sum;
    }

    /** the distinct values of one column level (under a second-level column when given), as ColumnLevel rows */
    private static List<ObjectNode> columnLevels(Store db, String field, String secondaryColumn) {
        List<ObjectNode> levels = new ArrayList<>();
        for (ObjectNode row : db.find("columnLevel", NODES.objectNode().put("secondaryColumn", secondaryColumn))) {
            ObjectNode level = NODES.objectNode().put(field, row.path(field).asText());
            if (row.hasNonNull(field) && !levels.contains(level)) {
                levels.add(level);
            }
        }
        return levels;
    }

    /** the rows whose named fields equal the posted ones; a field not posted matches nothing */
    private static List<ObjectNode> keyed(Store db, String table, ObjectNode posted, String... keys) {
        ObjectNode wanted = NODES.objectNode();
        for (String key : keys) {
            if (posted.path(key).asText("").isEmpty()) {
                return new ArrayList<>();
            }
            wanted.put(key, posted.get(key).asText());
        }
        return db.find(table, wanted);
    }

    /** merges the posted non-null fields into the row with the same named fields */
    private static ObjectNode changeKeyed(Store db, String table, ObjectNode posted, String... keys) {
        synchronized (db) {
            List<ObjectNode> rows = keyed(db, table, posted, keys);
            if (rows.isEmpty()) {
                throw new StubServer.Refusal(1, "查无数据");
            }
            posted.fields().forEachRemaining(field -> {
                if (!field.getValue().isNull()) {
                    rows.get(0).set(field.getKey(), field.getValue());
                }
            });
            return rows.get(0);
        }
    }

    /** removes the rows with the same named fields; answers how many went */
    private static int dropKeyed(Store db, String table, ObjectNode posted, String... keys) {
        synchronized (db) {
            List<ObjectNode> rows = keyed(db, table, posted, keys);
            db.table(table).removeAll(rows);
            return rows.size();
        }
    }
}

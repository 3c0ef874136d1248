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
import java.util.Random;

import static com.talritia.icp.stubs.StubServer.JSON;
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
        s.on(S + "/getPersonalUser", r -> ok(pageOf(inCities(db.find("crmUser", r.object()), r), pageNumber(r), pageSize(r))));
        s.on(S + "/getPersonalCustomerByCustId", r -> orEmpty(db.first("customer", "custId", r.param("custId"))));
        s.on(S + "/getAccountAmountByUserId", r -> ok(balances(db, db.require("crmUser", "userId", r.param("userId")).path("acctId"))));
        s.on(S + "/getGroupCustPageList", s.page("groupCust"));
        s.on(S + "/getGroupUserByGroupId", r -> ok(pageOf(withBalance(db, db.find("groupUser", r.object())), pageNumber(r), pageSize(r))));
        s.on(S + "/getGroupUserTotalBalanceByGroupId", r -> ok(total(withBalance(db, db.find("groupUser", NODES.objectNode().put("groupId", r.param("groupId")))))));
        s.on(S + "/getGroupBAccountByGroupId", r -> ok(balances(db, db.require("groupCust", "groupId", r.param("groupId")).path("accountId"))));
        s.on(S + "/validateCardId", r -> validateCardIds(db, r.body));
        s.on(S + "/getListByServiceOfferId", r -> ok(pageOf(inCities(db.find("preBusInfo", r.object()), r), pageNumber(r), pageSize(r))));
        s.on(S + "/getAuditDetailByOrderId", s.get("preBusInfo", "orderId", "orderId"));
        s.on(S + "/allKindsOfAudit", r -> audit(db, r.object()));
        s.on(S + "/holdCardAudit", r -> ok(db.add("holdCardAudit", "id", NODES.objectNode().put("outCome", r.param("outCome")))));
        // personal customers at the counter (customer, crmUser: a customer's card, userCar, businessPost, smsCode)
        s.on(S + "/getPersonalCustomer", r -> ok(pageOf(inCities(customers(db, r.object()), r), pageNumber(r), pageSize(r))));
        s.on(S + "/getPersonalCustomerDetail", s.get("customer", "custId", "custId"));
        s.on(S + "/updatePersonalCustomerInfo", r -> ok(updateCustomer(db, r.object())));
        s.on(S + "/sendMessage", r -> ok(sendCode(db, r.param("telphone"))));
        s.on(S + "/validateRandomCode", r -> ok(checkCode(db, r.object())));
        s.on(S + "/getCustomerByCondition", r -> ok(customers(db, r.object()).stream().findFirst().orElse(null)));
        s.on(S + "/getCardCountByCity", r -> ok(db.find("crmUser", active(r.object())).size()));
        s.on(S + "/getSequenceId", r -> ok(sequence(db, r.param("seqName"))));
        s.on(S + "/createPersonalCustomer", r -> ok(openAccount(db, r.object(), r.intParam("type", 1))));
        s.on(S + "/getCarBrandList", s.list("carBrand"));
        s.on(S + "/getCarTypeList", r -> ok(db.find("carType", NODES.objectNode().put("linkName", r.param("linkName")))));
        s.on(S + "/getOperKindList", s.list("operKind"));
        s.on(S + "/getAcceptDealerList", s.list("acceptDealer"));
        s.on(S + "/getExpressCompanyList", s.list("expressCompany"));
        s.on(S + "/updateBusinessPost", r -> ok(savePost(db, r.object())));
        s.on(S + "/getPersonalCustomerAndUser", r -> ok(pageOf(users(db, r), pageNumber(r), pageSize(r))));
        s.on(S + "/getPersonalCustomerUserPackage", r -> ok(pageOf(users(db, r), pageNumber(r), pageSize(r))));
        s.on(S + "/getUserById", r -> ok(userView(db, user(db, r.param("userId")))));
        s.on(S + "/lostHangCard", r -> ok(user(db, r.param("userId")).put("servingStatus", r.intParam("servingStatus", 1))));
        s.on(S + "/changeCard", r -> ok(changeCard(db, user(db, r.param("userId")), r.param("cardId"))));
        s.on(S + "/getAccountAmountBycard", r -> ok(total(balances(db, activeUserOfCard(db, r.param("cardCode")).path("acctId")))));
        s.on(S + "/netOut", r -> ok(netOut(db, user(db, r.param("userId")))));
        s.on(S + "/getProdOfferDetail", s.get("bilProdOffer", "prodOfferId", "prodOfferId"));
        s.on(S + "/changeProdOffer", r -> ok(user(db, r.param("userId")).put("reserveOfferId", r.intParam("offerId", 0))));
        s.on(S + "/cancelProdOffer", r -> ok(user(db, r.param("userId")).without("reserveOfferId")));
        s.on(S + "/getCarByUserId", r -> ok(db.find("userCar", NODES.objectNode().put("userId", r.param("userId")))));
        s.on(S + "/updateUserCar", r -> ok(r.intParam("type", 2) == 1 ? db.add("userCar", "carId", r.object().deepCopy()) : db.update("userCar", "carId", r.object())));
        s.on(S + "/updateUserPwd", r -> ok(updatePassword(db, r)));
        s.on(S + "/updateUserDetailInfo", r -> ok(updateUserInfo(db, r.object(), "1".equals(r.param("custPhoneFlag")))));
        s.on(S + "/getCustomer4HallPost", r -> ok(pageOf(inCities(db.find("businessPost", r.object()), r), pageNumber(r), pageSize(r))));
        s.on(S + "/getBusPostInfoByOrderId", s.get("businessPost", "orderId", "orderId"));
        s.on(S + "/updateBusinessPost4Hall", s.update("businessPost", "orderId"));
        s.on(S + "/updateFetchType4Hall", s.update("businessPost", "orderId"));
        s.on(S + "/getBatchTemplateByTemplateId", s.get("batchTemplate", "templateId", "templateId"));
        s.on(S + "/getPersonalComplexSearch", r -> ok(pageOf(custUserRows(db, r.object(), r.object().path("cityCodeList")), pageNumber(r), pageSize(r))));
        s.on(S + "/getPersonalComplexCustomerDetail", s.get("customer", "custId", "custId"));
        s.on(S + "/getPersonalComplexUserDetail", s.get("crmUser", "userId", "userId"));
        s.on(S + "/getPersonalComplexAcceptHistory", s.list("businessInfo"));
        s.on(S + "/getPersonSearchDetailPageList", s.page("busDetail"));
        s.on(S + "/getGroupCustSearchPageList", r -> ok(pageOf(groupRows(db, r.object()), pageNumber(r), pageSize(r))));
        s.on(S + "/getBusinessPostPageList", r -> ok(pageOf(cityRows(db.find("businessPost", r.object()), r.object().path("cityCodeList")), pageNumber(r), pageSize(r))));
        s.on(S + "/updateBusinessPostForCrm", s.update("businessPost", "orderId"));
        s.on(S + "/getPersonalComplexUserList", r -> ok(custUserRows(db, r.object().path("customer"), r.object().path("customer").path("cityCodeList"))));
        s.on(S + "/getAccountBalance", r -> ok(balances(db, r.body)));
        s.on(S + "/getGroupUserInfo", r -> ok(groupRows(db, r.object())));
        s.on(S + "/getGroupUserPageList", r -> ok(pageOf(groupUserRows(db, r.object()), pageNumber(r), pageSize(r))));
        s.on(S + "/getBfIndbDetailRecord/{pageNumber}/{pageSize}", r -> ok(pageOf(detailRecords(db, r.object()), pageNumber(r), pageSize(r))));
        s.on(S + "/queryRechargeRecord/{pageNumber}/{pageSize}", s.page("balanceSource"));
        s.on(S + "/getConsumptionDetailByParam", r -> ok(monthBill(db, custUserRows(db, r.object().deepCopy().without(Arrays.asList("feeDate", "cardNo", "groupId")).set("cardId", r.body.get("cardNo")), null), r.param("feeDate"))));
        s.on(S + "/getGroupConsumptionDetailByParam", r -> ok(monthBill(db, groupUserRows(db, NODES.objectNode().put("groupId", r.param("groupId")).set("customer", r.object().deepCopy().retain("serviceId", "custName"))), r.param("feeDate"))));
        s.on(S + "/getGroupBAccountInfo", r -> ok(balances(db, db.require("groupCust", "groupId", r.param("groupId")).path("accountId"))));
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

    // ---- recharge and net-hall audit (issue 5) ----

    /** the row as a bare bean, "" when there is none */
    private static Object orEmpty(ObjectNode row) {
        return row == null ? "" : row;
    }

    /** the balance rows (billing's "acctBalance") of the account; none when no account is given */
    private static List<ObjectNode> balances(Store db, JsonNode acctId) {
        return acctId.isValueNode() && !acctId.isNull() ? db.find("acctBalance", NODES.objectNode().put("acctId", acctId.asText())) : new ArrayList<>();
    }

    /** copies of the group users, each with the balance of its account */
    private static List<ObjectNode> withBalance(Store db, List<ObjectNode> users) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode user : users) {
            result.add(user.deepCopy().put("balance", total(balances(db, user.path("accountId")))));
        }
        return result;
    }

    /** the sum of the rows' balance */
    private static BigDecimal total(List<ObjectNode> users) {
        return users.stream().map(user -> user.get("balance").decimalValue()).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** the users of the posted card ids ([{cardId}]); refused when the list is empty or a card is unknown */
    private static Object validateCardIds(Store db, JsonNode rows) {
        List<ObjectNode> users = new ArrayList<>();
        List<String> unknown = new ArrayList<>();
        for (JsonNode row : rows) {
            ObjectNode user = db.first("crmUser", "cardId", row.path("cardId").asText());
            if (user == null) {
                unknown.add(row.path("cardId").asText());
            } else {
                users.add(user);
            }
        }
        if (users.isEmpty() || !unknown.isEmpty()) {
            throw new StubServer.Refusal(2, unknown.isEmpty() ? "文件中没有卡号" : "卡号不存在：" + String.join(",", unknown));
        }
        return ok(users);
    }

    /** passes (auditState 1) or refuses (2) a pending order (auditState 0), keeping the posted card, note and auditor */
    private static Object audit(Store db, ObjectNode post) {
        synchronized (db) {
            ObjectNode order = db.require("preBusInfo", "orderId", post.path("orderId").asText());
            int state = post.path("auditState").asInt();
            if (order.path("auditState").asInt() != 0 || (state != 1 && state != 2)) {
                throw new StubServer.Refusal(2, order.path("auditState").asInt() != 0 ? "该订单已审核" : "审核结果不正确");
            }
            return ok(db.update("preBusInfo", "orderId", (ObjectNode) post.without("cityCodeList")));
        }
    }

    // ---- personal customers ----

    private static final String CARD_IN_STOCK = "1";
    private static final String CARD_SOLD = "2";
    private static final String CARD_VOID = "3";

    /** the posted conditions, limited to rows still in force (statusCd 1) */
    private static ObjectNode active(ObjectNode posted) {
        return posted.deepCopy().put("statusCd", 1);
    }

    /** the customers in force that fit the posted fields alone or joined with one of their users in force; each once */
    private static List<ObjectNode> customers(Store db, ObjectNode posted) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode customer : db.find("customer", NODES.objectNode().put("statusCd", 1))) {
            boolean fit = fits(customer, posted, "statusCd");
            for (ObjectNode user : db.find("crmUser", NODES.objectNode().put("custId", customer.path("custId").asText()).put("statusCd", 1))) {
                fit = fit || fits(customer.deepCopy().setAll(user), posted, "statusCd");
            }
            if (fit) {
                rows.add(customer);
            }
        }
        return rows;
    }

    /** the rows whose cityCode is one of the posted cityCodeList (areas or codes); all when none is posted */
    private static List<ObjectNode> inCities(List<ObjectNode> rows, StubServer.Request r) {
        return cityRows(rows, r.object().path("cityCodeList"));
    }

    /** the next value of a sequence of the sequence table */
    private static synchronized long sequence(Store db, String name) {
        ObjectNode seq = db.require("sequence", "seqName", name);
        seq.put("value", seq.get("value").asLong() + 1);
        return seq.get("value").asLong();
    }

    /** a customer's card still in force */
    private static ObjectNode user(Store db, String userId) {
        ObjectNode user = db.require("crmUser", "userId", userId);
        if (user.path("statusCd").asInt() != 1) {
            throw new StubServer.Refusal(2, "用户已退网");
        }
        return user;
    }

    private static ObjectNode activeUserOfCard(Store db, String cardCode) {
        List<ObjectNode> users = db.find("crmUser", active(NODES.objectNode().put("cardId", cardCode)));
        if (users.isEmpty()) {
            throw new StubServer.Refusal(1, "查无数据");
        }
        return users.get(0);
    }

    /** a card of the resource store that is in stock, taken (sold) */
    private static ObjectNode takeCard(Store db, String cardCode) {
        ObjectNode card = db.first("brCardDetail", "cardCode", cardCode);
        if (card == null || !CARD_IN_STOCK.equals(card.path("status").asText())) {
            throw new StubServer.Refusal(2, "卡不可用");
        }
        return card.put("status", CARD_SOLD);
    }

    /** opens an account (type 1: a new customer) or adds a card to an existing one (type 2); answers the order id */
    private static long openAccount(Store db, ObjectNode posted, int type) throws Exception {
        ObjectNode customer = posted.deepCopy();
        customer.remove(Arrays.asList("userCars", "cityCodeList", "certDateStr", "newServiceId"));
        if (type != 1) {
            db.require("customer", "custId", customer.path("custId").asText());
        }
        takeCard(db, posted.path("cardId").asText(null));
        customer = type == 1 ? db.add("customer", "custId", customer.put("statusCd", 1)) : db.update("customer", "custId", customer);
        ObjectNode user = NODES.objectNode().put("custId", customer.get("custId").asInt())
                .put("cardId", posted.path("cardId").asText()).put("serviceId", posted.path("serviceId").asText())
                .put("cityCode", posted.path("cityCode").asText()).put("userType", 1).put("servingStatus", 1)
                .put("statusCd", 1);
        user.set("offerId", posted.get("offerId"));
        db.add("crmUser", "userId", user).set("acctId", user.get("userId"));
        db.add("acctBalance", "acctBalanceId", NODES.objectNode().put("acctId", user.get("userId").asInt())
                .put("servId", user.get("userId").asInt()).put("balanceTypeId", 1).put("balance", 0));
        String cars = posted.path("userCars").asText("");
        for (JsonNode car : cars.isEmpty() ? NODES.arrayNode() : JSON.readTree(cars)) {
            db.add("userCar", "carId", ((ObjectNode) car).deepCopy().put("userId", user.get("userId").asInt()));
        }
        return sequence(db, "orderId");
    }

    /** changes the customer's data; a new phone number replaces the old one */
    private static ObjectNode updateCustomer(Store db, ObjectNode posted) {
        ObjectNode changes = posted.deepCopy();
        if (!changes.path("newServiceId").asText("").isEmpty()) {
            changes.set("serviceId", changes.get("newServiceId"));
        }
        changes.remove(Arrays.asList("newServiceId", "userCars", "cityCodeList", "certDateStr"));
        return db.update("customer", "custId", changes);
    }

    /** the user joined with its customer and the names of its offers */
    private static ObjectNode userView(Store db, ObjectNode user) {
        ObjectNode customer = db.first("customer", "custId", user.path("custId").asText());
        ObjectNode view = customer == null ? NODES.objectNode() : customer.deepCopy();
        view.setAll(user);
        ObjectNode offer = db.first("bilProdOffer", "prodOfferId", user.path("offerId").asText());
        ObjectNode reserved = db.first("bilProdOffer", "prodOfferId", user.path("reserveOfferId").asText());
        view.put("prodOfferName", offer == null ? null : offer.path("prodOfferName").asText());
        view.put("changeProdOfferNm", reserved == null ? null : reserved.path("prodOfferName").asText());
        return view;
    }

    /** the users in force, with their customers, equal to the posted conditions and in the posted cities */
    private static List<ObjectNode> users(Store db, StubServer.Request r) {
        Store views = new Store();
        for (ObjectNode user : db.find("crmUser", NODES.objectNode().put("statusCd", 1))) {
            views.table("view").add(userView(db, user));
        }
        return inCities(views.find("view", r.object()), r);
    }

    /** the new card replaces the user's card (change or reissue), which becomes void */
    private static ObjectNode changeCard(Store db, ObjectNode user, String cardCode) {
        takeCard(db, cardCode);
        ObjectNode old = db.first("brCardDetail", "cardCode", user.path("cardId").asText());
        if (old != null) {
            old.put("status", CARD_VOID);
        }
        return user.put("cardId", cardCode).put("servingStatus", 1);
    }

    /** the user leaves the network, with its balance returned; the customer goes with its last card */
    private static ObjectNode netOut(Store db, ObjectNode user) {
        user.put("statusCd", 0);
        for (ObjectNode row : balances(db, user.path("acctId"))) {
            row.put("balance", 0);
        }
        String custId = user.path("custId").asText();
        if (db.find("crmUser", NODES.objectNode().put("custId", custId).put("statusCd", 1)).isEmpty()) {
            db.require("customer", "custId", custId).put("statusCd", 0);
        }
        return user;
    }

    /** type 1 changes the charging password when oldPwd is right; otherwise resets it */
    private static ObjectNode updatePassword(Store db, StubServer.Request r) {
        ObjectNode user = user(db, r.param("userId"));
        if (r.intParam("type", 0) == 1 && !user.path("password").asText("").equals(r.param("oldPwd"))) {
            throw new StubServer.Refusal(2, "原密码错误");
        }
        return user.put("password", r.param("password"));
    }

    /** changes the user's data; with custPhoneFlag the customer's phone number too */
    private static ObjectNode updateUserInfo(Store db, ObjectNode posted, boolean custPhone) {
        ObjectNode user = user(db, posted.path("userId").asText());
        ObjectNode changes = StubServer.conditions(posted);
        user.setAll(changes);
        if (custPhone && changes.has("serviceId")) {
            db.require("customer", "custId", user.path("custId").asText()).set("serviceId", changes.get("serviceId"));
        }
        return user;
    }

    /** stores the post details of an order, adding them when the order has none yet */
    private static ObjectNode savePost(Store db, ObjectNode posted) {
        String orderId = posted.path("orderId").asText(null);
        return db.first("businessPost", "orderId", orderId) == null
                ? db.add("businessPost", "orderId", posted.deepCopy()) : db.update("businessPost", "orderId", posted);
    }

    /** a six-digit code "sent" to the phone: kept for the check and written to the log */
    private static Object sendCode(Store db, String phone) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        db.delete("smsCode", "serviceId", phone);
        db.add("smsCode", "serviceId", NODES.objectNode().put("serviceId", phone).put("randomCode", code));
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return null;
    }

    /** the code sent to the phone, used once */
    private static boolean checkCode(Store db, ObjectNode posted) {
        ObjectNode sent = db.first("smsCode", "serviceId", posted.path("serviceId").asText(null));
        if (sent == null || !sent.path("randomCode").asText().equals(posted.path("randomCode").asText())) {
            throw new StubServer.Refusal(2, "验证码错误");
        }
        db.delete("smsCode", "serviceId", sent.path("serviceId").asText());
        return true;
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
            row.put("balance", total(balances(db, group.path("accountId"))));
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
            row.put("balance", total(balances(db, member.path("accountId"))));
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

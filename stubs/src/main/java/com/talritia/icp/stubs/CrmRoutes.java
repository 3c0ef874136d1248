package com.talritia.icp.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.talritia.icp.stubs.StubServer.NODES;
import static com.talritia.icp.stubs.StubServer.ok;
import static com.talritia.icp.stubs.StubServer.pageNumber;
import static com.talritia.icp.stubs.StubServer.pageSize;
import static com.talritia.icp.stubs.StubServer.pageOf;

/**
 * STAND-IN routes of the crm service.
 */
public class CrmRoutes {
    private static final String S = "/crm";

    static void register(StubServer s) {
        Store db = s.store;
        s.on(S + "/getPersonalUser", s.page("crmUser"));
        s.on(S + "/getPersonalCustomerByCustId", r -> orEmpty(db.first("crmCustomer", "custId", r.param("custId"))));
        s.on(S + "/getAccountAmountByUserId", r -> ok(balances(db, db.require("crmUser", "userId", r.param("userId")).path("acctId"))));
        s.on(S + "/getGroupCustPageList", s.page("groupCust"));
        s.on(S + "/getGroupUserByGroupId", r -> ok(pageOf(withBalance(db, db.find("groupUser", r.object())), pageNumber(r), pageSize(r))));
        s.on(S + "/getGroupUserTotalBalanceByGroupId", r -> ok(total(withBalance(db, db.find("groupUser", NODES.objectNode().put("groupId", r.param("groupId")))))));
        s.on(S + "/getGroupBAccountByGroupId", r -> ok(balances(db, db.require("groupCust", "groupId", r.param("groupId")).path("accountId"))));
        s.on(S + "/validateCardId", r -> validateCardIds(db, r.body));
        s.on(S + "/getListByServiceOfferId", s.page("preBusInfo"));
        s.on(S + "/getAuditDetailByOrderId", s.get("preBusInfo", "orderId", "orderId"));
        s.on(S + "/allKindsOfAudit", r -> audit(db, r.object()));
        s.on(S + "/holdCardAudit", r -> ok(db.add("holdCardAudit", "id", NODES.objectNode().put("outCome", r.param("outCome")))));
    }

    // ---- recharge and net-hall audit (issue 5) ----

    /** the row as a bare bean, "" when there is none */
    private static Object orEmpty(ObjectNode row) {
        return row == null ? "" : row;
    }

    /** the balance rows (billing's "acctBalance") of the account */
    private static List<ObjectNode> balances(Store db, JsonNode acctId) {
        return db.find("acctBalance", NODES.objectNode().put("acctId", acctId.asText()));
    }

    /** copies of the group users, each with the balance of its account */
    private static List<ObjectNode> withBalance(Store db, List<ObjectNode> users) {
        List<ObjectNode> result = new ArrayList<>();
        for (ObjectNode user : users) {
            BigDecimal balance = BigDecimal.ZERO;
            for (ObjectNode row : balances(db, user.path("accountId"))) {
                balance = balance.add(row.path("balance").decimalValue());
            }
            result.add(user.deepCopy().put("balance", balance));
        }
        return result;
    }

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
}

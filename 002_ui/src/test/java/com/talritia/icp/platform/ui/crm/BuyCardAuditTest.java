/*
 * Drives the net-hall order audit through the web layer, signed in as the admin. Each test makes
 * its own pending order in STUB's store with order(), then goes through the listing, the detail
 * pages and the card look-ups before posting audits with audit(). The node that order() returns is
 * the row the server itself updates, so the tests read auditState, cardId and acceptPerson
 * straight from it after each post.
 */
package com.talritia.icp.platform.ui.crm;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * The net-hall order audit (list, detail pages, cards by city, pass or refuse, hold-card audit).
 */
public class BuyCardAuditTest extends UiTest {

    /** a pending order of a service offer no other test uses */
    private ObjectNode order(String custName) {
        // The lock on the store keeps the nextId read and the add together, so no other thread can
        // add a preBusInfo row between them.
        synchronized (STUB.store) {
            // 100 above the next id the store would hand out on serviceOfferId, so no earlier row
            // carries this offer and the listing filtered on it finds exactly this order (total
            // 1).
            int serviceOfferId = STUB.store.nextId("preBusInfo", "serviceOfferId").asInt() + 100;
            return STUB.store.add("preBusInfo", "orderId", JSON.createObjectNode().put("serviceOfferId", serviceOfferId)
                    .put("custName", custName).put("cityCode", "120100").put("auditState", 0));
        }
    }

    /**
     * Posts the audit as JSON built from the order's own ids; the tests use auditState 1 to pass
     * and 2 to refuse. Jackson writes a null cardId as a JSON null rather than leaving it out.
     */
    private JsonNode audit(ObjectNode order, int auditState, String cardId) throws Exception {
        return postJson("/crm/allKindsOfAudit", JSON.createObjectNode().put("orderId", order.get("orderId").asInt())
                .put("serviceOfferId", order.get("serviceOfferId").asInt()).put("auditState", auditState).put("cardId", cardId).put("auditNote", "ok"));
    }

    @Test
    public void anOrderIsListedOpenedGivenACardOfItsCityAndPassed() throws Exception {
        signInAsAdmin();
        ObjectNode order = order("买卡人");
        String orderId = order.get("orderId").asText(), offer = order.get("serviceOfferId").asText();
        // Two free cards in different cities: the look-up by 770100 must return only the first,
        // which shows the city filter.
        STUB.store.add("brCardDetail", "cardId", JSON.createObjectNode().put("cardCode", "7700000000000001").put("cityCode", "770100").put("status", "0"));
        STUB.store.add("brCardDetail", "cardId", JSON.createObjectNode().put("cardCode", "7700000000000002").put("cityCode", "770200").put("status", "0"));
        assertTrue(perform(get("/crm/toNetHallAudit")).getContentAsString().contains("/crm/getListByServiceOfferId"));
        // Puts the counter in the order's city 120100 before listing, since the counter's cities
        // limit what the listings find.
        postForm("/crm/setCabinetInfo", "organizeId", "un00000002", "areaId", "120100");

        JsonNode list = postJson("/crm/getListByServiceOfferId?pageNumber=1&pageSize=10", JSON.createObjectNode().put("serviceOfferId", offer).put("auditState", 0));
        assertEquals(1, list.get("data").get("total").asInt());
        assertEquals(orderId, list.get("data").get("infoList").get(0).get("orderId").asText());
        String[] pages = {"toBuyCardDetail", "toHoldBuyCardDetail", "toChangeCardDetail", "toRemoveLostCardDetail", "toRepairCardDetail", "toBackCardDetail"};
        for (String page : pages) {
            // Each page gets its own cardId, "C" plus the page name, so a match proves that this
            // page echoed its own parameters.
            String html = perform(get("/crm/" + page).param("orderId", orderId).param("serviceOfferId", offer).param("cardId", "C" + page)).getContentAsString();
            assertTrue(page, html.contains("value=\"" + orderId + "\"") && html.contains("C" + page) && html.contains("/crm/allKindsOfAudit"));
        }
        assertEquals("买卡人", postForm("/crm/getAuditDetailByOrderId", "orderId", orderId, "serviceOfferId", offer).get("data").get("custName").asText());
        JsonNode cards = postForm("/crm/getCardListByCityCode", "areaId", "770100", "pageNumber", "1", "pageSize", "10");
        assertEquals(1, cards.get("data").get("total").asInt());
        assertEquals("7700000000000001", cards.get("data").get("infoList").get(0).get("cardCode").asText());

        // Passing with the first card: result 1, and the stored order now holds state 1, that card
        // and the signed-in admin.
        assertEquals(1, audit(order, 1, "7700000000000001").get("result").asInt());
        assertEquals(1, order.get("auditState").asInt());
        assertEquals("7700000000000001", order.get("cardId").asText());
        assertEquals("admin", order.get("acceptPerson").asText());
        assertEquals(0, postJson("/crm/getListByServiceOfferId?pageNumber=1&pageSize=10", JSON.createObjectNode().put("serviceOfferId", offer).put("auditState", 0)).get("data").get("total").asInt());

        assertEquals(1, postForm("/crm/holdCardAudit", "outCome", "2").get("result").asInt());
        // The newest row is read because other tests may also add rows to this shared table.
        List<ObjectNode> held = STUB.store.table("holdCardAudit");
        assertEquals("2", held.get(held.size() - 1).get("outCome").asText());
    }

    @Test
    public void anAuditedOrderIsNotAuditedAgainAndTheRefusalIsLogged() throws Exception {
        signInAsAdmin();
        ObjectNode order = order("拒绝人");
        assertEquals(1, audit(order, 2, null).get("result").asInt());
        assertEquals(2, order.get("auditState").asInt());
        // The second audit of the refused order is rejected with the already-audited message, and
        // its state stays 2.
        assertEquals("该订单已审核", refusal(audit(order, 1, null)));
        assertEquals(2, order.get("auditState").asInt());
        List<ObjectNode> logs = STUB.store.table("operateLog");
        ObjectNode last = logs.get(logs.size() - 1);
        assertEquals("客户管理-网厅审核-审核", last.get("operation").asText());
        assertEquals("1", last.get("result").asText());
        assertEquals("该订单已审核", last.get("msg").asText());
    }
}

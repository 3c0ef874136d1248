package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;
import com.talritia.icp.platform.ui.utils.UserUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Issue 7: product offers: configuration, audit of their changes, publishing, taking down, and the price of a city.
 */
public class BfProdOfferTest extends UiTest {

    private JsonNode send(String url, String body) throws Exception {
        return postJson(url, body);
    }

    private ObjectNode change(JsonNode offer, int changeType) {
        return STUB.store.find("bilProdOfferChange", JSON.createObjectNode().put("prodOfferId", offer.get("prodOfferId").asText())
                .put("changeType", changeType)).get(0);
    }

    private String msg(JsonNode answer) {
        return answer.get("errorMsg").get("msg").asText();
    }

    @Test
    public void anOfferIsAddedEditedAuditedAndPublished() throws Exception {
        signInAsAdmin();
        assertTrue(perform(get("/bil/offer/getProdOfferView")).getContentAsString().contains("/bil/offer/get?"));
        assertTrue(perform(get("/bil/offer/addProdOfferView")).getContentAsString().contains("/bil/offer/add"));
        assertTrue(perform(get("/bil/offer/editProdOfferView").param("prodOfferId", "1")).getContentAsString().contains("value=\"1\""));

        JsonNode added = send("/bil/offer/add", "{\"prodOfferName\":\"T7套餐A\",\"offerType\":1,\"applySource\":\"110100\",\"effDate\":\"2024-06-01\"}");
        assertEquals(1, added.get("result").asInt());
        JsonNode offer = added.get("data");
        assertEquals(0, offer.get("statusCd").asInt());
        assertEquals("2024-06-01", offer.get("effDate").asText());
        String offerId = offer.get("prodOfferId").asText();
        assertEquals(1, postJson("/bil/offer/get?pageNumber=1&pageSize=10", "{\"prodOfferName\":\"T7套餐A\"}").get("data").get("total").asInt());
        assertEquals("T7套餐A", postForm("/bil/offer/g", "prodOfferId", offerId).get("data").get("prodOfferName").asText());

        ObjectNode create = change(offer, 1);
        assertEquals("u0000000001", create.get("applyPerson").asText());
        assertTrue(perform(get("/bil/offer/getChangesView")).getContentAsString().contains("/bil/offer/audit"));
        JsonNode pending = postJson("/bil/offer/getChanges?pageNumber=1&pageSize=100", "{\"prodOfferName\":\"T7套餐A\",\"statusCd\":3}");
        assertEquals(1, pending.get("data").get("total").asInt());
        String applyId = create.get("applyId").asText();
        assertEquals("T7套餐A", postForm("/bil/offer/gChangeDetail", "applyId", applyId).get("data").get("bpoNew").get("prodOfferName").asText());
        assertEquals(1, send("/bil/offer/audit", "{\"applyId\":" + applyId + ",\"statusCd\":1,\"auditNote\":\"同意\"}").get("result").asInt());
        assertEquals(1, create.get("statusCd").asInt());

        assertTrue(perform(get("/bil/offer/getPublishView")).getContentAsString().contains("/bil/offer/publish"));
        assertTrue(postJson("/bil/offer/getPubishChanges?pageNumber=1&pageSize=100", "{\"prodOfferName\":\"T7套餐A\"}").toString().contains("\"applyId\":" + applyId));
        assertEquals(1, send("/bil/offer/publish", "{\"applyId\":" + applyId + "}").get("result").asInt());
        ObjectNode stored = STUB.store.first("bilProdOffer", "prodOfferId", offerId);
        assertEquals(1, stored.get("statusCd").asInt());
        assertEquals(3, create.get("statusCd").asInt());

        assertEquals(1, send("/bil/offer/edit", "{\"prodOfferId\":" + offerId + ",\"prodOfferName\":\"T7套餐A2\"}").get("result").asInt());
        assertEquals("T7套餐A", stored.get("prodOfferName").asText());
        ObjectNode edit = change(offer, 2);
        send("/bil/offer/audit", "{\"applyId\":" + edit.get("applyId") + ",\"statusCd\":1}");
        send("/bil/offer/publish", "{\"applyId\":" + edit.get("applyId") + "}");
        assertEquals("T7套餐A2", stored.get("prodOfferName").asText());
        assertEquals(1, stored.get("statusCd").asInt());
    }

    @Test
    public void changesAreAuditedOnceAndPublishedOnlyWhenPassed() throws Exception {
        signInAsAdmin();
        JsonNode offer = send("/bil/offer/add", "{\"prodOfferName\":\"T7套餐B\"}").get("data");
        String applyId = change(offer, 1).get("applyId").asText();
        assertEquals("该申请未审核通过，不能发布", msg(send("/bil/offer/publish", "{\"applyId\":" + applyId + "}")));
        assertEquals("请选择审核结果", msg(send("/bil/offer/audit", "{\"applyId\":" + applyId + ",\"statusCd\":3}")));
        assertEquals(1, send("/bil/offer/audit", "{\"applyId\":" + applyId + ",\"statusCd\":2,\"auditNote\":\"资料不全\"}").get("result").asInt());
        assertEquals("该申请已审核", msg(send("/bil/offer/audit", "{\"applyId\":" + applyId + ",\"statusCd\":1}")));
        assertEquals("该申请未审核通过，不能发布", msg(send("/bil/offer/publish", "{\"applyId\":" + applyId + "}")));
        assertEquals(0, STUB.store.first("bilProdOffer", "prodOfferId", offer.get("prodOfferId").asText()).get("statusCd").asInt());
        assertEquals("查无数据", msg(send("/bil/offer/edit", "{\"prodOfferId\":999999,\"prodOfferName\":\"x\"}")));

        assertTrue(perform(get("/bil/offer/getAllChangesView")).getContentAsString().contains("/bil/offer/getAllChanges"));
        JsonNode refused = postJson("/bil/offer/getAllChanges?pageNumber=1&pageSize=10", "{\"prodOfferName\":\"T7套餐B\",\"statusCd\":2}");
        assertEquals("资料不全", refused.get("data").get("infoList").get(0).get("auditNote").asText());
        String open = perform(get("/bil/offer/gChangeDetailView").param("applyId", applyId).param("prodOfferId", "1")
                .param("prodOfferName", "T7套餐B").param("statusCd", "0")).getContentAsString();
        assertTrue(open.contains("T7套餐B") && open.contains("/bil/offer/audit"));
        assertFalse(perform(get("/bil/offer/gChangeDetailView").param("applyId", applyId).param("prodOfferId", "1")
                .param("prodOfferName", "T7套餐B").param("statusCd", "2")).getContentAsString().contains("/bil/offer/audit"));
    }

    @Test
    public void anOfferIsTakenDownOnceAndTheCityPriceIsShown() throws Exception {
        signInAsAdmin();
        assertTrue(perform(get("/bil/offer/downView")).getContentAsString().contains("/bil/offer/down"));
        ObjectNode offer = STUB.store.add("bilProdOffer", "prodOfferId", JSON.createObjectNode().put("prodOfferName", "T7套餐C").put("statusCd", 1));
        String id = offer.get("prodOfferId").asText();
        assertEquals(1, postForm("/bil/offer/down", "prodOfferId", id).get("result").asInt());
        assertEquals(2, offer.get("statusCd").asInt());
        assertEquals("u0000000001", offer.get("downPerson").asText());
        assertEquals("该套餐已下架", msg(postForm("/bil/offer/down", "prodOfferId", id)));
        assertEquals(0.8, postForm("/bil/offer/getPricing", "cityCode", "110100").get("data").get(0).get("elecPrice").asDouble(), 0.001);
    }

    @Test
    public void eachOfferPageNeedsItsAuthorityButTheCityPriceDoesNot() throws Exception {
        STUB.store.add("user", "id", JSON.createObjectNode().put("account", "t7plain").put("name", "t7plain")
                .put("password", UserUtils.entryptPassword("Passw0rd1")).put("accountEnabled", "T").put("accountLocked", "F").put("unitId", "un00000001"));
        signIn("t7plain", "Passw0rd1");
        for (String page : new String[]{"getProdOfferView", "downView", "getChangesView", "getAllChangesView", "getPublishView"}) {
            assertEquals(page, 401, perform(get("/bil/offer/" + page)).getStatus());
        }
        assertEquals(401, perform(get("/bil/balance/getImportBalanceView")).getStatus());
        assertEquals(401, perform(get("/bil/packageDefault")).getStatus());
        assertEquals(1, postForm("/bil/offer/getPricing", "cityCode", "120100").get("result").asInt());
    }
}

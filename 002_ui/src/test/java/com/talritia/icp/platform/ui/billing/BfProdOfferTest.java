/*
 * Drives the product-offer endpoints as a signed-in admin and checks both the JSON replies and the
 * rows held by the stub store. An added offer starts with statusCd 0 and leaves a change record of
 * type 1. That change is audited and then published by its applyId, which sets the stored offer to
 * statusCd 1 and the change to 3. An edit makes a type 2 change that leaves the stored offer alone
 * until that change is audited and published too. The other tests cover a refused audit with its
 * note, taking an offer down, and the price of a city.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Product offers: configuration, audit of their changes, publishing, taking down, and the price of a city.
 */
public class BfProdOfferTest extends UiTest {

    /**
     * Finds an offer's change record by its prodOfferId and change type, and returns the first
     * match. It expects at least one match, so the add (type 1) or the edit (type 2) must already
     * have run.
     */
    private ObjectNode change(JsonNode offer, int changeType) {
        return STUB.store.find("bilProdOfferChange", JSON.createObjectNode().put("prodOfferId", offer.get("prodOfferId").asText())
                .put("changeType", changeType)).get(0);
    }

    @Test
    public void anOfferIsAddedEditedAuditedAndPublished() throws Exception {
        signInAsAdmin();
        // View pages are checked only for the endpoint URL they embed, so renaming an endpoint
        // breaks these checks even if the page still renders.
        assertTrue(perform(get("/bil/offer/getProdOfferView")).getContentAsString().contains("/bil/offer/get?"));
        assertTrue(perform(get("/bil/offer/addProdOfferView")).getContentAsString().contains("/bil/offer/add"));
        // The edit view echoes the prodOfferId request parameter back into a value attribute.
        assertTrue(perform(get("/bil/offer/editProdOfferView").param("prodOfferId", "1")).getContentAsString().contains("value=\"1\""));

        // effDate is sent as text and must come back unchanged, and a new offer starts at statusCd
        // 0 before any audit or publish.
        JsonNode added = postJson("/bil/offer/add", "{\"prodOfferName\":\"T7套餐A\",\"offerType\":1,\"applySource\":\"110100\",\"effDate\":\"2024-06-01\"}");
        assertEquals(1, added.get("result").asInt());
        JsonNode offer = added.get("data");
        assertEquals(0, offer.get("statusCd").asInt());
        assertEquals("2024-06-01", offer.get("effDate").asText());
        String offerId = offer.get("prodOfferId").asText();
        assertEquals(1, postJson("/bil/offer/get?pageNumber=1&pageSize=10", "{\"prodOfferName\":\"T7套餐A\"}").get("data").get("total").asInt());
        assertEquals("T7套餐A", postForm("/bil/offer/g", "prodOfferId", offerId).get("data").get("prodOfferName").asText());

        // Adding the offer has already stored a type 1 change, whose applyPerson is the work
        // number of the signed-in admin.
        ObjectNode create = change(offer, 1);
        assertEquals("u0000000001", create.get("applyPerson").asText());
        assertTrue(perform(get("/bil/offer/getChangesView")).getContentAsString().contains("/bil/offer/audit"));
        // The pending list is filtered by name and statusCd 3 and must hold exactly this one
        // change before the audit.
        JsonNode pending = postJson("/bil/offer/getChanges?pageNumber=1&pageSize=100", "{\"prodOfferName\":\"T7套餐A\",\"statusCd\":3}");
        assertEquals(1, pending.get("data").get("total").asInt());
        String applyId = create.get("applyId").asText();
        // The change detail carries the proposed offer under bpoNew, which is where the new name
        // is read from.
        assertEquals("T7套餐A", postForm("/bil/offer/gChangeDetail", "applyId", applyId).get("data").get("bpoNew").get("prodOfferName").asText());
        // applyId is spliced in without quotes, so it must be numeric text for the body to stay
        // valid JSON.
        assertEquals(1, postJson("/bil/offer/audit", "{\"applyId\":" + applyId + ",\"statusCd\":1,\"auditNote\":\"同意\"}").get("result").asInt());
        // create is not fetched again, so this relies on the store row being changed in place by
        // the audit; the change moves from its pending state to 1.
        assertEquals(1, create.get("statusCd").asInt());

        assertTrue(perform(get("/bil/offer/getPublishView")).getContentAsString().contains("/bil/offer/publish"));
        // The publish list is checked only for the applyId appearing in the raw JSON text of the
        // reply.
        assertTrue(postJson("/bil/offer/getPubishChanges?pageNumber=1&pageSize=100", "{\"prodOfferName\":\"T7套餐A\"}").toString().contains("\"applyId\":" + applyId));
        // Publishing the audited change puts the offer live at statusCd 1 and moves the change to
        // 3.
        assertEquals(1, postJson("/bil/offer/publish", "{\"applyId\":" + applyId + "}").get("result").asInt());
        ObjectNode stored = STUB.store.first("bilProdOffer", "prodOfferId", offerId);
        assertEquals(1, stored.get("statusCd").asInt());
        assertEquals(3, create.get("statusCd").asInt());

        // The edit succeeds but does not touch the live row: the old name stays until the type 2
        // change is audited and published.
        assertEquals(1, postJson("/bil/offer/edit", "{\"prodOfferId\":" + offerId + ",\"prodOfferName\":\"T7套餐A2\"}").get("result").asInt());
        assertEquals("T7套餐A", stored.get("prodOfferName").asText());
        ObjectNode edit = change(offer, 2);
        // The applyId node is spliced in through its JSON text, so it keeps its stored form,
        // either a number or a quoted string.
        postJson("/bil/offer/audit", "{\"applyId\":" + edit.get("applyId") + ",\"statusCd\":1}");
        postJson("/bil/offer/publish", "{\"applyId\":" + edit.get("applyId") + "}");
        assertEquals("T7套餐A2", stored.get("prodOfferName").asText());
        assertEquals(1, stored.get("statusCd").asInt());
    }

    @Test
    public void aRefusedChangeIsListedWithItsNoteAndOnlyAPendingOneOffersTheAudit() throws Exception {
        signInAsAdmin();
        JsonNode offer = postJson("/bil/offer/add", "{\"prodOfferName\":\"T7套餐B\"}").get("data");
        String applyId = change(offer, 1).get("applyId").asText();
        // An audit with statusCd 2 refuses the change, and its auditNote is stored with it.
        assertEquals(1, postJson("/bil/offer/audit", "{\"applyId\":" + applyId + ",\"statusCd\":2,\"auditNote\":\"资料不全\"}").get("result").asInt());

        assertTrue(perform(get("/bil/offer/getAllChangesView")).getContentAsString().contains("/bil/offer/getAllChanges"));
        // Unlike the pending list, getAllChanges also returns refused changes, together with their
        // audit notes.
        JsonNode refused = postJson("/bil/offer/getAllChanges?pageNumber=1&pageSize=10", "{\"prodOfferName\":\"T7套餐B\",\"statusCd\":2}");
        assertEquals("资料不全", refused.get("data").get("infoList").get(0).get("auditNote").asText());
        // The detail view is rendered from its request parameters. With statusCd 0 it offers the
        // audit action; with statusCd 2, the refused state, it does not.
        String open = perform(get("/bil/offer/gChangeDetailView").param("applyId", applyId).param("prodOfferId", "1")
                .param("prodOfferName", "T7套餐B").param("statusCd", "0")).getContentAsString();
        assertTrue(open.contains("T7套餐B") && open.contains("/bil/offer/audit"));
        assertFalse(perform(get("/bil/offer/gChangeDetailView").param("applyId", applyId).param("prodOfferId", "1")
                .param("prodOfferName", "T7套餐B").param("statusCd", "2")).getContentAsString().contains("/bil/offer/audit"));
    }

    @Test
    public void anOfferIsTakenDownAndTheCityPriceIsShown() throws Exception {
        signInAsAdmin();
        assertTrue(perform(get("/bil/offer/downView")).getContentAsString().contains("/bil/offer/down"));
        // The offer is placed straight into the store at statusCd 1, skipping add, audit and
        // publish; the store assigns the prodOfferId.
        ObjectNode offer = STUB.store.add("bilProdOffer", "prodOfferId", JSON.createObjectNode().put("prodOfferName", "T7套餐C").put("statusCd", 1));
        String id = offer.get("prodOfferId").asText();
        // Taking the offer down sets statusCd 2 and records the signed-in user as downPerson.
        assertEquals(1, postForm("/bil/offer/down", "prodOfferId", id).get("result").asInt());
        assertEquals(2, offer.get("statusCd").asInt());
        assertEquals("u0000000001", offer.get("downPerson").asText());
        // The price for city 110100 comes from data this test does not set; elecPrice is compared
        // to 0.8 within 0.001.
        assertEquals(0.8, postForm("/bil/offer/getPricing", "cityCode", "110100").get("data").get(0).get("elecPrice").asDouble(), 0.001);
    }
}

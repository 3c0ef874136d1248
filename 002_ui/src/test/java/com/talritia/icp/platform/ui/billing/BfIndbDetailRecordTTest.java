/*
 * Checks tariff verification as the admin. Detail records are listed with their codes turned into
 * display names, a record can be given a pricing plan, and a charge's fee is computed from a plan
 * built in the stub store.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Tariff verification: the detail records, and the fee of a charge under a plan.
 */
public class BfIndbDetailRecordTTest extends UiTest {

    /** a plan: electricity 1.0 up to 10 kWh and 0.8 above, service 0.5 a minute */
    private String plan() {
        // The plan has one combine per event type, 1 for electricity and 2 for service. The
        // electricity sections split at 10, and the open-ended second section has no endValue.
        String id = STUB.store.add("bilPricingPlan", "pricingPlanId", JSON.createObjectNode().put("pricingPlanName", "T7验证")).get("pricingPlanId").asText();
        String elec = STUB.store.add("bilPricingCombine", "combineId", JSON.createObjectNode().put("pricingPlanId", id).put("eventTypeId", 1)).get("combineId").asText();
        String service = STUB.store.add("bilPricingCombine", "combineId", JSON.createObjectNode().put("pricingPlanId", id).put("eventTypeId", 2)).get("combineId").asText();
        STUB.store.add("bilPricingSection", "sectionId", JSON.createObjectNode().put("combineId", elec).put("startValue", 0).put("endValue", 10).put("price", 1.0).put("tariffUnitId", 1));
        STUB.store.add("bilPricingSection", "sectionId", JSON.createObjectNode().put("combineId", elec).put("startValue", 10).put("price", 0.8).put("tariffUnitId", 1));
        STUB.store.add("bilPricingSection", "sectionId", JSON.createObjectNode().put("combineId", service).put("price", 0.5).put("tariffUnitId", 2));
        return id;
    }

    @Test
    public void detailRecordsAreListedWithNamesChangedAndAChargeIsPricedByThePlan() throws Exception {
        signInAsAdmin();
        assertTrue(perform(get("/bil/tariffVerification")).getContentAsString().contains("/bil/verificationBfIndbDetailRecordT"));
        String id = plan();
        String page = perform(get("/bil/defaultPackageVerification").param("cityCode", "110100").param("pricingPlanId", id)).getContentAsString();
        assertTrue(page.contains("value=\"" + id + "\"") && page.contains("value=\"110100\""));

        // The seeded record of CP100101 comes back with display names for charge type, pay way and
        // the gather flag.
        JsonNode record = postJson("/bil/queryBfIndbDetailRecordT/1", "{\"chargerNo\":\"CP100101\"}").get("infoList").get(0);
        assertEquals("直流", record.get("chargeTypeName").asText());
        assertEquals("扫码充电", record.get("payWayName").asText());
        assertEquals("否", record.get("ifGather1Name").asText());
        ObjectNode row = STUB.store.add("bilIndbDetailRecord", "detailId", JSON.createObjectNode().put("chargerNo", "T7CP").put("chargeType", 2));
        // Assigning a plan writes pricingPlanId onto the stored detail record.
        assertEquals("0", postJson("/bil/updateBfIndbDetailRecordT", "{\"detailId\":\"" + row.get("detailId").asText()
                + "\",\"pricingPlanId\":\"" + id + "\"}").get("ret").asText());
        assertEquals(id, row.get("pricingPlanId").asText());

        // 15 kWh over 30 minutes: electricity is 10 × 1.0 + 5 × 0.8 = 14.0, service is 30 × 0.5 =
        // 15.0, and the total is 29.0.
        JsonNode fee = postJson("/bil/verificationBfIndbDetailRecordT", "{\"pricingPlanId\":\"" + id + "\",\"power\":15,\"chargeDuration\":30}")
                .get("infoList").get(0);
        assertEquals(14.0, fee.get("elecFee").asDouble(), 0.001);
        assertEquals(15.0, fee.get("serviceFee").asDouble(), 0.001);
        assertEquals(29.0, fee.get("totalFee").asDouble(), 0.001);
        // 8 kWh stays in the first section, so electricity is 8 × 1.0 = 8.0, and without
        // chargeDuration the total holds no service fee.
        assertEquals(8.0, postJson("/bil/verificationBfIndbDetailRecordT", "{\"pricingPlanId\":\"" + id + "\",\"power\":8}")
                .get("infoList").get(0).get("totalFee").asDouble(), 0.001);
        // An unknown plan id gives ret 9999.
        assertEquals("9999", postJson("/bil/verificationBfIndbDetailRecordT", "{\"pricingPlanId\":\"T7-none\",\"power\":8}").get("ret").asText());
    }
}

/*
 * Exercises pricing plans. A plan is added for city 110100 and gets one combine per event type,
 * each with pricing sections, and listings add display names for state, validity, event type,
 * tariff unit, calculation type and rounding method. Saving a section without a sectionId adds
 * one; saving with a sectionId updates it. Deleting a combine removes its sections, and deleting
 * the plan removes its combines and sections. A second test refuses a plan in review and reads its
 * operation history.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.talritia.icp.platform.ui.UiTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Pricing plans with their event pricing strategies and sections, their review and history.
 */
public class BfTariffTTest extends UiTest {

    /**
     * Adds a valid plan (ifValid 1) in city 110100 and returns the pricingPlanId from the first
     * infoList entry. ret "0" means success.
     */
    private String addPlan(String name) throws Exception {
        JsonNode plan = postJson("/bil/addBfPricingPlanT", "{\"cityCode\":\"110100\",\"pricingPlanName\":\"" + name + "\",\"ifValid\":1}");
        assertEquals("0", plan.get("ret").asText());
        return plan.get("infoList").get(0).get("pricingPlanId").asText();
    }

    @Test
    public void aPlanIsCombinedWithStrategiesAndSectionsShownInDetailAndDeletedWithThem() throws Exception {
        signInAsAdmin();
        // The list page embeds a templated paging URL with a literal {pageNumber} placeholder.
        assertTrue(perform(get("/bil/tariffAllocation")).getContentAsString().contains("/bil/queryBfPricingPlanT/{pageNumber}"));
        assertTrue(perform(get("/bil/tariffAllocationNew")).getContentAsString().contains("/bil/addBfPricingPlanT"));
        String id = addPlan("T7资费A");
        String rulePage = perform(get("/bil/tariffAllocationAddNewRule").param("cityCode", "110100").param("pricingPlanId", id)).getContentAsString();
        assertTrue(rulePage.contains("value=\"" + id + "\"") && rulePage.contains("/bil/saveCombineStrategySectionTariff"));
        // The /bil/aaa page, given a city and a plan, embeds the URL of the plan detail query.
        assertTrue(perform(get("/bil/aaa").param("cityCode", "110100").param("pricingPlanId", id)).getContentAsString().contains("/bil/queryPlanDetailed"));

        JsonNode listed = postJson("/bil/queryBfPricingPlanT/1", "{\"pricingPlanName\":\"T7资费A\"}").get("infoList").get(0);
        // A new plan is listed as pending review, with the signed-in admin as its operator.
        assertEquals("待审核", listed.get("stateName").asText());
        assertEquals("有效", listed.get("ifValidName").asText());
        assertEquals("u0000000001", listed.get("operWorkNo").asText());

        // Each call adds a combine joined to an event pricing strategy and returns its combineId.
        // Here event type 1 is named "电费批价" and is used for elec; event type 2 is used for
        // service.
        String elec = postJson("/bil/addBfPricingCombineTAndBfEventPricingStrategyT", "{\"pricingPlanId\":\"" + id + "\",\"eventTypeId\":1}")
                .get("infoList").get(0).get("combineId").asText();
        String service = postJson("/bil/addBfPricingCombineTAndBfEventPricingStrategyT", "{\"pricingPlanId\":\"" + id + "\",\"eventTypeId\":2}")
                .get("infoList").get(0).get("combineId").asText();
        // With no sectionId each save adds a section. elec gets range 0 to 10 at price 1.0, unit
        // 1, calc type 1; service gets price 0.5, unit 2, calc method 3.
        postJson("/bil/saveCombineStrategySectionTariff", "{\"combineId\":\"" + elec + "\",\"startValue\":0,\"endValue\":10,\"price\":1.0,\"tariffUnitId\":1,\"pricingCalcType\":1}");
        postJson("/bil/saveCombineStrategySectionTariff", "{\"combineId\":\"" + service + "\",\"price\":0.5,\"tariffUnitId\":2,\"calcMethodId\":3}");
        assertEquals("电费批价", postJson("/bil/getBfPricingCombineTAndBfEventPricingStrategyT", "{\"pricingPlanId\":\"" + id + "\"}")
                .get("infoList").get(0).get("eventTypeIdName").asText());
        assertEquals(1.0, postJson("/bil/getBfPricingCombineTAndBfEventPricingStrategyTDetail", "{\"combineId\":\"" + elec + "\"}")
                .get("infoList").get(0).get("price").asDouble(), 0.001);

        // The detail has one row per section, and the assertions rely on them coming back in the
        // order they were added: elec first, then service.
        JsonNode detail = postJson("/bil/queryPlanDetailed", "{\"pricingPlanId\":\"" + id + "\"}").get("infoList");
        assertEquals(2, detail.size());
        assertEquals("度", detail.get(0).get("tariffUnitIdName").asText());
        assertEquals("单价计费", detail.get(0).get("pricingCalcTypeName").asText());
        assertEquals("四舍五入", detail.get(1).get("calcMethodIdName").asText());

        // The sectionId is read from the stored rows and then used so that the next save updates
        // this section instead of adding one.
        String sectionId = rows("bilPricingSection", "combineId", elec).get(0).get("sectionId").asText();
        // The update changes the price in place, from 1.0 to 1.2.
        postJson("/bil/saveCombineStrategySectionTariff", "{\"sectionId\":\"" + sectionId + "\",\"price\":1.2}");
        assertEquals(1.2, rows("bilPricingSection", "combineId", elec).get(0).get("price").asDouble(), 0.001);
        // Deleting the service combine also removes its sections.
        assertEquals("0", postJson("/bil/deleteBfPricingCombineT", "{\"combineId\":\"" + service + "\"}").get("ret").asText());
        assertEquals(0, rows("bilPricingSection", "combineId", service).size());

        assertEquals("0", postJson("/bil/deleteBfPricingPlanT", "{\"pricingPlanId\":\"" + id + "\"}").get("ret").asText());
        // The two counts are summed, so both must be zero: no combines of the plan and no sections
        // of elec remain.
        assertEquals(0, rows("bilPricingCombine", "pricingPlanId", id).size() + rows("bilPricingSection", "combineId", elec).size());
    }

    @Test
    public void aReviewedPlanShowsItsStateAndItsHistory() throws Exception {
        signInAsAdmin();
        assertTrue(perform(get("/bil/tariffReview")).getContentAsString().contains("/bil/queryBfPricingOperHisT/{pageNumber}"));
        String id = addPlan("T7资费B");
        // Setting state 2 with a note refuses the plan, and the listing then names the state
        // "审核不通过".
        assertEquals("0", postJson("/bil/updateBfPricingPlanT", "{\"pricingPlanId\":\"" + id + "\",\"state\":2,\"note\":\"单价过高\"}").get("ret").asText());
        assertEquals("审核不通过", postJson("/bil/queryBfPricingPlanT/1", "{\"pricingPlanId\":\"" + id + "\"}").get("infoList").get(0).get("stateName").asText());

        // The history holds two entries in order: the add, named "新增", then the update to state 2,
        // recorded against table bf_pricing_plan_t.
        JsonNode history = postJson("/bil/queryBfPricingOperHisT/1", "{\"pricingPlanId\":\"" + id + "\"}");
        assertEquals(2, history.get("total").asInt());
        assertEquals("新增", history.get("infoList").get(0).get("operType").asText());
        assertEquals(2, history.get("infoList").get(1).get("state").asInt());
        assertEquals("bf_pricing_plan_t", history.get("infoList").get(1).get("table").asText());
    }
}

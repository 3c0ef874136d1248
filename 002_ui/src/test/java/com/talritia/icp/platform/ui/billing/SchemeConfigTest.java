/*
 * Covers the scheme-configuration endpoints: deduction plans under /bil/acp, per-user deduction
 * rules under /bil/uacp, discount plans with their devices and users under /bil/dp, approval under
 * /bil/dpc, taking down under /bil/dps, and recharge gifts under /bil/reg. Each test signs in as
 * admin and keys its rows by a number and name taken for its own instance, so filters match only
 * its data. Discount plans are added through discountPlan and their stored row is then read
 * straight from the stub store. Later checks read that same row object after endpoints change it.
 * Refusals come back under errorMsg, with a msg or a code, in place of result 1.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;

/**
 * Deduction plans, user deduction rules, discount plans with their devices, users, approval and removal, recharge gifts.
 */
public class SchemeConfigTest extends UiTest {
    /**
     * Derived from nanoTime modulo 100000000 plus 100000; for a non-negative nanoTime it lies
     * between 100000 and 100099999. For example, 123456789012 gives 56789012, plus 100000 is
     * 56889012. It is used where int fields such as groupId and userId are needed, and name is its
     * text form for string fields.
     */
    private final int unique = (int) (System.nanoTime() % 100000000) + 100000;
    private final String name = "S" + unique;

    @Before
    public void signIn() throws Exception {
        signInAsAdmin();
    }


    /**
     * Sends a GET and parses the reply body as JSON.
     */
    private JsonNode getJson(String url) throws Exception {
        return JSON.readTree(perform(get(url)).getContentAsString());
    }

    /**
     * Sends a PATCH with the body written as JSON and parses the reply.
     */
    private JsonNode patchJson(String url, Object body) throws Exception {
        return JSON.readTree(perform(patch(url).contentType(MediaType.APPLICATION_JSON).content(JSON.writeValueAsString(body))).getContentAsString());
    }

    /**
     * One deduction-plan entry in this test's group, pairing an account type with its priority.
     */
    private ObjectNode plan(int priority, int typeId) {
        return node().put("groupId", unique).put("typeId", typeId).put("priority", priority);
    }

    /** a discount plan added through the page */
    private String discountPlan() throws Exception {
        // The plan gets rebateKind 0 and uses name as its city code, so city-scoped queries find
        // it. It returns the generated rebatePlanId as text.
        return postJson("/bil/dp/insertDiscountPlan", node().put("rebatePlanName", name).put("rebateKind", 0).put("cityCode", name))
                .get("data").get("rebatePlanId").asText();
    }

    @Test
    public void deductionPlansAreAddedListedAndSetInvalidButNotWithRepeatedPriorities() throws Exception {
        assertTrue(page("/bil/acp/accountsPlanPageList").contains("/bil/acp/modifyStatus/"));
        assertTrue(page("/bil/acp/addAccountsPlan").contains("/bil/acp/getTypeList"));
        // The type list must offer a cash account type, and the group list a deduction group.
        assertTrue(getJson("/bil/acp/getTypeList").get("data").toString().contains("现金账本"));
        assertTrue(getJson("/bil/acp/getAccountsGourpList").get("data").toString().contains("扣费组"));

        // Priorities 1, 2, 1 repeat, so the whole batch is refused with the repeated-priority
        // message, and the next line checks that none of its entries was stored.
        JsonNode repeated = postJson("/bil/acp/addAccountsPlan", JSON.createArrayNode().add(plan(1, 1)).add(plan(2, 2)).add(plan(1, 3)));
        assertEquals("账本各类型优先级不能重复", repeated.get("errorMsg").get("msg").asText());
        assertTrue(STUB.store.find("accountsPlan", node().put("groupId", unique)).isEmpty());

        // Distinct priorities are accepted, giving two rows for the group.
        assertEquals(1, postJson("/bil/acp/addAccountsPlan", JSON.createArrayNode().add(plan(1, 1)).add(plan(2, 2))).get("result").asInt());
        JsonNode list = postJson("/bil/acp/getAccountsPlanPageList?pageNumber=1&pageSize=10", node().put("groupId", unique)).get("data");
        assertEquals(2, list.get("total").asInt());
        String id = list.get("infoList").get(0).get("id").asText();
        // New entries are stored with status 1.
        assertEquals(1, STUB.store.first("accountsPlan", "id", id).get("status").asInt());
        // modifyStatus with type=0 sets the status to 0 and records admin as modifier.
        assertEquals(1, patchJson("/bil/acp/modifyStatus/" + id + "?type=0", node()).get("result").asInt());
        assertEquals(0, STUB.store.first("accountsPlan", "id", id).get("status").asInt());
        assertEquals("admin", STUB.store.first("accountsPlan", "id", id).get("modifier").asText());
    }

    @Test
    public void aUsersDeductionRuleIsSavedOverItsFormerOneAndUsersAreFound() throws Exception {
        assertTrue(page("/bil/uacp/userAccountsPlanList").contains("/bil/uacp/saveAccountsPlan"));
        assertEquals(1, getJson("/bil/uacp/getAccountsPlan").get("result").asInt());
        ObjectNode rule = node().put("userId", unique).put("objectType", 1).put("groupId", 1);
        // The second save for the same user and objectType replaces the first, leaving one rule
        // with groupId 2.
        assertEquals(1, postJson("/bil/uacp/saveAccountsPlan", JSON.createArrayNode().add(rule)).get("result").asInt());
        assertEquals(1, postJson("/bil/uacp/saveAccountsPlan", JSON.createArrayNode().add(rule.deepCopy().put("groupId", 2))).get("result").asInt());
        JsonNode saved = getJson("/bil/uacp/getAccountsPlanById?userId=" + unique + "&objectType=1").get("data");
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).get("groupId").asInt());

        // A customer found by type and code, whose custName the lookup returns.
        STUB.store.add("billCust", "userId", node().put("type", 1).put("code", name).put("custName", "李四"));
        assertEquals("李四", postJson("/bil/uacp/selectUserInfoList", node().put("type", 1).put("code", name)).get("data").get(0).get("custName").asText());
    }

    @Test
    public void discountPlansAreAddedListedAndChanged() throws Exception {
        assertTrue(page("/bil/dp/discountPlanPageList").contains("/bil/dp/insertDiscountPlan"));
        String id = discountPlan();
        ObjectNode row = STUB.store.first("discountPlan", "rebatePlanId", id);
        // A new discount plan starts unapproved, with approvalStatus 0.
        assertEquals(0, row.get("approvalStatus").asInt());
        assertTrue(getJson("/bil/dp/getDiscountPlanSelect").get("data").toString().contains(name));
        assertEquals(1, postJson("/bil/dp/selectPageList?pageNumber=1&pageSize=10", node().put("rebatePlanName", name)).get("data").get("total").asInt());
        ObjectNode query = node().put("appId", "billing").put("operation", "方案配置-折扣方案配置-查询");
        // The list query is logged under operType "0", and no entry with operType "1" exists for
        // it.
        assertFalse(STUB.store.find("operateLog", query.deepCopy().put("operType", "0")).isEmpty());
        assertTrue(STUB.store.find("operateLog", query.put("operType", "1")).isEmpty());
        // An update sending only discount changes the discount to 0.8 and keeps the plan name.
        assertEquals(1, postJson("/bil/dp/updateDiscountPlan", node().put("rebatePlanId", Integer.parseInt(id)).put("discount", 0.8)).get("result").asInt());
        assertEquals(0.8, row.get("discount").asDouble(), 0.0001);
        assertEquals(name, row.get("rebatePlanName").asText());
    }

    @Test
    public void aDiscountPlansDevicesAreChosenAmongTheCitysStationsAndChargers() throws Exception {
        String id = discountPlan();
        String query = "?rebateKind=0&rebatePlanId=" + id + "&cityCode=" + name;
        assertTrue(page("/bil/dp/discountEquipmentPage" + query).contains("value=\"" + id + "\""));
        assertTrue(page("/bil/dp/discountEquipmentAdd" + query).contains("/bil/dp/insertDiscountAttr"));
        // With rebateKind 1 the device page embeds the insertDiscountPlan URL.
        assertTrue(page("/bil/dp/discountEquipmentPage?rebateKind=1&rebatePlanId=" + id + "&cityCode=" + name).contains("/bil/dp/insertDiscountPlan"));

        // A station and a charger in this test's city; the charger is linked to the station by its
        // numeric stationId.
        String station = STUB.store.add("brStationDetail", "stationId", node().put("stationName", name).put("cityCode", name)).get("stationId").asText();
        STUB.store.add("brBatterycharge", "batteryId", node().put("stationId", Integer.parseInt(station)).put("cityCode", name));
        assertEquals(name, getJson("/bil/dp/selectStationSelect?cityCode=" + name).get("data").get(0).get("stationName").asText());
        assertEquals(1, postForm("/bil/dp/selectStationList", "pageNumber", "1", "pageSize", "10", "cityCode", name).get("data").get("total").asInt());
        // Chargers are filtered by both city and station, giving one.
        assertEquals(1, postForm("/bil/dp/selectBatterychargeList", "pageNumber", "1", "pageSize", "10", "cityCode", name, "stationId", station).get("data").get("total").asInt());

        // Linking the station to the plan makes it appear in the plan's device page.
        assertEquals(1, postJson("/bil/dp/insertDiscountAttr", node().put("rebatePlanId", Integer.parseInt(id)).put("stationId", Integer.parseInt(station))).get("result").asInt());
        JsonNode attrs = postJson("/bil/dp/selectDiscountAttrPage?pageNumber=1&pageSize=10", node().put("rebatePlanId", Integer.parseInt(id))).get("data");
        assertEquals(station, attrs.get("infoList").get(0).get("stationId").asText());
    }

    @Test
    public void aDiscountPlansUsersAreChosenAmongPersonsOrGroups() throws Exception {
        String id = discountPlan();
        String query = "?rebateKind=0&rebatePlanId=" + id + "&cityCode=" + name;
        assertTrue(page("/bil/dp/discountConsumerPage" + query).contains("/bil/dp/selectDiscountObjPage"));
        assertTrue(page("/bil/dp/discountConsumerAdd" + query).contains("/bil/dp/insertDiscountObj"));
        assertTrue(getJson("/bil/dp/getUserRuleList").get("data").toString().contains("指定用户"));

        // A person (type 1) and a group (type 2) share the same code, so type alone decides which
        // one is returned.
        STUB.store.add("billCust", "userId", node().put("type", 1).put("code", name).put("custName", "王五"));
        STUB.store.add("billCust", "userId", node().put("type", 2).put("code", name).put("custName", "某集团"));
        assertEquals("王五", getJson("/bil/dp/selectUserInfoPage?pageNumber=1&pageSize=10&type=1&code=" + name).get("data").get("infoList").get(0).get("custName").asText());
        assertEquals("某集团", getJson("/bil/dp/selectUserInfoPage?pageNumber=1&pageSize=10&type=2&code=" + name).get("data").get("infoList").get(0).get("custName").asText());

        int plan = Integer.parseInt(id);
        // One request adds both users, user 1 as objectType 1 and user 2 as objectType 2, and both
        // are then listed.
        assertEquals(1, postJson("/bil/dp/insertDiscountObj", JSON.createArrayNode().add(node().put("rebatePlanId", plan).put("userId", 1).put("objectType", 1))
                .add(node().put("rebatePlanId", plan).put("userId", 2).put("objectType", 2))).get("result").asInt());
        assertEquals(2, postJson("/bil/dp/selectDiscountObjPage?pageNumber=1&pageSize=10", node().put("rebatePlanId", plan)).get("data").get("total").asInt());
    }

    @Test
    public void aDiscountPlanIsApprovedThenTakenDown() throws Exception {
        assertTrue(page("/bil/dpc/discountPlanCheckPage").contains("/bil/dpc/modifyApprovalStatus"));
        assertTrue(page("/bil/dps/discountPlanSoldOutPage").contains("/bil/dps/updateStatus/"));
        String id = discountPlan();
        ObjectNode row = STUB.store.first("discountPlan", "rebatePlanId", id);
        // Approving with approvalStatus 1 also sets status to 1.
        assertEquals(1, patchJson("/bil/dpc/modifyApprovalStatus", node().put("rebatePlanId", Integer.parseInt(id)).put("approvalStatus", 1)).get("result").asInt());
        assertEquals(1, row.get("approvalStatus").asInt());
        assertEquals(1, row.get("status").asInt());
        // updateStatus with an empty body sets status to 0, and a list filtered by status 0 then
        // finds the plan.
        assertEquals(1, patchJson("/bil/dps/updateStatus/" + id, node()).get("result").asInt());
        assertEquals(0, row.get("status").asInt());
        assertEquals(1, postJson("/bil/dp/selectPageList?pageNumber=1&pageSize=10", node().put("rebatePlanName", name).put("status", 0)).get("data").get("total").asInt());
    }

    @Test
    public void rechargeGiftsMayNotOverlapInACityAndChannelUnlessTheirPresentTypeAllowsIt() throws Exception {
        assertTrue(page("/bil/reg/rechargeGiftList").contains("/bil/reg/getRechargeGiftList"));
        assertTrue(page("/bil/reg/addRechargeGift").contains("/bil/reg/getRebatePlanList"));
        // A discount plan in this city gives the rebate plan list a row to return.
        discountPlan();
        assertEquals(name, getJson("/bil/reg/getRebatePlanList?cityCode=" + name).get("data").get(0).get("rebatePlanName").asText());

        // A gift for channel 1 with presentType 1, running from January 1 to June 30.
        ObjectNode gift = node().put("cityCode", name).put("channelId", 1).put("presentType", 1).put("startDate", "2024-01-01").put("endDate", "2024-06-30");
        JsonNode first = postJson("/bil/reg/addRechargeGift", gift).get("data");
        // The stored gift has admin as creator and status 0.
        assertEquals("admin", first.get("creator").asText());
        assertEquals(0, first.get("status").asInt());
        ObjectNode later = gift.deepCopy().put("startDate", "2024-06-30").put("endDate", "2024-12-31");
        // The later gift starts on June 30, the day the first one ends, so the shared day counts
        // as overlap: it is refused with code 2 and the list still holds one gift.
        JsonNode refused = postJson("/bil/reg/addRechargeGift", later);
        assertEquals(2, refused.get("errorMsg").get("code").asInt());
        assertEquals(1, postJson("/bil/reg/getRechargeGiftList", node().put("cityCode", name)).get("data").size());

        // The same dates are accepted once presentType is 2.
        assertEquals(1, postJson("/bil/reg/addRechargeGift", later.deepCopy().put("presentType", 2)).get("result").asInt());

        // modifyStatus with an empty body moves the first gift's status from 0 to 1.
        assertEquals(1, patchJson("/bil/reg/modifyStatus/" + first.get("id").asText(), node()).get("result").asInt());
        assertEquals(1, STUB.store.first("rechargeGift", "id", first.get("id").asText()).get("status").asInt());
    }
}

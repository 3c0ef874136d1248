/*
 * Calls the base-configuration endpoints under one path prefix as the admin, seeding rows in the
 * stub store under a name unique to the test instance, and checks both the answers and the stored
 * rows. Each area pairs a working path with refusals for missing keys, where the stored rows must
 * stay unchanged. The last test signs in as a user other than the admin and checks that the
 * switch-parameter query answers HTTP 401.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Counter parameters, account-book validity and types, payment methods, the switch-parameter query.
 */
public class BaseConfigTest extends UiTest {
    private static final String B = "/bil/baseconfig/";
    /**
     * JUnit builds a new instance for each test, so every seeded name is unique and queries by
     * name see only this test's rows.
     */
    private final String name = "P" + System.nanoTime();

    @Before
    public void signIn() throws Exception {
        signInAsAdmin();
    }

    @Test
    public void counterParametersOfAManagedCityAreReadAndChanged() throws Exception {
        assertTrue(page(B + "cromForm").contains(B + "updateBbCRMSwitchConfig"));
        // The area list is a bare JSON array, not wrapped in data, and its first entry is expected
        // to be 110100.
        JsonNode areas = JSON.readTree(perform(post(B + "getArea")).getContentAsString());
        assertEquals("110100", areas.get(0).get("areaCode").asText());

        // A counter parameter of city 120100 with value 1; the lookups need both city and name.
        ObjectNode param = STUB.store.add("businessParam", "id", node().put("cityCode", "120100").put("objectName", name).put("objectValue", "1"));
        assertTrue(postForm(B + "getParamName", "cityCode", "120100").get("data").toString().contains(name));
        ObjectNode key = node().put("cityCode", "120100").put("objectName", name);
        assertEquals("1", postJson(B + "getBbCRMSwitchConfig", key).get("data").get(0).get("objectValue").asText());

        // deepCopy leaves key without objectValue. The update is expected to set the value to 30
        // and also fill in objectControl 1 and areaLevel 3.
        assertEquals(1, postJson(B + "updateBbCRMSwitchConfig", key.deepCopy().put("objectValue", "30")).get("result").asInt());
        assertEquals("30", param.get("objectValue").asText());
        assertEquals(1, param.get("objectControl").asInt());
        assertEquals(3, param.get("areaLevel").asInt());
    }

    @Test
    public void counterParametersNeedTheirFields() throws Exception {
        ObjectNode param = STUB.store.add("businessParam", "id", node().put("cityCode", "120100").put("objectName", name).put("objectValue", "1"));
        // getParamName needs cityCode, the lookup needs both cityCode and objectName, and the
        // update needs cityCode, objectName and objectValue. Each gap gives either "query result
        // does not exist" or "update failed", and the stored value stays 1.
        assertEquals("查询结果不存在", refusal(postForm(B + "getParamName")));
        assertEquals("查询结果不存在", refusal(postJson(B + "getBbCRMSwitchConfig", node().put("cityCode", "120100"))));
        assertEquals("查询结果不存在", refusal(postJson(B + "getBbCRMSwitchConfig", node().put("objectName", name))));
        assertEquals("更新失败", refusal(postJson(B + "updateBbCRMSwitchConfig", node().put("cityCode", "120100").put("objectName", name))));
        assertEquals("更新失败", refusal(postJson(B + "updateBbCRMSwitchConfig", node().put("objectName", name).put("objectValue", "9"))));
        assertEquals("1", param.get("objectValue").asText());
    }

    @Test
    public void anAccountOfACustomerGetsANewValidityButNotTheCashAccount() throws Exception {
        assertTrue(page(B + "indate").contains(B + "updateAccount"));
        // One customer with a cash balance of type 1 and a gift balance of type 2, both linked by
        // the generated userId.
        ObjectNode user = STUB.store.add("userInst", "userId", node().put("serviceId", name).put("cardId", "C" + name).put("cityCode", "110100"));
        String userId = user.get("userId").asText();
        ObjectNode cash = STUB.store.add("acctBalance", "acctBalanceId", node().put("userId", userId).put("balanceTypeId", 1).put("expDate", "2099-12-31"));
        ObjectNode gift = STUB.store.add("acctBalance", "acctBalanceId", node().put("userId", userId).put("balanceTypeId", 2).put("expDate", "2024-12-31"));

        // The customer is found by card id, and both of its balances are found by userId.
        assertEquals(userId, postJson(B + "getCustomer", node().put("cardId", "C" + name)).get("data").get(0).get("userId").asText());
        assertEquals(2, postForm(B + "getAccount", "userId", userId).get("data").size());
        // The answer echoes the new expiry, and the stored gift row carries it too.
        JsonNode changed = postJson(B + "updateAccount", node().put("acctBalanceId", gift.get("acctBalanceId").asLong()).put("balanceTypeId", 2).put("expDate", "2025-06-30"));
        assertEquals("2025-06-30", changed.get("data").get("expDate").asText());
        assertEquals("2025-06-30", gift.get("expDate").asText());

        // A type 1 balance is refused as a funds account that may not be changed, and it keeps its
        // expiry. A request without acctBalanceId, a customer query by city alone and an account
        // query without userId are all refused as not found.
        assertEquals("不支持对资金账户进行更改", refusal(postJson(B + "updateAccount", node().put("acctBalanceId", cash.get("acctBalanceId").asLong()).put("balanceTypeId", 1).put("expDate", "2025-06-30"))));
        assertEquals("2099-12-31", cash.get("expDate").asText());
        assertEquals("查询结果不存在", refusal(postJson(B + "updateAccount", node().put("balanceTypeId", 2).put("expDate", "2025-06-30"))));
        assertEquals("查询结果不存在", refusal(postJson(B + "getCustomer", node().put("cityCode", "110100"))));
        assertEquals("查询结果不存在", refusal(postForm(B + "getAccount")));
    }

    @Test
    public void accountBookTypesAreFoundOpenedAndChanged() throws Exception {
        assertTrue(page(B + "ledger").contains(B + "getBfAccountBookConfigByCondition"));
        // The edit page echoes balanceTypeId into a form field.
        assertTrue(page(B + "amend?balanceTypeId=8").contains("value=\"8\""));
        // An account-book type is found by its name, opened by the id in the path, and switched
        // invalid by ifValid 0 without losing its name. A query with none of the conditions is
        // refused.
        ObjectNode type = STUB.store.add("balanceType", "balanceTypeId", node().put("balanceTypeName", name).put("ifValid", 1));
        String id = type.get("balanceTypeId").asText();

        assertEquals(id, postJson(B + "getBfAccountBookConfigByCondition", node().put("balanceTypeName", name)).get("data").get(0).get("balanceTypeId").asText());
        assertEquals(name, postJson(B + "getBfAccountBookConfig/" + id, node()).get("data").get("balanceTypeName").asText());
        assertEquals(1, postJson(B + "updateBfAccountBookConfig", node().put("balanceTypeId", Integer.parseInt(id)).put("ifValid", 0)).get("result").asInt());
        assertEquals(0, type.get("ifValid").asInt());
        assertEquals(name, type.get("balanceTypeName").asText());
        assertEquals("三个查询条件都不存在", refusal(postJson(B + "getBfAccountBookConfigByCondition", node())));
    }

    @Test
    public void paymentMethodsAreAddedWithTheirRequiredFieldsFoundOpenedAndChanged() throws Exception {
        assertTrue(page(B + "jiaofei").contains(B + "getAllBfPaywayInfo"));
        assertTrue(page(B + "newJiaofei").contains(B + "addPayWayConfig"));
        assertTrue(page(B + "amendJiaofei?paymentMethod=5").contains("value=\"5\""));

        // without removes the field from the node it is called on and returns that node. So each
        // attempt works on a deep copy, and way keeps all four fields for the real add below.
        ObjectNode way = node().put("paymentMethodName", name).put("balanceTypeId", 1).put("ifShow", 1).put("ifValid", 1);
        for (String field : new String[] {"paymentMethodName", "balanceTypeId", "ifShow", "ifValid"}) {
            assertEquals("其中一个参数不存在", refusal(postJson(B + "addPayWayConfig", way.deepCopy().without(field))));
        }
        // No refused attempt stores a payment method of this name.
        assertTrue(STUB.store.find("payWay", node().put("paymentMethodName", name)).isEmpty());

        // The generated paymentMethod key comes back in data, and it is used to open, find and
        // update the row; the update changes ifShow to 0.
        String id = postJson(B + "addPayWayConfig", way).get("data").get("paymentMethod").asText();
        assertEquals(name, postJson(B + "getBfPayWayConfig/" + id, node()).get("data").get("paymentMethodName").asText());
        assertEquals(id, postJson(B + "getBfPayWayConfigByCondition", node().put("paymentMethodName", name)).get("data").get(0).get("paymentMethod").asText());
        assertTrue(postJson(B + "getAllBfPaywayInfo", node()).get("data").toString().contains(name));
        assertEquals(1, postJson(B + "updatePayWayConfig", node().put("paymentMethod", Integer.parseInt(id)).put("ifShow", 0)).get("result").asInt());
        assertEquals(0, STUB.store.first("payWay", "paymentMethod", id).get("ifShow").asInt());
        // balanceTypeId alone is not a query condition for payment methods, so this request is
        // refused.
        assertEquals("查询条件都不存在", refusal(postJson(B + "getBfPayWayConfigByCondition", node().put("balanceTypeId", 1))));
    }

    @Test
    public void switchParametersAreFoundByCityAndNameOrId() throws Exception {
        // A switch parameter of city 130100 that can be found by city together with either
        // objectName or objectId.
        STUB.store.add("billParam", "id", node().put("cityCode", "130100").put("objectName", name).put("objectId", 77));
        String url = B + "getBfBasicSwitchConfigByCondition?pageNumber=1&pageSize=10";
        assertEquals(1, postJson(url, node().put("cityCode", "130100").put("objectName", name)).get("data").get("total").asInt());
        assertEquals(name, postJson(url, node().put("cityCode", "130100").put("objectId", 77)).get("data").get("infoList").get(0).get("objectName").asText());
        // Here failures come back as text in data rather than as an error. Without cityCode the
        // answer names the null city; with a city but neither name nor id, it says none of the
        // three conditions is present.
        assertEquals("cityCode:null", postJson(url, node().put("objectName", name)).get("data").asText());
        assertEquals("三个查询条件都不存在", postJson(url, node().put("cityCode", "130100")).get("data").asText());
        // Without the paging parameters the query still answers with a total.
        assertEquals(1, postJson(B + "getBfBasicSwitchConfigByCondition", node().put("cityCode", "130100").put("objectName", name)).get("data").get("total").asInt());
    }

    @Test
    public void switchParametersAreNotShownWithoutTheCounterParameterAuthority() throws Exception {
        // A new user other than the admin, signed in with the password it was created with, is
        // expected to get HTTP 401 from the query.
        newUser(name, "Abcd1234");
        signIn(name, "Abcd1234");
        String url = B + "getBfBasicSwitchConfigByCondition?pageNumber=1&pageSize=10";
        assertEquals(401, perform(post(url).contentType(MediaType.APPLICATION_JSON).content("{\"cityCode\":\"110100\",\"objectId\":1}")).getStatus());
    }
}

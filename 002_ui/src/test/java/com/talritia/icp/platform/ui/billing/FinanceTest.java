/*
 * Checks the finance query endpoints under /bil/finance/. Each view page must embed the URL it
 * queries. Rows are put into the stub store under a marker made for each test instance, so filters
 * match only that test's rows. The queries are checked for paging, date ranges and the refusal
 * message returned when a required condition is missing or nothing matches. The operation log is
 * checked to return billing entries even when another appId is sent.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Pre-bill-out check, charge-authentication and charging records, rate and time-of-use scenes, operation history.
 */
public class FinanceTest extends UiTest {
    private static final String F = "/bil/finance/";
    /**
     * A nanoTime-based marker taken anew for each test instance, used as feeDate, deviceNo,
     * cityCode, chargerNo or operation so that each filter matches only this test's rows.
     */
    private final String name = "F" + System.nanoTime();

    /**
     * Runs before every test, so each one starts signed in as admin.
     */
    @Before
    public void signIn() throws Exception {
        signInAsAdmin();
    }

    /**
     * Stores the row in the given table with a key generated under "id", and returns the stored
     * node.
     */
    private static ObjectNode add(String table, ObjectNode row) {
        return STUB.store.add(table, "id", row);
    }

    @Test
    public void preBillOutCheckPagesTheBillsOfAPeriodByTen() throws Exception {
        assertTrue(page(F + "examineZhang").contains(F + "getCheckAll"));
        for (int i = 0; i < 12; i++) {
            add("preBillCheck", node().put("feeDate", name).put("cityCode", "110100"));
        }
        // No page size is sent, so paging is by ten: page 2 of the 12 bills holds rows 11 and 12,
        // giving total 12 and two rows on the page.
        JsonNode second = postForm(F + "getCheckAll", "feeDate", name, "pageNo", "2").get("data");
        assertEquals(12, second.get("total").asInt());
        assertEquals(2, second.get("infoList").size());
        // An empty feeDate is refused with the no-results message instead of returning an empty
        // page.
        assertEquals("查询结果不存在", refusal(postForm(F + "getCheckAll", "feeDate", "", "pageNo", "1")));
    }

    @Test
    public void chargeAuthenticationRecordsAreFoundByDeviceAndPeriod() throws Exception {
        assertTrue(page(F + "appRenzhen").contains(F + "getChargeAuthenticationRecordByCondition"));
        add("centerTrans", node().put("deviceNo", name).put("transDate", "2024-01-05 10:00:00"));
        add("centerTrans", node().put("deviceNo", name).put("transDate", "2024-02-28 23:00:00"));
        String url = F + "getChargeAuthenticationRecordByCondition?pageSize=10&pageNo=1";
        // The range 2024-02-01 to 2024-02-28 must include a record at 23:00 on the 28th, so the
        // end date covers the whole day; the January record is left out.
        JsonNode february = postJson(url, node().put("deviceNo", name).put("startDate", "2024-02-01").put("endDate", "2024-02-28")).get("data");
        assertEquals("2024-02-28 23:00:00", february.get("infoList").get(0).get("transDate").asText());
        assertEquals(1, february.get("total").asInt());
        // A body with no conditions at all is refused.
        assertEquals("查询条件都不存在", refusal(postJson(url, node())));
    }

    @Test
    public void rateScenesOfACityArePagedByFiveWhenNoSizeIsGivenAndOneIsOpened() throws Exception {
        assertTrue(page(F + "costFy").contains(F + "getRateScene"));
        String id = "";
        // Six scenes for one city; id keeps the last generated rateSceneId.
        for (int i = 0; i < 6; i++) {
            id = STUB.store.add("rateScene", "rateSceneId", node().put("cityCode", name).put("sceneDesc", "工作日")).get("rateSceneId").asText();
        }
        // pageSize -1 is treated as 5, so the first page holds 5 of the 6 scenes.
        JsonNode scenes = postJson(F + "getRateScene?pageSize=-1&pageNo=1", node().put("cityCode", name)).get("data");
        assertEquals(6, scenes.get("total").asInt());
        assertEquals(5, scenes.get("infoList").size());
        assertEquals(name, postForm(F + "getOneRateScene", "sceneDesc", "工作日", "rateSceneId", id).get("data").get("cityCode").asText());
        // A query without a city is refused, even with a valid page size.
        assertEquals("城市为必填项", refusal(postJson(F + "getRateScene?pageSize=5&pageNo=1", node())));
    }

    @Test
    public void historyShowsTheMenuAndOnlyBillingEntriesOfTheOperationLog() throws Exception {
        assertTrue(page(F + "history").contains(F + "getOperationLog/{pageNumber}/{pageSize}"));
        // The newHistory page echoes the logId parameter.
        assertTrue(page(F + "newHistory?logId=42").contains("42"));
        assertTrue(postJson(F + "getMenu", node()).get("data").toString().contains("异常处理"));
        // Two log entries share the same operation text but have different appIds.
        STUB.store.add("operateLog", "id", node().put("appId", "billing").put("operation", name));
        STUB.store.add("operateLog", "id", node().put("appId", "system").put("operation", name));
        // The request asks for appId system, but the one row returned is the billing entry, so the
        // appId sent does not choose the result.
        JsonNode log = postJson(F + "getOperationLog/1/10", node().put("appId", "system").put("operation", name)).get("data");
        assertEquals(1, log.get("total").asInt());
        assertEquals("billing", log.get("infoList").get(0).get("appId").asText());
    }

    @Test
    public void chargingRecordsAreFoundByChargerAndPeriod() throws Exception {
        assertTrue(page(F + "recordCd").contains(F + "getChargerRecord"));
        STUB.store.add("bilIndbDetailRecord", "detailId", node().put("chargerNo", name).put("chargeStartDate", "2024-01-05 10:00:00").put("chargeEndDate", "2024-01-05 11:00:00"));
        STUB.store.add("bilIndbDetailRecord", "detailId", node().put("chargerNo", name).put("chargeStartDate", "2024-02-10 09:00:00").put("chargeEndDate", "2024-02-10 09:50:00"));
        String url = F + "getChargerRecord?pageNo=1&pageSize=10";
        // Only a start date is given: from February 1 just the February record matches, so the
        // total is 1.
        assertEquals(1, postJson(url, node().put("chargerNo", name).put("chargeStartDate", "2024-02-01")).get("data").get("total").asInt());
        // A station name with no matching records is refused with the no-results message.
        assertEquals("查询结果不存在", refusal(postJson(url, node().put("stationName", "北京朝阳充电站"))));
    }

    @Test
    public void timeScenesOfACityAreListedAndOneSceneIsOpened() throws Exception {
        assertTrue(page(F + "timeFenshi").contains(F + "getOneTimeScene"));
        // A peak and a valley time scene of scene 900 in this test's city.
        ObjectNode peak = STUB.store.add("timeScene", "sceneTimeId", node().put("cityCode", name).put("sceneId", 900).put("timeKind", "峰"));
        STUB.store.add("timeScene", "sceneTimeId", node().put("cityCode", name).put("sceneId", 900).put("timeKind", "谷"));
        assertEquals(2, postJson(F + "getTimeScene?pageSize=10&pageNo=1", node().put("cityCode", name)).get("data").get("total").asInt());
        // A lookup by sceneTimeId returns an array holding only the peak row.
        JsonNode one = postJson(F + "getOneTimeScene", node().put("sceneTimeId", peak.get("sceneTimeId").asInt())).get("data");
        assertEquals("峰", one.get(0).get("timeKind").asText());
        assertEquals(1, one.size());
        // Listing without a city is refused; opening one scene without a sceneTimeId is refused
        // with a parameter error.
        assertEquals("城市为必填项", refusal(postJson(F + "getTimeScene?pageSize=10&pageNo=1", node().put("sceneId", 900))));
        assertEquals("参数异常", refusal(postJson(F + "getOneTimeScene", node().put("cityCode", name))));
    }
}

/*
 * Drives the billing module's abnormal-charge endpoints through HTTP requests as the admin, and
 * checks both the JSON answers and the rows left in the stub store. Every test files its rows
 * under a card number unique to the test instance, and find() filters by that card, so totals
 * count only this test's rows. The tests follow a record's status from 0 on creation, to 1 after
 * handling or batch processing, and to 2 after audit or re-rating. Late records are told apart
 * from others by errKind 2.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Abnormal charge records, their audit, late records, user re-rating and the Quartz pages.
 */
public class AbnormalTest extends UiTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own card number and never
     * sees records left by another test.
     */
    private final String card = "AB" + System.nanoTime();

    /**
     * Every endpoint here is called as the admin, so sign-in runs before each test.
     */
    @Before
    public void signIn() throws Exception {
        signInAsAdmin();
    }


    /** an abnormal record of this test's card in 北京市 */
    private ObjectNode record(int errKind, int status) {
        // The store fills in the generated detailSeq key. Tests later read status off the returned
        // node after a request, so they expect it to show the stored row's changes.
        return STUB.store.add("errorRecord", "detailSeq", JSON.createObjectNode().put("cityCode", "110100")
                .put("cardNo", card).put("errKind", errKind).put("status", status));
    }

    /**
     * Posts the fixed city and this test's card to a list endpoint for page 1 of 10, and returns
     * the data object whose total the tests compare.
     */
    private JsonNode find(String path) throws Exception {
        return postJson("/bil/abnormal/" + path + "?pageNumber=1&pageSize=10", JSON.createObjectNode().put("cityCode", "110100").put("cardNo", card)).get("data");
    }

    private static String seq(ObjectNode row) {
        return row.get("detailSeq").asText();
    }

    @Test
    public void abnormalRecordsShowTheUsersCitiesAndStationsAndAreAddedFoundOpenedAndChanged() throws Exception {
        assertTrue(page("/bil/abnormal/handle").contains("/bil/abnormal/getAnormalInfoByParam"));
        assertTrue(page("/bil/abnormal/addAbnormal").contains("/bil/abnormal/addAnormalInfo"));
        // The edit page is expected to echo the detailSeq query parameter into a form field.
        assertTrue(page("/bil/abnormal/uptAdnormal?detailSeq=7").contains("value=\"7\""));

        // Adds two stations in other cities: the city list must hold the station filed under
        // 130100 but not the one under 440100.
        STUB.store.add("brStationDetail", "stationId", JSON.createObjectNode().put("stationName", "石家庄站" + card).put("cityCode", "130100"));
        STUB.store.add("brStationDetail", "stationId", JSON.createObjectNode().put("stationName", "广州站" + card).put("cityCode", "440100"));
        JsonNode cities = JSON.readTree(perform(post("/bil/abnormal/getAllCityInfo")).getContentAsString()).get("data");
        assertEquals(3, cities.get("cityList").size());
        assertEquals("北京市", cities.get("cityList").get(0).get("cityName").asText());
        String stations = cities.get("stationList").toString();
        assertTrue(stations.contains("石家庄站" + card));
        assertFalse(stations.contains("广州站" + card));

        // A new record is stored with status 0, and its generated detailSeq is returned in data.
        JsonNode added = postJson("/bil/abnormal/addAnormalInfo", JSON.createObjectNode().put("cityCode", "110100")
                .put("cardNo", card).put("errKind", 1).put("vin", "LSVAU2180N2183294").put("power", 12.5));
        assertEquals(1, added.get("result").asInt());
        String seq = added.get("data").get("detailSeq").asText();
        assertEquals(0, STUB.store.first("errorRecord", "detailSeq", seq).get("status").asInt());
        assertEquals(1, find("getAnormalInfoByParam").get("total").asInt());
        assertEquals(card, postForm("/bil/abnormal/getAbnormalById", "detailSeq", seq).get("data").get("cardNo").asText());

        // Handling sends the key as a number, updates power and sets status 1. After that the
        // handle list no longer counts the record, and an operation-log row is written under
        // billing.
        assertEquals(1, postJson("/bil/abnormal/uptLateAnormalInfo", JSON.createObjectNode().put("detailSeq", Long.parseLong(seq))
                .put("cityCode", "110100").put("power", 20)).get("result").asInt());
        ObjectNode row = STUB.store.first("errorRecord", "detailSeq", seq);
        assertEquals(20, row.get("power").asInt());
        assertEquals(1, row.get("status").asInt());
        assertEquals(0, find("getAnormalInfoByParam").get("total").asInt());
        assertFalse(STUB.store.find("operateLog", JSON.createObjectNode().put("appId", "billing").put("operation", "异常处理-异常充电记录处理-修改")).isEmpty());

        // The two VINs differ only in the final character, a digit 4 against the letter O, and
        // only the first is accepted; the answer body is the bare text true or false.
        assertEquals("true", perform(post("/bil/abnormal/vilVin").param("svin", "LSVAU2180N2183294")).getContentAsString());
        assertEquals("false", perform(post("/bil/abnormal/vilVin").param("svin", "LSVAU2180N218329O")).getContentAsString());
    }

    @Test
    public void theAuditListsRepairedRecordsAndAuditsOne() throws Exception {
        assertTrue(page("/bil/abnormal/adioAbnormal").contains("/bil/abnormal/auditAnormalInfoById"));
        // Only the record with status 1 belongs on the audit list; the status 0 one is there to
        // show it is left out.
        ObjectNode repaired = record(1, 1);
        record(1, 0);
        assertEquals(1, find("getWshAnormalInfoByParam").get("total").asInt());

        // Auditing sets status 2 and stores the given note, which drops the record from the audit
        // list.
        assertEquals(1, postForm("/bil/abnormal/auditAnormalInfoById", "detailSeq", seq(repaired), "recyclingMsg", "电量已核").get("result").asInt());
        assertEquals(2, repaired.get("status").asInt());
        assertEquals("电量已核", repaired.get("recyclingMsg").asText());
        assertEquals(0, find("getWshAnormalInfoByParam").get("total").asInt());
    }

    @Test
    public void lateRecordsAreListedThenProcessedAndReRatedInBatch() throws Exception {
        assertTrue(page("/bil/abnormal/toLaterecord").contains("/bil/abnormal/shenAllLateAnormalInfo"));
        // Adds two late records of errKind 2 and one errKind 1 record; only the two late ones are
        // listed.
        ObjectNode first = record(2, 0);
        ObjectNode second = record(2, 0);
        record(1, 0);
        assertEquals(2, find("getAllLateAnormalInfoByParam").get("total").asInt());

        // Batch processing takes detailSeq values joined by commas and sets each to status 1.
        assertEquals(1, postForm("/bil/abnormal/auditAllLateAnormalInfo", "detailSeq", seq(first) + "," + seq(second)).get("result").asInt());
        assertEquals(1, first.get("status").asInt());
        assertEquals(1, second.get("status").asInt());
        // The second step is given only the second record: it moves that record to status 2 and
        // leaves the first at 1.
        assertEquals(1, postForm("/bil/abnormal/shenAllLateAnormalInfo", "detailSeq", seq(second)).get("result").asInt());
        assertEquals(1, first.get("status").asInt());
        assertEquals(2, second.get("status").asInt());
    }

    @Test
    public void aUsersRecordsAreReRatedAndTheQuartzPagesShow() throws Exception {
        assertTrue(page("/bil/abnormal/examinationAndApproval").contains("/bil/abnormal/userApproval"));
        // Re-rating by card takes records of any kind and status, here kind 1 status 0 and kind 2
        // status 1. It sets both to status 2 and returns one entry for each.
        ObjectNode one = record(1, 0);
        ObjectNode other = record(2, 1);
        assertEquals(2, postForm("/bil/abnormal/userApproval", "cardNo", card).get("data").size());
        assertEquals(2, one.get("status").asInt());
        assertEquals(2, other.get("status").asInt());

        // The Quartz page links to the endpoint named aaaa, which is expected to render a page
        // mentioning Cron.
        assertTrue(page("/bil/abnormal/toQuartzd").contains("/bil/abnormal/aaaa"));
        assertTrue(page("/bil/abnormal/aaaa").contains("Cron"));
    }

    @Test
    public void everyListNeedsACity() throws Exception {
        // Each list endpoint refuses with the message asking to choose a city, both for a body
        // without cityCode and for a request with no body at all.
        for (String path : new String[] {"getAnormalInfoByParam", "getWshAnormalInfoByParam", "getAllLateAnormalInfoByParam"}) {
            String url = "/bil/abnormal/" + path + "?pageNumber=1&pageSize=10";
            assertEquals("请选择城市", postJson(url, JSON.createObjectNode().put("cardNo", card)).get("errorMsg").get("msg").asText());
            assertEquals("请选择城市", JSON.readTree(perform(post(url)).getContentAsString()).get("errorMsg").get("msg").asText());
        }
    }
}

/*
 * Tests the charging-station endpoints as admin: entry one at a time or as a JSON list, a sheet
 * import, the template download from FTP, maintenance and audit updates, the searches, and
 * deletion. Pages are checked for a seeded station name or for the endpoint path they call. Stored
 * rows in "brStationDetail" are checked by name or code. The add helper sends only a name and city
 * "110100" and returns the raw answer without asserting. Station names come from unique, so a name
 * is taken only when a test enters it twice on purpose.
 */
package com.talritia.icp.platform.ui.resource;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Charging stations — entry, batch import and its template, maintenance, audit, status, channels, search.
 */
public class StationTest extends ResourceUiTest {

    /**
     * Runs before every test, so every request here is made as admin.
     */
    @Before
    public void signInFirst() throws Exception {
        signInAsAdmin();
    }

    private JsonNode add(String name) throws Exception {
        return postJson("/res/addBrStationDetailInfo", JSON.createObjectNode().put("stationName", name).put("cityCode", "110100"));
    }

    @Test
    public void anEnteredStationGetsACodeAndATakenNameIsRefusedAlsoInAListWhereTheOthersStillGoIn() throws Exception {
        assertTrue(shows(perform(get("/res/chargeStationEntry")).getContentAsString(), "北京亦庄充电站"));
        String name = unique("网点");
        JsonNode added = add(name);
        assertEquals(1, added.get("result").asInt());
        // On success data is an empty list; it only carries messages for refused names.
        assertEquals(0, added.get("data").size());
        ObjectNode station = STUB.store.first("brStationDetail", "stationName", name);
        // The station code is made by the add itself, starting with "ST".
        assertTrue(station.get("stationCode").asText().startsWith("ST"));

        JsonNode taken = add(name);
        assertEquals(0, taken.get("result").asInt());
        // The refusal message for a taken name contains that name.
        assertTrue(taken.get("data").get(0).asText().contains(name));

        String fresh = unique("网点");
        // A list with one new and one taken name answers result 0 with one message, yet the new
        // station is still stored.
        JsonNode list = postJson("/res/batchaddBrStationDetailInfo", JSON.createArrayNode()
                .add(JSON.createObjectNode().put("stationName", fresh)).add(JSON.createObjectNode().put("stationName", name)));
        assertEquals(0, list.get("result").asInt());
        assertEquals(1, list.get("data").size());
        assertTrue(STUB.store.first("brStationDetail", "stationName", fresh) != null);

        String a = unique("网点"), b = unique("网点");
        // A list of only new names answers result 1.
        JsonNode good = postJson("/res/batchaddBrStationDetailInfo", JSON.createArrayNode()
                .add(JSON.createObjectNode().put("stationName", a)).add(JSON.createObjectNode().put("stationName", b)));
        assertEquals(1, good.get("result").asInt());
    }

    @Test
    public void theImportTemplateIsCopiedFromFtpAndTheSheetAddsStations() throws Exception {
        assertTrue(perform(get("/res/chargeStationBatchImport")).getContentAsString().contains("/res/downTemple"));
        byte[] template = sheet(new String[]{"网点名称", "所属单位", "城市"});
        ftpFile("/home/icp/crm/template/充电网点批量导入模板.xlsx", template);
        // Template id 902 reads the file just placed. The User-Agent header is sent with the
        // request, and the bytes come back unchanged.
        MockHttpServletResponse copy = perform(get("/res/downTemple").param("templateId", "902").header("User-Agent", "Mozilla/5.0"));
        assertTrue(copy.getHeader("Content-Disposition").endsWith(".xlsx"));
        assertArrayEquals(template, copy.getContentAsByteArray());

        String a = unique("导入"), b = unique("导入");
        // The second row has only a name; both rows are imported and the first keeps its city.
        JsonNode imported = upload("/res/batchAddBrStationDetailInfo", "stations.xlsx", sheet(new String[]{a, "un00000001", "110100"}, new String[]{b}));
        assertEquals(imported.toString(), 1, imported.get("result").asInt());
        assertEquals("110100", STUB.store.first("brStationDetail", "stationName", a).get("cityCode").asText());
        assertTrue(STUB.store.first("brStationDetail", "stationName", b) != null);

        // A sheet repeating name a answers result 0.
        JsonNode repeated = upload("/res/batchAddBrStationDetailInfo", "stations.xlsx", sheet(new String[]{unique("导入")}, new String[]{a}));
        assertEquals(0, repeated.get("result").asInt());
    }

    @Test
    public void eachTemplateDownloadLogsOutOfFtp() throws Exception {
        String name = unique("网点模板");
        // A template row with a fresh id points the download at this file name.
        String id = STUB.store.add("batchTemplate", "templateId", node().put("templateName", name)).get("templateId").asText();
        ftpFile("/home/icp/crm/template/" + name + ".xlsx", sheet());
        perform(get("/res/downTemple").param("templateId", id).header("User-Agent", "Mozilla/5.0"));
        // The open FTP session count after one download must not grow after a second, so each
        // download leaves no session open.
        int sessions = FTP.numberOfSessions();
        perform(get("/res/downTemple").param("templateId", id).header("User-Agent", "Mozilla/5.0"));
        assertEquals(sessions, FTP.numberOfSessions());
    }

    @Test
    public void aStationIsAuditedChangedInStatusAndChannelsFoundAndDeleted() throws Exception {
        for (String page : new String[]{"chargeStationMaintain", "chargeStationSearchOnly", "chargeStationModify", "chargeStationStatusUpdate",
                "chargeStationModifyMainten", "chargeStationChannelConfig"}) {
            assertTrue(page, shows(perform(get("/res/" + page)).getContentAsString(), "北京亦庄充电站"));
        }
        assertTrue(perform(get("/res/chargeStationSearch")).getContentAsString().contains("/res/getLinkedStationDetailInfo/"));
        // The layout's menu must link to the channel-config page.
        assertTrue(perform(get("/layout")).getContentAsString().contains("/res/chargeStationChannelConfig"));
        String name = unique("维护");
        add(name);
        ObjectNode station = STUB.store.first("brStationDetail", "stationName", name);
        int id = station.get("stationId").asInt();

        // One update sets status 50 and payway "2" together with a reason; the lookup by id reads
        // both back.
        assertEquals(1, postJson("/res/updateBrStationDetailInfo", JSON.createObjectNode().put("stationId", id).put("status", 50)
                .put("reason", "通过").put("payway", "2")).get("result").asInt());
        JsonNode found = postForm("/res/selectStationById", "stationId", String.valueOf(id));
        assertEquals(50, found.get("data").get("status").asInt());
        assertEquals("2", found.get("data").get("payway").asText());
        assertEquals(name, postJson("/res/getLinkedStationDetailInfo/1/10", JSON.createObjectNode().put("stationName", name))
                .get("data").get("infoList").get(0).get("stationName").asText());
        assertEquals(1, postJson("/res/getBrStationDetailInfo/1/10", JSON.createObjectNode().put("stationCode", station.get("stationCode").asText()))
                .get("data").get("total").asInt());

        // Delete is by station code as a form field. Afterwards the row is gone and the lookup by
        // id answers result 0.
        assertEquals(1, postForm("/res/deleteBrStationDetailInfo", "stationCode", station.get("stationCode").asText()).get("data").asInt());
        assertNull(STUB.store.first("brStationDetail", "stationName", name));
        assertEquals(0, postForm("/res/selectStationById", "stationId", String.valueOf(id)).get("result").asInt());
    }
}

/*
 * Exercises charger entry by hand and from uploaded sheets, network-access sheets, the search and
 * export endpoints, audits with their history, deletion and the area lookup. The tests check the
 * JSON answers, the rows in STUB.store and the entries appended to "operateLog". Templates are put
 * on the FTP server before they are downloaded. The enter helper adds one charger with fixed
 * fields and returns its stored row; tests then take its batteryId for later calls. Every code
 * comes from unique, so lookups by code only see this test's rows.
 */
package com.talritia.icp.platform.ui.resource;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Chargers — entry (by hand and from sheets), network-access application, search and export, audit and its history.
 */
public class ChargerTest extends ResourceUiTest {

    /**
     * Runs before every test, so every request here is made as admin.
     */
    @Before
    public void signInFirst() throws Exception {
        signInAsAdmin();
    }

    /** enters a charger by hand; answers it as the stand-in keeps it */
    private ObjectNode enter(String code) throws Exception {
        // Type 2, manufacturer 1 and station 1 are fixed; the name is the code prefixed with a
        // fixed character, which the search asserts compare against.
        JsonNode added = postJson("/res/addBrBatterychargeInfo", JSON.createObjectNode().put("batteryCode", code)
                .put("batteryName", "桩" + code).put("batterychargeType", 2).put("manufacturerId", 1).put("stationId", 1));
        assertEquals(added.toString(), 1, added.get("result").asInt());
        return STUB.store.first("brBatterycharge", "batteryCode", code);
    }

    /**
     * Reads the newest operateLog row as "operation/result", for example ".../0" after the
     * successful add. An empty log table makes logs.get(-1) throw.
     */
    private String lastLog() {
        List<ObjectNode> logs = STUB.store.table("operateLog");
        return logs.get(logs.size() - 1).get("operation").asText() + "/" + logs.get(logs.size() - 1).get("result").asText();
    }

    @Test
    public void anEnteredChargerIsFoundByCodeAndATakenCodeIsRefused() throws Exception {
        assertTrue(perform(get("/res/chargerEntry")).getContentAsString().contains("/res/addBrBatterychargeInfo"));
        String code = unique("CE");
        // Before the charger is entered, looking up its code gives null data.
        assertTrue(postForm("/res/selectByBatteryCode", "batteryCode", code).get("data").isNull());

        ObjectNode charger = enter(code);
        assertEquals(0, charger.get("status").asInt());
        assertEquals("桩" + code, postForm("/res/selectByBatteryCode", "batteryCode", code).get("data").get("batteryName").asText());
        // The log's result is 0 for the accepted add, while the API answered result 1.
        assertEquals("充电机管理-设备录入-添加充电机/0", lastLog());

        JsonNode again = postJson("/res/addBrBatterychargeInfo", JSON.createObjectNode().put("batteryCode", code));
        assertEquals(0, again.get("result").asInt());
        // The refused repeat writes a log row with result 1, the reverse of the API's result 0.
        assertEquals("充电机管理-设备录入-添加充电机/1", lastLog());

        // The port list is sent as a raw JSON string. The batteryId goes in unquoted because the
        // JsonNode prints as a number.
        String ports = "[{\"batteryId\":" + charger.get("batteryId") + ",\"interfaceSeq\":\"1\",\"outRate\":60}]";
        assertEquals(1, postJson("/res/batchAddInterfaceInfo", ports).get("result").asInt());
        assertEquals(60, rows("brBatteryInterface", "batteryId", charger.get("batteryId")).get(0).get("outRate").asInt());
    }

    @Test
    public void theTemplateComesFromFtpWithTheListInItsFirstColumnAndASheetEntersChargersWithTheirPorts() throws Exception {
        // The download with template id 901 reads this file, so it must be on the FTP server
        // first.
        ftpFile("/home/icp/crm/template/充电机批量录入模板.xlsx", sheet());
        // list is a JSON array. Its entries are written down the first column from row 1, one per
        // row: row 1 gets the first, row 2 the second.
        MockHttpServletResponse template = perform(get("/res/downLoadTemple").param("templateId", "901")
                .param("list", "[\"普天新能源\",\"许继电气\"]"));
        assertTrue(template.getHeader("Content-Disposition").startsWith("attachment;filename="));
        assertEquals("普天新能源", cell(template.getContentAsByteArray(), 1, 0));
        assertEquals("许继电气", cell(template.getContentAsByteArray(), 2, 0));

        String a = unique("CB"), b = unique("CB");
        // Rows are 67 cells wide. Cells left null are skipped by sheet, so only the code, the type
        // and three port cells exist in the first row, and only the code in the second.
        String[] first = new String[67], second = new String[67];
        first[0] = a;
        first[1] = "2";
        first[27] = "1";
        first[29] = "60";
        first[48] = "2";
        second[0] = b;
        JsonNode added = upload("/res/batchAddChargeInfo", "chargers.xlsx", sheet(first, second));
        assertEquals(added.toString(), 2, added.get("data").asInt());
        ObjectNode charger = STUB.store.first("brBatterycharge", "batteryCode", a);
        assertEquals("2", charger.get("batterychargeType").asText());
        // The port cells end up as separate port rows rather than as fields on the charger row.
        assertFalse(charger.has("outRate1"));
        List<ObjectNode> ports = rows("brBatteryInterface", "batteryId", charger.get("batteryId"));
        // Two ports result from the first row. The first keeps outRate "60", and the second has
        // interfaceSeq "3".
        assertEquals(2, ports.size());
        assertEquals("60", ports.get(0).get("outRate").asText());
        assertEquals("3", ports.get(1).get("interfaceSeq").asText());

        String c = unique("CB");
        // The second row repeats code a, which is already entered. The whole sheet is refused with
        // a message naming a, and even the new code c is not stored.
        JsonNode refused = upload("/res/batchAddChargeInfo", "chargers.xlsx", sheet(new String[]{c}, new String[]{a}));
        assertEquals(0, refused.get("result").asInt());
        assertTrue(refused.get("errorMsg").get("msg").asText().contains(a));
        assertEquals(null, STUB.store.first("brBatterycharge", "batteryCode", c));
    }

    @Test
    public void eachTemplateDownloadLogsOutOfFtp() throws Exception {
        String name = unique("充电机模板");
        // A template row with a fresh id points the download at this file name.
        String id = STUB.store.add("batchTemplate", "templateId", node().put("templateName", name)).get("templateId").asText();
        ftpFile("/home/icp/crm/template/" + name + ".xlsx", sheet());
        perform(get("/res/downLoadTemple").param("templateId", id).param("list", "[]"));
        // After one download the count of open FTP sessions is taken. A second download must leave
        // it unchanged, so neither download leaves a session open.
        int sessions = FTP.numberOfSessions();
        perform(get("/res/downLoadTemple").param("templateId", id).param("list", "[]"));
        assertEquals(sessions, FTP.numberOfSessions());
    }

    @Test
    public void theNetworkAccessSheetFillsInEnteredChargersAndRefusesAnUnknownCode() throws Exception {
        String code = unique("CN");
        enter(code);
        // Columns are code, name, a third value and city. The entered charger is updated in place
        // with the new name, the new city and an apply date.
        JsonNode applied = upload("/res/ChargeApplicatInfo", "apply.xlsx", sheet(new String[]{code, "入网桩", "AS1", "120100"}));
        assertEquals(applied.toString(), 1, applied.get("result").asInt());
        ObjectNode charger = STUB.store.first("brBatterycharge", "batteryCode", code);
        assertEquals("入网桩", charger.get("batteryName").asText());
        assertEquals("120100", charger.get("cityCode").asText());
        assertTrue(charger.hasNonNull("applyDate"));

        // One known and one unknown code: the answer is result 0, and the known charger keeps its
        // name, so nothing in the sheet was applied.
        JsonNode refused = upload("/res/ChargeApplicatInfo", "apply.xlsx",
                sheet(new String[]{code, "改名"}, new String[]{unique("CN"), "无此桩"}));
        assertEquals(0, refused.get("result").asInt());
        assertEquals("入网桩", charger.get("batteryName").asText());
    }

    @Test
    public void theSearchPagesCarryTheLookUpListsAndTheExportHoldsWhatWasEntered() throws Exception {
        String page = perform(get("/res/chargerSearch")).getContentAsString();
        assertTrue(shows(page, "普天新能源") && shows(page, "PT-DC60") && shows(page, "北京亦庄充电站") && shows(page, "石家庄市"));
        assertTrue(perform(get("/res/chargerSearchOnly")).getContentAsString().contains("/res/getLinkedBrBatterychargeInfo/"));

        String code = unique("CS");
        ObjectNode charger = enter(code);
        JsonNode found = postJson("/res/getLinkedBrBatterychargeInfo/1/10", JSON.createObjectNode().put("batteryCode", code));
        assertEquals(1, found.get("data").get("total").asInt());
        assertEquals(code, postJson("/res/getBrBatterychargeInfo/1/10", JSON.createObjectNode().put("batteryCode", code))
                .get("data").get("infoList").get(0).get("batteryCode").asText());

        // Export takes a JSON array of battery ids.
        byte[] book = perform(get("/res/exportExcelChargeInfo").param("lists", "[" + charger.get("batteryId") + "]")).getContentAsByteArray();
        // Row 0 is a title and row 1 the headers, up to column 37. Row 2 is the charger, with name
        // in column 1, code in column 4 and "1" in column 13. Row 3 does not exist, since only one
        // id was listed.
        assertEquals("充电桩信息", cell(book, 0, 0));
        assertEquals("是否支持扫码充电", cell(book, 1, 37));
        assertEquals("桩" + code, cell(book, 2, 1));
        assertEquals(code, cell(book, 2, 4));
        assertEquals("1", cell(book, 2, 13));
        assertEquals(null, cell(book, 3, 0));
        // A list that is not JSON gets an error answer with code 3 instead of a workbook.
        JsonNode broken = JSON.readTree(perform(get("/res/exportExcelChargeInfo").param("lists", "not a list")).getContentAsString());
        assertEquals(3, broken.get("errorMsg").get("code").asInt());
    }

    @Test
    public void anAuditChangesTheStateAndWritesTheHistoryButAStatusChangeWithoutReasonDoesNot() throws Exception {
        for (String page : new String[]{"chargeModify", "chargeModifyMainten", "chargeStatusUpdate", "chargeRecycle", "ModifyHistorySearch"}) {
            assertTrue(page, shows(perform(get("/res/" + page)).getContentAsString(), "普天新能源"));
        }
        String code = unique("CA");
        int id = enter(code).get("batteryId").asInt();
        // An audit with a reason sets status 1 and writes exactly one history row with user, id,
        // reason, status and date.
        JsonNode audited = postJson("/res/updateBrBatterychargeInfo", JSON.createObjectNode().put("batteryId", id).put("status", 1).put("reason", "资料齐全"));
        assertEquals(1, audited.get("result").asInt());
        assertEquals(1, postForm("/res/selectById", "batteryId", String.valueOf(id)).get("data").get("status").asInt());
        List<ObjectNode> history = rows("batterychargeCheckHistory", "batteryCode", code);
        assertEquals(1, history.size());
        assertEquals("系统管理员", history.get(0).get("userName").asText());
        assertEquals(id, history.get(0).get("batteryId").asInt());
        assertEquals("资料齐全", history.get(0).get("reason").asText());
        assertEquals(1, history.get(0).get("status").asInt());
        assertNotNull(history.get(0).get("checkDate"));

        // A status change without a reason still sets status 3, but the history stays at one row.
        postJson("/res/updateBrBatterychargeInfo", JSON.createObjectNode().put("batteryId", id).put("status", 3));
        assertEquals(3, STUB.store.first("brBatterycharge", "batteryCode", code).get("status").asInt());
        assertEquals(1, rows("batterychargeCheckHistory", "batteryCode", code).size());

        // A history row added directly is the second one; the search lists it after the audit's
        // row.
        postJson("/res/insertChargeCheckHistoryInfo", JSON.createObjectNode().put("batteryId", id).put("batteryCode", code).put("reason", "补录"));
        JsonNode found = postJson("/res/getCheckHistoryInfo/1/10", JSON.createObjectNode().put("batteryCode", code));
        assertEquals(2, found.get("data").get("total").asInt());
        assertEquals("补录", found.get("data").get("infoList").get(1).get("reason").asText());
    }

    @Test
    public void aRecycledChargerIsDeletedAndNoLongerFound() throws Exception {
        int id = enter(unique("CR")).get("batteryId").asInt();
        // Delete takes the id as form field "battery_id" and answers the count removed in data.
        // Afterwards the lookup fails with result 0.
        assertEquals(1, postForm("/res/deleteBrBatterychargeInfo", "battery_id", String.valueOf(id)).get("data").asInt());
        JsonNode gone = postForm("/res/selectById", "batteryId", String.valueOf(id));
        assertEquals(0, gone.get("result").asInt());
        assertEquals("充电机管理-审核维护-修改/1", lastLog());
    }

    @Test
    public void theCitiesOfAUnitAreItsLevelThreeAreas() throws Exception {
        // For this unit the answer is a JSON array of three cities. An unknown unit gets an empty
        // body, not an empty array.
        String cities = perform(get("/res/getAreaByUnit").param("unitId", "un00000001")).getContentAsString();
        assertEquals(3, JSON.readTree(cities).size());
        assertTrue(cities.contains("天津市"));
        assertEquals("", perform(get("/res/getAreaByUnit").param("unitId", "none")).getContentAsString());
    }
}

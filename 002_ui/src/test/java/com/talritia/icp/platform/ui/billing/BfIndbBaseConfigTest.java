/*
 * Exercises the basic electricity price endpoints as the admin. It covers page rendering, look-ups
 * of cities, stations, chargers and manufacturers over seeded data, and adding, listing, opening
 * and changing rules stored in bilIndbBaseConfig. Time-of-use scene slots are added, grouped by
 * city and deleted, and the setup assistant pages are checked for their city. Success is ret 0 and
 * refusal is ret 9999.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Basic electricity price and fee, its look-ups, the time-of-use scenes and the setup assistant's pages.
 */
public class BfIndbBaseConfigTest extends UiTest {

    @Test
    public void aBasicElectricityRuleIsAddedForAChargerListedOpenedAndChanged() throws Exception {
        signInAsAdmin();
        assertTrue(perform(get("/bil/basicElectricity")).getContentAsString().contains("/bil/getCityCode"));
        String[][] pages = {{"basicElectricityCost", "基本电费"}, {"basicElectricityModifyFormOrdinary", "按容量"},
                {"basicElectricitySpecial", "按最大需量"}, {"basicElectricityRule", "按需量查看"}, {"basicElectricityConfiguration", "电费规则配置"}};
        // Each page must show its own heading text and echo the cityName parameter.
        for (String[] page : pages) {
            String html = perform(get("/bil/" + page[0]).param("cityName", "北京市")).getContentAsString();
            assertTrue(page[0], html.contains(page[1]) && html.contains("北京市"));
        }

        // Seeded data gives three cities, a station of 110100, two chargers at station 1001 and
        // one charge record for CP100102.
        JsonNode cities = postJson("/bil/getCityCode", "{}").get("infoList");
        assertEquals(3, cities.size());
        assertEquals("110100", cities.get(0).get("cityCode").asText());
        assertEquals("北京亦庄充电站", postJson("/bil/getStations", "{\"cityCode\":\"110100\"}").get("infoList").get(0).get("stationName").asText());
        assertEquals(2, postJson("/bil/getBatterys", "{\"stationId\":\"1001\"}").get("infoList").size());
        assertEquals(1, postJson("/bil/queryBatterycharge", "{\"batteryCode\":\"CP100102\"}").get("infoList").size());
        assertEquals("普天新能源", postJson("/bil/getAllManufacture", "{}").get("data").get(0).get("name").asText());
        assertEquals(1, postJson("/bil/getUnitDefinationByTypeInfo", "{}").get("result").asInt());

        // A rule gets its batteryId from the charger code at the given station, here CP100101 at
        // 1001 resolving to 5001. It starts with ifValid 0 and records the operator work number of
        // the signed-in admin.
        JsonNode added = postJson("/bil/addBfIndbBaseConfig", "{\"cityCode\":\"T7E001\",\"cityName\":\"测试市E1\",\"stationId\":\"1001\","
                + "\"batteryCode\":\"CP100101\",\"baseType\":1,\"capacity\":315,\"basePrice\":23.5,\"effDate\":\"2024-01-01\"}");
        assertEquals("0", added.get("ret").asText());
        ObjectNode row = rows("bilIndbBaseConfig", "cityCode", "T7E001").get(0);
        assertEquals("5001", row.get("batteryId").asText());
        assertEquals(0, row.get("ifValid").asInt());
        assertEquals("u0000000001", row.get("operWorkNo").asText());

        JsonNode page = postJson("/bil/getBfIndbBaseConfig/1", "{\"cityName\":\"测试市E1\"}");
        assertEquals(1, page.get("total").asInt());
        String id = row.get("id").asText();
        String form = perform(get("/bil/basicElectricityModifyForm").param("id", id)).getContentAsString();
        assertTrue(form.contains("value=\"23.5\"") && form.contains("value=\"CP100101\""));

        // An update may give a city name instead of a code, and the stored cityCode follows it, so
        // 天津市 becomes 120100.
        assertEquals("0", postJson("/bil/updateBfIndbBaseConfig", "{\"id\":\"" + id + "\",\"cityName\":\"天津市\",\"basePrice\":25}").get("ret").asText());
        assertEquals("120100", row.get("cityCode").asText());
        assertEquals(25, row.get("basePrice").asInt());
    }

    @Test
    public void aRuleForAnUnknownChargerOrWithoutStationIsNotAdded() throws Exception {
        signInAsAdmin();
        // CP100101 is not found at station 1002, so ret is 9999. With a charger code but no
        // station the body is empty. Neither attempt stores a row.
        JsonNode refused = postJson("/bil/addBfIndbBaseConfig", "{\"cityCode\":\"T7E002\",\"stationId\":\"1002\",\"batteryCode\":\"CP100101\"}");
        assertEquals("9999", refused.get("ret").asText());
        assertEquals("", perform(post("/bil/addBfIndbBaseConfig").contentType("application/json")
                .content("{\"cityCode\":\"T7E002\",\"batteryCode\":\"CP100101\"}")).getContentAsString());
        assertEquals(0, rows("bilIndbBaseConfig", "cityCode", "T7E002").size());
        // With no charger code at all, the rule is stored without a batteryId.
        assertEquals("0", postJson("/bil/addBfIndbBaseConfig", "{\"cityCode\":\"T7E002\",\"baseType\":2}").get("ret").asText());
        assertNull(rows("bilIndbBaseConfig", "cityCode", "T7E002").get(0).get("batteryId"));
        // An unknown id gives 9999.
        assertEquals("9999", postJson("/bil/updateBfIndbBaseConfig", "{\"id\":\"no-such-id\",\"basePrice\":1}").get("ret").asText());
    }

    @Test
    public void timeOfUseScenesAreAddedGroupedByCityListedAndDeleted() throws Exception {
        signInAsAdmin();
        // Two slots of one scene that differ only in timeType.
        String scene = "{\"cityCode\":\"110100\",\"sceneName\":\"T7峰谷\",\"timeType\":2,\"startTime\":\"08:00\",\"endTime\":\"12:00\",\"elecPrice\":1.2}";
        assertEquals("0", postJson("/bil/addBfTimeSceneConfig", scene).get("ret").asText());
        assertEquals("0", postJson("/bil/addBfTimeSceneConfig", scene.replace("\"timeType\":2", "\"timeType\":4")).get("ret").asText());
        List<ObjectNode> slots = rows("bilTimeScene", "sceneName", "T7峰谷");
        assertEquals(2, slots.size());
        assertEquals("u0000000001", slots.get(0).get("operWorkNo").asText());

        // Grouping by city name gives one entry per city and scene, with its slot count.
        JsonNode groups = postJson("/bil/getGroupByBfTimeSceneConfig", "{\"cityName\":\"北京市\"}").get("infoList");
        assertTrue(groups.toString().contains("{\"cityCode\":\"110100\",\"sceneName\":\"T7峰谷\",\"count\":2}"));
        assertEquals(2, postJson("/bil/getBfTimeSceneConfig", "{\"sceneName\":\"T7峰谷\"}").get("total").asInt());

        // Deleting by timeSceneId removes one slot; deleting the same id again finds nothing and
        // gives 9999.
        String slot = "{\"timeSceneId\":\"" + slots.get(0).get("timeSceneId").asText() + "\"}";
        assertEquals("0", postJson("/bil/deleteBfTimeSceneConfigT", slot).get("ret").asText());
        assertEquals(1, rows("bilTimeScene", "sceneName", "T7峰谷").size());
        assertEquals("9999", postJson("/bil/deleteBfTimeSceneConfigT", slot).get("ret").asText());
    }

    @Test
    public void theSetupAssistantPagesShowTheirCity() throws Exception {
        signInAsAdmin();
        // Every step of the assistant shows its heading and the city, and links back to CodeTest
        // with the city name.
        String[] steps = {"indexZi", "AssistantTariffConfiguration", "AssTariffVerification", "CodeTest", "AssTariffAllocation",
                "TariffAllocationNewRule", "TariffAllocationAddGroup", "TariffAllocationAddCon", "DefaultPackage", "createOffer"};
        for (String step : steps) {
            String html = perform(get("/bil/" + step).param("cityName", "天津市")).getContentAsString();
            assertTrue(step, html.contains("设置向导") && html.contains("天津市"));
            assertTrue(step, html.contains("/bil/CodeTest?cityName="));
        }
    }
}

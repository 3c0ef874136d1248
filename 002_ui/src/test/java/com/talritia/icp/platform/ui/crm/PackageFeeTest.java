package com.talritia.icp.platform.ui.crm;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * The net-hall's packages, bulletins and column content.
 */
public class PackageFeeTest extends UiTest {
    /**
     * The base-36 nanoTime makes names and titles unique to this instance, so rows left by other
     * tests never match.
     */
    private final String tag = Long.toString(System.nanoTime(), 36);

    /**
     * The condition is built from name, value pairs. Values are put as strings, and a trailing
     * name without a value is ignored.
     */
    private List<ObjectNode> stored(String table, String... fields) {
        ObjectNode condition = JSON.createObjectNode();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            condition.put(fields[i], fields[i + 1]);
        }
        return STUB.store.find(table, condition);
    }

    /**
     * Builds a body of string fields from name, value pairs.
     */
    private ObjectNode fields(String... fields) {
        ObjectNode node = JSON.createObjectNode();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            node.put(fields[i], fields[i + 1]);
        }
        return node;
    }

    @Before
    public void signIn() throws Exception {
        signInAsAdmin();
    }

    @Test
    public void packagesAreListedByCityAddedOpenedEditedAndDeleted() throws Exception {
        opens("/crm/newPackageFee", "/crm/selectpackageFeeByCity", "/crm/NewlyAddPackageFee");
        opens("/crm/selectpackageFeeByCity", "/crm/selectpackageFee/", "/crm/deletePackageFeeBySetName", "/crm/getAllCity");
        opens("/crm/NewlyAddPackageFee", "/crm/insertPackageFeeByPackageFee");
        // The stub knows exactly three cities.
        assertEquals(3, postJson("/crm/getAllCity", "").path("data").size());

        String name = "套餐" + tag;
        assertEquals(1, postJson("/crm/insertPackageFeeByPackageFee", fields("city", "130100", "setName", name, "description", "夜间优惠")).path("result").asInt());
        assertEquals(1, stored("packageFee", "city", "130100", "setName", name).size());
        JsonNode list = postJson("/crm/selectpackageFee/1/100", fields("city", "130100"));
        assertTrue(list.path("data").path("infoList").toString().contains(name));
        // The list is filtered by city: another city's standard package must not appear.
        assertTrue(!list.path("data").path("infoList").toString().contains("北京标准套餐"));

        opens("/crm/UpdatePackageFee?city=130100&setName=" + name, "value=\"" + name + "\"", "/crm/updatePackageFeeByPackageFee");
        assertEquals("夜间优惠", postForm("/crm/selectpackageFeeBySetName", "city", "130100", "setName", name).path("data").get(0).path("description").asText());
        assertEquals(1, postJson("/crm/updatePackageFeeByPackageFee", fields("city", "130100", "setName", name, "description", "全天优惠")).path("result").asInt());
        assertEquals("全天优惠", stored("packageFee", "city", "130100", "setName", name).get(0).path("description").asText());

        // Delete answers its count in data, not in result.
        assertEquals(1, postForm("/crm/deletePackageFeeBySetName", "city", "130100", "setName", name).path("data").asInt());
        assertEquals(0, stored("packageFee", "setName", name).size());
    }

    @Test
    public void bulletinsAreListedByCityAddedOpenedEditedAndDeleted() throws Exception {
        opens("/crm/newBulletinInFormation", "/crm/selectNotice", "/crm/NewlyAddAnnounceInfo");
        opens("/crm/selectNotice", "/crm/selectNoticeByCity/", "/crm/deleteNoticeByTitle");
        opens("/crm/NewlyAddAnnounceInfo", "/crm/insertNoticeByAnnounceInfo");

        String title = "公告" + tag;
        assertEquals(1, postJson("/crm/insertNoticeByAnnounceInfo", fields("city", "120100", "title", title, "content", "停电检修")).path("result").asInt());
        JsonNode list = postJson("/crm/selectNoticeByCity/1/100", fields("city", "120100"));
        assertTrue(list.path("data").path("infoList").toString().contains(title));

        opens("/crm/UpdateBulletinInFormation?city=120100&title=" + title, "value=\"" + title + "\"", "/crm/updateNoticeByAnnounceInfo");
        assertEquals("停电检修", postForm("/crm/selectNoticeByTitle", "city", "120100", "title", title).path("data").get(0).path("content").asText());
        assertEquals(1, postJson("/crm/updateNoticeByAnnounceInfo", fields("city", "120100", "title", title, "content", "检修结束")).path("result").asInt());
        assertEquals("检修结束", stored("announceInfo", "title", title).get(0).path("content").asText());

        assertEquals(1, postForm("/crm/deleteNoticeByTitle", "city", "120100", "title", title).path("data").asInt());
        assertEquals(0, stored("announceInfo", "title", title).size());
    }

    @Test
    public void aMissingFieldOrANameThatExistsInTheCityIsRefusedWithItsMessage() throws Exception {
        String name = "重名" + tag;
        // Without a description the insert is refused with 0 and this message.
        JsonNode missing = postJson("/crm/insertPackageFeeByPackageFee", fields("city", "110100", "setName", name));
        assertEquals(0, missing.path("result").asInt());
        assertEquals("其中一个参数不存在", missing.path("errorMsg").path("msg").asText());
        // A notice without a city is refused likewise.
        assertEquals(0, postJson("/crm/insertNoticeByAnnounceInfo", fields("title", name, "content", "x")).path("result").asInt());

        assertEquals(1, postJson("/crm/insertPackageFeeByPackageFee", fields("city", "110100", "setName", name, "description", "a")).path("result").asInt());
        JsonNode twice = postJson("/crm/insertPackageFeeByPackageFee", fields("city", "110100", "setName", name, "description", "b"));
        // A duplicate answers -1, unlike the 0 for a missing field, and the store keeps a single
        // row.
        assertEquals(-1, twice.path("result").asInt());
        assertEquals("该城市已存在同名套餐", twice.path("errorMsg").path("msg").asText());
        assertEquals(1, stored("packageFee", "setName", name).size());
        // The duplicate is still logged with result "1" and its message.
        assertEquals("1", stored("operateLog", "operation", "网厅内容管理-套餐资源管理-新增套餐", "msg", "该城市已存在同名套餐").get(0).path("result").asText());
        // Names are unique only per city: the same name in another city is accepted.
        assertEquals(1, postJson("/crm/insertPackageFeeByPackageFee", fields("city", "120100", "setName", name, "description", "b")).path("result").asInt());

        assertEquals(1, postJson("/crm/insertNoticeByAnnounceInfo", fields("city", "110100", "title", name, "content", "a")).path("result").asInt());
        JsonNode again = postJson("/crm/insertNoticeByAnnounceInfo", fields("city", "110100", "title", name, "content", "b"));
        assertEquals(-1, again.path("result").asInt());
        assertEquals("该城市已存在同名公告", again.path("errorMsg").path("msg").asText());
        assertEquals(1, stored("announceInfo", "title", name).size());
    }

    @Test
    public void columnLevelsAndContentAreShownAddedAndChanged() throws Exception {
        opens("/crm/selectColumnContent", "/crm/selectColumnlevel1", "/crm/selectCoumnContent", "/crm/submitCoumnContent");
        assertTrue(postJson("/crm/selectColumnlevel1", "").path("data").toString().contains("服务指南"));
        assertTrue(postJson("/crm/selectColumnlevel2", "").path("data").toString().contains("常见问题"));
        assertTrue(postJson("/crm/selectColumnlevel3", "").path("data").toString().contains("概况"));
        JsonNode third = postForm("/crm/selectColumnlevel3Bylevel2", "secondaryColumn", "业务办理").path("data");
        // 业务办理 has two third-level columns, 开户 first.
        assertEquals(2, third.size());
        assertEquals("开户", third.get(0).path("thiredColumn").asText());

        // The city "C" + tag is unique, so any columnContent rows for it come only from this test.
        ObjectNode column = fields("city", "C" + tag, "firstColumn", "服务指南", "secondaryColumn", "业务办理", "thiredColumn", "充值");
        // With flag true the content is added.
        assertEquals(1, postJson("/crm/submitCoumnContent", column.deepCopy().put("richText", "<p>新</p>").put("flag", true)).path("result").asInt());
        assertEquals("<p>新</p>", postJson("/crm/selectCoumnContent", column).path("data").get(0).path("richText").asText());

        // With flag false the same column's row is changed, not duplicated, so one row remains.
        assertEquals(1, postJson("/crm/submitCoumnContent", column.deepCopy().put("richText", "<p>改</p>").put("flag", false)).path("result").asInt());
        List<ObjectNode> rows = stored("columnContent", "city", "C" + tag);
        assertEquals(1, rows.size());
        assertEquals("<p>改</p>", rows.get(0).path("richText").asText());
        // Without a flag, a submit for 开户, which has no row in this city, answers 0.
        assertEquals(0, postJson("/crm/submitCoumnContent", column.deepCopy().put("thiredColumn", "开户").put("richText", "x")).path("result").asInt());
    }
}

/*
 * Drives the organisation pages of the system UI through HTTP calls as a signed-in administrator
 * and checks both the JSON answers and the rows left in STUB.store. Each test adds its own units
 * or areas with prefixed names, so it can find them again in trees that already hold seeded nodes.
 * The tests then edit, search for and delete those units or areas. Unit and area trees are walked
 * with the inherited find, which searches titles at any depth. The operation-log test relies on
 * adding an area to write a log entry that the log query can then page.
 */
package com.talritia.icp.platform.ui.system;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Organisation units (own and third-party), areas and the operation log.
 */
public class OrganizationTest extends SystemUiTest {

    /**
     * Posts the definition ids as one comma-separated form field, for example "2,3", and returns
     * only the data part after ok has checked that result is 1.
     */
    private JsonNode unitTree(int treeType, String definitionIds) throws Exception {
        return ok(postForm("/sys/getUnitTree/" + treeType, "unitDefinationIds", definitionIds)).path("data");
    }

    private ObjectNode unitBody(String id, String name) {
        ObjectNode body = JSON.createObjectNode();
        // putObject returns the new child, so the chain fills the nested unit object and then its
        // nested unitDefination object. A null id is written as a JSON null, which is how an add
        // is told apart from an update.
        body.putObject("unit").put("id", id).put("name", name).put("parentUnit", "un00000001").put("type", "柜面")
                .putObject("unitDefination").put("id", 1);
        // Every unit built here is tied to the one area code 110100, which the lookup below reads
        // back.
        body.putArray("areaIds").add("110100");
        return body;
    }

    @Test
    public void ownUnitsAreAddedIntoTheTreeEditedFoundAndDeleted() throws Exception {
        signInAsAdmin();
        // The management page for own units carries definition id 1, the same id that unitTree is
        // given below.
        assertTrue(page("/sys/unitMgmt").contains("value=\"1\""));
        JsonNode tree = unitTree(1, "1");
        assertEquals(1, tree.size());
        assertEquals("本公司", tree.get(0).path("title").asText());
        assertEquals("北京营业厅柜面", tree.get(0).path("children").get(0).path("title").asText());

        String form = page("/sys/unitForm?unitDefinationId=1&mode=1&parentUnit=un00000001");
        assertTrue(form.contains("/sys/addUnit") && form.contains("un00000001"));
        // A name of one space gets the empty-name refusal, so the name is checked after blanks are
        // trimmed.
        assertEquals("名称不能为空", refusal(postJson("/sys/addUnit", unitBody(null, " "))));
        String id = ok(postJson("/sys/addUnit", unitBody(null, "i3网点"))).path("data").path("id").asText();
        // The new unit sits under the counter node, because unitBody always names un00000001 as
        // its parent.
        assertNotNull(find(find(unitTree(1, "1"), "北京营业厅柜面").path("children"), "i3网点"));
        JsonNode unit = ok(postForm("/sys/getUnitById", "unitId", id)).path("data");
        assertEquals("110100", unit.path("areas").get(0).path("areaId").asText());
        assertEquals(1, unit.path("unitDefination").path("id").asInt());

        form = page("/sys/unitForm?unitDefinationId=1&mode=2&unitId=" + id);
        // The edit form embeds the unit as JSON inside a string, so its quotes arrive
        // backslash-escaped. The Java literal here is the text \"id\":\" followed by the id.
        assertTrue(form.contains("/sys/updateUnit") && form.contains("\\\"id\\\":\\\"" + id));
        ok(postJson("/sys/updateUnit", unitBody(id, "i3网点改")));
        // Reads the stored row directly, so the check does not depend on what the update answer
        // returns.
        assertEquals("i3网点改", STUB.store.first("unit", "id", id).get("name").asText());
        // The search result keeps the path from the root, so the renamed unit is still found
        // beneath its counter parent.
        JsonNode found = ok(postForm("/sys/searchUnitTree", "unitName", "i3网点改", "unitDefinationIds", "1")).path("data");
        assertEquals(id, find(find(found, "北京营业厅柜面").path("children"), "i3网点改").path("unitId").asText());

        assertNotNull(find(ok(postJson("/sys/getUnitTreeOfAdminRole", "{}")).path("data"), "北京营业厅柜面"));
        assertNotNull(find(ok(postJson("/sys/getAuthorizedUnitTree", "{}")).path("data"), "北京营业厅柜面"));
        ok(postForm("/sys/delUnit", "unitId", id));
        assertNull(STUB.store.first("unit", "id", id));
        // Deleting removes the unit both from the store and from a freshly fetched tree.
        assertNull(find(unitTree(1, "1"), "i3网点改"));
    }

    @Test
    public void aRenamedUnitReachesTheUnitTreeOfItsUserSigningInAgain() throws Exception {
        signInAsAdmin();
        String id = ok(postJson("/sys/addUnit", unitBody(null, "i13网点"))).path("data").path("id").asText();
        ok(postJson("/sys/addUser", userForm("i13user", "Passw0rd1").put("unitId", id)));
        // The authorized tree is read only after the user signs in, once before the rename and
        // once again after it.
        signIn("i13user", "Passw0rd1");
        assertNotNull(find(ok(postJson("/sys/getAuthorizedUnitTree", "{}")).path("data"), "i13网点"));
        signInAsAdmin();
        ok(postJson("/sys/updateUnit", unitBody(id, "i13网点改")));
        signIn("i13user", "Passw0rd1");
        assertNotNull(find(ok(postJson("/sys/getAuthorizedUnitTree", "{}")).path("data"), "i13网点改"));
    }

    @Test
    public void thirdPartyUnitsHaveTheirOwnTreesAndTheWholeTreeGroupsThem() throws Exception {
        signInAsAdmin();
        assertTrue(page("/sys/thirdUnitMgmt").contains("value=\"2,3\""));
        // Each definition id becomes one top-level group: "2" gives 1 node, "2,3" gives 2 nodes.
        // The whole tree adds the own-company group, which makes 3.
        assertEquals(1, unitTree(2, "2").size());
        JsonNode tree = unitTree(2, "2,3");
        assertEquals(2, tree.size());
        assertEquals("合作经营伙伴充电站", find(tree, "合作经营伙伴").path("children").get(0).path("title").asText());

        JsonNode all = ok(postJson("/sys/getAllUnitTree", "{}")).path("data");
        assertEquals(3, all.size());
        assertNotNull(find(all, "本公司"));
        JsonNode found = ok(postForm("/sys/searchUnitTree", "unitName", "充电站", "unitDefinationIds", "2,3")).path("data");
        // The search result starts at the root group and keeps the path down to each match.
        assertEquals("合作经营", found.get(0).path("title").asText());
        assertNotNull(find(found, "合作经营伙伴充电站"));
    }

    @Test
    public void areasAreAddedIntoTheTreeAndCitiesEditedFoundAndDeleted() throws Exception {
        signInAsAdmin();
        page("/sys/areaMgmt");
        JsonNode tree = ok(postJson("/sys/getAreaTree", "{}")).path("data");
        assertEquals("北京市", find(find(tree, "全国").path("children"), "北京").path("children").get(0).path("title").asText());

        // The area code alone is refused; the name is required.
        assertEquals("区域名称不能为空", refusal(postJson("/sys/addArea", JSON.createObjectNode().put("areaCode", "119903"))));
        ok(postJson("/sys/addArea", JSON.createObjectNode().put("areaCode", "119903").put("areaName", "i3市").put("parentArea", "110000").put("areaLevel", 3)));
        assertEquals("i3市", ok(postForm("/sys/getAreaById", "areaId", "119903")).path("data").path("areaName").asText());
        // Searches the whole answer text, so the new code may sit anywhere in the city list.
        assertTrue(ok(postJson("/sys/getAllCities", "{}")).toString().contains("119903"));
        assertNotNull(find(find(ok(postJson("/sys/getAreaTree", "{}")).path("data"), "北京").path("children"), "i3市"));

        ok(postJson("/sys/updateArea", JSON.createObjectNode().put("areaId", "119903").put("areaName", "i3市改")));
        assertEquals("i3市改", STUB.store.first("area", "areaId", "119903").get("areaName").asText());
        JsonNode found = ok(postForm("/sys/searchAreaTree", "areaName", "i3市改")).path("data");
        // As with units, the search keeps the path from the top node down to the renamed city.
        assertEquals("全国", found.get(0).path("title").asText());
        assertEquals("119903", find(found, "i3市改").path("areaId").asText());

        ok(postForm("/sys/delArea", "areaId", "119903"));
        assertNull(STUB.store.first("area", "areaId", "119903"));
        assertNull(find(ok(postJson("/sys/getAreaTree", "{}")).path("data"), "i3市改"));
    }

    @Test
    public void anAreaLookedUpByCodeShowsItsNewNameAfterAnUpdate() throws Exception {
        signInAsAdmin();
        ok(postJson("/sys/addArea", JSON.createObjectNode().put("areaCode", "119915").put("areaName", "i15市").put("parentArea", "110000").put("areaLevel", 3)));
        assertEquals("i15市", ok(postForm("/crm/getCityNameByCode", "areaCode", "119915")).path("data").path("areaName").asText());
        // The update also sends areaCode, and the lookup by code must then return the new name.
        ok(postJson("/sys/updateArea", JSON.createObjectNode().put("areaId", "119915").put("areaCode", "119915").put("areaName", "i15市改")));
        assertEquals("i15市改", ok(postForm("/crm/getCityNameByCode", "areaCode", "119915")).path("data").path("areaName").asText());
    }

    @Test
    public void theOperationLogPagesWhatTheJobsWrote() throws Exception {
        signInAsAdmin();
        assertTrue(page("/sys/operationLog").contains("/sys/getOperationLog/"));
        ok(postJson("/sys/addArea", JSON.createObjectNode().put("areaCode", "119904").put("areaName", "i3日志区").put("areaLevel", 3)));
        // Filters the log by application and by the operation label that adding an area writes.
        ObjectNode condition = JSON.createObjectNode().put("appId", "system").put("operation", "组织机构-区域维护-添加区域");
        // Asks for page 1 with one row per page, so the newest matching entry is the only one
        // returned.
        JsonNode page = ok(postJson("/sys/getOperationLog/1/1", condition)).path("data");
        assertEquals(1, page.path("infoList").size());
        JsonNode newest = page.path("infoList").get(0);
        assertEquals("admin", newest.path("userAccount").asText());
        // Result and operType are compared as strings exactly as the log stores them.
        assertEquals("0", newest.path("result").asText());
        assertEquals("1", newest.path("operType").asText());
        // Page 2 holds at most one row, and none if only one matching entry exists.
        assertTrue(ok(postJson("/sys/getOperationLog/2/1", condition)).path("data").path("infoList").size() <= 1);
    }
}

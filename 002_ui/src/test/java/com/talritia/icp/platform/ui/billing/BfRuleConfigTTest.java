/*
 * Builds a fee-composition rule out of groups and conditions, and checks listings that join each
 * row with display names for operator, object, system and condition type. Groups and conditions
 * are both stored in bilRuleConfig under one ruleId, so counts by rule include both kinds of row.
 * The tests also check updates to priority and expandFlag, and that deleting a group also removes
 * its condition. A stored row with a null operCode must still get its other names.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Fee-composition rules: groups and their conditions, with the names BillUtil adds.
 */
public class BfRuleConfigTTest extends UiTest {

    /**
     * Adds a group to a rule in city 110100 and returns the groupId that the endpoint generated,
     * read from the first infoList entry.
     */
    private String addGroup(String ruleId, String groupName) throws Exception {
        JsonNode group = postJson("/bil/addGroupbfRuleConfigT", "{\"cityCode\":\"110100\",\"ruleId\":\"" + ruleId
                + "\",\"note\":\"测试规则\",\"groupName\":\"" + groupName + "\"}");
        assertEquals("0", group.get("ret").asText());
        return group.get("infoList").get(0).get("groupId").asText();
    }

    @Test
    public void aRuleGetsGroupsAndConditionsThatAreListedNamedReorderedAndDeleted() throws Exception {
        signInAsAdmin();
        // The rule list page embeds a templated paging URL with a literal {pageNumber}
        // placeholder.
        assertTrue(perform(get("/bil/tariffRules")).getContentAsString().contains("/bil/queryPageBfRuleConfigT/{pageNumber}"));
        assertTrue(perform(get("/bil/tariffAllocationNewRule")).getContentAsString().contains("/bil/addGroupbfRuleConfigT"));
        // The add-group page echoes the ruleId and note parameters into the form.
        String addGroupPage = perform(get("/bil/tariffAllocationAddGroup").param("cityName", "北京市").param("cityCode", "110100")
                .param("note", "测试规则").param("ruleId", "T7R1")).getContentAsString();
        assertTrue(addGroupPage.contains("value=\"T7R1\"") && addGroupPage.contains("测试规则"));
        // The add-condition page echoes the groupId parameter into a value attribute.
        assertTrue(perform(get("/bil/tariffAllocationAddCon").param("ruleId", "T7R1").param("groupId", "G9")).getContentAsString()
                .contains("value=\"G9\""));

        // Two groups plus one condition give three rows for T7R1, which is where the counts of 3
        // below come from.
        String groupId = addGroup("T7R1", "充电费");
        addGroup("T7R1", "服务费");
        // The condition is sent with only a groupId, and the reply shows the ruleId filled in from
        // that group.
        JsonNode condition = postJson("/bil/addConbfRuleConfigT", "{\"groupId\":\"" + groupId
                + "\",\"objCode\":\"GETCHARGETYPE\",\"operCode\":1,\"refValue\":\"1\",\"condType\":1,\"sysId\":1}");
        assertEquals("T7R1", condition.get("infoList").get(0).get("ruleId").asText());

        // The names come from the codes: operCode 1, objCode GETCHARGETYPE, sysId 1 and condType
        // 1. The object label is expected with its two trailing spaces included.
        JsonNode named = postJson("/bil/queryBfRuleConfigTDetail2", "{\"groupId\":\"" + groupId + "\"}").get("infoList").get(0);
        assertEquals("等于", named.get("operCodeName").asText());
        assertEquals("充电类型(1.直流 2.交流)  ", named.get("objName").asText());
        assertEquals("计费", named.get("sysName").asText());
        assertEquals("变量", named.get("condTypeName").asText());
        // getBfRuleConfigT returns all three rows of the rule, while the grouped and detail
        // queries below return 2.
        assertEquals(3, postJson("/bil/getBfRuleConfigT", "{\"ruleId\":\"T7R1\"}").get("infoList").size());
        assertEquals(2, postJson("/bil/getGroupByBfRuleConfigT/1", "{\"ruleId\":\"T7R1\"}").get("total").asInt());
        assertEquals(2, postJson("/bil/queryBfRuleConfigTDetail", "{\"ruleId\":\"T7R1\"}").get("infoList").size());
        // The per-city summary counts all three rows of the rule. It is matched as exact JSON
        // text, so field order and spacing matter.
        assertTrue(postJson("/bil/queryBfRuleConfigT", "{\"cityName\":\"北京市\"}").get("infoList").toString()
                .contains("{\"cityCode\":\"110100\",\"ruleId\":\"T7R1\",\"count\":3}"));
        assertEquals(3, postJson("/bil/queryPageBfRuleConfigT/1", "{\"cityName\":\"北京市\",\"ruleId\":\"T7R1\"}").get("total").asInt());
        // The same rule filtered by another city name yields no rows.
        assertEquals(0, postJson("/bil/queryPageBfRuleConfigT/1", "{\"cityName\":\"天津市\",\"ruleId\":\"T7R1\"}").get("total").asInt());

        // The group row is fetched before the updates, and the assertions below read that same
        // object.
        ObjectNode group = STUB.store.first("bilRuleConfig", "id", groupId);
        postJson("/bil/updateCalcPriority", "{\"id\":\"" + groupId + "\",\"calcPriority\":5}");
        // Sets expandFlag on the bilRuleConfig row with this id.
        postJson("/bil/saveBfRuleObjDefT", "{\"id\":\"" + groupId + "\",\"expandFlag\":\"N\"}");
        assertEquals(5, group.get("calcPriority").asInt());
        assertEquals("N", group.get("expandFlag").asText());
        // Object definitions: sysId 1 yields 3, and an empty body yields at least 5.
        assertEquals(3, postJson("/bil/getBfRuleObjDefT", "{\"sysId\":1}").get("infoList").size());
        assertTrue(postJson("/bil/queryBfRuleObjDefT", "").get("infoList").size() >= 5);

        // Deleting by the group's id also removes its condition, so no row with that groupId
        // remains and only the other group is left.
        assertEquals("0", postJson("/bil/deleteBfRuleConfigT", "{\"id\":\"" + groupId + "\"}").get("ret").asText());
        assertNull(STUB.store.first("bilRuleConfig", "groupId", groupId));
        assertEquals(1, postJson("/bil/getBfRuleConfigT", "{\"ruleId\":\"T7R1\"}").get("infoList").size());
    }

    @Test
    public void aConditionWithAnEmptyFieldIsStillNamed() throws Exception {
        signInAsAdmin();
        // The row is put directly into the store with a null operCode, and the listing must still
        // name its sysId.
        STUB.store.add("bilRuleConfig", "id", node().put("ruleId", "T7R2").putNull("operCode").put("sysId", 1));
        JsonNode named = postJson("/bil/getBfRuleConfigT", "{\"ruleId\":\"T7R2\"}").get("infoList").get(0);
        assertEquals("计费", named.get("sysName").asText());
    }
}

/*
 * Tests admin roles, business roles and power trees through the system UI, mostly as the
 * administrator, and checks JSON answers against rows in STUB.store. Roles are created through the
 * UI and given powers by menu ids. Where a test needs to see a role's effect, it assigns the role
 * to a new user, signs in as that user and reads that user's trees. Deleting a role is expected to
 * remove its power rows too. The reserved admin role ar0000000001 is expected to refuse deletion.
 */
package com.talritia.icp.platform.ui.system;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Admin roles, business roles and the power trees.
 */
public class RoleMgmtTest extends SystemUiTest {

    @Test
    public void adminRolesAreAddedShownChangedAndDeletedButTheReservedOneStays() throws Exception {
        signInAsAdmin();
        assertTrue(page("/sys/showAdminRoleMgmt").contains("/sys/addAdminRole"));
        // A role type without a name is refused before anything is stored.
        assertEquals("名称不能为空", refusal(postJson("/sys/addAdminRole", JSON.createObjectNode().put("roleType", "secAdminRole"))));
        String id = ok(postJson("/sys/addAdminRole", JSON.createObjectNode().put("name", "i3角色甲").put("roleType", "secAdminRole"))).path("data").path("id").asText();

        JsonNode tree = ok(postJson("/sys/getAdminRoleTree", "{}")).path("data");
        // The admin role tree groups roles by type. The reserved super role sits under the system
        // administrator group, while a role of type secAdminRole lands under the business
        // administrator group.
        assertNotNull(find(find(tree, "系统管理员").path("children"), "超级管理员"));
        assertEquals(id, find(find(tree, "业务管理员").path("children"), "i3角色甲").path("roleId").asText());
        assertEquals(1, ok(postJson("/sys/queryAdminRole", JSON.createObjectNode().put("name", "i3角色甲"))).path("data").size());

        ok(postJson("/sys/updateAdminRole", JSON.createObjectNode().put("id", id).put("name", "i3角色乙").put("description", "改过")));
        ok(postJson("/sys/changeAdminRoleUnit", JSON.createObjectNode().put("adminRoleId", id).set("unitIds", JSON.createArrayNode().add("un00000001"))));
        // Sets the role's whole power list to the two menu ids. The lookup below returns exactly
        // these 2 powers, the first being bizRoleMgmt.
        ok(postJson("/sys/changeAdminRolePower", JSON.createObjectNode().put("adminRoleId", id).set("menuIds", JSON.createArrayNode().add(190).add(191))));
        JsonNode role = ok(postForm("/sys/getAdminRoleById", "adminRoleId", id)).path("data");
        assertEquals("i3角色乙", role.path("name").asText());
        assertEquals("改过", role.path("description").asText());
        assertEquals("bizRoleMgmt", role.path("powers").get(0).path("power").asText());
        assertEquals(2, role.path("powers").size());
        assertEquals("北京营业厅柜面", role.path("units").get(0).path("name").asText());
        // The role id is checked even when the menu list is empty.
        assertEquals("角色ID不能为空", refusal(postJson("/sys/changeAdminRolePower", JSON.createObjectNode().set("menuIds", JSON.createArrayNode()))));

        // The reserved role is refused with its own message, and its row stays in the store.
        assertEquals("保留数据, 不能删除!", refusal(postForm("/sys/delAdminRole", "adminRoleId", "ar0000000001")));
        assertNotNull(STUB.store.first("adminRole", "id", "ar0000000001"));
        ok(postForm("/sys/delAdminRole", "adminRoleId", id));
        assertNull(STUB.store.first("adminRole", "id", id));
        // Deleting a role also clears its power rows, so no orphaned adminRolePower row is left.
        assertNull(STUB.store.first("adminRolePower", "adminRoleId", id));
    }

    @Test
    public void businessRolesAreAddedPagedShownAndDeleted() throws Exception {
        signInAsAdmin();
        assertTrue(page("/sys/showBizRoleMgmt").contains("/sys/queryBizRole"));
        assertTrue(page("/sys/showBizRoleAdd").contains("/sys/addBizRole"));
        assertEquals("名称不能为空", refusal(postJson("/sys/addBizRole", JSON.createObjectNode().put("description", "i3page"))));
        String id = null;
        // Only the last id is kept, so id ends up naming the third role.
        for (String name : new String[]{"i3分页一", "i3分页二", "i3分页三"}) {
            id = ok(postJson("/sys/addBizRole", JSON.createObjectNode().put("name", name).put("description", "i3page"))).path("data").path("id").asText();
        }
        ObjectNode row = STUB.store.first("bizRole", "id", id);
        assertEquals("T", row.get("activeFlag").asText());
        // The creator is recorded as ar0000000001, the same id as the reserved admin role.
        assertEquals("ar0000000001", row.get("createPersonId").asText());

        // Three roles share the description. With a page size of 2, page 2 holds the 3 − 2 = 1
        // remaining role, the third one added, while total still counts all 3.
        JsonNode second = ok(postJson("/sys/queryBizRole?pageNumber=2&pageSize=2", JSON.createObjectNode().put("description", "i3page"))).path("data");
        assertEquals(3, second.path("total").asInt());
        assertEquals(1, second.path("infoList").size());
        assertEquals("i3分页三", second.path("infoList").get(0).path("name").asText());
        // With no page size given, page 1 returns all three roles, so the default size is at least
        // 3.
        assertEquals(3, ok(postJson("/sys/queryBizRole?pageNumber=1", JSON.createObjectNode().put("description", "i3page"))).path("data").path("infoList").size());
        assertEquals("i3分页三", ok(postForm("/sys/getBizRoleById", "bizRoleId", id)).path("data").path("name").asText());

        ok(postJson("/sys/changeBizRolePower", JSON.createObjectNode().put("bizRoleId", id).set("menuIds", JSON.createArrayNode().add(192))));
        ok(postForm("/sys/delBizRole", "bizRoleId", id));
        assertNull(STUB.store.first("bizRole", "id", id));
        // As with admin roles, deleting a business role removes its power rows.
        assertNull(STUB.store.first("bizRolePower", "bizRoleId", id));
    }

    @Test
    public void powerTreesNestThePowersEachRoleMayGive() throws Exception {
        signInAsAdmin();
        JsonNode all = ok(postJson("/sys/getShowPowerTree", "{}")).path("data");
        assertEquals(4, all.size());
        JsonNode system = find(all, "系统管理").path("children");
        // Power tree nodes are titled by power code, which is why find is given codes such as
        // adminRoleMgmt here.
        assertEquals(188, find(system, "adminRoleMgmt").path("powerId").asInt());
        assertEquals(1, find(system, "userMgmt").path("parentId").asInt());
        // chargerEntry exists in the power data but is not placed under the system management
        // group.
        assertNull(find(system, "chargerEntry"));
        assertEquals(4, ok(postJson("/sys/getBizPowerTree", "{}")).path("data").size());
        // The renew endpoint answers with the bare text OK, not the usual JSON wrapper.
        assertEquals("OK", perform(get("/sys/renewPowerTree")).getContentAsString());

        String roleId = ok(postJson("/sys/addAdminRole", JSON.createObjectNode().put("name", "i3树角色").put("roleType", "secAdminRole"))).path("data").path("id").asText();
        ok(postJson("/sys/changeAdminRolePower", JSON.createObjectNode().put("adminRoleId", roleId).set("menuIds", JSON.createArrayNode().add(190).add(191))));
        String userId = addUser("i3tree01", "Passw0rd1").get("id").asText();
        ok(postJson("/sys/changeAdminRoleUser", JSON.createObjectNode().put("userId", userId).put("adminRoleId", roleId)));
        // Signs out first, so the next session belongs only to the new user.
        perform(post("/logout"));
        signIn("i3tree01", "Passw0rd1");
        JsonNode own = ok(postJson("/sys/getBizPowerTree", "{}")).path("data");
        // The user's own tree holds only what the role was given: two top-level nodes, one of them
        // bizRoleMgmt.
        assertEquals(2, own.size());
        assertNotNull(find(own, "bizRoleMgmt"));
        // The show-tree endpoint needs powers this role lacks, so the user gets 401.
        assertEquals(401, perform(get("/sys/getShowPowerTree")).getStatus());
    }

    @Test
    public void powerAndUnitTreesNestWhatARoleIsGivenChildFirst() throws Exception {
        // Adds a power directly to the store with parent 191, which makes a three-level chain 1 →
        // 191 → 9161 that no seeded power provides.
        STUB.store.add("power", "id", JSON.createObjectNode().put("id", 9161).put("parentId", 191).put("name", "i16子权限").put("power", "i16power").put("isLeaf", "T"));
        signInAsAdmin();
        String[] units = new String[3];
        for (int i = 0; i < units.length; i++) {
            ObjectNode body = JSON.createObjectNode();
            // The first unit has no parent, and each later unit hangs under the one before it,
            // giving a chain 0 → 1 → 2.
            body.putObject("unit").put("name", "i16单位" + i).put("parentUnit", i == 0 ? null : units[i - 1]).put("type", "柜面").putObject("unitDefination").put("id", 1);
            units[i] = ok(postJson("/sys/addUnit", body)).path("data").path("id").asText();
        }
        String roleId = ok(postJson("/sys/addAdminRole", JSON.createObjectNode().put("name", "i16树角色").put("roleType", "secAdminRole"))).path("data").path("id").asText();
        // The ids are listed child first (9161, then 1, then 191), yet the tree below nests them
        // into a single top-level node.
        ok(postJson("/sys/changeAdminRolePower", JSON.createObjectNode().put("adminRoleId", roleId).set("menuIds", JSON.createArrayNode().add(9161).add(1).add(191))));
        // The units are likewise given out of order (2, 0, 1) and still nest by parent: unit 2 is
        // found beneath unit 1.
        ok(postJson("/sys/changeAdminRoleUnit", JSON.createObjectNode().put("adminRoleId", roleId).set("unitIds", JSON.createArrayNode().add(units[2]).add(units[0]).add(units[1]))));
        String userId = addUser("i16tree", "Passw0rd1").get("id").asText();
        ok(postJson("/sys/changeAdminRoleUser", JSON.createObjectNode().put("userId", userId).put("adminRoleId", roleId)));
        signIn("i16tree", "Passw0rd1");
        JsonNode powers = ok(postJson("/sys/getBizPowerTree", "{}")).path("data");
        assertEquals(1, powers.size());
        assertNotNull(find(find(powers, "userMgmt").path("children"), "i16子权限"));
        JsonNode tree = ok(postJson("/sys/getUnitTreeOfAdminRole", "{}")).path("data").get(0).path("children");
        assertEquals(1, tree.size());
        assertNotNull(find(find(tree, "i16单位1").path("children"), "i16单位2"));
    }
}

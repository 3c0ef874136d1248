/*
 * Drives the group recharge pages and JSON endpoints through UiTest's request helpers and checks
 * the effect on balances held in STUB.store. The group helper seeds a group customer whose main
 * account holds 1000, plus three empty member accounts, and stores their ids in fields. The
 * request builders entity and balanceItem read those fields, so group must run before either
 * builder. Balances are read back from the store through RechargeTest's balance lookup and
 * compared by value. Each test first signs in as admin, and the authority test then signs in again
 * as a new user holding one role power.
 */
package com.talritia.icp.platform.ui.crm;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

import static com.talritia.icp.platform.ui.crm.RechargeTest.account;
import static com.talritia.icp.platform.ui.crm.RechargeTest.balance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Group A recharge (allocation, batch recharge, revoke, refund), group B recharge and distribution.
 */
public class RechargeGroupTest extends UiTest {
    /**
     * Set by group and copied into every request body built afterwards; it stays null until group
     * runs.
     */
    private String groupId;
    /**
     * Account id of the group's main account, which holds the funds before allocation and receives
     * group B recharges.
     */
    private int main;
    /**
     * Account ids of the three member users; each call to group refills the array.
     */
    private final int[] members = new int[3];

    /** a group of the type whose main account holds 1000 and whose three users hold nothing */
    private void group(String type) {
        // Appends the next custId and up to five digits of System.nanoTime, so groups made by
        // different tests or runs get distinct ids.
        groupId = "GT" + type + STUB.store.nextId("groupCust", "custId").asText() + System.nanoTime() % 100000;
        main = account(new BigDecimal("1000"), null);
        // Links the group to its main account; the groupUser rows below link each member account
        // to the same groupId.
        STUB.store.add("groupCust", "custId", JSON.createObjectNode().put("groupId", groupId).put("groupType", type).put("accountId", main));
        for (int i = 0; i < members.length; i++) {
            members[i] = account(BigDecimal.ZERO, null);
            STUB.store.add("groupUser", "groupUserId", JSON.createObjectNode().put("groupId", groupId).put("accountId", members[i]));
        }
    }

    @Before
    public void signIn() throws Exception {
        signInAsAdmin();
    }

    /**
     * Cash is balance type 1, the only type the group tests check.
     */
    private static BigDecimal cash(int acctId) {
        return balance(acctId, 1);
    }

    /**
     * compareTo ignores scale, so "500" matches 500.00; the message shows both values when they
     * differ.
     */
    private static void assertMoney(String expected, BigDecimal actual) {
        assertEquals(expected + " != " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    /**
     * Flat body used by allocation and refund, naming the member account and the amount at the top
     * level.
     */
    private ObjectNode entity(int acctId, String amount) {
        return JSON.createObjectNode().put("groupId", groupId).put("acctId", acctId).put("amount", amount);
    }

    /**
     * Nested body used by the recharge endpoints: amount and groupId sit under bfBalanceSourceT,
     * while acctId and balance type 1 stay at the top level.
     */
    private ObjectNode balanceItem(int acctId, String amount) {
        ObjectNode item = JSON.createObjectNode().put("acctId", acctId).put("balanceTypeId", 1);
        item.putObject("bfBalanceSourceT").put("amount", amount).put("groupId", groupId);
        return item;
    }

    @Test
    public void groupARechargeAllocatesRechargesRevokesAndRefunds() throws Exception {
        group("A");
        // Each page is checked only for the endpoint path or group id it embeds.
        assertTrue(perform(get("/crm/groupCreditA")).getContentAsString().contains("/crm/groupQuotaAllocation"));
        assertTrue(perform(get("/crm/groupCreditCancel")).getContentAsString().contains("/crm/groupARevokeRecharge"));
        assertTrue(perform(get("/crm/toGroupCreditRecord").param("groupId", groupId)).getContentAsString().contains(groupId));
        String info = perform(get("/crm/toGroupCreditInfo").param("groupId", groupId).param("user", members[0] + "").param("money", "12.5")).getContentAsString();
        assertTrue(info.contains(groupId) && info.contains("12.5"));

        JsonNode groups = postJson("/crm/getGroupCustomer?pageNumber=1&pageSize=10", JSON.createObjectNode().put("groupId", groupId));
        assertEquals(main, groups.get("data").get("infoList").get(0).get("accountId").asInt());

        // Allocating 300 and 200 moves 500 out of the main account, leaving 1000 - 500 = 500,
        // while the members hold 300, 200 and 0.
        assertEquals(1, postJson("/crm/groupQuotaAllocation", list(entity(members[0], "300"), entity(members[1], "200"))).get("result").asInt());
        assertMoney("500", cash(main));
        assertMoney("300", cash(members[0]));
        JsonNode users = postJson("/crm/getGroupUserByGroupId?pageNumber=1&pageSize=10", JSON.createObjectNode().put("groupId", groupId));
        assertEquals(3, users.get("data").get("total").asInt());
        // Index 1 is the second member, so this relies on users being listed in the order they
        // were added.
        assertEquals(200, users.get("data").get("infoList").get(1).get("balance").asInt());
        // The member total is 300 + 200 + 0 = 500; the main account's 500 is not counted.
        assertEquals(500, postJson("/crm/getGroupUserTotalBalanceByGroupId", JSON.createObjectNode().put("groupId", groupId)).get("data").asInt());

        // Batch recharge adds 50 to members 1 and 2, giving 250 and 50; these two recharges are
        // the two transKind 1 records queried next.
        assertEquals(1, postJson("/crm/groupABatchRecharge", list(balanceItem(members[1], "50"), balanceItem(members[2], "50"))).get("result").asInt());
        assertMoney("250", cash(members[1]));
        JsonNode records = postJson("/crm/queryGroupARechargeRecord/1/10", JSON.createObjectNode().put("groupId", groupId).put("transKind", 1));
        assertEquals(2, records.get("data").get("total").asInt());
        // The second record must be member 2's recharge, since revoking it returns that member to
        // 0.
        JsonNode revoke = JSON.createObjectNode().put("transDetailId", records.get("data").get("infoList").get(1).get("transDetailId").asInt());
        assertEquals(1, postJson("/crm/groupARevokeRecharge", list(revoke)).get("result").asInt());
        assertMoney("0", cash(members[2]));

        // Refunding 100 from member 0 leaves 300 - 100 = 200.
        assertEquals(1, postJson("/crm/groupRechargeRefund", entity(members[0], "100")).get("result").asInt());
        assertMoney("200", cash(members[0]));
        // After the revoke and the refund the members hold 200 + 250 + 0 = 450.
        assertEquals(450, postJson("/crm/getGroupUserTotalBalanceByGroupId", JSON.createObjectNode().put("groupId", groupId)).get("data").asInt());
    }

    @Test
    public void theGroupCancelAuthorityOpensTheGroupRechargeCancel() throws Exception {
        // The new user reaches the page only through the bizRoleUser row linking it to the role
        // and the bizRolePower row giving that role power 164.
        String userId = newUser("gcancel5", "Passw0rd1").get("id").asText();
        STUB.store.table("bizRoleUser").add(node().put("userId", userId).put("bizRoleId", "gcancel5"));
        STUB.store.table("bizRolePower").add(node().put("bizRoleId", "gcancel5").put("powerId", 164));
        signIn("gcancel5", "Passw0rd1");
        assertEquals(200, perform(get("/crm/groupCreditCancel")).getStatus());
    }

    @Test
    public void groupBRechargesTheMainAccountAndSharesItEqually() throws Exception {
        group("B");
        assertTrue(perform(get("/crm/groupCreditB")).getContentAsString().contains("/crm/groupBEqualDistribution"));
        JsonNode account = postForm("/crm/getGroupBAccountByGroupId", "groupId", groupId);
        assertEquals(main, account.get("data").get(0).get("acctId").asInt());

        // Group B recharges go to the main account: 1000 + 100 = 1100.
        assertEquals(1, postJson("/crm/groupBRecharge", list(balanceItem(main, "100"))).get("result").asInt());
        assertMoney("1100", cash(main));
        // Distributing 100 over three members gives 33.33 each, 99.99 in all, so 1100 - 99.99 =
        // 1000.01 stays in the main account.
        assertEquals(1, postJson("/crm/groupBEqualDistribution", list(balanceItem(main, "100"))).get("result").asInt());
        assertMoney("1000.01", cash(main));
        for (int member : members) {
            assertMoney("33.33", cash(member));
        }
        // Two records are expected for the main account: the recharge and the distribution.
        JsonNode records = postForm("/crm/queryGroupBRechargeRecord", "pageNumber", "1", "pageSize", "10", "groupId", groupId, "acctId", main + "");
        assertEquals(2, records.get("data").get("total").asInt());
    }
}

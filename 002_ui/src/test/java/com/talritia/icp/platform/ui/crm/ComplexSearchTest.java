/*
 * Checks the complex queries of the CRM web layer, each test signed in as the admin before it
 * runs. A test writes its rows straight into STUB's store through row() and card(), keyed and
 * named with its own number n, then calls the query endpoints and reads totals and rows from the
 * JSON answer. Paging travels as form fields or, for consumption and recharge records, as path
 * segments page then size. The bill test reads rows the store already holds, and the last test
 * signs in as a fresh user instead.
 */
package com.talritia.icp.platform.ui.crm;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The complex queries of customers, groups, posts, balances, records and bills.
 */
public class ComplexSearchTest extends UiTest {
    /**
     * Starts at 900000 shifted by the remainder of System.nanoTime() modulo 50000, so the numbers
     * change with the clock from one run to the next.
     */
    private static final AtomicInteger SEQ = new AtomicInteger(900000 + (int) (System.nanoTime() % 50000));

    /**
     * Drawn once per test instance; JUnit 4 builds a new instance for each test method, so every
     * test gets its own n.
     */
    private final int n = SEQ.incrementAndGet();

    /** a row of the stand-in: table, key, then name, value, … */
    private static ObjectNode row(String table, String key, Object... fields) {
        ObjectNode row = JSON.createObjectNode();
        // Pairs the varargs as name then value; with an odd count the i + 1 < length test drops
        // the last name, so five fields give two columns.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            // valueToTree turns each Integer, Double or String into the matching JSON node.
            row.set((String) fields[i], JSON.valueToTree(fields[i + 1]));
        }
        // The node returned is the row the store keeps, so later asserts on it see what the server
        // wrote, as in the postal test.
        return STUB.store.add(table, key, row);
    }

    /** a customer with one card and an account holding balance; answers the card */
    private ObjectNode card(int userId, String custName, int ifGroup, double balance) {
        row("customer", "custId", "custId", userId, "custName", custName, "ifGroup", ifGroup, "certType", 1, "certNumber", "ID" + userId, "cityCode", "110100");
        row("acctBalance", "acctBalanceId", "acctId", userId, "balanceTypeId", 1, "balance", balance);
        // One number serves as custId, acctId and userId, linking customer, balance and user:
        // card(7, …) gives card "C7", phone "1397" and account 7 holding the balance.
        return row("crmUser", "userId", "userId", userId, "custId", userId, "serviceId", "139" + userId, "cardId", "C" + userId, "cityCode", "110100", "acctId", userId);
    }

    @Before
    public void signIn() throws Exception {
        signInAsAdmin();
    }

    @Test
    public void personalComplexQueryFindsTheCustomerWithItsDetailsAcceptHistoryAndBillDetail() throws Exception {
        opens("/crm/personalComplexSearch", "/crm/getPersonalComplexSearch");
        card(n, "综合查询客户" + n, 0, 10);
        row("businessInfo", "orderId", "orderId", n, "userId", n, "serviceOfferName", "开户");
        row("busDetail", "id", "orderId", n, "feeName", "卡费", "fee", 20);

        JsonNode found = postForm("/crm/getPersonalComplexSearch", "custName", "综合查询客户" + n, "pageNumber", "1", "pageSize", "10");
        assertEquals(1, found.path("data").path("total").asInt());
        assertEquals("C" + n, found.path("data").path("infoList").get(0).path("cardId").asText());

        // The detail page must carry the ids in a value attribute and point at the accept-history
        // endpoint called next.
        opens("/crm/personalComplexSearchDetail?custId=" + n + "&userId=" + n + "&ifGroup=0", "value=\"" + n + "\"", "/crm/getPersonalComplexAcceptHistory");
        assertEquals("综合查询客户" + n, postForm("/crm/getPersonalComplexCustomerDetail", "custId", "" + n).path("data").path("custName").asText());
        assertEquals("139" + n, postForm("/crm/getPersonalComplexUserDetail", "userId", "" + n).path("data").path("serviceId").asText());
        assertEquals("开户", postForm("/crm/getPersonalComplexAcceptHistory", "userId", "" + n).path("data").get(0).path("serviceOfferName").asText());

        opens("/crm/personalComplexSearchBillDetail?orderId=" + n, "value=\"" + n + "\"");
        JsonNode bill = postForm("/crm/getPersonSearchDetailPageList", "orderId", "" + n, "pageNumber", "1", "pageSize", "10");
        assertEquals(1, bill.path("data").path("total").asInt());
        assertEquals(20, bill.path("data").path("infoList").get(0).path("fee").asInt());
    }

    @Test
    public void groupComplexQueryFindsTheGroupByItsCustomerWithItsBalance() throws Exception {
        opens("/crm/groupComplexSearch", "/crm/getGroupCustSearchPageList");
        row("customer", "custId", "custId", n, "custName", "综合查询集团" + n, "ifGroup", 1);
        row("acctBalance", "acctBalanceId", "acctId", n, "balanceTypeId", 1, "balance", 300);
        row("groupCust", "groupId", "groupId", "GQ" + n, "custId", n, "groupType", "A", "cityCode", "110100", "accountId", n);

        JsonNode found = postForm("/crm/getGroupCustSearchPageList", "custName", "综合查询集团" + n, "groupId", "", "serviceId", "", "cardId", "",
                "pageNumber", "1", "pageSize", "10");
        assertEquals(1, found.path("data").path("total").asInt());
        assertEquals("GQ" + n, found.path("data").path("infoList").get(0).path("groupId").asText());
        assertEquals(300, found.path("data").path("infoList").get(0).path("balance").asInt());
        // Same name with another group's id finds nothing, so the filters combine rather than
        // match either one.
        assertEquals(0, postForm("/crm/getGroupCustSearchPageList", "custName", "综合查询集团" + n, "groupId", "GQ0", "serviceId", "", "cardId", "",
                "pageNumber", "1", "pageSize", "10").path("data").path("total").asInt());
    }

    @Test
    public void postalInformationIsFoundAndUpdated() throws Exception {
        opens("/crm/postInforSearch", "/crm/getBusinessPostPageList");
        ObjectNode post = row("businessPost", "orderId", "orderId", "P" + n, "name", "收件人" + n, "address", "旧地址", "cityCode", "120100");
        // Puts the counter in 120100, the row's city, before searching.
        postForm("/crm/setCabinetInfo", "organizeId", "un00000002", "areaId", "120100");

        JsonNode found = postForm("/crm/getBusinessPostPageList", "name", "收件人" + n, "pageNumber", "1", "pageSize", "10");
        assertEquals(1, found.path("data").path("total").asInt());
        assertEquals("P" + n, found.path("data").path("infoList").get(0).path("orderId").asText());

        opens("/crm/postInforModify?orderId=P" + n + "&name=" + n + "&address=x", "value=\"P" + n + "\"", "/crm/updateBusinessPostForCrm");
        assertEquals(1, postForm("/crm/updateBusinessPostForCrm", "orderId", "P" + n, "address", "新地址", "expressStatus", "1").path("result").asInt());
        // Only the posted fields changed: address and expressStatus (stored as the string "1") are
        // new while name keeps its value.
        assertEquals("新地址", post.path("address").asText());
        assertEquals("1", post.path("expressStatus").asText());
        assertEquals("收件人" + n, post.path("name").asText());
    }

    @Test
    public void personalBalanceShowsTheCardsOfTheCustomerAndTheBalanceOfAnAccount() throws Exception {
        opens("/crm/personalBalanceSearch", "/crm/getPersonalComplexUserList", "/crm/getAccountBalance");
        card(n, "余额客户" + n, 0, 12.5);

        JsonNode users = postForm("/crm/getPersonalComplexUserList", "cardId", "C" + n, "serviceId", "", "custName", "");
        assertEquals(1, users.path("data").size());
        assertEquals(n, users.path("data").get(0).path("acctId").asInt());
        // A matching cardId with a name that doesn't match finds nothing, so these filters combine
        // too.
        assertEquals(0, postForm("/crm/getPersonalComplexUserList", "cardId", "C" + n, "custName", "别人").path("data").size());

        JsonNode balance = postForm("/crm/getAccountBalance", "acctId", "" + n);
        // The 12.5 balance comes back as a decimal and is compared within 0.001.
        assertEquals(12.5, balance.path("data").get(0).path("balance").asDouble(), 0.001);
    }

    @Test
    public void groupBalanceShowsTheGroupAndItsUsersPageByPageWithinTheDates() throws Exception {
        opens("/crm/groupBalanceSearch", "/crm/getGroupUserInfo", "/crm/getGroupUserPageList", "/crm/getGroupBAccountInfo");
        row("customer", "custId", "custId", n, "custName", "余额集团" + n, "ifGroup", 1);
        row("acctBalance", "acctBalanceId", "acctId", n, "balanceTypeId", 1, "balance", 500);
        row("groupCust", "groupId", "groupId", "GB" + n, "custId", n, "groupType", "B", "accountId", n);
        for (int i = 1; i <= 2; i++) {
            // Members get userIds n*10+1 and n*10+2 with balances 1 and 2; for n = 900123 these
            // are 9001231 and 9001232, effective from 06:00 on 1 and 2 January.
            card(n * 10 + i, "集团成员" + n, 0, i);
            row("groupUser", "groupUserId", "groupId", "GB" + n, "userId", n * 10 + i, "accountId", n * 10 + i,
                    "effDate", "2024-01-0" + i + " 06:00:00", "expDate", "2024-12-31 00:00:00");
        }

        JsonNode group = postForm("/crm/getGroupUserInfo", "groupId", "GB" + n, "serviceId", "", "custName", "");
        assertEquals(500, group.path("data").get(0).path("balance").asInt());

        // Slots 7, 9, 11 and 13 hold effDate, expDate, pageNumber and pageSize; the later steps
        // rewrite them in place.
        String[] query = {"custName", "", "groupId", "GB" + n, "serviceId", "", "effDate", "", "expDate", "", "pageNumber", "1", "pageSize", "1"};
        JsonNode first = postForm("/crm/getGroupUserPageList", query);
        assertEquals(2, first.path("data").path("total").asInt());
        assertEquals(1, first.path("data").path("infoList").size());
        assertEquals(1, first.path("data").path("infoList").get(0).path("balance").asInt());
        // Page 2 of size 1: here page 1 held the member with balance 1 and page 2 holds the one
        // with balance 2.
        query[11] = "2";
        assertEquals(2, postForm("/crm/getGroupUserPageList", query).path("data").path("infoList").get(0).path("balance").asInt());

        // 12:30 is past noon: the first member (06:00 on the 1st) is not within the dates
        query[7] = "2024-01-01 12:30:00";
        // 23:00 on 31 December lies past both members' expDate of 00:00 that day.
        query[9] = "2024-12-31 23:00:00";
        // Ten per page and back to page 1, so the one member left shows on the first page; page 2
        // of size 10 would be empty.
        query[13] = "10";
        query[11] = "1";
        JsonNode within = postForm("/crm/getGroupUserPageList", query);
        assertEquals(1, within.path("data").path("total").asInt());
        assertEquals(n * 10 + 2, within.path("data").path("infoList").get(0).path("userId").asInt());
    }

    @Test
    public void consumptionRecordsComePageByPageForTheCardAndDates() throws Exception {
        opens("/crm/consumeRecordSearch", "/crm/getBfIndbDetailRecord/");
        for (int day = 1; day <= 3; day++) {
            row("bilIndbDetailRecord", "detailId", "cardNo", "R" + n, "chargerNo", "CP1", "chargeStartDate", "2024-03-0" + day + " 10:00:00",
                    "chargeEndDate", "2024-03-0" + day + " 11:00:00", "elecFee", 10, "serviceFee", 5);
        }
        // Page 1 of size 2: total counts all three records while the page holds two.
        JsonNode page = postJson("/crm/getBfIndbDetailRecord/1/2", JSON.createObjectNode().put("cardNo", "R" + n));
        assertEquals(3, page.path("data").path("total").asInt());
        assertEquals(2, page.path("data").path("infoList").size());
        // One day as both start and end finds the record of the 2nd, 10:00 to 11:00, so a
        // date-only end bound covers that whole day.
        JsonNode dated = postJson("/crm/getBfIndbDetailRecord/1/10", JSON.createObjectNode().put("cardNo", "R" + n)
                .put("chargeStartDate", "2024-03-02").put("chargeEndDate", "2024-03-02"));
        assertEquals(1, dated.path("data").path("total").asInt());
    }

    @Test
    public void rechargeRecordsComePageByPageForTheAccount() throws Exception {
        opens("/crm/rechargeRecordSearch", "/crm/queryRechargeRecordPageList/");
        for (int i = 0; i < 3; i++) {
            row("balanceSource", "transDetailId", "acctId", n, "cardId", "C" + n, "amount", 100 + i, "transKind", 1);
        }
        // The amounts are 100, 101 and 102; page 2 of size 2 holds only the third row, 102.
        JsonNode page = postJson("/crm/queryRechargeRecordPageList/2/2", JSON.createObjectNode().put("acctId", n));
        assertEquals(3, page.path("data").path("total").asInt());
        assertEquals(102, page.path("data").path("infoList").get(0).path("amount").asInt());
    }

    @Test
    public void personalAndGroupBillsSumTheMonthsRecordsOfTheirCards() throws Exception {
        opens("/crm/personalConsumeBillSearch", "/crm/getConsumptionDetailByParam");
        opens("/crm/groupConsumeBillSearch", "/crm/getGroupConsumptionDetailByParam");
        // Adds no rows: reads the March 2024 records the store already holds for this card and for
        // group G0000000001, summed into amount.
        JsonNode personal = postForm("/crm/getConsumptionDetailByParam", "cardNo", "1100000000000001", "feeDate", "202403", "serviceId", "", "custName", "");
        assertEquals(1, personal.path("data").path("total").asInt());
        assertEquals(28.7, personal.path("data").path("amount").asDouble(), 0.001);
        JsonNode group = postForm("/crm/getGroupConsumptionDetailByParam", "groupId", "G0000000001", "feeDate", "202403", "serviceId", "", "custName", "");
        assertEquals(1, group.path("data").path("total").asInt());
        assertEquals(10.4, group.path("data").path("amount").asDouble(), 0.001);
    }

    @Test
    public void groupBMainAccountShowsItsBalanceAndAnUnknownGroupIsRefused() throws Exception {
        row("acctBalance", "acctBalanceId", "acctId", n, "balanceTypeId", 1, "balance", 800);
        // A group B row whose accountId points at the account holding 800; the balance is found
        // through it.
        row("groupCust", "groupId", "groupId", "GA" + n, "groupType", "B", "accountId", n);
        assertEquals(800, postForm("/crm/getGroupBAccountInfo", "groupId", "GA" + n).path("data").get(0).path("balance").asInt());

        // A groupId no row has gives result 0 with the no-data message under errorMsg.msg.
        JsonNode unknown = postForm("/crm/getGroupBAccountInfo", "groupId", "none" + n);
        assertEquals(0, unknown.path("result").asInt());
        assertEquals("查无数据", unknown.path("errorMsg").path("msg").asText());
    }

    @Test
    public void groupBMainAccountIsRefusedWithoutTheGroupBalanceAuthority() throws Exception {
        // A user made here and given no group-balance authority; the call the admin makes is
        // answered with HTTP 401.
        newUser("nobal" + n, "Passw0rd1");
        signIn("nobal" + n, "Passw0rd1");
        assertEquals(401, perform(post("/crm/getGroupBAccountInfo").param("groupId", "G0000000001")).getStatus());
    }
}

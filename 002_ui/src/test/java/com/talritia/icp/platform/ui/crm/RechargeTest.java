/*
 * Exercises the personal recharge, revoke, gift, operator check and special top-up endpoints, and
 * verifies balances and records directly in STUB.store. The static helpers account and balance
 * create and read acctBalance rows, and RechargeGroupTest uses them as well. personal links a
 * customer, a user and an account, using the userId as servId. recharge builds the items posted to
 * the recharge endpoints. Each test signs in as admin first, and upload builds an xlsx in memory
 * and posts it as a multipart file.
 */
package com.talritia.icp.platform.ui.crm;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Personal recharge and its revoke, the recharge gift, the operator check and the special top-up.
 */
public class RechargeTest extends UiTest {

    @Before
    public void signIn() throws Exception {
        signInAsAdmin();
    }

    /** a new account of the stand-in with a cash balance (type 1); answers its acctId */
    static int account(BigDecimal balance, Object servId) {
        // Locking the store keeps nextId and add together, so concurrent callers cannot receive
        // the same acctId.
        synchronized (STUB.store) {
            int acctId = STUB.store.nextId("acctBalance", "acctId").asInt();
            ObjectNode row = JSON.createObjectNode().put("acctId", acctId).put("balanceTypeId", 1).put("balance", balance);
            // valueToTree turns a null servId into a JSON null, so accounts made without a user
            // carry an explicit null servId.
            row.set("servId", JSON.valueToTree(servId));
            STUB.store.add("acctBalance", "acctBalanceId", row);
            return acctId;
        }
    }

    /** the balance of the account's balance type */
    static BigDecimal balance(int acctId, int balanceTypeId) {
        // Takes the first matching row and throws IndexOutOfBoundsException when the account has
        // no row of that balance type.
        List<ObjectNode> rows = STUB.store.find("acctBalance", JSON.createObjectNode().put("acctId", acctId).put("balanceTypeId", balanceTypeId));
        return rows.get(0).get("balance").decimalValue();
    }

    /** a personal customer with one user (card cardId) whose account holds balance; answers the user row */
    private ObjectNode personal(String cardId, BigDecimal balance) {
        ObjectNode customer = STUB.store.add("customer", "custId", JSON.createObjectNode().put("custName", "客户" + cardId).put("cityCode", "110100"));
        ObjectNode user = STUB.store.add("crmUser", "userId", JSON.createObjectNode().put("custId", customer.get("custId").asInt())
                .put("cardId", cardId).put("cityCode", "110100").put("servingStatus", 1));
        // The account's servId is the new userId, and the acctId is put onto the returned user
        // node for the tests to read.
        user.put("acctId", account(balance, user.get("userId").asInt()));
        return user;
    }

    /**
     * Each item covers one balance type of one account; servId identifies the user and
     * paymentMethod is fixed at 1.
     */
    private static ObjectNode recharge(int acctId, Object servId, int balanceTypeId, String amount) {
        ObjectNode item = JSON.createObjectNode().put("acctId", acctId).put("balanceTypeId", balanceTypeId);
        item.set("servId", JSON.valueToTree(servId));
        item.putObject("bfBalanceSourceT").put("amount", amount).put("paymentMethod", 1);
        return item;
    }

    @Test
    public void personalRechargeFindsTheUserAndAddsTheAmountAndGiftToTheAccount() throws Exception {
        ObjectNode user = personal("5100000000000001", new BigDecimal("50"));
        int userId = user.get("userId").asInt(), acctId = user.get("acctId").asInt();
        assertTrue(perform(get("/crm/personalCredit")).getContentAsString().contains("/crm/counteRecharge"));

        JsonNode users = postForm("/crm/getPersonalUser", "cardId", "5100000000000001", "pageNumber", "1", "pageSize", "10");
        assertEquals(userId, users.get("data").get("infoList").get(0).get("userId").asInt());
        assertEquals("客户5100000000000001", postForm("/crm/getPersonalCustomerByCustId", "custId", user.get("custId").asText()).get("custName").asText());
        assertEquals(50, postForm("/crm/getAccountAmountByUserId", "userId", String.valueOf(userId)).get("data").get(0).get("balance").asInt());
        JsonNode switches = postJson("/crm/getBbCRMSwitchConfigByConditon", JSON.createObjectNode().put("cityCode", "110100").put("objectName", "柜面充值支付方式"));
        assertEquals("1,2,3", switches.get("data").get(0).get("objectValue").asText());

        // One request carries 100 of cash (type 1) and 10 of type 2; the account started with only
        // a type 1 row, so the 10 adds a second row.
        JsonNode done = postJson("/crm/counteRecharge", list(recharge(acctId, userId, 1, "100"), recharge(acctId, userId, 2, "10")));
        assertEquals(1, done.get("result").asInt());
        List<ObjectNode> amounts = STUB.store.find("acctBalance", JSON.createObjectNode().put("acctId", acctId));
        assertEquals(2, amounts.size());
        // Cash is 50 + 100 = 150, and type 2 holds exactly the 10.
        assertEquals(0, new BigDecimal("150").compareTo(balance(acctId, 1)));
        assertEquals(0, BigDecimal.TEN.compareTo(balance(acctId, 2)));
        JsonNode shown = postForm("/crm/getAccountAmountByUserId", "userId", String.valueOf(userId)).get("data");
        // The user's account amounts list the cash row first, now at 150.
        assertEquals(150, shown.get(0).get("balance").asInt());
        List<ObjectNode> records = STUB.store.find("balanceSource", JSON.createObjectNode().put("acctId", acctId));
        assertEquals(2, records.size());
        // Both balance source rows written by the one request share a paymentId.
        assertEquals(records.get(0).get("paymentId"), records.get(1).get("paymentId"));
        // Account 987654 was never created, so the request is refused with the account-missing
        // message.
        assertTrue(refusal(postJson("/crm/counteRecharge", list(recharge(987654, null, 1, "5")))).startsWith("账户不存在"));
        // a counter of Tianjin finds no Beijing user
        postForm("/crm/setCabinetInfo", "organizeId", "un00000002", "areaId", "120100");
        assertEquals(0, postForm("/crm/getPersonalUser", "cardId", "5100000000000001", "pageNumber", "1", "pageSize", "10").at("/data/total").asInt());
    }

    @Test
    public void rechargeGiftIsComputedFromThePlanOfTheCityAndChannel() throws Exception {
        // With the plan for city 110100 and channel 1, an amount of 100 yields a gift of exactly
        // 10.
        JsonNode gift = postJson("/crm/calculateRechargeGift", JSON.createObjectNode().put("cityCode", "110100").put("acceptChannel", "1").put("amount", "100"));
        assertEquals(0, BigDecimal.TEN.compareTo(gift.get("data").decimalValue()));
    }

    @Test
    public void operatorValidateAcceptsOnlyAnotherUserWithTheRightPassword() throws Exception {
        newUser("checker5", "Check1234");
        JsonNode ok = postJson("/crm/operatorValidate", JSON.createObjectNode().put("name", "checker5").put("password", "Check1234"));
        // Type 0 means accepted; each refused case below answers type 1 with its message.
        assertEquals(0, ok.get("data").get("type").asInt());

        // Each row holds a name, a password and the expected message: the signed-in admin itself,
        // an unknown name, and a known name with the wrong password.
        String[][] refused = {{"admin", "Abcd1234", "确认人不能为当前登录人员"}, {"nobody5", "Check1234", "该用户不存在"}, {"checker5", "Wrong1234", "密码错误"}};
        for (String[] c : refused) {
            JsonNode answer = postJson("/crm/operatorValidate", JSON.createObjectNode().put("name", c[0]).put("password", c[1]));
            assertEquals(1, answer.get("data").get("type").asInt());
            assertEquals(c[2], answer.get("data").get("msg").asText());
        }
    }

    @Test
    public void revokeTakesTheRechargeBackAndShowsItsRelatedRecords() throws Exception {
        ObjectNode user = personal("5100000000000002", new BigDecimal("50"));
        int userId = user.get("userId").asInt(), acctId = user.get("acctId").asInt();
        assertTrue(perform(get("/crm/personalCreditCancel")).getContentAsString().contains("/crm/revokeRecharge"));
        postJson("/crm/counteRecharge", list(recharge(acctId, userId, 1, "100"), recharge(acctId, userId, 2, "10")));

        // Filtering on balance type 1 leaves only the cash recharge, although the request also
        // posted a type 2 item.
        JsonNode records = postJson("/crm/queryRechargeRecord/1/10", JSON.createObjectNode().put("acctId", acctId).put("balanceTypeId", 1));
        assertEquals(1, records.get("data").get("total").asInt());
        JsonNode cash = records.get("data").get("infoList").get(0);
        // The related query returns both items of the same recharge, the cash item and the type 2
        // item.
        JsonNode related = postJson("/crm/queryRelationRechargeRecord", JSON.createObjectNode().put("transDetailId", cash.get("transDetailId").asLong()));
        assertEquals(2, related.get("data").size());

        // The record node from the query is posted back unchanged as the revoke item.
        JsonNode done = postJson("/crm/revokeRecharge", list(cash));
        assertEquals(1, done.get("result").asInt());
        // Revoking takes the 100 back, leaving the cash at 50.
        assertEquals(0, new BigDecimal("50").compareTo(balance(acctId, 1)));
        // The revoked source row is marked with roolbackStatus 1.
        assertEquals(1, STUB.store.first("balanceSource", "transDetailId", cash.get("transDetailId").asText()).get("roolbackStatus").asInt());
        assertEquals(50, postForm("/crm/getAccountAmountByUserId", "userId", String.valueOf(userId)).get("data").get(0).get("balance").asInt());
    }

    @Test
    public void specialTopupReadsTheCardsOfTheSheetAndRechargesThem() throws Exception {
        // The accounts start at 0 and 1 so the top-ups can be told apart: 0 + 20 = 20 and 1 + 20 =
        // 21.
        ObjectNode one = personal("5100000000000004", BigDecimal.ZERO), two = personal("5100000000000005", BigDecimal.ONE);
        assertTrue(perform(get("/crm/specialTopup")).getContentAsString().contains("/crm/specialTopupImport"));

        // A sheet of known cards is accepted and returns one entry per card in sheet order, so
        // entry 0 belongs to the first card.
        JsonNode checked = upload("5100000000000004", "5100000000000005");
        assertEquals(1, checked.get("result").asInt());
        assertEquals(2, checked.get("data").size());
        assertEquals(one.get("acctId").asInt(), checked.get("data").get(0).get("acctId").asInt());
        // One unknown card fails the whole import, and the message names that card.
        assertEquals("卡号不存在：5199999999999999", refusal(upload("5100000000000004", "5199999999999999")));
        // A sheet with only the header row is refused.
        assertEquals("文件中没有卡号", refusal(upload()));

        JsonNode done = postJson("/crm/specialCounteRecharge", list(recharge(one.get("acctId").asInt(), one.get("userId"), 1, "20"),
                recharge(two.get("acctId").asInt(), two.get("userId"), 1, "20")));
        assertEquals(1, done.get("result").asInt());
        assertEquals(0, new BigDecimal("20").compareTo(balance(one.get("acctId").asInt(), 1)));
        assertEquals(0, new BigDecimal("21").compareTo(balance(two.get("acctId").asInt(), 1)));
    }

    /** uploads a workbook whose first column holds the card ids under a "卡号" header */
    private JsonNode upload(String... cardIds) throws Exception {
        // The workbook is written into this buffer and closed by try-with-resources before the
        // bytes are uploaded.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            // Row 0 is the header, and card ids start at row 1 in the same column.
            sheet.createRow(0).createCell(0).setCellValue("卡号");
            for (int i = 0; i < cardIds.length; i++) {
                sheet.createRow(i + 1).createCell(0).setCellValue(cardIds[i]);
            }
            workbook.write(bytes);
        }
        // The part is named file and sent as application/octet-stream; the JSON answer is parsed
        // from the response body.
        return JSON.readTree(perform(fileUpload("/crm/specialTopupImport")
                .file(new MockMultipartFile("file", "cards.xlsx", "application/octet-stream", bytes.toByteArray()))).getContentAsString());
    }
}

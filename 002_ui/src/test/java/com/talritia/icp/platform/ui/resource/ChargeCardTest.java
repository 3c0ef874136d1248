/*
 * Drives the charge-card pages and JSON endpoints through MockMvc. Each test signs in as admin
 * first and checks two things: the answers, and the rows left in the "brCardDetail" table of
 * STUB.store. The warehouse helper adds a card and hands back its stored row, and later asserts
 * read that same row after other endpoints have changed it. Card codes and card types come from
 * unique, so rows left by earlier tests never match a later test's lookups or type-filtered
 * totals.
 */
package com.talritia.icp.platform.ui.resource;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Charge cards — warehouse entry and batch import, assign, allot, cancel, validate, search and export.
 */
public class ChargeCardTest extends ResourceUiTest {

    /**
     * Runs before every test, so each test starts as admin; only the last test switches to another
     * account, and it does so after its admin steps.
     */
    @Before
    public void signInFirst() throws Exception {
        signInAsAdmin();
    }

    /** puts a card into the warehouse through the page's endpoint; answers it as the stand-in keeps it */
    private ObjectNode warehouse(String code, String company, String type) throws Exception {
        // Only code, company and type vary. City "110100" and in-batch number "B1" are fixed, and
        // the export test reads "B1" back from a card's first column.
        JsonNode added = postJson("/res/addBrCardDetailInfo", JSON.createObjectNode().put("cardCode", code)
                .put("belongSubcompany", company).put("cardType", type).put("cityCode", "110100").put("inBatchNo", "B1"));
        // The answer's JSON is the failure message, so a refused add shows what the server sent.
        assertEquals(added.toString(), 1, added.get("result").asInt());
        // The asserts that follow read fields straight off this row after later requests, so they
        // rely on it reflecting changes made through the endpoints.
        return STUB.store.first("brCardDetail", "cardCode", code);
    }

    @Test
    public void aWarehousedCardKeepsWhoPutItInAndIsFoundByCodeWhileATakenCodeIsRefused() throws Exception {
        String page = perform(get("/res/chargeCardWarehouse")).getContentAsString();
        assertTrue(shows(page, "北京资金管理中心") && shows(page, "北京营业厅柜面") && shows(page, "普天新能源"));

        String code = unique("CW");
        ObjectNode card = warehouse(code, "un1", "A");
        // The request sent no operator, no status and no date, so all three checked here are
        // filled in by the add itself from the signed-in session.
        assertEquals("系统管理员", card.get("inOperator").asText());
        assertEquals("1", card.get("status").asText());
        assertTrue(card.get("inDate").isNumber());
        assertEquals(code, postJson("/res/getCardByCodeInfo", JSON.createObjectNode().put("cardCode", code)).get("data").get("cardCode").asText());
        // A code nobody entered gives null data rather than a failing result.
        assertTrue(postJson("/res/getCardByCodeInfo", JSON.createObjectNode().put("cardCode", unique("none"))).get("data").isNull());

        // The repeat carries only the code and is refused with result 0, while the first card
        // stays stored.
        assertEquals(0, postJson("/res/addBrCardDetailInfo", JSON.createObjectNode().put("cardCode", code)).get("result").asInt());

        // Delete takes the card id as a form field, not as JSON.
        assertEquals(1, postForm("/res/deleteBrCardDetailInfo", "cardId", card.get("cardId").asText()).get("result").asInt());
        assertNull(STUB.store.first("brCardDetail", "cardCode", code));
    }

    @Test
    public void theBatchImportTakesOnlyTheTemplateNamedFileAndAddsItsRows() throws Exception {
        assertTrue(perform(get("/res/chargeCardBatchImport")).getContentAsString().contains("/res/batchAddBrCardDetailInfo"));
        String a = unique("CI"), b = unique("CI");
        // The second row has only three cells; sheet skips the rest and puts its own header row
        // above both.
        byte[] cards = sheet(new String[]{a, "un1", "110100", "1", "M1", "第一张"}, new String[]{b, "un1", "120100"});

        // The same bytes are first sent under a different file name: the answer is result 0 with
        // an error text, and no row from the sheet is stored.
        JsonNode wrongName = upload("/res/batchAddBrCardDetailInfo", "cards.xlsx", cards);
        assertEquals(0, wrongName.get("result").asInt());
        assertEquals("文件解析错误", wrongName.get("data").asText());
        assertNull(STUB.store.first("brCardDetail", "cardCode", a));

        // Under the template's name both rows go in, and data is the count added, here 2. Cells
        // that a row leaves out simply stay unset.
        JsonNode imported = upload("/res/batchAddBrCardDetailInfo", "充电卡批量导入模板.xlsx", cards);
        assertEquals(2, imported.get("data").asInt());
        assertEquals("M1", STUB.store.first("brCardDetail", "cardCode", a).get("merchantCode").asText());
        assertEquals("120100", STUB.store.first("brCardDetail", "cardCode", b).get("cityCode").asText());
    }

    @Test
    public void assigningSetsWhoGaveTheCardOutOnlyWithAnOutDateAndCancelValidateAndAllotWork() throws Exception {
        for (String page : new String[]{"chargeCardAssign", "chargeCardAllotStore", "chargeCardCancel", "chargeCardValidate"}) {
            assertTrue(page, shows(perform(get("/res/" + page)).getContentAsString(), "北京营业厅柜面"));
        }
        // A fresh card type keeps the totals below to just these two cards.
        String type = unique("T");
        ObjectNode card = warehouse(unique("CG"), "un1", type);
        ObjectNode other = warehouse(unique("CG"), "un1", type);

        // Setting only the unit changes it but records no outOperator. The next request shows
        // outOperator appears once status and outDate are sent.
        postJson("/res/updateBrCardDetailInfo", JSON.createObjectNode().put("cardId", card.get("cardId").asInt()).put("unitId", "un00000001"));
        assertEquals("un00000001", card.get("unitId").asText());
        assertFalse(card.hasNonNull("outOperator"));
        JsonNode assigned = postJson("/res/updateBrCardDetailInfo", JSON.createObjectNode().put("cardId", card.get("cardId").asInt())
                .put("status", "2").put("outDate", "2024-03-01"));
        assertEquals(1, assigned.get("result").asInt());
        assertEquals("系统管理员", card.get("outOperator").asText());
        assertEquals("2", postForm("/res/getBrCardDetailById", "cardId", card.get("cardId").asText()).get("data").get("status").asText());

        // Searching by type while naming this card's own code leaves out this card, so of the two
        // cards of this type only other is listed: total 1.
        JsonNode others = postJson("/res/getCardByCardTypeExceptSelfInfo/1/10", JSON.createObjectNode().put("cardType", type)
                .put("cardCode", card.get("cardCode").asText()));
        assertEquals(1, others.get("data").get("total").asInt());
        assertEquals(other.get("cardCode"), others.get("data").get("infoList").get(0).get("cardCode"));
        // A plain search by the same type counts both cards.
        assertEquals(2, postJson("/res/selectBrCardDetail/1/10", JSON.createObjectNode().put("cardType", type)).get("data").get("total").asInt());

        postJson("/res/updateByCodeInfo", JSON.createObjectNode().put("cardCode", other.get("cardCode").asText()).put("status", "4"));
        // The stored row of other is posted as the lookup body; its cardCode is what finds it.
        assertEquals("4", postJson("/res/getCardByCodeInfo", other).get("data").get("status").asText());
    }

    @Test
    public void theSearchKeepsToTheUsersCompaniesUnlessOneIsChosenAndTheExportHoldsTheCards() throws Exception {
        assertTrue(perform(get("/res/chargeCardSearch")).getContentAsString().contains("/res/selectLinkedBrCardDetail/"));
        String type = unique("T");
        // A new unit row gives the signed-in user's company in the last step a fresh id.
        String company = STUB.store.add("unit", "id", JSON.createObjectNode().put("name", "分公司" + type).put("type", "分公司")).get("id").asText();
        ObjectNode mine = warehouse(unique("CQ"), company, type);
        ObjectNode theirs = warehouse(unique("CQ"), "co-other", type);
        // Naming belongSubcompany returns that company's card even though the other card has the
        // same type.
        JsonNode chosen = postJson("/res/selectLinkedBrCardDetail/1/10", JSON.createObjectNode().put("cardType", type).put("belongSubcompany", "co-other"));
        assertEquals(theirs.get("cardCode"), chosen.get("data").get("infoList").get(0).get("cardCode"));

        // lists is a JSON array of card ids, such as "[7,8]". Rows 2 and 3 of the book follow that
        // order, mine first and then theirs.
        byte[] book = perform(get("/res/exportExcelCardInfo").param("lists", "[" + mine.get("cardId") + "," + theirs.get("cardId") + "]"))
                .getContentAsByteArray();
        // Row 1 holds the headers; cards start at row 2.
        assertEquals("分配人", cell(book, 1, 16));
        assertEquals("B1", cell(book, 2, 0));
        assertEquals(mine.get("cardCode").asText(), cell(book, 2, 1));
        assertEquals("co-other", cell(book, 3, 2));
        assertEquals("系统管理员", cell(book, 3, 14));
        // An unparseable list gets a JSON answer with result 0 instead of a workbook.
        assertEquals(0, JSON.readTree(perform(get("/res/exportExcelCardInfo").param("lists", "[")).getContentAsString()).get("result").asInt());

        String account = unique("cardclerk");
        // The unit is set on the returned user node, and the search below relies on the new user
        // belonging to company.
        newUser(account, "Passw0rd1").put("unitId", company);
        signIn(account, "Passw0rd1");
        // No company is named, so the search keeps to the user's own company: only mine, total 1,
        // though theirs has the same type.
        JsonNode own = postJson("/res/selectLinkedBrCardDetail/1/10", JSON.createObjectNode().put("cardType", type));
        assertEquals(1, own.get("data").get("total").asInt());
        assertEquals(mine.get("cardCode"), own.get("data").get("infoList").get(0).get("cardCode"));
    }
}

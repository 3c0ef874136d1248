/*
 * Uploads payment workbooks built in memory with Apache POI to the reconciliation endpoints, then
 * checks the imported rows, the listings and the operation log. It also exercises the YinTong
 * recharge listing, totals and balancing against seeded rows. Sheet names decide the platform:
 * rows under 支付宝 and 微信 are imported, and an upload with neither is refused without adding rows.
 */
package com.talritia.icp.platform.ui.billing;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Reconciliation of Alipay/WeChat payments from a workbook, and of YinTong recharges.
 */
public class BalanceTest extends UiTest {
    /** a workbook with a header row and the given rows on each named sheet ("name", rows…, "name", rows…); a null leaves a blank row */
    private static byte[] workbook(Object... sheets) throws Exception {
        // A String item creates a sheet whose row 0 is the order-number and amount header. Each
        // Object[] must hold a String then a Double, since both are cast, and must come after a
        // sheet name, or sheet is still null. A null only counts a gap that the next data row
        // skips, and a new sheet does not clear that count. Example: ZFB-G1 lands on row 1; the
        // null makes blank 1, so ZFB-G2 lands on row 1+1+1=3, leaving row 2 empty, and ZFB-G3
        // lands on row 4.
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = null;
            int blank = 0;
            for (Object item : sheets) {
                if (item == null) {
                    blank++;
                } else if (item instanceof String) {
                    sheet = book.createSheet((String) item);
                    Row head = sheet.createRow(0);
                    head.createCell(0).setCellValue("订单号");
                    head.createCell(1).setCellValue("金额");
                } else {
                    Object[] values = (Object[]) item;
                    Row row = sheet.createRow(sheet.getLastRowNum() + 1 + blank);
                    blank = 0;
                    row.createCell(0).setCellValue((String) values[0]);
                    row.createCell(1).setCellValue((Double) values[1]);
                }
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    /**
     * Posts the file as the multipart part named file, asking for page 1 of 8.
     */
    private JsonNode upload(String fileName, byte[] content) throws Exception {
        return upload("/bil/balance/uploadFile", "file", file(fileName, content), "pageNumber", "1", "pageSize", "8");
    }

    @Test
    public void aWorkbookIsImportedAndListedWithItsUploadDate() throws Exception {
        signInAsAdmin();
        assertTrue(perform(get("/bil/balance/getImportBalanceView")).getContentAsString().contains("/bil/balance/uploadFile"));
        assertTrue(perform(get("/bil/balance/getImportFileView")).getContentAsString().contains("/bil/balance/getImportBalance"));

        JsonNode answer = upload("pay.xlsx", workbook("支付宝", new Object[]{"ZFB-T1", 12.5}, new Object[]{"ZFB-T2", 3.0},
                "微信", new Object[]{"WX-T1", 8.0}));
        assertEquals(1, answer.get("result").asInt());
        String batchNo = answer.get("data").get("batchNo").asText();
        List<ObjectNode> rows = STUB.store.find("bilImportCheck", JSON.createObjectNode().put("batchNo", batchNo));
        // Each data row of both sheets becomes one row under the returned batch number, in
        // workbook order. p0 holds the order number, p1 the amount with two decimals, and
        // paymentPlatform the sheet name.
        assertEquals(3, rows.size());
        assertEquals("ZFB-T1", rows.get(0).get("p0").asText());
        assertEquals("12.50", rows.get(0).get("p1").asText());
        assertEquals("微信", rows.get(2).get("paymentPlatform").asText());

        JsonNode page = postJson("/bil/balance/getImportBalance?pageNumber=1&pageSize=100", "{}");
        assertTrue(page.get("data").get("infoList").toString().contains("WX-T1"));
        // The upload-date listing counts rows per platform, here one WeChat row.
        JsonNode dates = postForm("/bil/balance/getFileUploadDate", "pageNumber", "1", "pageSize", "100");
        assertTrue(dates.get("data").get("infoList").toString().contains("\"weixinCount\":1"));
        assertTrue(STUB.store.find("operateLog", JSON.createObjectNode().put("operation", "对账管理-文件导入对账-上传").put("result", "0")).size() > 0);
    }

    @Test
    public void rowsAfterABlankRowAreImportedToo() throws Exception {
        signInAsAdmin();
        // The trailing 微信 sheet has only its header, and zfbCount 3 shows the rows after the gap
        // were read.
        JsonNode answer = upload("gap.xlsx", workbook("支付宝", new Object[]{"ZFB-G1", 1.0}, null, new Object[]{"ZFB-G2", 2.0}, new Object[]{"ZFB-G3", 3.0}, "微信"));
        assertEquals(3, answer.get("data").get("zfbCount").asInt());
        assertEquals(1, rows("bilImportCheck", "p0", "ZFB-G3").size());
    }

    @Test
    public void aFileThatIsNoWorkbookImportsNothingAndDoesNotRepeatTheLastUpload() throws Exception {
        signInAsAdmin();
        upload("first.xlsx", workbook("支付宝", new Object[]{"ZFB-R1", 1.0}, "微信"));
        // Records the table size after a good upload; neither refused upload below may change it.
        int before = STUB.store.table("bilImportCheck").size();

        // A text file and a workbook whose only sheet is Sheet1 both answer result 0. The message
        // says the file holds no Alipay or WeChat data.
        JsonNode answer = upload("notes.txt", "text".getBytes("UTF-8"));
        assertEquals(0, answer.get("result").asInt());
        assertEquals("文件中没有支付宝或微信的数据", answer.get("errorMsg").get("msg").asText());
        answer = upload("other.xlsx", workbook("Sheet1", new Object[]{"X", 1.0}));
        assertEquals(0, answer.get("result").asInt());
        assertEquals(before, STUB.store.table("bilImportCheck").size());
    }

    @Test
    public void yinTongRowsAreListedTotalledAndAnUnbalancedOneIsMadeUp() throws Exception {
        signInAsAdmin();
        assertTrue(perform(get("/bil/balance/getYinBalanceView")).getContentAsString().contains("/bil/balance/pingBalancYintong"));
        // Two rows of one test city: the first has its transaction time inside the filter window
        // below, the second outside it. Both start unbalanced with billState 0.
        ObjectNode row = STUB.store.add("bilYinTong", "id", JSON.createObjectNode().put("cityName", "测试市Y1").put("cardNo", "YT-CARD-1")
                .put("amount", 10).put("txnAmt", 25.5).put("billState", 0).put("txnDateTime", "2024-05-06 10:00:00"));
        STUB.store.add("bilYinTong", "id", JSON.createObjectNode().put("cityName", "测试市Y1").put("txnAmt", 4.5).put("billState", 0)
                .put("txnDateTime", "2024-05-09 10:00:00"));

        JsonNode page = postJson("/bil/balance/getYinBalance?pageNumber=1&pageSize=10",
                "{\"cityName\":\"测试市Y1\",\"operDateB\":\"2024-05-01\",\"operDateE\":\"2024-05-07\"}");
        assertEquals(1, page.get("data").get("total").asInt());
        // The total ignores dates and sums both rows: 25.5 + 4.5 = 30.0.
        assertEquals(30.0, postJson("/bil/balance/getYinBalanceDataAdd", "{\"cityName\":\"测试市Y1\"}").at("/data/txnAmt").asDouble(), 0.001);

        String id = row.get("id").asText();
        // Balancing by id moves the row's billState from 0 to 1.
        assertEquals(1, postJson("/bil/balance/pingBalancYintong", "{\"id\":" + id + "}").get("result").asInt());
        assertEquals(1, row.get("billState").asInt());
    }
}

package com.talritia.icp.platform.ui.resource;

import com.fasterxml.jackson.databind.JsonNode;
import com.talritia.icp.platform.ui.UiTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.springframework.mock.web.MockMultipartFile;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;

/**
 * What the resource tests share: unique codes, sheets made with POI and sent as uploads, workbooks read back,
 * templates put on the in-memory FTP server.
 */
abstract class ResourceUiTest extends UiTest {
    /**
     * Shared by every test in the run, so codes stay distinct across test classes too.
     * incrementAndGet starts at 1, so the first unique("网点") is "网点1".
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** a code no other test uses */
    static String unique(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    /** an .xlsx whose first row is a header and whose other rows are the given cells */
    static byte[] sheet(String[]... rows) throws Exception {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = book.createSheet();
            // Row 0 is always the header, so rows[0] lands in sheet row 1. A reader that skips the
            // first row sees the given rows as the records.
            sheet.createRow(0).createCell(0).setCellValue("header");
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < rows[r].length; c++) {
                    // A null entry leaves that cell absent rather than blank. A shorter array
                    // simply ends the row early.
                    if (rows[r][c] != null) {
                        row.createCell(c).setCellValue(rows[r][c]);
                    }
                }
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    /** the text of a cell of the first sheet */
    static String cell(byte[] workbook, int row, int column) throws Exception {
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(workbook))) {
            Row r = book.getSheetAt(0).getRow(row);
            // An absent row answers null. An absent cell is formatted by DataFormatter as an empty
            // string.
            return r == null ? null : new DataFormatter().formatCellValue(r.getCell(column));
        }
    }

    /** uploads the bytes as the form's "file" under that name */
    JsonNode upload(String url, String fileName, byte[] content) throws Exception {
        // The part is always named "file" and sent with no content type.
        return JSON.readTree(perform(fileUpload(url).file(new MockMultipartFile("file", fileName, null, content))).getContentAsString());
    }

    /** puts a file on the FTP server, making its folders */
    static void ftpFile(String path, byte[] content) {
        String dir = "";
        String[] parts = path.split("/");
        // Index 0 is skipped because the path starts with "/" and parts[0] is empty. The last
        // part, the file name, is skipped too. "/home/icp/a.xlsx" adds /home and then /home/icp.
        for (int i = 1; i < parts.length - 1; i++) {
            dir += "/" + parts[i];
            if (!FTP.getFileSystem().exists(dir)) {
                FTP.getFileSystem().add(new DirectoryEntry(dir));
            }
        }
        FileEntry file = new FileEntry(path);
        file.setContents(content);
        FTP.getFileSystem().add(file);
    }

    /** whether the page holds the text, as it is written there or inlined into its script (non-ASCII as \\uXXXX) */
    static boolean shows(String page, String text) {
        StringBuilder inlined = new StringBuilder();
        for (char c : text.toCharArray()) {
            inlined.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return page.contains(text) || page.toLowerCase().contains(inlined.toString());
    }
}

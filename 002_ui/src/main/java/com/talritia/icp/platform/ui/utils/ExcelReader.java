/*
 * Reads one sheet of an uploaded workbook into a list of maps, one map per data row, keyed by the
 * caller's aliases in column order. The sheet's first row is skipped as the header and its text is
 * never read, so column c always takes alias c. Any failure while opening or reading is logged and
 * rethrown as IllegalArgumentException.
 */
package com.talritia.icp.platform.ui.utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;

/**
 * 读取上传的 Excel：首行为表头，其后每行按列序以别名为键读成一个 Map；读不出时抛出 IllegalArgumentException
 */
public class ExcelReader {
    private static final Logger logger = LoggerFactory.getLogger(ExcelReader.class);

    public List<Map<String, Object>> readAll(MultipartFile file, int sheetIndex, List<String> headerAliasList) {
        List<Map<String, Object>> list = new ArrayList<>();
        DataFormatter formatter = new DataFormatter();
        try (InputStream in = file.getInputStream(); Workbook workbook = WorkbookFactory.create(in)) {
            Sheet sheet = workbook.getSheetAt(sheetIndex);
            // Starting one past the first row skips the header, and getLastRowNum is inclusive,
            // hence the <=.
            for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null) {
                    continue;
                }
                Map<String, Object> map = new LinkedHashMap<>();
                boolean empty = true;
                // Only as many columns as there are aliases are read: with three aliases, column D
                // and beyond are ignored, and a missing cell formats as an empty string.
                for (int c = 0; c < headerAliasList.size(); c++) {
                    String value = formatter.formatCellValue(row.getCell(c)).trim();
                    // A row counts as data once any cell is non-blank, so all-blank rows are
                    // dropped while blank cells in kept rows map to null.
                    empty = empty && value.isEmpty();
                    map.put(headerAliasList.get(c), value.isEmpty() ? null : value);
                }
                if (!empty) {
                    list.add(map);
                }
            }
        } catch (Exception ex) {
            logger.error("error in readAll", ex);
            throw new IllegalArgumentException("文件解析错误", ex);
        }
        return list;
    }
}

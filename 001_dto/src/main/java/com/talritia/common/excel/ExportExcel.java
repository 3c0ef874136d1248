/*
 * Builds a one-sheet streaming xlsx. The constructor writes the optional title and the header row;
 * callers then add rows and cells, write the workbook once and call dispose. A single counter,
 * rownum, places each new row under the last one.
 */
package com.talritia.common.excel;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * 导出 Excel：第一行标题，第二行表头，其后每次 addRow 一行数据
 */
public class ExportExcel {
    /**
     * Only the newest 500 rows stay in memory; older rows go to temporary files and can no longer
     * be changed.
     */
    private final SXSSFWorkbook wb = new SXSSFWorkbook(500);
    private final Sheet sheet = wb.createSheet("Export");
    /**
     * With a title the header lands on row 1 and data starts at row 2; without one, the header is
     * row 0 and data starts at row 1.
     */
    private int rownum;

    public ExportExcel(String title, List<String> headerList) {
        if (title != null && !title.isEmpty()) {
            sheet.createRow(rownum++).createCell(0).setCellValue(title);
            if (headerList.size() > 1) {
                sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, headerList.size() - 1));
            }
        }
        Row headerRow = sheet.createRow(rownum++);
        for (int i = 0; i < headerList.size(); i++) {
            headerRow.createCell(i).setCellValue(headerList.get(i));
        }
    }

    /** 添加一行 */
    public Row addRow() {
        return sheet.createRow(rownum++);
    }

    /** 在 row 的 column 列写入 val */
    public Cell addCell(Row row, int column, Object val) {
        Cell cell = row.createCell(column);
        if (val instanceof Number) {
            // Every Number is stored as a double, so a long above 2^53 is rounded to the nearest
            // double.
            cell.setCellValue(((Number) val).doubleValue());
        } else if (val instanceof Date) {
            cell.setCellValue((Date) val);
        } else if (val != null) {
            cell.setCellValue(val.toString());
        }
        return cell;
    }

    /** 写到输出流 */
    public ExportExcel write(OutputStream os) throws IOException {
        wb.write(os);
        return this;
    }

    /** 作为附件 fileName 写给浏览器 */
    public ExportExcel write(HttpServletResponse response, String fileName) throws IOException {
        response.reset();
        response.setContentType("application/octet-stream; charset=utf-8");
        // UTF-8 URL encoding turns a space in the file name into '+'.
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8"));
        write(response.getOutputStream());
        return this;
    }

    /** 清理临时文件 */
    public ExportExcel dispose() {
        // Deletes the temporary files of flushed rows; call it after the last write.
        wb.dispose();
        return this;
    }
}

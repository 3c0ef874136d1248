/*
 * Fills a copy of an .xlsx template. createNewFile copies a template to a new file named by the
 * current millisecond in a target directory. exportExcel loads a workbook from a stream, writes
 * each list string into column A from the second row down with a thin-bordered, centred style, and
 * writes the workbook to an output stream. Exceptions are printed, not thrown, so callers get no
 * error back.
 */
package com.talritia.icp.platform.ui.utils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelUtils {
	 /**
     * 时间格式化
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
 
    private static ExcelUtils excelUtils;
    /**
     * 按模板生成工作簿，填入数据后写入输出流
     */
    
    public static void exportExcel(InputStream inStream, OutputStream os, List<String> list){

		InputStream is = null;
		XSSFWorkbook workbook = null;
		XSSFSheet sheet = null;
		XSSFCellStyle style = null;
		try {
			// If loading fails, sheet stays null and the method returns without writing anything
			// to os.
			workbook = new XSSFWorkbook(inStream);
			sheet = workbook.getSheetAt(0);
			style = workbook.createCellStyle();

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (sheet != null) {
			try {
				style.setBorderLeft(XSSFCellStyle.BORDER_THIN);
				style.setBorderTop(XSSFCellStyle.BORDER_THIN);
				style.setBorderRight(XSSFCellStyle.BORDER_THIN);
				style.setBorderBottom(XSSFCellStyle.BORDER_THIN);
				style.setAlignment(XSSFCellStyle.ALIGN_CENTER);

				// Row 0 is left as the template header; it is only created if the template lacks
				// it.
				XSSFRow row = sheet.getRow(0);
				if (row == null) {
					row = sheet.createRow(0);
				}
				XSSFCell cell = row.getCell(0);
				if (cell == null) {
					cell = row.createCell(0);
				}

				for (int i = 0; i < list.size(); i++) {
					// createRow replaces any existing template row at that index; for list
					// ["a","b"], cell A2 gets "a" and A3 gets "b".
					row = sheet.createRow(i + 1);
					// Row height is in twentieths of a point, so 500 is 25 points.
					row.setHeight((short) 500);

					createRowAndCell(list.get(i), row, cell, 0);
					row.getCell(0).setCellStyle(style);
				}
				// The output stream is not closed here, so the caller must close it.
				workbook.write(os);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {

				try {
					if (null != is) {
						is.close();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}
    

    
    /**
     * 根据每个属性每列每行赋值
     * @param obj
     * @param row
     * @param cell
     * @param index
     */
    private static void createRowAndCell(Object obj, XSSFRow row, XSSFCell cell, int index) {
    	// The cell passed in is ignored and looked up again at index, so every call writes into
    	// the given row only.
    	cell = row.getCell(index);
		if (cell == null) {
			cell = row.createCell(index);
		}
		if (obj != null) {
			cell.setCellValue(obj.toString());
		} else {
			cell.setCellValue("");
		}
    }
    public static void fileChannelCopy(File s,File t){
    	try {
			FileUtils.copyFile(s, t);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
	 * 依赖模板文件生成新的文件
	 * 
	 * @return
	 */
	public  File createNewFile(String tempPath,String rPath) {
		// 模板文件路径
		String path = tempPath;
		File file = new File(path);

		String realPath = rPath;
		String newFileName = System.currentTimeMillis() + ".xlsx";
		File dir = new File(realPath);
		if(!dir.exists()){
			dir.mkdirs();
		}
		// The file name is the current time in milliseconds plus ".xlsx", and missing parent
		// directories are created first.
		File newFile = new File(realPath, newFileName);
		try {
			// The empty file made here is then overwritten with the template's contents by the
			// copy.
			newFile.createNewFile();
			fileChannelCopy(file,newFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newFile;

	}
	private void deleteFile(File... files) {
		for (File file : files) {
			if (file.exists()) {
				file.delete();
			}
		}
	}
}

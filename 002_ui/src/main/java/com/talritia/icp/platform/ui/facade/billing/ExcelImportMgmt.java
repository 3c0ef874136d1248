/*
 * Parses an uploaded or on-disk Excel workbook into rows of strings, keeping only two sheets that
 * have fixed names. Each entry point checks the file name's extension and uses it to pick the
 * binary or the XML reader. It then hands the stream to createExcel, which walks every sheet in
 * readExcelValue and turns each matching sheet into a list of maps through readValue. Parsed rows
 * stay in the zfblist and weixinlist fields and are read back through getData, so an import method
 * must run before getData on the same instance.
 */
package com.talritia.icp.platform.ui.facade.billing;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Service;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.multipart.MultipartFile;

/**
 * Request scope gives each HTTP request its own instance, so the row lists and counters are not
 * shared between requests. The class-based proxy lets singletons inject this bean and still reach
 * the current request's copy.
 */
@Service
@Scope(value = WebApplicationContext.SCOPE_REQUEST, proxyMode = ScopedProxyMode.TARGET_CLASS)
public class ExcelImportMgmt {

	// 总行数
	private int totalRows = 0;
	// 总列数
	private int totalCells = 0;
	// 错误信息接收器
	private String errorMsg;
	String value = "";
	//支付宝list
	private List<Map> zfblist = new ArrayList<>();
	//微信list
	private List<Map> weixinlist = new ArrayList<>();
	
	public int getTotalRows() {
		return totalRows;
	}

	public int getTotalCells() {
		return totalCells;
	}

	public String getErrorInfo() {
		return errorMsg;
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public  List<Map> getExcelInfoFromFile(MultipartFile mFile)  {
		// Reset before parsing so that a workbook lacking one of the two named sheets yields an
		// empty list for it, rather than rows from an earlier import on this instance.
		zfblist = new ArrayList<>();// 不带上一次上传的数据
		weixinlist = new ArrayList<>();
		String fileName = mFile.getOriginalFilename();
		// Nothing is added to this list; the parsed rows come from getData, and null is returned
		// only when the name fails validation.
		List<Map> list = new ArrayList<>();
		try {
			if (!validateExcel(fileName)) {// 验证文件名是否合格
				return null;
			}		
			boolean isExcel2003 = true;// 根据文件名判断文件是2003版本还是2007版本
			if (isExcel2007(fileName)) {
				isExcel2003 = false;
			}			
			createExcel(mFile.getInputStream(), isExcel2003);		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 *  返回的map中包含 zfblist 和 weixinlist，
	 *  每个元素是一行数据，键 p0、p1... 对应各列的值
	 */
	public Map<String,Object> getData() {
		Map map =new HashMap();
		map.put("zfblist", zfblist);
		map.put("weixinlist", weixinlist);
		return map;
	}
	/**
	 * 读取Excel文件内容
	 * 
	 * @param filePath
	 *            要读取的Excel文件所在路径
	 */
	public void getExcelInfoFromFile(String filePath) {
		String fileName=filePath;
		try {
			if (!validateExcel(fileName)) {// 验证文件名是否合格
				System.out.println("验证文件名不合格  ");
				return;
			}		
			boolean isExcel2003 = true;// 根据文件名判断文件是2003版本还是2007版本
			if (isExcel2007(fileName)) {
				isExcel2003 = false;
			}			
			// Unlike the multipart overload, the row lists are not reset here, so a workbook
			// missing a named sheet leaves that list as it was.
			createExcel(new FileInputStream(filePath), isExcel2003);
			System.out.println("weixinlist= "+weixinlist);
			System.out.println("zfblist= "+zfblist);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public  void createExcel(InputStream is, boolean isExcel2003) {
		// try-with-resources closes the stream even when building the workbook fails; only
		// IOException is caught here, so unchecked exceptions reach the caller's catch.
		try (InputStream in = is) {
			Workbook wb = null;
			if (isExcel2003) {// 当excel是2003时
				wb = new HSSFWorkbook(in);
			} else {// 当excel是2007时
				wb = new XSSFWorkbook(in);
			}
			readExcelValue(wb);// 读取Excel里面客户的信息
			wb.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取Excel里面客户的信息
	 * 
	 * @param wb
	 */
	@SuppressWarnings({ "deprecation", "rawtypes" })
	private  void readExcelValue(Workbook wb) {
		List list = new ArrayList();
		int sheetcount = wb.getNumberOfSheets(); 
		System.out.println("sheetcount  =  "+sheetcount);
		//获取sheet的数量和名称  根据名称将数据填充进去
		for(int sheetIndex = 0;sheetIndex<sheetcount;sheetIndex++){
			System.out.println("sheetcount="+sheetIndex);
			Sheet sheet = wb.getSheetAt(sheetIndex);
			String sheetName=sheet.getSheetName();
            System.out.println("sheetName="+sheetName);
            // Sheets are matched by exact name, and sheets with any other name are passed over
            // without parsing.
            if(sheetName.equals("支付宝")){
            	zfblist=readValue(sheet);
            }
            if(sheetName.equals("微信")){
            	weixinlist=readValue(sheet);
            }
		}
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private  List<Map> readValue(Sheet sheet){
		List<Map> list = new ArrayList(); 
		// 获取总行数
		totalRows = sheet.getLastRowNum() + 1;
		// 获取总列数
		if (totalRows > 1 && sheet.getRow(0) != null) {
			totalCells = sheet.getRow(0).getLastCellNum();
		}	
		try {
			// 读取内容,第一行是标题头，从第二行读起
			for (int i = 1; i < totalRows; i++) {
				Row row = sheet.getRow(i);
				List<String> str = new ArrayList<String>();//每一行的内容
				// Skipped rows add no map, so once a gap occurs, list positions no longer match
				// sheet row numbers.
				if (row == null) {// 略过空行
					continue;
				}
				Map m = new HashMap();
				for (int j = 0; j < totalCells; j++) {// 读取当前行的内容
					Cell cell = row.getCell(j);
					//如果当前列为空
					if (cell == null) {
						m.put("p"+j, null);
						continue;
					}
					String value;
					switch (cell.getCellType()) {
					case Cell.CELL_TYPE_NUMERIC: {// 判断是否为日期类型
						if (HSSFDateUtil.isCellDateFormatted(cell)) {
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							value = sdf.format(HSSFDateUtil.getJavaDate(cell.getNumericCellValue())).toString();
							m.put("p"+j, value);
						} else {// 将double类型的数据转换成String类型
							// Non-date numbers always get two decimals: 5 becomes "5.00" and 3.1
							// becomes "3.10".
							value = new DecimalFormat("0.00").format(cell.getNumericCellValue());
							m.put("p"+j, value);
						}
						break;
					}
					case Cell.CELL_TYPE_STRING:
						value = cell.getStringCellValue();
						m.put("p"+j, value);
						break;
					case Cell.CELL_TYPE_FORMULA:
						//读取公式
						value = cell.getCellFormula() + "";
						m.put("p"+j, value);
						break;
					case Cell.CELL_TYPE_BLANK:
						value = null;
						m.put("p"+j, value);
						break;
					case Cell.CELL_TYPE_BOOLEAN:
						value = cell.getBooleanCellValue() + "";
						m.put("p"+j, value);
						break;
					case Cell.CELL_TYPE_ERROR:
						value = "非法字符";
						m.put("p"+j, value);
						break;
					default:
						value = "未知类型";
						m.put("p"+j, value);
						break;
					}
				}
				list.add(m);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 验证EXCEL文件
	 * 
	 * @param filePath
	 */
	public  boolean validateExcel(String filePath) {
		// A null name is rejected before the regex helpers run, because they would throw on null.
		// The message is then exposed through getErrorInfo.
		if (filePath == null || !(isExcel2003(filePath) || isExcel2007(filePath))) {
			errorMsg = "文件名不是excel格式";
			return false;
		}
		return true;
	}

	// @描述：是否是2003的excel，返回true是2003
	public static boolean isExcel2003(String filePath) {
		// At least one character must come before the dot, and (?i) makes only the extension
		// case-insensitive: "a.XLS" matches, but ".xls" and "a.xlsx" do not.
		return filePath.matches("^.+\\.(?i)(xls)$");
	}

	// @描述：是否是2007的excel，返回true是2007
	public static boolean isExcel2007(String filePath) {
		return filePath.matches("^.+\\.(?i)(xlsx)$");
	}
}

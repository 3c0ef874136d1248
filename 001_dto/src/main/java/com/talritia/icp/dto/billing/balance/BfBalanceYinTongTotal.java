package com.talritia.icp.dto.billing.balance;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 银通对账上报总金额
 *
 */
public class BfBalanceYinTongTotal implements Serializable{
		
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a plain String; no date format is parsed or checked here.
	 */
	private String fileDate;    //文件日期
	/**
	 * Both counters are primitive and read 0 until set, which looks the same as a file with no
	 * lines.
	 */
	private int totallines;     //总行数
	private int parseline;  //处理行数
	private String fileName; //文件名
	/**
	 * An int here, while BfImportCheckResultT keeps its batchNo as a String. Any conversion
	 * between them is up to the caller.
	 */
	private int batchNo;    //导入批次号
	private Date inDate;    //入库时间
	private BigDecimal ptamount; // 平台金额
	private BigDecimal ytamount;//银通金额


	/**
	 * @return the fileDate
	 */
	public String getFileDate() {
		return fileDate;
	}



	/**
	 * @param fileDate the fileDate to set
	 */
	public void setFileDate(String fileDate) {
		this.fileDate = fileDate;
	}



	/**
	 * @return the totallines
	 */
	public int getTotallines() {
		return totallines;
	}



	/**
	 * @param totallines the totallines to set
	 */
	public void setTotallines(int totallines) {
		this.totallines = totallines;
	}



	/**
	 * @return the parseline
	 */
	public int getParseline() {
		return parseline;
	}



	/**
	 * @param parseline the parseline to set
	 */
	public void setParseline(int parseline) {
		this.parseline = parseline;
	}



	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}



	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}



	/**
	 * @return the batchNo
	 */
	public int getBatchNo() {
		return batchNo;
	}



	/**
	 * @param batchNo the batchNo to set
	 */
	public void setBatchNo(int batchNo) {
		this.batchNo = batchNo;
	}



	/**
	 * @return the inDate
	 */
	public Date getInDate() {
		return inDate;
	}



	/**
	 * @param inDate the inDate to set
	 */
	public void setInDate(Date inDate) {
		this.inDate = inDate;
	}



	/**
	 * @return the ptamount
	 */
	public BigDecimal getPtamount() {
		return ptamount;
	}



	/**
	 * @param ptamount the ptamount to set
	 */
	public void setPtamount(BigDecimal ptamount) {
		this.ptamount = ptamount;
	}



	/**
	 * @return the ytamount
	 */
	public BigDecimal getYtamount() {
		return ytamount;
	}



	/**
	 * @param ytamount the ytamount to set
	 */
	public void setYtamount(BigDecimal ytamount) {
		this.ytamount = ytamount;
	}



	public BfBalanceYinTongTotal() {
		super();
	}



	/**
	 * Leaves out batchNo and inDate. There is no equals or hashCode override, so instances compare
	 * by identity.
	 */
	@Override
	public String toString() {
		return "BfBalanceYinTongTotal [fileDate=" + fileDate
				+ ", totallines=" + totallines + ", parseline="
				+ parseline + ", fileName=" + fileName + ",ptamount="+ptamount+",ytamount="+ytamount+"]";
	}
	
}

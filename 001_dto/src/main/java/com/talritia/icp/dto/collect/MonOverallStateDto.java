/*
 * Records a device's overall state as a device number, gun amount, charge-module number and entry
 * date. All four are kept as Strings without parsing, so a caller must convert counts such as
 * gunAmount itself.
 */
package com.talritia.icp.dto.collect;

import java.io.Serializable;

/**
 * 整体状态数据类
 */
public class MonOverallStateDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private String deviceNo;

	private String gunAmount;

	private String chargemodNum;

	private String inDate;

	public String getChargemodNum() {
		return chargemodNum;
	}

	public void setChargemodNum(String chargemodNum) {
		this.chargemodNum = chargemodNum;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getInDate() {
		return inDate;
	}

	public void setInDate(String inDate) {
		this.inDate = inDate;
	}

	public String getGunAmount() {
		return gunAmount;
	}

	public void setGunAmount(String gunAmount) {
		this.gunAmount = gunAmount;
	}

	/**
	 * Prints deviceNo, chargemodNum and inDate in that order, and unset values show as null.
	 */
	@Override
	public String toString() {
		return "MonOverallStateDto [deviceNo=" + deviceNo + ", chargemodNum=" + chargemodNum + ", inDate=" + inDate
				+ "]";
	}

}

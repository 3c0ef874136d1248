/*
 * Describes the state of one charging device at a station for display: whether it is enabled,
 * taken up, in error, online, AC or DC, along with state of charge, a price remark and power. The
 * flags are Strings rather than booleans, so whoever fills them decides their encoding, and any
 * flag can also be null. Fields are set and read one by one with no cross-checks, so for example
 * isAC and isDC can both be set at once.
 */
package com.talritia.icp.dto.collect;

import java.io.Serializable;

public class MonChargingStatus4App implements Serializable {

	/**
	 * The serialization version is fixed at 1, so keep it while stored or transmitted instances
	 * must still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String stationCode;

	private String deviceNo;

	private String enabled;
	
	private String  isTakeUp;

	private String isError;

	private String isOnline;

	private String isAC;

	private String isDC;

	private String soc;

	private String priceRemark;
	
	private String power;

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getIsTakeUp() {
		return isTakeUp;
	}

	public void setIsTakeUp(String isTakeUp) {
		this.isTakeUp = isTakeUp;
	}

	public String getIsError() {
		return isError;
	}

	public void setIsError(String isError) {
		this.isError = isError;
	}

	public String getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}

	public String getIsAC() {
		return isAC;
	}

	public void setIsAC(String isAC) {
		this.isAC = isAC;
	}

	public String getIsDC() {
		return isDC;
	}

	public void setIsDC(String isDC) {
		this.isDC = isDC;
	}

	public String getSoc() {
		return soc;
	}

	public void setSoc(String soc) {
		this.soc = soc;
	}

	public String getPriceRemark() {
		return priceRemark;
	}

	public void setPriceRemark(String priceRemark) {
		this.priceRemark = priceRemark;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}
	
	/**
	 * Prints all eleven fields in declaration order, and flags that were never set show as null.
	 */
	@Override
	public String toString() {
		return "MonChargingStatus4App [stationCode=" + stationCode + ", deviceNo=" + deviceNo + ", enabled=" + enabled
				+ ", isTakeUp=" + isTakeUp + ", isError=" + isError + ", isOnline=" + isOnline + ", isAC=" + isAC
				+ ", isDC=" + isDC + ", soc=" + soc + ", priceRemark=" + priceRemark + ", power=" + power + "]";
	}

}

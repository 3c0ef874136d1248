/*
 * Records one fault reported by a device: device number and version, a fault definition and level,
 * the source message code, the raw fault data next to a parsed form, and an entry date. Every
 * field is a String that is stored and returned as it is. The class keeps parsedFaultData beside
 * faultData but never derives one from the other, so a caller that changes one must update the
 * other itself.
 */
package com.talritia.icp.dto.collect;

import java.io.Serializable;

/**
 * 故障记录数据类
 */
public class MonFaultRecordDto implements Serializable {
	/**
	 * The serialization version is fixed, so keep it unchanged while serialized fault records must
	 * still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String deviceNo;
	
	private String deviceVersion;

	private String faultDef;

	private String faultLevel;

	private String faultSrcMsgCode;

	private String faultData;

	private String parsedFaultData;

	private String inDate;

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	public void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}

	public String getFaultDef() {
		return faultDef;
	}

	public void setFaultDef(String faultDef) {
		this.faultDef = faultDef;
	}

	public String getFaultLevel() {
		return faultLevel;
	}

	public void setFaultLevel(String faultLevel) {
		this.faultLevel = faultLevel;
	}

	public String getFaultSrcMsgCode() {
		return faultSrcMsgCode;
	}

	public void setFaultSrcMsgCode(String faultSrcMsgCode) {
		this.faultSrcMsgCode = faultSrcMsgCode;
	}

	public String getFaultData() {
		return faultData;
	}

	public void setFaultData(String faultData) {
		this.faultData = faultData;
	}

	public String getParsedFaultData() {
		return parsedFaultData;
	}

	public void setParsedFaultData(String parsedFaultData) {
		this.parsedFaultData = parsedFaultData;
	}

	public String getInDate() {
		return inDate;
	}

	public void setInDate(String inDate) {
		this.inDate = inDate;
	}
	
	/**
	 * Prints all eight fields, with the raw and parsed fault data side by side for comparison in
	 * logs.
	 */
	@Override
	public String toString() {
		return "MonFaultRecordDto [deviceNo=" + deviceNo + ", deviceVersion=" + deviceVersion + ", faultDef=" + faultDef
				+ ", faultLevel=" + faultLevel + ", faultSrcMsgCode=" + faultSrcMsgCode + ", faultData=" + faultData
				+ ", parsedFaultData=" + parsedFaultData + ", inDate=" + inDate + "]";
	}

}

/*
 * Records a device's online state, work state, fault source message and last update time, all as
 * Strings with plain accessors.
 */
package com.talritia.icp.dto.collect;

public class MonDeviceOnlineStatusDto {

	private String deviceNo;

	private String onlineState;

	private String workState;

	private String faultSourceMsg;

	/**
	 * updateTime is a String, so whoever sets it fixes its format, and nothing here parses,
	 * compares or orders it.
	 */
	private String updateTime;

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getOnlineState() {
		return onlineState;
	}

	public void setOnlineState(String onlineState) {
		this.onlineState = onlineState;
	}

	public String getWorkState() {
		return workState;
	}

	public void setWorkState(String workState) {
		this.workState = workState;
	}

	public String getFaultSourceMsg() {
		return faultSourceMsg;
	}

	public void setFaultSourceMsg(String faultSourceMsg) {
		this.faultSourceMsg = faultSourceMsg;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	/**
	 * Prints all five fields, and unset ones show as null.
	 */
	@Override
	public String toString() {
		return "MonDeviceOnlineStatusDto [deviceNo=" + deviceNo + ", onlineState=" + onlineState + ", workState="
				+ workState + ", faultSourceMsg=" + faultSourceMsg + ", updateTime=" + updateTime + "]";
	}
	
}

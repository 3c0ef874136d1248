/*
 * Holds charging-process readings for one order and device: A-phase current and voltage, two
 * state-of-charge strings (soc and currentSoc), start and end times, total energy and a charge
 * status. All ten fields are Strings with plain getters and setters, so nothing is validated or
 * converted here. Unlike MonChargingProcDataApp, the status is kept as text rather than as an int.
 */
package com.talritia.icp.dto.collect;

import java.io.Serializable;

public class MonChargingProcessDataDto implements Serializable {

	/**
	 * The serialization version is fixed, so keep it unchanged while serialized copies of this
	 * class must still be readable.
	 */
	private static final long serialVersionUID = 1L;

	private String currentA;

	private String voltageA;

	private String soc;

	private String startTime;

	private String endTime;

	private String totalPower;

	private String currentSoc;

	private String chargeOrderNo;

	private String chargeStatus;

	private String deviceNo;

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getChargeOrderNo() {
		return chargeOrderNo;
	}

	public void setChargeOrderNo(String chargeOrderNo) {
		this.chargeOrderNo = chargeOrderNo;
	}

	public String getChargeStatus() {
		return chargeStatus;
	}

	public void setChargeStatus(String chargeStatus) {
		this.chargeStatus = chargeStatus;
	}

	public String getCurrentA() {
		return currentA;
	}

	public void setCurrentA(String currentA) {
		this.currentA = currentA;
	}

	public String getVoltageA() {
		return voltageA;
	}

	public void setVoltageA(String voltageA) {
		this.voltageA = voltageA;
	}

	public String getSoc() {
		return soc;
	}

	public void setSoc(String soc) {
		this.soc = soc;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getTotalPower() {
		return totalPower;
	}

	public void setTotalPower(String totalPower) {
		this.totalPower = totalPower;
	}

	public String getCurrentSoc() {
		return currentSoc;
	}

	public void setCurrentSoc(String currentSoc) {
		this.currentSoc = currentSoc;
	}

	/**
	 * Lists the electrical readings and times first and the order number and status last, with
	 * unset fields printed as null.
	 */
	@Override
	public String toString() {
		return "MonChargingProcessDataDto [currentA=" + currentA + ", voltageA=" + voltageA + ", soc=" + soc
				+ ", startTime=" + startTime + ", endTime=" + endTime + ", totalPower=" + totalPower + ", currentSoc="
				+ currentSoc + ", chargeOrderNo=" + chargeOrderNo + ", chargeStatus=" + chargeStatus + "]";
	}

}

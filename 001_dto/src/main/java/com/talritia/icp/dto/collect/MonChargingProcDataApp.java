/*
 * Carries one snapshot of a charge in progress: order, card and device identifiers, A-phase
 * current and voltage, state of charge, station text, start and end times and total energy. Every
 * reading is kept as a String, so callers format and parse the numbers themselves, and only
 * chargeState is numeric. Values go in through the setters and come out through the getters or
 * toString, with no checks or conversions in between.
 */
package com.talritia.icp.dto.collect;

import java.io.Serializable;

public class MonChargingProcDataApp implements Serializable {

	/**
	 * The serialization version is fixed at 1, and changing it makes instances serialized under
	 * the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String chargeOrderNo;

	private String cardId;

	private String deviceNo;

	private String currentA;

	private String voltageA;

	private String currentSoc;

	/**
	 * This is a primitive int, so an object whose setter was never called reports 0 here, while
	 * every String field reports null.
	 */
	private int chargeState;

	private String chargeStationInfo;

	private String startTime;

	private String endTime;

	private String totalPower;

	public String getChargeOrderNo() {
		return chargeOrderNo;
	}

	public void setChargeOrderNo(String chargeOrderNo) {
		this.chargeOrderNo = chargeOrderNo;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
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

	public String getCurrentSoc() {
		return currentSoc;
	}

	public void setCurrentSoc(String currentSoc) {
		this.currentSoc = currentSoc;
	}

	public int getChargeState() {
		return chargeState;
	}

	public void setChargeState(int chargeState) {
		this.chargeState = chargeState;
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

	/**
	 * @return the chargeStationInfo
	 */
	public String getChargeStationInfo() {
		return chargeStationInfo;
	}

	/**
	 * @param chargeStationInfo the chargeStationInfo to set
	 */
	public void setChargeStationInfo(String chargeStationInfo) {
		this.chargeStationInfo = chargeStationInfo;
	}
	
	/**
	 * Prints all eleven fields in declaration order, and unset Strings appear as the text null;
	 * chargeStationInfo takes its declared place even though its accessors come last in the class.
	 */
	@Override
	public String toString() {
		return "MonChargingProcDataApp [chargeOrderNo=" + chargeOrderNo + ", cardId=" + cardId + ", deviceNo="
				+ deviceNo + ", currentA=" + currentA + ", voltageA=" + voltageA + ", currentSoc=" + currentSoc
				+ ", chargeState=" + chargeState + ", chargeStationInfo=" + chargeStationInfo + ", startTime="
				+ startTime + ", endTime=" + endTime + ", totalPower=" + totalPower + "]";
	}
}

/*
 * Reports the outcome of a start-charge request together with the first readings of that charge,
 * keyed by a start-charge sequence and a connector ID. Four fields have capitalised names
 * (StartChargeSeq, StartChargeSeqStat, ConnectorID, ConnectorStatus), while their accessors use
 * ordinary bean names such as getStartChargeSeq. Tools that work through bean properties therefore
 * see the lowercase-initial names, and tools that read fields directly see the capitalised ones.
 */
package com.talritia.icp.dto.collect;

/**
 * 开始充电反馈
 */
public class MonChargingStartsDto {

	//开始充电序列号
	private String StartChargeSeq;
	
	//开始充电结果
	private int StartChargeSeqStat;
	
	//充电接口编号	
	private String ConnectorID;
	
	//连接器当前状态	
	private String ConnectorStatus;
	
	
	//A相电流
	private String currentA;
	
	//A相电压
	private String voltageA;
		
	/**
	 * Kept separately from currentSoc below, and each of the two is set on its own.
	 */
	private String soc;
	
	//充电开始时间
	private String startTime;
	
	//充电结束时间
	private String endTime;
		
	//充电总电量
	private String totalPower;
	
	//当前电量
	private String currentSoc;

	public String getStartChargeSeq() {
		return StartChargeSeq;
	}

	/**
	 * The assignment needs no this. prefix because the capitalised field name differs from the
	 * lowercase parameter name.
	 */
	public void setStartChargeSeq(String startChargeSeq) {
		StartChargeSeq = startChargeSeq;
	}

	/**
	 * Returns 0 if setStartChargeSeqStat was never called, because the field is a primitive int.
	 */
	public int getStartChargeSeqStat() {
		return StartChargeSeqStat;
	}

	public void setStartChargeSeqStat(int startChargeSeqStat) {
		StartChargeSeqStat = startChargeSeqStat;
	}

	public String getConnectorID() {
		return ConnectorID;
	}

	public void setConnectorID(String connectorID) {
		ConnectorID = connectorID;
	}

	public String getConnectorStatus() {
		return ConnectorStatus;
	}

	public void setConnectorStatus(String connectorStatus) {
		ConnectorStatus = connectorStatus;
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
	 * Wraps every value in single quotes, including the int StartChargeSeqStat, so an unset String
	 * prints as 'null' and an unset status prints as '0'.
	 */
	@Override
	public String toString() {
		return "MonChargingStartsDto{" +
				"StartChargeSeq='" + StartChargeSeq + '\'' +
				", StartChargeSeqStat='" + StartChargeSeqStat + '\'' +
				", ConnectorID='" + ConnectorID + '\'' +
				", ConnectorStatus='" + ConnectorStatus + '\'' +
				", currentA='" + currentA + '\'' +
				", voltageA='" + voltageA + '\'' +
				", soc='" + soc + '\'' +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				", totalPower='" + totalPower + '\'' +
				", currentSoc='" + currentSoc + '\'' +
				'}';
	}
}

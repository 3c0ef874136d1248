package com.talritia.icp.dto.billing.balance;

import com.talritia.common.CustomDateSerializer;
import com.talritia.common.DeserializeDate;
import com.talritia.icp.dto.system.Area;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;

/**
 * Adds query bounds and display fields to a check result. Equality stays by identity, since
 * neither class overrides equals.
 */
public class BfImportResult extends BfImportCheckResultT {
	private static final long serialVersionUID = 1L;
	private String cityName;
	/**
	 * Uses the date-only pair, unlike the date-time pair on the inherited operDate.
	 */
	@JsonDeserialize(using = DeserializeDate.class)
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date operDateB;
	@JsonDeserialize(using = DeserializeDate.class)
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date operDateE;
	private List<Area> alist;
	
	/**
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}
	/**
	 * @param cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * @return the operDateB
	 */
	public Date getOperDateB() {
		return operDateB;
	}
	/**
	 * @param operDateB the operDateB to set
	 */
	public void setOperDateB(Date operDateB) {
		this.operDateB = operDateB;
	}
	/**
	 * @return the operDateE
	 */
	public Date getOperDateE() {
		return operDateE;
	}
	/**
	 * @param operDateE the operDateE to set
	 */
	public void setOperDateE(Date operDateE) {
		this.operDateE = operDateE;
	}
	/**
	 * @return the alist
	 */
	public List<Area> getAlist() {
		return alist;
	}
	/**
	 * @param alist the alist to set
	 */
	public void setAlist(List<Area> alist) {
		this.alist = alist;
	}
	/**
	 * cityName is not printed. The parent's bracketed string is nested inside this one.
	 */
	@Override
	public String toString() {
		return "BfImportResult [operDateB=" + operDateB + ", operDateE="
				+ operDateE + ",alist"+alist+super.toString()+"]";
	}
	
}

/*
 * Extends the billing detail record with a user code and a customer name for the list views.
 * getStationName returns the customer, and its setter discards its argument, so the station name
 * can only change through setCustomer.
 */
package com.talritia.icp.dto.crm.list;

import com.talritia.icp.dto.billing.deductionfee.BfIndbDetailRecordT;

public class CRMBfIndbDetailRecordT extends BfIndbDetailRecordT {

	private String user; //客户列表中需要的客户名称（用户编码）
	
	private String customer;//结算清单中需要的客户名称（用户名称）

	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}
	
	
	/**
	 * @return 电站名称，取客户名称
	 */
	public String getStationName() {
		// Returns the customer field, so it is null whenever setCustomer was never called.
		return customer;
	}

	/**
	 * @param stationName 不做处理，电站名称始终取客户名称
	 */
	public void setStationName(String stationName) {
	}
	

	@Override
	public String toString() {
		return "CRMBfIndbDetailRecordT [user=" + user + ", customer=" + customer
				+ "detail="+super.toString()+"]";
	}

}

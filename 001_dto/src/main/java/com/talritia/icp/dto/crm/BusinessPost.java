/*
 * Holds the mailing details for one business order: the recipient, the address, and the courier's
 * name, tracking id and status. It also holds a list of city codes and a fetch type code. Every
 * field is null until it is set.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;
import java.util.List;

/**
 * 业务邮寄信息
 */
public class BusinessPost implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A String here, while PreBusInfo holds its order id as an Integer.
     */
    private String orderId;
    private String name;
    private String phoneNumber;
    private String postcode;
    private String address;
    private String expressName;
    private String expressId;
    /**
     * The courier status is free text; this class defines no set of status values.
     */
    private String expressStatus;
    /**
     * Raw List with no element type, so whatever a caller puts in must be cast when it is read
     * back.
     */
    private List cityCodeList;
    /**
     * An Integer code whose values are not defined in this class.
     */
    private Integer fetchType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public String getExpressStatus() {
        return expressStatus;
    }

    public void setExpressStatus(String expressStatus) {
        this.expressStatus = expressStatus;
    }

    public List getCityCodeList() {
        return cityCodeList;
    }

    public void setCityCodeList(List cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    public Integer getFetchType() {
        return fetchType;
    }

    public void setFetchType(Integer fetchType) {
        this.fetchType = fetchType;
    }
}

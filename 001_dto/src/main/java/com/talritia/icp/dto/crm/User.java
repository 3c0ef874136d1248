/*
 * Holds one user, which is a card under a customer: ids, city, user type, serving status, service
 * id, card id, a list of city codes and a password string. It carries both custId and a whole
 * Customer object, and the two are set separately. The class only stores values.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;
import java.util.List;

/**
 * 用户（客户名下的一张卡）
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer userId;
    private Integer custId;
    /**
     * Set separately from custId, so the two can disagree; nothing here syncs them.
     */
    private Customer customer;
    private String cityCode;
    private Integer userType;
    /**
     * An Integer code whose values are not defined in this class.
     */
    private Integer servingStatus;
    private String serviceId;
    private String cardId;
    /**
     * Raw List with no element type, so elements must be cast when read.
     */
    private List cityCodeList;
    /**
     * The password is stored and returned as the plain string given to the setter.
     */
    private String password;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCustId() {
        return custId;
    }

    public void setCustId(Integer custId) {
        this.custId = custId;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getServingStatus() {
        return servingStatus;
    }

    public void setServingStatus(Integer servingStatus) {
        this.servingStatus = servingStatus;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public List getCityCodeList() {
        return cityCodeList;
    }

    public void setCityCodeList(List cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

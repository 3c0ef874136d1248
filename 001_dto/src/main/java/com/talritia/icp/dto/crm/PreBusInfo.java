/*
 * Holds one pre-accepted business order that waits for audit: the order and service offer ids, a
 * card id, an audit state code with its note, the accepting person, and a list of city codes.
 * Every field is null until it is set.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;
import java.util.List;

/**
 * 网厅业务预受理单（待审核订单）
 */
public class PreBusInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An Integer here, while BusinessPost and BusDetail hold their order ids as String, so code
     * that matches them must convert.
     */
    private Integer orderId;
    private Integer serviceOfferId;
    private String cardId;
    /**
     * An Integer code whose values are not defined in this class; auditNote is a separate
     * free-text field.
     */
    private Integer auditState;
    private String auditNote;
    private String acceptPerson;
    /**
     * Raw List with no element type, so elements must be cast when read.
     */
    private List cityCodeList;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getServiceOfferId() {
        return serviceOfferId;
    }

    public void setServiceOfferId(Integer serviceOfferId) {
        this.serviceOfferId = serviceOfferId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Integer getAuditState() {
        return auditState;
    }

    public void setAuditState(Integer auditState) {
        this.auditState = auditState;
    }

    public String getAuditNote() {
        return auditNote;
    }

    public void setAuditNote(String auditNote) {
        this.auditNote = auditNote;
    }

    public String getAcceptPerson() {
        return acceptPerson;
    }

    public void setAcceptPerson(String acceptPerson) {
        this.acceptPerson = acceptPerson;
    }

    public List getCityCodeList() {
        return cityCodeList;
    }

    public void setCityCodeList(List cityCodeList) {
        this.cityCodeList = cityCodeList;
    }
}

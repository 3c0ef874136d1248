/*
 * Serializable set of query values for a consumption bill, all nullable: card number, billing
 * month, service id, customer name and certificate, and group id.
 */
package com.talritia.icp.dto.billing.consumption;

import java.io.Serializable;

/**
 * 消费账单查询条件（个人按卡号、集团按集团编号，账期 yyyyMM）
 */
public class ValueEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cardNo;
    /**
     * The billing month is an Integer, so a yyyyMM value is a six-digit number that sorts
     * numerically in month order.
     */
    private Integer feeDate;
    private String serviceId;
    private String custName;
    /**
     * The certificate type is a numeric code, while its number is a String, so leading zeros and
     * letters in the number are kept.
     */
    private Integer certType;
    private String certNumber;
    private String groupId;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public Integer getFeeDate() {
        return feeDate;
    }

    public void setFeeDate(Integer feeDate) {
        this.feeDate = feeDate;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public Integer getCertType() {
        return certType;
    }

    public void setCertType(Integer certType) {
        this.certType = certType;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}

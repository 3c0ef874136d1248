/*
 * Serializable id-and-name pair for a third-party operator. Unlike most beans here, operatorId is
 * a String, so ids with leading zeros or letters are kept unchanged.
 */
package com.talritia.icp.dto.resource.hlht;

import java.io.Serializable;

/**
 * 互联互通第三方运营商信息
 */
public class CustomerInformation implements Serializable {
    private static final long serialVersionUID = 1L;

    private String operatorId;
    private String operatorName;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}

/*
 * Pairs a service id with a random verification code; both are strings, and nothing here checks or
 * expires the code.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * 短信验证码
 */
public class SmsVerification implements Serializable {
    private static final long serialVersionUID = 1L;

    private String serviceId;
    private String randomCode;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }
}

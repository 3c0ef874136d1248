/*
 * Carries only a user id, as a Long, while the other classes here hold user ids as Integer.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * 业务受理信息
 */
public class BusinessInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

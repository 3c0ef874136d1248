/*
 * Carries only an order id, kept as a String, to look up bill details by order.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * 业务订单的账单明细（按订单号查询）
 */
public class BusDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

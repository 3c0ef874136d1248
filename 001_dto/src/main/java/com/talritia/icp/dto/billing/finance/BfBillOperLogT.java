/*
 * Serializable bean that carries only a log id, held as a String, with no toString or equality of
 * its own.
 */
package com.talritia.icp.dto.billing.finance;

import java.io.Serializable;

/**
 * 批价操作日志
 */
public class BfBillOperLogT implements Serializable {
    private static final long serialVersionUID = 1L;

    private String logId;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }
}

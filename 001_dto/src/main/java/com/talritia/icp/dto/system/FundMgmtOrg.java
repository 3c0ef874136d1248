/*
 * Serializable id-and-name pair for a fund management organisation; the String id and name start
 * null and are set only through the setters.
 */
package com.talritia.icp.dto.system;

import java.io.Serializable;

/**
 * 资金管理机构
 */
public class FundMgmtOrg implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Search filter holding an Integer type code and a String code; the shown code does not define the
 * type values or what the code is matched against.
 */
package com.talritia.icp.dto.billing.schemeconfig.useraccounts;

import java.io.Serializable;

/**
 * 个人/集团用户查询条件
 */
public class CustSearchDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer type;
    private String code;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

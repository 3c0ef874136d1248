/*
 * Adds no members; all fields and accessors come from BbBusinessParamT.
 */
package com.talritia.icp.dto.billing.baseconfig;

import java.io.Serializable;

/**
 * 计费开关参数（与业务参数同形）
 */
public class BfBillParamT extends BbBusinessParamT implements Serializable {
    private static final long serialVersionUID = 1L;
}

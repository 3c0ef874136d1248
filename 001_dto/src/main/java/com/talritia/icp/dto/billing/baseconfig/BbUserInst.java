/*
 * Adds no members; every property comes from UserCustBase, under a billing type name.
 */
package com.talritia.icp.dto.billing.baseconfig;

import com.talritia.icp.dto.crm.UserCustBase;
import java.io.Serializable;

/**
 * 计费用户实例（与客户用户信息同形）
 */
public class BbUserInst extends UserCustBase implements Serializable {
    private static final long serialVersionUID = 1L;
}

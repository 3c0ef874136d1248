/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * 批量受理信息
 */
public class BatchAcceptInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}

/*
 * Declares no fields of its own; all its state comes from BbProdOfferChangeBase.
 */
package com.talritia.icp.dto.billing.prod.offer;

import java.io.Serializable;

/**
 * 套餐变更申请
 */
public class BbProdOfferChange extends BbProdOfferChangeBase implements Serializable {
    private static final long serialVersionUID = 1L;
}

/*
 * Links one product offer id to one channel id, so an offer sold through several channels is
 * carried as several such objects.
 */
package com.talritia.icp.dto.billing.prod.offer;

import java.io.Serializable;

/**
 * 套餐受理渠道
 */
public class BbProdOfferChannel implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer prodOfferId;
    /**
     * The channel id is a String here, while the offer id is an Integer.
     */
    private String channelId;

    public Integer getProdOfferId() {
        return prodOfferId;
    }

    public void setProdOfferId(Integer prodOfferId) {
        this.prodOfferId = prodOfferId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}

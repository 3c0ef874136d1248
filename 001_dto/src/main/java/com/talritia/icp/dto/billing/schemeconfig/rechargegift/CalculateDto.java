/*
 * Input for working out a recharge gift from a city, an accepting channel and a recharged amount;
 * it holds values only and does no calculation.
 */
package com.talritia.icp.dto.billing.schemeconfig.rechargegift;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 充值赠送计算参数
 */
public class CalculateDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cityCode;
    /**
     * The channel is a String here, while RechargeGift stores channelId as an Integer, so a caller
     * matching the two must convert one of them.
     */
    private String acceptChannel;
    /**
     * BigDecimal keeps the money amount exact.
     */
    private BigDecimal amount;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAcceptChannel() {
        return acceptChannel;
    }

    public void setAcceptChannel(String acceptChannel) {
        this.acceptChannel = acceptChannel;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}

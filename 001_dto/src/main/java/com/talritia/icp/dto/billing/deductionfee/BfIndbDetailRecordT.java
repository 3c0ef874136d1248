/*
 * Serializable bean for one charging detail record: billing city, charger, station, start and end
 * times, and card number.
 */
package com.talritia.icp.dto.billing.deductionfee;

import java.io.Serializable;

/**
 * 充电详单
 */
public class BfIndbDetailRecordT implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billCityCode;
    private String chargerNo;
    private String stationName;
    /**
     * Start and end times are strings; nothing here checks their format or that the start comes
     * before the end.
     */
    private String chargeStartDate;
    private String chargeEndDate;
    /**
     * cardNo is left out of toString, so logged records do not show it.
     */
    private String cardNo;

    public String getBillCityCode() {
        return billCityCode;
    }

    public void setBillCityCode(String billCityCode) {
        this.billCityCode = billCityCode;
    }

    public String getChargerNo() {
        return chargerNo;
    }

    public void setChargerNo(String chargerNo) {
        this.chargerNo = chargerNo;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getChargeStartDate() {
        return chargeStartDate;
    }

    public void setChargeStartDate(String chargeStartDate) {
        this.chargeStartDate = chargeStartDate;
    }

    public String getChargeEndDate() {
        return chargeEndDate;
    }

    public void setChargeEndDate(String chargeEndDate) {
        this.chargeEndDate = chargeEndDate;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the word null; for example, an unset station
        // shows stationName=null.
        return "BfIndbDetailRecordT [billCityCode=" + billCityCode + ", chargerNo=" + chargerNo + ", stationName=" + stationName
                + ", chargeStartDate=" + chargeStartDate + ", chargeEndDate=" + chargeEndDate + "]";
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}

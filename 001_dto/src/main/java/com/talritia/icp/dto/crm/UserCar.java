/*
 * Serializable bean linking a vehicle's vin, carNo and licence date to numeric carId and userId
 * values; it has only get/set pairs and no checks, and every field is null until set.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户车辆
 */
public class UserCar implements Serializable {
    private static final long serialVersionUID = 1L;

    private String vin;
    private String carNo;
    /**
     * Shared by reference: the setter keeps the caller's mutable Date and the getter returns that
     * same object, so later changes to it show up here.
     */
    private Date licenceDate;
    private Integer carId;
    private Integer userId;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public Date getLicenceDate() {
        return licenceDate;
    }

    public void setLicenceDate(Date licenceDate) {
        this.licenceDate = licenceDate;
    }

    public Integer getCarId() {
        return carId;
    }

    public void setCarId(Integer carId) {
        this.carId = carId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}

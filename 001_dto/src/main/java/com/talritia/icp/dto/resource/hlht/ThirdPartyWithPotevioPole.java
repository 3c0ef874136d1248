/*
 * Serializable request bean for assigning charging piles to a third-party operator, carrying the
 * operator's id, name and city together with two views of the piles.
 */
package com.talritia.icp.dto.resource.hlht;

import com.talritia.icp.dto.resource.BrBatterycharge;
import java.io.Serializable;
import java.util.List;

/**
 * 普天充电桩分配给第三方运营商：object 为页面选中的桩（JSON 数组），poles 为转换后的桩
 */
public class ThirdPartyWithPotevioPole implements Serializable {
    private static final long serialVersionUID = 1L;

    private String operatorId;
    private String operatorName;
    private String cityName;
    /**
     * Typed as Object, so any bound shape is accepted; readers must check its type and cast it
     * themselves, and nothing here keeps it in step with poles.
     */
    private Object object;
    /**
     * Holds the caller's list itself, not a copy.
     */
    private List<BrBatterycharge> poles;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public List<BrBatterycharge> getPoles() {
        return poles;
    }

    public void setPoles(List<BrBatterycharge> poles) {
        this.poles = poles;
    }
}

/*
 * Serializable summary of a third-party charging pile, holding its numeric id, equipment name and
 * status with only get/set pairs.
 */
package com.talritia.icp.dto.resource.hlht;

import java.io.Serializable;

/**
 * 互联互通第三方充电桩
 */
public class BrEquipmentHlht implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String equipmentName;
    /**
     * status is a nullable Integer with no range check, so callers must handle null before
     * unboxing.
     */
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

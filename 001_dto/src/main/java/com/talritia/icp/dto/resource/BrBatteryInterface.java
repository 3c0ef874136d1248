/*
 * Carries one charging-interface record as a serializable bean, with Swagger annotations that
 * describe each field for the generated API docs. Every field is read and written through plain
 * accessors that do no validation or conversion, so coded values come back exactly as stored.
 * equals and hashCode compare seventeen fields through their getters with null-safe checks.
 * manufacturerName is carried but left out of both, and toString prints the class name, the hash
 * and the seventeen compared fields.
 */
package com.talritia.icp.dto.resource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Only the Swagger documentation model reads these annotations; they add no runtime checks to the
 * setters.
 */
@ApiModel(description = "充电接口信息表")
public class BrBatteryInterface implements Serializable {
	
	/**
	 * A null id is allowed and counts as equal to another null id in equals.
	 */
	@ApiModelProperty(value = "充电接口系统编号")
    private Integer id;

	@ApiModelProperty(value = "充电接口序号")
    private String interfaceSeq;

	/**
	 * The example text lists the expected codes, but the field is a free String and accepts any
	 * value.
	 */
	@ApiModelProperty(value = "接口服务类型",example = "1.直流    2.交流")
    private String interfaceServtype;

	/**
	 * Stored as a String code; nothing here maps it to the standards named in the example text.
	 */
	@ApiModelProperty(value = "接口标准",example = "1：GB20234-2011\n2：IEC\n3：chademo\n4：combo\n5：GB20234-2015")
    private String interfaceStandard;

	@ApiModelProperty(value = "",example = "充电枪制造商")
    private Integer manufacturerId;

	@ApiModelProperty(value = "",example = "输出功率")
    private Integer outRate;

	/**
	 * Neither setter checks max against min, so any ordering between the two bounds must be kept
	 * by callers.
	 */
	@ApiModelProperty(value = "输出电压范围(max)")
    private Integer outWoltagerangeMax;

	@ApiModelProperty(value = "输出电压范围(min)")
    private Integer outWoltagerangeMin;

	@ApiModelProperty(value = "最大输出电流")
    private Integer maxOutElectricity;

	@ApiModelProperty(value = "接口通讯协议版本")
    private String interVs;

	/**
	 * Kept as a String, so the length is compared textually in equals rather than numerically.
	 */
	@ApiModelProperty(value = " 充电线缆长度",example = "0 表示不带线缆")
    private String lineLength;

	@ApiModelProperty(value = "设备状态")
    private String status;

	/**
	 * Refers to the owning charger by its id only; no object link is held, so lookups must go
	 * through that id.
	 */
	@ApiModelProperty(value = "所属充电机ID")
    private Integer batteryId;

	@ApiModelProperty(value = "线缆制造商")
    private String lineManufacturer;

	/**
	 * Boxed Integer code; equals compares it with Integer.equals, so matching values are equal
	 * even when they are not the same boxed object.
	 */
	@ApiModelProperty(value = "充电设备接口类型",example = "1.家用插座\n2.交流接口插座（模式3，连接方式B）\n3.交流接口插头（带枪线，模式4）\n4.直流接口枪头（带枪线，模式四）\n5.无线充电座\n6.其他")
	private Integer connectorType;
	
	@ApiModelProperty(value = "车位号")
    private String parkNo;
	
	@ApiModelProperty(value = "国家标准",example = "1.2011       2.2015")
    private Integer nationalStandard;
	
	/**
	 * Excluded from equals, hashCode and toString, so two records that differ only here compare
	 * equal and hash alike.
	 */
	private String manufacturerName;

    public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInterfaceSeq() {
        return interfaceSeq;
    }

    public void setInterfaceSeq(String interfaceSeq) {
        this.interfaceSeq = interfaceSeq;
    }

    public String getInterfaceServtype() {
        return interfaceServtype;
    }

    public void setInterfaceServtype(String interfaceServtype) {
        this.interfaceServtype = interfaceServtype;
    }

    public String getInterfaceStandard() {
        return interfaceStandard;
    }

    public void setInterfaceStandard(String interfaceStandard) {
        this.interfaceStandard = interfaceStandard;
    }

    public Integer getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(Integer manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public Integer getOutRate() {
        return outRate;
    }

    public void setOutRate(Integer outRate) {
        this.outRate = outRate;
    }

    public Integer getOutWoltagerangeMax() {
        return outWoltagerangeMax;
    }

    public void setOutWoltagerangeMax(Integer outWoltagerangeMax) {
        this.outWoltagerangeMax = outWoltagerangeMax;
    }

    public Integer getOutWoltagerangeMin() {
        return outWoltagerangeMin;
    }

    public void setOutWoltagerangeMin(Integer outWoltagerangeMin) {
        this.outWoltagerangeMin = outWoltagerangeMin;
    }

    public Integer getMaxOutElectricity() {
        return maxOutElectricity;
    }

    public void setMaxOutElectricity(Integer maxOutElectricity) {
        this.maxOutElectricity = maxOutElectricity;
    }

    public String getInterVs() {
        return interVs;
    }

    public void setInterVs(String interVs) {
        this.interVs = interVs;
    }

    public String getLineLength() {
        return lineLength;
    }

    public void setLineLength(String lineLength) {
        this.lineLength = lineLength;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getBatteryId() {
        return batteryId;
    }

    public void setBatteryId(Integer batteryId) {
        this.batteryId = batteryId;
    }

    public String getLineManufacturer() {
        return lineManufacturer;
    }

    public void setLineManufacturer(String lineManufacturer) {
        this.lineManufacturer = lineManufacturer;
    }

	public Integer getConnectorType() {
		return connectorType;
	}

	public void setConnectorType(Integer connectorType) {
		this.connectorType = connectorType;
	}

	public String getParkNo() {
		return parkNo;
	}

	public void setParkNo(String parkNo) {
		this.parkNo = parkNo;
	}

	public Integer getNationalStandard() {
		return nationalStandard;
	}

	public void setNationalStandard(Integer nationalStandard) {
		this.nationalStandard = nationalStandard;
	}

	/**
	 * Fixed so that serialized forms stay compatible while the field set is unchanged; adding or
	 * retyping fields without reviewing this can break deserialization of stored data.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Compares the same seventeen fields as hashCode, keeping the equals/hashCode contract for
     * hash-based collections.
     */
    @Override
    public boolean equals(Object that) {
        // Fast path: the same reference is always equal, without reading any field.
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // getClass rather than instanceof means an instance of a subclass never equals a plain
        // BrBatteryInterface, which keeps the check symmetric.
        if (getClass() != that.getClass()) {
            return false;
        }
        BrBatteryInterface other = (BrBatteryInterface) that;
        // Each term treats two nulls as equal and a null against a value as unequal, then falls
        // back to equals on the value; the chain stops at the first mismatch.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
            && (this.getInterfaceSeq() == null ? other.getInterfaceSeq() == null : this.getInterfaceSeq().equals(other.getInterfaceSeq()))
            && (this.getInterfaceServtype() == null ? other.getInterfaceServtype() == null : this.getInterfaceServtype().equals(other.getInterfaceServtype()))
            && (this.getInterfaceStandard() == null ? other.getInterfaceStandard() == null : this.getInterfaceStandard().equals(other.getInterfaceStandard()))
            && (this.getManufacturerId() == null ? other.getManufacturerId() == null : this.getManufacturerId().equals(other.getManufacturerId()))
            && (this.getOutRate() == null ? other.getOutRate() == null : this.getOutRate().equals(other.getOutRate()))
            && (this.getOutWoltagerangeMax() == null ? other.getOutWoltagerangeMax() == null : this.getOutWoltagerangeMax().equals(other.getOutWoltagerangeMax()))
            && (this.getOutWoltagerangeMin() == null ? other.getOutWoltagerangeMin() == null : this.getOutWoltagerangeMin().equals(other.getOutWoltagerangeMin()))
            && (this.getMaxOutElectricity() == null ? other.getMaxOutElectricity() == null : this.getMaxOutElectricity().equals(other.getMaxOutElectricity()))
            && (this.getInterVs() == null ? other.getInterVs() == null : this.getInterVs().equals(other.getInterVs()))
            && (this.getLineLength() == null ? other.getLineLength() == null : this.getLineLength().equals(other.getLineLength()))
            && (this.getStatus() == null ? other.getStatus() == null : this.getStatus().equals(other.getStatus()))
            && (this.getBatteryId() == null ? other.getBatteryId() == null : this.getBatteryId().equals(other.getBatteryId()))
            && (this.getLineManufacturer() == null ? other.getLineManufacturer() == null : this.getLineManufacturer().equals(other.getLineManufacturer()))
            && (this.getConnectorType() == null ? other.getConnectorType() == null : this.getConnectorType().equals(other.getConnectorType()))
            && (this.getParkNo() == null ? other.getParkNo() == null : this.getParkNo().equals(other.getParkNo()))
            && (this.getNationalStandard() == null ? other.getNationalStandard() == null : this.getNationalStandard().equals(other.getNationalStandard()));
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold. Example: with id=5 and every other field null, result
        // becomes 31*1+5=36 after the id step, then is multiplied by 31 at each of the sixteen
        // later steps, wrapping on int overflow.
        final int prime = 31;
        int result = 1;
        // Null fields contribute 0, which matches equals treating two nulls as equal.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getInterfaceSeq() == null) ? 0 : getInterfaceSeq().hashCode());
        result = prime * result + ((getInterfaceServtype() == null) ? 0 : getInterfaceServtype().hashCode());
        result = prime * result + ((getInterfaceStandard() == null) ? 0 : getInterfaceStandard().hashCode());
        result = prime * result + ((getManufacturerId() == null) ? 0 : getManufacturerId().hashCode());
        result = prime * result + ((getOutRate() == null) ? 0 : getOutRate().hashCode());
        result = prime * result + ((getOutWoltagerangeMax() == null) ? 0 : getOutWoltagerangeMax().hashCode());
        result = prime * result + ((getOutWoltagerangeMin() == null) ? 0 : getOutWoltagerangeMin().hashCode());
        result = prime * result + ((getMaxOutElectricity() == null) ? 0 : getMaxOutElectricity().hashCode());
        result = prime * result + ((getInterVs() == null) ? 0 : getInterVs().hashCode());
        result = prime * result + ((getLineLength() == null) ? 0 : getLineLength().hashCode());
        result = prime * result + ((getStatus() == null) ? 0 : getStatus().hashCode());
        result = prime * result + ((getBatteryId() == null) ? 0 : getBatteryId().hashCode());
        result = prime * result + ((getLineManufacturer() == null) ? 0 : getLineManufacturer().hashCode());
        result = prime * result + ((getConnectorType() == null) ? 0 : getConnectorType().hashCode());
        result = prime * result + ((getParkNo() == null) ? 0 : getParkNo().hashCode());
        result = prime * result + ((getNationalStandard() == null) ? 0 : getNationalStandard().hashCode());
        return result;
    }

    /**
     * Reads fields directly rather than through getters, so a subclass that overrides a getter
     * changes equals and hashCode but not the values printed here.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // Including hashCode costs a pass over every field on each call.
        sb.append("Hash = ").append(hashCode());
        sb.append(", id=").append(id);
        sb.append(", interfaceSeq=").append(interfaceSeq);
        sb.append(", interfaceServtype=").append(interfaceServtype);
        sb.append(", interfaceStandard=").append(interfaceStandard);
        sb.append(", manufacturerId=").append(manufacturerId);
        sb.append(", outRate=").append(outRate);
        sb.append(", outWoltagerangeMax=").append(outWoltagerangeMax);
        sb.append(", outWoltagerangeMin=").append(outWoltagerangeMin);
        sb.append(", maxOutElectricity=").append(maxOutElectricity);
        sb.append(", interVs=").append(interVs);
        sb.append(", lineLength=").append(lineLength);
        sb.append(", status=").append(status);
        sb.append(", batteryId=").append(batteryId);
        sb.append(", lineManufacturer=").append(lineManufacturer);
        sb.append(", connectorType=").append(connectorType);
        sb.append(", parkNo=").append(parkNo);
        sb.append(", nationalStandard=").append(nationalStandard);
        // Prints the static constant, which is the same for every instance.
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }
}

/*
 * Gathers optional filters on product offers: type, name, status, id, apply source, partner,
 * effective and expiry date ranges, and lists of areas and units. Swagger annotations describe
 * most of the fields for the API documentation. The four range dates use the project's date-only
 * Jackson serializer and deserializer. Each field starts as null and the setters store values
 * unchanged, so a filter left unset stays null.
 */
package com.talritia.icp.dto.billing.prod.offer;

import com.talritia.common.CustomDateSerializer;
import com.talritia.common.DeserializeDate;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.Unit;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 套餐查询条件
 *
 */
@ApiModel(description = "套餐查询条件")
public class BbProdOfferCondition implements Serializable {
	/**
	 * Fixed Java serialization version; streams written with a different value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "套餐类型")
    private Integer offerType;

    @ApiModelProperty(value = "套餐名称")
    private String prodOfferName;

    @ApiModelProperty(value = "套餐状态")
    private Integer statusCd;

    /**
     * bEffDate and eEffDate bound the effective date, and bExpDate and eExpDate bound the expiry
     * date; nothing here checks that a start comes before its end.
     */
    @ApiModelProperty(value = "套餐生效开始时间",example = "yyyy-MM-dd")
    @JsonDeserialize(using = DeserializeDate.class)
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date bEffDate;

    @ApiModelProperty(value = "套餐生效结束时间",example = "yyyy-MM-dd")
    @JsonDeserialize(using = DeserializeDate.class)
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date eEffDate;

    @ApiModelProperty(value = "套餐失效开始时间",example = "yyyy-MM-dd")
    @JsonDeserialize(using = DeserializeDate.class)
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date bExpDate;

    @ApiModelProperty(value = "套餐失效结束时间",example = "yyyy-MM-dd")
    @JsonDeserialize(using = DeserializeDate.class)
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date eExpDate;
    
    @ApiModelProperty(value = "归属城市")
    private String applySource;

    /**
     * coopUnitId is a String while prodOfferId is an Integer, so the partner id travels as text.
     */
    @ApiModelProperty(value = "合作伙伴")
    private String coopUnitId;
    @ApiModelProperty(value = "套餐id")
    private Integer prodOfferId;
    
    /**
     * areas and units have package access and start as null; they and ifOver carry no Swagger
     * description.
     */
    List<Area> areas = null;
    List<Unit> units = null;
    private Integer ifOver;
    

    
    
    

    public Integer getOfferType() {
        return offerType;
    }

    public void setOfferType(Integer offerType) {
        this.offerType = offerType;
    }

    public String getProdOfferName() {
        return prodOfferName;
    }

    public void setProdOfferName(String prodOfferName) {
        this.prodOfferName = prodOfferName;
    }

    public Integer getStatusCd() {
        return statusCd;
    }

    public void setStatusCd(Integer statusCd) {
        this.statusCd = statusCd;
    }

    /**
     * Returns the same field as getbEffDate, and it has no matching setter.
     */
    public Date getBeffDate() {
        return bEffDate;
    }

    public Date getbEffDate() {
        return bEffDate;
    }

    public void setbEffDate(Date bEffDate) {
        this.bEffDate = bEffDate;
    }

    public Date geteEffDate() {
        return eEffDate;
    }

    public void seteEffDate(Date eEffDate) {
        this.eEffDate = eEffDate;
    }

    public Date getbExpDate() {
        return bExpDate;
    }

    public void setbExpDate(Date bExpDate) {
        this.bExpDate = bExpDate;
    }

    public Date geteExpDate() {
        return eExpDate;
    }

    public void seteExpDate(Date eExpDate) {
        this.eExpDate = eExpDate;
    }

    public String getApplySource() {
        return applySource;
    }

    public void setApplySource(String applySource) {
        this.applySource = applySource;
    }

    public String getCoopUnitId() {
        return coopUnitId;
    }

    public void setCoopUnitId(String coopUnitId) {
        this.coopUnitId = coopUnitId;
    }


    public Integer getProdOfferId() {
        return prodOfferId;
    }

    public void setProdOfferId(Integer prodOfferId) {
        this.prodOfferId = prodOfferId;
    }

	/**
	 * Returns the list reference itself, so changes made through it alter this condition; setUnits
	 * and getUnits share the same behaviour.
	 */
	public List<Area> getAreas() {
		return areas;
	}

	public void setAreas(List<Area> areas) {
		this.areas = areas;
	}

	public List<Unit> getUnits() {
		return units;
	}

	public void setUnits(List<Unit> units) {
		this.units = units;
	}

    public Integer getIfOver() {
		return ifOver;
	}

	public void setIfOver(Integer ifOver) {
		this.ifOver = ifOver;
	}

	@Override
	public String toString() {
		// Lists every field, dates in Date.toString form, and areas and units through the list
		// toString of each Area and Unit element.
		return "BbProdOfferCondition [offerType=" + offerType + ", prodOfferName=" + prodOfferName + ", statusCd="
				+ statusCd + ", bEffDate=" + bEffDate + ", eEffDate=" + eEffDate + ", bExpDate=" + bExpDate
				+ ", eExpDate=" + eExpDate + ", applySource=" + applySource + ", coopUnitId=" + coopUnitId
				+ ", prodOfferId=" + prodOfferId + ", areas=" + areas + ", units=" + units + ", ifOver=" + ifOver + "]";
	}

	

	
	

	
    
}

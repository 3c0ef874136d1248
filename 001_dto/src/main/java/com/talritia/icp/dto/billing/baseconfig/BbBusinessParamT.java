/*
 * Holds one business parameter row: the inherited key values cityCode and objectName plus id, area
 * level, service offer, object id, type, control flag, value, status and note. The accessors are
 * plain. equals, hashCode and toString read the key values through getCityCode and getObjectName
 * and the rest from this class's fields. As a result, two instances match only when all eleven
 * values agree.
 */
package com.talritia.icp.dto.billing.baseconfig;

import java.io.Serializable;

/**
 * Extends the key class so that a full row can be used wherever the key type is expected; inside
 * this class the key's values are reached only through its getters.
 */
public class BbBusinessParamT extends BbBusinessParamTKey implements Serializable {
	
    private Integer id;

    private Integer areaLevel;

    private Integer serviceOfferId;

    private Integer objectId;

    private Integer objectType;

    private Integer objectControl;

    private String objectValue;

    private Integer statusCd;

    private String objectNote;

    /**
     * Fixed serial version id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public Integer getId() {
		return id;
	}



	public void setId(Integer id) {
		this.id = id;
	}



	public Integer getAreaLevel() {
		return areaLevel;
	}



	public void setAreaLevel(Integer areaLevel) {
		this.areaLevel = areaLevel;
	}



	public Integer getServiceOfferId() {
		return serviceOfferId;
	}



	public void setServiceOfferId(Integer serviceOfferId) {
		this.serviceOfferId = serviceOfferId;
	}



	public Integer getObjectId() {
		return objectId;
	}



	public void setObjectId(Integer objectId) {
		this.objectId = objectId;
	}



	public Integer getObjectType() {
		return objectType;
	}



	public void setObjectType(Integer objectType) {
		this.objectType = objectType;
	}



	public Integer getObjectControl() {
		return objectControl;
	}



	public void setObjectControl(Integer objectControl) {
		this.objectControl = objectControl;
	}



	public String getObjectValue() {
		return objectValue;
	}



	public void setObjectValue(String objectValue) {
		this.objectValue = objectValue;
	}



	public Integer getStatusCd() {
		return statusCd;
	}



	public void setStatusCd(Integer statusCd) {
		this.statusCd = statusCd;
	}



	public String getObjectNote() {
		return objectNote;
	}



	public void setObjectNote(String objectNote) {
		this.objectNote = objectNote;
	}



	@Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // Because exact runtime classes are compared rather than using instanceof, this method
        // returns false for a plain BbBusinessParamTKey or for any subclass instance, even when
        // every value is the same.
        if (getClass() != that.getClass()) {
            return false;
        }
        BbBusinessParamT other = (BbBusinessParamT) that;
        // Each value is compared null-safely: two nulls match, a null against a value does not,
        // and otherwise equals decides; for example ids 5 and 5 match, but an objectValue of "a"
        // against null ends the chain with false.
        return (this.getCityCode() == null ? other.getCityCode() == null : this.getCityCode().equals(other.getCityCode()))
            && (this.getObjectName() == null ? other.getObjectName() == null : this.getObjectName().equals(other.getObjectName()))
            && (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
            && (this.getAreaLevel() == null ? other.getAreaLevel() == null : this.getAreaLevel().equals(other.getAreaLevel()))
            && (this.getServiceOfferId() == null ? other.getServiceOfferId() == null : this.getServiceOfferId().equals(other.getServiceOfferId()))
            && (this.getObjectId() == null ? other.getObjectId() == null : this.getObjectId().equals(other.getObjectId()))
            && (this.getObjectType() == null ? other.getObjectType() == null : this.getObjectType().equals(other.getObjectType()))
            && (this.getObjectControl() == null ? other.getObjectControl() == null : this.getObjectControl().equals(other.getObjectControl()))
            && (this.getObjectValue() == null ? other.getObjectValue() == null : this.getObjectValue().equals(other.getObjectValue()))
            && (this.getStatusCd() == null ? other.getStatusCd() == null : this.getStatusCd().equals(other.getStatusCd()))
            && (this.getObjectNote() == null ? other.getObjectNote() == null : this.getObjectNote().equals(other.getObjectNote()));
    }

    @Override
    public int hashCode() {
        // Mixes the same eleven values that equals compares, in the same order, so equal objects
        // always get equal hash codes; each step multiplies the running result by 31 and adds the
        // field's hash, with null adding 0 and int overflow simply wrapping.
        final int prime = 31;
        // Starting at 1 rather than 0 means an all-null instance still hashes to 31 raised to the
        // eleventh power, wrapped to int, instead of 0.
        int result = 1;
        result = prime * result + ((getCityCode() == null) ? 0 : getCityCode().hashCode());
        result = prime * result + ((getObjectName() == null) ? 0 : getObjectName().hashCode());
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getAreaLevel() == null) ? 0 : getAreaLevel().hashCode());
        result = prime * result + ((getServiceOfferId() == null) ? 0 : getServiceOfferId().hashCode());
        result = prime * result + ((getObjectId() == null) ? 0 : getObjectId().hashCode());
        result = prime * result + ((getObjectType() == null) ? 0 : getObjectType().hashCode());
        result = prime * result + ((getObjectControl() == null) ? 0 : getObjectControl().hashCode());
        result = prime * result + ((getObjectValue() == null) ? 0 : getObjectValue().hashCode());
        result = prime * result + ((getStatusCd() == null) ? 0 : getStatusCd().hashCode());
        result = prime * result + ((getObjectNote() == null) ? 0 : getObjectNote().hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints this class's fields directly and the inherited key values through getCityCode and
        // getObjectName; null values print as null.
        return "BbBusinessParamT [id=" + id + ", areaLevel=" + areaLevel + ", serviceOfferId=" + serviceOfferId + ", objectId="
        + objectId +", objectType="+objectType + ", objectControl="+objectControl + ", objectValue="+objectValue + ", statusCd="+statusCd + ", objectNote="+objectNote
        + ", getCityCode()=" + getCityCode() + ", getObjectName()=" + getObjectName() + "]";
    }
    
    
}

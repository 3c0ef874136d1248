/*
 * Carries one change request for a product offer as a flat serializable bean. It holds which offer
 * the request concerns, its change type and status codes, who applied for, audited and published
 * it and when, and the change text and audit note. Every setter stores its argument as given,
 * nulls included, and nothing checks one field against another, so the order of calls does not
 * matter. The four Date fields go through the project's date-time Jackson serializer and
 * deserializer, while every other field uses Jackson's default mapping.
 */
package com.talritia.icp.dto.billing.prod.offer;

import com.talritia.common.CustomDateTimeSerializer;
import com.talritia.common.DeserializeDateTime;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable with no custom writeObject, so all sixteen instance fields, the Dates
 * included, go into the Java-serialized form.
 */
public class BbProdOfferChangeBase implements Serializable{
    
	private Integer applyId;
    private String prodOfferName;
    private Integer prodOfferId;
    /**
     * changeType and statusCd are plain Integer codes; null is accepted and no range of values is
     * enforced here.
     */
    private Integer changeType;
    private Integer statusCd;
    private String applyPerson;
    /**
     * The same deserializer and serializer pair is repeated on applyDate, auditDate, publishDate
     * and effectDate; a new date field needs both annotations to be mapped the same way.
     */
    @JsonDeserialize(using = DeserializeDateTime.class)
    @JsonSerialize(using = CustomDateTimeSerializer.class)
    private Date applyDate;
    private String auditPerson;
    @JsonDeserialize(using = DeserializeDateTime.class)
    @JsonSerialize(using = CustomDateTimeSerializer.class)
    private Date auditDate;
    private String offerPublisher;
    @JsonDeserialize(using = DeserializeDateTime.class)
    @JsonSerialize(using = CustomDateTimeSerializer.class)
    private Date publishDate;
    private String applySource;
    private String changeStr;
    private String auditNote;
    private String applyUnit;
    @JsonDeserialize(using = DeserializeDateTime.class)
    @JsonSerialize(using = CustomDateTimeSerializer.class)
    private Date effectDate;//生效时间

    /**
     * Fixed Java serialization version; changing it makes streams written with the old value fail
     * to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    
	public String getChangeStr() {
		return changeStr;
	}

	public void setChangeStr(String changeStr) {
		this.changeStr = changeStr;
	}

	public String getAuditNote() {
		return auditNote;
	}

	public void setAuditNote(String auditNote) {
		this.auditNote = auditNote;
	}

	public Integer getApplyId() {
        return applyId;
    }

    public void setApplyId(Integer applyId) {
        this.applyId = applyId;
    }

    public String getProdOfferName() {
        return prodOfferName;
    }

    public void setProdOfferName(String prodOfferName) {
        this.prodOfferName = prodOfferName;
    }

    public Integer getProdOfferId() {
        return prodOfferId;
    }

    public void setProdOfferId(Integer prodOfferId) {
        this.prodOfferId = prodOfferId;
    }

    public Integer getChangeType() {
        return changeType;
    }

    public void setChangeType(Integer changeType) {
        this.changeType = changeType;
    }

    public Integer getStatusCd() {
        return statusCd;
    }

    public void setStatusCd(Integer statusCd) {
        this.statusCd = statusCd;
    }

    public String getApplyPerson() {
        return applyPerson;
    }

    public void setApplyPerson(String applyPerson) {
        this.applyPerson = applyPerson;
    }

    public Date getApplyDate() {
        return applyDate;
    }

    /**
     * Stores the caller's Date object itself rather than a copy, so changing that Date afterwards
     * also changes this bean; the other Date setters behave the same way.
     */
    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    public String getAuditPerson() {
        return auditPerson;
    }

    public void setAuditPerson(String auditPerson) {
        this.auditPerson = auditPerson;
    }

    public Date getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    public String getOfferPublisher() {
        return offerPublisher;
    }

    public void setOfferPublisher(String offerPublisher) {
        this.offerPublisher = offerPublisher;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public String getApplySource() {
        return applySource;
    }

    public void setApplySource(String applySource) {
        this.applySource = applySource;
    }

    public String getApplyUnit() {
		return applyUnit;
	}

	public void setApplyUnit(String applyUnit) {
		this.applyUnit = applyUnit;
	}
	
    public Date getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(Date effectDate) {
        this.effectDate = effectDate;
    }

	@Override
	public String toString() {
		// String concatenation renders the Date fields through Date.toString, not through the
		// custom JSON serializer, and a null field appears as the text null.
		return "BbProdOfferChangeBase [applyId=" + applyId + ", prodOfferName=" + prodOfferName + ", prodOfferId="
				+ prodOfferId + ", changeType=" + changeType + ", statusCd=" + statusCd + ", applyPerson=" + applyPerson
				+ ", applyDate=" + applyDate + ", auditPerson=" + auditPerson + ", auditDate=" + auditDate
				+ ", offerPublisher=" + offerPublisher + ", publishDate=" + publishDate + ", applySource=" + applySource
				+ ", changeStr=" + changeStr + ", auditNote=" + auditNote + ", applyUnit=" + applyUnit + ", effectDate="
				+ effectDate + "]";
	}


}

/*
 * Holds one batch-acceptance record as a mutable bean that Jackson reads and writes and Swagger
 * documents, with each field reached through a plain getter and setter. All five Date fields are
 * converted in both directions by the DeserializeDateTime and CustomDateTimeSerializer classes
 * named in their annotations, so their JSON form is whatever those classes produce. Equality,
 * hashing and toString all walk the same sixteen instance fields, so a field added later has to go
 * into all three or equal records will hash or print differently.
 */
package com.talritia.icp.dto.crm;

import com.talritia.common.CustomDateTimeSerializer;
import com.talritia.common.DeserializeDateTime;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

/**
 * @Description 批量受理记录
 */
@ApiModel(description="批量受理记录对象")
public class BatchAcceptRecord implements Serializable {

    /**
     * A Long, unlike the Integer identifiers below, so values past Integer.MAX_VALUE fit here but
     * not in batchId, orderId or templateId.
     */
    @ApiModelProperty(value = "批量记录编号")
    private Long batchRecordId;

    @ApiModelProperty(value = "批次号")
    private Integer batchId;

    @ApiModelProperty(value = "模板信息")
    private String templateInfo;

    /**
     * Jackson applies the custom deserializer on input and the custom serializer on output for
     * this field, so the two annotations must change together to keep a JSON round trip symmetric.
     */
    @ApiModelProperty(value = "受理时间")
    @JsonDeserialize(using = DeserializeDateTime.class)
    @JsonSerialize(using = CustomDateTimeSerializer.class)
    private Date acceptTime;

    /**
     * Only the codes 0 to 3 appear in the documentation; the Integer field itself stores any value
     * or null, so nothing here rejects an unknown code.
     */
    @ApiModelProperty(value = "执行状态 ",allowableValues = "0:待执行,1:执行中,2:处理成功,3:处理失败")
    private Integer statusCd;

    @ApiModelProperty(value = "失败原因")
    private String failReason;

    @ApiModelProperty(value = "执行开始时间")
    @JsonDeserialize(using = DeserializeDateTime.class)
    @JsonSerialize(using = CustomDateTimeSerializer.class)
    private Date execBeginDate;

    @ApiModelProperty(value = "执行结束时间")
    @JsonDeserialize(using = DeserializeDateTime.class)
    @JsonSerialize(using = CustomDateTimeSerializer.class)
    private Date execEndDate;

    @ApiModelProperty(value = "费用类型")
    private Integer feeType;

    /**
     * BigDecimal keeps the yuan amount exact, but its equals also compares scale, so amounts of
     * 1.0 and 1.00 make two otherwise identical records unequal.
     */
    @ApiModelProperty(value = "账单金额，单位元")
    private BigDecimal amount;

    @ApiModelProperty(value = "订单编号")
    private Integer orderId;

    @ApiModelProperty(value = "服务提供Id")
    private Integer serviceOfferId;

    @ApiModelProperty(value = "模板id")
    private Integer templateId;

    /**
     * acceptBeginTime and acceptEndTime carry Jackson date handling but no ApiModelProperty, so
     * the generated model documentation gives them no description.
     */
    @JsonDeserialize(using = DeserializeDateTime.class)
    @JsonSerialize(using = CustomDateTimeSerializer.class)
    private Date acceptBeginTime;

    @JsonDeserialize(using = DeserializeDateTime.class)
    @JsonSerialize(using = CustomDateTimeSerializer.class)
    private Date acceptEndTime;

    /**
     * serviceOfferName has neither a Swagger description nor custom JSON handling, so Jackson maps
     * it as an ordinary string property.
     */
    private String serviceOfferName;

    /**
     * Pinned explicitly so the serialization identity does not shift when members change; without
     * it the JVM would derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    public Long getBatchRecordId() {
        return batchRecordId;
    }

    public void setBatchRecordId(Long batchRecordId) {
        this.batchRecordId = batchRecordId;
    }

    public Integer getBatchId() {
        return batchId;
    }

    public void setBatchId(Integer batchId) {
        this.batchId = batchId;
    }

    public String getTemplateInfo() {
        return templateInfo;
    }

    public void setTemplateInfo(String templateInfo) {
        this.templateInfo = templateInfo;
    }

    /**
     * Returns the stored Date itself, so a caller who mutates it changes this record, its equality
     * and its hash code.
     */
    public Date getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(Date acceptTime) {
        this.acceptTime = acceptTime;
    }

    public Integer getStatusCd() {
        return statusCd;
    }

    public void setStatusCd(Integer statusCd) {
        this.statusCd = statusCd;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public Date getExecBeginDate() {
        return execBeginDate;
    }

    public void setExecBeginDate(Date execBeginDate) {
        this.execBeginDate = execBeginDate;
    }

    public Date getExecEndDate() {
        return execEndDate;
    }

    public void setExecEndDate(Date execEndDate) {
        this.execEndDate = execEndDate;
    }

    public Integer getFeeType() {
        return feeType;
    }

    public void setFeeType(Integer feeType) {
        this.feeType = feeType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getServiceOfferId() {
        return serviceOfferId;
    }

    public void setServiceOfferId(Integer serviceOfferId) {
        this.serviceOfferId = serviceOfferId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public Date getAcceptBeginTime() {
        return acceptBeginTime;
    }

    public void setAcceptBeginTime(Date acceptBeginTime) {
        this.acceptBeginTime = acceptBeginTime;
    }

    public Date getAcceptEndTime() {
        return acceptEndTime;
    }

    public void setAcceptEndTime(Date acceptEndTime) {
        this.acceptEndTime = acceptEndTime;
    }

    public String getServiceOfferName() {
        return serviceOfferName;
    }

    public void setServiceOfferName(String serviceOfferName) {
        this.serviceOfferName = serviceOfferName;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and nulls print as the word null; failReason is
        // printed in full, so long failure text makes long output.
        return "BatchAcceptRecord{" +
                "batchRecordId=" + batchRecordId +
                ", batchId=" + batchId +
                ", templateInfo='" + templateInfo + '\'' +
                ", acceptTime=" + acceptTime +
                ", statusCd=" + statusCd +
                ", failReason='" + failReason + '\'' +
                ", execBeginDate=" + execBeginDate +
                ", execEndDate=" + execEndDate +
                ", feeType=" + feeType +
                ", amount=" + amount +
                ", orderId=" + orderId +
                ", serviceOfferId=" + serviceOfferId +
                ", templateId=" + templateId +
                ", acceptBeginTime=" + acceptBeginTime +
                ", acceptEndTime=" + acceptEndTime +
                ", serviceOfferName='" + serviceOfferName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass is never equal to a plain
        // BatchAcceptRecord, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        BatchAcceptRecord that = (BatchAcceptRecord) o;
        // Objects.equals treats two nulls as equal, so two fresh records with nothing set compare
        // equal.
        return Objects.equals(batchRecordId, that.batchRecordId) &&
                Objects.equals(batchId, that.batchId) &&
                Objects.equals(templateInfo, that.templateInfo) &&
                Objects.equals(acceptTime, that.acceptTime) &&
                Objects.equals(statusCd, that.statusCd) &&
                Objects.equals(failReason, that.failReason) &&
                Objects.equals(execBeginDate, that.execBeginDate) &&
                Objects.equals(execEndDate, that.execEndDate) &&
                Objects.equals(feeType, that.feeType) &&
                Objects.equals(amount, that.amount) &&
                Objects.equals(orderId, that.orderId) &&
                Objects.equals(serviceOfferId, that.serviceOfferId) &&
                Objects.equals(templateId, that.templateId) &&
                Objects.equals(acceptBeginTime, that.acceptBeginTime) &&
                Objects.equals(acceptEndTime, that.acceptEndTime) &&
                Objects.equals(serviceOfferName, that.serviceOfferName);
    }

    @Override
    public int hashCode() {
        // Built from the same sixteen fields as equals; since all of them are mutable, changing a
        // field after using the record as a HashSet element or HashMap key leaves it in the wrong
        // bucket.
        return Objects.hash(batchRecordId, batchId, templateInfo, acceptTime, statusCd, failReason, execBeginDate, execEndDate, feeType, amount, orderId, serviceOfferId, templateId, acceptBeginTime, acceptEndTime, serviceOfferName);
    }
}

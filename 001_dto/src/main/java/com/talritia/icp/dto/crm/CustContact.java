/*
 * Represents a group-customer contact as a serializable bean that Jackson maps to and from JSON
 * and Swagger documents. Unknown JSON properties are skipped on input instead of failing, and the
 * three Date fields are written through CustomDateSerializer, attached to their getters only, so
 * reading them falls back to Jackson's own Date handling. equals and hashCode both go through the
 * same ten getters rather than the fields, keeping the two in step.
 */
package com.talritia.icp.dto.crm;

import com.talritia.common.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * @Description 集团客户联系人实体类
 */
@ApiModel(description = "集团客户联系人")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustContact implements Serializable {

    /**
     * READ_ONLY only affects the Swagger documentation; Jackson still binds contactId from
     * incoming JSON, as it does for the other READ_ONLY fields below.
     */
    @ApiModelProperty(value = "联系人编码", accessMode = ApiModelProperty.AccessMode.READ_ONLY)
    private Integer contactId;

    @ApiModelProperty(value = "客户标识")
    private Integer custId;

    @ApiModelProperty(value = "联系人姓名")
    private String contactName;

    @ApiModelProperty(value = "联系人电话")
    private String contactPhone;

    @ApiModelProperty(value = "证件类型")
    private Integer certType;

    @ApiModelProperty(value = "证件号码")
    private String certNumber;

    /**
     * The example text is documentation only; input is not checked against it, and the JSON output
     * comes from the serializer on getCertDate.
     */
    @ApiModelProperty(value = "证件有效期", example = "yyyy-MM-dd", accessMode = ApiModelProperty.AccessMode.READ_ONLY)
    private Date certDate;

    @ApiModelProperty(value = "创建时间", example = "yyyy-MM-dd HH:SS", accessMode = ApiModelProperty.AccessMode.READ_ONLY)
    private Date effDate;

    @ApiModelProperty(value = "注销时间", example = "yyyy-MM-dd HH:SS", accessMode = ApiModelProperty.AccessMode.READ_ONLY)
    private Date expDate;

    /**
     * Documented as 1 or 0, but any Integer or null is stored as given.
     */
    @ApiModelProperty(value = "状态", allowableValues="1:有效,0:无效")
    private Integer statusCd;

    private static final long serialVersionUID = 1L;

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public Integer getCustId() {
        return custId;
    }

    public void setCustId(Integer custId) {
        this.custId = custId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public Integer getCertType() {
        return certType;
    }

    public void setCertType(Integer certType) {
        this.certType = certType;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    /**
     * Placed on the getter so Jackson uses it for output; setCertDate carries no matching
     * deserializer annotation.
     */
    @JsonSerialize(using= CustomDateSerializer.class)
    public Date getCertDate() {
        return certDate;
    }

    public void setCertDate(Date certDate) {
        this.certDate = certDate;
    }

    @JsonSerialize(using= CustomDateSerializer.class)
    public Date getEffDate() {
        return effDate;
    }

    public void setEffDate(Date effDate) {
        this.effDate = effDate;
    }

    @JsonSerialize(using= CustomDateSerializer.class)
    public Date getExpDate() {
        return expDate;
    }

    public void setExpDate(Date expDate) {
        this.expDate = expDate;
    }

    public Integer getStatusCd() {
        return statusCd;
    }

    public void setStatusCd(Integer statusCd) {
        this.statusCd = statusCd;
    }

    @Override
    public String toString() {
        // Dates print through Date.toString rather than CustomDateSerializer, so this string and
        // the JSON show them in different forms.
        return "CustContact{" +
                "contactId=" + contactId +
                ", custId=" + custId +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", certType=" + certType +
                ", certNumber='" + certNumber + '\'' +
                ", certDate=" + certDate +
                ", effDate=" + effDate +
                ", expDate=" + expDate +
                ", statusCd=" + statusCd +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than getClass, so a subclass instance with the same values counts as
        // equal to a plain CustContact; null fails here too, since instanceof is false for null.
        if (!(o instanceof CustContact)) {
            return false;
        }

        CustContact that = (CustContact) o;

        // Comparisons go through the getters, so a subclass that overrides a getter changes what
        // equality sees.
        if (!Objects.equals(getContactId(), that.getContactId())) {
            return false;
        }
        if (!Objects.equals(getCustId(), that.getCustId())) {
            return false;
        }
        if (!Objects.equals(getContactName(), that.getContactName())) {
            return false;
        }
        if (!Objects.equals(getContactPhone(), that.getContactPhone())) {
            return false;
        }
        if (!Objects.equals(getCertType(), that.getCertType())) {
            return false;
        }
        if (!Objects.equals(getCertNumber(), that.getCertNumber())) {
            return false;
        }
        if (!Objects.equals(getCertDate(), that.getCertDate())) {
            return false;
        }
        if (!Objects.equals(getEffDate(), that.getEffDate())) {
            return false;
        }
        if (!Objects.equals(getExpDate(), that.getExpDate())) {
            return false;
        }
        return Objects.equals(getStatusCd(), that.getStatusCd());
    }

    @Override
    public int hashCode() {
        // Starts from the contactId hash and folds in the other nine getters with multiplier 31; a
        // null value contributes 0, so a contact with nothing set hashes to 0.
        int result = Objects.hashCode(getContactId());
        result = 31 * result + Objects.hashCode(getCustId());
        result = 31 * result + Objects.hashCode(getContactName());
        result = 31 * result + Objects.hashCode(getContactPhone());
        result = 31 * result + Objects.hashCode(getCertType());
        result = 31 * result + Objects.hashCode(getCertNumber());
        result = 31 * result + Objects.hashCode(getCertDate());
        result = 31 * result + Objects.hashCode(getEffDate());
        result = 31 * result + Objects.hashCode(getExpDate());
        result = 31 * result + Objects.hashCode(getStatusCd());
        return result;
    }

}

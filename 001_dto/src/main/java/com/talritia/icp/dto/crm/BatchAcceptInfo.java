package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * 批量受理信息
 */
public class BatchAcceptInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer batchId;
    private String groupId;
    private Integer templateId;

    public Integer getBatchId() {
        return batchId;
    }

    public void setBatchId(Integer batchId) {
        this.batchId = batchId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }
}

/*
 * Pairs a batch import template id with its name. The id is a boxed Integer and stays null until
 * it is set.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * 批量导入模板
 */
public class BatchTemplate implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer templateId;
    private String templateName;

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}

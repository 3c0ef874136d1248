/*
 * Serializable business role bean with a String id, name, description, activeFlag and
 * createPersonId, holding only get/set pairs.
 */
package com.talritia.icp.dto.system;

import java.io.Serializable;

/**
 * 业务角色
 */
public class BizRole implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String description;
    /**
     * activeFlag is a free String with no allowed values enforced here, so compare it with equals
     * and expect null when it was never set.
     */
    private String activeFlag;
    /**
     * Stores only the creator's id as a String, not a user object.
     */
    private String createPersonId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getCreatePersonId() {
        return createPersonId;
    }

    public void setCreatePersonId(String createPersonId) {
        this.createPersonId = createPersonId;
    }
}

/*
 * Serializable record of one user operation: application id, operation text, result and
 * operation-type codes, message, user account and time. Callers either build it empty and fill it
 * through the setters, or use the five-argument constructor, which sets every field except
 * userAccount and operationTime.
 */
package com.talritia.icp.dto.system;

import java.io.Serializable;
import java.util.Date;

/**
 * 操作日志
 */
public class OperateLog implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appId;
    private String operation;
    private String result;
    private String operType;
    private String msg;
    private String userAccount;
    private Date operationTime;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public Date getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(Date operationTime) {
        this.operationTime = operationTime;
    }

    /**
     * Java drops the implicit default constructor once another constructor is declared, so this
     * explicit one keeps new OperateLog() available and leaves every field null.
     */
    public OperateLog() {
    }

    /**
     * @param result   "0" 成功，"1" 失败
     * @param operType "0" 查询，"1" 新增，"2" 修改，"3" 删除
     */
    public OperateLog(String appId, String operation, String result, String operType, String msg) {
        // userAccount and operationTime stay null here; the caller must set them afterwards if the
        // log needs them.
        this.appId = appId;
        this.operation = operation;
        this.result = result;
        this.operType = operType;
        this.msg = msg;
    }
}

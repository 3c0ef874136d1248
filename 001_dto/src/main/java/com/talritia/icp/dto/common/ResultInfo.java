/*
 * Wraps the outcome of a service call. Each constructor that takes a second argument sets either
 * data or errorMsg, never both, but the setters allow any mix.
 */
package com.talritia.icp.dto.common;

import java.io.Serializable;

/**
 * 服务调用结果：result 1 成功，0 失败；data 为结果数据，errorMsg 为失败原因
 */
public class ResultInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so the no-argument constructor leaves result at 0, which reads as failure.
     */
    private int result;
    /**
     * Typed as Object, so a caller must cast data back to the type the service put in.
     */
    private Object data;
    private ErrorMsg errorMsg;

    public ResultInfo() {
    }

    public ResultInfo(int result) {
        this.result = result;
    }

    public ResultInfo(int result, Object data) {
        this.result = result;
        this.data = data;
    }

    public ResultInfo(int result, ErrorMsg errorMsg) {
        this.result = result;
        this.errorMsg = errorMsg;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public ErrorMsg getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(ErrorMsg errorMsg) {
        this.errorMsg = errorMsg;
    }
}

/*
 * Pairs a numeric error code with a message and is carried inside ResultInfo on failure.
 */
package com.talritia.icp.dto.common;

import java.io.Serializable;

/**
 * 错误信息：code 1 参数缺失或查无数据，2 校验不通过，3 异常，4 无权限或业务拒绝
 */
public class ErrorMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so an object built with the no-argument constructor has code 0, which is none
     * of the listed codes.
     */
    private int code;
    private String msg;

    public ErrorMsg() {
    }

    public ErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Maps a named return code to its int value; PARAM_ERROR gives 2.
 */
package com.talritia.icp.dto.common;

/**
 * 错误码
 */
public enum ReturnMsg {
    PARAM_ERROR(2);

    private final int index;

    ReturnMsg(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

package com.brsdk.android.bean;

/**
 * BR SDK 结果状态的替身（stand-in），并非真实 SDK。
 */
public class BRSdkState {

    /** 结果码 */
    public enum Code {
        success, cancel, failure
    }

    private final Code code;
    private final String msg;

    public BRSdkState(Code code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Code getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

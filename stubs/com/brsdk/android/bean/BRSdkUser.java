package com.brsdk.android.bean;

/**
 * BR SDK 登录用户的替身（stand-in），并非真实 SDK。
 */
public class BRSdkUser {
    private final String uid;
    private final String token;

    public BRSdkUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}

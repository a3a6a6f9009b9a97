package com.brsdk.android.core;

import android.content.Intent;
import android.util.Log;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.event.BREventListener;

import java.util.UUID;

/**
 * BR SDK 入口的替身（stand-in），并非真实的登录与支付服务。
 * <p>
 * 每个调用立即通过已注册的监听应答：隐私、初始化、登出、退出、角色上报为成功；
 * 登录成功并每次生成新的 uid 与 token；支付为未支付（失败码），从不自行支付。
 */
public class BRSdkApi {
    private static final String TAG = "BRSdkApi";

    private static final BRSdkApi INSTANCE = new BRSdkApi();

    private BREventListener listener;

    /** 下一次应答携带的状态，仅测试设置；为 null 时用默认应答 */
    private BRSdkState nextState;

    private BRSdkApi() {
    }

    public static BRSdkApi getInstance() {
        return INSTANCE;
    }

    public void setEventListener(BREventListener listener) {
        Log.d(TAG, "setEventListener");
        this.listener = listener;
    }

    /** 仅供测试调用：设置下一次应答的状态（结果码与消息） */
    public void setNextState(BRSdkState.Code code, String msg) {
        this.nextState = new BRSdkState(code, msg);
    }

    /** 取出下一次应答的状态，没有设置时为 fallback */
    private BRSdkState answer(BRSdkState fallback) {
        BRSdkState state = nextState != null ? nextState : fallback;
        nextState = null;
        return state;
    }

    private static BRSdkState success() {
        return new BRSdkState(BRSdkState.Code.success, "Success");
    }

    public void onProtocol() {
        Log.d(TAG, "onProtocol");
        listener.onProtocolEnd(answer(success()));
    }

    public void onInit() {
        Log.d(TAG, "onInit");
        listener.onInitFinished(answer(success()));
    }

    public void onLogin() {
        Log.d(TAG, "onLogin");
        BRSdkState state = answer(success());
        BRSdkUser user = null;
        if (state.getCode() == BRSdkState.Code.success) {
            user = new BRSdkUser("u" + UUID.randomUUID().toString().substring(0, 8),
                    UUID.randomUUID().toString());
        }
        listener.onLoginFinished(state, user);
    }

    public void onLogout() {
        Log.d(TAG, "onLogout");
        listener.onLogoutFinished(answer(success()));
    }

    public void onExit() {
        Log.d(TAG, "onExit");
        listener.onExitFinished(answer(success()));
    }

    public void onUpRole(BRSdkRole role) {
        Log.d(TAG, "onUpRole: " + role);
        listener.onUpRoleFinished(answer(success()), role);
    }

    public void onPay(BRSdkPay pay) {
        Log.d(TAG, "onPay: " + pay);
        // No billing service here: an order is never paid unless a test set the state.
        listener.onPayFinished(answer(new BRSdkState(BRSdkState.Code.failure, "Not paid")), pay);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: req=" + requestCode + " res=" + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: req=" + requestCode);
    }
}

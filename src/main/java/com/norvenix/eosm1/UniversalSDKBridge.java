package com.norvenix.eosm1;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * 统一 SDK 桥接入口。
 * <p>
 * 负责连接 Unity C# 层与 BR SDK 层，处理所有 SDK 交互。
 */
public class UniversalSDKBridge {
    private static final String TAG = "UniversalSDK";

    // ====================== 单例 ======================

    /** 单例实例，volatile 保证多线程可见性 */
    private static volatile UniversalSDKBridge instance;

    /** 单例锁对象 */
    private static final Object sLock = new Object();

    /** 默认 Unity 游戏对象名 */
    private static final String DEFAULT_UNITY_OBJECT = "UnifiedSDKManager";

    /** 默认 Unity 方法名 */
    private static final String DEFAULT_UNITY_METHOD = "OnSDKNativeCallback";

    // ====================== Unity 回调配置 ======================

    /** 当前配置的 Unity 游戏对象名 */
    private String unityGameObject = DEFAULT_UNITY_OBJECT;

    /** 当前配置的 Unity 方法名 */
    private String unityMethod = DEFAULT_UNITY_METHOD;
	
	//Br SDK调用实现
	private BRSDKImpl BrSdk;// BR SDK 对接
	
    // ====================== 构造与单例 ======================

    /**
     * 私有构造函数，创建 BR SDK 对接实例。
     */
    private UniversalSDKBridge() {
        this.BrSdk = new BRSDKImpl();
    }

    /**
     * 获取单例实例（双重检查锁定）。
     *
     * @return UniversalSDKBridge 单例
     */
    public static UniversalSDKBridge getInstance() {
        // The outer check skips the lock once created. The inner check stops two threads from both
        // constructing.
        if (instance == null) {
            synchronized (sLock) {
                if (instance == null) {
                    instance = new UniversalSDKBridge();
                }
            }
        }
        return instance;
    }

    // ====================== Unity 回调配置 ======================

    /**
     * 设置 Unity 回调目标。
     * 指定下发消息的游戏对象和方法名，空值时保留当前配置。
     *
     * @param object Unity 游戏对象名
     * @param method Unity 方法名
     */
    public void setUnityCallback(String object, String method) {
        // Null or empty keeps the previous value, so passing empty does not restore the defaults.
        if (object != null && !object.isEmpty()) {
            this.unityGameObject = object;
        }
        if (method != null && !method.isEmpty()) {
            this.unityMethod = method;
        }
        Log.d(TAG, "setUnityCallback: object=" + unityGameObject + " method=" + unityMethod);
    }

    /**
     * 向 Unity 发送消息。
     * 组合回调事件名和参数（分隔符为 |），通过 UnityPlayer 下发。
     *
     * @param methodName 回调事件名
     * @param param 参数字符串，多个参数用 | 分隔
     */
    public void sendToUnity(String methodName, String param) {
        // Nulls become empty, so a call with ("OnPayComplete", "0|Cancel") sends
        // "OnPayComplete|0|Cancel" to the configured object and method.
        if (methodName == null) methodName = "";
        if (param == null) param = "";
        // 拼装最终参数：methodName|param
        String finalParam = methodName + "|" + param;
        Log.d(TAG, "sendToUnity: " + finalParam);
        try {
            // Failures are logged, not rethrown, so SDK listener callbacks still return normally.
            UnityPlayer.UnitySendMessage(unityGameObject, unityMethod, finalParam);
        } catch (Exception e) {
            Log.e(TAG, "sendToUnity failed: object=" + unityGameObject + " method=" + unityMethod, e);
        }
    }

    // ====================== 生命周期转发 ======================

    public void onResume() {
        // The activity is only passed along; BRSDKImpl's lifecycle methods ignore it and log.
        BrSdk.onResume(getActivity());
    }

    public void onPause() {
        BrSdk.onPause(getActivity());
    }

    public void onStop() {
        BrSdk.onStop(getActivity());
    }

    public void onDestroy() {
        BrSdk.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BrSdk.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BrSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onNewIntent(Intent intent) {
        BrSdk.onNewIntent(intent);
    }

    // ====================== BR SDK 调用 ======================

    /** 显示隐私政策弹窗 */
    public void showPrivacyDialog() {
        BrSdk.showPrivacy();
    }

    /** 初始化 BR SDK */
    public void init() {
        // Unity hears back through OnInitComplete only if GameApp has already registered the
        // listener.
        BrSdk.sdkInit();
    }

    /** 登录 */
    public void login() {
        BrSdk.login();
    }

    /** 登出 */
    public void logout() {
        BrSdk.logout();
    }

    /** 退出 SDK */
    public void exit() {
        BrSdk.exit();
    }

    /**
     * 角色上报。
     *
     * @param json 角色数据 JSON 字符串
     */
    public void reportRole(String json) {
        // Parse errors are caught inside BRSDKImpl, so nothing is thrown back to the Unity caller.
        BrSdk.reportRole(json);
    }

    /**
     * 发起支付。
     *
     * @param json 支付参数 JSON 字符串
     */
    public void pay(String json) {
        BrSdk.pay(json);
    }

    // ====================== 工具方法 ======================

    /**
     * 获取当前 Activity 实例。
     *
     * @return Activity 实例
     */
    private Activity getActivity() {
        return UnityPlayer.currentActivity;
    }
}

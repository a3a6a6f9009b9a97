/*
 * Wraps the BR SDK singleton for the Unity game: instance methods start SDK flows (privacy, init,
 * login, logout, exit, role report, payment), and the static init() registers one event listener
 * that turns each finished flow into a named message whose parameter string starts with "1|" on
 * success or "0|" on failure. Messages leave through UniversalSDKBridge.sendToUnity, so results
 * reach Unity only if init() ran first, which GameApp.onCreate does. The only shared state is the
 * static sInitialized flag. Activity and permission results are passed on to the SDK, while the
 * other lifecycle calls are only logged.
 */
package com.norvenix.eosm1;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.brsdk.android.event.BREventListener;

import org.json.JSONObject;

/**
 * BR SDK 对接类，提供登录、支付、角色上报等能力
 * <p>
 * 通过 {@link UniversalSDKBridge} 传递结果给 Unity。
 */
public class BRSDKImpl {
    private static final String TAG = "BRSDK";

    /** 是否已经调用 {@link BRSdkApi#setEventListener(BREventListener)} */
    private static boolean sInitialized = false;

    // ====================== Activity 生命周期转发 ======================

    // 以下生命周期回调仅记录日志
    // Only activity results and permission results reach the SDK itself.

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: req=" + requestCode + " res=" + resultCode);
        try {
            // The null check covers only a null singleton; any exception the SDK throws here is
            // logged and swallowed, so the activity callback that forwarded the result still
            // returns normally.
            if (BRSdkApi.getInstance() != null) {
                BRSdkApi.getInstance().onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            Log.e(TAG, "onActivityResult error", e);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: req=" + requestCode);
        try {
            if (BRSdkApi.getInstance() != null) {
                BRSdkApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            Log.e(TAG, "onRequestPermissionsResult error", e);
        }
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    // ====================== 回调 ======================

    /** 下发事件到 Unity */
    private static void SendToUnity(String methodName, String param) {
        Log.d(TAG, "sendToUnity: " + methodName + "|" + param);
        // The bridge prefixes the method name, so a login success reaches Unity as one string such
        // as "OnLoginComplete|1|42|abc|".
        UniversalSDKBridge.getInstance()
                .sendToUnity(methodName, param);
    }

    // ====================== 初始化 ======================

    /**
     * 设置 BR SDK 事件监听，并映射到 Unity 回调方法名。
     */
    public static void init() {
        // Only the first call registers the listener. The flag is set before setEventListener
        // runs, so if that call throws, later calls still skip.
        if (sInitialized) {
            Log.d(TAG, "init: already initialized, skip");
            return;
        }
        sInitialized = true;
        Log.d(TAG, "UnityBridge.init");
        BRSdkApi.getInstance().setEventListener(new BREventListener() {
            @Override
            public void onProtocolEnd(BRSdkState state) {
                // The privacy result carries no message, only a bare "1" or "0".
                if (state.getCode() == BRSdkState.Code.success) {
                    SendToUnity("OnPrivacyComplete", "1");
                } else {
                    SendToUnity("OnPrivacyComplete", "0");
                }
            }

            @Override
            public void onInitFinished(BRSdkState state) {
                if (state.getCode() == BRSdkState.Code.success) {
                    SendToUnity("OnInitComplete", "1|Success");
                } else {
                    // Failures append the SDK message as is; a null message becomes the text
                    // "null" through string concatenation.
                    SendToUnity("OnInitComplete", "0|" + state.getMsg());
                }
            }

            @Override
            public void onLoginFinished(BRSdkState state, BRSdkUser user) {
                // Success also needs a non-null user. A null uid or token becomes an empty string,
                // and the third field is always empty, so uid "42" with token "abc" gives
                // "1|42|abc|", with a trailing separator.
                if (state.getCode() == BRSdkState.Code.success && user != null) {
                    String uid = user.getUid() != null ? user.getUid() : "";
                    String token = user.getToken() != null ? user.getToken() : "";
                    String expand = "";
                    String param = uid + "|" + token + "|" + expand;
                    SendToUnity("OnLoginComplete", "1|" + param);
                } else {
                    // This branch also runs for a success that has a null user, and reports
                    // "Unknown error" when there is no message.
                    String msg = (state != null && state.getMsg() != null) ? state.getMsg() : "Unknown error";
                    SendToUnity("OnLoginComplete", "0|" + msg);
                }
            }

            @Override
            public void onPayFinished(BRSdkState state, BRSdkPay pay) {
                // There are three outcomes. Success echoes the product id from the SDK's pay
                // object, a cancel sends the fixed text "0|Cancel" so Unity can tell it apart from
                // an error, and anything else sends the SDK message.
                if (state.getCode() == BRSdkState.Code.success) {
                    SendToUnity("OnPayComplete", "1|" + pay.getProductId());
                } else if (state.getCode() == BRSdkState.Code.cancel) {
                    SendToUnity("OnPayComplete", "0|Cancel");
                } else {
                    SendToUnity("OnPayComplete", "0|" + state.getMsg());
                }
            }

            @Override
            public void onUpRoleFinished(BRSdkState state, BRSdkRole role) {
                if (state.getCode() == BRSdkState.Code.success) {
                    SendToUnity("OnRoleReportComplete", "1|Success");
                } else {
                    SendToUnity("OnRoleReportComplete", "0|" + state.getMsg());
                }
            }

            @Override
            public void onLogoutFinished(BRSdkState state) {
                if (state.getCode() == BRSdkState.Code.success) {
                    SendToUnity("OnLogoutComplete", "1");
                } else {
                    SendToUnity("OnLogoutComplete", "0|" + state.getMsg());
                }
            }

            @Override
            public void onExitFinished(BRSdkState state) {
                // Only a successful exit produces a message; other states send nothing to Unity.
                if (state.getCode() == BRSdkState.Code.success) {
                    SendToUnity("OnExitComplete", "1");
                }
            }
        });
    }

    /** 显示隐私政策弹窗 */
    public void showPrivacy() {
        Log.d(TAG, "showPrivacy");
        // The outcome arrives later through onProtocolEnd as OnPrivacyComplete.
        BRSdkApi.getInstance().onProtocol();
    }

    // ====================== 核心流程 ======================

    /**
     * 初始化 BR SDK。
     * 调用 onInit 触发 SDK 初始化。
     */
    public void sdkInit() {
        Log.d(TAG, "init");
        // The outcome arrives through onInitFinished as OnInitComplete.
        BRSdkApi.getInstance().onInit();
    }

    /** 登录 */
    public void login() {
        Log.d(TAG, "login");
        // The outcome arrives through onLoginFinished as OnLoginComplete.
        BRSdkApi.getInstance().onLogin();
    }

    /** 登出 */
    public void logout() {
        Log.d(TAG, "logout");
        BRSdkApi.getInstance().onLogout();
    }

    /** 退出 SDK */
    public void exit() {
        Log.d(TAG, "exit");
        BRSdkApi.getInstance().onExit();
    }

    // ====================== 角色与支付 ======================

    /**
     * 角色上报。
     *
     * @param json 角色信息的 JSON 对象字符串
     */
    public void reportRole(String json) {
        Log.d(TAG, "reportRole: " + json);
        try {
            // Malformed JSON makes the constructor throw; the catch then logs it, onUpRole is not
            // called, and no OnRoleReportComplete is sent.
            JSONObject obj = new JSONObject(json);

            // Missing keys fall back to empty strings. roleEvent and gender default to 0 and pass
            // through the converters below, while every other field is passed as a string.
            BRSdkRole role = new BRSdkRole()
                    .setRoleId(obj.optString("roleId", ""))
                    .setRoleName(obj.optString("roleName", ""))
                    .setRoleLevel(obj.optString("roleLevel", ""))
                    .setServerId(obj.optString("serverId", ""))
                    .setServerName(obj.optString("serverName", ""))
                    .setBalance(obj.optString("balance", ""))
                    .setCreateTime(obj.optString("createTime", ""))
                    .setPartyId(obj.optString("partyId", ""))
                    .setPartyName(obj.optString("partyName", ""))
                    .setVipLevel(obj.optString("vipLevel", ""))
                    .setRolePower(obj.optString("rolePower", ""))
                    .setRoleEvent(intToEvent(obj.optInt("roleEvent", 0)))
                    .setReincarnation(obj.optString("reincarnation", ""))
                    .setProfession(obj.optString("profession", ""))
                    .setGender(intToGender(obj.optInt("gender", 0)));

            // The outcome arrives through onUpRoleFinished as OnRoleReportComplete.
            BRSdkApi.getInstance().onUpRole(role);

        } catch (Exception e) {
            Log.e(TAG, "reportRole error", e);
        }
    }

    /**
     * int 转 Gender 枚举。
     *
     * @param value 数值
     * @return 对应枚举，未匹配时为 unknown
     */
    public static BRSdkRole.Gender intToGender(int value) {
        // A linear scan over the SDK constants compares each value(); an input that matches no
        // constant returns unknown instead of failing.
        for (BRSdkRole.Gender gender : BRSdkRole.Gender.values()) {
            if (gender.value() == value) {
                return gender;
            }
        }
        return BRSdkRole.Gender.unknown;
    }

    /**
     * 数值转事件类型。
     *
     * @param value 数值，与 SDK 枚举值相差 1
     * @return 对应枚举，未匹配时为 unknown
     */
    public static BRSdkRole.Event intToEvent(int value) {
        // Caller numbers are one below the SDK's, so roleEvent 0 (also the default when the key is
        // missing) is looked up as 1.
        value = value + 1;
        for (BRSdkRole.Event event : BRSdkRole.Event.values()) {
            if (event.value() == value) {
                return event;
            }
        }
        // The logged value is the shifted one, so an input of 5 is logged as 6.
        Log.w(TAG, "intToEvent: unknown event value=" + value);
        return BRSdkRole.Event.unknown;
    }

    /**
     * 支付：传入 JSON 对象字符串
     *
     * @param json 订单参数的 JSON 对象字符串
     */
    public void pay(String json) {
        Log.d(TAG, "pay: " + json);

        try {
            // As with role reports, a parse failure is logged, and neither onPay nor OnPayComplete
            // follows.
            JSONObject obj = new JSONObject(json);

            // The defaults are count "1", price 0, currency "CNY" and rate "1". The price is read
            // with optInt, so a JSON number such as 6.5 is truncated to 6.
            BRSdkPay pay = new BRSdkPay()
                    .setExtInfo(obj.optString("extInfo", ""))
                    .setProductId(obj.optString("productId", ""))
                    .setProductName(obj.optString("productName", ""))
                    .setProductDesc(obj.optString("productDesc", ""))
                    .setProductCount(obj.optString("productCount", "1"))
                    .setProductPrice(obj.optInt("productPrice", 0))
                    .setCurrencyName(obj.optString("currencyName", "CNY"))
                    .setExchangeRate(obj.optString("exchangeRate", "1"))
                    .setRoleId(obj.optString("roleId", ""))
                    .setRoleName(obj.optString("roleName", ""))
                    .setServerId(obj.optString("serverId", ""))
                    .setServerName(obj.optString("serverName", ""));

            // The outcome arrives through onPayFinished as OnPayComplete.
            BRSdkApi.getInstance().onPay(pay);

        } catch (Exception e) {
            Log.e(TAG, "pay error", e);
        }
    }
}

/*
 * Plays the game side through one full session, then an activity result and a permission result,
 * and prints every line logged under Unity or BRSdkApi in order; it asserts nothing.
 */
package com.norvenix.eosm1;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * 启动示例：扮演游戏的 C# 一侧。
 * <p>
 * 启动 MainActivity（GameApp 由清单创建），像游戏一样调用桥接，逐行打印到达 Unity 替身的消息
 * （以及 SDK 替身收到的调用）。
 * 运行：mvn -B test -Dtest=UnityHostExample [-Drole=...] [-Dpay=...]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The system properties role and pay replace the default JSON for the role report and the
        // order.
        String role = System.getProperty("role",
                "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"serverId\":\"s1\",\"roleEvent\":1,\"gender\":1}");
        String pay = System.getProperty("pay",
                "{\"productId\":\"gem_60\",\"productName\":\"60 Gems\",\"productPrice\":6,\"roleId\":\"r1\"}");

        UniversalSDKBridge bridge = UniversalSDKBridge.getInstance();
        // Set explicitly so the printed prefix does not depend on the bridge's earlier target.
        bridge.setUnityCallback("UnifiedSDKManager", "OnSDKNativeCallback");
        bridge.showPrivacyDialog();
        bridge.init();
        bridge.login();
        bridge.reportRole(role);
        bridge.pay(pay);
        bridge.logout();
        bridge.exit();
        activity.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent());
        activity.onRequestPermissionsResult(2, new String[]{"android.permission.CAMERA"}, new int[]{0});

        // What reached Unity, with what the SDK stand-in was handed, in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // ShadowLog was not cleared, so lines logged under these tags during startup are
            // printed too.
            if (item.tag.equals("Unity") || item.tag.equals("BRSdkApi")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}

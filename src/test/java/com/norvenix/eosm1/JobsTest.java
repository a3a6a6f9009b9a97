/*
 * Drives UniversalSDKBridge the way game code would and compares the exact lines logged under the
 * tag Unity, where UnityPlayer.UnitySendMessage writes each message as "object.method: message".
 * Each test starts MainActivity and then clears ShadowLog, so only lines written by the test body
 * are compared. Replies read "OnXxxComplete|code|detail", with code 1 meaning success and 0
 * otherwise. RulesTest reuses TARGET and the static helpers.
 */
package com.norvenix.eosm1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brsdk.android.core.BRSdkApi;
import com.brsdk.android.event.BREventListener;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** 每个任务一个测试：从清单启动应用，像游戏一样调用桥接，断言到达 Unity 替身的消息。 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Prefix of every reply while the callback target is UnifiedSDKManager.OnSDKNativeCallback;
     * callbackTarget puts that pair back so later tests still match it.
     */
    static final String TARGET = "UnifiedSDKManager.OnSDKNativeCallback: ";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    UniversalSDKBridge bridge = UniversalSDKBridge.getInstance();

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Cleared after startup so its log lines are not compared; the get(0) checks on BRSdkApi
        // below rely on the first line there being the call under test.
        ShadowLog.clear();
    }

    /** 某个 tag 下的全部日志文本 */
    static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** 到达 Unity 的消息 */
    static List<String> unity() {
        return logs("Unity");
    }

    /** BR SDK 替身当前注册的监听 */
    static BREventListener listener() throws Exception {
        // The listener field is private and BRSdkApi exposes only a setter, so it is read by
        // reflection; the result is null if nothing was registered.
        Field field = BRSdkApi.class.getDeclaredField("listener");
        field.setAccessible(true);
        return (BREventListener) field.get(BRSdkApi.getInstance());
    }

    @Test
    public void appStart() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        assertSame(activity, UnityPlayer.currentActivity);
        assertNotNull(listener());
    }

    @Test
    public void callbackTarget() {
        try {
            bridge.setUnityCallback("Game", "OnNative");
            // An empty object name with a null method is expected to be ignored: the reply below
            // still goes to Game.OnNative.
            bridge.setUnityCallback("", null);
            bridge.logout();
            assertEquals(List.of("Game.OnNative: OnLogoutComplete|1"), unity());
        } finally {
            // Restores the default target even when an assertion fails, so later tests still see
            // TARGET.
            bridge.setUnityCallback("UnifiedSDKManager", "OnSDKNativeCallback");
        }
    }

    @Test
    public void privacy() {
        bridge.showPrivacyDialog();
        assertEquals(List.of(TARGET + "OnPrivacyComplete|1"), unity());
    }

    @Test
    public void sdkInit() {
        bridge.init();
        assertEquals(List.of(TARGET + "OnInitComplete|1|Success"), unity());
    }

    @Test
    public void login() {
        bridge.login();
        assertEquals(1, unity().size());
        // uid and token are random, so only the shape is checked: \Q...\E quotes the prefix, then
        // code 1, two non-empty fields without a pipe, and a trailing pipe for an empty last
        // field; the line itself is the failure message.
        assertTrue(unity().get(0), unity().get(0).matches("\\Q" + TARGET + "\\EOnLoginComplete\\|1\\|[^|]+\\|[^|]+\\|"));
    }

    @Test
    public void reportRole() {
        bridge.reportRole("{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleEvent\":1,\"gender\":2}");
        assertEquals(List.of(TARGET + "OnRoleReportComplete|1|Success"), unity());
        // BRSdkApi logs "onUpRole: " plus the role's toString, where roleId is followed directly
        // by roleName.
        assertTrue(logs("BRSdkApi").get(0).contains("roleId=r1 roleName=Hero"));
    }

    @Test
    public void payIsUnpaid() {
        bridge.pay("{\"productId\":\"gem_60\",\"productPrice\":6}");
        // Code 0 with "Not paid" is the reply BRSdkApi gives an order when no state was queued; on
        // failure the SDK message is the detail.
        assertEquals(List.of(TARGET + "OnPayComplete|0|Not paid"), unity());
        assertTrue(logs("BRSdkApi").get(0).contains("productId=gem_60"));
    }

    @Test
    public void logout() {
        bridge.logout();
        assertEquals(List.of(TARGET + "OnLogoutComplete|1"), unity());
    }

    @Test
    public void exit() {
        bridge.exit();
        assertEquals(List.of(TARGET + "OnExitComplete|1"), unity());
    }

    @Test
    public void activityEvents() {
        Intent intent = new Intent("com.norvenix.eosm1.TEST");
        controller.newIntent(intent);
        assertSame(intent, activity.getIntent());
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(8, new String[]{"p"}, new int[]{0});
        controller.pause().resume().pause().stop().destroy();
        // RESULT_OK is -1, hence res=-1; lifecycle steps are logged under BRSDK in call order,
        // including the repeated onPause.
        assertEquals(List.of("onNewIntent", "onActivityResult: req=7 res=-1", "onRequestPermissionsResult: req=8",
                "onPause", "onResume", "onPause", "onStop", "onDestroy"), logs("BRSDK"));
        // Only the result and permission calls reach BRSdkApi, and none of these events sends
        // anything to Unity.
        assertEquals(List.of("onActivityResult: req=7 res=-1", "onRequestPermissionsResult: req=8"),
                logs("BRSdkApi"));
        assertTrue(unity().isEmpty());
    }
}

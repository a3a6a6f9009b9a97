/*
 * Each test queues the SDK's next reply through setNextState, which BRSdkApi uses for one call and
 * then clears, and then compares the exact lines logged under Unity, BRSdkApi or BRSDK. Every
 * bridge call that should see a non-default reply therefore needs its own next() right before it;
 * calls without one get the default reply.
 */
package com.norvenix.eosm1;

import static com.norvenix.eosm1.JobsTest.TARGET;
import static com.norvenix.eosm1.JobsTest.listener;
import static com.norvenix.eosm1.JobsTest.logs;
import static com.norvenix.eosm1.JobsTest.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.brsdk.android.event.BREventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** 任务所依赖的规则：各失败分支的应答、数值转换、JSON 默认值与错误输入、重复初始化。 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    UniversalSDKBridge bridge = UniversalSDKBridge.getInstance();
    BRSdkApi sdk = BRSdkApi.getInstance();

    @Before
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLog.clear();
    }

    /** 让 SDK 下一次以 code 与 msg 应答 */
    void next(BRSdkState.Code code, String msg) {
        sdk.setNextState(code, msg);
    }

    @Test
    public void failuresCarryTheSdkMessage() {
        next(BRSdkState.Code.failure, "e1");
        bridge.init();
        next(BRSdkState.Code.failure, "e2");
        bridge.login();
        next(BRSdkState.Code.failure, "e3");
        bridge.reportRole("{}");
        next(BRSdkState.Code.failure, "e4");
        bridge.logout();
        // On failure the detail is the SDK message verbatim, e.g. failure "e3" on a role report
        // gives "OnRoleReportComplete|0|e3"; "{}" still reaches the SDK.
        assertEquals(List.of(TARGET + "OnInitComplete|0|e1", TARGET + "OnLoginComplete|0|e2",
                TARGET + "OnRoleReportComplete|0|e3", TARGET + "OnLogoutComplete|0|e4"), unity());
    }

    @Test
    public void loginFallbacks() throws Exception {
        // A failure with a null message is expected to become "Unknown error", with no uid or
        // token fields.
        next(BRSdkState.Code.failure, null);
        bridge.login();
        // Calls the listener directly with a success whose user has null uid and token; the
        // expected "|1|||" shows nulls become empty fields.
        listener().onLoginFinished(new BRSdkState(BRSdkState.Code.success, null), new BRSdkUser(null, null));
        assertEquals(List.of(TARGET + "OnLoginComplete|0|Unknown error", TARGET + "OnLoginComplete|1|||"), unity());
    }

    @Test
    public void payCancelledAndPaid() {
        next(BRSdkState.Code.cancel, "user closed");
        bridge.pay("{\"productId\":\"gem\"}");
        next(BRSdkState.Code.success, null);
        bridge.pay("{\"productId\":\"gem\"}");
        // Cancel maps to the fixed text "Cancel", dropping "user closed"; a paid order reports its
        // productId, here "gem", as detail.
        assertEquals(List.of(TARGET + "OnPayComplete|0|Cancel", TARGET + "OnPayComplete|1|gem"), unity());
    }

    @Test
    public void exitAndPrivacyFailures() {
        next(BRSdkState.Code.failure, "no");
        bridge.exit();
        next(BRSdkState.Code.cancel, "no");
        bridge.showPrivacyDialog();
        // Only the privacy line is expected: a failed exit sends nothing to Unity, and a cancelled
        // privacy dialog reports 0 without a message.
        assertEquals(List.of(TARGET + "OnPrivacyComplete|0"), unity());
    }

    @Test
    public void intToEventAndGender() {
        assertEquals(1, BRSDKImpl.intToEvent(0).value());
        assertSame(BRSdkRole.Event.unknown, BRSDKImpl.intToEvent(99));
        // intToEvent adds one before the lookup: 0 gives createRole (value 1), while 99 is logged
        // as value=100 and falls back to unknown.
        assertEquals(List.of("intToEvent: unknown event value=100"), logs("BRSDK"));
        assertSame(BRSdkRole.Gender.female, BRSDKImpl.intToGender(2));
        // intToGender uses the value as is: 2 is female, and 9 matches nothing and gives unknown.
        assertSame(BRSdkRole.Gender.unknown, BRSDKImpl.intToGender(9));
    }

    @Test
    public void jsonDefaults() {
        next(BRSdkState.Code.success, null);
        bridge.pay("{\"productPrice\":6.5}");
        bridge.reportRole("{}");
        assertEquals(List.of(TARGET + "OnPayComplete|1|", TARGET + "OnRoleReportComplete|1|Success"), unity());
        List<String> sent = logs("BRSdkApi");
        // Absent strings become empty, productCount defaults to 1, currencyName to CNY and
        // exchangeRate to 1, and price 6.5 is logged as 6; with no productId the paid reply has an
        // empty detail.
        assertEquals("onPay: extInfo= productId= productName= productDesc= productCount=1 productPrice=6"
                + " currencyName=CNY exchangeRate=1 roleId= roleName= serverId= serverName=", sent.get(0));
        // An empty role still reports success, with roleEvent createRole and gender unknown.
        assertEquals("onUpRole: roleId= roleName= roleLevel= serverId= serverName= balance= createTime="
                + " partyId= partyName= vipLevel= rolePower= roleEvent=createRole reincarnation= profession="
                + " gender=unknown", sent.get(1));
    }

    @Test
    public void badJsonSendsNothing() {
        // Text that is not JSON, or null, is expected to stop before the SDK: no BRSdkApi line and
        // no reply to Unity.
        bridge.pay("not json");
        bridge.reportRole(null);
        assertTrue(unity().isEmpty());
        assertTrue(logs("BRSdkApi").isEmpty());
    }

    @Test
    public void secondInitRegistersNoSecondListener() throws Exception {
        BREventListener first = listener();
        BRSDKImpl.init();
        // A second init keeps the same listener object and logs that it skipped.
        assertSame(first, listener());
        assertTrue(logs("BRSDK").contains("init: already initialized, skip"));
    }
}

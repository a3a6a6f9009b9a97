/*
 * Unity's player activity: after each superclass callback runs, it forwards resume, pause, stop,
 * destroy, new intents, activity results and permission results to the UniversalSDKBridge
 * singleton, which hands them to BRSDKImpl. onCreate only logs, since the SDK listener is
 * registered by the application class.
 */
package com.norvenix.eosm1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity 主 Activity，将生命周期事件转发给 SDK 桥接。
 */
public class MainActivity extends UnityPlayerActivity {

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No SDK setup happens here; the event listener was already registered in
        // GameApp.onCreate.
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

	}
    @Override
    protected void onResume() {
        super.onResume();
        UniversalSDKBridge.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UniversalSDKBridge.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UniversalSDKBridge.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UniversalSDKBridge.getInstance().onDestroy();
    }

    /**
     * 处理新 Intent：更新当前 Intent 并转发给 SDK 桥接。
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the new intent, not the
        // one that launched the activity.
        setIntent(intent);
        UniversalSDKBridge.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first, then the bridge passes it on to the BR SDK.
        UniversalSDKBridge.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UniversalSDKBridge.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}

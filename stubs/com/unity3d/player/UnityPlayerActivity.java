package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Unity 引擎 UnityPlayerActivity 的替身（stand-in），并非真实引擎。
 * <p>
 * 创建时把自身设为 {@link UnityPlayer#currentActivity}。
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}

package com.norvenix.eosm1;

import com.brsdk.android.BRApplication;

/**
 * SDK Application。
 * 启动时注册 BR SDK 事件监听。
 */
public class GameApp extends BRApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the SDK listener once, after BRApplication's own setup.
        BRSDKImpl.init();
    }
}

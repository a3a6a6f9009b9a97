package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Unity 引擎 UnityPlayer 的替身（stand-in），并非真实引擎。
 * <p>
 * 只提供本项目调用的成员：消息写入日志（tag 为 Unity），由示例和测试读取。
 */
public class UnityPlayer {
    private static final String TAG = "Unity";

    /** 当前 Activity，由 {@link UnityPlayerActivity} 设置 */
    public static Activity currentActivity;

    /** 把消息交给游戏：此处记为一行 "gameObject.methodName: message" */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.d(TAG, gameObject + "." + methodName + ": " + message);
    }
}

package com.brsdk.android;

import android.app.Application;

/**
 * BR SDK BRApplication 的替身（stand-in），并非真实 SDK：GameApp 的基类，无额外逻辑。
 */
public class BRApplication extends Application {
}

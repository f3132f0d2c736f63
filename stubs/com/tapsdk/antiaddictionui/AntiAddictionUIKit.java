// Stand-in for the anti-addiction SDK (a service that can't be reached here): startupWithTapTap
// answers code 500 (startup done) to the callback on the main thread; exit has nothing to end.
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tapsdk.antiaddiction.Config;

public final class AntiAddictionUIKit {
    public static final int CODE_STARTUP_SUCCESS = 500;

    private static AntiAddictionUICallback callback;

    private AntiAddictionUIKit() {
    }

    public static void init(Activity activity, Config config) {
    }

    public static void setAntiAddictionCallback(AntiAddictionUICallback antiAddictionCallback) {
        callback = antiAddictionCallback;
    }

    public static void startupWithTapTap(Activity activity, String openid) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCallback(CODE_STARTUP_SUCCESS, null);
            }
        });
    }

    public static void exit() {
    }
}

// Stand-in for the TapTap ad SDK's entry point (an ad service that can't be reached here): init
// keeps the configuration and nothing else.
package com.tapsdk.tapad;

import android.content.Context;

public final class TapAdSdk {
    private static TapAdConfig config;

    private TapAdSdk() {
    }

    public static void init(Context context, TapAdConfig tapAdConfig) {
        config = tapAdConfig;
    }
}

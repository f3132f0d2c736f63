// Stand-in for the TapTap ad SDK's entry point (an ad service that can't be reached here): init
// has nothing to set up, since the stand-in's ads are played locally.
package com.tapsdk.tapad;

import android.content.Context;

public final class TapAdSdk {

    private TapAdSdk() {
    }

    public static void init(Context context, TapAdConfig tapAdConfig) {
    }
}

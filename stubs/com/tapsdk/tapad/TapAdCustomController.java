// Stand-in for the ad SDK's controller that the app extends to answer user and permission questions.
package com.tapsdk.tapad;

public abstract class TapAdCustomController {
    public CustomUser provideCustomUser() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public boolean alist() {
        return false;
    }
}

// Stand-in for the TapTap sign-in SDK (a sign-in service that can't be reached here): startTapLogin
// signs in a local profile and reports onLoginSuccess to the registered callback on the main thread;
// logout clears the token.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class TapLoginHelper {

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError globalError);
    }

    private static TapLoginResultCallback callback;
    private static AccessToken accessToken;
    private static Profile profile;

    private TapLoginHelper() {
    }

    public static void init(Context context, String clientId) {
    }

    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        String openid = UUID.randomUUID().toString();
        accessToken = new AccessToken(openid);
        profile = new Profile("本地账号", openid);
        final AccessToken token = accessToken;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onLoginSuccess(token);
            }
        });
    }

    public static AccessToken getCurrentAccessToken() {
        return accessToken;
    }

    public static Profile getCurrentProfile() {
        return profile;
    }

    public static void logout() {
        accessToken = null;
        profile = null;
    }
}

// Stand-in for the TapTap sign-in SDK's error type, handed to onLoginError.
package com.taptap.sdk;

public class AccountGlobalError {
    private final String error;

    public AccountGlobalError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}

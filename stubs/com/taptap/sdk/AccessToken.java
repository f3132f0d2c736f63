// Stand-in for the TapTap sign-in SDK's access token: the local sign-in stand-in issues one per sign-in.
package com.taptap.sdk;

public class AccessToken {
    private final String kid;

    public AccessToken(String kid) {
        this.kid = kid;
    }

    public String getKid() {
        return kid;
    }
}

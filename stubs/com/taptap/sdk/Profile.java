// Stand-in for the TapTap sign-in SDK's profile: the name and openid of the signed-in account.
package com.taptap.sdk;

public class Profile {
    private final String name;
    private final String openid;

    public Profile(String name, String openid) {
        this.name = name;
        this.openid = openid;
    }

    public String getName() {
        return name;
    }

    public String getOpenid() {
        return openid;
    }
}

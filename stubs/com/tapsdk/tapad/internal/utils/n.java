// Stand-in for the ad SDK's URL helper that AdTracker calls: a(urls, n) returns the URLs to send,
// a new list without the null entries (null stays null). This stand-in has no macros to fill in,
// so n is not used.
package com.tapsdk.tapad.internal.utils;

import java.util.ArrayList;
import java.util.List;

public final class n {
    private n() {
    }

    public static List<String> a(List<String> urls, int n) {
        if (urls == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (String url : urls) {
            if (url != null) {
                result.add(url);
            }
        }
        return result;
    }
}

/*
 * Sends tracking URLs through one shared instance: each public entry checks its input, then passes
 * every non-empty URL, with optional params and dynamic headers, to the static trackerThread. The
 * call goes to whichever of its a overloads matches what was supplied. Null or empty URLs are
 * dropped silently instead of raising. track is the only path that checks isValid and runs the
 * list through n.a before fanning out.
 */
package com.tapsdk.tapad.internal.u;

import com.tapsdk.tapad.internal.utils.n;
import com.tapsdk.tapad.model.entities.DynamicHeader;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.util.List;
import java.util.Map;

public class AdTracker {
    
    /**
     * Shared by every instance and caller; start is called on it once, in the static block below,
     * when the class is initialized and so before any send can reach it.
     */
    static c trackerThread = new c("TapADTracker_Thread");

    static {
        trackerThread.start();
    }

    private AdTracker() {

    }

    /**
     * The instance is created on the first getInstance call, and Java's class initialization makes
     * that creation happen once, even across threads.
     */
    static class SingletonHolder {
        static AdTracker INSTANCE = new AdTracker();
    }

    public static AdTracker getInstance() {
        return AdTracker.SingletonHolder.INSTANCE;
    }
    
    private void send(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        trackerThread.a(url);
    }

    /**
     * A null or empty map takes the URL-only path, so trackerThread.a(url, params) only gets a
     * non-empty map from here.
     */
    private void send(String url, Map<String, String> params) {
        if (url == null || url.length() == 0) {
            return;
        }
        if (params != null && params.size() != 0) {
            trackerThread.a(url, params);
        } else {
            this.send(url);
        }
    }

    private void sendAll(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String url : urls) {
            this.send(url);
        }
    }

    public void send(String url, Map<String, String> params, List<DynamicHeader> dynamicHeaderList) {
        if (url == null || url.length() == 0) {
            return;
        }
        if (dynamicHeaderList == null || dynamicHeaderList.size() == 0) {
            // Here params goes through as given, even null or empty, unlike the two-argument send,
            // which falls back to the plain URL call.
            trackerThread.a(url, params);
        } else {
            trackerThread.a(url, params, dynamicHeaderList);
        }
    }

    public void track(List<String> urls, InteractionInfo interactionInfo, List<DynamicHeader> dynamicHeaderList) {
        if (!isValid(interactionInfo)) {
            return;
        }
        // The list that is sent is whatever n.a returns for urls and 3, not the list passed in.
        urls = n.a(urls, 3);
        if (dynamicHeaderList == null || dynamicHeaderList.size() == 0) {
            sendAll(urls);
        } else {    
            sendAll(urls, null, dynamicHeaderList);
        }
    }

    public void sendAll(List<String> urls, Map<String, String> params) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String url : urls) {
            this.send(url, params);
        }
    }
    
    /**
     * With headers, a null list returns and an empty one loops zero times; without headers, the
     * two-argument sendAll checks for both.
     */
    public void sendAll(List<String> urls, Map<String, String> params, List<DynamicHeader> dynamicHeaderList) {
        if (dynamicHeaderList == null || dynamicHeaderList.size() == 0) {
            this.sendAll(urls, params);
        } else {
            if (urls == null) {
                return;
            }
            for (String url : urls) {
                this.send(url, params, dynamicHeaderList);
            }
        }
    }

    /**
     * Only a null interactionInfo fails, and its contents are never inspected.
     */
    public boolean isValid(InteractionInfo interactionInfo) {
        if (interactionInfo == null) {
            return false;
        }
        return true;
    }
}

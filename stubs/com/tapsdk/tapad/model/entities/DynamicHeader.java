// Stand-in for the ad SDK's tracking header: a request header's name and value.
package com.tapsdk.tapad.model.entities;

public class DynamicHeader {
    public final String name;
    public final String value;

    public DynamicHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

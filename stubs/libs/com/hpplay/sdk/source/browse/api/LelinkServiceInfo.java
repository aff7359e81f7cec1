// Stand-in for the cast-to-TV SDK's device (com.hpplay.sdk.source.browse.api.LelinkServiceInfo).
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

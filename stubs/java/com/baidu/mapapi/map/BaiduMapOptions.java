// Stand-in for the Baidu map SDK's BaiduMapOptions, written from the app's calls. The stand-in
// map view draws neither a compass nor zoom controls, so the flags are only kept.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    boolean compassEnabled = true;
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }
}

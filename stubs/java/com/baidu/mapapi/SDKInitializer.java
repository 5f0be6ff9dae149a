// Stand-in for the Baidu map SDK's SDKInitializer: the map engine is not rebuilt, so there is
// nothing to load.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}

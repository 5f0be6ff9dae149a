// Stand-in for the Baidu map SDK's Marker: a marker overlay on the stand-in map view.
package com.baidu.mapapi.map;

import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    final MarkerOptions options;
    // Where the map view last drew it, for taps.
    final Rect bounds = new Rect();

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }
}

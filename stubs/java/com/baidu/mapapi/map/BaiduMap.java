// Stand-in for the Baidu map SDK's BaiduMap controller, written from the app's calls: keeps the
// camera (centre, zoom), the markers and the info window for the stand-in MapView to draw.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    LatLng center = new LatLng(39.914492, 116.407431);
    float zoom = 12;
    final List<Marker> markers = new ArrayList<Marker>();
    InfoWindow infoWindow;
    OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom > 0) {
            zoom = update.zoom;
        }
        zoom = Math.max(3, Math.min(21, zoom + update.zoomBy));
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Returns a Marker here, while the Baidu SDK's addOverlay takes OverlayOptions and returns an
     * Overlay.
     */
    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        infoWindow = null;
        view.invalidate();
    }
}

/*
 * Obtains a location fix through a LocationClient and keeps the last fix and city for later reads.
 * start configures and starts the client; the listener stores the fix, updates city, notifies the
 * callback and stops the client. getLocation restarts the client on each call and returns the
 * stored fix, and distanceTo measures from that fix.
 */
package com.lorlatra.app.app;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class LocationHelper {

    private String city;
    private BDLocation lastLocation = null;
    private LocationClient locationClient;

    private LocationListenerImpl listener;

    private static LocationHelper instance = null;

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * The default no-op callback lets the listener notify without a null check before any
     * setCallback call.
     */
    private LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocated() {
        }

        @Override
        public void onLocationFailed() {
        }
    };

    public LocationHelper() {
    }

    public void start(Context context) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // 3600 * 1000 ms is a one-hour interval, though the listener stops the client after its
        // first fix.
        option.setScanSpan(3600 * 1000);
        listener = new LocationListenerImpl();
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    public class LocationListenerImpl implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            lastLocation = location;
            // city changes only when the fix carries a city name, so an earlier city survives a
            // fix without one; lastLocation is replaced either way.
            if (!TextUtils.isEmpty(location.getCity())) {
                city = location.getCity();
                callback.onLocated();
            } else {
                callback.onLocationFailed();
            }

            if (locationClient != null) {
                locationClient.stop();
            }
        }
    }

    public BDLocation getLocation() {
        // Before start, locationClient is null and the stored fix is returned, which is null until
        // one arrives; after start, the client is restarted and, with no fix yet, its last known
        // location is returned.
        if (locationClient != null) {
            locationClient.start();
            if (lastLocation == null) {
                return locationClient.getLastKnownLocation();
            }
        }
        return this.lastLocation;
    }

    public String getCity() {
        // With no city set, a fixed default city name is returned instead of null or empty.
        return TextUtils.isEmpty(city) ? "北京" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public double distanceTo(LatLng latLng) {
        // Returns 0 when either point is missing; getLocation runs twice here, restarting the
        // client each time.
        if (null == latLng || getLocation() == null) {
            return 0;
        }
        BDLocation location = getLocation();
        LatLng latLngNow = new LatLng(location.getLatitude(),
                location.getLongitude());

        return DistanceUtil.getDistance(latLng, latLngNow);

    }

    public static interface LocationCallback {
        public void onLocated();

        public void onLocationFailed();
    }
}

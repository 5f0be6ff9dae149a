// Stand-in for the Baidu location SDK's LocationClient (no positioning device is rebuilt).
// It reports the location a setting gives: system properties baidu.location.lat / .lng / .city,
// else the resource baidu-location.properties (keys lat, lng, city), else the centre of Beijing.
// Fixes go to the registered listeners on the main thread after start(), repeated every scan
// span (when it is 1000 ms or more) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {

    private static BDLocation lastKnown;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readSetting();
            lastKnown = location;
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored here, whereas the SDK's client needs it to run its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public BDLocation getLastKnownLocation() {
        return lastKnown;
    }

    private static BDLocation readSetting() {
        Properties props = new Properties();
        try {
            InputStream in = LocationClient.class.getClassLoader()
                    .getResourceAsStream("baidu-location.properties");
            if (in != null) {
                props.load(new java.io.InputStreamReader(in, "UTF-8"));
                in.close();
            }
        } catch (Exception e) {
        }
        double lat = Double.parseDouble(setting(props, "lat", "39.914492"));
        double lng = Double.parseDouble(setting(props, "lng", "116.407431"));
        return new BDLocation(lat, lng, setting(props, "city", "北京市"));
    }

    private static String setting(Properties props, String key, String def) {
        return System.getProperty("baidu.location." + key, props.getProperty(key, def));
    }
}

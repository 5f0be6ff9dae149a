// Small replacement for the Baidu search SDK's PoiSearch (the online service is not rebuilt):
// searches the places in the resource baidu-poi.txt (stubs/resources) by keyword in a city, or
// by keyword within a radius of a point (nearest first), and delivers one page of results to the
// listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static List<String[]> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns nothing here, while the Baidu SDK's searchInCity and searchNearby return a boolean
     * telling whether the request was sent.
     */
    public void searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (String[] place : places()) {
            if (inCity(place[3], option.city) && matches(place, option.keyword)) {
                found.add(toPoi(place));
            }
        }
        deliver(found, option.pageNum, option.pageCapacity);
    }

    public void searchNearby(PoiNearbySearchOption option) {
        final LatLng center = option.location;
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        if (center != null) {
            for (String[] place : places()) {
                PoiInfo poi = toPoi(place);
                if (matches(place, option.keyword)
                        && DistanceUtil.getDistance(center, poi.location) <= option.radius) {
                    found.add(poi);
                }
            }
            Collections.sort(found, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(DistanceUtil.getDistance(center, a.location),
                            DistanceUtil.getDistance(center, b.location));
                }
            });
        }
        deliver(found, 0, option.pageCapacity);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private void deliver(List<PoiInfo> found, int pageNum, int pageCapacity) {
        int from = Math.min(found.size(), Math.max(0, pageNum) * pageCapacity);
        int to = Math.min(found.size(), from + pageCapacity);
        final PoiResult result = new PoiResult(new ArrayList<PoiInfo>(found.subList(from, to)), found.size());
        final OnGetPoiSearchResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && target != null) {
                    target.onGetPoiResult(result);
                }
            }
        });
    }

    private static boolean inCity(String placeCity, String city) {
        return city != null && city.length() > 0 && (city.contains(placeCity) || placeCity.contains(city));
    }

    // name, address or category contains the keyword
    private static boolean matches(String[] place, String keyword) {
        if (keyword == null || keyword.trim().length() == 0) {
            return false;
        }
        String k = keyword.trim().toLowerCase();
        return place[1].toLowerCase().contains(k) || place[2].toLowerCase().contains(k)
                || place[6].toLowerCase().contains(k);
    }

    private static PoiInfo toPoi(String[] place) {
        PoiInfo poi = new PoiInfo();
        poi.uid = place[0];
        poi.name = place[1];
        poi.address = place[2];
        poi.city = place[3];
        poi.location = new LatLng(Double.parseDouble(place[4]), Double.parseDouble(place[5]));
        poi.type = PoiInfo.POITYPE.POINT;
        return poi;
    }

    private static synchronized List<String[]> places() {
        if (places == null) {
            List<String[]> list = new ArrayList<String[]>();
            try {
                InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("baidu-poi.txt");
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] fields = line.split("\t");
                    if (!line.startsWith("#") && fields.length >= 7) {
                        list.add(fields);
                    }
                }
                reader.close();
            } catch (Exception e) {
            }
            places = list;
        }
        return places;
    }
}

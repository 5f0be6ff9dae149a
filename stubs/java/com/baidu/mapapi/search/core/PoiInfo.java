// Stand-in for the Baidu search SDK's PoiInfo (one place), written from the app's fields.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public enum POITYPE {
        POINT, BUS_STATION;

        /**
         * Every value but 1 gives POINT here, while the Baidu enum also has bus line and subway
         * types.
         */
        public static POITYPE fromInt(int value) {
            return value == 1 ? BUS_STATION : POINT;
        }
    }

    public String uid;
    public String name;
    public String address;
    public String city;
    public String phoneNum;
    public String postCode;
    public POITYPE type;
    public LatLng location;
    public boolean hasCaterDetails;
    public boolean isPano;
}

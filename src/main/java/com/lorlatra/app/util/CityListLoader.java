/*
 * Parses the city_list.json asset into three static lookups: an array of top-level names, a map
 * from each of them to its second-level names, and a map from a second-level name to the strings
 * listed under it. setContext must be called before loadCityList, and the getters return null
 * until a load has filled the data. The JSON is walked by trying numeric keys "0" to "99" at two
 * levels; each found object's keys become names, and the innermost values are arrays of strings.
 * Loading again overwrites entries in the maps rather than clearing them.
 */
package com.lorlatra.app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListLoader {
    /**
     * Static, so it outlives any single screen; only getAssets is used from it.
     */
    private static Context appContext;
    //所有省
    private static String[] provinces = null;

    //省下面的行政区县、直辖市下面的市辖区
    private static Map<String, String[]> cityDistricts = new HashMap<String, String[]>();

    //行政区县、市辖区下面的城镇
    private static Map<String, String[]> districtTowns = new HashMap<String, String[]>();

    public static void setContext(Context context) {
        appContext = context;
    }

    public static void loadCityList() throws Exception {
        AssetManager assetManager = appContext.getAssets();
        InputStream inputStream = null;
        String jsonString = null;
        try {
            inputStream = assetManager.open("city_list.json");
            jsonString = readStream(inputStream);

            // An empty or unreadable file, for which readStream returns null or an empty string,
            // closes the stream and ends with a plain Exception.
            if (TextUtils.isEmpty(jsonString)) {
                inputStream.close();
                throw new Exception();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        try {
            List<String> provinceLists = new ArrayList<String>();
            JSONArray jsonArray = new JSONArray();
            JSONObject getObject = new JSONObject(jsonString);        //可以将json字符串转换成json对象

            // org.json's get throws for a missing key, so each absent index from 0 to 99 is
            // skipped by the catch below; entries numbered 100 or above are never read.
            for (int j = 0; j < 100; j++) {
                try {
                    JSONObject jsonObject = (JSONObject) getObject.get(String.valueOf(j));
                    JSONArray cityJsonArray = new JSONArray();
                    if (jsonObject == null) {
                        continue;
                    }
                    Iterator<String> provinceKeys = jsonObject.keys();
                    jsonArray.put(jsonObject);

                    String provinceKey = "";
                    while (provinceKeys.hasNext()) {
                        provinceKey = provinceKeys.next();
                        provinceLists.add(provinceKey);

                        JSONObject cityJsonObject = (JSONObject) jsonObject.get(provinceKey);
                        if (cityJsonObject == null) {
                            continue;
                        }

                        List<String> cityLists = new ArrayList<String>();
                        for (int k = 0; k < 100; k++) {
                            // a missing or malformed entry only skips this index
                            try {
                                JSONObject districtJsonObject = (JSONObject) cityJsonObject.get(String.valueOf(k));
                                List<String> districtList = new ArrayList<String>();
                                if (districtJsonObject != null) {
                                    Iterator<String> cityKeys = districtJsonObject.keys();
                                    cityJsonArray.put(districtJsonObject);

                                    String cityKey = "";
                                    while (cityKeys.hasNext()) {
                                        cityKey = cityKeys.next();
                                        cityLists.add(cityKey);

                                        JSONArray districtJsonArray = (JSONArray) districtJsonObject.get(cityKey);
                                        for (int l = 0; l < districtJsonArray.length(); l++) {
                                            String district = (String) districtJsonArray.get(l);
                                            districtList.add(district);
                                        }
                                    }
                                    String[] districtArray = new String[districtList.size()];
                                    districtList.toArray(districtArray);
                                    districtTowns.put(cityKey, districtArray);
                                }
                            } catch (Exception e) {

                            }
                        }
                        // The second-level names gathered over all tried indexes are stored once
                        // under the province key, after the inner loop finishes.
                        String[] cityArray = new String[cityLists.size()];
                        cityLists.toArray(cityArray);
                        cityDistricts.put(provinceKey, cityArray);
                    }
                } catch (Exception e) {

                }
            }

            // provinces is replaced only after the whole walk; if the text is not a JSON object,
            // the JSONException from the parse is swallowed and the earlier value stays.
            String[] provinceArray = new String[provinceLists.size()];
            provinceLists.toArray(provinceArray);
            provinces = provinceArray;

            inputStream.close();
        } catch (JSONException Jexp) {
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Copies the stream one byte at a time into memory and decodes it with the platform's default
     * charset; on a read error it returns null, since jsonStr is set only after the loop.
     */
    private static String readStream(InputStream inputStream) {
        String jsonStr = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            int data;

            while ((data = inputStream.read()) != -1) {
                bos.write(data);
            }

            jsonStr = bos.toString();
            return jsonStr;
        } catch (IOException e) {
            return jsonStr;
        }
    }

    public static String[] getProvinces() {
        if (provinces != null) {
            return provinces;
        }
        return null;
    }

    /**
     * Returns null for a name that was never loaded, as well as before any load.
     */
    public static String[] getDistricts(String province) {
        if (cityDistricts != null)
            return cityDistricts.get(province);
        return null;
    }

    public static String[] getTowns(String district) {
        if (districtTowns != null)
            return districtTowns.get(district);
        return null;
    }
}

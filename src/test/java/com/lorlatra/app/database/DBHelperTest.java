package com.lorlatra.app.database;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /** DBHelper is a process-wide singleton; a new one opens the current test's database file anew. */
    private static void reopen() throws Exception {
        // Clearing the static field by reflection makes the next getInstance() build a new helper.
        // The name must match DBHelper's field, or this throws NoSuchFieldException.
        Field instance = DBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void signedInUserAndSearchHistoryAreStoredAndReadBack() throws Exception {
        // Starts from a new helper so that no instance left from another test in the same JVM is
        // reused.
        reopen();
        UserModel user = new UserModel();
        user.setId("1001");
        user.setNickname("李明");
        user.setMobile("13800000000");
        user.setIs_landlord(1);
        DBHelper.getInstance().updateUser(user);

        // A new helper has a new session, so the user comes from the table, not from memory.
        reopen();
        UserModel stored = DBHelper.getInstance().getUser("1001");
        assertEquals("李明", stored.getNickname());
        assertEquals("13800000000", stored.getMobile());
        assertEquals(Integer.valueOf(1), stored.getIs_landlord());
        // An id that was never stored reads back as null, not as an empty model.
        assertNull(DBHelper.getInstance().getUser("1002"));

        // The search history is kept per city.
        DBHelper db = DBHelper.getInstance();
        db.addSearchPoiHistory(poi("p1", "望京SOHO", PoiInfo.POITYPE.POINT, 39.99, 116.48), "1");
        db.addSearchPoiHistory(poi("p2", "西直门", PoiInfo.POITYPE.BUS_STATION, 39.94, 116.35), "1");
        db.addSearchPoiHistory(poi("p3", "陆家嘴", PoiInfo.POITYPE.POINT, 31.24, 121.50), "2");

        List<PoiInfo> beijing = db.getSearchPoiHistory("1");
        assertEquals(2, beijing.size());
        // The order of the history is not asserted, so the bus station is picked out by its uid
        // from either row.
        PoiInfo station = "p2".equals(beijing.get(0).uid) ? beijing.get(0) : beijing.get(1);
        assertEquals("西直门", station.name);
        assertEquals(PoiInfo.POITYPE.BUS_STATION, station.type);
        // Compared within 1e-9 rather than exactly, since the coordinate goes through storage as a
        // double.
        assertEquals(116.35, station.location.longitude, 1e-9);

        List<PoiInfo> shanghai = db.getSearchPoiHistory("2");
        assertEquals(1, shanghai.size());
        assertEquals("陆家嘴", shanghai.get(0).name);
    }

    /**
     * Only uid, name, type and location are set; every other PoiInfo field keeps its default.
     */
    private static PoiInfo poi(String uid, String name, PoiInfo.POITYPE type, double lat, double lng) {
        PoiInfo poi = new PoiInfo();
        poi.uid = uid;
        poi.name = name;
        poi.type = type;
        poi.location = new LatLng(lat, lng);
        return poi;
    }
}

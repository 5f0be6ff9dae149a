// Stand-in for the Baidu search SDK's PoiResult: one page of places and the total match count.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> pois;
    private final int total;

    PoiResult(List<PoiInfo> pois, int total) {
        this.pois = pois;
        this.total = total;
        error = total > 0 ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public int getTotalPoiNum() {
        return total;
    }
}

// Stand-in for the Baidu search SDK's SearchResult base class, written from the app's calls.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, KEY_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

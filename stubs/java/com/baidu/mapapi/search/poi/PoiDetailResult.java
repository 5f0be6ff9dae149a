// Stand-in for the Baidu search SDK's PoiDetailResult; the app never asks for details, so the
// stand-in search never delivers one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}

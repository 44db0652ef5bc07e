// Stand-in for the Baidu search SDK's GeoCodeResult: address-to-point result (no forward
// geocoding is asked for by the app, so none is produced).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

/* Plain stand-in for the Baidu map SDK's ReverseGeoCodeResult; the stand-in GeoCoder sends none. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}

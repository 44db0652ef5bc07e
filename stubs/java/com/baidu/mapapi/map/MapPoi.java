// Stand-in for the Baidu map SDK's MapPoi: a place tapped on the base map (never produced here, as
// no base map is drawn).
package com.baidu.mapapi.map;

public class MapPoi {
}

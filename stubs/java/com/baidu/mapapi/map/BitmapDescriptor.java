// Stand-in for the Baidu map SDK's BitmapDescriptor: names the picture of a marker or info window
// (a drawable resource or a view) instead of holding a rendered bitmap.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }
}

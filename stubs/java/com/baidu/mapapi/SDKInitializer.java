// Stand-in for the Baidu map SDK's SDKInitializer: there is no native engine or key check to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}

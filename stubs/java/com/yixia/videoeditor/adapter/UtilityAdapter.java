// Stand-in for the VCamera SDK's native UtilityAdapter: there are no native video filters to set up.
package com.yixia.videoeditor.adapter;

public class UtilityAdapter {
    public static void initFilterParser() {
    }

    public static void freeFilterParser() {
    }
}

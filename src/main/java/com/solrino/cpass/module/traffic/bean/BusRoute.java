/*
 * Holds the list of route names, returned as is by getData().
 */
package com.solrino.cpass.module.traffic.bean;

import java.util.List;

/**
 * The route names offered for the quick search.
 */
public class BusRoute {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

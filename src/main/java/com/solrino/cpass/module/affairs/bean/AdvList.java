/*
 * Pairs a count with the AdvInfo entries it describes.
 */
package com.solrino.cpass.module.affairs.bean;

import java.util.List;

public class AdvList {


    public int listCount;
    public List<AdvInfo> list;
}

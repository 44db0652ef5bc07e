/*
 * Pairs a photo resource id with a number; the constructor takes the number first.
 */
package com.solrino.cpass.module.firstpage.model;

public class TestEntity {

    public int photoResid ;
    public int photoNum ;

    public TestEntity(int photoNum,int photoResid) {
        this.photoNum = photoNum;
        this.photoResid = photoResid;
    }
}

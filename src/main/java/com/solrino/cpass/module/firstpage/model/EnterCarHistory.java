/*
 * Holds one vehicle record a user entered: plate prefix and number, plate type, frame tail, owning
 * unit and the recognised plate, plus an optional id. Plain fields with getters and setters;
 * nothing is validated.
 */
package com.solrino.cpass.module.firstpage.model;

public class EnterCarHistory {
    private String lsPrefix;//省简称
    private String lsNum;//车牌号后六位
    private String carType;//车牌号类型
    private String engine;//车身架后四位
    private String carorg;//所属单位
    private String recogNum;//识别库车牌号码
    /**
     * Boxed, so it stays null until set by setId or the id-taking constructor.
     */
    private Long id;

    public String getCarorg() {
        return carorg;
    }

    public void setCarorg(String carorg) {
        this.carorg = carorg;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getRecogNum() {
        return recogNum;
    }

    public void setRecogNum(String recogNum) {
        this.recogNum = recogNum;
    }


    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getLsNum() {
        return lsNum;
    }

    public void setLsNum(String lsNum) {
        this.lsNum = lsNum;
    }

    public String getLsPrefix() {
        return lsPrefix;
    }

    public void setLsPrefix(String lsPrefix) {
        this.lsPrefix = lsPrefix;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Builds a record with no id; the order differs from the other constructor, with recogNum
     * before engine and carorg last.
     */
    public EnterCarHistory(String lsPrefix, String lsNum, String carType, String recogNum, String engine, String carorg) {
        this.lsPrefix = lsPrefix;
        this.lsNum = lsNum;
        this.carType = carType;
        this.recogNum = recogNum;
        this.engine = engine;
        this.carorg = carorg;
    }

    /**
     * Here id and carorg come first, then the plate fields; mixing up the two orders silently
     * swaps string fields.
     */
    public EnterCarHistory(Long id, String carorg, String lsPrefix, String lsNum, String carType, String recogNum, String engine) {
        this.id = id;
        this.carorg = carorg;
        this.lsPrefix = lsPrefix;
        this.lsNum = lsNum;
        this.carType = carType;
        this.recogNum = recogNum;
        this.engine = engine;
    }


    public EnterCarHistory() {
    }

}

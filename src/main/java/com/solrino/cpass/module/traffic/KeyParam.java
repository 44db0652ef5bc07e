/*
 * Holds the string constants used as keys when passing values around, so that the code storing a
 * value and the code reading it use identical key text.
 */
package com.solrino.cpass.module.traffic;

/**
 * 传输key值
 */
public class KeyParam {
    public static final String UserId = "UserId";
    public static final String Username = "Username";
    public static final String Lastname = "Lastname";
    public static final String Firstname = "Firstname";
    public static final String Headphoto = "Headphoto";
    public static final String Nickname = "Nickname";
    public static final String Token = "Token";
    public static final String Passwd="Passwd";
    public static final String Origin = "Origin";//starting station
    /**
     * The field name and the key text differ here, as "Staname" and "StaCode"; only the string
     * value has to match between writer and reader.
     */
    public static final String StationName = "Staname";
    public static final String StationCode ="StaCode";
    public static final String Routecode = "Routecode";//line code
    public static final String Routename = "Routename";
    public static final String Dir = "Dir";//direction
    public static final String Web="Web";
    public static final String TopTitle="TopTitle";
    /**
     * The value is lowercase "stopxh", unlike the other keys, and string keys match
     * case-sensitively.
     */
    public static final String Stopxh = "stopxh";

    public static final String UrbanNotifyInfo = "UrbanNotifyInfo";
    public static final String UrbanIssueInfo = "UrbanIssueInfo";
    public static final String WorkGuideTypeInfo = "WorkGuideTypeInfo";

    public static final String BusTakeRecordInfo = "BusTakeRecordInfo";

    public static final String Code = "Code";
    public static final String Type = "Type";
}

/*
 * Holds one advert entry's type, link, title and picture address; being Serializable, it can
 * travel in an Intent or Bundle.
 */
package com.solrino.cpass.module.affairs.bean;

import java.io.Serializable;

public class AdvInfo implements Serializable {

    public int typeId;
    public String url;
    public String title;
    public String picUrl;
}

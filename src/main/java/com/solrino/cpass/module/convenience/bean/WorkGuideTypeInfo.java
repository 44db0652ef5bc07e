/*
 * Describes one work-guide category; it is Serializable, so instances can be written with Java
 * serialization, for example into Intent extras.
 */
package com.solrino.cpass.module.convenience.bean;

import java.io.Serializable;

public class WorkGuideTypeInfo implements Serializable {
	public int id;              //查看办事指南列表条件
	public String typeName;     //类型名称
	public String iconUrl;      //点击图片地址
	public String remark;       //备注
	public String  linkUrl;     //链接地址
	public int parentId;        //父Id

}

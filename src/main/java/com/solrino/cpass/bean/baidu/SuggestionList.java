package com.solrino.cpass.bean.baidu;

import java.util.List;

/**
 * <b>包名：</b>com.solrino.cpass.bean.baidu <br>
 * <b>文件名：</b>SuggestionList.java<br>
 * <b>功能描述：</b><br>
 * 百度地图地点建议列表：该JavaBean用于请求百度地点建议搜索的返回结果。
 */
public class SuggestionList {
    /**
     * 百度地图REST API返回结果状态
     */
    public int status;
    /**
     * 地点搜索建议结果列表
     */
    public List<SuggestInfo> result;
    /**
     * 百度地图REST API返回结果信息
     */
    public String message;
}

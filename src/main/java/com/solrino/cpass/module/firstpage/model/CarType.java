/*
 * Supplies fixed lookup data for plate-type and province pickers: a lazily built, cached list of
 * CarType entries pairing a two-digit code with a plate-type label, and a fixed list of province
 * names. Each entry also carries a checked flag that callers toggle as selection state.
 */
package com.solrino.cpass.module.firstpage.model;

import java.util.ArrayList;
import java.util.List;

public class CarType {

    private String num ; //编号
    private String name ;//名称
    private boolean isChecked ;

    /**
     * Returns the shared list itself, so a change one caller makes is seen by all others.
     */
    public static List<String> getProvince() {
        return sProvince;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public CarType(String num, String name) {

        this.num = num;
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Label k gets code k+1 in getCarList, so the first label pairs with "01"; the array needs at
     * least 27 entries.
     */
    static String[] lstype = {"大型汽车号牌", "小型汽车号牌", "使馆汽车号牌", "领馆汽车号牌", "境外汽车号牌",
            "外籍汽车号牌", "两、三轮摩托车号牌", "轻便摩托车号牌", "使馆摩托车号牌", "领馆摩托车号牌", "境外摩托车号牌",
            "外籍摩托车号牌", "农用运输车号牌", "拖拉机号牌", "挂车号牌", "教练汽车号牌", "教练摩托车号牌", "试验汽车号牌",
            "试验摩托车号牌", "临时入境汽车号牌", "临时入境摩托车号牌", "临时行驶车号牌", "警用汽车号牌", "警用摩托号牌",
            "原农机号牌", "香港入出境车号牌", "澳门入出境车号牌"
    };
    /**
     * Filled once with 24 names by an initializer block in an anonymous ArrayList subclass.
     */
    static List<String >  sProvince = new ArrayList<String>(){
      {
          add("新疆");
          add("广东");
          add("上海");
          add("重庆");
          add("北京");
          add("安徽");
          add("福建");
          add("甘肃");
          add("广西");
          add("贵州");
          add("海南");
          add("河北");
          add("河南");
          add("黑龙江");
          add("湖北");
          add("吉林");
          add("江苏");
          add("辽宁");
          add("宁夏");
          add("青海");
          add("山东");
          add("山西");
          add("云南");
          add("浙江");
      }
    };


    private static List<CarType> sList;

    /**
     * Built on the first call and cached in sList, so later calls return the same instances with
     * any checked flags already set. Codes are zero-padded: i=5 gives "05", i=12 gives "12".
     */
    public static List<CarType> getCarList() {
        if (sList==null){
            sList = new ArrayList<>();

            for (int i = 1; i < 28; i++) {
                CarType car ;
                String code ;
                if (i<=9){
                   code = "0"+i;
                }else {
                    code = ""+i;
                }
                car = new CarType(code,"");
                sList.add(car);
            }
            for (int k = 0; k < sList.size(); k++) {
                sList.get(k).setName(lstype[k]);
            }
        }
        return sList;
    }
}

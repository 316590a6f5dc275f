/*
 * One home module, keeping its data as an unparsed string next to its type, plus the inherited
 * holiday style.
 */
package com.taobao.kepler2.ui.main.home.bean;

public class HomeItemBean extends BaseHomeItemBean {
    public String type; //模块类型
    public String value; //各模块value对应的json
}

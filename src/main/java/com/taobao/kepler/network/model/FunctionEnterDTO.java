/*
 * Entry point with a name, image URL, click URL and a displayHour string.
 */
package com.taobao.kepler.network.model;

public class FunctionEnterDTO {
    public String name;
    public String imgUrl;
    public String clickUrl;
    public String displayHour;
}

/*
 * Mtop payload of two string flags that, per their comments, mark data as sensitive when set to 1.
 */
package com.taobao.kepler.network.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ExtPropertiesDTO implements IMTOPDataObject {

    //1：代表数据是敏感数据，不能点击跳转创意及创意报告
    public String canClick;

    //1：代表数据是敏感数据，不能点击编辑推广组及宝贝
    public String canModify;

}

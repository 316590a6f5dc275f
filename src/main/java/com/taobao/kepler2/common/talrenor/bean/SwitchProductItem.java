/*
 * Plain data holder for a product entry; all seven fields are strings.
 */
package com.taobao.kepler2.common.talrenor.bean;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class SwitchProductItem extends BaseResponse {

    public String bizCode;
    public String bizName;
    public String desc;
    public String icon;
    public String status;
    public String statusDesc;
    public String url;
}

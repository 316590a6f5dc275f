/*
 * Top-level home data: the module list, page-wide styling, and extra flags under ext.
 */
package com.taobao.kepler2.ui.main.home.bean;

import com.taobao.kepler2.framework.net.response.BaseResponse;

import java.util.List;

public class HomeBean extends BaseResponse {
    public List<HomeItemBean> homeModuleList;
    public HomeStyleBean homeStyle;
    public HomeExt ext;
}

/*
 * Response model for a marketing example: a link, a title and a banner, plus a list of name/value
 * pairs held as DataItem entries.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.example;

import com.taobao.kepler2.framework.net.response.BaseResponse;

import java.util.List;

public class MarketingExampleBean extends BaseResponse {
    public String url;
    public String title;
    public String banner;
    public List<DataItem> data;

    public class DataItem{
        public String name;
        public String value;
    }
}

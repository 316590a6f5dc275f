/*
 * Response model for the marketing classroom section: a url and the course list carried in
 * wtCourse.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.classroom;

import com.taobao.kepler2.framework.net.response.BaseResponse;

import java.util.List;

public class MarketingClassroomBean extends BaseResponse {
    public String url;
    public List<MarketingClassroomListItemBean> wtCourse;
}

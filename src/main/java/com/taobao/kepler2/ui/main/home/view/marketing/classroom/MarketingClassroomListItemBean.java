/*
 * Response model for one classroom course. It holds the id, name, description, picture, status,
 * type, view and follow counts, and detail page url, all as strings.
 */
package com.taobao.kepler2.ui.main.home.view.marketing.classroom;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class MarketingClassroomListItemBean extends BaseResponse {
    public String id;
    public String description;
    public String status;
    public String mainPictureUrl;
    public String pvCount;
    public String name;
    public String followCount;
    public String courseType;
    public String courseDetailUrl;
}

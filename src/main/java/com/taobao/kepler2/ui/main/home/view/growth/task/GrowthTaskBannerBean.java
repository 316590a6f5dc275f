/*
 * Response model for a growth task banner. It holds the task's ids, name, description, start and
 * end dates, image, landing page and completion flag, all as strings.
 */
package com.taobao.kepler2.ui.main.home.view.growth.task;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class GrowthTaskBannerBean extends BaseResponse {
    public String taskId;
    public String taskName;
    public String taskDesc;
    public String endDate;
    public String memberId;
    public String activityId;
    public String startDate;
    public String imgUrl;
    public String complete;
    public String userId;
    public String landingPage;
}

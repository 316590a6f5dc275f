/*
 * Activity banner data: activity and position IDs, plus image and click URLs.
 */
package com.taobao.kepler.network.model;

public class ActivityBannerInfoDTO {
    public long activityId;
    public String clickUrl;
    public String imgUrl;
    public long positionId;
}

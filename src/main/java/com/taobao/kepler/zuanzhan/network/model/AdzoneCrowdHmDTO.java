/*
 * Pairs an AdzoneHmDTO with a CrowdHmDTO, and ZzNavigator opens the effect screen for it.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class AdzoneCrowdHmDTO {
    public AdzoneHmDTO mAdzoneHmDTO;
    public CrowdHmDTO mCrowdHmDTO;
}

/*
 * Bundles one ad zone row and one crowd row as the input for the effect screen that ZzNavigator
 * opens.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class CrowdXAdzoneEffectDTO {
    /**人群和广告位都需要*/
    public AdzoneHmDTO mAdzoneHmDTO;
    public CrowdHmDTO mCrowdHmDTO;
}

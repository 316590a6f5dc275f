/*
 * Pairs one crowd row with one adzone row.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class ZzAdzoneCrossCrowdDTO {
    public MCrowdHmDTO mCrowdHmDTO;
    public MAdzoneHmDTO mAdzoneHmDTO;
}

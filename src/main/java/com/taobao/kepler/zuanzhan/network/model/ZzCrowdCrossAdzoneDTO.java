/*
 * Pairs one crowd row with one adzone row.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class ZzCrowdCrossAdzoneDTO {
    public MCrowdHmDTO mCrowdHmDTO;
    public MAdzoneHmDTO mAdzoneHmDTO;
}

/*
 * Couples one MCrowdHmDTO with an adzone row list and field list.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class MCrowdHmMatrixCompositeDTO {
    public MCrowdHmDTO mCrowdHmDTO;
    public MAdzoneHmListFieldCompositeDTO mAdzoneHmListFieldCompositeDTO;
}

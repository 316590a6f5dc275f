/*
 * Couples one MAdzoneHmDTO with a crowd row list and field list.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class MAdzoneHmMatrixCompositeDTO {
    public MAdzoneHmDTO mAdzoneHmDTO;
    public MCrowdHmListFieldCompositeDTO mCrowdHmListFieldCompositeDTO;
}

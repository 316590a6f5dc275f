/*
 * Holds one ad slot: its integer position id, an image address and a click address.
 */
package com.taobao.kepler.network.model;

public class AdPositionDTO {
    public int positionId;
    public String imgUrl;
    public String clickUrl;
}

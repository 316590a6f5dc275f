/*
 * Describes an item by its Long id, name, primitive category codes and a description.
 */
package com.taobao.kepler.network.model;

public class ItemInfoDTO {
	public Long itemId; 
	public String name;
	/**
	 * 品类
	 */
	public int type; 
	/**
	 * 二级类目  当前信息中可能传入0
	 */
	public int subType; 
	public String desc;
}

/*
 * Same shape as KeyNameDTO: one option's name and key, both strings.
 */
package com.taobao.kepler.network.model;

public class KeyNameEntryDTO {
	/**
	 * 选项名称
	 */
	public String name;
	/**
	 * 选项取值
	 */
	public String key;
}

/*
 * Payload carrying a list of VideoItem entries in result. The field is null until something
 * assigns it, so readers check before use.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.VideoItem;

import java.util.List;

import com.taobao.kepler.network.model.VideoItem;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindrelationcourselistResponseData implements IMTOPDataObject {

	public List<VideoItem> result;
}

/*
 * Carries the hot course list payload: a public list of LectorBannerItem entries, null until
 * assigned.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.LectorBannerItem;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindhotcourselistResponseData implements IMTOPDataObject {

	public List<LectorBannerItem> result;
}

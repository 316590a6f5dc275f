package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.CourseVideo;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindselfcoursepageResponseData implements IMTOPDataObject {

	/**
	 * The page's courses; the list may be null.
	 */
	public List<CourseVideo> result;
}

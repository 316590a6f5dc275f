package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.CourseProduct;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindselfcoursecategoryResponseData implements IMTOPDataObject {

	/**
	 * The course categories; guard against a null list.
	 */
	public List<CourseProduct> result;
}

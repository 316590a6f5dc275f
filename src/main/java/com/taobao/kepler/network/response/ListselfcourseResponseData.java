package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.CourseCategory;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * suggestList holds untyped elements, categoryList the course categories; both may be null when unset.
 */
public class ListselfcourseResponseData implements IMTOPDataObject {
    public List<Object> suggestList;
    public List<CourseCategory> categoryList;
}

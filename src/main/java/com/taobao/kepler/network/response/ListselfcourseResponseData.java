package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.CourseCategory;
import com.taobao.kepler.network.model.CourseVideo;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * suggestList holds the suggested courses, categoryList the course categories; both may be null when unset.
 */
public class ListselfcourseResponseData implements IMTOPDataObject {
    public List<CourseVideo> suggestList;
    public List<CourseCategory> categoryList;
}

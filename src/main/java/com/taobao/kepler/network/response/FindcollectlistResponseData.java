/*
 * Mtop data payload for the collect list call; result is its only field, typed with CourseVideo
 * elements.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.CourseVideo;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindcollectlistResponseData implements IMTOPDataObject {

    /**
     * The collected courses of one page.
     */
    public List<CourseVideo> result;
}

/*
 * Mtop data payload for the concern lector list call, whose one field is a list of LectorSummary
 * elements.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.LectorSummary;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindconcernlectorlistResponseData implements IMTOPDataObject {

    /**
     * Elements are the followed lecturers.
     */
    public List<LectorSummary> result;
}

/*
 * Payload holding keyword diagnosis summaries in a concrete ArrayList of DiagnoseSummary rather
 * than a List interface.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.DiagnoseSummary;
import java.util.ArrayList;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetDiagnoseResponseData implements IMTOPDataObject {


    public ArrayList<DiagnoseSummary> keywordDiagnoseList;
}

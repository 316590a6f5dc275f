/*
 * Holds a page of concerned keyword reports plus their field list, and indexes the reports by
 * keyword id.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import app.report.model.KeywordReport;

import java.util.LinkedHashMap;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedConcernedKeywordListResponseData implements IMTOPDataObject {

    public List<MKeyValueDTO> fieldList;

    public List<KeywordReport> keywordList;

    public LinkedHashMap<String, KeywordReport> mMap = new LinkedHashMap<>();

    /**
     * Returns the shared mMap. Null input leaves its earlier contents in place. Any other list
     * clears it and refills it in list order, and a repeated keywordId keeps the last report.
     */
    public LinkedHashMap<String, KeywordReport> toMap(List<KeywordReport> list) {
        if (list == null) return mMap;
        mMap.clear();
        for (KeywordReport report : list) {
            mMap.put(report.keywordId, report);
        }
        return mMap;
    }

}

/*
 * Holds a suggestList of KpiReportItem entries, plus defaultPrice and currentDiscount kept as
 * strings rather than numbers.
 */
package com.taobao.kepler.editor.mtop.response;

import com.taobao.kepler.network.model.KpiReportItem;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindKeywordSuggestPriceResponseData implements IMTOPDataObject {
    public List<KpiReportItem> suggestList;
    public String defaultPrice;
    public String currentDiscount;
}

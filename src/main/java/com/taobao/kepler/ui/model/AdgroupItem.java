/*
 * Builds an ad-group list row from an AdgroupSummary response, holding its name, status, id, image
 * and metric strings, plus UI-only flags and a keyword count that is filled in later.
 */
package com.taobao.kepler.ui.model;

import com.taobao.kepler.network.model.AdgroupReportMetric;
import com.taobao.kepler.network.model.AdgroupSummary;

import java.util.ArrayList;
import java.util.List;

public class AdgroupItem extends SectionItem {
    public String adgName;
    public Integer status;
    public long adgroupId;
    public String imageUrl;
    public int kwCount = -1;
    public List<String> vals = new ArrayList<>();
    public int highlightCol = -1;
    public boolean tempChecked;
    public boolean stared;

    /**
     * Adds one string per report metric, in list order, so vals lines up with reportDataList; a
     * null isConcern or reportDataList throws NullPointerException.
     */
    public static AdgroupItem from(AdgroupSummary adg) {
        AdgroupItem or = new AdgroupItem();
        or.adgName = adg.adgroupName;
        or.status = adg.status;
        or.adgroupId = adg.adgroupId;
        or.imageUrl = adg.imgUrl;
        or.tempChecked = false;
        // Only the value 1 counts as starred.
        or.stared = adg.isConcern.intValue() == 1;
        for (AdgroupReportMetric m : adg.reportDataList) {
            or.vals.add(m.value);
        }
        return or;
    }

    /**
     * kwCount stays -1 until this is called.
     */
    public void setKeywordCount(int count) {
        kwCount = count;
    }
}

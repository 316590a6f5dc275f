/*
 * Converts a CampaignSummary into a campaign list row holding its name, status, id and metric
 * strings.
 */
package com.taobao.kepler.ui.model;

import com.taobao.kepler.network.model.CampaignReportMetric;
import com.taobao.kepler.network.model.CampaignSummary;

import java.util.ArrayList;
import java.util.List;

public class CampaignItem extends SectionItem {
    public String campaignName;
    public int status;
    public long campaignId;
    public List<String> vals = new ArrayList<>();
    public int highlightCol = -1;

    /**
     * vals gets one value per report metric in the same order; highlightCol keeps its -1 start,
     * and sectionId and type keep the SectionItem defaults of 0.
     */
    public static CampaignItem from(CampaignSummary s) {
        CampaignItem or = new CampaignItem();
        or.campaignName = s.campaignName;
        or.status = s.status;
        or.campaignId = s.campaignId;
        for (CampaignReportMetric m : s.reportDataList) {
            or.vals.add(m.value);
        }
        return or;
    }
}

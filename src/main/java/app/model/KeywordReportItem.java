/*
 * Public-field row for one keyword in a report, with its group, campaign and bid details held as
 * strings.
 */
package app.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class KeywordReportItem {
    public String adgroupId;
    public String adgroupName;
    public String bidPriceFormat;
    public String campaignId;
    public String keyword;
    public String keywordId;
    public String mobileFlag;
    public String mobilePrice;
    public String pcLeftFlag;
    /**
     * Per-keyword report values, kept as key/value entries.
     */
    public List<MKeyValueDTO> reportDataList;
    public String status;
    public String statusDescr;
}

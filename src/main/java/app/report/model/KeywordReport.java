/*
 * Data holder for one keyword row in a report: ad group, campaign and keyword ids, status, price
 * fields and flags as strings, and a list of key-value report figures.
 */
package app.report.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class KeywordReport {
    public String adgroupId;    //推广组id
    public String adgroupName;    //推广组名
    public String campaignId;   //推广计划id
    public String keywordId;
    public String keyword;
    public String status;       //状态
    public String statusDescr;  //状态描述
    public String bidPriceFormat;
    public String mobilePrice;  //无线市场价
    public String mobileFlag;
    public String pcLeftFlag;

    public List<MKeyValueDTO> reportDataList;
}

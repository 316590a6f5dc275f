/*
 * View model for a keyword row, built from a KwV2DTO by from(), which decorates the keyword, turns
 * 1/0 flags into booleans and copies the report values into vals in order.
 */
package com.taobao.kepler.ui.model;

import com.taobao.kepler.network.model.KwReportDataDTO;
import com.taobao.kepler.network.model.KwV2DTO;

import java.util.ArrayList;
import java.util.List;

public class KwBlock{
    /**
     *  关键词展示
     */
    public String keyword;
    /**
     * 关键词操作状态
     */
    public Integer status;
    /**
     * 关键词标识
     */
    public long keywordId;
    public boolean tempChecked; //临时选中状态，点击操作中
    /**
     * 移动出价
     */
    public String priceMobile;
    /**
     * pc出价
     */
    public String pricePc;
    /**
     * 是否关注
     */
    public boolean stared;
    /**
     * pc第一页前三
     */
    public boolean pcLeftFlag;
    /**
     * 无线第一条
     */
    public boolean mobileFlag;
    /**
     * pc出价高亮
     */
    public boolean pricePcHighlight;
    /**
     * mobile出价高亮
     */
    public boolean priceMobileHighlight;
    /**
     * 数据
     */
    public List<String> vals;
    /**
     * 点击表头时高亮列, -1表示没有高亮列,从0开始记
     */
    public int highlightCol;
    public boolean isGrey = false;

    public KwBlock() {
        super();
        // vals starts empty so from() can append to it directly.
        vals = new ArrayList<String>();
        this.highlightCol = -1;
    }

    public static KwBlock from(KwV2DTO dto) {
        KwBlock k = new KwBlock();
        // 精确匹配的关键词用【】包裹展示
        k.keyword = "1".equals(dto.matchScope) ? "【" + dto.keyword + "】" : dto.keyword;
        k.status = dto.status;
        k.keywordId = dto.keywordId;
        k.tempChecked = false;
        k.priceMobile = dto.mobilePrice;
        k.pricePc = dto.bidPriceFormat;
        // Only the value 1 counts as true for these three flags; 0, 2 or any other value gives
        // false.
        k.stared = dto.isConcern == 1;
        k.pcLeftFlag = dto.pcLeftFlag == 1;
        k.mobileFlag = dto.mobileFlag == 1;

        // reportDataList must be non-null; values are appended in list order, so vals[i] matches
        // report i.
        for (KwReportDataDTO rpt : dto.reportDataList) {
            k.vals.add(rpt.value);
        }
        // pricePcHighlight, priceMobileHighlight and isGrey keep their defaults, since from() does
        // not set them.
        return k;
    }
}

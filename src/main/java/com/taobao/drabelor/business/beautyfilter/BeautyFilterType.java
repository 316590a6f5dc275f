package com.taobao.drabelor.business.beautyfilter;

/**
 * One tab of the record page's beauty/filter panel: its type, "filter" or "beauty", picks the
 * panel that BeautyFilterPanel builds.
 */
public class BeautyFilterType {
    public String type;
}

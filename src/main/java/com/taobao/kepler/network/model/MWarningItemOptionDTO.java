package com.taobao.kepler.network.model;

import java.util.List;

/**
 * 提醒项选项
 *
 * name		String		名称
 * warningType	String		提醒类型 short/long/balance
 * optionList	MOptionDTO	options
 */

public class MWarningItemOptionDTO {
    public String name;
    public String warningType;
    /**
     * Null until assigned; check it before iterating.
     */
    public List<MOptionDTO> optionList;
}

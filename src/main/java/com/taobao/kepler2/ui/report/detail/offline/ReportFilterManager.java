/*
 * Holds one process-wide set of report filter choices and date settings, reached through
 * getInstance, which creates the shared object on its first call. Filter options are stored by key
 * in a map, and getRangeDay reads the compareDateRange option as a day count. destory empties the
 * map and sets every date to an empty string. reset clears only the custom flag and the compare
 * dates, while resetCompareDate sets the compare dates to null.
 */
package com.taobao.kepler2.ui.report.detail.offline;

import filter.FilterGroup;

import java.util.HashMap;
import java.util.Map;

public class ReportFilterManager {

    public static final String COMPARE_RANGE_DATE = "compareDateRange";
    public static final String COMPARE_EFFECT_DATE = "effect";

    public static ReportFilterManager instance;
    public Map<String, FilterGroup.FilterOption> filters = new HashMap<>();
    public boolean custom;
    public String startDate;
    public String endDate;
    public String compareEndDate;
    public String compareStartDate;


    public static ReportFilterManager getInstance() {
        if (instance == null) {
            instance = new ReportFilterManager();
        }
        return instance;
    }

    public void putFilter(String key, FilterGroup.FilterOption value) {
        filters.put(key, value);
    }


    public FilterGroup.FilterOption getFilter(String key) {
        return filters.get(key);
    }


    /**
     * Clears every filter choice; startDate and endDate become empty strings, not null.
     */
    public void destory() {
        filters.clear();
        custom = false;
        startDate = "";
        endDate = "";
        compareEndDate = "";
        compareStartDate = "";
    }

    public String getCompareEndDate() {
        return compareEndDate;
    }

    public String getCompareStartDate() {
        return compareStartDate;
    }

    public void setCompareEndDate(String compareEndDate) {
        this.compareEndDate = compareEndDate;
    }

    public void setCompareStartDate(String compareStartDate) {
        this.compareStartDate = compareStartDate;
    }

    public boolean isCustom() {
        return custom;
    }

    public String getEndDate() {
        return endDate;
    }


    /**
     * Yields 0 when the key is absent or its value is not an integer. For example, "7" gives 7,
     * while "abc" prints the stack trace and gives 0. A key mapped to a null option also ends in
     * the catch and gives 0.
     */
    public int getRangeDay() {
        if (filters.containsKey(COMPARE_RANGE_DATE)) {
            try {
                return Integer.parseInt(filters.get(COMPARE_RANGE_DATE).value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public String getStartDate() {
        return startDate;
    }


    public void reset() {
        custom = false;
        compareEndDate = "";
        compareStartDate = "";
    }


    /**
     * Unlike reset, this leaves the compare dates null rather than empty; callers that test them
     * with TextUtils.isEmpty treat both the same.
     */
    public void resetCompareDate() {
        compareStartDate = null;
        compareEndDate = null;
    }


    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

}

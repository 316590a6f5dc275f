/*
 * Holds the shared state of the offline report's top picker: the chosen option cell for each
 * filter code, whether a custom date range is active, and the current and comparison date strings.
 * One lazily created instance is handed out by getInstance, so values the picker loader writes are
 * seen by every caller of it. reset clears only the custom flag and the comparison dates, while
 * destory also empties the filters and the main dates.
 */
package com.taobao.kepler2.ui.report.detail.offline;

import com.taobao.kepler2.framework.net.response.report.ProductFilter;

import java.util.HashMap;
import java.util.Map;

public class ReportOfflineTopPickerConfiguration {
    /**
     * Key under which the data-period filter's chosen cell is stored; getRangeDay parses that
     * cell's value as a day count.
     */
    public static final String COMPARE_RANGE_DATE = "compareDateRange";
    public static final String COMPARE_EFFECT_DATE = "effect";


    /**
     * Maps a filter code to its currently chosen cell; putting the same code again replaces the
     * earlier cell.
     */
    private Map<String, ProductFilter.ProductFilterCell> filters;
    private boolean isCustom;
    private String startDate;
    private String endDate;
    private String compareStartDate;
    private String compareEndDate;

    private ReportOfflineTopPickerConfiguration() {
        filters = new HashMap<>();
    }

    private static ReportOfflineTopPickerConfiguration instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the state
     * lasts until reset or destory clears it.
     */
    public static ReportOfflineTopPickerConfiguration getInstance() {
        if (instance == null) {
            instance = new ReportOfflineTopPickerConfiguration();
        }
        return instance;
    }

    public void putFilter(String code, ProductFilter.ProductFilterCell cell) {
        filters.put(code, cell);
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setCompareStartDate(String compareStartDate) {
        this.compareStartDate = compareStartDate;
    }

    public void setCompareEndDate(String compareEndDate) {
        this.compareEndDate = compareEndDate;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCompareStartDate() {
        return compareStartDate;
    }

    public String getCompareEndDate() {
        return compareEndDate;
    }

    public ProductFilter.ProductFilterCell getFilter(String key) {
        return filters.get(key);
    }

    /**
     * Falls back to 0 when no range cell is stored, the stored cell is null, or its value is not
     * an integer; a stored value of "7" gives 7.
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

    /**
     * Sets the comparison dates to null, while reset and destory set them to empty strings, so a
     * caller that tests for null sees these cases differently.
     */
    public void resetCompareDate() {
        compareStartDate = null;
        compareEndDate = null;
    }

    public void reset() {
        isCustom = false;
        compareEndDate = "";
        compareStartDate = "";
    }

    public void destory() {
        filters.clear();
        isCustom = false;
        startDate = "";
        endDate = "";
        compareEndDate = "";
        compareStartDate = "";
    }
}

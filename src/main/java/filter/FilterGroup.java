/*
 * Holds one filter group: a code, a display name, a disabled flag and its list of value/name
 * options.
 */
package filter;

import java.util.List;

public class FilterGroup {
    public String filterCode;

    public String filterName;

    public int isDisabled;

    public List<FilterOption> filterList;

    public static class FilterOption {
        public String value;

        public String name;
    }

    /**
     * Only the value 1 counts as disabled; 0 or any other number means enabled.
     */
    public boolean isDisabled() {
        return isDisabled == 1;
    }
}

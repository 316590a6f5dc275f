/*
 * Sorts string arrays in place, in ascending or descending order. Two comparators handle null or
 * empty strings, placing them at the start of ascending order and at the end of descending order.
 * A lazily created shared instance is available through getInstance.
 */
package app.resource5;

import java.util.Arrays;
import java.util.Comparator;

import com.zenrelin.httpdns.util.StringUtils2;

public
class ResourceSorter {

    public static ResourceSorter instance = null;
    public DescendingComparator descendingComparator;
    public AscendingComparator ascendingComparator;

    /**
     * Synchronized so concurrent first calls through here share one instance.
     */
    synchronized public static
    ResourceSorter getInstance() {
        if (instance == null) {
            instance = new ResourceSorter();
        }
        return instance;
    }


    public
    class DescendingComparator implements Comparator< String > {

        @Override
        public
        int compare(String o1, String o2) {
            // A null or empty string counts as the smallest value, so it sorts last here.
            if (StringUtils2.isEmpty(o1) || (StringUtils2.isEmpty(o2))) {
                return StringUtils2.isEmpty(o1) ? (StringUtils2.isEmpty(o2) ? 0 : 1) : -1;
            }
            return (o1.compareTo(o2)) * (-1);
        }
    }

    public
    class AscendingComparator implements Comparator< String > {

        @Override
        public
        int compare(String o1, String o2) {
            // Empty strings come first here: for example ("", "a") gives -1 and ("a", "") gives 1,
            // while two empties compare equal.
            if (StringUtils2.isEmpty(o1) || (StringUtils2.isEmpty(o2))) {
                return StringUtils2.isEmpty(o1) ? (StringUtils2.isEmpty(o2) ? 0 : -1) : 1;
            }
            return o1.compareTo(o2);
        }
    }


    public
    ResourceSorter() {
        descendingComparator = new DescendingComparator();
        ascendingComparator = new AscendingComparator();
    }

    // Sorts in place and returns the array; null for a null or empty array
    public
    String[] sortResourcesList(String[] srcList, boolean isAjdustmentOrder) {
        Comparator< String > comparator = null;
        // A true isAjdustmentOrder selects ascending order; false selects descending.
        if (isAjdustmentOrder)
            comparator = ascendingComparator;
        else
            comparator = descendingComparator;
        if (comparator == null || srcList == null || srcList.length <= 0) {
            return null;
        }
        // In descending order, {"b", "", "a"} becomes {"b", "a", ""}; the caller's array itself is
        // reordered and also returned.
        Arrays.sort(srcList, comparator);
        return srcList;
    }


}

// Stand-in for the web engine's navigation history (org.chromium.content_public.browser.r_2): its entries in order
// and the index of the current one (-1 when empty).
package org.chromium.content_public.browser;

import java.util.ArrayList;
import java.util.List;

public class r_2 {
    private final List<NavigationEntry> entries = new ArrayList<>();
    private int currentEntryIndex = -1;

    public void addEntry(NavigationEntry entry) {
        entries.add(entry);
    }

    public void setCurrentEntryIndex(int index) {
        currentEntryIndex = index;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public int getCurrentEntryIndex() {
        return currentEntryIndex;
    }

    public NavigationEntry getEntryAtIndex(int index) {
        return entries.get(index);
    }
}

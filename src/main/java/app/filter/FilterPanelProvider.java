/*
 * Supplies the filter panel module for the exact name "Filter-panel", creating it on the first
 * request and returning the same instance afterwards; any other name gets null.
 */
package app.filter;

import app.customizer.CustomizerModule;
import app.customizer.CustomizerProvider;

public final class FilterPanelProvider extends CustomizerProvider {

    public FilterPanelScreen filterPanel;

    @Override
    public CustomizerModule getModule(String name) {
        if ("Filter-panel".equals(name)) {
            if (filterPanel == null) {
                filterPanel = new FilterPanelScreen();
            }
            return filterPanel;
        }
        return null;
    }

}

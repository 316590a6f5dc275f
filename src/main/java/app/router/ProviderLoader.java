/*
 * Fills a caller-supplied map from string names to RouteGroupLoader classes.
 */
package app.router;

import java.util.Map;

public interface ProviderLoader {
    void loadInto(Map<String, Class<? extends RouteGroupLoader>> providers);
}

/*
 * Exposes the scopes currently chosen as a list of strings.
 */
package app.authorize;

import java.util.List;

public interface ScopeSelection {

    List<String> getSelectedScopeList();
}

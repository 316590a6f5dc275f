/*
 * Commits one stats record: module, error code, detail text and extra string pairs.
 */
package app.navigation;

import java.util.HashMap;

public interface StatsCommitter {
  void commit(String module, int errorCode, String detail, HashMap<String, String> extras);

}

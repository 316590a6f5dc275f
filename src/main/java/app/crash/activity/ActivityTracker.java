/*
 * Keeps an ordered, bounded history of screen names in a process-wide instance, so crash handlers
 * can read the path taken or the latest entry. Names enter through addActivityName;
 * getActivityList feeds ActivityPathReporter and getLastActivity feeds CrashActivityListener.
 */
package app.crash.activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
    public List<String> activityNames = new ArrayList<>();

    /**
     * Capacity of the history; once it is reached, each new name evicts the oldest one.
     */
    public int maxActivityCount = 20;

    public static ActivityTracker instance;

    public static synchronized ActivityTracker createInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    /**
     * Creates the shared instance on first use through createInstance, which re-checks for null
     * under the class lock.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = createInstance();
        }
        return instance;
    }

    public void addActivityName(String str) {
        if (str == null) {
            return;
        }
        try {

            if (activityNames.size() < maxActivityCount) {
                activityNames.add(str);
            } else {
                // At capacity the oldest entry at index 0 is dropped first: with 20 names, adding
                // a 21st removes the first, and the list is back to 20 with the newest last.
                activityNames.remove(0);

                if (activityNames.size() < maxActivityCount) {
                    activityNames.add(str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getActivityList() {
        StringBuilder sb = new StringBuilder();
        try {
            // Joins the entries with '+', so [A, B, C] gives 'A+B+C'; an empty history gives an
            // empty string, not null.
            for (int i = 0; i < activityNames.size(); i++) {
                sb.append(activityNames.get(i));
                if (i < (activityNames.size() - 1)) {
                    sb.append("+");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public String getLastActivity() {
        String str = null;
        try {
            // An empty history makes lastIndex -1, so null is returned.
            int lastIndex = activityNames.size() - 1;
            if (lastIndex >= 0) {
                str = activityNames.get(lastIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

}

// Stand-in for the monitoring SDK's activity trail (com.alibaba.motu.watch.activity.ActivityTracker): keeps
// the last 20 activity names shown.
package com.alibaba.motu.watch.activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final LinkedList<String> names = new LinkedList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivityName(String name) {
        names.addLast(name);
        if (names.size() > 20) {
            names.removeFirst();
        }
    }

    public synchronized List<String> getActivityNames() {
        return new ArrayList<>(names);
    }
}

package app.transition;

import android.app.Activity;
import android.os.Bundle;

/**
 * Decides whether a workflow step from one page to the next is taken over (handled without
 * opening the next page). No step is taken over unless a rule for that pair of pages says so;
 * none are registered here, so every step opens its page.
 */
public class TransitionChecker {

    public boolean check(Activity activity, Bundle resultData, String fromPageName, String toPageName) {
        return false;
    }
}

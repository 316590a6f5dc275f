package app.transaction;

import android.app.Activity;
import android.content.Intent;

/**
 * A step the workflow runs on each page a result comes back to, until it reports finished.
 */
public interface Transaction {

    void execute(int requestCode, int resultCode, Intent data, Activity activity);

    boolean isFinished();
}

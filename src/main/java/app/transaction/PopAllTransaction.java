package app.transaction;

import android.app.Activity;
import android.content.Intent;

/**
 * Closes every page a result comes back to, passing the result on, until the workflow ends.
 */
public class PopAllTransaction implements Transaction {

    @Override
    public void execute(int requestCode, int resultCode, Intent data, Activity activity) {
        activity.setResult(resultCode, data);
        activity.finish();
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}

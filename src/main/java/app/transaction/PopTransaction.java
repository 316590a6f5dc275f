package app.transaction;

import android.app.Activity;
import android.content.Intent;

/**
 * Closes the given number of further pages as their results come back, passing the result on.
 */
public class PopTransaction implements Transaction {

    private int level;

    public PopTransaction(int level) {
        this.level = level;
    }

    @Override
    public void execute(int requestCode, int resultCode, Intent data, Activity activity) {
        if (level <= 0) {
            return;
        }
        level--;
        activity.setResult(resultCode, data);
        activity.finish();
    }

    @Override
    public boolean isFinished() {
        return level <= 0;
    }
}

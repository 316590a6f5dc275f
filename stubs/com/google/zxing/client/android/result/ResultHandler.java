// Stand-in for the scanner library's result handler base (com.google.zxing.client.android.result.ResultHandler,
// the zxing Android client, which no registry serves): keeps the activity and the parsed result.
package com.google.zxing.client.android.result;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;

public abstract class ResultHandler {
    private final Activity activity;
    private final ParsedResult result;

    protected ResultHandler(Activity activity, ParsedResult result) {
        this.activity = activity;
        this.result = result;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final ParsedResult getResult() {
        return result;
    }
}

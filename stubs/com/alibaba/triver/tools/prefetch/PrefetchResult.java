// Stand-in for the mini-app engine's prefetch record (com.alibaba.triver tools): the static and
// dynamic prefetch entries of one app, in the order they were added.
package com.alibaba.triver.tools.prefetch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrefetchResult implements Serializable {

    private final ArrayList<String> staticResult = new ArrayList<>();
    private final ArrayList<String> dynamicResult = new ArrayList<>();

    public void addStaticResult(String result) {
        staticResult.add(result);
    }

    public void addDynamicResult(String result) {
        dynamicResult.add(result);
    }

    public List<String> getStaticResult() {
        return staticResult;
    }

    public List<String> getDynamicResult() {
        return dynamicResult;
    }
}

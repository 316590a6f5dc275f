// Stand-in for the A/B-test SDK's variation set (com.alibaba.ut.abtest.VariationSet): the variations one
// activation gives, by name.
package com.alibaba.ut.abtest;

import java.util.Collections;
import java.util.Map;

public class VariationSet {
    private final Map<String, String> variations;

    public VariationSet(Map<String, String> variations) {
        this.variations = variations == null ? Collections.<String, String>emptyMap() : variations;
    }

}

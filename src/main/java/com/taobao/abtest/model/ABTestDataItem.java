package com.taobao.abtest.model;

import java.io.Serializable;

/**
 * One A/B-test entry of the server's answer; entries are cached by their group.
 */
public class ABTestDataItem implements Serializable {
    public String group;
}

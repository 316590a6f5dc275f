// Stand-in for the mini-app kit's error-page retry record (com.alibaba.triver.kit.api.model.RetryInfo).
package com.alibaba.triver.kit.api.model;

public class RetryInfo {
    public int retryTime;
}

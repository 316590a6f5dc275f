// Stand-in for the A/B-test SDK's experiment delivery method (com.alibaba.ut.abtest.UTABMethod).
package com.alibaba.ut.abtest;

public enum UTABMethod {
    Pull, Push
}

package com.taobao.kepler.utils;

/**
 * When Mock is on, the next KPRemoteBusiness request answers from the mtop asset folder instead of
 * the network.
 */
public class MockConfig {
    public static boolean Mock = false;
}

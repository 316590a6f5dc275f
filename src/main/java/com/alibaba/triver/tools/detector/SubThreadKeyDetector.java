package com.alibaba.triver.tools.detector;

/**
 * Keys are read from the security guard, also in the mini-app's sub-process; the check is
 * SecurityGuardInitDetector's (the guard is initialised).
 */
public class SubThreadKeyDetector extends SecurityGuardInitDetector {
}

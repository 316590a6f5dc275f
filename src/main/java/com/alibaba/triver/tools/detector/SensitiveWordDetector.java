package com.alibaba.triver.tools.detector;

/**
 * Sensitive content checks go through the security guard and its body-check SDK; the check is
 * SecurityGuardAccessDetector's (both are bundled).
 */
public class SensitiveWordDetector extends SecurityGuardAccessDetector {
}

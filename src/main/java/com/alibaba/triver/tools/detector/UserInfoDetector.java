package com.alibaba.triver.tools.detector;

/**
 * User info comes from the login session; the check is LoginSdkDetector's (a session is set up).
 */
public class UserInfoDetector extends LoginSdkDetector {
}

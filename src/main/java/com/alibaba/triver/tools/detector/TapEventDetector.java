package com.alibaba.triver.tools.detector;

/**
 * Tap and exposure events are tracked automatically by the UT team-work entry; the check is
 * ExpoTrackDetector's (entry present and new enough).
 */
public class TapEventDetector extends ExpoTrackDetector {
}

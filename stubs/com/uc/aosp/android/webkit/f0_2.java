// Stand-in for the web core's find listener (com.uc.aosp.android.webkit.f0_2): told of find-in-page results; no
// engine searches here, so it is only held.
package com.uc.aosp.android.webkit;

public interface f0_2 {
}

// Stand-in for the web core's contents listener (com.uc.aosp.android.webkit.s_2): told of page-contents events;
// no engine sends any here, so it is only held.
package com.uc.aosp.android.webkit;

public interface s_2 {
}

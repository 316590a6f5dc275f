// Stand-in for the web core's scroll delegate interface (com.uc.aosp.android.webkit.w0_2): the provider's scroll
// calls; those the provider implements are declared on y0_2, so it names no member of its own.
package com.uc.aosp.android.webkit;

public interface w0_2 {
}

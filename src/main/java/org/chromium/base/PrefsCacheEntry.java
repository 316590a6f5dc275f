package org.chromium.base;

import java.util.HashMap;

/** The cached values of one preferences file, by key (see PrefsCache). */
final class PrefsCacheEntry {
    final HashMap values = new HashMap();

    PrefsCacheEntry(int unused) {
    }
}

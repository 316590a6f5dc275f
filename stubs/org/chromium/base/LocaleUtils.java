// Stand-in for the web engine's locale helpers (org.chromium.base.LocaleUtils): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.base;

public class LocaleUtils {
}

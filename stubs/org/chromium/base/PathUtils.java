// Stand-in for the web engine's data and cache paths (org.chromium.base.PathUtils): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.base;

public class PathUtils {
}

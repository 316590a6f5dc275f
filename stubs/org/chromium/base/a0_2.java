// Stand-in for an obfuscated web engine base class (org.chromium.base.a0_2): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.base;

public class a0_2 {
}

// Stand-in for an obfuscated web engine base class (org.chromium.base.w_2): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.base;

public class w_2 {
}

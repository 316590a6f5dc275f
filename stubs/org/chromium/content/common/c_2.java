// Stand-in for an obfuscated web engine content class (org.chromium.content.common.c_2): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.content.common;

public class c_2 {
}

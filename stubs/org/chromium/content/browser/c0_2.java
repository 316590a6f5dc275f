// Stand-in for an obfuscated web engine content class (org.chromium.content.browser.c0_2): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.content.browser;

public class c0_2 {
}

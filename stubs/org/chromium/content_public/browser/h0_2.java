// Stand-in for an obfuscated web engine content class (org.chromium.content_public.browser.h0_2): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.content_public.browser;

public class h0_2 {
}

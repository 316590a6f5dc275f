// Stand-in for the web core's webkit support checks (com.uc.webkit.WebkitSupport): only named by CoreClassPreloader, which loads it ahead of use.
package com.uc.webkit;

public class WebkitSupport {
}

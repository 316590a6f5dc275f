// Stand-in for the web core's child process launcher (com.uc.content.browser.ChildProcessLauncherHelperImpl): only named by CoreClassPreloader, which loads it ahead of use.
package com.uc.content.browser;

public class ChildProcessLauncherHelperImpl {
}

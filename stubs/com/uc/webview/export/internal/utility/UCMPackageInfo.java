// Stand-in for the web SDK's core package description (com.uc.webview.export.internal.utility.UCMPackageInfo):
// only passed along here.
package com.uc.webview.export.internal.utility;

public class UCMPackageInfo {
}

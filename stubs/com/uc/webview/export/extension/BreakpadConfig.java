// Stand-in for the web SDK's crash-reporter settings (com.uc.webview.export.extension.BreakpadConfig):
// only passed along here.
package com.uc.webview.export.extension;

public class BreakpadConfig {
}

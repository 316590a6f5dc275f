// Stand-in for the UC web core's extension client (com.uc.webview.export.extension.UCClient): the embedder's
// extension callbacks; the default does nothing.
package com.uc.webview.export.extension;

public class UCClient {
}

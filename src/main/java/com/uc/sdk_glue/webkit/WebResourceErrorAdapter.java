/*
 * Presents a core resource-error record as the public WebResourceError type, returning its
 * description and error code straight from the record fixed at construction.
 */
package com.uc.sdk_glue.webkit;

import com.uc.webkit.impl.ResourceErrorInfo;
import com.uc.webview.export.WebResourceError;

final class WebResourceErrorAdapter extends WebResourceError {

    private final ResourceErrorInfo delegate;

    public WebResourceErrorAdapter(ResourceErrorInfo resourceErrorInfo) {
        this.delegate = resourceErrorInfo;
    }

    @Override
    public final CharSequence getDescription() {
        return this.delegate.getDescription();
    }

    @Override
    public final int getErrorCode() {
        return this.delegate.getErrorCode();
    }
}

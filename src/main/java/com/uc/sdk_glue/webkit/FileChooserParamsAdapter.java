/*
 * Wraps a core v_2 object and answers every FileChooserParams method by calling the same-named
 * method on it, so values are read at call time and nothing is cached or converted here.
 */
package com.uc.sdk_glue.webkit;

import android.content.Intent;
import android.webkit.WebChromeClient;

import com.uc.aosp.android.webkit.v_2;

/**
 * The core's file-chooser parameters as the platform type the embedder's onShowFileChooser takes.
 */
final class FileChooserParamsAdapter extends WebChromeClient.FileChooserParams {
    /**
     * Must be non-null; every getter dereferences it without a check.
     */
    private final v_2 params;

    FileChooserParamsAdapter(v_2 params) {
        this.params = params;
    }

    /**
     * The int is returned untranslated, so the core's mode numbering is what the embedder reads as
     * the chooser mode.
     */
    @Override
    public final int getMode() {
        return this.params.getMode();
    }

    @Override
    public final String[] getAcceptTypes() {
        return this.params.getAcceptTypes();
    }

    @Override
    public final boolean isCaptureEnabled() {
        return this.params.isCaptureEnabled();
    }

    @Override
    public final CharSequence getTitle() {
        return this.params.getTitle();
    }

    @Override
    public final String getFilenameHint() {
        return this.params.getFilenameHint();
    }

    /**
     * The Intent is built by the core object, not here.
     */
    @Override
    public final Intent createIntent() {
        return this.params.createIntent();
    }
}

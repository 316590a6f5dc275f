/*
 * Customizer provider for the business name "default". onLoaded creates one MediaCapCustomizer and
 * one CustomizerModuleProvider, onGetCustomizer hands them out by kind, and onRelease drops them.
 * Before onLoaded or after onRelease, every kind gets null.
 */
package com.taobao.taopai.custom.imp.defaultCustom;

import com.taobao.taopai.custom.api.AbstractCustomizerProvider;
import com.taobao.taopai.custom.api.TaopaiCustomizer;

import u60.MediaCapCustomizer;

import app.customizer2.CustomizerModuleProvider;

public class DefaultCustomizerProvider extends AbstractCustomizerProvider {

    public static final String BIZE_SENCE = "default";

    private MediaCapCustomizer mDefaultMediaCapCustomizer;
    private CustomizerModuleProvider mDefaultVideoEditorCustomizer;

    @Override
    public String getBizName() {
        return BIZE_SENCE;
    }

    @Override
    public TaopaiCustomizer onGetCustomizer(int kind) {
        // Only kinds 0 and 4 have a customizer here; any other kind falls through to null.
        switch (kind) {
            case 0:
                return mDefaultMediaCapCustomizer;

            case 4:
                return mDefaultVideoEditorCustomizer;

            default:
                break;
        }

        return null;
    }

    @Override
    public void onLoaded() {
        mDefaultMediaCapCustomizer = new MediaCapCustomizer();
        mDefaultVideoEditorCustomizer = new CustomizerModuleProvider();
    }

    @Override
    public void onRelease() {
        mDefaultMediaCapCustomizer = null;
        mDefaultVideoEditorCustomizer = null;
    }

}

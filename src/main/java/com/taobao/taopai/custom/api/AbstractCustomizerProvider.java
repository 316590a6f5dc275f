package com.taobao.taopai.custom.api;

import com.taobao.drabelor.business.common.model.DrabelorParams;

/**
 * Hands out the customizers of one business scene. load() and release() bound the time in which
 * onGetCustomizer may answer.
 */
public abstract class AbstractCustomizerProvider {

    public DrabelorParams drabelorParams;

    public abstract String getBizName();

    public abstract TaopaiCustomizer onGetCustomizer(int kind);

    public abstract void onLoaded();

    public abstract void onRelease();

    public final void setDrabelorParameters(DrabelorParams params) {
        this.drabelorParams = params;
    }

    public final DrabelorParams getDrabelorParameters() {
        return drabelorParams;
    }

    public final void load() {
        onLoaded();
    }

    public final void release() {
        onRelease();
    }

    public final TaopaiCustomizer getCustomizer(@TaopaiCustomizer.CustomFeature int feature) {
        return onGetCustomizer(feature);
    }
}

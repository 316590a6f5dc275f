package com.taobao.taopai.tracking;

/**
 * Told when the user adds or changes a kind of editing content on a stage.
 */
public interface TrackerCallback {

    void onAddCaption();

    void onAddEditableMaterialTrack();

    void onAddEffectTrack();

    void onAddFilter();

    void onAddSticker();

    void updateBeautyData();

    void updateShapeData();
}

// Stand-in for the media SDK's GL face-sticker renderer (com.taobao.taopai.stage.StickerRenderer):
// a plain stand-in that keeps the sticker it is given and draws nothing.
package com.taobao.taopai.stage;

import android.content.res.AssetManager;

import com.taobao.drabelor.business.beautysticker.json.StickerRes1;

import image.cache.BitmapLoader;

public class StickerRenderer {
    private StickerRes1 sticker;

    public StickerRenderer(AssetManager assetManager, BitmapLoader bitmapLoader) {
    }

    public void doCreate() {
    }

    public void doDraw() {
    }

    public void close() {
        sticker = null;
    }

    public boolean isActive() {
        return sticker != null;
    }

    public void setSticker(StickerRes1 sticker) {
        this.sticker = sticker;
    }

    public void setFaceDisplayMatrix(int width, int height) {
    }

    public void setCurrentTime(long timeMillis) {
    }
}

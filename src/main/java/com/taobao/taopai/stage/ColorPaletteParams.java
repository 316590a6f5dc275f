package com.taobao.taopai.stage;

/**
 * The colour-table layer of a RenderParams scene: the lookup image of the filter and its weight.
 */
public class ColorPaletteParams {
    public String colorPalettePath;
    public float weight = 1;

    public String getColorPalettePath() {
        return colorPalettePath;
    }

    public void setColorPalettePath(String path) {
        this.colorPalettePath = path;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}

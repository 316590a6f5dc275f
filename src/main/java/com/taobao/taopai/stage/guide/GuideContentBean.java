package com.taobao.taopai.stage.guide;

/**
 * A sticker's guide as the render engine sends it (JSON): a text or an image from the sticker's
 * folder, where to show it (fractions of the view) and for how long (ms; negative keeps it), or
 * clear to hide what shows.
 */
public class GuideContentBean {
    public boolean clear;
    public String textContent;
    public float fontSize;
    public String fontStyle;
    public String fontColor;
    public String imagePath;
    public String imageScale;
    public String imageWidthScaleOfPortrait;
    public String showPositionX;
    public String showPositionY;
    public long stayTime;
}

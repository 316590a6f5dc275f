// Stand-in for the media SDK's image picker settings (ImageConfig and its Builder): single or multi select, crop aspect and output, request code.
package com.taobao.drabelor.business.share.imgpicker;

import java.util.ArrayList;

public class ImageConfig {

    private final ImageLoader loader;
    private final boolean mutiSelect;
    private final boolean crop;
    private final boolean useCrop;
    private final int aspectX;
    private final int aspectY;
    private final int outputX;
    private final int outputY;
    private final int requestCode;
    private final ArrayList<String> pathList;

    private ImageConfig(Builder builder) {
        loader = builder.loader;
        mutiSelect = builder.mutiSelect;
        crop = builder.crop;
        useCrop = builder.useCrop;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        outputX = builder.outputX;
        outputY = builder.outputY;
        requestCode = builder.requestCode;
        pathList = builder.pathList;
    }

    public ImageLoader getLoader() {
        return loader;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    /** True when an aspect was given: the picked image is then size-checked. */
    public boolean isCrop() {
        return crop;
    }

    /** False after closeCrop(): the picker returns the picked image without its own crop step. */
    public boolean isUseCrop() {
        return useCrop;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean mutiSelect = true;
        private boolean crop;
        private boolean useCrop = true;
        private int aspectX = 1;
        private int aspectY = 1;
        private int outputX = 500;
        private int outputY = 500;
        private int requestCode = 1002;
        private final ArrayList<String> pathList = new ArrayList<>();

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder singleSelect() {
            mutiSelect = false;
            return this;
        }

        public Builder closeCrop() {
            useCrop = false;
            return this;
        }

        public Builder crop(int aspectX, int aspectY, int outputX, int outputY) {
            crop = true;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}

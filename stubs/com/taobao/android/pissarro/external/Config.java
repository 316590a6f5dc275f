// Stand-in for the image SDK's launch configuration (pissarro.external.Config): what the picker, camera and editor
// allow (single or multiple pick and how many (at least, at most), crop ratio and output size, whether to edit or cut and which edit tools, stickers, camera
// facing, dialog or page window) for which business scene and line, made with its Builder.
package com.taobao.android.pissarro.external;

import java.io.Serializable;
import java.util.List;

public class Config implements Serializable {
    private final String bizCode;
    private final boolean multiple;
    private final int maxSelectCount;
    private final int definitionMode;
    private final AspectRatio aspectRatio;
    private final BitmapSize bitmapSize;
    private final boolean enableClip;
    private final boolean enableFilter;
    private final boolean enableSticker;
    private final boolean enableMosaic;
    private final boolean enableGraffiti;
    private final boolean enablePosture;
    private final int maxStickerCount;
    private final List<String> stickerIds;
    private final int facing;
    private final int windowMode;
    private final String bizLine;
    private final String bizScene;
    private final int minSelectCount;
    private final boolean enableCut;
    private final boolean enableEdit;

    private Config(Builder b) {
        bizCode = b.bizCode;
        // Unset, the pick is multiple unless at most one picture may be picked.
        multiple = b.multiple != null ? b.multiple : b.maxSelectCount != 1;
        maxSelectCount = b.maxSelectCount;
        definitionMode = b.definitionMode;
        aspectRatio = b.aspectRatio;
        bitmapSize = b.bitmapSize;
        enableClip = b.enableClip;
        enableFilter = b.enableFilter;
        enableSticker = b.enableSticker;
        enableMosaic = b.enableMosaic;
        enableGraffiti = b.enableGraffiti;
        enablePosture = b.enablePosture;
        maxStickerCount = b.maxStickerCount;
        stickerIds = b.stickerIds;
        facing = b.facing;
        windowMode = b.windowMode;
        bizLine = b.bizLine;
        bizScene = b.bizScene;
        minSelectCount = b.minSelectCount;
        enableCut = b.enableCut;
        enableEdit = b.enableEdit;
    }

    public String getBizCode() {
        return bizCode;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public int getDefinitionMode() {
        return definitionMode;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public BitmapSize getBitmapSize() {
        return bitmapSize;
    }

    public boolean isEnableClip() {
        return enableClip;
    }

    public boolean isEnableFilter() {
        return enableFilter;
    }

    public boolean isEnableSticker() {
        return enableSticker;
    }

    public boolean isEnableMosaic() {
        return enableMosaic;
    }

    public boolean isEnableGraffiti() {
        return enableGraffiti;
    }

    public boolean isEnablePosture() {
        return enablePosture;
    }

    public int getMaxStickerCount() {
        return maxStickerCount;
    }

    public List<String> getStickerIds() {
        return stickerIds;
    }

    public int getFacing() {
        return facing;
    }

    public int getWindowMode() {
        return windowMode;
    }

    public String getBizLine() {
        return bizLine;
    }

    public String getBizScene() {
        return bizScene;
    }

    public int getMinSelectCount() {
        return minSelectCount;
    }

    public boolean isEnableCut() {
        return enableCut;
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public static class Builder {
        private String bizCode;
        private Boolean multiple;
        private int maxSelectCount = 9;
        private int definitionMode;
        private AspectRatio aspectRatio;
        private BitmapSize bitmapSize;
        private boolean enableClip = true;
        private boolean enableFilter = true;
        private boolean enableSticker = true;
        private boolean enableMosaic = true;
        private boolean enableGraffiti = true;
        private boolean enablePosture;
        private int maxStickerCount = 5;
        private List<String> stickerIds;
        private int facing;
        private int windowMode;
        private String bizLine;
        private String bizScene;
        private int minSelectCount = 1;
        private boolean enableCut = true;
        private boolean enableEdit = true;

        public Builder setBizCode(String value) {
            bizCode = value;
            return this;
        }

        public Builder setMultiple(boolean value) {
            multiple = value;
            return this;
        }

        public Builder setMaxSelectCount(int value) {
            maxSelectCount = value;
            return this;
        }

        public Builder setDefinitionMode(int value) {
            definitionMode = value;
            return this;
        }

        public Builder setAspectRatio(AspectRatio value) {
            aspectRatio = value;
            return this;
        }

        public Builder setBitmapSize(BitmapSize value) {
            bitmapSize = value;
            return this;
        }

        public Builder setEnableClip(boolean value) {
            enableClip = value;
            return this;
        }

        public Builder setEnableFilter(boolean value) {
            enableFilter = value;
            return this;
        }

        public Builder setEnableSticker(boolean value) {
            enableSticker = value;
            return this;
        }

        public Builder setEnableMosaic(boolean value) {
            enableMosaic = value;
            return this;
        }

        public Builder setEnableGraffiti(boolean value) {
            enableGraffiti = value;
            return this;
        }

        public Builder setEnablePosture(boolean value) {
            enablePosture = value;
            return this;
        }

        public Builder setMaxStickerCount(int value) {
            maxStickerCount = value;
            return this;
        }

        public Builder setStickerIds(List<String> value) {
            stickerIds = value;
            return this;
        }

        public Builder setFacing(int value) {
            facing = value;
            return this;
        }

        public Builder setWindowMode(int value) {
            windowMode = value;
            return this;
        }

        public Builder setEnableEdit(boolean value) {
            enableEdit = value;
            return this;
        }

        public Builder setEnableCut(boolean value) {
            enableCut = value;
            return this;
        }

        public Builder setMinSelectCount(int value) {
            minSelectCount = value;
            return this;
        }

        public Builder setBizScene(String value) {
            bizScene = value;
            return this;
        }

        public Builder setBizLine(String value) {
            bizLine = value;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}

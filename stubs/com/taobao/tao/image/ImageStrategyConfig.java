// Stand-in for the image CDN's size strategy (com.taobao.tao.image.ImageStrategyConfig): a named strategy with its
// quality and which side of the view limits the image size.
package com.taobao.tao.image;

public class ImageStrategyConfig {
    public enum SizeLimitType {
        HEIGHT_LIMIT
    }

    public final String name;
    public final int quality;
    public final SizeLimitType sizeLimitType;

    ImageStrategyConfig(Builder builder) {
        this.name = builder.name;
        this.quality = builder.quality;
        this.sizeLimitType = builder.sizeLimitType;
    }

    public static Builder newBuilderWithName(String name, int quality) {
        return new Builder(name, quality);
    }

    public static class Builder {
        final String name;
        final int quality;
        SizeLimitType sizeLimitType;

        Builder(String name, int quality) {
            this.name = name;
            this.quality = quality;
        }

        public Builder setSizeLimitType(SizeLimitType type) {
            this.sizeLimitType = type;
            return this;
        }

        public ImageStrategyConfig build() {
            return new ImageStrategyConfig(this);
        }
    }
}

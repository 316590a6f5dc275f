/*
 * Image display settings with final fields, filled from a Builder with chainable setters. These
 * cover the placeholder resource, size caps, corner radius, auto scaling, thumbnail, circle crop
 * and network-image flags. The constructor copies all eight builder fields, so later changes to
 * the builder don't affect options already built.
 */
package image;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.DimenRes;

import com.taobao.taopai.business.DrawableRes;

public class DisplayOptions {
    /**
     * 可以具备以下功能，这些功能不是互斥的
     * <ul>
     *     <li>限定解码位图大小</li>
     * </ul>
     */
    public static class Builder{
        /**
         * Starts as the default placeholder drawable until placeholder replaces it.
         */
        public int placeholderResId= DrawableRes.drabelor_pissarro_placeholder;
        /**
         * Pixel caps that decodeImageBitmap applies only when both are above zero; the default of
         * 0 means no cap.
         */
        public int maxWidth;
        public int maxHeight;
        public int borderRadius;
        public boolean autoScale;
        public boolean thumbnail;
        public boolean cropCircle;
        public boolean networkImage;

        /**
         * Turns a dimension resource into whole pixels before storing it as the radius.
         */
        public Builder setBorderRadius(Resources resources, int resId){
            return setBorderRadius(resources.getDimensionPixelSize(resId));
        }
        public Builder setBorderRadius(Context context, int resId) {
            return setBorderRadius(context.getResources(),resId);
        }

        public Builder setBorderRadius(int radius){
            this.borderRadius=radius;
            return this;
        }

        public Builder setSizeLimit(int maxWidth, int maxHeight){
            this.maxWidth=maxWidth;
            this.maxHeight=maxHeight;
            return this;
        }
        /**
         * Uses one dimension for both caps; for example, a dimension of 120px gives a 120 by 120
         * limit.
         */
        public Builder setSizeLimit(Resources resources, @DimenRes int dimenRes) {
            int limit=resources.getDimensionPixelSize(dimenRes);
            return setSizeLimit(limit,limit);
        }

        public Builder asNetworkImage(){
            this.networkImage=true;
            return this;
        }

        public Builder asThembnail(){
            this.thumbnail=true;
            return this;
        }

        public DisplayOptions build(){
            return new DisplayOptions(this);
        }
        /**
         * Static accessors that the DisplayOptions constructor reads two fields through.
         */
        public static int getPlaceholderResId(Builder options){ return options.placeholderResId; }
        public static boolean isThumbnail(Builder options){
            return options.thumbnail;
        }

        /**
         * 已废弃，建议使用{@link #setSizeLimit(int, int)}
         */
        @Deprecated
        public Builder override(int maxWidthPx, int maxHeightPx) {
            return setSizeLimit(maxWidthPx,maxHeightPx);
        }

        public Builder placeholder(int placeholderResId) {
            this.placeholderResId=placeholderResId;
            return this;
        }

        public Builder setAutoScale(boolean autoScale) {
            this.autoScale = autoScale;
            return this;
        }

        public Builder setCropCircle(boolean cropCircle) {
            this.cropCircle = cropCircle;
            return this;
        }
    }
    public final int placeholderResId;
    public final int maxWidth;
    public final int maxHeight;
    public final int borderRadius;
    public final boolean autoScale;
    public final boolean thumbnail;
    public final boolean cropCircle;
    public final boolean networkImage;

    /**
     * Copies each builder field into the matching final field.
     */
    public DisplayOptions(Builder builder){
        placeholderResId=Builder.getPlaceholderResId(builder);
        thumbnail=Builder.isThumbnail(builder);
        borderRadius = builder.borderRadius;
        autoScale = builder.autoScale;
        cropCircle = builder.cropCircle;
        networkImage = builder.networkImage;
        maxWidth=builder.maxWidth;
        maxHeight=builder.maxHeight;
    }
}

// Stand-in for the GPUImage library's view (GPUImageView): a frame that shows its picture with the filter applied in an
// ImageView child (no GL surface), keeps the width/height ratio it is given and scales as CENTER_INSIDE or CENTER_CROP;
// as the image SDK's editor view it paints the mosaic and pen strokes (in picture pixels) over the picture.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.android.pissarro.view.FeatureGPUImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends FrameLayout {

    private final GPUImage gpuImage;
    private final ImageView imageView;
    private float ratio;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
        imageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
        imageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }

    public GPUImageFilter getFilter() {
        return gpuImage.getFilter();
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        imageView.setScaleType(scaleType == GPUImage.ScaleType.CENTER_CROP
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        // Strokes go between the picture and the stickers above it, as in the export.
        if (child == imageView && this instanceof FeatureGPUImageView && ((FeatureGPUImageView) this).getBitmap() != null) {
            FeatureGPUImageView view = (FeatureGPUImageView) this;
            canvas.save();
            canvas.scale(getWidth() / (float) view.getBitmap().getWidth(), getHeight() / (float) view.getBitmap().getHeight());
            view.getMosaicFeature().draw(canvas, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
            view.getGraffitiFeature().draw(canvas);
            canvas.restore();
        }
        return more;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (width > 0 && height > 0) {
                if (width / ratio <= height) {
                    height = Math.round(width / ratio);
                } else {
                    width = Math.round(height * ratio);
                }
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

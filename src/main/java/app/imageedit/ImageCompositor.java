/*
 * Renders one bitmap through a stage exporter with an optional filter, beauty, face shape, sticker
 * and watermark, and hands the result to a FrameCallback. A Builder collects the inputs, and each
 * build method calls the constructor. The constructor keeps only the effects that pass its checks,
 * then runs initCompositor at once. initCompositor creates the exporter, feeds it the bitmap,
 * writes the effects into a new Project and routes capture results to the callback. start()
 * requests the picture, and release() recycles the bitmap and closes the exporter.
 */
package app.imageedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.stage.BitmapStageInput;
import com.taobao.taopai.stage.CaptureExtension;
import com.taobao.taopai.stage.StageController;
import com.taobao.tixel.dom.v1.DrawingTrack;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.TrackGroup;

import app.export2.MediaFactory;
import app.export2.SessionClient;
import project.compat.ProjectCompat;

public class ImageCompositor {

    /**
     * initCompositor reuses a child group with this name under the document root if one exists,
     * and otherwise creates it before appending the watermark.
     */
    public static final String WATER_TRACK_GROUP_NAME = "water-exporter-group";

    public StageController exporter;
    public MediaFactory exporterFactory;
    public SessionClient exporterEnv;
    public Context context;

    //filter
    public boolean filterEnabled = false;
    /**
     * Set together with filterEnabled only when the given filter has a non-null dir. Every
     * ...Enabled flag below follows the same pattern, so a rejected effect leaves its field null.
     */
    public FilterRes1 filter;

    //sticker
    public boolean stickerEnabled = false;
    public StickerTrack sticker;

    //beauty
    public boolean beautyEnabled = false;
    public BeautyData beauty;

    //shape
    public boolean shapeEnabled = false;
    public ShapeData shape;

    //water mark
    public boolean waterMarkEnabled = false;
    public DrawingTrack waterMark;

    //input
    public Bitmap bitmap;
    public int orientation;
    public float renderTimestamp;
    public Rect cropRect;
    public int inputWidth;
    public int inputHeight;
    public int outputWidth;
    public int outputHeight;
    public int shardMask;

    public String authCode;
    //callback
    public CaptureExtension captureExtension;
    /**
     * Read only when a capture arrives, through invokeCallback, so setCallback can run after
     * construction as long as it happens before start().
     */
    public FrameCallback callback;

    public static class Builder {

        public String authCode;

        //filter
        public FilterRes1 filter;
        public StickerTrack sticker;
        public BeautyData beauty;
        public ShapeData shape;
        public DrawingTrack waterMark;

        //input
        public Bitmap bitmap;
        /**
         * Orientation and timestamp go unchanged to BitmapStageInput.setBitmap. Sizes left at 0
         * are filled in from the bitmap by applyFrameInput.
         */
        public int orientation = 1;
        public float renderTimestamp = 0;
        public Rect cropRect;
        public int inputWidth;
        public int inputHeight;
        public int outputWidth;
        public int outputHeight;
        public int shardMask = 0xfffdffff;

        /**
         * Leaves factory and session client null, so initCompositor looks them up through the
         * context, which must then be an ObjectLocator or the cast throws ClassCastException. The
         * bitmap must already be bound, because the constructor initialises immediately.
         */
        public ImageCompositor build(Context context) {
            return new ImageCompositor(context, null, null, filter, sticker, beauty,
                    shape, waterMark, bitmap, orientation, cropRect, inputWidth, inputHeight, outputWidth, outputHeight,
                    authCode, shardMask, renderTimestamp);
        }

        /**
         * A null context is acceptable here because initCompositor only reads the context when
         * both the factory and the client are null.
         */
        public ImageCompositor build(MediaFactory exporterFactory, SessionClient exporterEnv) {
            return new ImageCompositor(null, exporterFactory, exporterEnv, filter, sticker, beauty,
                    shape, waterMark, bitmap, orientation, cropRect, inputWidth, inputHeight, outputWidth, outputHeight,
                    authCode, shardMask, renderTimestamp);
        }

        /**
         * Only the pair (0, 0) is replaced by the bitmap size later. For example, (0, 500) is kept
         * as given.
         */
        public Builder bindInputSize(int width, int height) {
            this.inputWidth = width;
            this.inputHeight = height;
            return this;
        }

        public Builder bindOutputSize(int width, int height) {
            this.outputWidth = width;
            this.outputHeight = height;
            return this;
        }

        public Builder bindFilter(FilterRes1 filter) {
            this.filter = filter;
            return this;
        }

        public Builder bindShardMask(int shardMask) {
            this.shardMask = shardMask;
            return this;
        }

        public Builder bindBeauty(BeautyData beauty) {
            this.beauty = beauty;
            return this;
        }

        public Builder bindBeautyShape(ShapeData shape) {
            this.shape = shape;
            return this;
        }

        public Builder bindSticker(StickerTrack sticker) {
            this.sticker = sticker;
            return this;
        }

        public Builder bindWaterMark(DrawingTrack trk) {
            this.waterMark = trk;
            return this;
        }

        public Builder bindAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder bindBitmap(Bitmap inputBitmap) {
            this.bitmap = inputBitmap;
            return this;
        }

        public Builder bindOrientatio(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder bindRenderTimestamp(float renderTimestamp) {
            this.renderTimestamp = renderTimestamp;
            return this;
        }

        public Builder bindCropRect(Rect rect) {
            this.cropRect = rect;
            return this;
        }
    }

    public void setCallback(FrameCallback callback) {
        this.callback = callback;
    }

    public ImageCompositor(
            Context context,
            MediaFactory exporterFactory,
            SessionClient exporterEnv,
            FilterRes1 filter,
            StickerTrack sticker,
            BeautyData beauty,
            ShapeData shape,
            DrawingTrack waterMark,
            Bitmap bitmap,
            int orientation,
            Rect cropRect,
            int inputWidth,
            int inputHeight,
            int outputWidth,
            int outputHeight,
            String authCode,
            int shardMast,
            float renderTimestamp

    ) {
        this.context = context;
        this.exporterFactory = exporterFactory;
        this.exporterEnv = exporterEnv;
        this.authCode = authCode;
        this.shardMask = shardMast;
        if (filter != null && filter.dir != null) {
            this.filterEnabled = true;
            this.filter = filter;
        }
        if (sticker != null) {
            this.stickerEnabled = true;
            this.sticker = sticker;
        }
        // For example, an enabled BeautyData with skinBeauty, skinType and whitenTeeth all 0 is
        // dropped, leaving beautyEnabled false. Shape, by contrast, needs only isEnabled.
        if (beauty != null && beauty.isEnabled && (beauty.skinBeauty > 0 || beauty.skinType > 0 || beauty.whitenTeeth > 0)) {
            this.beautyEnabled = true;
            this.beauty = beauty;
        }
        if (shape != null && shape.isEnabled) {
            this.shapeEnabled = true;
            this.shape = shape;
        }
        if (waterMark != null) {
            this.waterMarkEnabled = true;
            this.waterMark = waterMark;
        }
        this.bitmap = bitmap;
        this.orientation = orientation;
        this.cropRect = cropRect;

        this.inputWidth = inputWidth;
        this.inputHeight = inputHeight;

        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;

        this.renderTimestamp = renderTimestamp;

        initCompositor();
    }

    public interface FrameCallback {
        void call(Bitmap bitmap);
    }

    private void invokeCallback(Bitmap bitmap) {
        if (callback != null) {
            callback.call(bitmap);
        }
    }

    /**
     * Sizes are filled in lazily here. With none bound and a 1080x1920 bitmap, input becomes
     * 1080x1920 and output copies it. The exporter itself was sized from the bitmap, so
     * inputWidth/inputHeight only affect setVideoFrame. An IllegalArgumentException is printed and
     * swallowed, and any step after the throw is skipped.
     */
    public final void applyFrameInput() {
        try {
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            if (inputWidth == 0 && inputHeight == 0) {
                this.inputWidth = bitmap.getWidth();
                this.inputHeight = bitmap.getHeight();
            }
            if (outputWidth == 0 && outputHeight == 0) {
                outputWidth = inputWidth;
                outputHeight = inputHeight;
            }
            exporter.setVideoFrame(inputWidth, inputHeight);
            exporter.getExtension(BitmapStageInput.class).setBitmap(
                    bitmap, orientation, cropRect, renderTimestamp);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns before creating the exporter when the bitmap is null or recycled, leaving exporter
     * and captureExtension null; start() guards with the same check. Otherwise the order is: get
     * the factory, create the exporter, set first-frame output and shard mask, resume, feed the
     * bitmap, push each enabled effect into a fresh Project, and finally hook the capture
     * callback.
     */
    public void initCompositor() {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The lookup happens only when both are null, which is the build(Context) case.
        if (exporterFactory == null && exporterEnv == null) {
            ObjectLocator<?> locator = (ObjectLocator<?>) context;
            exporterFactory = locator.locate(null, MediaFactory.class);
            exporterEnv = locator.locate(null, SessionClient.class);
        }
        // A null or empty auth code selects the overload without one.
        if (authCode == null || "".equals(authCode)) {
            exporter = exporterFactory.createImageExporter(exporterEnv, bitmap.getWidth(), bitmap.getHeight());
        } else {
            exporter = exporterFactory.createImageExporter(exporterEnv, bitmap.getWidth(), bitmap.getHeight(), authCode);
        }
        setFirstFrameOutput();
        exporter.setShardMask(shardMask);

        exporter.onResume();
        applyFrameInput();

        // Each enabled effect is written into this project and then announced with its own
        // notifyContentChanged flag value.
        Project project = exporterFactory.createProject();
        if (filterEnabled && filter != null) {
            ProjectCompat.setFilter(project, filter);
            exporter.getComposition().notifyContentChanged(
                    project, 1);
        }

        if (stickerEnabled) {
            // Stickers go into a "sticker-group" child of the document root. The group is created
            // on first use with the same setup as the watermark group, and the sticker track is
            // appended to it.
            TrackGroup container = project.getDocument().getDocumentElement();
            TrackGroup groupTrk =
                    (TrackGroup) ProjectCompat.getChildTrackByName(container, "sticker-group");
            if (groupTrk == null) {
                groupTrk = project.getDocument().createNode(TrackGroup.class);
                groupTrk.setName("sticker-group");
                groupTrk.setFloatProperty(15, Float.POSITIVE_INFINITY);
                container.appendChild(groupTrk);
            }
            groupTrk.appendChild(sticker);

            exporter.getComposition().notifyContentChanged(
                    project, 8);
        }

        if (beautyEnabled && beauty != null) {
            ProjectCompat.setBeautyData(project, beauty);
            ProjectCompat.setSkinBeautifierEnable(project, true);
            exporter.getComposition().notifyContentChanged(
                    project, 2);
        }

        if (shapeEnabled && shape != null) {
            ProjectCompat.setFaceShaperEnable(project, true);
            ProjectCompat.setShapeData(project, shape);
            exporter.getComposition().notifyContentChanged(
                    project, 4);
        }

        if (waterMarkEnabled && waterMark != null) {
            TrackGroup container = project.getDocument().getDocumentElement();
            TrackGroup groupTrk = (TrackGroup) ProjectCompat.getChildTrackByName(container, WATER_TRACK_GROUP_NAME);
            if (groupTrk == null) {
                groupTrk = project.getDocument().createNode(TrackGroup.class);
                groupTrk.setName(WATER_TRACK_GROUP_NAME);
                groupTrk.setFloatProperty(15, Float.POSITIVE_INFINITY);
                container.appendChild(groupTrk);
            }
            groupTrk.appendChild(waterMark);

            exporter.getComposition().notifyContentChanged(project, 1024);
        }

        // A null callback simply drops the captured bitmap, because invokeCallback checks it each
        // time.
        captureExtension = exporter.getExtension(CaptureExtension.class);
        captureExtension.setCaptureCallback((bmp) -> {
            invokeCallback(bmp);
        });


    }

    /**
     * Recycles the input bitmap, so the caller must not use it afterwards. It then pauses and
     * closes the exporter. After this, start() returns early because bitmap is null.
     */
    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (exporter != null) {
            exporter.onPause();
            exporter.close();
        }
    }

    /**
     * Any Throwable from setGetFirstFrame is swallowed so that exporter setup carries on.
     */
    public void setFirstFrameOutput() {
        CaptureExtension captureExtension = exporter.getExtension(CaptureExtension.class);
        try {
            captureExtension.setGetFirstFrame(true);
        } catch (Throwable throwable) {

        }
    }

    /**
     * Uses the output size that applyFrameInput may have defaulted. The rendered bitmap comes back
     * through the capture callback set in initCompositor, not as a return value.
     */
    public void start() {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        captureExtension.setDesiredPicSize(outputWidth, outputHeight);
        captureExtension.capture();
    }
}

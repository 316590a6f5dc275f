/*
 * Bakes on-screen edits (mosaic, graffiti strokes, stickers) into full-resolution copies of a
 * batch of images and reports the saved files. handle() counts non-editable items as completed at
 * once. Each editable item is queued on AsyncTask.SERIAL_EXECUTOR as a CaptureRunnable, which
 * loads the source bitmap; mergeImage then draws the edits onto a copy, and CaptureResultListener
 * saves it as a cache JPEG. The shared results list and completedCount are checked under lock.
 * When results plus completions reach the item count, the sorted list is posted to the
 * BatchListener through the handler.
 */
package app.imageedit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.taobao.tao.log.TLog;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.edit.fragment.ImageMultipleEditFragment.ImageItem;
import com.taobao.taopai.business.image.edit.tag.LabelGroup;
import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;
import com.taobao.android.pissarro.view.SinglePointTouchView;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.util.TPUTUtil;

import app.image.BitmapLoader;
import image.ImageLoader2;
import app.stats.UsageStats;
import app.util.android.CollectionUtils;
import app.image.BitmapUtils;
import app.util3.CacheDirUtils;
import mosaic.GraffitiFeature;
import mosaic.GraffitiFeature.GraffitiSegment;
import mosaic.MosaicFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ImageMerger {
    public Context context;
    /**
     * Guards the batch results list and the completion check. completedCount is guarded
     * separately, by the merger's own monitor through its synchronized accessors.
     */
    public Object lock = new Object();
    /**
     * new Handler() binds to the constructing thread's Looper, so onComplete runs on that thread,
     * and constructing the merger on a thread without a Looper throws.
     */
    public Handler handler = new Handler();
    // 生成图片时是否保存原图
    public boolean saveOriginal = false;

    /**
     * Counts items that finished without an image: non-editable items and captures that returned a
     * null bitmap. Each handle call resets it to 0.
     */
    public volatile int completedCount = 0;

    public ImageMerger(Context context) {
        this.context = context;
    }

    /**
     * 回调函数
     */
    public interface CaptureListener {
        void onCaptured(Bitmap bitmap);

        void onError(Throwable t);
    }

    public interface BatchListener {
        void onComplete(List<Image> images);

        void onError(Throwable t);
    }

    public static class StickerEntity {
        public Bitmap bitmap;
        public Matrix matrix;
        public Point leftTopPoint;
    }

    /**
     * Keeps only SinglePointTouchView children, in child order, so mergeImage draws later stickers
     * over earlier ones.
     */
    public static List<StickerEntity> getStickerEntities(LabelGroup labelContainer) {
        List<StickerEntity> stickerEntities = new ArrayList<>();
        final int count = labelContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = labelContainer.getChildAt(i);
            if (child instanceof SinglePointTouchView) {
                SinglePointTouchView sptv = (SinglePointTouchView) child;
                StickerEntity entity = new StickerEntity();
                entity.matrix = sptv.getImageMatrix();
                entity.bitmap = sptv.getImageBitmap();
                entity.leftTopPoint = sptv.getLeftTopCoordinate();
                stickerEntities.add(entity);
            }
        }
        return stickerEntities;
    }

    public void captureBitmapV2(ImageItem image, int i, CaptureListener listener) {

        // On a successful load mergeDrawable merges the result; a load failure goes straight to
        // listener.onError.
        String fullPath = image.data.getRegularPath();
        ImageLoader2.getImageBitmap(fullPath, BitmapLoader.getBitmapLoadOptions(context))
                .subscribe((d) -> {
                    mergeDrawable(listener, image, d);
                }, (t) -> {
                    handleCaptureError(listener, t);
                });

    }

    private void mergeDrawable(final CaptureListener listener,
                               ImageItem i,
                               BitmapDrawable d) throws Exception {

        Bitmap image = d.getBitmap();
        //生成图片
        if (image == null || image.isRecycled()) {
            listener.onError(new Throwable("bitmap is null or recycle"));
            return;
        } else {
            if (saveOriginal) {
                // The long plus int is added numerically before ".jpg" is appended. For example,
                // 1000 ms and a hash of 5 give "1005.jpg". The untouched decoded bitmap is saved
                // at quality 100, and its path is kept on the item for the batch result.
                String originalFullPathLocal = CacheDirUtils.getImageFilePath(context, System.currentTimeMillis() + hashCode() + ".jpg");
                BitmapUtils.saveBitmapToFile(image, originalFullPathLocal, 100);
                i.originalPath = originalFullPathLocal;
            }
            // false keeps the decoded bitmap from being recycled by mergeImage.
            mergeImage(i, listener, image, false);

        }
    }


    /**
     * One queued capture in a batch. It shares the results list, items list and listener with its
     * siblings so that its CaptureResultListener can tell when the whole batch is done.
     */
    public class CaptureRunnable implements Runnable {
        private final ImageMerger merger;
        private final ImageItem item;
        private final int index;
        private final Image image;
        private final DrabelorParams params;
        private final List results;
        private final List items;
        private final BatchListener listener;


        public CaptureRunnable(ImageMerger merger, ImageItem item, int index, Image image,
                               DrabelorParams params, List results, List items, BatchListener listener) {
            this.merger = merger;
            this.item = item;
            this.index = index;
            this.image = image;
            this.params = params;
            this.results = results;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public void run() {
            Log.e("TpLog", "Image edit , start handle bitmap");
            // When the context is a destroyed Activity, the item is skipped without being
            // captured, added or counted.
            if (getContext(merger) instanceof Activity && ((Activity) getContext(merger)).isDestroyed()) {
                return;
            }
            merger.captureBitmapV2(item, index, new CaptureResultListener(this));

        }

        public class CaptureResultListener implements CaptureListener {

            private final CaptureRunnable runnable;

            public CaptureResultListener(CaptureRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onCaptured(Bitmap bitmap) {
                if (bitmap != null) {
                    // hashCode() here is this listener's, so two items saved in the same
                    // millisecond get different names whenever their listeners' hashes differ.
                    String picFullPath = CacheDirUtils.getImageFilePath(getContext(runnable.merger), System.currentTimeMillis() + hashCode() + ".jpg");
                    BitmapUtils.saveBitmapToFile(bitmap, picFullPath, 100);
                    image.setPath(picFullPath);
                    image.setWidth(bitmap.getWidth());
                    image.setHeight(bitmap.getHeight());
                    image.setOriginalPath(item.originalPath);
                    // Recycled right after saving, because only the file path and size are kept on
                    // the Image.
                    bitmap.recycle();
                }

                Map<String, String> map = new TPUTUtil.CommonMap<>();
                map.put("biz_type", params.bizType);
                map.put("biz_scene", params.bizScene);
                map.put("umiPubSession", params.umiMissionId);
                map.put("missionID", params.missionId);
                // "false" comes from a null bitmap, which mergeImage delivers on out-of-memory.
                map.put("success", (bitmap != null) + "");
                TPUTUtil.utExposure("Page_Drabelor", "edit_image_synthesis", map);

                // Successes join results and null captures count as completed. For example, with 3
                // items and one non-editable, completed is 1, so the second success makes 1 + 2 =
                // 3 and the list is sorted by Image's natural ordering and posted.
                synchronized (getLock(runnable.merger)) {
                    if (bitmap != null) {
                        runnable.results.add(image);
                    } else {
                        runnable.merger.increaseCompleted();
                    }
                    if (runnable.results.size() == runnable.items.size() ||
                            runnable.merger.getCompletedCount() + runnable.results.size() == runnable.items.size()) {
                        Collections.sort(runnable.results);
                        finishBatch(runnable.merger, runnable.results, runnable.listener);
                    }
                }

            }

            @Override
            public void onError(Throwable t) {
                // Errors go straight to the batch listener without adding to results or
                // completedCount.
                runnable.listener.onError(t);
            }
        }
    }

    public static Object getLock(ImageMerger merger) {
        return merger.lock;
    }

    public static Context getContext(ImageMerger merger) {
        return merger.context;
    }

    public static void finishBatch(ImageMerger merger, List results, BatchListener listener) {
        merger.postResults(results, listener);
    }

    public static void handleCaptureError(CaptureListener listener, Throwable t) throws Exception {
        listener.onError(t);
    }

    /**
     * Starts a batch with a fresh results list and completedCount reset, walking the items in
     * order. If every item is non-editable, an empty list is posted once the last one is counted.
     * For example, two such items give 1 + 0 ≠ 2, then 2 + 0 = 2.
     */
    public void handle(List<ImageItem> items,
                       final DrabelorParams params,
                       BatchListener listener) {
        List results = new ArrayList<Image>();
        completedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            ImageItem item = items.get(i);
            if (!item.isEditable) {
                synchronized (lock) {
                    increaseCompleted();
                    if (results.size() == items.size() ||
                            getCompletedCount() + results.size() == items.size()) {
                        Collections.sort(results);
                        postResults(results, listener);
                    }
                }
            } else {
                final int index = i;
                final Image image = new Image();
                // The item's index becomes the Image's sequence before the capture runs.
                image.setSequence(index);

                AsyncTask.SERIAL_EXECUTOR.execute(
                        new CaptureRunnable(this, item, index, image, params, results, items, listener));
            }
        }
    }

    /**
     * Posting rather than calling directly makes onComplete run on the handler's thread, whichever
     * thread finished the last item.
     */
    public final void postResults(final List<Image> results, final BatchListener listener) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                listener.onComplete(results);
            }
        });
    }


// - - - - - - - - - render image start - - - - - - - -

    public final void mergeImage(ImageItem item, CaptureListener listener, Bitmap bitmap, boolean isRecycle) {

        // captured becomes true just before each onCaptured call, so an exception thrown by
        // onCaptured or by the later imageView.capture is not reported again through onError.
        boolean captured = false;
        try {
            if (bitmap == null || bitmap.isRecycled()) {
                listener.onError(new Throwable("bitmap is recycle"));
                return;
            }
            Log.e("TpLog", "Image edit mergeImage start");

            TLog.loge("Drabelor", "TpLog", " mergeImage start");
            LabelGroup labelContainer = item.getLabelGroup();
            FeatureGPUImageView imageView = item.getGPUImageView();

            // Edits are drawn onto a mutable ARGB_8888 copy, so the source is only altered if
            // isRecycle asks for it to be recycled.
            Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(bitmapCopy);
            // Edits are recorded in view coordinates, so the canvas is scaled from view size to
            // bitmap size. For example, a 3000-wide bitmap in a 1000-wide view gives wScale 3, so
            // a stroke at view x 100 lands at bitmap x 300.
            float wScale = (float) bitmap.getWidth() / imageView.getWidth();
            float hScale = (float) bitmap.getHeight() / imageView.getHeight();
            canvas.scale(wScale, hScale);

            if (isRecycle) {
                bitmap.recycle();
            }

            Log.e("TpLog", "Image edit mergeImage mosaicFeature");

            TLog.loge("Drabelor", "TpLog", " mergeImage start -- mosaicFeature");
            MosaicFeature mosaicFeature = imageView.getMosaicFeature();
            if (mosaicFeature != null && mosaicFeature.isEdited()) {
                Bitmap compositeBitmap = mosaicFeature.getCompositeBitmap();
                if (compositeBitmap != null && !compositeBitmap.isRecycled()) {
                    // Drawn at the origin under the same scale, so the composite covers the image
                    // when it has the view's size.
                    canvas.drawBitmap(compositeBitmap, 0, 0, null);
                }
            }


            Log.e("TpLog", "Image edit mergeImage graffit");
            TLog.loge("Drabelor", "TpLog", " mergeImage start -- graffit");
            GraffitiFeature graffitiFeature = imageView.getGraffitiFeature();
            if (graffitiFeature != null) {

                List<GraffitiSegment> segments = graffitiFeature.getSegments();
                if (!CollectionUtils.isEmpty(segments)) {
                    for (GraffitiSegment segment : segments) {
                        Path path = segment.getPath();
                        canvas.drawPath(path, segment.getPaint());
                    }
                    // Graffiti usage is recorded only when at least one segment was drawn, each
                    // with its own paint and in list order.
                    UsageStats.setIsUsageGraffiti(true);
                }
            }

            Log.e("TpLog", "Image edit mergeImage Sticker");
            TLog.loge("Drabelor", "TpLog", " mergeImage start -- Sticker");
            List<StickerEntity> stickerEntities = getStickerEntities(labelContainer);
            if (stickerEntities.isEmpty()) {
                captured = true;
                listener.onCaptured(bitmapCopy);
                imageView.capture(null);
                return;
            }
            UsageStats.setIsUsageSticker(true);
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            for (StickerEntity entity : stickerEntities) {
                // save/restore keeps each sticker's translation from carrying over to the next
                // sticker.
                canvas.save();

                canvas.translate(entity.leftTopPoint.x, entity.leftTopPoint.y);
                canvas.drawBitmap(entity.bitmap, entity.matrix, paint);

                canvas.restore();
            }

            captured = true;
            listener.onCaptured(bitmapCopy);
            imageView.capture(null);
            TLog.loge("Drabelor", "TpLog", " mergeImage end");
            Log.e("TpLog", "Image edit mergeImage end");

        } catch (Exception e) {
            // On an exception before delivery the error is reported; nothing is delivered twice.
            e.printStackTrace();
            if (!captured) {
                listener.onError(e);
            }
        } catch (OutOfMemoryError oom) {
            // Out of memory, for example from the copy, is reported as onCaptured(null) rather
            // than onError, and the batch then counts the item as completed without a result.
            oom.printStackTrace();
            listener.onCaptured(null);
        }
    }


    public synchronized int getCompletedCount() {
        return completedCount;
    }

    public synchronized void increaseCompleted() {
        completedCount++;
    }

    public void setSaveOriginal(boolean saveOriginal) {
        this.saveOriginal = saveOriginal;
    }

}

/*
 * Shows guide text or images over a FrameLayout when the media engine sends business callbacks. A
 * type 1 callback with non-empty JSON is parsed off the main thread into a GuideContentBean. The
 * result is then applied on the main-looper handler: clear hides all views, a set textContent
 * shows text, and otherwise an image file found under currentStickerDir is shown. The text and
 * image views are created lazily, shown one at a time and placed from fractional coordinates.
 * Posted runnables hide them after stayTime milliseconds. Callbacks, directory resets and release
 * all reach the views through the handler, and setParentLayout must be called before guides load.
 */
package app.guide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taobao.android.librace.MediaChainEngine;
import com.taobao.tao.log.TLog;
import com.taobao.taopai.stage.guide.GuideContentBean;

import java.io.File;

import app.log.Logger;

public class GuideShower implements MediaChainEngine.BizCallBackListener {

    public FrameLayout parentLayout;
    public TextView textView;
    public ImageView imageView;

    /**
     * Directory that guide image paths are resolved against; updated on the main thread through
     * setCurrentStickerDir.
     */
    public String currentStickerDir;

    /**
     * Posted with the guide's stayTime delay; it checks for null because release may drop the view
     * before the delay runs out.
     */
    public Runnable hideTextRunnable = new Runnable() {
        @Override
        public void run() {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
    };

    public Runnable hideImageRunnable = new Runnable() {
        @Override
        public void run() {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Main-looper handler: view updates and hide timers go through it so they run on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onBizCallBack(int type, String data) {
        // Other callback types and empty data are dropped.
        if (type == 1 && !TextUtils.isEmpty(data)) {
            handler.post(() -> handleBizData(data));
        }
    }

    private void handleBizData(String data) {
        loadGuideAsync(data);
    }

    public void release() {
        handler.post(this::clearViews);
    }

    private void clearViews() {
        // Nothing to remove if neither view was created; otherwise pending hide timers are
        // cancelled before the views are removed and dropped.
        if (textView == null && imageView == null) {
            return;
        }
        handler.removeCallbacks(hideImageRunnable);
        handler.removeCallbacks(hideTextRunnable);

        parentLayout.removeView(textView);
        parentLayout.removeView(imageView);
        // Nulling the fields makes later show calls create fresh views and makes in-flight bitmap
        // callbacks return early.
        imageView = null;
        textView = null;
    }

    public void setCurrentStickerDir(String currentDir) {
        handler.post(() -> {
            resetForDir(currentDir);
        });
    }

    /**
     * A directory change hides any current guide but keeps the views for reuse.
     */
    private void resetForDir(String currentDir) {
        currentStickerDir = currentDir;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    public void setParentLayout(FrameLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    public final void showText(GuideContentBean content) {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        } else {
            addTextView();
        }
        // A fontSize of zero or less falls back to 15 dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,content.fontSize > 0 ? content.fontSize: 15);
        // Bold only when fontStyle is exactly "bold"; any other value, including null, turns fake
        // bold off.
        textView.getPaint().setFakeBoldText(TextUtils.equals(content.fontStyle, "bold"));
        textView.setTextColor(ParseUtils.parseColor(content.fontColor));
        textView.setText(content.textContent);
        // Measuring with AT_MOST the parent's size gives positionView the text's real size before
        // layout; a parent 1080 wide caps the text width at 1080.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parentLayout.getWidth(), View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parentLayout.getHeight(), View.MeasureSpec.AT_MOST);
        textView.measure(widthSpec, heightSpec);
        positionView(textView, textView.getMeasuredWidth(), textView.getMeasuredHeight(), content);

        // Cancels an earlier hide so a new guide gets its full stayTime; a negative stayTime
        // leaves the text up until something else hides it.
        handler.removeCallbacks(hideTextRunnable);
        if (content.stayTime >= 0) {
            handler.postDelayed(hideTextRunnable, content.stayTime);
        }
    }

    public final void addTextView() {
        textView = new TextView(parentLayout.getContext());
        // At most three centred lines, ellipsized at the end.
        textView.setMaxLines(3);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        parentLayout.addView(textView, lp);
    }

    public final void addImageView() {
        imageView = new ImageView(parentLayout.getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        parentLayout.addView(imageView, lp);
    }

    public final void showImage(GuideContentBean content) {
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            addImageView();
        }
        // The scale applies at once; the bitmap and its final position arrive later through
        // loadImage.
        scaleImage(content);
        loadImage(content);
    }

    public final void scaleImage(GuideContentBean content) {
        // imageScale defaults to 1 and scales the drawn view without changing its layout size.
        float scale = ParseUtils.parseFloat(content.imageScale, 1);
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);

        // When set, width and height become that fraction of the parent's width and height; 0.5 on
        // a 1080x1920 parent gives 540x960.
        float imageWidthScaleOfPortrait = ParseUtils.parseFloat(content.imageWidthScaleOfPortrait, 0);
        if (imageWidthScaleOfPortrait > 0) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
			lp.width = (int) (parentLayout.getWidth() * imageWidthScaleOfPortrait);
            lp.height = (int) (parentLayout.getHeight() * imageWidthScaleOfPortrait);
            imageView.setLayoutParams(lp);
        }
    }

    public final void positionView(View view, int width, int height, GuideContentBean content) {
        // Fractions of the free space in the parent, with 0.5 as the default on each axis.
        float x = ParseUtils.parseFloat(content.showPositionX, 0.5f);
        float y = ParseUtils.parseFloat(content.showPositionY, 0.5f);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Exactly 0.5, 0.5 uses CENTER gravity with no margins; any other pair places the view by
        // margins from the top left.
        if (x == 0.5f && y == 0.5f) {
            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.gravity = Gravity.CENTER;
        } else {
            int parentWidth = parentLayout.getMeasuredWidth();
            int parentHeight = parentLayout.getMeasuredHeight();
            // With x 0.25, a parent 1000 wide and a view 200 wide, leftMargin is (1000-200)*0.25 =
            // 200; x 0 puts the view at the left edge and x 1 at the right.
            lp.leftMargin = (int) ((parentWidth - width) * x);
            lp.topMargin = (int) ((parentHeight - height) * y);
            lp.gravity = Gravity.TOP | Gravity.LEFT;
        }
        view.setLayoutParams(lp);
    }

    public final void loadImage(GuideContentBean content) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Decoding runs on the shared AsyncTask pool; a null bitmap from a missing or
                    // undecodable file shows nothing.
                    Bitmap bitmap = BitmapFactory.decodeFile(currentStickerDir + File.separator + content.imagePath);
                    if (bitmap != null) {
                        handler.post(() -> showBitmap(bitmap, content));
                    }
                } catch (Exception e) {
                    TLog.loge("GuideShow", "show image error");
                }
            }

            private void showBitmap(Bitmap bitmap, GuideContentBean content) {
                // release may have run during decoding, so a null imageView drops the result.
                if (imageView == null) {
                    return;
                }
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                imageView.setImageBitmap(bitmap);
                // INVISIBLE rather than GONE, so the view is still laid out with the new bitmap
                // and has its real width and height when the posted positioning runs.
                imageView.setVisibility(View.INVISIBLE);
                imageView.post(() -> positionAfterLayout(content));
                // Both hide timers are reset; the image hide is scheduled again only when stayTime
                // is not negative.
                handler.removeCallbacks(hideImageRunnable);
                handler.removeCallbacks(hideTextRunnable);
                if (content.stayTime >= 0) {
                    handler.postDelayed(hideImageRunnable, content.stayTime);
                }
            }

            private void positionAfterLayout(GuideContentBean content) {
                if (imageView == null) {
                    return;
                }
                imageView.setVisibility(View.VISIBLE);
                positionView(imageView, imageView.getWidth(), imageView.getHeight(), content);
            }
        });
    }

    public final void hideViews() {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    public final void loadGuideAsync(String bizStr) {
        // With no parent there is nowhere to add views, so the guide is dropped before parsing.
        if (parentLayout == null) {
            Logger.e("GuideShow", "parentLayout is null");
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> parseGuide(bizStr));
    }

    private void parseGuide(String value) {
        GuideContentBean content = null;
        try {
            // Parse errors are caught and leave content null, which is then logged and ignored.
            content = JSON.parseObject(value, GuideContentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (content == null) {
            Logger.e("GuideShow", "error json " + value);
            return;
        }
        GuideContentBean finalContent = content;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // clear only hides the views; it neither removes them nor resets the directory.
                if (finalContent.clear) {
                    hideViews();
                    return;
                }
                // Text wins when both are set; an image is shown only if its file exists under
                // currentStickerDir, and otherwise nothing changes.
                if (!TextUtils.isEmpty(finalContent.textContent)) {
                    showText(finalContent);
                } else if (ParseUtils.fileExists(currentStickerDir, finalContent.imagePath)) {
                    showImage(finalContent);
                }
            }
        });
    }
}

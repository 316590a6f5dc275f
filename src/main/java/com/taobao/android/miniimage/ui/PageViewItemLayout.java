/*
 * Shows one picture page of an image preview: it inflates a layout with a zoomable image view and
 * a progress bar, loads the picture described by the JSON given to setData when initView runs, and
 * lets the user drag vertically or long-press to save. setData must come before initView, because
 * initPhotoView reads mData. Vertical drags from the SlideFrameLayout base pass through a
 * SlideHandler, which forwards begin, update and restore to an optional TranslationListener. A
 * long press opens a dialog with a save choice. Saving uses ImageSaver on API 29 and above;
 * otherwise it writes a PNG into the public Pictures folder on a SaveImageTask.
 */
package com.taobao.android.miniimage.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import image.ImageLoader2;
import imageevent.FailureResult;
import imageevent.ImageResult;
import imageevent.ResultListener;

import app.gallery.ImageSaver;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.miniimage.IdRes2;
import app.resources2.LayoutIds;
import com.taobao.android.miniimage.StringRes2;
import com.taobao.android.miniimage.StyleRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class PageViewItemLayout extends SlideFrameLayout {
    
    private static final String TAG = "PageViewItemLayout";


    /**
     * Zoomable image view; while isScaled() is true, vertical drags are not turned into slides.
     */
    private PreviewImageView mPhotoView;

    private Context mContext;
    private View previewImageLayout;
    private View.OnClickListener mOnClickListener;

    /**
     * Zero-based page index, set by setData and shown one-based in the content description.
     */
    private int mPosition = 0;

    /**
     * Save dialog currently on screen, or null; showDialog replaces it and dismissDialog clears
     * it.
     */
    private Dialog mDialog;

    /**
     * Touch point of the long press, used as the origin of the 10-pixel move threshold.
     */
    private PointF mLongPressStartPoint = new PointF();

    private boolean mLongPressActive = false;

    private String pageName;

    private HashMap<Integer, String> mSizeInPos = new HashMap<Integer, String>();

    private JSONObject mData;

    private ProgressBar mProgressBar;

    /**
     * Scaled touch slop from ViewConfiguration; a vertical offset must exceed it before a slide
     * starts.
     */
    private float mTouchSlop;

    private TranslationListener mTranslationListener;
    /**
     * Most recent save task, kept so saveImageFile can tell whether a save is still running.
     */
    private SaveImageTask mSaveFileTask;
    private SlideHandler mSlideHandler;


    private String mType;
    private int mCount;


    /**
     * Receives slide progress from the handler set in init: begin each time shouldSlide accepts an
     * offset, update with a scale in [0.1, 1] and the raw Y offset, and restore when the slide
     * handler's restore callback fires.
     */
    public interface TranslationListener {
        void begin();

        void update(float scale, float translationY);

        void restore();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void finish(float translationX, float translationY) {
        super.finish(translationX, translationY);
    }

    public PageViewItemLayout(Context context) {
        super(context);
        init(context);
    }

    public PageViewItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageViewItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Dismisses and clears the reference only while the dialog is showing; a dialog that is not
     * showing stays referenced.
     */
    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Falls back to the background when no drawable is set; returns null when neither exists or
     * the drawable is not a BitmapDrawable, which saveImageView reports as a failure.
     */
    private Bitmap getBitmap(ImageView iv) {
        Drawable drawable = iv.getDrawable();
        if (drawable == null) {
            drawable = iv.getBackground();
            if (drawable == null) {
                return null;
            }
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    private void init(Context context) {
        mContext = context;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater inflater = LayoutInflater.from(context);
        // inflate with this as root attaches the layout and returns this view itself, so
        // previewImageLayout and getView refer to this layout.
        previewImageLayout = inflater.inflate(LayoutIds.windmill_basic_preview_image_layout, this);
        mPhotoView = previewImageLayout.findViewById(IdRes2.rate_image_preview);
        mProgressBar = previewImageLayout.findViewById(IdRes2.rate_loading_progress);

        setScaleEnabled(true);
        setUpSlideEnabled(true);

        mSlideHandler = new SlideHandler() {
            @Override
            public boolean shouldSlide(float translationX, float translationY) {
                // Only a vertical offset beyond the touch slop starts a slide, and only while the
                // image is not zoomed, so dragging a zoomed image pans it instead of starting a
                // slide.
                boolean should = Math.abs(translationY)  > mTouchSlop && !mPhotoView.isScaled() ;
                if(should){
                    if(mTranslationListener != null){
                        mTranslationListener.begin();
                    }
                }
                return should;
            }

            @Override
            public void doFinishTranslation(float translationY) {
                // Maps drag distance to a shrink factor: a translationY of 200 gives scale 0.5 and
                // update(0.5, 200); a translationY of 380 gives 1 - 0.95 = 0.05, which is clamped
                // to 0.1. Upward (negative) drags return without notifying the listener.
                float scale = translationY / 400.0f;
                if(scale < 0){
                    return;
                }
                if(mTranslationListener != null){
                    mTranslationListener.update((1.0f-scale) < 0.1f ? 0.1f : (1.0f-scale), translationY);
                }
            }

            @Override
            public void restore(float offsetX, float offsetY,int scaledTouchSlop) {
                if(mTranslationListener != null){
                    mTranslationListener.restore();
                }
            }

            // Intentionally empty; this layout reacts to the end of a slide only through restore
            // and the base finish.
            @Override
            public void finish(float offsetX, float offsetY,int where) {

            }


        };
        setSlideHandler(mSlideHandler);

    }


    public void setTranslationListener(TranslationListener l){
        this.mTranslationListener = l;
    }


    /**
     * Wires clicks and long presses, picks the picture URL from mData, starts an asynchronous load
     * and sets an accessibility label.
     */
    private void initPhotoView() {
        mPhotoView.setVisibility(View.VISIBLE);
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPhotoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(view);
                }
            }
        });
        mPhotoView.setOnPhotoViewLongClickLisenter(new PreviewImageView.PhotoLongClickListener() {
            @Override
            public void onLongClick(View view, MotionEvent motionEvent) {
                // Masking to the low byte drops the pointer index, so ACTION_POINTER_DOWN matches
                // whichever finger goes down second.
                int action = 0xff & motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mLongPressStartPoint.set(motionEvent.getX(), motionEvent.getY());
                        mLongPressActive = true;
                        // The save dialog opens as soon as the long-press listener reports a down
                        // event.
                        showDialog(mPhotoView);
                        break;
                    // A second finger means a pinch, so the pending save dialog is closed.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mLongPressActive = false;
                        dismissDialog();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = motionEvent.getX() - mLongPressStartPoint.x;
                        float deltaY = motionEvent.getY() - mLongPressStartPoint.y;
                        // A move of more than 10 pixels on either axis cancels the save dialog;
                        // for example, moving 12 pixels right with no vertical change dismisses
                        // it.
                        if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                            mLongPressActive = false;
                            dismissDialog();
                        }
                        break;
                }
            }
        });
        String url = "";

        // A nested pic.picUrl takes priority; the top-level picUrl is used only when the nested
        // one is absent or empty.
        JSONObject pic = mData.getJSONObject("pic");
        if (pic != null) {
            url = pic.getString("picUrl");
        }
        if (TextUtils.isEmpty(url)) {
            url = mData.getString("picUrl");
        }
        if (!url.startsWith("http")) {
            url = "file://" + url;
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(VISIBLE);
        }
        ImageLoader2.instance().load(url).succListener(new ResultListener<ImageResult>() {
                    @Override
                    public boolean onHappen(ImageResult result) {
                        // On a null result the progress bar stays visible and the view is left
                        // unchanged.
                        if (result == null || result.getDrawable() == null) {
                            return false;
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        if (mPhotoView != null) {
                            BitmapDrawable drawable1 = result.getDrawable();
                            if (drawable1 instanceof BitmapDrawable) {
                                Bitmap bitmap = drawable1.getBitmap();
                                // Draws the loaded bitmap into a new bitmap of the same size and
                                // config, so the view holds its own bitmap rather than the
                                // loader's instance.
                                Bitmap clone = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                                Canvas cloneCanvas = new Canvas(clone);
                                cloneCanvas.drawBitmap(bitmap, 0, 0, null);
                                mPhotoView.setImageBitmap(clone);
                            } else {
                                mPhotoView.setBackground(drawable1);
                            }
                        }
                        return false;
                    }
                }
        ).failListener(
                new ResultListener<FailureResult>() {
                    @Override
                    public boolean onHappen(FailureResult result) {
                        // On failure only the spinner is hidden; the image view keeps whatever it
                        // showed before.
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }
                }
        ).fetch();

        // Uses a one-based number, so position 0 produces the label for picture 1.
        mPhotoView.setContentDescription(String.format("第%d张图片", mPosition + 1));
    }

    /**
     * Saves the bitmap currently shown in view, showing a toast when it cannot be read or the
     * folder cannot be used.
     */
    private void saveImageView(ImageView view) {
        Bitmap bitmap = getBitmap(view);
        if (bitmap == null) {
            Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(StringRes2.windmill_save_image_fail_get), Toast.LENGTH_SHORT).show();
            return;
        }
        // Android Q and later hand the bitmap to ImageSaver; older versions need write permission
        // and a direct file path.
        if ("Q".equals(Build.VERSION.CODENAME) || Build.VERSION.SDK_INT >= 29) {
            ImageSaver.writeBitmap(mContext, bitmap);
        } else {
            if (checkSavePlan()) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists() && !dir.mkdirs()) {
                    Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(StringRes2.windmill_save_image_fail), Toast.LENGTH_SHORT).show();
                    return;
                }
                String fileDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString();

                // The name comes from the hash of the view's toString, so saving twice from the
                // same view targets the same file.
                String path = fileDir + "/" + view.toString().hashCode() + ".png";
                File file = new File(path);
                Uri uri = Uri.fromFile(file);
                saveImageFile(uri, bitmap);
            } else {
                Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(StringRes2.windmill_save_image_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * checkCallingOrSelfPermission returns 0 (PackageManager.PERMISSION_GRANTED) when write access
     * to external storage is held.
     */
    private boolean checkSavePlan() {
        int i = mContext.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        if (i == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a new dialog on every call, with a single save choice bound to iv, and stores it in
     * mDialog.
     */
    private void showDialog(final ImageView iv) {
        mDialog = new Dialog(mContext, StyleRes.WindmillImagesavedialog);
        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.windmill_image_save_dialog, null);
        TextView tv = (TextView) inflater.inflate(LayoutIds.windmill_image_save_choice, layout, false);
        tv.setText(mContext.getResources().getString(StringRes2.windmill_save_image));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens first; the dialog is closed afterwards even if the save fails.
                saveImageView(iv);
                dismissDialog();
            }
        });
        layout.addView(tv);
        mDialog.setContentView(layout);
        mDialog.show();
    }

    /**
     * A request that arrives while the previous task is RUNNING is dropped without notice;
     * finished or pending tasks are replaced by a new one.
     */
    public void saveImageFile(Uri uri, Bitmap bitmap) {
        if (mSaveFileTask == null || AsyncTask.Status.RUNNING != mSaveFileTask.getStatus()) {
            mSaveFileTask = new SaveImageTask();
            mSaveFileTask.execute(uri, bitmap);
        }
    }

    /**
     * Only stores the values; nothing is loaded until initView.
     */
    public void setData(String pageName, JSONObject data, int position,int count, String type, HashMap<Integer, String> sizeInPos) {
        this.pageName = pageName;
        this.mData = data;
        this.mPosition = position;
        this.mType = type;
        this.mSizeInPos = sizeInPos;
        this.mCount = count;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }


    public View getView() {
        return previewImageLayout;
    }
    public void initView() {
        initPhotoView();
    }


    /**
     * 异步存储图片
     */
    public class SaveImageTask extends AsyncTask<Object, Void, Integer> {
        /**
         * Set in doInBackground so onPostExecute can broadcast a media scan for the same file.
         */
        public Uri uri;

        /**
         * Expects params[0] as the Uri and params[1] as the Bitmap; returns 0 on success, 1 when
         * the bitmap is null and 2 when opening or compressing throws.
         */
        @Override
        public Integer doInBackground(Object... params) {
            uri = (Uri) params[0];
            Bitmap bitmap = (Bitmap) params[1];
            if (bitmap == null) {
                return 1;
            } else {
                FileOutputStream out = null;
                ParcelFileDescriptor descriptor = null;
                try {
                    // Opens the target through the ContentResolver in write mode, which also
                    // accepts the file URIs built by saveImageView.
                    descriptor = mContext.getContentResolver().openFileDescriptor(uri, "w");
                    out = new FileOutputStream(descriptor.getFileDescriptor());
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 2;
                } finally {
                    // Runs on both the success and the exception path; close errors are only
                    // logged and do not change the returned code.
                    try {
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                        if (descriptor != null) {
                            descriptor.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        }

        @Override
        public void onPostExecute(Integer integer) {
            // Maps the result code from doInBackground to a toast: 0 success, 1 image unavailable,
            // 2 write failure; other values show nothing.
            switch (integer) {
                case 0:
                    Toast.makeText(mContext.getApplicationContext(),
                            mContext.getResources().getString(StringRes2.windmill_save_image_success), Toast.LENGTH_SHORT).show();
                    // The scan broadcast is sent only while write permission is held, so the saved
                    // file gets indexed by the media store.
                    if (checkSavePlan()) {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        mContext.sendBroadcast(intent);
                    }
                    break;
                case 1:
                    Toast.makeText(mContext.getApplicationContext(),
                            mContext.getResources().getString(StringRes2.windmill_save_image_fail_get), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(mContext.getApplicationContext(),
                            mContext.getResources().getString(StringRes2.windmill_image_fail_full), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the count passed to setData, or 0 before any call.
     */
    public int getCount(){
        return mCount;
    }

}

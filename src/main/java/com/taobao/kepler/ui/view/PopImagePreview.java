/*
 * Shows an image in a full-screen, focusable PopupWindow centred over a parent view, taking it
 * either from a URL through Glide or from a ready Bitmap. The Activity overloads use the window's
 * content view as the parent and delegate to the Context and View overloads. Those inflate the
 * layout, attach a PhotoViewAttacher to the image and dismiss the popup when the image is tapped.
 * The Bitmap path can also add side margins given in dp. QrPopupWindow uses its own layout without
 * a PhotoViewAttacher and dismisses on clicks outside the image.
 */
package com.taobao.kepler.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taobao.kepler.common.R;
import com.taobao.kepler.utils.ViewUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen image preview popups; call PopupWindow or QrPopupWindow from a click callback.
 */
public class PopImagePreview {

    /**
     * The content root only anchors the popup; Gravity.CENTER with zero offsets places it.
     */
    public static void PopupWindow(Activity activity, String url, int placeholder) {
        View parent = activity.findViewById(android.R.id.content);
        PopupWindow(activity, parent, url, placeholder);
    }

    public static void PopupWindow(Activity activity, Bitmap bitmap, int placeholder) {
        View parent = activity.findViewById(android.R.id.content);
        PopupWindow(activity, parent, bitmap, placeholder);
    }

    public static void PopupWindow(Activity activity, Bitmap bitmap, int placeholder,int margin){
        View parent = activity.findViewById(android.R.id.content);
        PopupWindow(activity, parent, bitmap, placeholder,margin);
    }

    public static void QrPopupWindow(Activity activity, Bitmap bitmap, int placeholder) {
        View parent = activity.findViewById(android.R.id.content);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_qr_image_layout, null);
        ImageView photoView = (ImageView) view.findViewById(R.id.photo);
        final PopupWindow popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWin.setTouchable(true);
        popWin.setOutsideTouchable(true);
        // A transparent background drawable keeps the full-screen popup see-through where the
        // layout does not paint, and a PopupWindow needs a background to dismiss on outside
        // touches on older platform versions.
        popWin.setBackgroundDrawable(ContextCompat.getDrawable(activity, android.R.color.transparent));
        popWin.setAnimationStyle(R.style.imageFullScreenPopupStyle);
        popWin.showAtLocation(parent, Gravity.CENTER, 0,0);
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popWin.dismiss();
            }
        });

        // Returning true consumes every touch on the image, so it never reaches the root's click
        // listener; only clicks on the surrounding layout close the popup.
        photoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWin.dismiss();
            }
        });
        photoView.setImageBitmap(bitmap);
    }

    public static void PopupWindow(Context context, View parent, String url, int placeholder) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_webview_image_layout, null);
        ImageView photoView = (ImageView) view.findViewById(R.id.photo);
        // The final true makes the popup focusable, so it takes key input such as back.
        final PopupWindow popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // The isShowing check means a second tap after dismissal does nothing.
                if (popWin.isShowing()) {
                    popWin.dismiss();
                }
            }
        });
        popWin.setTouchable(true);
        popWin.setOutsideTouchable(true);
        popWin.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));
        popWin.setAnimationStyle(R.style.imageFullScreenPopupStyle);
        popWin.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The image is loaded after the popup is shown; the placeholder shows until the bitmap
        // arrives.
        GlideLoad(context,url,attacher,photoView,placeholder);
    }

    public static void PopupWindow(Context context, View parent, Bitmap bitmap, int placeholder) {
        PopupWindow(context, parent, bitmap, placeholder,0);
    }

    public static void PopupWindow(Context context, View parent, Bitmap bitmap, int placeholder,int marginDp) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_webview_image_layout, null);
        ImageView photoView = (ImageView) view.findViewById(R.id.photo);
        // Assumes the photo's parent layout gives it MarginLayoutParams; margins are set before
        // the popup is shown so the first layout uses them.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)photoView.getLayoutParams();
        // The four-argument overload passes 0, so left and right margins are 0 px.
        params.leftMargin = ViewUtils.dp2px((float) marginDp);
        params.rightMargin = ViewUtils.dp2px((float) marginDp);
        photoView.setLayoutParams(params);
        final PopupWindow popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (popWin.isShowing()) {
                    popWin.dismiss();
                }
            }
        });
        popWin.setTouchable(true);
        popWin.setOutsideTouchable(true);
        popWin.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));
        popWin.setAnimationStyle(R.style.imageFullScreenPopupStyle);
        popWin.showAtLocation(parent, Gravity.CENTER, 0, 0);
        photoView.setImageBitmap(bitmap);
        // After the drawable changes, update() makes the attacher recompute its display matrix for
        // the new image size.
        attacher.update();
    }

    private static void GlideLoad(Context context, String url, final PhotoViewAttacher photoViewAttacher, final ImageView photoView, int placeholder){
        // asBitmap makes Glide deliver a decoded Bitmap to the SimpleTarget. If loading fails,
        // onResourceReady is not called and the placeholder remains.
        Glide.with(context).asBitmap().load(url).placeholder(placeholder).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                photoView.setImageBitmap(resource);
                // Same refresh as in the Bitmap path, done once the loaded image is set.
                photoViewAttacher.update();
            }
        });
    }
}

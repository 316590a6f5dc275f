/*
 * Shows a full-screen, zoomable image popup over a given view. PopupWindow inflates the layout,
 * wraps its ImageView in a PhotoViewAttacher for pinch zoom, shows the window, and then hands the
 * url to loadImage. loadImage fills the view asynchronously through Glide and refreshes the
 * attacher. A tap on the image closes the popup.
 */
package com.taobao.kepler.video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

import com.taobao.kepler.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePopup {
    public static void PopupWindow(final Context context, View view, final String url, final int position) {
        View popupView = LayoutInflater.from(context)
                .inflate(R.layout.popup_webview_image_layout, null);
        final ImageView imageView = (ImageView) popupView.findViewById(R.id.photo);

        // MATCH_PARENT width and height make the popup cover the screen, and the last argument
        // makes it focusable so it takes input ahead of the window below.
        final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override public void onViewTap(View view, float x, float y) {
                // This guard keeps a late tap from dismissing a window that is already closed.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, here transparent, is needed for outside touches to dismiss the
        // popup on older platform versions.
        popupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(context, android.R.color.transparent));
        popupWindow.setAnimationStyle(R.style.imageFullScreenPopupStyle);
        // 设置layout在PopupWindow中显示的位置
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        // Loading starts after showAtLocation, so the popup first appears empty and the bitmap
        // arrives later on the main thread.
        loadImage(context,url,attacher,imageView);
    }

    private static void loadImage(Context context, String url, final PhotoViewAttacher attacher, final ImageView imageView) {
        // load image from url to bitmap
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override public void onResourceReady(Bitmap resource,Transition<? super Bitmap> glideAnimation) {
                        setBitmap(resource);
                    }

                    public void setBitmap(Bitmap resource) {
                        // set resource to `ImageView`
                       imageView.setImageBitmap(resource);
                       // Recomputes the zoom matrix for the new drawable's size; without it,
                       // scaling would still use the old bounds.
                       attacher.update();
                    }
                });
    }
}

/*
 * Shows an image in a full-screen PopupWindow centred over a view, taking the image either from a
 * URL loaded through Glide or from a ready Bitmap. The Activity overloads anchor the popup on the
 * activity's content root and delegate to the Context/View overloads. The URL and Bitmap popups
 * wrap the photo view in a PhotoViewAttacher for zooming and dismiss on a tap on the image. The QR
 * popup has no zoom, swallows touches on the image, and dismisses on a click elsewhere in its
 * layout. Each time the image changes, attacher.update() is called so zoom state follows the new
 * drawable.
 */
package com.taobao.kepler.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.utils.DimenUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePopupHelper {

  /**
   * android.R.id.content is the activity's content root, so the popup is centred over the whole
   * window.
   */
  public static void PopupWindow(final Activity activity, String url, final int placeHolderId) {
    PopupWindow(activity, activity.findViewById(android.R.id.content), url, placeHolderId);
  }

  public static void PopupWindow(final Activity activity, Bitmap bitmap, final int placeHolderId) {
    PopupWindow(activity, activity.findViewById(android.R.id.content), bitmap, placeHolderId);
  }

  /**
   * margin is in dp and applied to the left and right of the image.
   */
  public static void PopupWindow(final Activity activity, Bitmap bitmap, final int placeHolderId, int margin) {
    PopupWindow(activity, activity.findViewById(android.R.id.content), bitmap, placeHolderId, margin);
  }

  /**
   * Uses a separate QR layout without PhotoViewAttacher, so the bitmap is shown at the size that
   * layout gives it.
   */
  public static void QrPopupWindow(final Activity activity, Bitmap bitmap, final int placeHolderId) {
    View contentView = LayoutInflater.from(activity)
        .inflate(AppResources.LayoutRes2.popup_qr_image_layout, null);
    final ImageView imageView = (ImageView) contentView.findViewById(AppResources.IdRes.photo);
    // The last argument makes the popup focusable, so it takes key and touch input while shown.
    final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    // A background drawable is set so outside touches are delivered to the popup and can dismiss
    // it.
    popupWindow
        .setBackgroundDrawable(ContextCompat.getDrawable(activity, android.R.color.transparent));
    popupWindow.setAnimationStyle(AppResources.Style.imageFullScreenPopupStyle);
    popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.CENTER, 0,
        0);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        popupWindow.dismiss();
      }
    });
    // consume touches on the image so that only taps outside it dismiss the popup
    imageView
        .setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return true;
          }
        });

    // Any click on the content view that the image did not consume closes the popup.
    contentView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            popupWindow.dismiss();
          }
        });
        // The bitmap is set after the popup is already showing.
        imageView.setImageBitmap(bitmap);

  }

  /**
   * placeHolderId is a drawable resource shown until Glide delivers the bitmap.
   */
  public static void PopupWindow(final Context context, final View view, String url,
      final int placeHolderId) {
    View contentView = LayoutInflater.from(context)
        .inflate(AppResources.LayoutRes2.popup_webview_image_layout, null);
    final ImageView imageView = (ImageView) contentView.findViewById(AppResources.IdRes.photo);
    final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
    // Taps on the image itself are routed through the attacher, since it takes over the image's
    // touch handling.
    final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
    attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
      @Override public void onViewTap(View v, float x, float y) {
        // The isShowing check stops a dismiss call on a popup that has already closed.
        if (popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
      }
    });
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));
    popupWindow.setAnimationStyle(AppResources.Style.imageFullScreenPopupStyle);
    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    // Loading starts after showAtLocation, so the placeholder and then the loaded bitmap appear
    // inside the visible popup.
    loadPhoto(context, url, attacher, imageView, placeHolderId);
  }

  public static void PopupWindow(final Context context, final View view, Bitmap bitmap,
      final int placeHolderId) {
    // A margin of 0 gives the image no side margins.
    PopupWindow(context, view, bitmap, placeHolderId, 0);
  }

  public static void PopupWindow(final Context context, final View view, Bitmap bitmap,
                               final int placeHolderId, int margin) {
    View contentView = LayoutInflater.from(context)
        .inflate(AppResources.LayoutRes2.popup_webview_image_layout, null);
    final ImageView imageView = (ImageView) contentView.findViewById(AppResources.IdRes.photo);
    // The cast needs the photo view's parent to give it margin-type layout params, or a
    // ClassCastException is thrown.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView
        .getLayoutParams();
    // For example margin 16 becomes DimenUtils.dp2px(16) pixels on each side.
    params.leftMargin = DimenUtils.dp2px(margin);
    params.rightMargin = DimenUtils.dp2px(margin);
    imageView.setLayoutParams(params);
    final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
    //可以用图片浏览器
    final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);

    attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
      @Override public void onViewTap(View v, float x, float y) {
        if (popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
      }
    });
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));
    popupWindow.setAnimationStyle(AppResources.Style.imageFullScreenPopupStyle);
    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    imageView.setImageBitmap(bitmap);
    // Refreshes the attacher after the bitmap replaces the drawable it was created with.
    attacher.update();
  }

  /**
   * Fills the image view asynchronously: the placeholder first when loading starts, then the
   * loaded bitmap, refreshing the attacher after each so zoom bounds fit the current drawable.
   */
  private static void loadPhoto(Context context, String url, final PhotoViewAttacher attacher,
      final ImageView imageView, final int placeHolderId) {
    Glide.with(context).asBitmap().load(url).placeholder(placeHolderId).into(new SimpleTarget<Bitmap>(){

      // Glide passes the drawable from placeHolderId here.
      @Override public void onLoadStarted(Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
        attacher.update();
      }

      @Override public void onResourceReady(Bitmap resource,
          Transition<? super Bitmap> glideAnimation) {
        showBitmap(resource);
      }

      public void showBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        attacher.update();
      }
    });
  }

}

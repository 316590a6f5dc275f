/*
 * Shows storage folders in a full-screen dropdown popup and tracks which folder is selected. The
 * constructor builds the popup window and embeds a single-pick media client as its content, then
 * loadData hands that client a ChineseFolderNameDataSource. Two paths write selectedBucket and
 * call pickMedia: the data observer picks the first bucket once data arrives, and the click
 * listener picks whatever the user taps and forwards the position to itemClickListener. Dismissal
 * is forwarded to whichever listener is set at that moment.
 */
package com.taobao.drabelor2.album.talrolia.folder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import drabelor.picker.BucketPopup;

import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.MediaDataSource;
import com.taobao.android.mediapick.MediaPickClientFactory;
import com.taobao.android.mediapick.SimpleMediaPickListener;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.drabelor.business.ColorRes;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.android.pissarro.album.view.AnimationPopupWindow;

import app.common.CameraPermissionHelper;
import app.common.ScreenUtils2;

import tallato.MediaTypeUtils;

import pickstyle.PickStyleConfig;

public class FolderPopup extends BucketPopup<MediaBucket> {

    public ViewGroup contentView;
    public View pickView;

    public IMediaPickClient pickClient;
    public AdapterView.OnItemClickListener itemClickListener;
    public PopupWindow popupWindow;
    /**
     * Null until data loads or the user taps; getSelectBucket returns it as is.
     */
    public MediaBucket selectedBucket;
    public PopupWindow.OnDismissListener dismissListener;
    public DrabelorParams params;

    public FolderPopup(FragmentActivity context, DrabelorParams params) {
        this.params = params;
        popupWindow = new AnimationPopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes2.drabelor_album_popup_window, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(contentView.getResources().getColor(ColorRes.drabelor_black_70percent)));
        popupWindow.setOutsideTouchable(true);
        // Outside touches and focus let a tap outside or the back key dismiss the window, which
        // triggers the wrapper listener below.
        popupWindow.setFocusable(true);
        // The window starts at the full screen height; callers can change it through setHeight.
        popupWindow.setHeight(ScreenUtils2.getScreenHeight(context.getApplicationContext()));
        // The wrapper reads dismissListener at dismiss time, so setOnDismissListener may be called
        // after construction, and a null listener means nothing is forwarded.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) dismissListener.onDismiss();
            }
        });
        contentView.setBackgroundColor(Color.BLACK);
        // The layout's own list is hidden; the pick client's view added below shows the buckets
        // instead.
        contentView.findViewById(IdRes2.list).setVisibility(View.GONE);
        pickClient = MediaPickClientFactory.create(context);
        pickClient.registerCell(BucketCell.class);
        pickClient.setPickMode(IMediaPickClient.PickMode.SINGLE);
        // The object held in PickStyleConfig.sBucket is changed in place to black before it is
        // applied.
        IMediaPickClient.UIStyle style = PickStyleConfig.sBucket;
        style.themeColor = Color.BLACK;
        style.gapColor = Color.BLACK;
        pickClient.setUIStyle(style);
        // Field initializers run before the constructor body, so talroLiaListener is already set
        // here.
        pickClient.setListener(talroLiaListener);
        pickView = pickClient.getView();
        contentView.addView(pickView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // loadData runs last because it needs pickClient and contentView to exist.
        loadData();
    }

    public void loadData() {
        // Without storage read permission no data source is set and the popup stays empty; nothing
        // here retries, so loadData must be called again once permission is granted.
        if (!CameraPermissionHelper.isHadSdcardReadPermission(contentView.getContext())) return;
        final ChineseFolderNameDataSource dataSource = new ChineseFolderNameDataSource(MediaTypeUtils.getTalroLiaSourceMediaType(params));
        pickClient.setDataSource(dataSource);
        dataSource.addObsever(new MediaDataSource.DataObserver() {
            @Override
            public void onDataChange() {
                // Auto-selects the first bucket only while nothing is selected, so later data
                // changes never override a user's choice; with the all-items bucket at index 0
                // that becomes the default.
                if (selectedBucket == null && dataSource.getData().size() > 0) {
                    selectedBucket = (MediaBucket) dataSource.getData().get(0);
                    pickClient.pickMedia(selectedBucket,0);
                }
            }
        });
    }

    public SimpleMediaPickListener talroLiaListener = new SimpleMediaPickListener() {
        @Override
        public void onMediaClicked(Media media, int adapterPosition) {
            super.onMediaClicked(media, adapterPosition);
            // After the superclass handling, taps on anything other than a bucket are ignored.
            if (!(media instanceof MediaBucket)) return;
            selectedBucket = (MediaBucket) media;
            pickClient.pickMedia(selectedBucket,0);
            // The outer listener gets a null parent and view and an id of -1; only the adapter
            // position carries information.
            if (itemClickListener != null)
                itemClickListener.onItemClick(null, null, adapterPosition, -1);
        }
    };


    @Override
    public MediaBucket getSelectBucket() {
        return selectedBucket;
    }

    @Override
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void setHeight(int height) {
        popupWindow.setHeight(height);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Shown directly under the anchor with no offset.
        popupWindow.showAsDropDown(anchor, 0, 0);
    }
}

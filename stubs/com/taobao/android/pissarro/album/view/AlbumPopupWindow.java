// Stand-in for the image SDK's album chooser (pissarro AlbumPopupWindow): a drop-down list of the device's photo
// albums, read from the media store while it is shown.
package com.taobao.android.pissarro.album.view;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.taobao.android.pissarro.album.adapter.AlbumAdapter;
import com.taobao.android.pissarro.album.loader.AlbumLoaderHelper;
import com.taobao.kepler.R;

public class AlbumPopupWindow implements AlbumLoaderHelper.Callback {
    private final PopupWindow popupWindow;
    private final ListView listView;
    private final AlbumAdapter adapter;
    private final AlbumLoaderHelper albumLoader;
    private PopupWindow.OnDismissListener dismissListener;

    public AlbumPopupWindow(FragmentActivity activity) {
        popupWindow = new AnimationPopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pissarro_album_popup_window, null);
        popupWindow.setContentView(contentView);
        listView = contentView.findViewById(R.id.list);
        adapter = new AlbumAdapter(activity, null, false);
        listView.setAdapter(adapter);
        albumLoader = new AlbumLoaderHelper(activity);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                albumLoader.destory();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void showAsDropDown(View anchor) {
        albumLoader.start(this);
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setHeight(int heightPixels) {
        popupWindow.setHeight(heightPixels);
    }

    public AlbumAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onLoadFinished(Cursor cursor) {
        if (cursor != null) {
            adapter.swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset() {
        adapter.swapCursor(null);
    }
}

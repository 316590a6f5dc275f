/*
 * Shows a drop-down list of media albums in a PopupWindow. The constructor inflates the content
 * view. setupViews then binds the ListView to an AlbumAdapter that starts with no cursor and
 * builds the AlbumLoaderHelper. Each showAsDropDown starts the loader with this object as its
 * callback, so onLoadFinished and onLoaderReset swap cursors into the adapter. Dismissing destroys
 * the loader and then forwards to the listener given through setOnDismissListener.
 */
package app.album.popup;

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

import app.common.DrabelorConfig;
import uiconfig.RecordUiConfig;
import tallato.MediaTypeUtils;
import drabelor.picker.BucketPopup;

import com.taobao.drabelor.business.R;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.album.adapter.AlbumAdapter;
import com.taobao.taopai.business.image.album.entities.MediaAlbums;
import com.taobao.drabelor.business.image.album.loader.AlbumLoaderHelper;
import com.taobao.android.pissarro.album.view.AnimationPopupWindow;

@SuppressWarnings("deprecation")
public class AlbumPopupWindow extends BucketPopup<MediaAlbums> implements AlbumLoaderHelper.CursorCallback {

    public PopupWindow popupWindow;
    public View contentView;
    public ListView listView;
    public AlbumAdapter adapter;
    public AlbumLoaderHelper albumLoader;
    /**
     * Kept here rather than set on the popup, because the constructor installs its own dismiss
     * handler on the popup; that handler destroys the loader and then calls this listener.
     */
    public PopupWindow.OnDismissListener dismissListener;

    public AlbumPopupWindow(FragmentActivity activity, DrabelorParams drabelorParams) {
        popupWindow = new AnimationPopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        contentView = LayoutInflater.from(activity).inflate(R.layout.drabelor_album_popup_window, null);
        popupWindow.setContentView(contentView);
        // Must come after the inflation and setContentView above, because setupViews looks up the
        // list inside contentView.
        setupViews(activity, drabelorParams);
        popupWindow.setBackgroundDrawable(
                new ColorDrawable(contentView.getResources().getColor(R.color.drabelor_white_70percent)));
        popupWindow.setOutsideTouchable(true);
        // Together with outside-touchable, a focusable popup can be dismissed by a tap outside it
        // or by the back key, and either way the dismiss handler below runs.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                albumLoader.destroy();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public final void setupViews(FragmentActivity activity, DrabelorParams drabelorParams) {
        listView = (ListView) contentView.findViewById(R.id.list);
        contentView.findViewById(R.id.list).setBackgroundColor(
            DrabelorConfig.isGalleryUIUpgrade() ? Color.BLACK : Color.WHITE
        );
        adapter = new AlbumAdapter(activity, drabelorParams, null, false);
        listView.setAdapter(adapter);
        // When RecordUiConfig.isNewUi is false, the loader gets the fixed value 1 instead of the
        // type MediaTypeUtils derives from the params.
        albumLoader = new AlbumLoaderHelper(activity, RecordUiConfig.isNewUi(drabelorParams)
            ? MediaTypeUtils.getMediaType(drabelorParams) : 1);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The loader is started before the popup is shown. The dismiss handler destroys it, so
        // start is called again on every showing.
        albumLoader.start(this);
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public MediaAlbums getSelectBucket() {
        return null;
    }

    @Override
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void setHeight(int heightPixels) {
        popupWindow.setHeight(heightPixels);
    }

    public AlbumAdapter getAdapter() {
        return adapter;
    }

    public void setLastSelectAlbum(MediaAlbums album) {
        adapter.setSelectMediaAlbum(album);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public void onLoadFinished(Cursor data) {
        // A null cursor leaves the current list in place; only onLoaderReset empties the adapter.
        if (data != null) {
            adapter.swapCursor(data);
        }
    }

    @Override
    public void onLoaderReset() {
        adapter.swapCursor(null);
    }
}

/*
 * Hosts the image-picking screen: a toolbar showing the current album name, an image grid child
 * fragment and a drop-down album popup. Tapping the album area opens the popup sized to fill the
 * screen below the toolbar and rotates the arrow icon. Picking an album restarts the grid with
 * that album under the "ALBUM" key and updates the name, and dismissing the popup turns the arrow
 * back. A RESULT_OK for request code 138 finishes the host activity with RESULT_OK.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.taobao.android.pissarro.album.entities.MediaAlbums;

import app.resources.ColorRes;
import sdk.pissarro.internal.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.album.view.AlbumPopupWindow;
import com.taobao.android.pissarro.helper.BroadcastHelper;

public class ImageAtlasFragment extends BaseFragment implements View.OnClickListener {
    public Toolbar toolbar;
    public ImageGridFragment gridFragment;
    public Point screenSize;
    public AlbumPopupWindow albumPopup;

    public TextView albumNameView;
    public TextView unfoldView;

    /**
     * A reused buffer for getLocationOnScreen, holding x and y.
     */
    public int[] location = {0, 0};

    public ImageAtlasFragment() {
        gridFragment = new ImageGridFragment();
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.pissarro_atlas_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 138) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        toolbar.getLocationOnScreen(location);
        // The popup fills the rest of the screen below the toolbar; for example, screen height
        // 1920, toolbar top 60 and toolbar height 144 give 1920 - 60 - 144 = 1716.
        int height = screenSize.y - location[1] - toolbar.getHeight();
        albumPopup.setHeight(height);
        albumPopup.showAsDropDown(albumNameView);
        // The arrow turns to 180 degrees while the popup is open; the dismiss listener turns it
        // back to 0.
        unfoldView.animate().rotation(180).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is closed whenever the fragment pauses, which also resets the arrow through
        // the dismiss listener.
        albumPopup.dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupActionBar(view);

        // The grid is added to the activity's fragment manager, not to the child manager, inside
        // this layout's image_grid_fragment container.
        getActivity().getSupportFragmentManager().beginTransaction().add(IdRes2.image_grid_fragment, gridFragment).commitAllowingStateLoss();
        albumPopup = new AlbumPopupWindow(getActivity());
        albumPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                unfoldView.animate().rotation(0).start();
            }
        });

        albumPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup adapter's item is a Cursor placed at the tapped row, and it is turned
                // into an album value.
                MediaAlbums album = MediaAlbums.valueOf((Cursor) albumPopup.getAdapter().getItem(position));
                Bundle args = new Bundle();
                args.putParcelable("ALBUM", album);
                gridFragment.restart(args);
                albumPopup.dismiss();
                albumNameView.setText(album.getBucketDisplayName(getContext()));
            }
        });

        // Stored for onClick, where its y value limits the popup height.
        screenSize = BroadcastHelper.getScreenDisplay(getContext());
        // Found after the popup listeners are set; it is only used inside those callbacks and in
        // onClick.
        unfoldView = (TextView) view.findViewById(IdRes2.unfold);
    }

    public final void setupActionBar(View root) {
        toolbar = (Toolbar) root.findViewById(IdRes2.toolbar);
        // Casting to AppCompatActivity requires the host to be one; the default title is hidden
        // because the album name view shows the title.
        toolbar.setTitleTextColor(getResources().getColor(ColorRes.pissarro_gray));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ViewCompat.setElevation(toolbar, 2);

        Drawable drawable = toolbar.getNavigationIcon();
        if (drawable != null) {
            // Tints the navigation icon in the same gray as the title, if one is present.
            drawable.setColorFilter(getResources().getColor(ColorRes.pissarro_gray), PorterDuff.Mode.SRC_ATOP);
        }
        albumNameView = (TextView) root.findViewById(IdRes2.album_name);

        root.findViewById(IdRes2.album_container).setOnClickListener(this);
    }
}

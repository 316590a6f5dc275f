/*
 * Hosts the album-list fragment and returns the album the user picks to the caller. A picked row's
 * cursor becomes a MediaAlbums, which is sent back as the ALBUM extra with RESULT_OK and a slide
 * transition. The cancel button and the back key both go through finishActivity, which returns a
 * distinct result code with a fade and slide-out transition. The fragment's item listener is set
 * in initViews before the fragment is added.
 */
package com.taobao.android.pissarro.album;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.taobao.android.pissarro.album.entities.MediaAlbums;
import com.taobao.android.pissarro.album.fragment.ImageAlbumFragment;

import app.anim.AnimRes;
import base.common.kit.pissarro.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import base.common.kit.pissarro.StyleRes;
import com.taobao.android.pissarro.helper.BroadcastHelper;

public class ImageAlbumActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Animation names passed to BroadcastHelper.getReflectionAnim for the transition after a pick.
     */
    public static final String PUSH_RIGHT_IN = "ddt_slide_in_right";

    public static final String PUSH_LEFT_OUT = "ddt_slide_out_left";

    public ImageAlbumFragment mImageAlbumFragment = new ImageAlbumFragment();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the layout inflated next.
        setTheme(StyleRes.Theme_AppBase_Light);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.pissarro_album_activity);
        initViews();
        getSupportFragmentManager()
                .beginTransaction()
                .add(IdRes2.fragment_container, mImageAlbumFragment)
                .commit();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(IdRes2.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        findViewById(IdRes2.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mImageAlbumFragment.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) mImageAlbumFragment.getAdapter().getItem(position);
        MediaAlbums album = MediaAlbums.valueOf(cursor);

        // Reusing the launching Intent returns the caller's own extras along with ALBUM.
        Intent intent = getIntent();
        intent.putExtra("ALBUM", album);
        setResult(RESULT_OK, intent);
        finish();
        // Runs after finish so it sets the exit transition for this close.
        addPendingTransition(BroadcastHelper.getReflectionAnim(this, PUSH_RIGHT_IN), BroadcastHelper.getReflectionAnim(this, PUSH_LEFT_OUT));
    }

    private void finishActivity() {
        // RESULT_CANCELED is 0, so the code returned is 1, Android's RESULT_FIRST_USER. This
        // differs from both RESULT_OK (-1) and a plain cancel.
        setResult(RESULT_CANCELED + 1);
        finish();
        overridePendingTransition(AnimRes.abc_fade_in, AnimRes.abc_slide_out_bottom);
    }

    private void addPendingTransition(int enterAnim, int exitAnim) {
        // A zero id from either lookup skips the override, so the default transition is used.
        if (enterAnim != 0 && exitAnim != 0) {
            ImageAlbumActivity.super.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it returns the same result code as the cancel button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

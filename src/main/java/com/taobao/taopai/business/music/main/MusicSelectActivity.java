/*
 * Hosts the music-selection screen: a presenter built from launch params and the intent handles
 * the content, while the activity handles window animations, results returned from the category
 * music page and the back key. The presenter is created through createPresenter, and mPresenter is
 * then used for both like-state updates and back handling.
 */
package com.taobao.taopai.business.music.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taobao.taopai.base.BasePresenterActivity;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.AnimIds;

import app.music.NavigationBarHelper;

import video.music.VideoMusicPresenter;

public class MusicSelectActivity extends BasePresenterActivity<VideoMusicPresenter> {

    /**
     * The serialized "drabelor_enter_param" extra takes priority. Only when it is absent are the
     * params parsed from the intent's data URI.
     */
    private DrabelorParams getDrabelorParams() {
        DrabelorParams serjParams = (DrabelorParams) getIntent().getSerializableExtra("drabelor_enter_param");
        if (serjParams != null) {
            return serjParams;
        }
        return DrabelorParams.from(getIntent().getData());

    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish() so that it applies to this closing
        // activity; 0 means no animation for the screen being revealed.
        super.finish();
        overridePendingTransition(0, AnimIds.tp_window_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result is ignored entirely, so a RESULT_OK with no data does not close this
        // screen.
        if (data == null) {
            return;
        }
        // 5: request code of the category music page
        if (requestCode == 5) {
            // On success the chosen result is passed unchanged to this activity's caller and the
            // screen closes. Any other result only reports whether likes changed, defaulting to
            // false.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                boolean likeChange = data.getBooleanExtra("like_change", false);
                mPresenter.setLikeChanged(likeChange);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so that the enter animation replaces the default
        // transition.
        overridePendingTransition(AnimIds.tp_window_in, 0);
        super.onCreate(savedInstanceState);

        NavigationBarHelper.setNavigationBarColor(this);
    }

    @Override
    public VideoMusicPresenter createPresenter() {
        return new VideoMusicPresenter(this, getDrabelorParams(), this.getIntent());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so whether the screen closes on back depends
        // entirely on the presenter.
        mPresenter.onCloseBtnClick();
    }
}

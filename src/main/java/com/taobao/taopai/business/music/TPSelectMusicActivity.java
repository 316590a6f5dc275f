/*
 * Hosts the music selection screen and hands its behavior to a VideoMusicPresenter built from the
 * launch intent. Parameters come from the serialized extra, or are parsed from the intent's data
 * URI when that extra is absent. An OK result with data for request code 5 is passed back to this
 * screen's caller, and then the screen closes.
 */
package com.taobao.taopai.business.music;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taobao.taopai.base.BasePresenterActivity;
import com.taobao.drabelor.business.common.model.DrabelorParams;

import app.music.NavigationBarHelper;

import video.music.VideoMusicPresenter;

public class TPSelectMusicActivity extends BasePresenterActivity<VideoMusicPresenter> {

    private DrabelorParams getDrabelorParams() {

        DrabelorParams params = (DrabelorParams)getIntent().getSerializableExtra("drabelor_enter_param");
        if (params == null) {
            params = DrabelorParams.from(getIntent().getData());
        }

        return params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK && requestCode == 5) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarHelper.setNavigationBarColor(this);
    }

    @Override
    public VideoMusicPresenter createPresenter() {
        return new VideoMusicPresenter(this, getDrabelorParams(), getIntent());
    }

    @Override
    public void onBackPressed() {
        // Back presses are routed to the presenter's close handler instead of the default finish.
        mPresenter.onCloseBtnClick();
    }
}

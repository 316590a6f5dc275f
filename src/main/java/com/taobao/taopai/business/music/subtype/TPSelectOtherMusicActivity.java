/*
 * Shows another music sub-type page with the same wiring as the sub-type activity: the category
 * comes from the "tp_music_category" extra and the params from the intent. Both are handed to a
 * MusicSubTypePresenter, and the activity only sets the navigation bar color.
 */
package com.taobao.taopai.business.music.subtype;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taobao.taopai.base.BasePresenterActivity;
import com.taobao.taopai.material.bean.MusicCategoryBean;

import app.music.NavigationBarHelper;

import musicsubtype.MusicSubTypePresenter;

public class TPSelectOtherMusicActivity extends BasePresenterActivity<MusicSubTypePresenter> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NavigationBarHelper.setNavigationBarColor(this);
    }

    @Override
    public MusicSubTypePresenter createPresenter() {
        return new MusicSubTypePresenter(this, getCategoryBean(), getDrabelorParams(getIntent()));
    }

    private MusicCategoryBean getCategoryBean() {
        // Null when the intent carries no category; the presenter receives that null unchanged.
        return (MusicCategoryBean) getIntent().getSerializableExtra("tp_music_category");
    }
}

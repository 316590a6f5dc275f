/*
 * Shows a music sub-type page: the presenter receives this activity, the category read from the
 * "tp_music_category" extra, and launch params derived from the intent. The activity itself only
 * sets the navigation bar color.
 */
package com.taobao.taopai.business.music.subtype;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taobao.taopai.base.BasePresenterActivity;
import com.taobao.taopai.material.bean.MusicCategoryBean;

import app.music.NavigationBarHelper;

import musicsubtype.MusicSubTypePresenter;

public class MusicSubTypeActivity extends BasePresenterActivity<MusicSubTypePresenter> {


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
        // Returns null when the extra is absent; the cast fails if the extra holds another
        // Serializable type.
        return (MusicCategoryBean) getIntent().getSerializableExtra("tp_music_category");
    }
}

package com.taobao.kepler2.windvane;

import android.content.Intent;
import android.os.Bundle;

import com.taobao.kepler.ui.activity.H5Activity;

/**
 * The plain web container that NavigationUtil.openBaseWebView and PageNavigator start: the page
 * address comes as the intent's data and the title as the "title" extra, and the kepler H5 container
 * shows them.
 */
public class H5BaseContainer extends H5Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null && !intent.hasExtra("page_url")) {
            intent.putExtra("page_url", intent.getData().toString());
            intent.putExtra("page_title", intent.getStringExtra("title"));
        }
        super.onCreate(savedInstanceState);
    }
}

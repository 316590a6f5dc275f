/*
 * Activity registered with ARouter under the test path; it declares route-injectable parameters
 * and shows a TaoliveHomeImageGroup view built with this activity as context.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.taolive.TaoliveHomeImageGroup;

@Route(path = "/kepler/test")
public class KeplerTestActivity extends BaseActivity {
    @Autowired
    String name;
    @Autowired
    int age;
    /**
     * The extra key here is "girl", not the field name body.
     */
    @Autowired(name = "girl")
    boolean body;
    @Autowired
    MKeyValueDTO object;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TaoliveHomeImageGroup(this));
    }
}

package com.taobao.taopai.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.drabelor.business.common.model.DrabelorParams;

/**
 * A page whose content is its presenter's view: the presenter is made in onCreate and gets the
 * page's create, resume (enter scope), pause (exit scope) and destroy.
 */
public abstract class BasePresenterActivity<P extends ContextViewComponent> extends AppCompatActivity {
    public P mPresenter;

    public abstract P createPresenter();

    /** The serialized "drabelor_enter_param" extra, else the params of the intent's data URI. */
    public DrabelorParams getDrabelorParams(Intent intent) {
        DrabelorParams params = (DrabelorParams) intent.getSerializableExtra("drabelor_enter_param");
        return params != null ? params : DrabelorParams.from(intent.getData());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        setContentView(mPresenter.getView());
        mPresenter.performCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.performEnterScope();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.performExitScope();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.performDestroy();
    }
}

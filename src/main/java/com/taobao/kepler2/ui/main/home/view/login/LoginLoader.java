/*
 * Inflates a login prompt layout and routes its clicks through one ViewClickListener bound via
 * setOnClick; viewDrawing takes banner data to fit the loader interface but does not use it.
 */
package com.taobao.kepler2.ui.main.home.view.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.HomefragmentLoginViewBinding;
import com.taobao.kepler.utils.ToastManager;
import app.listener.ViewClickListener;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;
import com.taobao.kepler2.ui.main.home.view.growth.task.GrowthTaskBannerBean;

import java.util.List;

public class LoginLoader implements ViewLoaderInterface<List<GrowthTaskBannerBean>, LoginLoader> {
    HomefragmentLoginViewBinding mViewBinding;

    @Override
    public ViewLoaderInterface create(Context context) {
        mViewBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.homefragment_login_view, null));
        // Runs right after inflation because the listener is set on the binding created on the
        // previous line.
        initClick();
        return this;
    }

    private void initClick() {
        mViewBinding.setOnClick(new ViewClickListener(){
            @Override
            public void viewClick(View view) {
                // Clicks from any other view id passed to this listener are ignored; the login
                // button only shows a toast.
                if (view.getId() == R.id.btn_login) {
                    ToastManager.showToast("click_login");
                }
            }
        });
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public LoginLoader viewDrawing(List<GrowthTaskBannerBean> data) {
        return this;
    }

}

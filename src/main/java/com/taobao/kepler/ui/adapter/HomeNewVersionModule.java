/*
 * Adds a new-version install banner to a given parent view, or removes it. The constructor
 * inflates the banner without attaching it and binds its install button. show attaches the banner
 * once, first detaching it from any earlier parent. hide detaches it again. The shown flag stops
 * repeated calls from acting twice, and both methods are synchronized on the module.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;

public class HomeNewVersionModule {
    @BindView(R.id.cell_new_version_install)
    TextView tvInstall;
    private boolean shown = false;
    private Context context;
    private ViewGroup rootView;
    private ViewGroup parentView;
    private LayoutInflater inflater;
    public HomeNewVersionModule(Context context, ViewGroup viewGroup){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.parentView = viewGroup;
        // attachToRoot is false, so the banner stays detached until show adds it.
        this.rootView = (ViewGroup) inflater.inflate(R.layout.cell_home_new_version, viewGroup, false);
        ButterKnife.bind(this, rootView);
    }

    public synchronized void show() {
        if (!shown && this.rootView != null && this.parentView != null) {
            if(this.rootView.getParent() != null){
                ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
            }
            parentView.addView(this.rootView);
            shown = true;
        }
    }

    public synchronized void hide() {
        if(shown && this.rootView != null &&  this.parentView != null){
            if(this.rootView.getParent() != null){
                ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
                // shown is cleared only when the banner actually had a parent. If the banner was
                // detached some other way, shown stays true and show will not add it back.
                shown = false;
            }
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // If the install button was not bound, the listener is simply not set.
        if (tvInstall != null) {
            tvInstall.setOnClickListener(listener);
        }
    }
}

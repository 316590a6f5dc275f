/*
 * Wraps the settings finance-records guide layout as a guideview component. create inflates the
 * layout and keeps it as the wrapper's view, and the library reads the fixed target, anchor, fit
 * and offset values below.
 */
package com.taobao.kepler.zuanzhan.ui.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blog.www.guideview.Component;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.zuanzhan.ZzResources;

public class SettingsFinanceRecordsComponent extends BaseViewWrapper implements Component {
    /**
     * SettingsFinanceRecordsComponent_ViewBinding fills this from the guide_btn id.
     */
    @BindView(ZzResources.IdResources.guide_btn)
    public ImageView iKnow;

    public SettingsFinanceRecordsComponent(View mview) {
        super(mview);
    }

    public static SettingsFinanceRecordsComponent create(LayoutInflater inflater) {
        // No parent is given, so the root has no layout params from a container.
        View root = inflater.inflate(ZzResources.LayoutIds.zz_settings_finance_records_layout, null);
        return new SettingsFinanceRecordsComponent(root);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return getView();
    }

    @Override
    public int getTarget() {
        return 1;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}

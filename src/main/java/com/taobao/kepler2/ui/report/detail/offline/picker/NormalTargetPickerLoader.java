/*
 * Fills the shared bottom picker with report metric beans, showing each bean's desc on the wheel.
 * create inflates the common picker layout. show installs an adapter over the list and then calls
 * the base show to position the wheel and open the dialog.
 */
package com.taobao.kepler2.ui.report.detail.offline.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.taobao.kepler.R;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

import java.util.List;

/**
 * rpt维度指标
 */
public class NormalTargetPickerLoader extends BaseNormalPickerLoader<ReportRptBean> {


    public NormalTargetPickerLoader(View rootView) {
        super(rootView);
    }

    public static NormalTargetPickerLoader create(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_normal_bottom_picker, null, false);
        return new NormalTargetPickerLoader(view);
    }

    @Override
    public void show(final List<ReportRptBean> list, int currentIndex) {
        // A null list shows nothing: no adapter is set and no dialog is built, so the ensure and
        // dismiss listeners never fire.
        if (list == null) {
            return;
        }

        mViewBinding.wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public Object getItem(int index) {
                return list.get(index).desc;
            }

            @Override
            public int indexOf(Object o) {
                // Matches by desc and returns the first hit. A value that is not found falls back
                // to position 0.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).desc.equals(o)) {
                        return i;
                    }
                }
                return 0;
            }
        });
        super.show(list, currentIndex);
    }
}

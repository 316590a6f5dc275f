/*
 * Fills the shared bottom picker with product filter cells, showing each cell's name on the wheel.
 * create inflates the common picker layout. show installs an adapter over the given list and then
 * delegates to the base show, which positions the wheel and opens the dialog.
 */
package com.taobao.kepler2.ui.report.detail.offline.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.taobao.kepler.R;
import com.taobao.kepler2.framework.net.response.report.ProductFilter;

import java.util.List;

public class NormalFilterPickerLoader
        extends BaseNormalPickerLoader<ProductFilter.ProductFilterCell> {

    public NormalFilterPickerLoader(View rootView) {
        super(rootView);
    }

    public static NormalFilterPickerLoader create(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_normal_bottom_picker, null, false);
        return new NormalFilterPickerLoader(view);
    }

    @Override
    public void show(final List<ProductFilter.ProductFilterCell> list, int currentIndex) {
        mViewBinding.wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public Object getItem(int index) {
                // The wheel displays the name field, so the index read back through getCheckIndex
                // maps to the same position in the list.
                return list.get(index).name;
            }

            @Override
            public int indexOf(Object o) {
                // Matches by name, so with duplicate names the first cell wins. A value that
                // matches nothing, including null, maps to position 0.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).name.equals(o)) {
                        return i;
                    }
                }
                return 0;
            }
        });
        super.show(list, currentIndex);
    }
}

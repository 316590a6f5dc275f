/*
 * Shows report options on the shared bottom picker wheel, labelling each row with the item's desc.
 * show wraps the list in a wheel adapter that reads it on each call, then lets the base picker
 * open the dialog. A null list means nothing is shown at all.
 */
package picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

import java.util.List;

import com.bigkoo.pickerview.adapter.WheelAdapter;

public class ReportPicker extends BasePicker<ReportRptBean> {

    public static ReportPicker create(Context context) {
        // Same layout as OptionPicker, so both share the base picker's wheel binding.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_normal_bottom_picker, null, false);
        ReportPicker optionPicker = new ReportPicker(contentView);
        return optionPicker;
    }

    public ReportPicker(View contentView) {
        super(contentView);
    }

    @Override
    public void show(final List<ReportRptBean> options, int defualtIndex) {
        // Returns before any dialog is created; an empty list still opens the picker with no rows.
        if (options == null)
            return;
        binding.wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int indexOf(Object o) {
                for (int i = 0; i < options.size(); i++) {
                    // Linear scan by desc; the first match wins if descs repeat.
                    if (options.get(i).desc.equals(o)) {
                        return i;
                    }
                }
                // An unknown desc maps to index 0, the first report, rather than failing.
                return 0;
            }

            @Override
            public Object getItem(int index) {
                return options.get(index).desc;
            }

            @Override
            public int getItemsCount() {
                return options.size();
            }
        });
        super.show(options, defualtIndex);
    }
}

/*
 * Shows a list of filter options on the shared bottom picker wheel, labelling each row with the
 * option's name. show wraps the given list in a wheel adapter that reads it on each call, then
 * hands control to the base picker to open the dialog.
 */
package picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;

import java.util.List;

import filter.FilterGroup;
import com.bigkoo.pickerview.adapter.WheelAdapter;

public class OptionPicker extends BasePicker<FilterGroup.FilterOption> {

    public static OptionPicker create(Context context) {
        // Inflated with a null parent and no attach, so the layout becomes the dialog content that
        // the base picker places itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_normal_bottom_picker, null, false);
        OptionPicker optionPicker = new OptionPicker(contentView);
        return optionPicker;
    }


    public OptionPicker(View contentView) {
        super(contentView);
    }

    @Override
    public void show(final List<FilterGroup.FilterOption> options, int defualtIndex) {
        binding.wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int indexOf(Object o) {
                // Linear scan by name; the first match wins if names repeat.
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).name.equals(o)) {
                        return i;
                    }
                }
                // An unknown name maps to index 0, the first option, rather than failing.
                return 0;
            }

            @Override
            public Object getItem(int index) {
                return options.get(index).name;
            }

            @Override
            public int getItemsCount() {
                return options.size();
            }
        });

        super.show(options, defualtIndex);
    }
}

/*
 * Binds an OptionItem to a row built from view_tb_option_select_item. onBindView writes the item's
 * text into the tv_content TextView and tags the row with the item. updateView shows that text
 * dark when the row is selected and grey otherwise.
 */
package option;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.picker.ViewBinder;

import com.alibaba.triver.basic.api.GarberoIds;
import com.alibaba.triver.basic.api.GarberoLayouts;

public class OptionItemBinder implements ViewBinder<OptionItem> {

    @Override
    public void updateView(@NonNull View itemView, boolean select) {

        TextView textView = itemView.findViewById(GarberoIds.tv_content);
        textView.setTextColor(Color.parseColor(select?"#FF111111":"#FF999999"));

    }

    @Override
    public void onBindView(@NonNull View itemView, @Nullable OptionItem data) {

        TextView tvContent = itemView.findViewById(GarberoIds.tv_content);

        // A null item clears the text and the tag so a reused row keeps no stale option.
        if(data!=null) {
            tvContent.setText(data.text);
            itemView.setTag(data);
        }else{
            tvContent.setText("");
            itemView.setTag(null);

        }
    }

    @Override
    public int resLayout() {
        // This layout must contain GarberoIds.tv_content, which both methods look up.
        return GarberoLayouts.view_tb_option_select_item;
    }
}

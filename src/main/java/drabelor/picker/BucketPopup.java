/*
 * Abstract drop-down popup over buckets: shown below an anchor, sized by height, dismissed,
 * reporting the selected bucket and forwarding item-click and dismiss listeners.
 */
package drabelor.picker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

public abstract class BucketPopup<T> {

    public abstract void showAsDropDown(View anchor);
    public abstract void setHeight(int height);
    public abstract T getSelectBucket();
    public abstract void dismiss();

    public abstract void setOnItemClickListener(AdapterView.OnItemClickListener listener);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);
}

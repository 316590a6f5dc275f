/*
 * Wraps one list row: a title, an optional check box frame, and a horizontally scrolling strip of
 * text cells filled from a list of strings. The constructor looks up its views by id and passes
 * the check frame and check box to listener factories. The package-private notifyCheckedChanged
 * and clickCheckBox are the hooks those listeners can call. showCheckBox and setCellHighlight
 * switch the row background between light grey for checked rows and white, or the stored
 * backgroundColor.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.resources2.LayoutIds;
import app.resources.ViewIds;

import butterknife.BindView;

import com.taobao.kepler.ui.view.KpiListCellTextView;
import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;
import com.taobao.kepler.utils.DimenUtils;

import java.util.List;

import app.loading.BaseViewHolder2;

/**
 * 基础列表Cell封装
 */
public class BaseListCell extends BaseViewHolder2 {

    public enum SelectStatus {
        SELECTOR,//选择框
        STAR,//星星
    }

    /**
     * Receives the cell, its check box and the box's checked state at the moment of the call.
     */
    public interface CheckedChangedListener {
        void onCheckedChanged(BaseListCell cell, CompoundButton button, boolean checked);
    }

    /**
     * 列表项状态
     */
    public enum Status {
        NONE,
        ONLINE,
        PAUSE,
        WAITING,
        OFFLINE
    }

    /**
     * The annotated fields are also set directly by findViewById in the constructor; campTagCircle
     * and campTagBtn are not among those set there.
     */
    @BindView(1825)
    protected ViewGroup cellRoot;

    @BindView(1827)
    protected LinearLayout container;
    @BindView(1805)
    public ViewGroup body;
    @BindView(1826)
    public SyncedHorizontalScrollView scrollView;

    //选择框
    @BindView(1838)
    protected FrameLayout checkFrame;
    @BindView(1839)
    protected View checkFrameStub;
    @BindView(1837)
    public CheckBox checkBox;
    public CheckedChangedListener checkedListener;


    //列表首项前面的状态圆点
    @BindView(1819)
    public View campTagCircle;

    //列表首项名称
    @BindView(1833)
    protected TextView title;
    @BindView(1818)
    public TextView campTagBtn;

    public SelectStatus selectStatus;

    /**
     * The color restored when the check box is hidden; it starts as white and changes through
     * setBackgroudColor.
     */
    public int backgroundColor = Color.WHITE;

    public BaseListCell(View itemView) {
        super(itemView);

        checkBox = itemView.findViewById(ViewIds.check_box);
        scrollView = itemView.findViewById(ViewIds.cell_scroll_view);
        body = itemView.findViewById(ViewIds.body_frame);

        checkFrame = itemView.findViewById(ViewIds.check_frame);
        checkFrameStub = itemView.findViewById(ViewIds.check_frame_stub);

        title = itemView.findViewById(ViewIds.cell_title);
        container = itemView.findViewById(ViewIds.cell_srcoll_container);
        cellRoot = itemView.findViewById(ViewIds.cell_root);

        // These calls have no null checks, so the layout must contain check_frame and check_box or
        // the constructor throws NullPointerException.
        checkFrame.setOnClickListener(BaseListCellClickListener.create(this));
        checkBox.setOnCheckedChangeListener(BaseListCellCheckListener.create(this));
        checkBox.setOnClickListener(BaseListCellActionClickListener.create(this));
    }

    void notifyCheckedChanged() {
        if (null != this.checkedListener) {
            this.checkedListener.onCheckedChanged(this, checkBox, checkBox.isChecked());
        }
    }

    void clickCheckBox() {
        // performClick toggles the box and fires its click and checked-change listeners, just as a
        // real tap would.
        this.checkBox.performClick();
    }

    void setCellHighlight(boolean isChecked) {
        if (isChecked) {
            // Checked rows turn light grey; unchecked rows go to white, not to backgroundColor.
            cellRoot.setBackgroundColor(0xfff8f8f8);
        } else {
            cellRoot.setBackgroundColor(Color.WHITE);
        }
    }

    public void setSelectStatus(SelectStatus pSelectStatus) {
        this.selectStatus = pSelectStatus;
    }

    public SelectStatus getSelectStatus() {
        return this.selectStatus;
    }

    public boolean isCheckBoxShow() {
        return checkFrame.getVisibility() == View.VISIBLE;
    }

    public void setChecked(boolean checked){
        this.checkBox.setChecked(checked);
    }

    public void setCheckedListener(CheckedChangedListener checkedListener){
        this.checkedListener = checkedListener;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        body.setOnClickListener(listener);
    }

    public void setContents(List<String> content, int selected) {
        // Uses the same two text colors as the header's plain and light-theme highlighted labels.
        setContents(content, selected, 0xff333333, 0xffffb06a);
    }

    public void setContents(List<String> contents, int selectedIndex, int normalColor, int selectedColor) {
        // A null or empty list clears every cell and returns.
        if (null == contents || contents.isEmpty()) {
            container.removeAllViews();
            return;
        }
        //创建textview
        int diff = contents.size() - container.getChildCount();

        // diff is how many cells to add, or remove if negative. Five strings and three cells give
        // 2, so two 120dp-wide cells are appended. Two strings and four cells give -2, so the
        // first two cells are removed.
        if (diff > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dp2px(120, getContext()), ViewGroup.LayoutParams.MATCH_PARENT);
            //新增
            for (int i = 0; i < diff; i++) {
                KpiListCellTextView textView = new KpiListCellTextView(getContext());
                container.addView(textView, params);
            }
        } else if (diff < 0) {
            for (int i = diff; i < 0; i++) {
                container.removeViewAt(0);
            }
        }
        //赋值
        int index = 0;
        for (String content : contents) {
            // After the resize above, the child count equals the list size; every child must be a
            // KpiListCellTextView or this cast throws.
            KpiListCellTextView textView = (KpiListCellTextView) container.getChildAt(index);
            textView.setText(content);
            // A selectedIndex outside the list, such as -1, gives every cell the normal color.
            if (index == selectedIndex) {
                textView.setTextColor(selectedColor);
            } else {
                textView.setTextColor(normalColor);
            }
            index++;
        }


    }

    /**
     * 设置项目名称（列表项首列）
     *
     * @param title 名称
     */
    public void setTitle(final String title) {
        this.title.setText(title);
    }

    /**
     * 设置标题颜色
     *
     * @param color 颜色
     */
    public void setTitleColor(int color) {
        this.title.setTextColor(color);
    }

    public void setBackgroudColor(int color) {
        this.backgroundColor = color;
        cellRoot.setBackgroundColor(color);
    }

    /**
     * The checked argument controls visibility: true shows the frame and its stub, false hides
     * both.
     */
    public void showCheckBox(boolean checked, long delay) {
        if (checked) {
            //并不希望checkframe动画显示
            checkFrame.setVisibility(View.VISIBLE);
            checkFrameStub.setVisibility(View.VISIBLE);
            if (checkBox.isChecked()) {
                cellRoot.setBackgroundColor(0xfff8f8f8);
            } else {
                cellRoot.setBackgroundColor(Color.WHITE);
            }
            return;
        } else {
            checkFrame.setVisibility(View.GONE);
            checkFrameStub.setVisibility(View.GONE);
            // Hiding restores the row's own color rather than white.
            cellRoot.setBackgroundColor(backgroundColor);
        }
    }


    public void setStatus(Status status) {
        // 0 means no drawable, which NONE keeps through the default branch; a null status makes
        // the switch throw NullPointerException.
        int res = 0;
        switch (status) {
            case ONLINE:
                res = DrawableIds.online_status;
                break;
            case PAUSE:
                res = DrawableIds.pause_status;
                break;
            case OFFLINE:
                res = DrawableIds.offline_status;
                break;
            case WAITING:
                res = DrawableIds.waiting_status;
                break;
            default:
                break;
        }

        // With no drawable or no dot view, the drawable goes to the title's left side, and for
        // NONE res 0 clears it. Otherwise the dot is shown with the drawable as its background,
        // and the title's drawable is left unchanged.
        if (res == 0 || campTagCircle == null) {
            title.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        } else {
            campTagCircle.setVisibility(View.VISIBLE);
            campTagCircle.setBackgroundResource(res);
        }
    }

    public static BaseListCell create(LayoutInflater inflater,
                                      ViewGroup parent) {
        // Inflated without attaching; parent only supplies the layout params.
        View root = inflater.inflate(LayoutIds.cell_item_base, parent, false);
        return new BaseListCell(root);
    }

}

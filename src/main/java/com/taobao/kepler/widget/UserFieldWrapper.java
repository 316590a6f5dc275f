/*
 * Shows a full-screen popup where the user ticks and reorders report fields, then sends the ticked
 * keys to the server. startFetchData loads the field list for a report type, ticks each field from
 * its server flag and builds the drag list. show opens the popup and wires the toolbar buttons,
 * and saveSelection sends the ticked keys in their current list order. The adapter, the drag
 * listener and every row holder share items, so drags and ticks write straight into it. reportType
 * is stored by startFetchData and read when saving, so a save uses the type of the last fetch.
 */
package com.taobao.kepler.widget;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mobeta.android.dslv.DragSortListView;
import com.taobao.kepler.ValueParser;
import com.taobao.kepler.R;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.network.model.MgrFieldDTO;
import com.taobao.kepler.network.response.GetRptFieldResponseData;
import com.taobao.kepler.network.response.ReplaceRptFieldResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.rx.rxreq.ReportFormReq;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.widget.nav.KNavBar;
import com.taobao.kepler.widget.base.ActivityUtils2;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class UserFieldWrapper extends BaseViewWrapper {
    public static final int RPT_COMMON_FIELD_TYPE_ACCOUNT = 10;
    public static final int RPT_COMMON_FIELD_TYPE_CAMPAIGN = 11;
    public static final int RPT_COMMON_FIELD_TYPE_ADGROUP = 12;
    public static final int RPT_COMMON_FIELD_TYPE_KEYWORD = 13;
    public static final int RPT_COMMON_FIELD_TYPE_ACCOUNT_WEEKLY_REPORT = 14;
    public static final int RPT_COMMON_FIELD_TYPE_ACCOUNT_ZZ = 15;

    public static final String PRT_TYPE_ALL = "allField";
    public static final String PRT_TYPE_USER = "userField";
    public static final String PRT_TYPE_UNION = "union";

    @BindView(R.id.toolbar) KNavBar toolbar;
    @BindView(R.id.field_list) DragSortListView dragSortListView;
    @BindView(R.id.loading) TextView loadingHint;

    protected PopupWindow popupWindow;

    /**
     * Backing list for the adapter and the drag listener. It stays null until setItems, addItem or
     * a fetch fills it, and while it is null setupDragList builds no adapter.
     */
    protected List<MgrFieldDTO> items;
    private OnListUpdatedListener listener;
    /**
     * Lower bound on ticked fields, enforced by saveSelection. At 0 a separate check there still
     * demands at least one.
     */
    public long minSelectCount = 0;
    private int reportType;

    public static UserFieldWrapper create(LayoutInflater inflater) {
        return new UserFieldWrapper(
                (inflater.inflate(AppResources.LayoutRes2.user_field_selector, null))
        );
    }

    protected UserFieldWrapper(View view) {
        super(view);
    }

    /**
     * A new popup is built only when none is showing, so a repeated call while it is open does
     * nothing. setupDragList runs first so that items set earlier appear at once.
     */
    public void show(View anchor, int xoff, int yoff) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            setupDragList();
            popupWindow = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // With focusable and outside-touchable set, the background drawable lets taps outside
            // the popup close it.
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), AppResources.ColorRes.transparent));
            SysUtils.compatPopupShowAsDropDown(
                    ActivityUtils2.getActivity(getContext()), popupWindow, anchor);

            if (toolbar != null) {
                // Both toolbar listeners are attached again on each fresh show, each created for
                // this wrapper.
                toolbar.getLeftBtn().setOnClickListener(UserFieldPrimaryClickListener.create(UserFieldWrapper.this));
                toolbar.getRightBtn().setOnClickListener(UserFieldSecondaryClickListener.create(UserFieldWrapper.this));
            }
        }
    }

    void close() {
        dismiss();
    }

    /**
     * Closes only when saveSelection accepts the count. It returns true once the request is sent,
     * so the popup closes whether or not the server later reports success.
     */
    void confirmAndClose() {
        if (saveSelection()) {
            dismiss();
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Collects the keys of ticked items in list order, so a drag reorder changes the order sent.
     * Returns false after showing a dialog when too few are ticked. Returns true with nothing sent
     * when items is null.
     */
    protected boolean saveSelection() {
        if (items == null) return true;

        ArrayList<String> selectedList = new ArrayList<>();
        for (MgrFieldDTO item : items) {
            if (item.isChecked) {
                selectedList.add(item.key);
            }
        }

        // Example: with minSelectCount 3 and two ticked, the first dialog asks for 3. With
        // minSelectCount 0 and none ticked, 0 < 0 fails, the second branch runs and the dialog
        // asks for 1.
        if (selectedList.size() < minSelectCount) {
            ActivityUtils2.getDialog(getContext()).confirm(
                    "提示", String.format("最少需要选择%d个指标哦", minSelectCount), null
            );
            return false;
        } else if (selectedList.size() == 0) {
            ActivityUtils2.getDialog(getContext()).confirm(
                    "提示", String.format("最少需要选择%d个指标哦", 1), null
            );
            return false;
        }

        //保存列表
        ReportFormReq.ReplaceRptFieldRequest(reportType, selectedList)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), RxThrowable.fromThrowable(e).mTips,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        onReplaceResponse((ReplaceRptFieldResponseData) o);
                    }

                    private void onReplaceResponse(ReplaceRptFieldResponseData data) {
                        // success is parsed as an integer, and only 1 counts as saved. Only in
                        // that case is the listener told that the list changed; any other value
                        // shows the server's tip.
                        if (ValueParser.parserInteger(data.success) == 1) {
                            Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                            if (listener != null) {
                                listener.onListUpdated();
                            }
                        } else {
                            Toast.makeText(getContext(), "保存失败，因为" + data.tip, Toast.LENGTH_SHORT).show();
                        }
                    }

                });
        return true;
    }

    public void setTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setOnListUpdatedListener(OnListUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, so later drags, ticks and clearItems act on the caller's list.
     */
    public void setItems(List<MgrFieldDTO> items) {
        this.items = items;
    }

    /**
     * Only name and tick are set here. The key is never assigned, and saving sends the key field
     * as MgrFieldDTO leaves it.
     */
    public void addItem(String name, boolean checked) {
        // The list is created on first use so that items can be added before any fetch.
        if (items == null) {
            items = new ArrayList<>(8);
        }

        MgrFieldDTO item = new MgrFieldDTO();
        item.name = name;
        item.isChecked = checked;
        items.add(item);
    }

    /**
     * Empties the list in place rather than replacing it, which also empties any list handed in
     * through setItems.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Each call sets a fresh adapter over the current items and turns dragging on. Rows then
     * switch dragging off or on from their own touch areas.
     */
    protected void setupDragList() {
        if (items != null) {
            FieldAdapter adapter = new FieldAdapter();
            dragSortListView.setAdapter(adapter);
            dragSortListView.setDragEnabled(true);
            dragSortListView.setDragSortListener(new DragSortListView.e() {
                @Override
                public void drag(int from, int to) {
                    // Each drag step moves the row from its old position to the new one in items, so
                    // the backing list follows the moving row. The adapter is refreshed only on drop.
                    items.add(to, items.remove(from));
                }

                // Drop only refreshes the rows, because each drag step already moved the entry in
                // items.
                @Override
                public void drop(int from, int to) {
                    ((BaseAdapter) dragSortListView.getAdapter()).notifyDataSetChanged();
                }

                // Remove events leave items unchanged.
                @Override
                public void remove(int position) {
                    /* no-op */
                }
            });
        }
    }

    /**
     * The reply fills the list asynchronously. reportType is assigned right after subscribing and
     * is the value saveSelection later sends.
     */
    public void startFetchData(int type, String onlySelectMode) {

        ReportFormReq.GetRptFieldRequest(type, onlySelectMode)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        RxThrowable rxe = RxThrowable.fromThrowable(e);
                        // System errors and other failures get different messages in the loading
                        // hint, and the list stays hidden.
                        if (rxe.isSysErr) {
                            loadingHint.setText("网络错误，加载失败");
                        } else {
                            loadingHint.setText("系统开小差了 >_<");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onFetchResponse((GetRptFieldResponseData) o);
                    }

                    private void onFetchResponse(GetRptFieldResponseData data) {
                        clearItems();
                        // isChecked is derived from the server flag, and only isSelected == 1
                        // ticks a row. For example, 0 or 2 leaves it clear.
                        for (MgrFieldDTO field : data.allField) {
                            field.isChecked = field.isSelected == 1;
                        }
                        // The reply's list replaces items; then a new adapter is set and the
                        // loading hint is swapped for the list.
                        items = data.allField;
                        setupDragList();
                        loadingHint.setVisibility(View.GONE);
                        dragSortListView.setVisibility(View.VISIBLE);

                    }

                });
        reportType = type;
    }

    /**
     * 字段单元ViewHolder
     */
    protected class FieldCellViewHolder extends BaseViewWrapper {
        @BindView(R.id.name) protected TextView name;
        @BindView(R.id.check) protected CheckBox checkBox;
        @BindView(R.id.drag_area) protected View dragArea;
        @BindView(R.id.no_drag_area) protected View noDragArea;

        /**
         * Written by the adapter on every bind, because holders are reused across rows. Clicks
         * therefore update the row currently shown.
         */
        public int position;

        protected FieldCellViewHolder(View view) {
            super(view);

            // 禁止拖动其他
            noDragArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the touch go on to the list. A gesture that starts here
                    // only turns dragging off before the list can begin one.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dragSortListView.setDragEnabled(false);
                    }
                    return false;
                }
            });

            // 可拖动
            dragArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch starting on the handle turns dragging back on, undoing any earlier
                    // touch outside it.
                    if (event.getAction() ==MotionEvent.ACTION_DOWN) {
                        dragSortListView.setDragEnabled(true);
                    }
                    return false;
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the box state back into items at the bound position. That is how the
                    // tick survives scrolling and reaches saveSelection.
                    items.get(position).isChecked = checkBox.isChecked();
                }
            });

            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // performClick toggles the box and runs its click listener, so tapping the
                    // name has the same effect as tapping the box.
                    checkBox.performClick();
                }
            });
        }
    }

    private class FieldAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is created and tagged only for a new row view. Recycled views reuse their
            // tagged holder and are rebound below.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        AppResources.LayoutRes2.cell_user_field, parent, false
                );
                FieldCellViewHolder viewHolder = new FieldCellViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            FieldCellViewHolder holder = (FieldCellViewHolder) convertView.getTag();
            MgrFieldDTO field = (MgrFieldDTO) getItem(position);
            holder.name.setText(field.name);
            holder.checkBox.setChecked(field.isChecked);
            holder.position = position;
            return convertView;
        }
    }

    /**
     * Called only after the server confirms a save with success 1.
     */
    public interface OnListUpdatedListener {
        void onListUpdated();
    }

}

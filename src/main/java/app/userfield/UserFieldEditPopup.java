/*
 * Builds a full-screen popup where the user ticks and drag-reorders a list of fields, then submits
 * the result. show() wires the list and asks the FieldDataSource for data; the callback stores the
 * fields and min/max limits, recounts the selection and rebuilds the list. Each row holder edits
 * the shared fields list and selectedCount directly, and the drag listener reorders that same
 * list. commit() sends the list back through the model, then notifies a registered listener or
 * broadcasts a refresh before closing. setModel must be called before show() or commit() for
 * anything to load or submit.
 */
package app.userfield;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.mobeta.android.dslv.DragSortListView;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.LayoutUserFieldEditCellBinding;
import com.taobao.kepler.databinding.LayoutViewUserFieldEditBinding;
import com.taobao.kepler2.common.base.RequestCallback;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.framework.net.response.BaseResponse;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;
import com.taobao.kepler2.ui.report.detail.ReportDataRefreshHelper;

import app.base.BaseBindingDialog;
import app.listener.ViewClickListener;

import java.util.List;

public class UserFieldEditPopup extends BaseBindingDialog<LayoutViewUserFieldEditBinding> {

    /**
     * Callback for a successful commit; commit passes it the edited fields list.
     */
    public interface ListUpdateListener<T> {
        void onListUpdated(T data);
    }


    /**
     * Source of both the editable list and its defaults; when null, loadData, reset and commit do
     * nothing.
     */
    public FieldDataSource model;
    /**
     * Shared, ordered list that rows toggle, drags reorder and commit submits; null until the
     * first successful load.
     */
    public List<UserFieldCustomBean.UserFieldBean> fields;
    public PopupWindow popupWindow;
    public ListUpdateListener listener;

    /**
     * A maxSelect of 0 or less means there is no upper limit, because every max check is guarded
     * by maxSelect > 0; selectedCount is only refreshed by updateHint.
     */
    public int selectedCount, minSelect, maxSelect = 0;

    public final String title, subtitle;

    /**
     * The header and buttons are bound once here; the list itself is only bound when show() runs.
     */
    public UserFieldEditPopup(View root, String title, String subtitle) {
        super(root);
        this.title = title;
        this.subtitle = subtitle;
        bindHeader();
        bindButtons();
    }


    // 单元格的内部类
    public class UserFieldCellHolder extends BaseBindingDialog<LayoutUserFieldEditCellBinding> {

        /**
         * Index into fields, reassigned by the adapter each time a recycled row is rebound.
         */
        public int position;
        public boolean disabled;

        public UserFieldCellHolder(View root) {
            super(root);
            bindCell();
        }

        /**
         * Also runs again from setDisabled, so the touch and click listeners are set again on
         * every rebind and read the holder's current disabled and position.
         */
        @SuppressLint("ClickableViewAccessibility")
        public final void bindCell() {
            binding.noDragArea.setOnTouchListener(this::onNoDragTouch);
            binding.dragArea.setOnTouchListener(this::onDragAreaTouch);

            if (disabled) {
                binding.check.setButtonDrawable(R.drawable.ic_checkbox_unabled);
            } else {
                binding.check.setButtonDrawable(R.drawable.checkbox_field_drag);
            }

            binding.noDragArea.setOnClickListener(new ViewClickListener() {
                @Override
                public void viewClick(View v) {
                    // Disabled rows only show a toast and never change their check state.
                    if (disabled) {
                        ToastUtils.showShortToast(getContext(), "\u6682\u65e0\u6743\u9650");
                        return;
                    }
                    // The box is flipped first and reverted below if it breaks a limit, while
                    // selectedCount still holds the count from before this tap.
                    binding.check.setChecked(!binding.check.isChecked());
                    boolean isChecked = binding.check.isChecked();
                    // Example: with maxSelect 5 and selectedCount 5, checking a sixth row gives 5
                    // >= 5, so the box is unchecked again and a toast shows the limit.
                    if (isChecked && maxSelect > 0 && selectedCount >= maxSelect) {
                        binding.check.setChecked(false);
                        ToastUtils.showShortToast(getContext(), "\u6700\u591a\u53ef\u9009\u62e9" + maxSelect + "\u9879");
                    } else if (!isChecked && selectedCount <= minSelect) {
                        binding.check.setChecked(true);
                        ToastUtils.showShortToast(getContext(), "\u6700\u5c11\u9009\u62e9" + minSelect + "\u9879");
                    }
                    // The final box state is written back to the bean, and updateHint recounts
                    // from the list rather than adjusting the count by one.
                    UserFieldEditPopup.this.fields.get(position).isSelect = binding.check.isChecked() ? 1 : 0;
                    updateHint();
                }
            });
        }

        public void setTitle(String title) {
            binding.name.setText(title);
        }

        // 拖拽区域
        private boolean onDragAreaTouch(View v, MotionEvent event) {
            // 禁止选项是否可以拖拽
            if (disabled) {
                // Consuming the event and switching drag off keeps a disabled row from being
                // picked up by its handle.
                UserFieldEditPopup.this.binding.fieldList.setDragEnabled(false);
                return true;
            }

            // Drag is turned on only when a touch starts on the handle; returning false lets the
            // list see the event and start the drag.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                UserFieldEditPopup.this.binding.fieldList.setDragEnabled(true);
            }
            return false;
        }
        // 非拖拽区域
        private boolean onNoDragTouch(View v, MotionEvent event) {
        // 点击选择区域：开启过程中不能进行拖拽；禁止选项不能拖拽
            if (event.getAction() == MotionEvent.ACTION_DOWN || disabled) {
                // The check area turns drag off so that a tap there toggles the box instead of
                // moving the row.
                UserFieldEditPopup.this.binding.fieldList.setDragEnabled(false);
            }
            return false;
        }

        /**
         * Called by getView after setChecked2, so the checkbox drawable follows the new disabled
         * state.
         */
        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
            bindCell();
        }

        public void setChecked2(boolean checked) {
            binding.check.setChecked(checked);
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

    // 0. create
    public static UserFieldEditPopup create(Context context, String title, String subtitle){
        // Inflated with no parent, so the popup's content view is not attached to any hierarchy
        // until the PopupWindow shows it.
        View root = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        return new UserFieldEditPopup(root, title, subtitle);
    }


    // 1. 显示弹窗：show
    public void show(View root) {
        show(root, 0, 0);
    }

    public void show(View root, int x, int y) {
        // Prevents a second window from being stacked over one that is already visible.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // If fields is still null this does nothing; the list is really built when loadData's
        // callback calls setupList again.
        setupList();
        loadData();

        // The window fills the screen, so x and y only shift its top-aligned position.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.white));
        popupWindow.showAtLocation(root, Gravity.TOP, x, y);
        binding.navToolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing())popupWindow.dismiss();
    }

    public static int getLayoutId() {
        return R.layout.layout_view_user_field_edit;
    }

    // 6. 注册监听listener

    /**
     * 是否可重置，重置就可以选择默认字段
     */
    public void canReset(boolean reset) {
        binding.tvReset.setVisibility(reset ? View.VISIBLE : View.GONE);
    }

    /**
     * 注册model
     */
    public void setModel(FieldDataSource model) {
        this.model = model;
    }

    /**
     * 字段更新的监听回调
     */
    public void setOnListUpdatedListener(ListUpdateListener listener) {
        this.listener = listener;
    }

    // 2. 加载仓库数据
    public void loadData() {
        // The request is asynchronous; on success fields is replaced with the response's
        // productList, and a null response is ignored.
        if (model != null) {
            model.fetchData(new RequestCallback<UserFieldCustomBean>() {
                @Override
                public void onSuccess(UserFieldCustomBean data) {
                    if (data != null) {
                        fields = data.productList;
                        minSelect = data.min;
                        maxSelect = data.max;
                        updateHint();
                        setupList();
                    }
                }

                @Override
                public void onFailure(Exception ex) {
                    ToastUtils.showShortToast(getContext(), ex.getMessage());
                }
            });
        }
    }


    // 3. 绑定界面头部、尾部的标题、按钮
    public final void bindHeader() {
        binding.navToolbar.setTitle(title);
        binding.tvFieldTitle.setText(subtitle);
    }

    /**
     * Only rows that are selected, not disabled and not hidden are counted, so a disabled row that
     * is selected does not use up the min/max budget.
     */
    public void updateHint() {
        int count = 0;
        if (fields != null) {
            for (UserFieldCustomBean.UserFieldBean product : fields) {
                if (product.isSelect() && !product.isDisabled() && !product.isHidden()) {
                    ++count;
                }
            }
        }
        selectedCount = count;

        // With an upper limit the hint shows min, max and count; without one it shows only min and
        // count.
        if (maxSelect > 0) {
            binding.tvFieldHint.setText(getContext()
                    .getString(R.string.user_field_sort_edit_bottom_hint1, minSelect, maxSelect, selectedCount));
        } else {
            binding.tvFieldHint.setText(getContext()
                    .getString(R.string.user_field_sort_edit_bottom_hint2, minSelect, selectedCount));
        }
    }

    public final void bindButtons() {
        binding.tvEnsure.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                commit();
            }
        });

        binding.tvReset.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                reset();
            }
        });
    }


    // 4. 加载列表 setupList

    // 重置为默认字段
    public void reset() {
        // fields must already hold a list here, because it is cleared and refilled in place rather
        // than replaced.
        if (model != null && model.getFieldData() != null) {
            List<UserFieldCustomBean.UserFieldBean> defaultList = model.getFieldData().defaultProductList;
            if (defaultList != null) {
                fields.clear();
                UserFieldCustomBean.UserFieldBean newBean;
                for (UserFieldCustomBean.UserFieldBean bean: defaultList) {
                    // Hidden default entries are left out of the rebuilt list.
                    if (!bean.isHidden()) {
                        newBean = new UserFieldCustomBean.UserFieldBean();
                        fields.add(newBean.clone(bean));
                    }
                }
            }
            // Runs even when the model has no default list, which simply refreshes the hint and
            // the list as they are.
            updateHint();
            setupList();
        }
    }

    /**
     * A new adapter and drag listener are installed on every call, so after any change to fields
     * this rebuilds every row from the list.
     */
    public void setupList() {
        final DragSortListView listView = binding.fieldList;
        if (fields != null) {
            // Drag starts enabled, and the row touch handlers then switch it on or off for each
            // touch.
            listView.setAdapter(new FieldListAdapter());
            listView.setDragEnabled(true);
            listView.setDragSortListener(new DragSortListView.DragSortListener() {
                @Override
                public void drag(int from, int to) {
                    // Each drag step moves the row from its old position to the new one, which
                    // keeps the list order in step with the floating row as it moves.
                    fields.add(to, fields.remove(from));
                }

                @Override
                public void remove(int which) {

                }

                @Override
                public void drop(int from, int to) {
                    // Only a redraw is needed on drop, because drag() has already moved the item
                    // in fields step by step.
                    final DragSortListView listView = binding.fieldList;
                    ((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 提交修改的字段，修改成功后会刷新页面
     */
    public void commit(){
        if (model != null) {
            // Submits the list in its current order, with each bean's isSelect flag.
            model.commit(fields, new RequestCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    // A registered listener replaces the detail refresh broadcast, but the home
                    // refresh below is always sent after a successful commit.
                    if (listener!=null){
                        listener.onListUpdated(fields);
                    } else {
                        ReportDataRefreshHelper.sendRefreshBroadcast(getContext(), "com.taobao.kepler.report.refresh.detail");
                    }
                    dismiss();
                    ReportDataRefreshHelper.sendRefreshBroadcast(getContext(), "com.taobao.kepler.report.refresh.home");
                    ToastUtils.showShortToast(getContext(),"\u4fee\u6539\u6210\u529f");
                }

                @Override
                public void onFailure(Exception ex) {
                    ToastUtils.showShortToast(getContext(), ex.getMessage());
                }
            });
        }
    }


    // 5. Adapter
    public class FieldListAdapter extends BaseAdapter {
        public final LayoutInflater inflater;

        public FieldListAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            return fields.size();
        }

        @Override
        public Object getItem(int position) {
            return fields.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the list cannot tell rows apart by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserFieldCellHolder holder;

            // Rows are recycled through the view tag, so a holder's fields must be fully reset on
            // each bind.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.layout_user_field_edit_cell, parent, false);
                holder = new UserFieldCellHolder(convertView);
                convertView.setTag(holder);
            } else{
                holder = (UserFieldCellHolder) convertView.getTag();
            }
            // The position is set before the check and disabled state, so the click handler writes
            // to the bean now shown in this row.
            holder.setPosition(position);

            UserFieldCustomBean.UserFieldBean bean = fields.get(position);
            holder.setTitle(bean.name);
            holder.setChecked2(bean.isSelect());
            // This call also redoes bindCell, which resets the drawable and listeners for a
            // recycled row.
            holder.setDisabled(bean.isDisabled());
            return convertView;
        }
    }
}

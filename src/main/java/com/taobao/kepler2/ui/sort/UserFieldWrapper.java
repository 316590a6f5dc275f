/*
 * Builds a full-screen popup that lets the user tick fields and drag them into a new order, then
 * submits the choice through a BaseFieldModel. show first binds whatever list is already held and
 * asks the model for data; on success it replaces mFields and the min/max limits, refreshes the
 * hint and rebuilds the adapter. Ticks and drags edit mFields in place, and the confirm button
 * passes mFields to model.commit. On success it notifies the listener or else broadcasts a detail
 * refresh, then closes and broadcasts a home refresh; without a model set, nothing loads and
 * confirm does nothing.
 */
package com.taobao.kepler2.ui.sort;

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
import com.taobao.kepler2.common.base.Callback;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.util.ToastUtil;
import com.taobao.kepler2.common.view.BaseViewLoader;
import com.taobao.kepler2.framework.net.response.BaseResponse;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;
import com.taobao.kepler2.ui.report.detail.ReportDataRefreshHelper;

import java.util.List;

/**
 * Desc: 看板，报表指标编辑双用
 */
public class UserFieldWrapper extends BaseViewLoader<LayoutViewUserFieldEditBinding> {
    protected List<UserFieldCustomBean.UserFieldBean> mFields;
    protected PopupWindow mPopup;
    protected BaseFieldModel model;
    private int minSelect; //从接口获得
    private int maxSelect; //从接口获得
    /**
     * Number of entries that are selected, enabled and not hidden, recomputed by setBottomStatus
     * and read by the row click handler to enforce the limits.
     */
    private int curSelect;
    private final String pageTitle, fieldTitle;
    private OnListUpdatedListener onListUpdatedListener;

    public UserFieldWrapper(View contentView, String pageTitle, String fieldTitle) {
        super(contentView);
        this.pageTitle = pageTitle;
        this.fieldTitle = fieldTitle;
        initView();
        setListtener();
    }

    /**
     * Inflates without a parent, so the root gets its size only from the popup built in show.
     */
    public static UserFieldWrapper create(Context context, String pageTitle, String fieldTitle) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        return new UserFieldWrapper(view, pageTitle, fieldTitle);
    }

    public void setModel(BaseFieldModel model) {
        this.model = model;
    }

    public void canReset(boolean visible) {
        mViewBinding.tvReset.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        mViewBinding.navToolbar.setTitle(pageTitle);
        mViewBinding.tvFieldTitle.setText(fieldTitle);
    }

    private void setListtener() {
        mViewBinding.tvEnsure.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                commitUpdate();
            }
        });
        mViewBinding.tvReset.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View view) {
                reset();
            }
        });
    }

    public void show(View parentView) {
        show(parentView, 0, 0);
    }

    /**
     * Returns early while a popup is showing, so repeated calls do not stack windows, and
     * otherwise builds a new PopupWindow each time. updateList runs before fetchData so that a
     * list held from an earlier open appears at once. fetchData may then replace it right away
     * from a cached model or later from the network.
     */
    public void show(View parentView, int offsetX, int offsetY) {
        if (mPopup != null && mPopup.isShowing()) {
            return;
        }
        updateList(); //显示一个默认的列表
        fetchData(); //填充数据
        mPopup = new PopupWindow(mViewBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.white));
        mPopup.showAtLocation(parentView, Gravity.TOP, offsetX, offsetY);
        mViewBinding.navToolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    /**
     * A null result is ignored and the previous list stays; a failure only shows a toast with the
     * message.
     */
    protected void fetchData() {
        if (model != null) {
            model.fetchData(new Callback<UserFieldCustomBean>() {
                @Override
                public void onFailure(Exception e) {
                    ToastUtil.showShortToast(getContext(), e.getMessage());
                }

                @Override
                public void onSuccess(UserFieldCustomBean userFieldCustomBean) {
                    if (null != userFieldCustomBean) {
                        // mFields becomes the list held by the returned bean, not a copy, so later
                        // ticks, drags and resets change that bean's data too.
                        mFields = userFieldCustomBean.productList;
                        minSelect = userFieldCustomBean.min;
                        maxSelect = userFieldCustomBean.max;
                        setBottomStatus();
                        updateList();
                    }
                }
            });
        }
    }

    /**
     * mFields is sent as is, and the model decides which entries count as chosen. With a listener
     * set, the detail refresh broadcast is skipped, but the home refresh broadcast is sent in both
     * cases, after the popup is dismissed.
     */
    protected void commitUpdate() {
        if (model != null) {
            model.commit(mFields, new Callback<BaseResponse>() {
                @Override
                public void onFailure(Exception e) {
                    ToastUtil.showShortToast(getContext(), e.getMessage());
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    if (onListUpdatedListener != null) {
                        onListUpdatedListener.onListUpdated(mFields);
                    } else {
                        ReportDataRefreshHelper.sendRefreshBroadcast(getContext(), "com.taobao.kepler.report.refresh.detail");
                    }
                    dismiss();
                    ReportDataRefreshHelper.sendRefreshBroadcast(getContext(), "com.taobao.kepler.report.refresh.home");
                    ToastUtil.showShortToast(getContext(), "修改成功");
                }
            });
        }
    }

    /**
     * Refills mFields in place from the model's defaultProductList, skipping hidden entries and
     * cloning each one so later toggles leave the defaults untouched. Because the same list object
     * is cleared and refilled, the bean it was taken from changes as well. When there is no
     * default list the current entries stay, but the hint and the adapter are still refreshed.
     */
    protected void reset() {
        if (model != null && null != model.getFieldData()) {
            List<UserFieldCustomBean.UserFieldBean> defaultProduct = model.getFieldData().defaultProductList;
            if (null != defaultProduct) {
                mFields.clear();
                for (UserFieldCustomBean.UserFieldBean data : defaultProduct) {
                    if (!data.isHidden()) {
                        UserFieldCustomBean.UserFieldBean userFieldBean = new UserFieldCustomBean.UserFieldBean();
                        mFields.add(userFieldBean.clone(data));
                    }
                }
            }
            setBottomStatus();
            updateList();
        }
    }

    /**
     * A selected entry is counted only if it is also enabled and not hidden. For example, three
     * selected entries with one disabled give a current of 2. A maxSelect of zero or less means
     * there is no upper limit, so the hint without a maximum is shown.
     */
    protected void setBottomStatus() {
        int current = 0;
        if (mFields != null) {
            for (UserFieldCustomBean.UserFieldBean data : mFields) {
                if (data.isSelect() && !data.isDisabled() && !data.isHidden()) {
                    current++;
                }
            }
        }
        curSelect = current;
        if (maxSelect > 0) {
            mViewBinding.tvFieldHint.setText(
                    getContext().getString(R.string.user_field_sort_edit_bottom_hint1, minSelect, maxSelect, current)
            );
        } else {
            mViewBinding.tvFieldHint.setText(
                    getContext().getString(R.string.user_field_sort_edit_bottom_hint2, minSelect, current)
            );
        }
    }


    /**
     * Does nothing while mFields is null, and sets a new adapter on every call. The adapter reads
     * the mFields field on each call instead of keeping its own list, so reorders and ticks appear
     * after notifyDataSetChanged.
     */
    protected void updateList() {
        final DragSortListView fieldList = mViewBinding.fieldList;
        if (null != mFields) {
            fieldList.setAdapter(new UserFieldAdapter());
            fieldList.setDragEnabled(true);
            fieldList.setDragSortListener(new DragSortListView.DragSortListener() {
                @Override
                public void drag(int from, int to) {
                    // The adapter reads mFields directly. Moving the entry here is enough
                    // for drop to just call notifyDataSetChanged.
                    UserFieldCustomBean.UserFieldBean moved = mFields.remove(from);
                    mFields.add(to, moved);
                }

                @Override
                public void drop(int from, int to) {
                    BaseAdapter adapter = (BaseAdapter) fieldList.getAdapter();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void remove(int which) {
                }
            });
        }
    }

    private class UserFieldAdapter extends BaseAdapter {
        private final LayoutInflater inflate;

        public UserFieldAdapter() {
            inflate = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            return mFields.size();
        }

        @Override
        public Object getItem(int position) {
            return mFields.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            ViewHolder viewHolder;
            if (convertView == null) {
                v = inflate.inflate(R.layout.layout_user_field_edit_cell, parent, false);
                viewHolder = new ViewHolder(v);
                v.setTag(viewHolder);
            } else {
                v = convertView;
                viewHolder = (ViewHolder) v.getTag();
            }
            viewHolder.setPos(position);
            UserFieldCustomBean.UserFieldBean data = mFields.get(position);
            viewHolder.setTitle(data.name);
            viewHolder.setChecked(data.isSelect());
            viewHolder.setDisabled(data.isDisabled());
            return v;
        }
    }

    /**
     * Holds one row's bindings plus its current position and disabled flag. The touch and click
     * listeners read these fields when they fire, so a recycled row acts on whichever entry it
     * currently shows.
     */
    private class ViewHolder extends BaseViewLoader<LayoutUserFieldEditCellBinding> {
        private int pos;
        private boolean isDisabled;

        public ViewHolder(View contentView) {
            super(contentView);
            init();
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setTitle(String title) {
            mViewBinding.name.setText(title);
        }

        public void setChecked(boolean selected) {
            mViewBinding.check.setChecked(selected);
        }

        public void setDisabled(boolean disabled) {
            isDisabled = disabled;
            init();
        }

        /**
         * A touch on the non-drag area turns list dragging off on ACTION_DOWN, or on any event for
         * a disabled row. A touch on the drag handle turns it on again, unless the row is
         * disabled, in which case the touch is consumed. Returning false in the other cases lets
         * the list still see the event so that a drag can start.
         */
        private void init() {
            mViewBinding.noDragArea.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN || isDisabled) {
                    UserFieldWrapper.this.mViewBinding.fieldList.setDragEnabled(false);
                }
                return false;
            });

            mViewBinding.dragArea.setOnTouchListener((v, event) -> {
                if (isDisabled) {
                    UserFieldWrapper.this.mViewBinding.fieldList.setDragEnabled(false);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    UserFieldWrapper.this.mViewBinding.fieldList.setDragEnabled(true);
                }
                return false;
            });
            if (isDisabled) {
                mViewBinding.check.setButtonDrawable(R.drawable.ic_checkbox_unabled);
            } else {
                mViewBinding.check.setButtonDrawable(R.drawable.checkbox_field_drag);
            }

            mViewBinding.noDragArea.setOnClickListener(new ViewClickListener() {
                @Override
                public void viewClick(View view) {
                    if (isDisabled) {
                        ToastUtil.showShortToast(getContext(), "暂无权限");
                        return;
                    }
                    // The box is flipped first and flipped back if a limit would be broken, judged
                    // by curSelect from before this tap. With maxSelect 5 and curSelect 5, ticking
                    // another row is undone with a toast; with minSelect 1 and curSelect 1,
                    // unticking that row is undone. The final state is written to the entry at
                    // pos, and the recount updates curSelect.
                    mViewBinding.check.setChecked(!mViewBinding.check.isChecked());
                    boolean selected = mViewBinding.check.isChecked();
                    if (selected && maxSelect > 0 && curSelect >= maxSelect) {
                        mViewBinding.check.setChecked(false);
                        ToastUtil.showShortToast(getContext(), "最多可选择" + maxSelect + "项");
                    } else if (!selected && curSelect <= minSelect) {
                        mViewBinding.check.setChecked(true);
                        ToastUtil.showShortToast(getContext(), "最少选择" + minSelect + "项");
                    }
                    mFields.get(pos).isSelect = mViewBinding.check.isChecked() ? 1 : 0;
                    setBottomStatus();
                }
            });


        }
    }

    public interface OnListUpdatedListener<T> {
        void onListUpdated(T fields);
    }

    public void setOnListUpdatedListener(OnListUpdatedListener listener) {
        this.onListUpdatedListener = listener;
    }

    public static int getLayoutId() {
        return R.layout.layout_view_user_field_edit;
    }
}

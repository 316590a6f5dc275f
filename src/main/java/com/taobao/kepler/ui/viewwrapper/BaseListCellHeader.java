/*
 * Builds a table header of sortable column labels from a list of HeaderItem, with a fixed area on
 * the left, a menu icon and a horizontally scrolling label strip. setHeadContents inflates one
 * label per item and tags it with its index. A click looks that index up in the stored headerItems
 * and reports the item to headerClickListener. HighLightEntryAndSwitchOrder moves an item to its
 * next sort order, clears the others and rebuilds every label through notifyDataSetChanged, which
 * always rebuilds them as clickable. Dark theme swaps the highlight and divider colors.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources.StringResources;

import butterknife.BindView;

import com.taobao.kepler.ui.view.MgrHeaderCellView;
import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;
import com.taobao.kepler.utils.DimenUtils;

import java.util.List;

import app.loading.BaseViewHolder2;

/**
 * 推广报告列表Cell
 */
public class BaseListCellHeader extends BaseViewHolder2 {

    /**
     * Mutable per-column state: highlight and order set the label's color and sort mark, a key of
     * "user" hides the mark when unsorted, and obj is not read by this class.
     */
    public static class HeaderItem {
        @Nullable
        public String key = "";
        @NonNull
        public String name = "";
        @Nullable
        public String order = null;
        @Nullable
        public Object obj;
        public boolean highlight = false;
    }

    public static class HeaderWrapper extends BaseViewHolder2 {

        @BindView(1934)
        TextView name;

        @BindView(1930)
        TextView indi;

        public HeaderWrapper(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface HeaderClickListener {
        /**
         * header点击时的回调
         *
         * @param cell          表头
         * @param index         被点击项的位置
         * @param mgrHeaderItem 被点击项
         */
        void onHeaderClick(BaseListCellHeader cell, int index, HeaderItem mgrHeaderItem);
    }

    /**
     * Order values are compared with equals; a null order means the column has not been sorted
     * yet.
     */
    public static final String ORDER_DEFAULT = "default";
    public static final String ORDER_ASC = "asc";
    public static final String ORDER_DESC = "desc";
    @BindView(1933)
    public SyncedHorizontalScrollView headScrollView;
    @BindView(1931)
    public ImageView menuIcon;
    @BindView(1932)
    View menuIconFrame;
    @BindView(1935)
    ViewGroup headContainer;
    @BindView(2085)
    View splitView;
    @BindView(1929)
    FrameLayout fixArea;
    public List<HeaderItem> headerItems;
    public boolean darkTheme = false;
    public HeaderClickListener headerClickListener;

    /**
     * splitView must already be bound when the super constructor returns, because it is used here
     * right away for dark theme.
     */
    public BaseListCellHeader(View itemView, boolean pDarkTheme) {
        super(itemView);
        this.darkTheme = pDarkTheme;
        if (pDarkTheme) {
            splitView.setBackgroundColor(0x7f4677fb);
        }
    }

    public HeaderItem HighLightEntryAndSwitchOrder(HeaderItem item) {
        //取消其它高亮
        for (HeaderItem headerItem : headerItems) {
            if (headerItem.highlight && headerItem != item) {
                headerItem.highlight = false;
                headerItem.order = null;
            }
        }
        //切换当前高亮
        String order = item.order;
        // Order cycles null to desc, desc to asc, asc to default with highlight off, then default
        // back to desc; three clicks on a fresh item give desc, asc, default.
        if (ORDER_ASC.equals(order)) {
            item.order = ORDER_DEFAULT;
            item.highlight = false;
        } else {
            if (ORDER_DEFAULT.equals(order)) {
                item.order = ORDER_DESC;
            } else if (ORDER_DESC.equals(order)) {
                item.order = ORDER_ASC;
            } else {
                item.order = ORDER_DESC;
            }
            item.highlight = true;
        }
        // Rebuilds all labels as clickable, even if they were first shown with clickable false.
        notifyDataSetChanged();

        return item;
    }

    public void marginScrollView(int leftDp) {
        // Only applies when the layout params carry margins; otherwise the call does nothing.
        if (headScrollView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) headScrollView.getLayoutParams()).leftMargin = DimenUtils.dp2px(leftDp, getContext());
            headScrollView.requestLayout();
        }
    }


    public void setFixView(View fixView) {
        fixArea.removeAllViews();
        // Replaces any fix view set earlier.
        fixArea.addView(fixView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setHeadContents(List<HeaderItem> headerItems, boolean clickable) {
        // Clearing first means each call rebuilds every label from scratch, so no old click
        // handlers remain.
        headContainer.removeAllViews();
        int i = 0;
        for (HeaderItem headerItem : headerItems) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutIds.cell_mgr_header, headContainer, false);
            // The inflated root must be a MgrHeaderCellView for this cast to succeed.
            if (darkTheme) {
                ((MgrHeaderCellView) view).setColor(0xff4677fb);
            }
            HeaderWrapper wrapper = new HeaderWrapper(view);
            // The tag is the item's index, which the click handler uses to find the item again.
            wrapper.getView().setTag(i++);
            if (!clickable) {
                wrapper.indi.setVisibility(View.GONE);
            }
            if (clickable) {
                wrapper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (headerClickListener != null) {
                            // Reads from the stored headerItems at click time, so it sees later
                            // highlight or order changes made to that same list.
                            int tag = (int) view.getTag();
                            HeaderItem headerItem = BaseListCellHeader.this.headerItems.get(tag);
                            headerClickListener.onHeaderClick(BaseListCellHeader.this, tag, headerItem);
                        }
                    }
                });
            } else {
                wrapper.getView().setClickable(false);
            }


            wrapper.name.setText(headerItem.name);
            if (headerItem.highlight) {
                wrapper.name.setTextColor(darkTheme ? 0xff4677fb : 0xffffb06a);
                wrapper.indi.setTextColor(darkTheme ? 0xff4677fb : 0xffffb06a);
            } else {
                wrapper.name.setTextColor(0xff333333);
                wrapper.indi.setTextColor(0xff333333);
            }

            // asc shows the up mark and desc the down mark; an unsorted item shows the neutral
            // mark unless its key is "user", which shows none.
            if (ORDER_ASC.equals(headerItem.order)) {
                wrapper.indi.setText(StringResources.kp_uik_sort_up);
            } else if (ORDER_DESC.equals(headerItem.order)) {
                wrapper.indi.setText(StringResources.kp_uik_sort_down);
            } else {
                if (TextUtils.equals("user", headerItem.key)) {
                    wrapper.indi.setText("");
                } else {
                    wrapper.indi.setText(StringResources.kp_uik_sort_default);
                }

            }
            headContainer.addView(wrapper.getView());
            // Stored inside the loop, so an empty list leaves the previous headerItems in place.
            this.headerItems = headerItems;
        }
    }

    public void notifyDataSetChanged() {
        setHeadContents(this.headerItems, true);
    }

    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    /**
     * 设置菜单监听
     *
     * @param onClickListener 菜单点击监听
     */
    public void setMenuOnClickListener(View.OnClickListener onClickListener) {
        menuIcon.setOnClickListener(onClickListener);
    }

    public static BaseListCellHeader create(LayoutInflater inflater,
                                            ViewGroup parent) {
        // Uses the light theme.
        return create(inflater, parent, false);
    }

    public static BaseListCellHeader create(LayoutInflater inflater,
                                            ViewGroup parent, boolean pDarkTheme) {
        View root = inflater.inflate(LayoutIds.header_rpt_list, parent, false);
        return new BaseListCellHeader(root, pDarkTheme);
    }
}

/*
 * Provides a RecyclerView adapter over a list of items, with one optional header view and one
 * optional footer view. The header sits at adapter position 0 and the footer at the last position,
 * so data indexes are shifted by one when a header exists. onCreateViewHolder uses the supplied
 * header and footer views directly and inflates getLayoutId(viewType) for all other rows. For data
 * rows, onBindViewHolder applies the optional sizing set by setAverage, attaches the item click
 * listeners and then calls bindItem. Listeners and sizing settings are public fields that are read
 * at bind time, so changes apply to rows bound afterwards.
 */
package com.taobao.kepler2.common.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.utils.DensityUtils;
import logging2.LogUtils2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.listener.ViewClickListener;

public abstract class BaseRcvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * 使用设置的layoutId
     */
    protected static final int TYPE_BODY = 0;
    
    /**
     * 使用addHeader设置的layoutId
     */
    protected static final int TYPE_HEADER = 1;
    
    /**
     * 使用addFooter设置的layoutId
     */
    protected static final int TYPE_FOOTER = 2;

    /**
     * 获取实体列表
     */
    public List<T> getData() {
        // Returns the adapter's own list reference, the same one getList() returns.
        return items;
    }

    /**
     * 获取实体列表
     */
    public List<T> getList() {
        return items;
    }

    /**
     * 设置列表
     */
    public void setList(List<T> list) {
        // Only swaps the reference; nothing is notified here, so the caller has to notify the
        // RecyclerView.
        this.items = list;
    }

    /**
     * 新增Header布局
     */
    public void addHeader(View view, ViewGroup.LayoutParams param) {
        // Only one header is kept; a second call replaces it, and this same View instance becomes
        // the header row's item view.
        this.headerView = view;
        if (param != null) {
            view.setLayoutParams(param);
        }
    }

    /**
     * 新增footer布局
     */
    public void addFooter(View view, ViewGroup.LayoutParams param) {
        this.footerView = view;
        if (param != null) {
            view.setLayoutParams(param);
        }
    }

    /**
     * 获取header view
     */
    public View getHeader() {
        return headerView;
    }

    /**
     * 是否有footer view
     */
    public boolean hasFooter() {
        return this.footerView != null;
    }

    /**
     * 获取footer view
     */
    public View getFooter() {
        return footerView;
    }

    /**
     * 获取item的个数（包括header和footer）
     * header和footer也可能为空，因此这里在最坏的情况下也不可能小于0
     */
    @Override
    public int getItemCount() {
        // Example: 3 items with a header and a footer gives 5; a null list with only a header
        // gives 1.
        int count = getList() != null ? getList().size() : 0;
        if (headerView != null) {
            count++;
        }
        if (footerView != null) {
            count++;
        }
        return Math.max(count, 0);
    }

    /**
     * 获取布局Id
     *
     * @param viewType 分类layoutId
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 项：操作项
     */
    public abstract void bindItem(BaseViewHolder holder, T item, int position);

    /**
     * <p>将位置对应到数据位置</p>
     * header的存在导致了数据的偏移
     *
     * @param viewPosition 容器中的位置
     */
    public int getDataPosition(int viewPosition) {
        // Example: with a header, view position 3 maps to data index 2. Position 0 returns 0
        // unchanged, but that row is the header and never reaches the data path.
        if (headerView != null && viewPosition != 0) {
            return viewPosition - 1;
        }
        return viewPosition;
    }

    @Override
    public int getItemViewType(int viewPosition) {
        // The header check comes first; with a footer only and an empty list, count is 1 and
        // position 0 is the footer.
        if (headerView != null && viewPosition == 0) {
            return TYPE_HEADER;
        }
        if (footerView != null && viewPosition == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // The default view type is 0, i.e. TYPE_BODY, so getLayoutId receives TYPE_BODY for every
        // data row unless a subclass overrides this method.
        return super.getItemViewType(viewPosition);
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder baseViewHolder, int viewPosition) {
        int viewType = this.getItemViewType(viewPosition);
        // footer绑定事件
        if (viewType == TYPE_FOOTER) {
            // Header and footer rows only get click wiring and are never passed to bindItem.
            bindFooterClick();
            return;
        }
        if (viewType == TYPE_HEADER) {
            bindHeaderClick();
            return;
        }
        // Data rows are sized first, then given click listeners, then bound; bindItem reads items
        // directly rather than through getList().
        int position = getDataPosition(viewPosition);
        // 设置分类参数
        setAverageParams(baseViewHolder.mViewBinding.getRoot(), position);
        // 设置view的点击事件
        setClick(baseViewHolder.mViewBinding.getRoot(), position);
        // 绑定实际的数据项
        bindItem(baseViewHolder, items.get(position), position);
    }

    /**
     * 增加header响应
     */
    public void bindHeaderClick() {
        if (headerView != null && headerClickListener != null) {
            // The null check inside reads the field at click time, so clearing the listener later
            // stops delivery; if no listener is set when the row is bound, no click handler is
            // attached at all.
            headerView.setOnClickListener(new ViewClickListener() {
                @Override
                public void viewClick(View v) {
                    if(headerClickListener != null) {
                        headerClickListener.viewClick(v);
                    }
                }
            });
        }
    }

    /**
     * 增加footer响应
     */
    public void bindFooterClick() {
        if (footerView != null && footerClickListener != null) {
            footerView.setOnClickListener(new ViewClickListener() {
                @Override
                public void viewClick(View v) {
                    if(footerClickListener != null) {
                        footerClickListener.viewClick(v);
                    }
                }
            });
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int itemType) {
        View view;
        if (itemType == TYPE_FOOTER) {
            view = getFooter();
        } else if (itemType == TYPE_HEADER) {
            view = getHeader();
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(itemType), viewGroup, false);
        }
        // Keeps the parent so setAverageParams can use its width when averageWidth is not set; it
        // is overwritten each time a holder is created.
        this.viewGroup = viewGroup;
        ViewDataBinding mViewBinding = DataBindingUtil.bind(view);
        // The tag is set only when a binding was produced.
        if (mViewBinding != null) {
            view.setTag(mViewBinding);
        }
        // Every row type, header and footer included, is wrapped in the same inner ViewHolder.
        return new ViewHolder(view);
    }

    /**
     * 设置布局位于容器中的分类参数
     *
     * @param view                view
     * @param nowPositionInAdapter adapter维度的位置
     */
    public View setAverageParams(View view, int nowPositionInAdapter) {
        // The default averageCount of -1, or any value up to 0, turns sizing off and leaves the
        // layout as it is.
        if (averageCount <= 0) {
            return view;
        }
        ViewGroup.LayoutParams param = view.getLayoutParams();
        ViewGroup.MarginLayoutParams margin;
        if (param instanceof ViewGroup.MarginLayoutParams) {
            margin = (ViewGroup.MarginLayoutParams) param;
        } else {
            margin = new ViewGroup.MarginLayoutParams(param);
        }
        // The local variable shadows the field and holds the dp spacing converted to pixels.
        int averageCount = DensityUtils.dp2px(view.getContext(), this.averageCount);
        int edgeSpacing = 0;
        if(this.edgeSpacing != 0) {
            edgeSpacing = DensityUtils.dp2px(view.getContext(), this.edgeSpacing);
        }
        // 设置左右边距
        if (nowPositionInAdapter == 0) {
            margin.setMargins(edgeSpacing, 0, 0, 0);
        } else if (getData().size() - 1 == nowPositionInAdapter) {
            margin.setMargins(averageCount, 0, edgeSpacing, 0);
        } else {
            margin.setMargins(averageCount, 0, 0, 0);
        }
        // 设置宽度，使得总间距和view宽度之和为容器宽度
        int margins = (int) ((averageRatio - 1) * averageCount);
        // averageWidth is used as pixels with no dp conversion; at 0 or below, the width of the
        // parent stored in onCreateViewHolder is used.
        int containerWidth = averageWidth <= 0 ? viewGroup.getWidth() : averageWidth;
        int min = (int) ((containerWidth - margins) / averageRatio);
        margin.width = min;
        view.setLayoutParams(param);
        return view;
    }

    /**
     * 设置view的点击事件
     *
     * @param view     view
     * @param position adapter层或者说dataposition处的位置
     */
    public void setClick(View view, int position) {
        // position is the data index captured at bind time, with the header offset already
        // removed.
        if (itemClickListener != null) {
            view.setOnClickListener(new ViewClickListener() {
                @Override
                public void viewClick(View view) {
                    LogUtils2.d("setClick", "" + position);
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
        if (itemClickListener != null) {
            // handleLongClick returns true, so the long press is consumed.
            view.setOnLongClickListener(v -> handleLongClick(position, v));
        }
    }

    public void setAverage(int averageCount, float averageRatio) {
        // averageWidth 0 means the container width is used, and edgeSpacing 0 means no edge
        // margin.
        setAverage(averageCount, averageRatio, 0, 0);
    }

    public void setAverage(int averageCount, float averageRatio, int averageWidth) {
        setAverage(averageCount, averageRatio, averageWidth, 0);
    }

    /**
     * 设置分类参数
     *
     * @param averageCount dp,两侧间隔的标准
     * @param averageRatio 每行显示的项数
     */
    public void setAverage(int averageCount, float averageRatio, int averageWidth, int edgeSpacing) {
        // This only stores the values; they take effect the next time each data row is bound.
        this.averageCount = averageCount;
        this.averageRatio = averageRatio;
        this.averageWidth = averageWidth;
        this.edgeSpacing = edgeSpacing;
    }

    public void setHeaderClickListener(ViewClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setFooterClickListener(ViewClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    /**
     * 设置item的点击事件
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private boolean handleLongClick(int position, View v) {
        // Only called from the lambda in setClick, which is registered only while
        // itemClickListener is non-null.
        itemClickListener.onItemLongClick(v, position);
        return true;
    }

    /**
     * 项点击事件接口
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * 数据
     */
    public List<T> items;

    /**
     * 容器
     */
    public ViewGroup viewGroup;

    /**
     * header布局
     */
    public View headerView;

    /**
     * 每项的间隔,单位dp
     */
    public int averageCount = -1;

    /**
     * 每行显示的项数
     */
    public float averageRatio = 1.0f;

    /**
     * 每一行总的宽度
     */
    public int averageWidth = -1;

    /**
     * 左右端边距
     */
    public int edgeSpacing = 0;

    /**
     * header的点击事件处理监听器
     */
    public ViewClickListener headerClickListener;

    /**
     * footer的点击事件处理监听器
     */
    public ViewClickListener footerClickListener;

    /**
     * item的点击事件处理监听器
     */
    public ItemClickListener itemClickListener;

    /**
     * footer布局
     */
    public View footerView;

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(@NotNull View view) {
            super(view);
        }
    }

}

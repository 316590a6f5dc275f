/*
 * Builds a vertical menu of icon-and-name items inside a bound LinearLayout and reports item taps
 * to one listener. Callers make the menu with create, add items through either addItem overload,
 * and set the listener. Items and divider views alternate in the container, which lets a tapped
 * child's index be mapped back to the item's position. The listener is read at click time, so it
 * can be set before or after items are added.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;

import app.loading.BaseViewHolder2;

import butterknife.BindView;

public class BubbleMenu extends BaseViewHolder2 {

    public OnItemClickListener itemClickListener;//item 点击时的回调

    @BindView(1845)
    LinearLayout content;//所有 item 的容器

    /**
     * One instance is shared by every divider the menu adds: full width and one pixel high.
     */
    public final LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 1 );//分隔线用到的 layout Params

    public BubbleMenu(View root) {
        super(root);
    }

    public static class ItemInfo {
        public int iconResId;
        public String name;

        public ItemInfo(int iconResId, String name) {
            this.iconResId = iconResId;
            this.name = name;
        }
    }

    /** The menu-item type that the list pages register; same fields as ItemInfo. */
    public static class MenuItem2 extends ItemInfo {
        public MenuItem2(int iconResId, String name) {
            super(iconResId, name);
        }
    }

    public void addItem( ItemInfo info ) {
        addItem( info.iconResId, info.name );
    }

    public View createDividerView() {
        View view = new View( getContext() );

        view.setBackgroundColor( 0xFF979797 );

        return view;
    }

    public void addItem(int iconResId, String itemName) {
        // A divider is added only before the second and later items. For n items the container
        // holds 2n-1 children, and the first child is always an item.
        if (content.getChildCount() > 0 ) {
            content.addView( createDividerView(), dividerParams );
        }

        // Inflated against content with attachToRoot false, so the item gets the container's
        // layout params but is added explicitly on the next line.
        ItemWrapper item = new ItemWrapper( LayoutInflater.from( getContext() ).inflate( LayoutIds.bubble_item, content, false ) );

        content.addView( item.getView() );

        item.backgroud.setBackgroundResource( iconResId );

        item.name.setText(itemName);

        item.getView().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // item 与分隔线交替排列，子 View 索引除以 2 即为 item 的索引
                    itemClickListener.onItemClick( content.indexOfChild( v ) / 2, v, content );
                }
            }
        } );
    }

    public static class ItemWrapper extends BaseViewHolder2 {

        @BindView(1802)
        View backgroud;

        @BindView(1986)
        TextView name;

        public ItemWrapper(View root ) {
            super(root);

        }
    }

    public static BubbleMenu create( LayoutInflater inflater ) {
        return new BubbleMenu( inflater.inflate( LayoutIds.bubble, null ) );
    }

    public interface OnItemClickListener {

        /**
         * 点击时的回调
         * @param position 当前点击的 item 的索引
         * @param imageView 当前点击的 item 的 View
         * @param parent 所有 item 的容器
         */
        void onItemClick(int position, View imageView, View parent );
    }

    public void setOnMenuItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}

/*
 * Shows a fixed-width dropdown popup that lists the given Menu entries under an anchor view, and
 * reports which row was tapped. The constructor inflates the popup layout once and attaches a list
 * adapter that reads the caller's list by reference, so rows reflect that list whenever they are
 * drawn. The PopupWindow is built lazily on the first show call and reused after that. A tap calls
 * the registered listener with the row position, then dismisses the popup.
 */
package com.taobao.kepler.ui.view.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DimenUtils;

import java.util.List;

public class PopupActionModule {
    static class PopupMenuVH {
        @BindView(R.id.popup_menu_bg)
        public View bg;
        @BindView(R.id.popup_menu_list)
        public ListView listView;

        public PopupMenuVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class PopupItemVH {
        @BindView(R.id.cell_popup_action_img)
        public ImageView img;
        @BindView(R.id.cell_popup_action_title)
        public TextView title;

        public PopupItemVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<Menu> popupActions;
    private PopupWindow popupWindow;
    private View popupView;
    private int popupWindowWidth;
    private Drawable popupBg;

    /**
     * The listener runs before dismiss. popupWindow is set by this point, because the rows are
     * only visible inside the window that show creates.
     */
    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (onPopupMenuClickListener != null) {
                onPopupMenuClickListener.onClick(position);
            }
            popupWindow.dismiss();
        }
    };

    class PopupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null menu list gives an empty popup instead of throwing here.
            return popupActions != null ? popupActions.size() : 0;
        }

        @Override
        public Menu getItem(int position) {
            return popupActions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PopupItemVH vh;
            // Recycled rows reuse the holder stored in their tag, so the ButterKnife binding runs
            // only once per inflated row.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.cell_popup_menu_action, parent, false);
                vh = new PopupItemVH(convertView);
                convertView.setTag(vh);
            } else {
                vh = (PopupItemVH) convertView.getTag();
            }
            Menu menu = getItem(position);
            // A negative resId clears the image view, so no icon is shown.
            if (menu.resId >= 0) {
                vh.img.setImageResource(menu.resId);
            } else {
                vh.img.setImageDrawable(null);
            }
            vh.title.setText(menu.title);
            return convertView;
        }
    }

    public PopupActionModule(Context context, List<Menu> menus) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        popupActions = menus;
        init();
    }

    private void init() {
        // The width is fixed at 125 dp, converted to pixels for this device; the height is later
        // set to wrap the list.
        popupWindowWidth = DimenUtils.dp2px(125.0F, mContext);
        // This is used as the window background so the platform can dismiss the popup on outside
        // touches. Being transparent, it leaves the layout's own background visible.
        popupBg = ContextCompat.getDrawable(mContext, R.color.transparent);

        PopupMenuVH vh;
        if (popupView == null) {
            // The layout is inflated with no parent, so the popup's size comes from the
            // PopupWindow constructor rather than the layout root.
            popupView = mInflater.inflate(R.layout.popup_menu_layout, null);
            vh = new PopupMenuVH(popupView);
            popupView.setTag(vh);
        } else {
            vh = (PopupMenuVH) popupView.getTag();
        }

        // The adapter and click listener are attached once here and shared by every later show
        // call.
        vh.listView.setAdapter(new PopupAdapter());
        vh.listView.setOnItemClickListener(onItemClickListener);
    }

    public void show(View anchor) {
        if (popupView == null) {
            return;
        }
        // Only the first show builds the window, so the width, background and flags set here apply
        // to all later shows.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, popupWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Being focusable and outside-touchable lets a tap outside the popup, or the back key,
            // close it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(popupBg);
        }
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Works like show(anchor), but shifts the popup by xoff and yoff pixels from the anchor's
     * bottom-left corner.
     */
    public void show(View anchor, int xoff, int yoff) {
        if (popupView == null) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, popupWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(popupBg);
        }

        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * position is the index into the menus list passed to the constructor.
     */
    public interface OnPopupMenuClickListener {
        void onClick(int position);
    }

    private OnPopupMenuClickListener onPopupMenuClickListener;

    /**
     * This can be set or replaced at any time. While it is null, a tap only dismisses the popup.
     */
    public void setOnPopupMenuClickListener(OnPopupMenuClickListener onPopupMenuClickListener) {
        this.onPopupMenuClickListener = onPopupMenuClickListener;
    }
}

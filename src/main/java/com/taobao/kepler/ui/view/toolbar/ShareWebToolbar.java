/*
 * Toolbar for a shared web page with a title, a back button, a close button and an action button
 * that opens a drop-down list of text actions. Clicks on the title, back and close buttons go to
 * the registered ShareWebActionListener. The action button shows the popup, and each row reports
 * its index through onAssistAction and then dismisses the popup. setPopupActions must run first,
 * because showPopupMenu returns early while no popup view exists. The close area starts hidden.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ShareWebToolbar extends BaseToolbar {

    /**
     * Popup width and upward shift in pixels, converted from 200dp and 10dp for the screen
     * density. The negative shift makes the menu overlap the bottom of the action button.
     */
    private final int popupWindowWidth = DimenUtils.dp2px(200.0F, getContext());
    private final int popupWindowPaddingTop = DimenUtils.dp2px(10.0F, getContext());
    @BindView(R.ViewIds.toolbar_title)
    TextView title;
    @BindView(R.ViewIds.toolbar_go_back)
    ImageView goBack;
    @BindView(R.ViewIds.toolbar_close)
    ImageView close;
    @BindView(R.ViewIds.toolbar_action)
    ImageView action;
    @BindView(R.ViewIds.toolbar_close_container)
    View closeContainer;
    /**
     * Null until setOnToolbarActionListener runs. Every click handler checks it, so clicks before
     * then are ignored.
     */
    private ShareWebActionListener onToolbarActionListener;

    /**
     * PopupAdapter reads this field directly on each call, so it sees whatever list was set most
     * recently.
     */
    private List<String> popupActions;

    /**
     * Inflated once, on the first setPopupActions call, and reused after that. Its tag holds the
     * PopupMenuVH, so later calls skip the view lookup.
     */
    private View popupView;

    /**
     * Replaced on every showPopupMenu call. A row click dismisses whichever window was created
     * last.
     */
    private PopupWindow popupWindow;

    private final LayoutInflater mInflater;

    public ShareWebToolbar(Context context) {
        this(context, null);
    }

    public void setPopupActions(List<String> popupActions) {
        this.popupActions = popupActions;
        PopupMenuVH menuVH;
        if (popupView == null) {
            popupView = mInflater.inflate(R.layout.nav_popup_menu_layout, null);
            menuVH = new PopupMenuVH(popupView);
            popupView.setTag(menuVH);
        } else {
            menuVH = (PopupMenuVH) popupView.getTag();
        }
        // A new adapter on every call makes the list show the new actions even when the view is
        // reused.
        menuVH.listView.setAdapter(new PopupAdapter());
    }

    public void showPopupMenu() {
        // No actions were ever set, so there is no menu to show.
        if (popupView == null) {
            return;
        }
        popupWindow = new PopupWindow(
                popupView,
                popupWindowWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Focusable and outside-touchable with a transparent background, so a touch outside the
        // window closes it and the menu layout supplies all the visuals.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
        // Anchored under the action button and raised by popupWindowPaddingTop, for example 30px
        // at a density of 3.
        popupWindow.showAsDropDown(action, 0, -popupWindowPaddingTop);
    }

    public ShareWebToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareWebToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this toolbar as root, inflate attaches the layout as its children and returns the
        // toolbar, which ButterKnife then binds against.
        LayoutInflater mInflater = LayoutInflater.from(context);
        ButterKnife.bind(this, mInflater.inflate(R.layout.toolbar_share_web_layout, this));

        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onTitleAction();
                }
            }
        });
        goBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onGoBackAction();
                }
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onCloseAction();
                }
            }
        });
        action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup without consulting the listener. If setPopupActions was never
                // called, nothing happens.
                showPopupMenu();
            }
        });
        // The close area starts hidden, and callers reveal it with showClose.
        hideClose();
        // PopupAdapter inflates its rows through this field.
        this.mInflater = LayoutInflater.from(getContext());
    }

    public void hideAssitAction() {
        action.setVisibility(GONE);
    }

    public void hideClose() {
        closeContainer.setVisibility(GONE);
    }

    public void setOnToolbarActionListener(ShareWebActionListener onToolbarActionListener) {
        this.onToolbarActionListener = onToolbarActionListener;
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void showAssitAction() {
        action.setVisibility(VISIBLE);
    }

    public void showClose() {
        closeContainer.setVisibility(VISIBLE);
    }

    /**
     * Holds the popup menu's views. One is created per inflated menu and stored as that view's
     * tag.
     */
    public static class PopupMenuVH {
        @BindView(R.ViewIds.popup_menu_bg)
        public View bg;
        @BindView(R.ViewIds.popup_menu_list)
        public ListView listView;

        public PopupMenuVH(View root) {
            ButterKnife.bind(this, root);
        }
    }

    public class PopupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows while no action list has been set, so the list shows empty.
            return popupActions != null ? popupActions.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return popupActions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so an id only keeps its meaning while the list
            // order stays the same.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PopupItemVH vh;
            // Row recycling: a new row is inflated only when the list has none to reuse, and its
            // holder is kept on the view's tag.
            if (convertView == null) {
                convertView = ShareWebToolbar.this.mInflater.inflate(R.layout.cell_popup_action, parent, false);
                vh = new PopupItemVH(convertView);
                convertView.setTag(vh);
            } else {
                vh = (PopupItemVH) convertView.getTag();
            }

            vh.title.setText((String) getItem(position));
            // The listener is set again on every bind because a recycled row may have served
            // another position. The captured position is the index that gets reported.
            vh.title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the click does nothing and the popup stays open.
                    if (onToolbarActionListener != null) {
                        onToolbarActionListener.onAssistAction(position);
                        popupWindow.dismiss();
                    }
                }
            });

            return convertView;
        }
    }

    public static class PopupItemVH {
        @BindView(R.ViewIds.cell_popup_action_title)
        public TextView title;

        public PopupItemVH(View root) {
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Callbacks for toolbar clicks. onAssistAction receives the index into the list passed to
     * setPopupActions.
     */
    public interface ShareWebActionListener {
        void onTitleAction();

        void onGoBackAction();

        void onCloseAction();

        void onAssistAction(int index);
    }
}

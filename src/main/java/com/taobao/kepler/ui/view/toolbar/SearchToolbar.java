/*
 * A search bar that inflates its layout and binds a back/close icon, an edit box, a clear icon and
 * an action button. It reports back and search clicks to an optional SearchActionListener. A text
 * watcher keeps the clear icon and the action button in step with the box's content, but only
 * while the box has focus. The back icon switches between two drawables loaded once in the
 * constructor, and performSearch goes through the action button's click path, so searches started
 * from code behave like tapped ones.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.KLog;

public class SearchToolbar extends BaseToolbar {

    @BindView(R.ViewIds.toolbar_go_back)
    ImageView imgGoBack;
    @BindView(R.ViewIds.search_edit_text)
    public EditText searchBox;
    @BindView(R.ViewIds.search_delete)
    public ImageView delete;
    @BindView(R.ViewIds.toolbar_action)
    public TextView tvAction;

    /**
     * Both drawables are read once at construction, and the mode setters only swap which one the
     * back icon shows.
     */
    private final Drawable gobackDrawable;
    private final Drawable closeDrawable;
    private SearchActionListener onToolbarActionListener;

    public SearchToolbar(Context context) {
        this(context, null);
    }

    public SearchToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.toolbar_search_layout, this, true);
        ButterKnife.bind(this, view);

        gobackDrawable = ContextCompat.getDrawable(getContext(), R.drawable.action_back);
        closeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.action_cancel);

        imgGoBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive while no listener is set are dropped.
                if (onToolbarActionListener != null) {
                    onToolbarActionListener.onGoBackAction();
                }
            }
        });

        tvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToolbarActionListener != null) {
                    // Passes the box's text as it is at click time, untrimmed.
                    onToolbarActionListener.onSearchAction(searchBox.getText().toString());
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box fires onTextChanged with empty text. When the box has focus,
                // that hides this icon and disables the action button.
                searchBox.setText("");
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                KLog.d("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                KLog.d("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while the box lacks focus, for example through setSearchBoxText from
                // code, leaves the clear icon and the action button in their previous state.
                if(searchBox.hasFocus()) {
                    if (TextUtils.isEmpty(s)) {
                        delete.setVisibility(GONE);
                        tvAction.setEnabled(false);
                        tvAction.setTextColor(ContextCompat.getColor(getContext(), R.color.learn_text_gray));
                    } else {
                        delete.setVisibility(VISIBLE);
                        tvAction.setEnabled(true);
                        tvAction.setTextColor(ContextCompat.getColor(getContext(), R.color.learn_text_normal));
                    }
                }
            }
        });

    }

    public void setSearchBoxText(String text) {
        searchBox.setText(text);
    }

    public void showAssitAction() {
        tvAction.setVisibility(VISIBLE);
    }

    public void hideAssitAction() {
        tvAction.setVisibility(GONE);
    }

    public void setGoBackMode(){
        imgGoBack.setImageDrawable(gobackDrawable);
    }

    public void setCloseMode() {
        imgGoBack.setImageDrawable(closeDrawable);
    }

    public void setOnToolbarActionListener(SearchActionListener onToolbarActionListener) {
        this.onToolbarActionListener = onToolbarActionListener;
    }

    public void setAssitActionName(String text) {
        tvAction.setText(text);
    }

    public void performSearch() {
        // A disabled button, such as after the focused box was emptied, turns this into a no-op
        // rather than a search for empty text.
        if(tvAction.isEnabled()) {
            tvAction.performClick();
        }
    }

    /**
     * Callbacks for the bar. onGoBackAction and onSearchAction are called from the click handlers
     * set up in the constructor.
     */
    public interface SearchActionListener{
        /**
         * 返回
         */
        void onGoBackAction();
        /**
         * 点击助手按钮
         */
        void onSearchAction(String searchKey);
        /**
         * 标题
         */
        void onTitleAction();
    }

    @Override
    public void setTitle(String title) {

    }

}

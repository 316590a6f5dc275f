/*
 * Builds a message dialog entirely in code: a title, optional body text and one or more buttons
 * inside a rounded card. The constructor first sets up the window and then builds the views, and
 * that order is needed because the no-title feature must be requested before setContentView. Each
 * button tap reports its ButtonInfo to the Callback and then dismisses. With several buttons they
 * sit in one horizontal row, and a lone button spans the card's width.
 */
package com.taobao.taopai2.album;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ScreenUtils2;
import com.taobao.kepler.utils.DensityUtils;
import app.util2.DrawableUtils;

import com.taobao.drabelor.business.ColorRes;
import com.taobao.drabelor.business.DimenRes2;
import com.taobao.drabelor.business.DrawableRes;
import com.taobao.drabelor.business.DrabelorStyles;

import java.util.List;

public class TpMessageGeneralDialog extends Dialog {


    /**
     * Values meant for ButtonInfo.buttonType; layout here depends only on the button count and
     * isSelected, so the type just reaches the callback.
     */
    public static final int BUTTON_TYPE_SINGLE = 1;
    public static final int BUTTON_TYPE_LEFT = 2;
    public static final int BUTTON_TYPE_RIGHT = 3;

    private Callback mCallback;


    private void init() {
        // Only a button can close the dialog, since touches outside are ignored.
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window fills the screen, and the content is centered in it.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public TpMessageGeneralDialog(Context context, String title, String content, List<ButtonInfo> buttonInfos, Callback mCallback) {
        super(context, DrabelorStyles.DialogCommonTheme);
        this.mCallback = mCallback;
        init();
        initView(title, content, buttonInfos);
    }

    private void initView(String title, String content, List<ButtonInfo> buttonInfos) {
        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(rootView);


        LinearLayout childLayout = new LinearLayout(getContext());
        childLayout.setOrientation(LinearLayout.VERTICAL);
        // The card is a rounded rectangle with radius r3 and the general background color, padded
        // 18 dp at the sides, 27 dp on top and 21 dp at the bottom.
        childLayout.setBackground(DrawableUtils.getRoundRect((int) getContext().getResources().getDimension(DimenRes2.tb_radius_r3), getContext().getResources().getColor(ColorRes.tb_general_1)));
        childLayout.setPadding(ScreenUtils2.dpToPx(getContext(), 18f), ScreenUtils2.dpToPx(getContext(), 27f), ScreenUtils2.dpToPx(getContext(), 18f), ScreenUtils2.dpToPx(getContext(), 21f));
        rootView.addView(childLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //title
        addTitle(title, childLayout);

        // An empty or null body adds no text view, so the buttons sit right under the title.
        if (!TextUtils.isEmpty(content)) {
            addContent(content, childLayout);
        }
        // A null list gives a dialog with no buttons, which then cannot be closed by touch.
        if (buttonInfos != null) {
            if (buttonInfos.size() > 1) {
                LinearLayout buttonsLayout = new LinearLayout(getContext());
                buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                lp.topMargin = ScreenUtils2.dpToPx(getContext(), 18f);
                childLayout.addView(buttonsLayout, lp);
                // From here on, buttons go into the horizontal row instead of the card, which is
                // why the reference is replaced.
                childLayout = buttonsLayout;
            }

            for (ButtonInfo info : buttonInfos) {
                addButtons(childLayout, info, buttonInfos.size() == 1);
            }
        }
    }

    /**
     * Adds a centered close icon 21 dp below the content; a tap notifies onCloseBtnClick and then
     * dismisses.
     */
    private void addCancelButton(LinearLayout rootView) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = ScreenUtils2.dpToPx(getContext(), 21f);

        ImageView cancelImage = new ImageView(getContext());
        cancelImage.setImageResource(DrawableRes.icon_tp_dialog_close);
        cancelImage.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onCloseBtnClick();
            }
            dismiss();
        });
        rootView.addView(cancelImage, layoutParams);
    }

    private void addButtons(LinearLayout rootView, ButtonInfo buttonInfo, boolean isSingle) {
        // A lone button fills the card width; in a row each button is 121 dp wide. All buttons are
        // 40 dp high with 6.5 dp side margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(isSingle ? LinearLayout.LayoutParams.MATCH_PARENT : ScreenUtils2.dpToPx(getContext(), 121f), ScreenUtils2.dpToPx(getContext(), 40f));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), 6.5f);
        layoutParams.rightMargin = ScreenUtils2.dpToPx(getContext(), 6.5f);

        TextView textView = new TextView(getContext());
        int padding = ScreenUtils2.dpToPx(getContext(), 16f);
        textView.setPadding(padding, 0, padding, 0);

        // A selected button is filled with the theme color and uses inverse text. Otherwise it
        // gets a 2 dp outline and secondary text color, with 6 dp corners in both cases.
        if (buttonInfo.isSelected) {
            textView.setBackground(DrawableUtils.getClickableRoundRectDrawable(ScreenUtils2.dpToPx(getContext(), 6f), getContext().getResources().getColor(ColorRes.lookie_theme_color)));
        } else {
            textView.setBackground(DrawableUtils.getStrokeRectBg(ScreenUtils2.dpToPx(getContext(), 6f), ScreenUtils2.dpToPx(getContext(), 2f), getContext().getResources().getColor(ColorRes.tb_text_secondary1)));
        }

        textView.setText(buttonInfo.showText);
        textView.setTextColor(getContext().getResources().getColor(buttonInfo.isSelected ? ColorRes.tb_text_inverse : ColorRes.tb_text_secondary1));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);

        // The callback runs before dismiss, so it sees the dialog still showing.
        textView.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onBtnClick(buttonInfo);
            }
            dismiss();
        });

        rootView.addView(textView, layoutParams);
    }


    private void addContent(String content, LinearLayout childLayout) {
        TextView tv_content = new TextView(getContext());
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        tv_content.setGravity(Gravity.CENTER);
        tv_content.setLineSpacing(ScreenUtils2.dpToPx(getContext(), 5f), 1f);
        tv_content.setTextColor(getContext().getResources().getColor(ColorRes.drabelor_gray_6));
        tv_content.setText(content);
        // Body text is fixed at 240 dp wide and centered, with 5 dp of extra line spacing and
        // margins of 10 dp above and 30 dp below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 240f), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(getContext(), 30f);
        layoutParams.topMargin = ScreenUtils2.dpToPx(getContext(), 10f);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        childLayout.addView(tv_content, layoutParams);
    }

    private void addTitle(String title, LinearLayout childLayout) {
        TextView tv_Title = new TextView(getContext());
        tv_Title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        tv_Title.setLineSpacing(1f, 1f);
        tv_Title.setTextColor(getContext().getResources().getColor(ColorRes.tb_text_primary));
        // Bold is drawn by the paint rather than a bold typeface.
        tv_Title.getPaint().setFakeBoldText(true);
        tv_Title.setText(title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(getContext(), 10f);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        childLayout.addView(tv_Title, layoutParams);
    }


    /**
     * buttonType is filled in by the caller; this dialog reads only showText and isSelected.
     */
    public static class ButtonInfo {
        public String showText;
        public int buttonType;
        public boolean isSelected;
    }

    public interface Callback {
        void onBtnClick(ButtonInfo buttonInfo);

        void onCloseBtnClick();
    }
}

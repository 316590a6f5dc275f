/*
 * Builds a modal dialog entirely in code: a centered title, one tappable pill row per item, and a
 * deny/confirm button row, stacked in a white rounded card. The constructor sets up the window
 * first and then builds the views. Every click reports to the single ActionListener and then
 * dismisses the dialog. Item rows and the confirm button both report onSureBtnClick; only the deny
 * text reports onCancelBtnClick.
 */
package recordui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.taopai.business.ColorRes;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.DrabelorStyles;

import java.util.List;

import app.common.ScreenUtils2;
import app.util2.DrawableUtils;

public class PermissionDialog extends Dialog {

    /**
     * One row to show: its label text and a drawable resource id for the icon drawn on the row's
     * right side.
     */
    public static class DialogItem {
        public int iconRes;
        public String text;

        public DialogItem(String text, int iconRes) {
            this.text = text;
            this.iconRes = iconRes;
        }
    }

    public interface ActionListener {
        void onCancelBtnClick();
        void onSureBtnClick();
    }

    public ActionListener listener;

    public PermissionDialog(Context context, String title, List<DialogItem> items, ActionListener listener) {
        super(context, DrabelorStyles.DialogCommonTheme);
        // Stored before the views are built, since their click handlers call it; a null listener
        // makes any click throw.
        this.listener = listener;

        // Window features must be requested before setContentView, which buildContent calls, so
        // this order is required.
        configureWindow();
        buildContent(title, items);
    }

    public final void configureWindow() {
        // Touching outside does not close the dialog, though the back key can still cancel it
        // without calling either listener callback.
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Wrap-content size with center gravity lets the card size itself from its fixed-width
        // rows instead of filling the screen.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public final void buildContent(String title, List<DialogItem> items) {
        LinearLayout contentView = new LinearLayout(getContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        // Padding is 30dp on the left, top and right and 20dp at the bottom, converted from dp so
        // it looks the same across screen densities.
        int paddingLeftRight = ScreenUtils2.dpToPx(getContext(), 30);
        int paddingTopBottom = ScreenUtils2.dpToPx(getContext(), 30);
        int paddingBottom = ScreenUtils2.dpToPx(getContext(), 20);
        contentView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingBottom);
        contentView.setBackground(DrawableUtils.getRoundRect(ScreenUtils2.dpToPx(getContext(), 10), Color.WHITE));
        setContentView(contentView);

        // Children are added as title, items, buttons, which is their top-to-bottom order in the
        // vertical layout; an empty item list leaves only the title and buttons.
        addTitle(title, contentView);
        for (DialogItem item : items) {
            addItemRow(contentView, item);
        }
        addButtonRow(contentView);
    }

    public final void addTitle(String title, LinearLayout parent) {
        TextView textView = new TextView(getContext());
        // A plain float text size is in sp, so this 15 and the button 13s scale with the user's
        // font setting.
        textView.setTextSize(15F);
        textView.setTextColor(Color.BLACK);
        textView.setText(title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ScreenUtils2.dpToPx(getContext(), 10);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        parent.addView(textView, params);
    }

    /**
     * Each row is a fixed 220x40dp pill; its 20dp corner radius is half the 40dp height, so both
     * ends are fully rounded.
     */
    public final void addItemRow(LinearLayout parent, DialogItem item) {
        RelativeLayout itemView = new RelativeLayout(getContext());
        Drawable drawable = DrawableUtils.getClickableRoundRectDrawable(ScreenUtils2.dpToPx(getContext(), 20),
                getContext().getResources().getColor(ColorRes.drabelor_orange_main));
        itemView.setBackground(drawable);
        // Tapping anywhere on the row, not only the icon, takes the confirm path.
        itemView.setOnClickListener(v -> onItemClick(v));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(getContext(), 220), ScreenUtils2.dpToPx(getContext(), 40));
        params.topMargin = ScreenUtils2.dpToPx(getContext(), 15);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        parent.addView(itemView, params);

        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // Single-line, so long labels are cut off instead of wrapping out of the 40dp-high row.
        textView.setSingleLine();
        textView.setPadding(ScreenUtils2.dpToPx(getContext(), 15), 0, ScreenUtils2.dpToPx(getContext(), 15), 0);
        textView.setTextColor(Color.WHITE);
        // Unlike the other labels, this size is in dip, so it does not follow the font-scale
        // setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setText(item.text);
        RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        itemView.addView(textView, textparams);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(item.iconRes);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPx(getContext(), 25), ScreenUtils2.dpToPx(getContext(), 25));
        // The icon sits 20dp in from the right edge and is centered vertically, while the text is
        // pinned to the left.
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.rightMargin = ScreenUtils2.dpToPx(getContext(), 20);
        itemView.addView(imageView, iconParams);
    }

    private void onItemClick(View view) {
        listener.onSureBtnClick();
        dismiss();
    }

    public final void addButtonRow(LinearLayout parent) {
        LinearLayout buttonView = new LinearLayout(getContext());
        buttonView.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtils2.dpToPx(getContext(), 20);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        parent.addView(buttonView, params);

        TextView rejectView = new TextView(getContext());
        rejectView.setTextSize(13F);
        rejectView.setText(getContext().getString(StringIds.drabelor_permission_dialog_deny));
        rejectView.setTextColor(Color.LTGRAY);
        rejectView.setOnClickListener(v -> onCancelClick(v));
        LinearLayout.LayoutParams paramReject = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 100dp right margin on the deny label sets the gap between the two buttons; the
        // confirm label is added second, so it sits on the right.
        paramReject.rightMargin = ScreenUtils2.dpToPx(getContext(), 100);
        buttonView.addView(rejectView, paramReject);

        TextView sureView = new TextView(getContext());
        sureView.setText(getContext().getString(StringIds.drabelor_dialog_sure));
        sureView.setTextColor(Color.BLACK);
        sureView.setTextSize(13F);
        sureView.setOnClickListener(v -> onSureClick(v));
        buttonView.addView(sureView);
    }

    private void onSureClick(View view) {
        listener.onSureBtnClick();
        dismiss();
    }

    private void onCancelClick(View view) {
        // The listener runs before dismiss; onSureClick and onItemClick keep the same order.
        listener.onCancelBtnClick();
        dismiss();
    }
}

/*
 * Builds and shows the app's modal dialogs through a generic BaseDialog whose mViewBinding exposes
 * each layout's views: confirm prompts, a home tips popup, a custom amount input with validation,
 * bottom sheets for switching products or hosting a picker view, a form prompt and a progress
 * spinner. Each show method inflates a layout, fills its texts, wires button listeners that
 * usually run the caller's callback and dismiss, then calls show(). getAmountHint and
 * validateAmount keep the same per-bizcode ranges, and the input dialog runs validateAmount
 * through getAmountError on confirm. Non-forced home tips share persisted state through
 * SharePrefUtils.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.listener.ViewClickListener;

import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.DialogBottomSwitchProductBinding;
import com.taobao.kepler.databinding.DialogFormPromptBinding;
import com.taobao.kepler.databinding.DialogHomeCommonTipsBinding;
import com.taobao.kepler.databinding.DialogInputMoneyYesNoV2Binding;
import com.taobao.kepler.databinding.DialogMessageSettingYesNoV2Binding;
import com.taobao.kepler.databinding.DialogReportBottomPickerBinding;
import com.taobao.kepler.databinding.DialogYesNoV2Binding;
import com.taobao.kepler.ui.view.CircularProgress;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.talrenor.SwitchProductAdapter;
import com.taobao.kepler2.common.talrenor.bean.SwitchProductItem;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.util.ApkDownloadUtil;
import com.taobao.kepler2.common.util.FontUtils;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.SharePrefUtils;
import com.taobao.kepler2.common.view.BaseDialog;
import com.taobao.kepler2.ui.main.home.HomeTipsBean;
import com.taobao.kepler2.ui.main.home.view.marketing.classroom.ItemDecoration;
import com.taobao.kepler2.ui.recharge.bean.ProductBean;

import com.taobao.kepler2.common.orange.OrangeManager;
import com.taobao.kepler2.common.orange.bean.AppUpgradeConfig;

import java.util.List;

/**
 * Every method is static except showProgress, and there are no fields, so each dialog's state
 * lives only in its own BaseDialog and in the listener closures.
 */
public class RechargeDialogs {
    /**
     * Single-button notice. The no button and its divider are hidden, and setCancelable(false)
     * with setCanceledOnTouchOutside(false) blocks both the back key and outside taps, so the yes
     * button is the only way to close it.
     */
    public static void showHitDialog(Context context,String title, String content, String yesText, ViewClickListener listener){
        BaseDialog<DialogYesNoV2Binding> dialog = new BaseDialog<>(context,R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_yes_no_v2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.mViewBinding.dialogYesNoNo.setVisibility(View.GONE);
        dialog.mViewBinding.dialogYesNoDivider.setVisibility(View.GONE);
        dialog.mViewBinding.dialogYesNoYes.setText(yesText);
        dialog.mViewBinding.dialogYesNoTitle.setText(title);
        dialog.mViewBinding.dialogYesNoContent.setText(content);

        {
            dialog.mViewBinding.dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        {
            // The caller's listener is optional and runs before dismiss, so it still sees the
            // dialog showing.
            dialog.mViewBinding.dialogYesNoYes.setOnClickListener(new ViewClickListener() {
                public void viewClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        }

        dialog.show();


    }
    /**
     * Returns the shown dialog, or null when there is no application, no top activity, no tips, a
     * non-forced tip already seen, or an exception while building. It takes the application's
     * topActivity as context rather than a passed one, so callers need no activity reference.
     */
    public static Dialog showHomeTipsDialog(HomeTipsBean tips){
        Context mContext = null;
        if(KPApplication.getApplication()!=null){
            mContext = KPApplication.getApplication().topActivity;
        }
        if(tips==null||mContext==null) return null;
        try{

            BaseDialog<DialogHomeCommonTipsBinding> dialog = null;
            // Forced tips skip the md5 check entirely and show on every call.
            if(tips.isForce){
                dialog = new BaseDialog<>(mContext,R.style.CommonDialog);
            }else{
                // Non-forced tips are shown only once per content md5
                String homeTipsMd5 = SharePrefUtils.getHomeTipsMd5();
                // An empty md5 never shows. The new md5 is saved before any view is set up, so
                // even if building fails below the tip is treated as seen. Example: stored "a1",
                // tip "b2" shows and stores "b2"; a later call with "b2" returns null.
                if(!TextUtils.isEmpty(tips.md5)&&!tips.md5.equals(homeTipsMd5)){
                    dialog = new BaseDialog<>(mContext,R.style.CommonDialog);
                    SharePrefUtils.refreshHomeTipsMd5(tips.md5);
                }
            }
            // dialog is still null only when the non-forced check failed, so this returns null to
            // the caller.
            if(dialog==null) return dialog;
            dialog.setContentView(R.layout.dialog_home_common_tips);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.mViewBinding.dialogHomeTipsTitle.setText(tips.title);
            dialog.mViewBinding.dialogHomeTipsSubtitle.setText(tips.subtitle);
            dialog.mViewBinding.dialogHomeTipsContent.setText(tips.text);
            // With neither button configured the whole button row is hidden, and since the dialog
            // is not cancelable the close icon, when enabled, is then the only way out.
            if(tips.left==null&&tips.right==null){
                dialog.mViewBinding.dialogYesNoContainer.setVisibility(View.GONE);
            }
            if(tips.close){
                dialog.mViewBinding.ivClose.setVisibility(View.VISIBLE);
                // A lambda can capture only effectively final locals, and dialog is assigned in
                // two places above, so a final copy is taken.
                final BaseDialog<DialogHomeCommonTipsBinding> finalDialog = dialog;
                dialog.mViewBinding.ivClose.setOnClickListener(v -> dismissDialog(finalDialog, v));
            }
            if(tips.left== null){
                dialog.mViewBinding.dialogYesNoNo.setVisibility(View.GONE);
            }else{
                // Empty button text keeps the label the layout already has.
                if(!TextUtils.isEmpty(tips.left.text)){
                    dialog.mViewBinding.dialogYesNoNo.setText(tips.left.text);
                }
                final BaseDialog<DialogHomeCommonTipsBinding> leftDialog = dialog;
                final Context leftContext = mContext;
                dialog.mViewBinding.dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Actions match by exact string, and tips.left is read at click time.
                        // "close" and any unknown action dismiss; "upgrade" starts
                        // ApkDownloadUtil.doUpdate with the URL and version from the remote
                        // upgrade config, leaves the dialog open, and does nothing when that
                        // config is null.
                        if("close".equals(tips.left.action)){
                            leftDialog.dismiss();
                        }else if("upgrade".equals(tips.left.action)){
                            AppUpgradeConfig appUpdateBean = OrangeManager.getInstance().getAppUpgradeConfig();
                            if (appUpdateBean != null) {
                                ApkDownloadUtil.doUpdate(leftContext, appUpdateBean.appUrl, appUpdateBean.appVersion);
                            }
                        }else{
                            leftDialog.dismiss();
                        }

                    }
                });
            }
            if(tips.right== null){
                dialog.mViewBinding.dialogYesNoYes.setVisibility(View.GONE);
            }else{
                if(!TextUtils.isEmpty(tips.right.text)){
                    dialog.mViewBinding.dialogYesNoYes.setText(tips.right.text);
                }
                final BaseDialog<DialogHomeCommonTipsBinding> rightDialog = dialog;
                final Context rightContext = mContext;
                dialog.mViewBinding.dialogYesNoYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same action rules as the left button, using its own captured dialog and
                        // context copies.
                        if("close".equals(tips.right.action)){
                            rightDialog.dismiss();
                        }else if("upgrade".equals(tips.right.action)){
                            AppUpgradeConfig appUpdateBean = OrangeManager.getInstance().getAppUpgradeConfig();
                            if (appUpdateBean != null) {
                                ApkDownloadUtil.doUpdate(rightContext, appUpdateBean.appUrl, appUpdateBean.appVersion);
                            }
                        }else{
                            rightDialog.dismiss();
                        }
                    }
                });
            }
            dialog.show();
            return dialog;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Target of the close icon's lambda; the view argument is not read.
     */
    public static void dismissDialog(BaseDialog dialog, View v){
        dialog.dismiss();
    }

    /**
     * Fills in yesText "再想想", noText "确定", a null yes listener, and passes listener as the no
     * listener. It therefore runs when the button carrying the noText label is tapped, after
     * dismiss.
     */
    public static void showYesOrNoDialog(Context context,String title, String content, ViewClickListener listener){
        showYesOrNoDialog(context,title, content, "再想想", "确定",null, listener);
    }

    /**
     * listener becomes the yes listener and the no listener is null, so the no button only
     * dismisses.
     */
    public static void showYesOrNoDialog(Context context, String title, String content, String yesText, String noText, ViewClickListener listener){
        showYesOrNoDialog(context,title, content,yesText,noText, listener,null);
    }
    /**
     * Same buttons and cancel rules as the seven-argument showYesOrNoDialog, but the title view is
     * hidden and only the content is set.
     */
    public static void showYesOrNoOrNoTitleDialog(Context context,String content, String yesText, String noText,ViewClickListener yesListener,ViewClickListener noListener){
        BaseDialog<DialogYesNoV2Binding> dialog = new BaseDialog<>(context,R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_yes_no_v2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.mViewBinding.dialogYesNoNo.setText(noText);
        dialog.mViewBinding.dialogYesNoYes.setText(yesText);
        dialog.mViewBinding.dialogYesNoTitle.setVisibility(View.GONE);
        dialog.mViewBinding.dialogYesNoContent.setText(content);

        {
            dialog.mViewBinding.dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here dismiss comes before the callback, the reverse of the yes button, so a
                    // noListener that opens another dialog does so after dismiss() was called on
                    // this one.
                    dialog.dismiss();
                    if (noListener != null) {
                        noListener.onClick(v);
                    }
                }
            });
        }
        {
            dialog.mViewBinding.dialogYesNoYes.setOnClickListener(new ViewClickListener() {
                public void viewClick(View v) {
                    if (yesListener != null) {
                        yesListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        }

        dialog.show();


    }
    /**
     * Full two-button confirm. Both listeners are optional; with null, a button only dismisses.
     * Neither the back key nor outside taps close it.
     */
    public static void showYesOrNoDialog(Context context, String title, String content, String yesText, String noText, ViewClickListener yesListener, ViewClickListener noListener){
        BaseDialog<DialogYesNoV2Binding> dialog = new BaseDialog<>(context,R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_yes_no_v2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.mViewBinding.dialogYesNoNo.setText(noText);
        dialog.mViewBinding.dialogYesNoYes.setText(yesText);
        dialog.mViewBinding.dialogYesNoTitle.setText(title);
        dialog.mViewBinding.dialogYesNoContent.setText(content);

        {
            dialog.mViewBinding.dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (noListener != null) {
                        noListener.onClick(v);
                    }
                }
            });
        }
        {
            dialog.mViewBinding.dialogYesNoYes.setOnClickListener(new ViewClickListener() {
                public void viewClick(View v) {
                    if (yesListener != null) {
                        yesListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        }

        dialog.show();


    }
    /**
     * Same flow as showYesOrNoDialog but inflates the message-setting layout, whose binding must
     * expose the same four view ids used here.
     */
    public static void showMessageSettingYesOrNoDialog(Context context, String title, String content, String yesText, String noText, ViewClickListener yesListener, ViewClickListener noListener){
        BaseDialog<DialogMessageSettingYesNoV2Binding> dialog = new BaseDialog<>(context,R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_message_setting_yes_no_v2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.mViewBinding.dialogYesNoNo.setText(noText);
        dialog.mViewBinding.dialogYesNoYes.setText(yesText);
        dialog.mViewBinding.dialogYesNoTitle.setText(title);
        dialog.mViewBinding.dialogYesNoContent.setText(content);

        {
            dialog.mViewBinding.dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (noListener != null) {
                        noListener.onClick(v);
                    }
                }
            });
        }
        {
            dialog.mViewBinding.dialogYesNoYes.setOnClickListener(new ViewClickListener() {
                public void viewClick(View v) {
                    if (yesListener != null) {
                        yesListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
    }
    /**
     * Fills in the title "设置自定义金额" and the button labels "确定" and "取消".
     */
    public static BaseDialog showInputMoneyYesOrNoDialog(Context context, String money, ProductBean bean, MoneyInputListener listener){
        return showInputMoneyYesOrNoDialog(context,"设置自定义金额",money,"确定","取消",bean,listener);
    }

    /**
     * Returns the shown dialog. money must be non-null because money.equals is called on it; the
     * placeholder "自定义" leaves the field empty so only the hint shows, and any other value
     * prefills it. bean.bizcode must be non-null because getAmountHint switches on it.
     */
    public static BaseDialog showInputMoneyYesOrNoDialog(Context context, String title, String money, String yesText, String noText, ProductBean bean, MoneyInputListener listener){

        BaseDialog<DialogInputMoneyYesNoV2Binding> dialog = new BaseDialog<>(context,R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_input_money_yes_no_v2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.mViewBinding.dialogYesNoNo.setText(noText);
        dialog.mViewBinding.dialogYesNoYes.setText(yesText);
        dialog.mViewBinding.dialogYesNoTitle.setText(title);
        dialog.mViewBinding.etMoney.setHint(getAmountHint(bean));
        if(!money.equals("自定义")){
            dialog.mViewBinding.etMoney.setText(money);
        }
        dialog.mViewBinding.etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the exact one-character text "0" is cleared; "05" survives here and is
                // rejected on confirm by validateAmount's leading-zero check. clear() fires this
                // watcher again with empty text, which just hides the clear icon.
                String temp = s.toString();
                int posDot = s.toString().length();
                // A single leading zero is not accepted
                if (posDot ==1) {
                    if(temp.equals("0")){
                        s.clear();
                    }
                }
                // The clear icon is shown exactly while the field has text, recomputed after every
                // edit, including the clear() above.
                if(s.length()>0){
                    dialog.mViewBinding.ivClear.setVisibility(View.VISIBLE);
                }else{
                    dialog.mViewBinding.ivClear.setVisibility(View.GONE);
                }
            }
        });


        {
            // Cancel dismisses without calling listener.
            dialog.mViewBinding.dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        {
            dialog.mViewBinding.dialogYesNoYes.setOnClickListener(new ViewClickListener() {
                public void viewClick(View v) {
                    // On confirm the raw text is validated. On error the dialog stays open with an
                    // error background and message; only when no message comes back is
                    // listener.select given the text and the dialog dismissed. Example: bizcode
                    // "zszw" with "250" shows the 300-minimum message, while "300" is passed on
                    // and closes.
                    String money = dialog.mViewBinding.etMoney.getText().toString();
                    String errorMessage = getAmountError(bean, money);
                    if(!TextUtils.isEmpty(errorMessage)){
                        dialog.mViewBinding.etMoney.setBackgroundResource(R.drawable.shape_edittext_error_radius_3);
                        dialog.mViewBinding.tvErrorMessage.setText(errorMessage);
                        dialog.mViewBinding.tvErrorMessage.setVisibility(View.VISIBLE);
                    }else{
                        if (listener != null) {
                            listener.select(money);
                        }
                        dialog.dismiss();
                    }

                }
            });
        }
        {
            // Resets the text, hides the error and restores the normal background, undoing the
            // error state set on confirm; typing alone does not reset them.
            dialog.mViewBinding.ivClear.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.mViewBinding.etMoney.setText("");
                    dialog.mViewBinding.tvErrorMessage.setVisibility(View.GONE);
                    dialog.mViewBinding.etMoney.setBackgroundResource(R.drawable.shape_edittext_radius_3);
                }
            });
        }

        dialog.show();
        dialog.mViewBinding.etMoney.setFocusable(true);

        return dialog;


    }

    /**
     * Thin wrapper over validateAmount; null means the amount is accepted.
     */
    public static String getAmountError(ProductBean bean, String amount) {
        return validateAmount(bean, amount);
    }

    /**
     * Hint per bizcode, matching the ranges in validateAmount, where "subway" and "dkx" share one
     * range. An unknown bizcode gets an empty hint, and a null bizcode throws NullPointerException
     * because a switch on a String calls hashCode.
     */
    public static String getAmountHint(ProductBean bean){
        switch (bean.bizcode){
            case "subway":
            case "dkx":
                return "请输入200 ~ 100万的整数金额";
            case "zszw":
                return "请输入300 ~ 100万的整数金额";
            case "fastLive":
                return "请输入100 ~ 100万的整数金额";
            case "feedFlow":
                return "请输入30 ~ 100万的整数金额";
            default:return "";

        }

    }

    /**
     * Returned for any non-empty amount starting with "0", before any range check.
     */
    private static final String WARN_START = "数字格式错误，首位不可为0";
    /**
     * Returns an error message or null. A failed parse, such as letters or "3000000000" beyond int
     * range, is logged and leaves realAmount at 0, as does empty input, so both fail the minimum
     * of every listed bizcode. An unknown bizcode passes any input not starting with "0", even
     * empty.
     */
    public static String validateAmount(ProductBean bean,String amount) {
        int realAmount = 0;
        if (!TextUtils.isEmpty(amount)) {
            try {
                realAmount = Integer.parseInt(amount);
            } catch (Exception e) {
                LogUtils2.e(e);
            }
            // Checked after parsing, so "0100" parses to 100 but is still rejected; a lone "0"
            // also ends here.
            if (amount.startsWith("0")) return WARN_START;
        }
        // Both bounds are inclusive. Example for "feedFlow": "29" fails, "30" and "1000000" pass,
        // "1000001" fails.
        switch (bean.bizcode){
            case "dkx":
                if (realAmount < 200 || realAmount> 1000000) {
                    return "请输入200 ~ 100万的整数金额";
                }
                break;
            case "zszw":
                if (realAmount <300 || realAmount> 1000000) {
                    return "请输入300 ~ 100万的整数金额";
                }
                break;
            case "subway":
                if (realAmount <200 || realAmount> 1000000) {
                    return "请输入200 ~ 100万的整数金额";
                }
                break;
            case "fastLive":
                if (realAmount <100 || realAmount> 1000000) {
                    return "请输入100 ~ 100万的整数金额";
                }
                break;
            case "feedFlow":
                if (realAmount <30 || realAmount> 1000000) {
                    return "请输入30 ~ 100万的整数金额";
                }
                break;
        }
        return null;
    }
    /**
     * Bottom sheet of items in a four-column grid. An item tap calls listener.select with that
     * item from the adapter's data and leaves the sheet open; the close icon dismisses, then calls
     * clickClose. listener must be non-null since both paths call it unguarded. This method does
     * not set the cancel flags.
     */
    public static Dialog showBottomSwitchDialog(Context context, String title, List<SwitchProductItem> items, SwitchProductListener listener){
        BaseDialog<DialogBottomSwitchProductBinding> dialog = new BaseDialog<>(context,R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_bottom_switch_product);
        dialog.mViewBinding.tvTitle.setText(title);
        SwitchProductAdapter adapter = new SwitchProductAdapter();
        adapter.setList(items);
        // Vertical scrolling is turned off and auto-measure on, so the grid sizes itself to its
        // content inside the sheet rather than scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        dialog.mViewBinding.rv.setLayoutManager(gridLayoutManager);
        // Both 11dp values are converted to pixels for the screen density, and 4 is passed
        // alongside the grid's span count of 4.
        dialog.mViewBinding.rv.addItemDecoration(new ItemDecoration(DensityUtils.dp2px(context,11.0f),DensityUtils.dp2px(context,11.0f),4));
        dialog.mViewBinding.rv.setAdapter(adapter);
        adapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.select(adapter.getData().get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        dialog.mViewBinding.ivClose.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                dialog.dismiss();
                listener.clickClose();
            }
        });
        // The window is sized after setContentView and before show: full width, content height,
        // pinned to the bottom with the slide animation. getWindow can return null, hence the
        // check.
        Window window = dialog.getWindow();
        if(window!=null){
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
        }
        dialog.show();

        return dialog;

    }
    /**
     * Passes a null subtitle, which hides the subtitle row.
     */
    public static Dialog showBottomPickerDialog(Context context, String title, View view,ViewClickListener click,ViewClickListener click2){
        return showBottomPickerDialog(context,title,null,view,click,click2);
    }
    /**
     * Hosts a caller-built view between a cancel and an ensure button; view must be non-null
     * because its parent is read.
     */
    public static BaseDialog<DialogReportBottomPickerBinding> showBottomPickerDialog(Context context, String title, String subtitle, View view, ViewClickListener listener, ViewClickListener listener2){
        BaseDialog<DialogReportBottomPickerBinding> dialog = new BaseDialog<>(context,R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_report_bottom_picker);
        dialog.mViewBinding.tvTitle.setText(title);
        // A View can have only one parent and addView throws if it already has one, so the view is
        // detached first. This also lets the same picker view be shown in a later dialog.
        if(view.getParent() instanceof ViewGroup){
            ((ViewGroup)view.getParent()).removeView(view);
        }
        dialog.mViewBinding.tvSubTitle.setVisibility(TextUtils.isEmpty(subtitle)?View.GONE:View.VISIBLE);
        if(!TextUtils.isEmpty(subtitle)){
            dialog.mViewBinding.tvSubTitle.setText(subtitle);
        }
        dialog.mViewBinding.rlContainer.addView(view);
        // Cancel runs listener when present and always dismisses.
        dialog.mViewBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        // When listener2 is given, ensure only calls it and leaves the dialog open, so the caller
        // must dismiss it through the returned dialog. Without listener2, ensure just dismisses.
        dialog.mViewBinding.tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener2!=null){
                    listener2.onClick(v);
                }else{
                    dialog.dismiss();
                }
            }
        });
        Window window = dialog.getWindow();
        if(window!=null){
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
        }
        dialog.show();

        return dialog;

    }
    /**
     * Info dialog that the back key, an outside tap and the close icon all close; the title is
     * passed to FontUtils.setFakeBold.
     */
    public static void showFormPromptDialog(Context context,String title, String content){
        BaseDialog<DialogFormPromptBinding> dialog = new BaseDialog<>(context,R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_form_prompt);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.mViewBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.mViewBinding.tvTitle.setText(title);
        dialog.mViewBinding.tvContent.setText(content);
        FontUtils.setFakeBold(dialog.mViewBinding.tvTitle);
        dialog.show();

    }
    /**
     * Returns null without showing anything when the activity is null or finishing. Otherwise it
     * shows a spinner that back or an outside tap can cancel, and returns it so the caller can
     * dismiss it. Empty content leaves the progress view's text unchanged.
     */
    public Dialog showProgress(Activity context, String content) {
        if(context==null||context.isFinishing())return null;
        Dialog progressDialog = new Dialog(context, R.style.loadingDialog_v2);
        progressDialog.setContentView(R.layout.progress_dialog_layout);
        // The cast requires progress_dialog_view in this layout to be a CircularProgress,
        // otherwise it throws ClassCastException.
        CircularProgress progressView = (CircularProgress) progressDialog
                .findViewById(R.id.progress_dialog_view);
        if(!TextUtils.isEmpty(content)){
            progressView.setProgressText(content);
        }

        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);

        progressDialog.show();

        return progressDialog;
    }
    /**
     * Callback for showBottomSwitchDialog: select on each item tap while the sheet stays open, and
     * clickClose after the close icon has dismissed it.
     */
    public interface SwitchProductListener{
        void select(SwitchProductItem item);
        void clickClose();
    }
    /**
     * Receives the raw entered text, such as "500", and only once getAmountError returned no
     * message.
     */
    public interface MoneyInputListener{
        void select(String money);
    }


}

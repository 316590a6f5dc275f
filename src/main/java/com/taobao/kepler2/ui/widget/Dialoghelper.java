/*
 * Builds and shows the app's modal dialogs: a loading spinner, a text prompt, bottom sheets for a
 * caller's view or a product grid, several yes/no variants, a server-driven home tips dialog and a
 * custom-amount input. Apart from the spinner, each method sets a layout on a BaseDialog and then
 * reaches its widgets through mViewBinding, cast to or typed as the generated binding class named
 * after that layout. Button handlers differ in whether the caller's listener runs before or after
 * dismissal. The amount dialog checks its input against a per-bizcode range that its hint text
 * mirrors, and the tips dialog keeps the last shown md5 in shared preferences so that a non-forced
 * tip is not shown again.
 */
package com.taobao.kepler2.ui.widget;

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

import androidx.recyclerview.widget.GridLayoutManager;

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
import com.taobao.kepler.utils.DimenUtil;
import com.taobao.kepler2.common.talrenor.SwitchProductAdapter;
import com.taobao.kepler2.common.talrenor.bean.SwitchProductItem;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.orange.OrangeManager;
import com.taobao.kepler2.common.orange.bean.AppUpgradeConfig;
import com.taobao.kepler2.common.util.AppUpdateUtils;
import com.taobao.kepler2.common.util.FontUtils;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.kepler2.common.util.SharePrefUtils;
import com.taobao.kepler2.common.view.BaseDialog;
import com.taobao.kepler2.ui.main.home.HomeTipsBean;
import com.taobao.kepler2.ui.main.home.view.marketing.classroom.ItemDecoration;
import com.taobao.kepler2.ui.recharge.bean.ProductBean;

import java.util.List;

public class Dialoghelper {
    /**
     * Returns null without showing anything when the activity is null or finishing, because a
     * dialog cannot be shown on a window that is going away; callers must null-check the result
     * before dismissing it.
     */
    public Dialog showProgress(Activity activity, String msg) {
        if (activity != null && !activity.isFinishing()) {
            Dialog dialog = new Dialog(activity, R.style.loadingDialog_v2);// 创建自定义样式dialog

            dialog.setContentView(R.layout.progress_dialog_layout);
            CircularProgress mCircularProgress = dialog.findViewById(R.id.progress_dialog_view);
            // A null or empty msg leaves the progress view's own default text in place.
            if (!TextUtils.isEmpty(msg)) {
                mCircularProgress.setProgressText(msg);
            }
            dialog.setCanceledOnTouchOutside(true);// 可以用“返回键”取消
            dialog.setCancelable(true);
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Fire-and-forget: nothing is returned, and the close icon is the only button, dismissing with
     * no callback.
     */
    public static void showFormPromptDialog(Context context, String title, String content) {
        BaseDialog dialog = new BaseDialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_form_prompt);
        dialog.setCanceledOnTouchOutside(true);// 可以用“返回键”取消
        dialog.setCancelable(true);
        ((DialogFormPromptBinding)dialog.mViewBinding).ivClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((DialogFormPromptBinding)dialog.mViewBinding).tvTitle.setText(title);
        ((DialogFormPromptBinding)dialog.mViewBinding).tvContent.setText(content);
        FontUtils.setFakeBold(((DialogFormPromptBinding)dialog.mViewBinding).tvTitle);
        dialog.show();
    }

    /**
     * Delegates with a null subtitle, which hides the subtitle row; the cast only returns the
     * typed BaseDialog as a plain Dialog.
     */
    public static Dialog showBottomPickerDialog(Context context, String titleText, View customView, ViewClickListener cancelListener, ViewClickListener ensureListener) {
        return (Dialog) showBottomPickerDialog(context, titleText, null, customView, cancelListener, ensureListener);
    }

    /**
     * Places customView in a full-width sheet anchored to the bottom with a slide animation, and
     * returns the dialog so that an ensure listener can dismiss it later.
     */
    public static BaseDialog<DialogReportBottomPickerBinding> showBottomPickerDialog(Context context, String titleText, String subTitleText, View customView, ViewClickListener cancelListener, ViewClickListener ensureListener) {
        BaseDialog<DialogReportBottomPickerBinding> dialog = new BaseDialog<>(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_report_bottom_picker);
        dialog.mViewBinding.tvTitle.setText(titleText);
        // A View can have only one parent, so a customView still attached elsewhere, for example
        // to a sheet shown earlier, is detached first; addView would throw otherwise.
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        // A null or empty subtitle hides the row and skips setText, so the row never shows stale
        // or empty text.
        dialog.mViewBinding.tvSubTitle.setVisibility(TextUtils.isEmpty(subTitleText) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(subTitleText)) {
            dialog.mViewBinding.tvSubTitle.setText(subTitleText);
        }
        dialog.mViewBinding.rlContainer.addView(customView);

        // Cancel always dismisses, after the optional listener has run.
        dialog.mViewBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        // Ensure dismisses only when no listener is given; a supplied listener takes over and must
        // dismiss the returned dialog itself, which lets it keep the sheet open.
        dialog.mViewBinding.tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureListener != null) {
                    ensureListener.onClick(v);
                } else {
                    dialog.dismiss();
                }
            }
        });

        // getWindow can be null, so sizing is skipped in that case; the layout is full width and
        // as tall as its content.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
        }

        dialog.show();
        return dialog;
    }

    /**
     * Shows a bottom sheet with a four-column grid of products; switchListener must be non-null,
     * since both handlers call it without checking.
     */
    public static Dialog showBottomSwitchDialog(Context context, String titleText, List<SwitchProductItem> data, SwitchListener switchListener) {
        BaseDialog<DialogBottomSwitchProductBinding> dialog = new BaseDialog<>(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_bottom_switch_product);
        dialog.mViewBinding.tvTitle.setText(titleText);
        SwitchProductAdapter switchProductAdapter = new SwitchProductAdapter();
        switchProductAdapter.setList(data);
        // With vertical scrolling turned off, the grid lays out every row inside the sheet rather
        // than scrolling, so the sheet grows with the data: 9 items give ceil(9 / 4) = 3 rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the RecyclerView take its height from its children, which the
        // WRAP_CONTENT window height below depends on.
        gridLayoutManager.setAutoMeasureEnabled(true);
        dialog.mViewBinding.rv.setLayoutManager(gridLayoutManager);
        // The two 11dp values are converted to pixels for this device, and the 4 is the same span
        // count given to the grid.
        dialog.mViewBinding.rv.addItemDecoration(new ItemDecoration(DimenUtil.dp2px(context, 11), DimenUtil.dp2px(context, 11), 4));
        dialog.mViewBinding.rv.setAdapter(switchProductAdapter);
        switchProductAdapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap passes the item at that position in the adapter's current data and does
                // not dismiss; the listener decides whether the sheet closes.
                switchListener.select(switchProductAdapter.getData().get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        dialog.mViewBinding.ivClose.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                // Dismisses before notifying, so clickClose runs with the sheet already gone.
                dialog.dismiss();
                switchListener.clickClose();
            }
        });
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
        }
        dialog.show();
        return dialog;
    }

    public static void showYesOrNoDialog(Context context, String title, String content,
                                         ViewClickListener yesListener) {
        // The labels are passed in swapped slots and the caller's listener goes into the
        // noListener slot, so dialogYesNoYes shows "再想想" and only dismisses, while dialogYesNoNo
        // shows "确定" and runs the listener after dismissing.
        showYesOrNoDialog(context, title, content, "再想想", "确定", null, yesListener);
    }

    public static void showYesOrNoDialog(Context context, String title, String content,
                                         String yesText, String noText,
                                         ViewClickListener yesListener) {
        // The no button gets no listener and only dismisses.
        showYesOrNoDialog(context, title, content, yesText, noText, yesListener, null);
    }

    /**
     * Both cancel paths are off, so only the two buttons close the dialog.
     */
    public static void showYesOrNoDialog(Context context, String title, String content,
                                         String yesText, String noText,
                                         final ViewClickListener yesListener,
                                         final ViewClickListener noListener) {
        final BaseDialog dialog = new BaseDialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_yes_no_v2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoNo.setText(noText);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoYes.setText(yesText);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoTitle.setText(title);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoContent.setText(content);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismisses first and then notifies, so the no listener runs with the dialog
                // already closed.
                dialog.dismiss();
                if (noListener != null) {
                    noListener.onClick(v);
                }

            }
        });
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoYes.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                // Yes notifies first, so the dialog is still showing while the yes listener runs,
                // and dismiss follows only if that listener returns normally.
                if (yesListener != null) {
                    yesListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Same flow as the titled yes/no dialog on the same layout, but the title view is gone, so
     * only the content text shows.
     */
    public static void showYesOrNoOrNoTitleDialog(Context context, String content, String yesText, String noText, final ViewClickListener yesListener, final ViewClickListener noListener) {
        final BaseDialog dialog = new BaseDialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_yes_no_v2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoNo.setText(noText);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoYes.setText(yesText);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoTitle.setVisibility(View.GONE);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoContent.setText(content);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (noListener != null) {
                    noListener.onClick(v);
                }

            }
        });
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoYes.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (yesListener != null) {
                    yesListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Same button order and non-cancelable rules as the yes/no dialog, applied to the
     * message-setting layout and its own binding class.
     */
    public static void showMessageSettingYesOrNoDialog(Context context, String title, String content, String yesText, String noText, final ViewClickListener yesListener, final ViewClickListener noListener) {
        final BaseDialog dialog = new BaseDialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_message_setting_yes_no_v2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ((DialogMessageSettingYesNoV2Binding) dialog.mViewBinding).dialogYesNoNo.setText(noText);
        ((DialogMessageSettingYesNoV2Binding) dialog.mViewBinding).dialogYesNoYes.setText(yesText);
        ((DialogMessageSettingYesNoV2Binding) dialog.mViewBinding).dialogYesNoTitle.setText(title);
        ((DialogMessageSettingYesNoV2Binding) dialog.mViewBinding).dialogYesNoContent.setText(content);
        ((DialogMessageSettingYesNoV2Binding) dialog.mViewBinding).dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (noListener != null) {
                    noListener.onClick(v);
                }

            }
        });
        ((DialogMessageSettingYesNoV2Binding) dialog.mViewBinding).dialogYesNoYes.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (yesListener != null) {
                    yesListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A single-button notice: the no button and the divider are hidden, leaving only the yes
     * button to close the dialog after its listener runs.
     */
    public static void showHitDialog(Context context, String title, String content, String yesText, final ViewClickListener yesListener) {
        final BaseDialog dialog = new BaseDialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_yes_no_v2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoNo.setVisibility(View.GONE);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoDivider.setVisibility(View.GONE);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoYes.setText(yesText);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoTitle.setText(title);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoContent.setText(content);
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((DialogYesNoV2Binding) dialog.mViewBinding).dialogYesNoYes.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                if (yesListener != null) {
                    yesListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows on the application's current top activity rather than a passed context, and returns
     * null when the bean or that activity is missing, when a non-forced tip has already been seen,
     * or when building it throws.
     */
    public static Dialog showHomeTipsDialog(HomeTipsBean bean) {
        BaseDialog dialog = null;
        Context topactivity = KPApplication.getApplication() == null ? null : KPApplication.getApplication().topActivity;
        if (bean == null || topactivity == null) {
            return dialog;
        }
        try {
            // A forced tip always shows and never touches the stored md5; a non-forced one shows
            // only when its md5 is non-empty and differs from the stored one. Example: stored "a",
            // bean.md5 "b" shows the dialog and stores "b"; a later call with "b" leaves dialog
            // null and returns null.
            if (bean.isForce) {
                dialog = new BaseDialog(topactivity, R.style.CommonDialog);
            } else {
                String md5 = SharePrefUtils.getHomeTipsMd5();
                if (!TextUtils.isEmpty(bean.md5) && !bean.md5.equals(md5)) {
                    dialog = new BaseDialog(topactivity, R.style.CommonDialog);
                    // The md5 is stored before the dialog is built, so each tip counts as seen
                    // even if it is dismissed without action or fails to show.
                    SharePrefUtils.refreshHomeTipsMd5(bean.md5);
                }
            }

            if (dialog != null) {
                dialog.setContentView(R.layout.dialog_home_common_tips);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                ((DialogHomeCommonTipsBinding) dialog.mViewBinding).dialogHomeTipsTitle.setText(bean.title);
                ((DialogHomeCommonTipsBinding) dialog.mViewBinding).dialogHomeTipsSubtitle.setText(bean.subtitle);
                ((DialogHomeCommonTipsBinding) dialog.mViewBinding).dialogHomeTipsContent.setText(bean.text);
                // With neither button configured, the whole button row is hidden.
                if (bean.left == null && bean.right == null) {
                    ((DialogHomeCommonTipsBinding) dialog.mViewBinding).dialogYesNoContainer.setVisibility(View.GONE);
                }
                if (bean.close) {
                    ((DialogHomeCommonTipsBinding) dialog.mViewBinding).ivClose.setVisibility(View.VISIBLE);
                    // dialog is reassigned above, so the lambda needs this effectively final copy;
                    // the same holds for finalDialog below.
                    BaseDialog closeDialog = dialog;
                    ((DialogHomeCommonTipsBinding) dialog.mViewBinding).ivClose.setOnClickListener(view -> closeDialog.dismiss());
                }
                if (bean.left == null) {
                    ((DialogHomeCommonTipsBinding) dialog.mViewBinding).dialogYesNoNo.setVisibility(View.GONE);
                } else {
                    // Empty button text keeps the label from the layout.
                    if (!TextUtils.isEmpty(bean.left.text)) {
                        ((DialogHomeCommonTipsBinding) dialog.mViewBinding).dialogYesNoNo.setText(bean.left.text);
                    }
                    BaseDialog finalDialog = dialog;
                    ((DialogHomeCommonTipsBinding) dialog.mViewBinding).dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action "close" dismisses; "upgrade" starts the update from the
                            // Orange config and leaves the dialog open, or does nothing if that
                            // config is null; any other action, including null, dismisses.
                            if ("close".equals(bean.left.action)) {
                                finalDialog.dismiss();
                            } else if ("upgrade".equals(bean.left.action)) {
                                AppUpgradeConfig appUpgradeConfig = OrangeManager.getInstance().getAppUpgradeConfig();
                                if (appUpgradeConfig != null) {
                                    AppUpdateUtils.doUpdate(topactivity, appUpgradeConfig.appUrl, appUpgradeConfig.appVersion);
                                }
                            } else {
                                finalDialog.dismiss();
                            }
                        }
                    });
                }
                if (bean.right == null) {
                    ((DialogHomeCommonTipsBinding) dialog.mViewBinding).dialogYesNoYes.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(bean.right.text)) {
                        ((DialogHomeCommonTipsBinding) dialog.mViewBinding).dialogYesNoYes.setText(bean.right.text);
                    }
                    BaseDialog finalDialog = dialog;
                    ((DialogHomeCommonTipsBinding) dialog.mViewBinding).dialogYesNoYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The right button follows the same action rules as the left one.
                            if ("close".equals(bean.right.action)) {
                                finalDialog.dismiss();
                            } else if ("upgrade".equals(bean.right.action)) {
                                AppUpgradeConfig appUpgradeConfig = OrangeManager.getInstance().getAppUpgradeConfig();
                                if (appUpgradeConfig != null) {
                                    AppUpdateUtils.doUpdate(topactivity, appUpgradeConfig.appUrl, appUpgradeConfig.appVersion);
                                }
                            } else {
                                finalDialog.dismiss();
                            }
                        }
                    });
                }
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dialog;
    }

    /**
     * Uses the default title and button labels for the custom-amount dialog.
     */
    public static BaseDialog showInputMoneyYesOrNoDialog(Context context, String defaultMoney, ProductBean productBean, final InputMoneyListener inputMoneyListener) {
        return showInputMoneyYesOrNoDialog(context, "设置自定义金额", defaultMoney, "确定", "取消", productBean, inputMoneyListener);
    }

    /**
     * defaultMoney must be non-null because equals is called on it; the "自定义" placeholder value is
     * not copied into the field, so the field starts empty and shows the hint.
     */
    public static BaseDialog showInputMoneyYesOrNoDialog(Context context, String title, String defaultMoney, String yesText, String noText, ProductBean productBean, final InputMoneyListener inputMoneyListener) {
        final BaseDialog<DialogInputMoneyYesNoV2Binding> dialog = new BaseDialog<>(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_input_money_yes_no_v2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.mViewBinding.dialogYesNoNo.setText(noText);
        dialog.mViewBinding.dialogYesNoYes.setText(yesText);
        dialog.mViewBinding.dialogYesNoTitle.setText(title);
        // productBean and its bizcode must be non-null, since a switch on a null String throws; an
        // unknown bizcode gives an empty hint.
        dialog.mViewBinding.etMoney.setHint(getInputMoney2HintMessage(productBean));
        if (!defaultMoney.equals("自定义")) {
            dialog.mViewBinding.etMoney.setText(defaultMoney);
        }
        dialog.mViewBinding.etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputStr = editable.toString();
                int length = editable.toString().length();
                // Clears the text only when it is exactly "0", so a typed leading zero vanishes at
                // once; a pasted "05" stays and is rejected on confirm instead.
                if (length == 1 && inputStr.equals("0")) {
                    editable.clear();
                }
                // The clear icon tracks whether any text is left, including right after the clear
                // above.
                if (editable.length() > 0) {
                    dialog.mViewBinding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    dialog.mViewBinding.ivClear.setVisibility(View.GONE);
                }
            }
        });
        dialog.mViewBinding.dialogYesNoNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.mViewBinding.dialogYesNoYes.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                // The raw field text is checked on confirm. On error the field turns red, the
                // message shows and the dialog stays open; otherwise the listener gets the same
                // string and the dialog closes.
                String inputMoney = dialog.mViewBinding.etMoney.getText().toString();
                String errorMessage = checkInputMoney2ErrorMessage(productBean, inputMoney);
                if (!TextUtils.isEmpty(errorMessage)) {
                    // The error styling is reset only by the clear icon; typing alone leaves it in
                    // place.
                    dialog.mViewBinding.etMoney.setBackgroundResource(R.drawable.shape_edittext_error_radius_3);
                    dialog.mViewBinding.tvErrorMessage.setText(errorMessage);
                    dialog.mViewBinding.tvErrorMessage.setVisibility(View.VISIBLE);
                } else {
                    if (inputMoneyListener != null) {
                        inputMoneyListener.select(inputMoney);
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.mViewBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.mViewBinding.etMoney.setText("");
                dialog.mViewBinding.tvErrorMessage.setVisibility(View.GONE);
                dialog.mViewBinding.etMoney.setBackgroundResource(R.drawable.shape_edittext_radius_3);
            }
        });
        dialog.show();
        // Only makes the field focusable; it does not request focus or open the keyboard.
        dialog.mViewBinding.etMoney.setFocusable(true);
        return dialog;
    }

    /**
     * Returns null when the amount passes and the message to show otherwise. Empty text and text
     * that fails to parse, such as letters or "3000000000" beyond int range, leave the value at 0,
     * so they fail every listed range. A bizcode outside the switch accepts anything without a
     * leading zero, empty text included. Example for "feedFlow": "25" fails because 25 < 30,
     * "1000000" passes, "1000001" fails.
     */
    private static String checkInputMoney2ErrorMessage(ProductBean productBean, String inputMoney) {
        int inputMoneyInt = 0;
        if (!TextUtils.isEmpty(inputMoney)) {
            try {
                inputMoneyInt = Integer.parseInt(inputMoney);
            } catch (Exception e) {
                LogUtil.e(e);
            }
            // Runs after parsing but before the range check, so "0500" gets the format message for
            // every bizcode even though it parses to 500.
            if (inputMoney.startsWith("0")) {
                return "数字格式错误，首位不可为0";
            }
        }
        switch (productBean.bizcode) {
            // 业务定制：200 ~ 1,000,000
            case "subway":
            // "subway" falls through to here and shares the 200 lower bound.
            case "dkx": {
                if (inputMoneyInt < 200 || inputMoneyInt > 1000000) {
                    return "请输入200 ~ 100万的整数金额";
                }
            }
            break;
            // 业务定制：300 ~ 1,000,000
            case "zszw": {
                if (inputMoneyInt < 300 || inputMoneyInt > 1000000) {
                    return "请输入300 ~ 100万的整数金额";
                }
            }
            break;
            // 业务定制：30 ~ 1,000,000
            case "feedFlow": {
                if (inputMoneyInt < 30 || inputMoneyInt > 1000000) {
                    return "请输入30 ~ 100万的整数金额";
                }
            }
            break;
            // 业务定制：100 ~ 1,000,000
            case "fastLive": {
                if (inputMoneyInt < 100 || inputMoneyInt > 1000000) {
                    return "请输入100 ~ 100万的整数金额";
                }
            }
            break;
        }

        return null;
    }

    /**
     * Each hint must stay in step with the ranges in checkInputMoney2ErrorMessage so that the hint
     * describes what confirm will accept.
     */
    private static String getInputMoney2HintMessage(ProductBean productBean) {
        switch (productBean.bizcode) {
            // 业务定制：200 ~ 1,000,000
            case "subway":
            case "dkx":
                return "请输入200 ~ 100万的整数金额";
            // 业务定制：30 ~ 1,000,000
            case "feedFlow":
                return "请输入30 ~ 100万的整数金额";
            // 业务定制：100 ~ 1,000,000
            case "fastLive":
                return "请输入100 ~ 100万的整数金额";
            // 业务定制：300 ~ 1,000,000
            case "zszw":
                return "请输入300 ~ 100万的整数金额";
            default:
                return "";
        }
    }

    /**
     * Receives the field text exactly as validated, for example "500", not a parsed number.
     */
    public interface InputMoneyListener {
        void select(String money);
    }

    /**
     * select fires on each grid tap without closing the sheet; clickClose fires only after the
     * close icon has dismissed it.
     */
    public interface SwitchListener {
        void select(SwitchProductItem item);

        void clickClose();
    }
}

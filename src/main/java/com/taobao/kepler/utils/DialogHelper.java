/*
 * Builds and shows one dialog at a time for an activity: loading spinners, progress indicators, an
 * option list, a share image, confirmation boxes and help text. Most public methods call dismiss
 * first and then queue a private builder with runOnUiThread. That call runs the action at once on
 * the UI thread and otherwise posts it, so the queued dismissal always runs before the next dialog
 * is built. Each builder shows nothing when the activity is null or finishing. Otherwise it stores
 * its Dialog in the shared dialog field, which dismissDialog clears once a showing dialog has been
 * closed.
 */
package com.taobao.kepler.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.AppStyles;
import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.taobao.kepler.ui.view.CircularProgress;

public class DialogHelper {

    /**
     * Host of every dialog and target of every runOnUiThread call; the builders skip their work
     * when it is null or finishing.
     */
    public Activity activity;
    /**
     * Created once from the activity and used only to inflate the option-list rows.
     */
    public LayoutInflater inflater;
    /**
     * The current dialog. Each builder overwrites it, and only dismissDialog sets it back to null.
     */
    public Dialog dialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

    }

    /**
     * Turns each string of the array into one row of the option list, indexed by its position.
     */
    public class AlertActionAdapter extends BaseAdapter {
        public final String[] items;

        public AlertActionAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null array gives zero rows, so the ListView never asks getItem for a position and
            // the null array is never indexed.
            return this.items == null ? 0 : this.items.length;
        }

        @Override
        public Object getItem(int position) {
            return this.items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused as they are. attachToRoot is false because the ListView
                // adds the row itself.
                convertView = inflater.inflate(LayoutIds.cell_alert_action, parent, false);
            }
            // The row layout's root must be a TextView, or this cast throws ClassCastException.
            TextView txtItem = (TextView) convertView;
            txtItem.setText((String) this.getItem(position));
            return convertView;
        }

    }

    /**
     * Receives the position of the tapped row, which is also the index into the array passed to
     * alertAction.
     */
    public interface OnActionListener {
        void onAction(int index);
    }

    /**
     * 提示框
     */
    public void showTips(String txt) {
        // Uses the activity as context and leaves the dialog field untouched, so a toast can
        // appear over a showing dialog.
        Toast toast = Toast.makeText(this.activity, txt, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示loading
     */
    private void showPageLoadingDialog() {
        // Same guard as every builder: a dialog cannot be attached to a missing or finishing
        // activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, AppStyles.TBDialogNoDim);
        dialog.setContentView(LayoutIds.page_loading_layout);
        // The back key still cancels the spinner, but touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 显示带文本的loading
     */
    private void showPageLoadingWithText(String txt) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, AppStyles.TBDialogNoDim);
        dialog.setContentView(LayoutIds.page_loading_layout);
        // A null or empty txt leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(txt)) {
            TextView text = (TextView) dialog.findViewById(ViewIds.page_loading_text);
            text.setText(txt);
        }
        // Unlike showPageLoadingDialog, a touch outside closes this spinner.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 显示loading
     */
    private void showProgressDialog(String txt) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, AppStyles.TBDialog);
        dialog.setContentView(LayoutIds.progress_dialog_layout);
        CircularProgress progress;
        progress = (CircularProgress) dialog.findViewById(ViewIds.progress_dialog_view);
        // A null or empty txt leaves the progress view's own text in place.
        if (!TextUtils.isEmpty(txt)) {
            progress.setProgressText(txt);
        }

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 显示loading
     */
    private void showSyncProgressDialog(String txt) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, AppStyles.TBDialog);
        dialog.setContentView(LayoutIds.progress_dialog_layout);
        CircularProgress progress;
        progress = (CircularProgress) dialog.findViewById(ViewIds.progress_dialog_view);
        if (!TextUtils.isEmpty(txt)) {
            progress.setProgressText(txt);
        }
        // The only difference from showProgressDialog is that a touch outside does not close the
        // dialog; the back key still does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 显示选项列表弹窗
     */
    private void showAlertActionDialog(String[] item, final OnActionListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, AppStyles.TBDialog);
        dialog.setContentView(LayoutIds.dialog_alert_action);

        ListView list = (ListView) dialog.findViewById(ViewIds.dialog_alert_action_list);
        list.setAdapter(new AlertActionAdapter(item));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click handler runs on the UI thread, so dismiss() closes this list right
                // away, before the listener runs. If the order were swapped, a dialog opened by
                // the listener would be built first and then closed by this dismissal.
                dismiss();
                if (listener != null) {
                    listener.onAction(position);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 调起分享弹窗
     */
    private void showShareDialog(final Bitmap qrBitmap) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, AppStyles.TBDialog);
        dialog.setContentView(LayoutIds.dialog_share);
        ImageView qr = (ImageView) dialog.findViewById(ViewIds.dialog_share_qr);
        if (qrBitmap != null) {
            qr.setImageBitmap(qrBitmap);
        }
        // Runs on every way the dialog can close (back key, outside touch or dismiss), so the
        // caller's bitmap is recycled and must not be drawn again afterwards. The lambda parameter
        // hides the dialog field.
        dialog.setOnDismissListener(dialog -> {
            recycleBitmapOnDismiss(qrBitmap, dialog);
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 二元确认弹窗 ，支持二选一和双选弹窗
     */
    private void showYesNoDialog(String title, String content, String no, View.OnClickListener noListener,
                                 String yes, View.OnClickListener yesListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, AppStyles.TBDialog);
        dialog.setContentView(LayoutIds.dialog_yes_no);

        TextView titleTxt = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_title);
        titleTxt.setText(title);
        TextView contentText = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_content);
        contentText.setText(content);
        TextView noText = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_no);
        View divider = dialog.findViewById(ViewIds.dialog_yes_no_divider);
        // The no button and divider are hidden only when both the text and the listener are
        // absent. For example, no = "" with a non-null noListener still shows an empty, clickable
        // button.
        if (TextUtils.isEmpty(no) && noListener == null) {
            noText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            noText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            noText.setText(no);
            noText.setOnClickListener(noListener);
        }
        TextView yesText = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_yes);
        // An empty yes text keeps the layout's label, and a null yesListener adds no click handler
        // here.
        if (!TextUtils.isEmpty(yes)) {
            yesText.setText(yes);
        }
        if (yesListener != null) {
            yesText.setOnClickListener(yesListener);
        }

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Recycling frees the bitmap's pixel memory, so any later use of the same Bitmap fails. A null
     * bitmap is ignored.
     */
    public static void recycleBitmapOnDismiss(Bitmap bitmap, DialogInterface dialog) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * 确认框
     */
    private void showConfirmDialog(String title, String content, View.OnClickListener yesListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, AppStyles.TBDialog);
        dialog.setContentView(LayoutIds.dialog_yes_no);

        TextView titleTxt = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_title);
        titleTxt.setText(title);
        TextView contentText = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_content);
        contentText.setText(content);

        View noBtn = dialog.findViewById(ViewIds.dialog_yes_no_no);
        noBtn.setVisibility(View.GONE);
        View divider = dialog.findViewById(ViewIds.dialog_yes_no_divider);
        divider.setVisibility(View.GONE);
        TextView yesBtn = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_yes);
        // A non-null listener takes over the yes button, and the dialog then stays open unless
        // that listener closes it. Only with a null listener does the button dismiss the dialog.
        if (yesListener != null) {
            yesBtn.setOnClickListener(yesListener);
        } else {
            yesBtn.setOnClickListener(this::dismissOnYesClick);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Target of the method reference above; goes through dismiss so the close is queued on the UI
     * thread like every other dismissal.
     */
    private void dismissOnYesClick(View view) {
        dismiss();
    }

    /**
     * 确认框
     */
    private void showConfirmDialogWithOptions(String title, String content, String actionText, View.OnClickListener actionListener, boolean buttonEnable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, AppStyles.TBDialog);
        dialog.setContentView(LayoutIds.dialog_yes_no);

        TextView titleTxt = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_title);
        titleTxt.setText(title);
        TextView contentText = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_content);
        contentText.setText(content);

        View noBtn = dialog.findViewById(ViewIds.dialog_yes_no_no);
        noBtn.setVisibility(View.GONE);
        View divider = dialog.findViewById(ViewIds.dialog_yes_no_divider);
        divider.setVisibility(View.GONE);
        TextView yesBtn = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_yes);
        yesBtn.setText(actionText);
        if (actionListener != null) {
            yesBtn.setOnClickListener(actionListener);
        } else {
            yesBtn.setOnClickListener(this::dismissOnConfirmClick);
        }
        // When buttonEnable is false, neither the back key nor an outside touch closes the dialog.
        // With a non-null actionListener, only that listener can then close it.
        dialog.setCanceledOnTouchOutside(buttonEnable);
        dialog.setCancelable(buttonEnable);
        dialog.show();
    }

    /**
     * Target of the method reference used when no action listener is given.
     */
    private void dismissOnConfirmClick(View view) {
        dismiss();
    }

    /**
     * 双按钮确认框
     */
    private void showDualButtonDialog(String title, String content, final View.OnClickListener noListener,
                                      View.OnClickListener yesListener, DialogInterface.OnDismissListener onDismiss) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, AppStyles.TBDialog);
        dialog.setContentView(LayoutIds.dialog_yes_no);

        TextView titleTxt = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_title);
        titleTxt.setText(title);
        TextView contentText = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_content);
        contentText.setText(content);

        TextView noBtn = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_no);
        // A null listener leaves that button without a click handler from this method, and tapping
        // it does not close the dialog.
        if (noListener != null) {
            noBtn.setOnClickListener(noListener);
        }
        TextView yesBtn = (TextView) dialog.findViewById(ViewIds.dialog_yes_no_yes);
        if (yesListener != null) {
            yesBtn.setOnClickListener(yesListener);
        }

        // The dismiss listener fires however the dialog closes, including through dismiss().
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 关闭dialog
     */
    private void dismissDialog() {
        // A dialog that is not showing is left alone. The finally block clears the field even when
        // dismiss throws, and the exception is swallowed.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {

            } finally {
                dialog = null;
            }
        }
    }


    /**
     * 显示帮助信息对话框中的弹窗
     */
    private void showHelpInfoDialog(String title, String content) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, AppStyles.TBDialog);
        dialog.setContentView(LayoutIds.dialog_help_info);

        // The close icon is the only button on this layout; back and outside touch also close it.
        ImageView closeBtn = (ImageView) dialog.findViewById(ViewIds.dialog_help_info_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView titleText = (TextView) dialog.findViewById(ViewIds.dialog_help_info_title);
        titleText.setText(title);
        TextView contentText = (TextView) dialog.findViewById(ViewIds.dialog_help_info_content);
        contentText.setText(content);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 提示是否已经显示
     */
    public boolean isShowing() {
        // Reports on whatever dialog the field holds, which may be any kind, not only a loading
        // spinner.
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


    /**
     * 注册多个选项功能的action
     */
    public void alertAction(final String[] actionTxt, final OnActionListener listener) {
        // The closing of the current dialog is queued first, then the list is built with the given
        // strings and listener.
        this.dismiss();
        activity.runOnUiThread(() ->
                showAlertActionDialog(actionTxt, listener));
    }

    /**
     * 弹出分享对话框
     */
    public void alertShare(final Bitmap bitmap) {
        // Ownership of the bitmap passes to the dialog, which recycles it on dismissal.
        this.dismiss();
        activity.runOnUiThread(() ->
                showShareDialog(bitmap));
    }

    /**
     * 提供确认功能
     *
     * @param title    标题
     * @param content  内容
     * @param listener 确认按钮
     */
    public void confirm(String title, String content, final View.OnClickListener listener) {
        this.dismiss();
        // The runnable made by PendingClickCall.create is queued after the dismissal, in the same
        // order as the lambdas elsewhere.
        activity.runOnUiThread(PendingClickCall.create(this, title, content, listener));
    }

    /**
     * 结束显示
     */
    public void dismiss() {
        // The dismissal is always queued on the UI thread, so it runs after any show queued
        // before it; isShowing is read there. A dialog that is built but not showing stays in the
        // field.
        if (activity != null) {
            activity.runOnUiThread(() ->
                    dismissDialog());
        }
    }


    /**
     * 显示帮助信息
     */
    public void showHelpInfo(String title, String content) {
        // Same dismiss-then-queue order; the title and content go to the help layout.
        this.dismiss();
        activity.runOnUiThread(PendingTwoStringCall.create(this, title, content));
    }

    /**
     * 显示加载中进度
     */
    public void showPageLoading() {
        // Returns early when any dialog from this helper is showing, so a second call never stacks
        // or restarts a spinner. The other show methods always replace the current dialog.
        if (isShowing()) {
            return;
        }

        this.dismiss();

        activity.runOnUiThread(() ->
                showPageLoadingDialog());
    }

    /**
     * 显示加载中进度，可以自定义提示信息
     */
    public void showProgress(String txt) {
        // The text is captured by the lambda and applied once the dialog is built on the UI
        // thread.
        this.dismiss();

        activity.runOnUiThread(() ->
                showProgressDialog(txt));
    }

    /**
     * 显示加载中进度，可以自定义提示信息
     *
     */
    public void showSyncProgress(String txt) {
        // Same as showProgress, except that the built dialog ignores touches outside it.
        this.dismiss();

        activity.runOnUiThread(() ->
                showSyncProgressDialog(txt));
    }


    /**
     * 弹出确认框（带确定按钮）
     * @param onDismiss 是否支持手势消失
     */
    public void confirm(String title, String content, String txt, boolean onDismiss, View.OnClickListener actionListener) {
        // The boolean reaches showConfirmDialogWithOptions as buttonEnable and decides whether
        // back and outside touch may close the dialog.
        this.dismiss();

        activity.runOnUiThread(PendingStringClickCall.create(this, title, content, txt, actionListener, onDismiss));
    }

    /**
     * 加载中对话框，提示文字
     */
    public void showPageLoading(String txt) {
        // Unlike showPageLoading(), this overload does not check isShowing, so it always replaces
        // the current dialog.
        this.dismiss();

        activity.runOnUiThread(() ->
                showPageLoadingWithText(txt));
    }

    /**
     * 弹窗（是/否样式）
     *
     * @param title      标题
     * @param content    展示内容
     * @param yesListener 点击yes响应
     * @param noListener  点击no响应
     */
    public void confirm(final String title, final String content, View.OnClickListener noListener,
                        View.OnClickListener yesListener) {
        // Delegates with no dismiss listener.
        confirm(title, content, noListener, yesListener, null);
    }


    /**
     * 弹窗（是/否样式），自定义弹窗dismiss回调
     *
     * @param title      标题
     * @param content    展示内容
     * @param yesListener 点击yes响应
     * @param noListener  点击no响应
     * @param onDismiss  处理消失响应
     */
    public void confirm(final String title, final String content, View.OnClickListener noListener,
                        View.OnClickListener yesListener, DialogInterface.OnDismissListener onDismiss) {
        this.dismiss();
        // The queued runnable ends in showDualButtonDialog with these five arguments.
        activity.runOnUiThread(PendingDialogCall.create(this, title, content, noListener, yesListener, onDismiss));
    }


    /**
     * 提供确认功能，自定义按钮名称
     *
     * @param title       标题
     * @param content     内容
     * @param noTxt       取消按钮名称
     * @param noListener  取消按钮响应
     * @param yesTxt      确定按钮名称
     * @param yesListener 确定按钮响应
     */
    public void confirm(final String title, final String content, final String noTxt,
                        View.OnClickListener noListener, final String yesTxt, View.OnClickListener yesListener) {
        this.dismiss();
        // Builds the dialog with custom button labels, where an empty no label with no listener
        // hides the no button.
        activity.runOnUiThread(() -> {
            showYesNoDialog(title, content, noTxt, noListener, yesTxt, yesListener);
        });
    }

    // Bodies of the deferred calls that the Pending*Call runnables make on the UI thread.
    void doShowYesNo(String title, String content, View.OnClickListener listener) {
        // Builds the single-button confirm, whose yes button dismisses the dialog when the
        // listener is null.
        showConfirmDialog(title, content, listener);
    }

    void doShowYesNoWithDismiss(String title, String content, View.OnClickListener noListener,
                                View.OnClickListener yesListener, DialogInterface.OnDismissListener onDismiss) {
        // Builds the two-button dialog and attaches onDismiss when it is non-null.
        showDualButtonDialog(title, content, noListener, yesListener, onDismiss);
    }

    /**
     * The boolean is passed on as buttonEnable, which controls cancelability.
     */
    void doShowYesNoWithYesText(String title, String content, String txt, View.OnClickListener actionListener, boolean onDismiss) {
        showConfirmDialogWithOptions(title, content, txt, actionListener, onDismiss);
    }

    /**
     * Builds the help dialog, whose close icon dismisses it.
     */
    void doShowHelpInfo(String title, String content) {
        showHelpInfoDialog(title, content);
    }
}

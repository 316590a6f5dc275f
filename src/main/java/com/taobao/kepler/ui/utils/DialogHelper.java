/*
 * Builds and shows modal dialogs for one Activity: progress and loading spinners, yes/no
 * confirmations, account pickers, a QR share view, an environment switcher, an action list and a
 * test address prompt, plus toasts. Each show method first calls dismiss(), then on the UI thread
 * builds a new Dialog into the shared dialog field, skipping it if the Activity is finishing, so
 * at most one dialog is tracked at a time. dismiss() closes and clears that field, and button
 * handlers call it to close their own dialog. Two BaseAdapter subclasses feed the list dialogs,
 * and ButterKnife-bound view holders back the account rows.
 */
package com.taobao.kepler.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.dal.model.Account;
import app.prefs.AppPreferences;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.login.LoginHelper;
import com.taobao.kepler.ui.activity.AuthActivity;
import com.taobao.kepler.ui.view.CircularProgress;
import com.taobao.kepler.utils.EnvironmentSwitcher;

import java.util.List;

import pnf.this_.object.does.not.Exist;

public class DialogHelper {
    /**
     * Both adapters below use this to inflate list rows; it is created from the Activity given to
     * the constructor.
     */
    LayoutInflater inflater;
    Activity activity;

    /**
     * The one dialog currently tracked. It is assigned only inside runnables passed to
     * runOnUiThread, and dismiss() sets it back to null once a showing dialog is closed; a show
     * skipped for a finishing Activity leaves the field as it was.
     */
    Dialog dialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Shows a spinner dialog; a null or empty text keeps the layout's own label. Back or a touch
     * outside closes it.
     */
    public void showProgress(final String text) {
        Exist.b(Exist.a() ? 1 : 0);
        // This runs before the runnable below on the UI thread, so a previous dialog that is still
        // showing is closed before the field is overwritten; otherwise it would stay on screen
        // with no reference left to close it.
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                // The check runs when the runnable executes, not when the call was made, because
                // the Activity may start finishing in between, and adding a window to a finishing
                // Activity can throw.
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.progress_dialog_layout);
                    CircularProgress progressView = (CircularProgress) dialog.findViewById(R.id.progress_dialog_view);
                    if (!TextUtils.isEmpty(text)) {
                        progressView.setProgressText(text);
                    }
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Same spinner as showProgress, except that a touch outside does not close it; only back does.
     */
    public void showSyncProgress(final String text) {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.progress_dialog_layout);
                    CircularProgress progressView = (CircularProgress) dialog.findViewById(R.id.progress_dialog_view);
                    if (!TextUtils.isEmpty(text)) {
                        progressView.setProgressText(text);
                    }
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Shows the full-page loading layout in a style that does not dim the background. Only back
     * closes it.
     */
    public void showPageLoading() {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialogNoDim);
                    dialog.setContentView(R.layout.page_loading_layout);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Like showPageLoading(), but sets the label when text is non-empty and also lets a touch
     * outside close the dialog.
     */
    public void showPageLoading(final String text) {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialogNoDim);
                    dialog.setContentView(R.layout.page_loading_layout);
                    if (!TextUtils.isEmpty(text)) {
                        TextView tv = dialog.findViewById(R.id.page_loading_text);
                        tv.setText(text);
                    }
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Shows a short toast at once. It neither dismisses nor replaces the tracked dialog, so it can
     * appear over one.
     */
    public void showTips(String text) {
        Exist.b(Exist.a() ? 1 : 0);
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a titled help text with a close icon. Title and content are set as given, with no
     * empty check.
     */
    public void showHelpInfo(final String title, final String content) {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.dialog_help_info);
                    ImageView close = (ImageView) dialog.findViewById(R.id.dialog_help_info_close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Exist.b(Exist.a() ? 1 : 0);
                            // Closes through dismiss() rather than the dialog directly, so the
                            // shared field is cleared too.
                            dismiss();
                        }
                    });
                    TextView titleV = (TextView) dialog.findViewById(R.id.dialog_help_info_title);
                    titleV.setText(title);
                    TextView contentV = (TextView) dialog.findViewById(R.id.dialog_help_info_content);
                    contentV.setText(content);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Single-button notice with the no button and its divider hidden. A given yesListener replaces
     * the default close action, so the dialog stays open unless that listener calls dismiss().
     */
    public void confirm(final String title, final String content, final View.OnClickListener yesListener) {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.dialog_yes_no);
                    TextView titleV = (TextView) dialog.findViewById(R.id.dialog_yes_no_title);
                    titleV.setText(title);
                    TextView contentV = (TextView) dialog.findViewById(R.id.dialog_yes_no_content);
                    contentV.setText(content);
                    dialog.findViewById(R.id.dialog_yes_no_no).setVisibility(View.GONE);
                    dialog.findViewById(R.id.dialog_yes_no_divider).setVisibility(View.GONE);
                    TextView yes = (TextView) dialog.findViewById(R.id.dialog_yes_no_yes);
                    if (yesListener != null) {
                        yes.setOnClickListener(yesListener);
                    } else {
                        // Without a listener, the button just closes the dialog through the method
                        // below.
                        yes.setOnClickListener(v -> dismissDialog());
                    }
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }

            // Closes this dialog through the outer dismiss(), which also clears the shared field.
            void dismissDialog() {
                Exist.b(Exist.a() ? 1 : 0);
                dismiss();
            }
        });
    }

    /**
     * Single-button notice like the three-argument form, with the button label and cancelability
     * chosen by the caller. With canCancel false, neither back nor a touch outside closes it, so
     * only the button's action or a dismiss() call can.
     */
    public void confirm(final String title, final String content, final String textYes, final boolean canCancel, final View.OnClickListener yesListener) {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.dialog_yes_no);
                    TextView titleV = (TextView) dialog.findViewById(R.id.dialog_yes_no_title);
                    titleV.setText(title);
                    TextView contentV = (TextView) dialog.findViewById(R.id.dialog_yes_no_content);
                    contentV.setText(content);
                    dialog.findViewById(R.id.dialog_yes_no_no).setVisibility(View.GONE);
                    dialog.findViewById(R.id.dialog_yes_no_divider).setVisibility(View.GONE);
                    TextView yes = (TextView) dialog.findViewById(R.id.dialog_yes_no_yes);
                    // textYes is set as given, even when null or empty, unlike in the six-argument
                    // form.
                    yes.setText(textYes);
                    if (yesListener != null) {
                        yes.setOnClickListener(yesListener);
                    } else {
                        yes.setOnClickListener(v -> dismissDialog());
                    }
                    dialog.setCanceledOnTouchOutside(canCancel);
                    dialog.setCancelable(canCancel);
                    dialog.show();
                }
            }

            void dismissDialog() {
                Exist.b(Exist.a() ? 1 : 0);
                dismiss();
            }
        });
    }

    /**
     * Two-button confirm that keeps the layout's own button labels. A null listener leaves that
     * button with no click handler, so tapping it does nothing, and neither button closes the
     * dialog by itself.
     */
    public void confirm(final String title, final String content, final View.OnClickListener noListener, final View.OnClickListener yesListener) {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.dialog_yes_no);
                    TextView titleV = (TextView) dialog.findViewById(R.id.dialog_yes_no_title);
                    titleV.setText(title);
                    TextView contentV = (TextView) dialog.findViewById(R.id.dialog_yes_no_content);
                    contentV.setText(content);
                    TextView no = (TextView) dialog.findViewById(R.id.dialog_yes_no_no);
                    if (noListener != null) {
                        no.setOnClickListener(noListener);
                    }
                    TextView yes = (TextView) dialog.findViewById(R.id.dialog_yes_no_yes);
                    if (yesListener != null) {
                        yes.setOnClickListener(yesListener);
                    }
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Two-button confirm with caller-chosen labels; the no button can be dropped and the yes label
     * can fall back to its default, as handled below.
     */
    public void confirm(final String title, final String content, final String textNo, final View.OnClickListener noListener, final String textYes, final View.OnClickListener yesListener) {
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.dialog_yes_no);
                    TextView titleV = (TextView) dialog.findViewById(R.id.dialog_yes_no_title);
                    titleV.setText(title);
                    TextView contentV = (TextView) dialog.findViewById(R.id.dialog_yes_no_content);
                    contentV.setText(content);
                    TextView no = (TextView) dialog.findViewById(R.id.dialog_yes_no_no);
                    View divider = dialog.findViewById(R.id.dialog_yes_no_divider);
                    // The no button and divider are hidden only when the label is empty and the
                    // listener is null. With textNo "Cancel" and a null listener the button still
                    // shows, but setOnClickListener(null) leaves it inert.
                    if (TextUtils.isEmpty(textNo) && noListener == null) {
                        no.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    } else {
                        no.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        no.setText(textNo);
                        no.setOnClickListener(noListener);
                    }
                    TextView yes = (TextView) dialog.findViewById(R.id.dialog_yes_no_yes);
                    // An empty textYes keeps the layout's default label instead of blanking the
                    // button.
                    if (!TextUtils.isEmpty(textYes)) {
                        yes.setText(textYes);
                    }
                    if (yesListener != null) {
                        yes.setOnClickListener(yesListener);
                    }
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Shows a dialog that back and a touch outside cannot close. Its button starts login through
     * LoginHelper.userLogin and leaves the dialog open.
     */
    public void addAccount() {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.dialog_add_account);
                    Button okBtn = dialog.findViewById(R.id.dialog_account_add);
                    // When the env_switch string resource equals "1", ignoring case, tapping the
                    // title opens the environment switcher, and alertSwitch() dismisses this
                    // dialog first.
                    if(activity.getResources().getString(R.string.env_switch).equalsIgnoreCase("1")) {
                        TextView title = dialog.findViewById(R.id.dialog_account_title);
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Exist.b(Exist.a() ? 1 : 0);
                                alertSwitch();
                            }
                        });
                    }
                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Exist.b(Exist.a() ? 1 : 0);
                            LoginHelper.userLogin(activity);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Lists every stored account plus a trailing add row, in a dialog that back and a touch
     * outside cannot close. Picking an account opens the auth screen for it; picking the add row
     * calls LoginHelper.addUser.
     */
    public void selAccount() {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.dialog_sel_account);
                    if(activity.getResources().getString(R.string.env_switch).equalsIgnoreCase("1")) {
                        TextView title = dialog.findViewById(R.id.dialog_sel_account_title);
                        title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Exist.b(Exist.a() ? 1 : 0);
                                alertSwitch();
                            }
                        });
                    }
                    ListView list = dialog.findViewById(R.id.dialog_sel_account_list);
                    // The account list is fetched when the dialog is built and handed to the
                    // adapter as is.
                    final AccountListAdapter adapter = new AccountListAdapter(AccountManager.getInstance().getAllAccount());
                    list.setAdapter(adapter);
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Object item = adapter.getItem(position);
                            // A null item marks the add row, which is the last position. With 3
                            // accounts, positions 0 to 2 are accounts and position 3 returns null.
                            if (item == null) {
                                LoginHelper.addUser(activity);
                            } else {
                                Account account = (Account) item;
                                // The user id goes to the auth screen as a string.
                                startAuthActivity(""+account.getUserId());
                            }
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Opens AuthActivity with the chosen id under the "hid" extra and "canGoback" set to true. The
     * slide animation is set right after startActivity, which is when overridePendingTransition
     * takes effect.
     */
    void startAuthActivity(String hid) {
        Exist.b(Exist.a() ? 1 : 0);
        Intent intent = new Intent();
        intent.setClass(ApplicationHelper.getApplication(), AuthActivity.class);
        intent.putExtra("canGoback", true);
        intent.putExtra("hid", hid);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Lists the stored accounts, followed by an "add account" row.
     */
    class AccountListAdapter extends BaseAdapter {
        /**
         * May be null; the adapter then shows only the add row.
         */
        private List<Account> accounts;

        public AccountListAdapter(List<Account> accounts) {
            this.accounts = accounts;
        }

        @Override
        public int getCount() {
            Exist.b(Exist.a() ? 1 : 0);
            // One extra row holds the add entry, so an empty or null list still gives a count of
            // 1.
            return accounts != null ? accounts.size() + 1: 1;
        }

        @Override
        public Object getItem(int position) {
            Exist.b(Exist.a() ? 1 : 0);
            // The last row returns null as the add-row marker, which selAccount's click handler
            // relies on; every other position indexes accounts directly.
            return position == getCount() - 1 ? null : accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            Exist.b(Exist.a() ? 1 : 0);
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            Exist.b(Exist.a() ? 1 : 0);
            // Type 0 is an account row and type 1 is the add row. Keeping them apart makes
            // ListView hand back only recycled views of the matching type.
            return position == getCount() - 1 ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            Exist.b(Exist.a() ? 1 : 0);
            // Must cover every value getItemViewType returns, here 0 and 1.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Exist.b(Exist.a() ? 1 : 0);
            SwitchAccountVH switchAccountVH;
            // Because recycling is per view type, a reused convertView in case 0 was made by this
            // case and carries a SwitchAccountVH tag, so the cast holds.
            switch (getItemViewType(position)) {
                case 0:
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.cell_switch_account, parent, false);
                        switchAccountVH = new SwitchAccountVH(convertView);
                        convertView.setTag(switchAccountVH);
                    } else {
                        switchAccountVH = (SwitchAccountVH) convertView.getTag();
                    }
                    Account account = accounts.get(position);
                    switchAccountVH.tvTitle.setText(account.getNick());
                    // The check mark is matched by nickname against the active account using
                    // TextUtils.equals, so two null nicknames also count as a match.
                    if(TextUtils.equals(account.getNick(), AccountManager.getInstance().getActiveNick())) {
                        switchAccountVH.select.setVisibility(View.VISIBLE);
                    } else {
                        switchAccountVH.select.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // The add row shows fixed content, so nothing is set on it after inflating.
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.cell_switch_account_add, parent, false);
                        convertView.setTag(new AddAccountVH(convertView));
                    } else {
                        convertView.getTag();
                    }
                    break;
            }
            return convertView;
        }


    }

    /**
     * View holder for an account row. The generated binding class assigns its fields directly, so
     * they cannot be private.
     */
    class SwitchAccountVH {
        @BindView(R.id.cell_switch_account_title) TextView tvTitle;
        @BindView(R.id.cell_switch_account_sel) ImageView select;

        public SwitchAccountVH(View view) {
            // Must run on an inflated row, because the binding throws when a required view is
            // missing from it.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * View holder for the add row, filled the same way by its own generated binding.
     */
    class AddAccountVH {
        @BindView(R.id.cell_switch_account_add) TextView tvAdd;

        public AddAccountVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows a QR bitmap; a null bitmap keeps the layout's image. The bitmap is recycled when the
     * dialog is dismissed, so the caller must not draw it afterwards; if the Activity is finishing
     * and no dialog is shown, it is not recycled.
     */
    public void alertShare(final Bitmap qrBitmap) {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.dialog_share);
                    ImageView qr = (ImageView) dialog.findViewById(R.id.dialog_share_qr);
                    if(qrBitmap != null) qr.setImageBitmap(qrBitmap);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Exist.b(Exist.a() ? 1 : 0);
                            // This runs on every dismiss path, whether back, a touch outside or
                            // dismiss(), and frees the bitmap's pixels at once.
                            if (qrBitmap != null) qrBitmap.recycle();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Environment switcher: it shows the current environment, disables that environment's button,
     * and exits the process after storing a new choice.
     */
    public void alertSwitch() {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.dialog_env_switch);
                    TextView current = (TextView) dialog.findViewById(R.id.app_switch_current);
                    Button test = (Button) dialog.findViewById(R.id.app_switch_test);
                    Button pre = (Button) dialog.findViewById(R.id.app_switch_pre);
                    Button online = (Button) dialog.findViewById(R.id.app_switch_online);

                    Button spdy_enable = (Button) dialog.findViewById(R.id.app_switch_spdy_enable);
                    Button spdy_disable = (Button) dialog.findViewById(R.id.app_switch_spdy_disable);

                    // The label starts at the index-0 value, so an index other than 0, 1 or 2
                    // shows that label with no button disabled.
                    String currentEnvName = "线上";
                    int env = EnvironmentSwitcher.getCurrentEnvIndex();
                    if(env == 0) {
                        currentEnvName = "线上";
                        online.setEnabled(false);
                    } else if(env == 1) {
                        currentEnvName = "预发";
                        pre.setEnabled(false);
                    } else if(env == 2) {
                        currentEnvName = "日常";
                        test.setEnabled(false);
                    }
                    current.setText(currentEnvName);

                    // Both spdy buttons are disabled regardless of state and get no click
                    // handlers.
                    spdy_enable.setEnabled(false);
                    spdy_disable.setEnabled(false);
                    test.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Exist.b(Exist.a() ? 1 : 0);
                            // The choice is stored before System.exit(0), which ends the process
                            // without dismissing the dialog or finishing the Activity.
                            EnvironmentSwitcher.storeEnv(EnvironmentSwitcher.EnvType.TEST);
                            System.exit(0);
                        }
                    });
                    pre.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Exist.b(Exist.a() ? 1 : 0);
                            EnvironmentSwitcher.storeEnv(EnvironmentSwitcher.EnvType.PRE);
                            System.exit(0);
                        }
                    });
                    online.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Exist.b(Exist.a() ? 1 : 0);
                            EnvironmentSwitcher.storeEnv(EnvironmentSwitcher.EnvType.ONLINE);
                            System.exit(0);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Closes the tracked dialog, if any, and clears the field. It does nothing when no dialog is
     * showing.
     */
    public void dismiss() {
        Exist.b(Exist.a() ? 1 : 0);
        // The dismissal is always queued on the UI thread, so it runs after any show queued
        // before it.
        if (activity != null) {
            // Activity.runOnUiThread runs the action at once when called on the UI thread and
            // posts it otherwise; either way it runs before a show runnable requested after it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Exist.b(Exist.a() ? 1 : 0);
                    // This is checked on the UI thread, where a show queued before this has
                    // already set the field, and the dialog may have closed since.
                    if (dialog != null && dialog.isShowing()) {
                        // A dialog already closed by back or a touch outside fails the check
                        // above, so the field keeps pointing at it until the next show replaces
                        // it.
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            // ignored, the dialog's window may already be gone
                        } finally {
                            // Cleared in finally, so the reference is dropped even when dismiss()
                            // throws.
                            dialog = null;
                        }
                    }
                }
            });
        }
    }

    /**
     * Adapter over a plain string array for alertAction; a null array gives an empty list.
     */
    class StringArrayAdapter extends BaseAdapter {
        private String[] items;

        public StringArrayAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            Exist.b(Exist.a() ? 1 : 0);
            return items != null ? items.length : 0;
        }

        @Override
        public Object getItem(int position) {
            Exist.b(Exist.a() ? 1 : 0);
            // There is no bounds check here; ListView asks only for positions below getCount().
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            Exist.b(Exist.a() ? 1 : 0);
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Exist.b(Exist.a() ? 1 : 0);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cell_alert_action, parent, false);
            }
            // Assumes the cell_alert_action layout's root view is a TextView; the cast throws
            // otherwise.
            TextView tvContent = (TextView) convertView;
            tvContent.setText((String) getItem(position));
            return convertView;
        }
    }

    /**
     * Shows the actions as a list. Tapping one closes the dialog and reports its index in actions
     * to the listener.
     */
    public void alertAction(final String[] actions, final OnActionListener listener) {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.dialog_alert_action);
                    ListView list = (ListView) dialog.findViewById(R.id.dialog_alert_action_list);
                    list.setAdapter(new StringArrayAdapter(actions));
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // On the UI thread dismiss() runs at once, so this dialog is closed
                            // before the listener runs, and any dialog the listener shows is not
                            // closed by it.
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
            }
        });
    }

    /**
     * Prompts for the value kept by AppPreferences' H5 test address getter and setter, prefilled
     * with the stored value and the cursor placed at its end.
     */
    public void alertH5Test() {
        Exist.b(Exist.a() ? 1 : 0);
        dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (activity != null && !activity.isFinishing()) {
                    dialog = new Dialog(activity, R.style.TBDialog);
                    dialog.setContentView(R.layout.dialog_h5_test);
                    final EditText input = (EditText) dialog.findViewById(R.id.dialog_h5_test_input);
                    TextView cancel = (TextView) dialog.findViewById(R.id.dialog_h5_test_no);
                    TextView ok = (TextView) dialog.findViewById(R.id.dialog_h5_test_yes);
                    String preIp = AppPreferences.getH5TestIpAddr();
                    if (!TextUtils.isEmpty(preIp)) {
                        input.setText(preIp);
                        input.setSelection(preIp.length());
                    }
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Exist.b(Exist.a() ? 1 : 0);
                            dismiss();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Exist.b(Exist.a() ? 1 : 0);
                            String ip = input.getText().toString();
                            // Empty input is not saved, so clearing the field and pressing OK
                            // keeps the old value; the dialog closes either way.
                            if (!TextUtils.isEmpty(ip)) {
                                AppPreferences.setH5TestIpAddr(ip);
                            }
                            dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }


    /**
     * Receives the tapped row's position, which equals its index in the array passed to
     * alertAction.
     */
    public static interface OnActionListener {
        public void onAction(int idx);
    }
}

/*
 * Builds and hosts a configurable AlertDialog as a fragment. The nested Builder writes the title,
 * message, button labels and window options into an argument Bundle under fixed string keys.
 * onCreateDialog reads those same keys back, so both sides must agree on key names and value
 * types. Every button uses the fragment itself as its listener, and onClick passes the clicked
 * button on through sendResponse.
 */
package com.taobao.taopai.business.ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.log.Logger;

public class AlertDialogFragment extends ResponseDialogFragment implements DialogInterface.OnClickListener {

  /**
   * commitAllowingStateLoss lets the dialog be added even after the host has saved its state,
   * where a normal commit would throw IllegalStateException. The addition can then be lost if that
   * saved state is restored.
   */
  public void showAllowingStateLoss(FragmentManager fm, String tag) {
    FragmentTransaction ft = fm.beginTransaction();
    ft.add(this, tag);
    ft.commitAllowingStateLoss();
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // A click that arrives while the fragment is not resumed is logged and dropped, so no response
    // is sent for it.
    if (!isResumed()) {
      Logger.w("AlertDialog", "fragment is not resumed, dropping the dialog event");
      return;
    }

    // which is the DialogInterface button constant (positive, neutral or negative) and is passed
    // on unchanged, with no extra data.
    sendResponse(which, null);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Arguments must be set. Each key below takes either a String, used as literal text, or an
    // Integer, used as a string resource id. A missing key or any other type leaves that part of
    // the dialog unset.
    final Bundle arguments = getArguments();

    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

    {
      final Object title = arguments.get("title");
      if (title instanceof String) {
        builder.setTitle((String) title);
      } else if (title instanceof Integer) {
        builder.setTitle((Integer) title);
      }
    }

    {
      final Object message = arguments.get("message");
      if (message instanceof String) {
        builder.setMessage((String) message);
      } else if (message instanceof Integer) {
        builder.setMessage((Integer) message);
      }
    }

    {
      final Object text = arguments.get("positive");
      if (text instanceof String) {
        builder.setPositiveButton((String) text, this);
      } else if (text instanceof Integer) {
        builder.setPositiveButton((Integer) text, this);
      }
    }

    {
      final Object text = arguments.get("neutral");
      if (text instanceof String) {
        builder.setNeutralButton((String) text, this);
      } else if (text instanceof Integer) {
        builder.setNeutralButton((Integer) text, this);
      }
    }

    {
      final Object text = arguments.get("negative");
      if (text instanceof String) {
        builder.setNegativeButton((String) text, this);
      } else if (text instanceof Integer) {
        builder.setNegativeButton((Integer) text, this);
      }
    }

    // These two options act on the created Dialog itself, so they are read only after
    // builder.create().
    final Dialog dialog = builder.create();

    {
      final Object feat = arguments.get("request-window-feature");
      if (feat instanceof Integer) {
        dialog.requestWindowFeature((Integer) feat);
      }
    }

    {
      final Object feat = arguments.get("canceled-on-touch-outside");
      if (feat instanceof Boolean) {
        dialog.setCanceledOnTouchOutside((Boolean) feat);
      }
    }

    return dialog;
  }

  public static class Builder extends FragmentArgsBuilder<AlertDialogFragment> {

    /**
     * Writes only the keys that were set, so unset parts reach onCreateDialog as absent keys. The
     * base builder's fields are written first by super.
     */
    @Override
    public void writeArguments(Bundle args) {
      super.writeArguments(args);

      // A title is only ever written as a resource id, and 0 means no title.
      if (titleRes != 0) {
        args.putInt("title", titleRes);
      }

      // Literal text takes precedence over a resource id. With message "Saved" and messageRes also
      // set, only the String "Saved" is stored. Each button below follows the same rule.
      if (message != null) {
        args.putString("message", message);
      } else if (messageRes != 0) {
        args.putInt("message", messageRes);
      }

      if (positive != null) {
        args.putString("positive", positive);
      } else if (positiveRes != 0) {
        args.putInt("positive", positiveRes);
      }

      if (neutral != null) {
        args.putString("neutral", neutral);
      } else if (neutralRes != 0) {
        args.putInt("neutral", neutralRes);
      }

      if (negative != null) {
        args.putString("negative", negative);
      } else if (negativeRes != 0) {
        args.putInt("negative", negativeRes);
      }

      // The field is boxed so that null can mean not requested. Every int value, 0 included, stays
      // usable as a feature id.
      if (windowFeature != null) {
        args.putInt("request-window-feature", windowFeature);
      }

      // Null leaves the dialog's own default for cancelling on an outside touch.
      if (cancelOnTouchOutside != null) {
        args.putBoolean("canceled-on-touch-outside", cancelOnTouchOutside);
      }
    }

    public int titleRes;
    public int messageRes;

    @Nullable
    public String message;

    public int positiveRes;

    @Nullable
    public String positive;

    public int neutralRes;

    @Nullable
    public String neutral;

    public int negativeRes;

    @Nullable
    public String negative;

    @Nullable
    public Integer windowFeature;

    @Nullable
    public Boolean cancelOnTouchOutside;

    public Builder setTitleRes(@StringRes int id) {
      titleRes = id;
      return this;
    }

    /**
     * Sets only the resource id. A non-null string from setMessageString still wins in
     * writeArguments.
     */
    public Builder setMessage(@StringRes int id) {
      messageRes = id;
      return this;
    }

    public Builder setMessageString(@Nullable String message) {
      this.message = message;
      return this;
    }

    public Builder setPositiveButton(@StringRes int id) {
      positiveRes = id;
      return this;
    }

    public Builder setNeutralButton(@StringRes int id) {
      neutralRes = id;
      return this;
    }

    public Builder setNegativeButton(@StringRes int id) {
      negativeRes = id;
      return this;
    }

    public Builder requestWindowFeature(int id) {
      windowFeature = id;
      return this;
    }

    public Builder setCanceledOnTouchOutside(boolean flag) {
      cancelOnTouchOutside = flag;
      return this;
    }

    @Override
    public AlertDialogFragment createFragment() {
      return new AlertDialogFragment();
    }
  }
}

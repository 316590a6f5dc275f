/*
 * Holds the header row of a keyword management screen: a title, a delete control, PC and mobile
 * score and rank texts, a status label with an icon, and a switch. Callers build it with create
 * and then chain the setters, each of which returns this. Score and rank texts go through
 * buildScoreText, which enlarges the first run of digits. Status icons are loaded lazily and
 * cached per holder.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.AdvanceSwitchCompat;
import com.taobao.kepler.utils.NumericUtils;

import pnf.this_.object.does.not.Exist;

public class MgrKwHeader extends CellViewHolder {
  @BindView(R.id.mgr_header_title)
  TextView    title;
  @BindView(R.id.mgr_del_btn)
  TextView    delBtn;
  @BindView(R.id.mgr_kw_pc_score)
  TextView    pcScore;
  @BindView(R.id.mgr_kw_pc_rank)
  TextView    pcRank;
  @BindView(R.id.mgr_kw_mobile_score)
  TextView    mobileScore;
  @BindView(R.id.mgr_kw_mobile_rank)
  TextView    mobileRank;
  @BindView(R.id.mgr_status_desc)
  public TextView  statusDesc;
  @BindView(R.id.kw_concern_switch)
  public AdvanceSwitchCompat concernSwitch;

  /**
   * Status icons are loaded on first use by getStatusDrawable and reused afterwards; null means
   * not loaded yet.
   */
  private Drawable onlineDrawable;
  private Drawable offlineDrawable;
  private Drawable pauseDrawable;

  protected MgrKwHeader(View v) {
    super(v);
  }

  public static MgrKwHeader create(Context context, ViewGroup parent) {Exist.b(Exist.a() ? 1 : 0);
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflating against the parent with attachToRoot false gives the view the parent's layout
    // params without adding it, so the caller still adds it.
    return new MgrKwHeader(inflater.inflate(R.layout.cell_mgr_kw_header, parent, false));
  }


  public MgrKwHeader setTitle(String text) {Exist.b(Exist.a() ? 1 : 0);
    title.setText(text);
    return this;
  }


  public MgrKwHeader setStatus(MgrDetailCell.Status status) {Exist.b(Exist.a() ? 1 : 0);
    // A null status leaves the current icon in place. A status with no drawable case yields null,
    // which removes the left icon.
    if(status!=null) {
      statusDesc.setCompoundDrawablesWithIntrinsicBounds(getStatusDrawable(status), null, null, null);
    }
    return this;
  }

  private Drawable getStatusDrawable(MgrDetailCell.Status status) {Exist.b(Exist.a() ? 1 : 0);
    Drawable drawable = null;
    // Each case fills its cache field once via ContextCompat.getDrawable and then reuses it. Any
    // other status falls to default and returns null.
    switch (status) {
      case ONLINE:
        if(onlineDrawable == null) {
          onlineDrawable = ContextCompat.getDrawable(getContext(), R.drawable.online_status);
        }
        drawable = onlineDrawable;
        break;
      case OFFLINE:
        if(offlineDrawable == null) {
          offlineDrawable = ContextCompat.getDrawable(getContext(), R.drawable.offline_status);
        }
        drawable = offlineDrawable;
        break;
      case PAUSE:
        if(pauseDrawable == null) {
          pauseDrawable = ContextCompat.getDrawable(getContext(), R.drawable.pause_status);
        }
        drawable = pauseDrawable;
        break;
      default:
        break;
    }
    return drawable;
  }

  public MgrKwHeader setOnDelListener(View.OnClickListener delListener) {Exist.b(Exist.a() ? 1 : 0);
    delBtn.setOnClickListener(delListener);
    return this;
  }

  public MgrKwHeader setPcScore(String text) {Exist.b(Exist.a() ? 1 : 0);
    pcScore.setText(buildScoreText(text));
    return this;
  }

  public MgrKwHeader setPcRank(String text) {Exist.b(Exist.a() ? 1 : 0);
    pcRank.setText(buildScoreText(text));
    return this;
  }

  public MgrKwHeader setMobileScore(String text) {Exist.b(Exist.a() ? 1 : 0);
    mobileScore.setText(buildScoreText(text));
    return this;
  }

  public MgrKwHeader setMobileRank(String text) {Exist.b(Exist.a() ? 1 : 0);
    mobileRank.setText(buildScoreText(text));
    return this;
  }

  private SpannableString buildScoreText(@NonNull String text) {Exist.b(Exist.a() ? 1 : 0);
    // Null and empty text both throw here, so callers must pass a non-empty string.
    if(TextUtils.isEmpty(text)) throw new NullPointerException("can not be null string here");
    SpannableString spannableString = new SpannableString(text);
    int scoreStart = 0;
    // Finds the first character that NumericUtils.isAsciiNumeric accepts. If there is none,
    // scoreStart ends at text.length() and no span is set.
    for (; scoreStart < text.length(); scoreStart++) {
      if(NumericUtils.isAsciiNumeric(text.charAt(scoreStart))) {
        break;
      }
    }
    if(scoreStart < text.length()) {
      int scoreEnd = scoreStart;
      // Extends scoreEnd over the following accepted characters, so only the first run is
      // enlarged. For "Rank 12th", scoreStart is 5, scoreEnd stops at 7, and "12" is drawn 1.8
      // times larger.
      for (; scoreEnd < text.length(); scoreEnd++) {
        if(!NumericUtils.isAsciiNumeric(text.charAt(scoreEnd))) {
          break;
        }
      }
      // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the larger size,
      // but text inserted at its end would not.
      spannableString.setSpan(new RelativeSizeSpan(1.8f), scoreStart, scoreEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    return spannableString;
  }
}

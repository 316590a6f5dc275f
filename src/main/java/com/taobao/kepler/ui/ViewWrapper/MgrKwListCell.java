/*
 * Shows one keyword row with separate PC and mobile bid prices and two indicator views, built on
 * BaseListCell. Each price is shown after a fixed label, with "-" in place of null, and is greyed
 * out when not available.
 */
package com.taobao.kepler.ui.ViewWrapper;

import com.taobao.kepler.ui.viewwrapper.BaseListCell;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class MgrKwListCell extends BaseListCell {

  @BindView(R.id.cell_mgr_kw_price_pc)
  TextView pricePc;
  @BindView(R.id.cell_mgr_kw_price_mobile)
  TextView priceMobile;

  @BindView(R.id.pc_left_indi)
  View pcLeftIndi;
  @BindView(R.id.mobile_indi)
  View mobileIndi;

  protected MgrKwListCell(View v) {
    super(v);
  }

  /**
   * The cell is inflated against parent without being attached, so the caller remains responsible
   * for adding it.
   */
  public static MgrKwListCell create(LayoutInflater inflater, ViewGroup parent) {Exist.b(Exist.a() ? 1 : 0);
    return new MgrKwListCell(inflater.inflate(R.layout.cell_mgr_kw, parent, false));
  }

  public void setPricePc(String price, boolean available) {Exist.b(Exist.a() ? 1 : 0);
    // For price "1.20" the text becomes the label followed by "1.20", and a null price shows "-".
    // The colour is text_primary when available and text_gray otherwise.
    pricePc.setText("计算机出价: " + (price == null ? "-" : price));
    if (available) {
      pricePc.setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
    } else {
      pricePc.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
    }
  }

  public void setPriceMobile(String price, boolean available) {Exist.b(Exist.a() ? 1 : 0);
    priceMobile.setText("移动出价: " + (price == null ? "-" : price));
    if (available) {
      priceMobile.setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
    } else {
      priceMobile.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
    }
  }

  public void showPcLeftIndi(boolean show) {Exist.b(Exist.a() ? 1 : 0);
    // GONE rather than INVISIBLE, so a hidden indicator takes no space in the row.
    pcLeftIndi.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void showMobileIndi(boolean show) {Exist.b(Exist.a() ? 1 : 0);
    mobileIndi.setVisibility(show ? View.VISIBLE : View.GONE);
  }
}

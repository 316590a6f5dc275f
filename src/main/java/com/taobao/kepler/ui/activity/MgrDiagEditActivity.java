/*
 * Lets the user edit bid prices for a list of diagnosed keywords passed in as a JSON intent extra,
 * then returns the edited list. onCreate parses the extra into mDataSrc and ItemAdapter inflates
 * one row per item straight into a LinearLayout. Each row's price field carries a PriceTextWatcher
 * that normalises the typed amount and writes it into that item's setupPrice, finding the item
 * through the row position kept on its OptPriceChangeWrapper. Confirm serialises mDataSrc back
 * under the same extra key, and cancel returns with no data.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.KeywordDiagnoseDetailDTO;
import com.taobao.kepler.video.widget.linearList.ViewHolder;
import com.taobao.kepler.ui.view.toolbar.YesNoToolbar;
import com.taobao.kepler.utils.NumberUtils;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;

public class MgrDiagEditActivity extends CustBaseActivity {
    private static final String TAG = MgrDiagEditActivity.class.getSimpleName();
    public static int RET_CODE_CONFIRM = 1;
    public static int RET_CODE_CANCLE = 0;

    @BindView(R.id.list)
    LinearLayout listView;
    @BindView(R.id.toolbar)
    YesNoToolbar toolbar;

    /**
     * Parsed keyword list, where row i of listView edits element i; rows are built once, so the
     * list must not be reordered afterwards.
     */
    ArrayList<KeywordDiagnoseDetailDTO> mDataSrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
Exist.b(Exist.a()?1:0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgr_opt_price_edit);
        ButterKnife.bind(this);
        toolbar.setOnToolbarActionListener(new YesNoToolbar.YesNoActionListener() {
            @Override
            public void onTitleAction() {
Exist.b(Exist.a()?1:0);

            }

            @Override
            public void onCancel() {
Exist.b(Exist.a()?1:0);

                finish();
                // Cancel returns RET_CODE_CANCLE without an intent, so the caller receives no
                // data.
                setResult(RET_CODE_CANCLE);
            }

            @Override
            public void onConfirm() {
Exist.b(Exist.a()?1:0);

                Intent intent = new Intent();
                // Serialises the whole list, including setupPrice values written by the watchers,
                // under the same key it was read from.
                intent.putExtra("trasnferData", JSON.toJSONString(mDataSrc));
                setResult(RET_CODE_CONFIRM, intent);
                finish();
            }
        });

        String transData = getIntent().getStringExtra("trasnferData");
        try {
            ArrayList<KeywordDiagnoseDetailDTO> tmps = JSON.parseObject(transData, new TypeReference<ArrayList<KeywordDiagnoseDetailDTO>>() {
            });
            // A null or empty parse shows an error tip and builds no rows.
            if (tmps != null && tmps.size() > 0) {
                mDataSrc = tmps;
                ItemAdapter adapter = new ItemAdapter();
                // Rows are built once up front instead of being recycled, so each call passes a
                // null convertView and gets its own wrapper and watcher, and every price field
                // stays alive while the activity is shown.
                for (int i = 0; i < adapter.getCount(); i++) {
                    View child = adapter.getView(i, null, listView);
                    listView.addView(child);
                }
                listView.requestLayout();
            } else {
                mDialogHepler.showTips("保存数据遇到了错误");
            }
        } catch (Exception e) {
            // A malformed extra lands here and shows the same tip as an empty list.
            mDialogHepler.showTips("保存数据遇到了错误");
            Log.e(TAG, "parse json err", e);
        }

    }

    /**
     * Integer overload: null falls back to defValue, otherwise decimal text, e.g. 3 gives "3".
     */
    private String formateValue(Integer value, String defValue) {
Exist.b(Exist.a()?1:0);

        return null == value ? defValue : "" + value;
    }

    /**
     * String overload: null or "" falls back to defValue.
     */
    private String formateValue(String value, String defValue) {
Exist.b(Exist.a()?1:0);

        return TextUtils.isEmpty(value) ? defValue : value;
    }

    /**
     * True when Float.parseFloat accepts the text, which besides plain decimals includes forms
     * such as "1e3" and text with surrounding whitespace.
     */
    private static boolean isFloatText(String value) {
        try {
            Float.parseFloat(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
Exist.b(Exist.a()?1:0);

            return mDataSrc.size();
        }

        @Override
        public Object getItem(int position) {
Exist.b(Exist.a()?1:0);

            return mDataSrc.get(position);
        }

        @Override
        public long getItemId(int position) {
Exist.b(Exist.a()?1:0);

            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
Exist.b(Exist.a()?1:0);

            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.cell_mgr_opt_price_change, parent, false);
                final OptPriceChangeWrapper wrapper = new OptPriceChangeWrapper(convertView);
                convertView.setTag(wrapper);
                // Tagging the EditText with its wrapper lets afterTextChanged reach the row
                // position from the editor alone.
                wrapper.price.setTag(wrapper);
                wrapper.price.addTextChangedListener(new PriceTextWatcher(wrapper.price));
                wrapper.price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
Exist.b(Exist.a()?1:0);

                        // Runs on both gaining and losing focus and puts the caret after the last
                        // character.
                        wrapper.price.setSelection(wrapper.price.length());
                    }
                });
            }

            final KeywordDiagnoseDetailDTO item = (KeywordDiagnoseDetailDTO) getItem(position);
            //render
            OptPriceChangeWrapper optPriceChangeWrapper = (OptPriceChangeWrapper) convertView.getTag();
            // Set before the setText calls below, because setting the price fires the watcher,
            // which needs this position to write to the right item.
            optPriceChangeWrapper.position = position;
            optPriceChangeWrapper.name.setText(item.keyword);
            optPriceChangeWrapper.diagResult.setText(item.diagnoseResult);
            optPriceChangeWrapper.origRank.setText("原平均排名 " + formateValue(item.originalAverageRank, "-"));
            optPriceChangeWrapper.curRank.setText("现平均排名 " + formateValue(item.currentAverageRank, "-"));
            // Seeds the field with the suggested price; the resulting watcher callbacks normalise
            // it (an empty value becomes "0") and copy it into setupPrice.
            optPriceChangeWrapper.price.setText(item.suggestPrice);
            optPriceChangeWrapper.sug_price.setText("建议出价: " + formateValue(item.suggestPriceFormat, "-"));
            // Joins the target text and target value, each blank when missing, e.g. "A" and 3 give
            // "改价目标: A3"; when both are missing the joined string is empty and "-" is shown.
            optPriceChangeWrapper.target.setText("改价目标: " + formateValue(formateValue(item.modifyPriceTargetText, "") + formateValue(item.modifyPriceTarget, ""), "-"));
            // Type "1" shows the PC indicator and "2" the mobile one; anything else, null
            // included, clears the icon.
            if ("1".equals(item.type)) {
                optPriceChangeWrapper.platIndi.setImageResource(R.drawable.indi_pc);
            } else if ("2".equals(item.type)) {
                optPriceChangeWrapper.platIndi.setImageResource(R.drawable.indi_mobile);
            } else {
                optPriceChangeWrapper.platIndi.setImageDrawable(null);
            }
            return convertView;
        }
    } // end adapter

    class OptPriceChangeWrapper extends ViewHolder {
        /**
         * Row index of the item this holder renders, set on every getView call.
         */
        int position;

        @BindView(R.id.platform_indi)
        ImageView platIndi;
        @BindView(R.id.diag_kw_name)
        TextView name;
        @BindView(R.id.hint)
        TextView diagResult;
        @BindView(R.id.orig_rank)
        TextView origRank;
        @BindView(R.id.cur_rank)
        TextView curRank;
        @BindView(R.id.user_price)
        EditText price;
        @BindView(R.id.sug_price)
        TextView sug_price;
        @BindView(R.id.target)
        TextView target;

        protected OptPriceChangeWrapper(View root) {
            super(root);
        }
    }

    class PriceTextWatcher implements TextWatcher {
        /**
         * The price field being watched; its tag supplies the wrapper and so the row position.
         */
        EditText editor;

        public PriceTextWatcher(EditText editor) {
            this.editor = editor;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
Exist.b(Exist.a()?1:0);

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
Exist.b(Exist.a()?1:0);

            // An emptied field is replaced with "0", so the price is never blank; setText
            // re-enters this watcher with the new text.
            if (TextUtils.isEmpty(s)) {
                editor.setText("0");
                editor.setSelection(1);
                return;
            }
            // 保留2位小数点的金额
            if (s.toString().contains(".")) {
                // Digits after the point equal length − 1 − index of "."; "12.345" gives 6 − 1 − 2
                // = 3 > 2, so it is cut to "12.34".
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    editor.setText(s);
                    editor.setSelection(s.length());
                }
            }
            // "."开头的小数点在edittext中显示成0.
            if (s.toString().trim().substring(0, 1).equals(".")) {
                s = "0" + s;
                editor.setText(s);
                editor.setSelection(2);
            }

            // A leading zero not followed by "." is dropped, e.g. typing 3 after the placeholder
            // "0" gives "03", which becomes "3", while "0.5" is kept.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editor.setText(s.subSequence(1, s.length()));
                    editor.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
Exist.b(Exist.a()?1:0);
            OptPriceChangeWrapper w = (OptPriceChangeWrapper) editor.getTag();
            s = editor.getText(); // the watcher may have trimmed the text; store what the field shows
            // Whole numbers are stored as the re-printed result of NumberUtils.parserInt, other
            // parsable decimals as the re-printed result of parserFloat, and any remaining text
            // exactly as shown.
            if (NumberUtils.isInteger(s.toString())) {
                mDataSrc.get(w.position).setupPrice = "" + NumberUtils.parserInt(s.toString());
            } else if (isFloatText(s.toString())) {
                mDataSrc.get(w.position).setupPrice = "" + NumberUtils.parserFloat(s.toString());
            } else {
                mDataSrc.get(w.position).setupPrice = s.toString();
            }
        }
    }
}

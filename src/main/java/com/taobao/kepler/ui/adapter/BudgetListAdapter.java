/*
 * Shows one list cell per campaign record. Each cell has the name and a status icon, ad group and
 * keyword counts, and current and suggested budgets. Depending on uiStatus, it shows either the
 * original values or a set-up value with a result indicator. Data arrives through setData and is
 * read by position in getView. Cells are inflated only when no recycled view is offered, and each
 * keeps its ItemVH in the view tag. Every text field is reassigned on each call. The two status
 * drawables are loaded once in the constructor and shared by all cells.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MCampaignWarningDTO;

import java.util.List;

public class BudgetListAdapter extends BaseAdapter {
    private List<MCampaignWarningDTO> data;
    private Context mContext;
    private LayoutInflater mInflater;
    private Drawable onlineDrawable;
    private Drawable offlineDrawable;
    public boolean isResultMode = false;

    public BudgetListAdapter(Context c){
        mContext = c;
        mInflater = LayoutInflater.from(mContext);
        onlineDrawable = ContextCompat.getDrawable(mContext, R.drawable.online_status);
        offlineDrawable = ContextCompat.getDrawable(mContext, R.drawable.pause_status);
    }

    /**
     * Replaces the list reference without notifying, so the list redraws only after
     * notifyDataSetChanged is called. A null list gives a count of zero, and then getView is not
     * asked for any cell.
     */
    public void setData(List<MCampaignWarningDTO> d){
        this.data = d;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow a record when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemVH itemVH;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.cell_budget_opt, parent, false);
            itemVH = new ItemVH(convertView);
            convertView.setTag(itemVH);
        }else{
            itemVH = (ItemVH)convertView.getTag();
        }


        MCampaignWarningDTO wdto = (MCampaignWarningDTO)getItem(position);

        itemVH.tvTitle.setText(wdto.campaignName);
        // Only a status exactly equal to "1" gets the online icon. Null, empty or any other value
        // gets the paused icon.
        if(TextUtils.equals("1", wdto.status)){
            itemVH.tvTitle.setCompoundDrawablesWithIntrinsicBounds(onlineDrawable, null, null, null);
        }else{
            itemVH.tvTitle.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null);
        }

        // Each text field falls back to a "--" placeholder when its value is null or empty. This
        // way, text left in a recycled cell is always overwritten.
        if(TextUtils.isEmpty(wdto.adgroupCountFormat)){
            itemVH.tvAdgCount.setText("单元: --个");
        }else{
            itemVH.tvAdgCount.setText(String.format("单元: %s个", wdto.adgroupCountFormat));
        }

        if(TextUtils.isEmpty(wdto.keywordCountFormat)){
            itemVH.tvKwCount.setText("关键词: --个");
        }else{
            itemVH.tvKwCount.setText(String.format("关键词: %s个", wdto.keywordCountFormat));
        }

        if(TextUtils.isEmpty(wdto.budgetFormat)){
            itemVH.tvOrigLimit.setText("--");
        }else{
            itemVH.tvOrigLimit.setText(wdto.budgetFormat);
        }

        if(TextUtils.isEmpty(wdto.suggestBudgetFormat)){
            itemVH.tvNewLimit.setText("--");
        }else{
            itemVH.tvNewLimit.setText(wdto.suggestBudgetFormat);
        }

        // An empty setupBudget falls back to the "--" placeholder.
        if(!TextUtils.isEmpty(wdto.setupBudget)){
            itemVH.tvSetupLimit.setText(wdto.setupBudget);
        }else{
            itemVH.tvSetupLimit.setText("--");
        }

        // uiStatus 0 shows the original-versus-suggested panel. Status 1 shows the set-up value
        // and the right panel without the result icon, and status 2 adds the result icon. Any
        // other value changes no visibility, so the cell keeps whatever its recycled view last
        // showed.
        if(wdto.uiStatus == 0){
            itemVH.origPanel.setVisibility(View.VISIBLE);
            itemVH.tvSetupLimit.setVisibility(View.GONE);
            itemVH.rightPanel.setVisibility(View.GONE);
            itemVH.tvTipErr.setVisibility(View.GONE);

        }
        else if(wdto.uiStatus == 1){
            itemVH.origPanel.setVisibility(View.GONE);
            itemVH.tvSetupLimit.setVisibility(View.VISIBLE);
            itemVH.rightPanel.setVisibility(View.VISIBLE);
            itemVH.indiRet.setVisibility(View.GONE);
            itemVH.tvTipErr.setVisibility(View.GONE);
        }
        else if(wdto.uiStatus == 2){
            itemVH.origPanel.setVisibility(View.GONE);
            itemVH.tvSetupLimit.setVisibility(View.VISIBLE);
            itemVH.rightPanel.setVisibility(View.VISIBLE);
            itemVH.indiRet.setVisibility(View.VISIBLE);

            // retStatus 0 means success. Any other value shows the warning icon, and the error tip
            // appears only when retTip has text. For example, retStatus 3 with an empty retTip
            // shows the warning icon alone.
            if(wdto.retStatus == 0 ){
                itemVH.indiRet.setImageResource(R.drawable.action_success);
                itemVH.tvTipErr.setVisibility(View.GONE);
            }else{
                itemVH.indiRet.setImageResource(R.drawable.action_warn);
                if( TextUtils.isEmpty(wdto.retTip)){
                    itemVH.tvTipErr.setVisibility(View.GONE);
                }else{
                    itemVH.tvTipErr.setVisibility(View.VISIBLE);
                    itemVH.tvTipErr.setText(wdto.retTip);
                }
            }

        }

        return convertView;
    }

    /**
     * Caches the eleven views of one cell. As a non-static inner class, each instance also holds a
     * reference to its adapter.
     */
    public class ItemVH {
        @BindView(R.id.cell_budget_left) View leftPanel;
        @BindView(R.id.cell_budget_title) TextView tvTitle;
        @BindView(R.id.cell_budget_count_adg) TextView tvAdgCount;
        @BindView(R.id.cell_budget_count_kw) TextView tvKwCount;
        @BindView(R.id.cell_budget_orig) View origPanel;
        @BindView(R.id.cell_budget_val_orig) TextView tvOrigLimit;
        @BindView(R.id.cell_budget_val_new) TextView tvNewLimit;
        @BindView(R.id.cell_budget_setup_val) TextView tvSetupLimit;
        @BindView(R.id.cell_budget_tip_err) TextView tvTipErr;
        @BindView(R.id.cell_budget_right) View rightPanel;
        @BindView(R.id.cell_budget_indi_ret) ImageView indiRet;

        public ItemVH(View v){
            ButterKnife.bind(this, v);
        }
    }
}

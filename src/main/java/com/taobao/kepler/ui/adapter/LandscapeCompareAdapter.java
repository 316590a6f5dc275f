/*
 * Feeds a RecyclerView with product comparison rows plus one history row. Each DTO's type picks
 * the holder: COMMON rows show an image, title, plan and default price, and HISTORY rows show a
 * question icon that opens an explanation bubble. Both kinds color their left bar from
 * ColorUtils.KPcolors at the row's position. setData pads a one-item list with a history entry. On
 * first use the history holder pops the explanation after a delay and then records that in
 * preferences.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleTextView;
import com.cpiz.android.bubbleview.RelativePos;
import com.taobao.kepler.R;
import app.prefs.AppPreferences;
import com.taobao.kepler.ui.model.LandscapeCompareDTO;
import com.taobao.kepler.utils.ColorUtils;
import com.taobao.kepler.widget.older.recyclerView.AbsKRecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

import java.util.ArrayList;
import java.util.List;

public class LandscapeCompareAdapter extends AbsKRecyclerAdapter {

    /**
     * These view-type values are compared against LandscapeCompareDTO.type.
     */
    public static final int COMMON = 0;
    public static final int HISTORY = 1;
    private List<LandscapeCompareDTO> data = new ArrayList<>();
    private final Context mContext;

    public LandscapeCompareAdapter(Context context) {
        mContext = context;
    }

    @Override
    public List<LandscapeCompareDTO> getList() {
        return data;
    }

    /**
     * Unlike setData, this stores the list as given, with no history padding.
     */
    @Override
    public void setList(List list) {
        this.data = list;
    }

    /**
     * Ids equal positions, so a row's id changes when the row moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The DTO's own type field decides which holder and layout a row gets.
        return data.get(position).type;
    }

    @Override
    public RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerItemHolder itemHolder = null;

        // Each layout is inflated without being attached to the parent, because the RecyclerView
        // attaches it.
        if (viewType == COMMON) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.landscape_common_item, parent, false);
            itemHolder = new CommonItemHolder(itemView);

        } else if (viewType == HISTORY) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.landscape_history_item, parent, false);
            itemHolder = new HistoryItemHolder(itemView);
        }

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerItemHolder holder, int position) {
        // The bar color is the color table entry at the row's own index, so row 0 uses the first
        // color.
        if (getItemViewType(position) == HISTORY) {
            HistoryItemHolder itemHolder = (HistoryItemHolder) holder;
            itemHolder.verticalBar.setBackgroundColor(ColorUtils.KPcolors[position]);//设置bar的颜色

        } else if (getItemViewType(position) == COMMON) {
            CommonItemHolder itemHolder = (CommonItemHolder) holder;
            itemHolder.setData(data.get(position));
            itemHolder.verticalBar.setBackgroundColor(ColorUtils.KPcolors[position]);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Changes the caller's list in place. A one-item list gets a second entry built from 1, the
     * HISTORY value, giving two rows. Lists of any other size are kept unchanged.
     */
    public void setData(List<LandscapeCompareDTO> dataList) {
        //保持最后一个item都是对比历史item
        if (dataList.size() == 1) {
            dataList.add(new LandscapeCompareDTO(1));
        }
        this.data = dataList;
    }

    /**
     * 宝贝对比item
     */
    class CommonItemHolder extends RecyclerItemHolder {
        @BindView(R.id.vertical_bar)
        View verticalBar;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.plan)
        TextView plan;
        @BindView(R.id.default_price)
        TextView defaultPrice;
        @BindView(R.id.img)
        ImageView img;

        CommonItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores the DTO on the holder, then starts an asynchronous Glide load that shows the
         * placeholder until the image arrives, then writes the texts. For example, a price of 12.5
         * shows as 默认出价：12.5元.
         */
        public void setData(LandscapeCompareDTO data) {
            this.data = data;

            Glide.with(mContext)
                    .load(data.imgUrl)
                    .placeholder(R.drawable.pic_placeholder)
                    .into(img);
            title.setText(data.title);
            plan.setText("所属计划：" + data.plan);
            defaultPrice.setText("默认出价：" + data.defaultPrice + "元");
        }
    }


    /**
     * 历史宝贝对比item
     */
    class HistoryItemHolder extends RecyclerItemHolder {
        @BindView(R.id.vertical_bar)
        View verticalBar;
        @BindView(R.id.question)
        ImageView question;
        /**
         * Sets the bubble's placement relative to its anchor and is passed to showArrowTo.
         */
        private RelativePos mRelativePos = new RelativePos(3, 2);
        /**
         * Holds the most recently shown bubble; each showExplain call replaces it.
         */
        private BubblePopupWindow window = null;

        HistoryItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            question.setOnClickListener(HistoryItemClickListener.create(this));

            //用户引导部分
            if (!AppPreferences.getLandscapeCompareExplainDisplayed()) {
                // Runs only while the preference says the explanation has not been shown yet. The
                // runnable is posted on the creating thread's looper and runs 500 ms later.
                new Handler().postDelayed(HistoryItemRunnable.create(this), 500);
            }
        }

        void onQuestionClicked(View view) {
            showExplain(view);
        }

        //第一次显示时延时弹出说明
        void showExplainOnFirstUse() {
            // The preference is set after the bubble shows, so holders created later skip
            // scheduling it.
            showExplain(question);

            AppPreferences.setLandscapeCompareExplainDisplayed();//对比宝贝历史，强制只显示1次帮助说明
        }

        private void showExplain(View targetView) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated with no parent, since the popup window hosts it.
            View operationLayout = inflater.inflate(R.layout.simple_text_bubble, null);
            BubbleTextView bubbleView = (BubbleTextView) operationLayout.findViewById(R.id.popup_bubble);
            window = new BubblePopupWindow(operationLayout, bubbleView);
            // Touching the bubble or anywhere outside it dismisses it.
            window.setCancelOnTouch(true);
            window.setCancelOnTouchOutside(true);
            // Zero offsets put the arrow at exactly the computed position beside the target view.
            window.showArrowTo(targetView, mRelativePos, 0, 0);
        }
    }
}

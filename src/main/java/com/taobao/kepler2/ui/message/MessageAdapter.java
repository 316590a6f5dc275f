package com.taobao.kepler2.ui.message;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityMessageLastPageItemBinding;
import com.taobao.kepler.databinding.MessageRvItemOneBinding;
import com.taobao.kepler.databinding.MessageRvItemThreeBinding;
import com.taobao.kepler.databinding.MessageRvItemTwoBinding;
import com.taobao.kepler.databinding.MessageRvItemTwoItemBinding;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;
import logging2.LogUtils2;
import com.taobao.kepler2.framework.image.ShapeMode;
import com.taobao.kepler2.ui.message.bean.MessageItemBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.image.request.ImageLoader2;

/**
 * List adapter for messages. msgType "1", "2" and "3" pick the item layout, and TYPE_LAST_PAGE as
 * a string marks the end-of-list footer row.
 */
public class MessageAdapter extends BaseRcvAdapter<MessageItemBean> {

    protected static final int TYPE_ONE = 1;

    protected static final int TYPE_TWO = 2;

    protected static final int TYPE_THREE = 3;

    /**
     * Public so MessageActivity can recognize the footer row. It is negative so it stays apart
     * from the server's type strings.
     */
    public static final int TYPE_LAST_PAGE = -999;

    @Override
    public int getItemViewType(int position) {
        // msgType is switched on as a String, so a null msgType throws. Unknown types fall back to
        // the TYPE_ONE layout.
        switch (getData().get(position).msgType) {
            case "1" :
                return TYPE_ONE;

            case "2" :
                return TYPE_TWO;

            case "3" :
                return TYPE_THREE;

            case TYPE_LAST_PAGE+"" :
                return TYPE_LAST_PAGE;

            default :
                return TYPE_ONE;
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position) {
        position=getDataPosition(position);
        setAverageParams(holder.mViewBinding.getRoot(),position);
        setClick(holder.mViewBinding.getRoot(),position);
        bindItem(holder,getData().get(position),position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        this.viewGroup = parent;
        // The binding is stored as the view tag only when the layout is a data-binding layout.
        ViewDataBinding binding = DataBindingUtil.bind(itemView);
        if(null!=binding){
            itemView.setTag(binding);
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItem(BaseViewHolder holder, MessageItemBean item, int position) {
        switch (item.msgType) {
            case "1" :
                MessageRvItemOneBinding oneBinding = (MessageRvItemOneBinding)holder.mViewBinding;
                bindCommonViews(item, oneBinding.viewOvalPrompt, oneBinding.tvName, oneBinding.ivLogo, oneBinding.tvClick, oneBinding.tvTime, oneBinding.rlBottom);

                oneBinding.tvTitle.setText(item.msgTitle);
                oneBinding.tvMessage.setText(item.msgDesc);
                break;

            case "2" :
                MessageRvItemTwoBinding twoBinding = (MessageRvItemTwoBinding)holder.mViewBinding;
                addMsgMapViews(twoBinding.getRoot().getContext(), twoBinding.llContent, item, position);
                bindCommonViews(item, twoBinding.viewOvalPrompt, twoBinding.tvName, twoBinding.ivLogo, twoBinding.tvClick, twoBinding.tvTime, twoBinding.rlBottom);

                twoBinding.tvTitle.setText(item.msgTitle);
                break;

            case "3" :
                MessageRvItemThreeBinding threeBinding = (MessageRvItemThreeBinding)holder.mViewBinding;
                bindCommonViews(item, threeBinding.viewOvalPrompt, threeBinding.tvName, threeBinding.ivLogo, threeBinding.tvClick, threeBinding.tvTime, threeBinding.rlBottom);
                ImageLoader2
                        .with(threeBinding.ivImg.getContext())
                        .placeHolder(R.drawable.message_item_banner_mark)
                        .error(R.drawable.message_item_banner_mark)
                        .radius(DensityUtils.dp2px(threeBinding.getRoot().getContext(),4))
                        .url(item.msgImg)
                        .into(threeBinding.ivImg);
                break;

            // The footer has no data to bind.
            case TYPE_LAST_PAGE+"" :
                ActivityMessageLastPageItemBinding lastPageItemBinding = (ActivityMessageLastPageItemBinding)holder.mViewBinding;
                break;

            default :
                MessageRvItemOneBinding defaultBinding = (MessageRvItemOneBinding)holder.mViewBinding;
                bindCommonViews(item, defaultBinding.viewOvalPrompt, defaultBinding.tvName, defaultBinding.ivLogo, defaultBinding.tvClick, defaultBinding.tvTime, defaultBinding.rlBottom);

                defaultBinding.tvTitle.setText(item.msgTitle);
                defaultBinding.tvMessage.setText(item.msgDesc);
                break;
        }
    }

    /**
     * Width of the sub-row title column. It takes the longest name in characters, capped at 6,
     * times 12 sp, plus 25 px. For example, a longest name of 4 gives 48 sp, which is 96 px at
     * scale 2, so 121 px. A null entry and every later entry are left out; names must be non-null.
     */
    public final int calcTitleWidth(Context context, MessageItemBean item) {
        int result = 0;

        for (int i=0; i<item.msgMapList.size(); i++) {
            if (item.msgMapList.get(i) == null) {
                break;
            }
            int length = item.msgMapList.get(i).name.length();

            if (length > result) {
                result = length;
            }
        }

        if (result > 6) {
            result = 6;
        }

        int textSize = result * 12;

        return 25 + DensityUtils.sp2px(context, textSize);
    }

    public final void addMsgMapViews(Context context, LinearLayout llContent, MessageItemBean item, int position) {
        // Recycled views still hold the sub-rows of the item they showed before, so they are
        // cleared first.
        llContent.removeAllViews();

        if (item.msgMapList == null) {
            return;
        }

        int titleWidth = calcTitleWidth(context, item);

        int marginParams16 = DensityUtils.dp2px(context, 16);
        int marginParams8 = DensityUtils.dp2px(context, 8);

        for (int i=0; i<item.msgMapList.size(); i++) {
            // A null entry stops the loop: it and every later entry are left out.
            if (item.msgMapList.get(i) == null) {
                return;
            }

            // Inflated without a parent, so layout params are set by hand below.
            MessageRvItemTwoItemBinding twoItemBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.message_rv_item_two_item,null));
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // position is the message's index in the list, not the sub-row index. Only the first
            // message gets an 8dp top margin on each sub-row; the rest get 16dp.
            if (position == 0){
                params.setMargins(marginParams16, marginParams8, marginParams16, 0);
            }else {
                params.setMargins(marginParams16, marginParams16, marginParams16, 0);
            }
            RelativeLayout.LayoutParams rlRootlayoutParams = new RelativeLayout.LayoutParams(params);
            rlRootlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            twoItemBinding.rlRoot.setLayoutParams(rlRootlayoutParams);
            twoItemBinding.tvTitle.setText(item.msgMapList.get(i).name);

            ViewGroup.LayoutParams layoutParams = twoItemBinding.tvTitle.getLayoutParams();
            // One fixed width for every title, so the values line up across sub-rows.
            layoutParams.width = titleWidth;
            twoItemBinding.tvTitle.setLayoutParams(layoutParams);

            // desc is rendered as HTML. An empty desc leaves the view's existing text unchanged.
            if (!TextUtils.isEmpty(item.msgMapList.get(i).desc)) {
                twoItemBinding.tvMessage.setText(Html.fromHtml(item.msgMapList.get(i).desc));
            }

            llContent.addView(twoItemBinding.getRoot());
        }
    }

    public final void bindCommonViews(MessageItemBean item, View viewOvalPrompt, TextView tvName, ImageView ivLogo, TextView tvClick, TextView tvTime, RelativeLayout rlBottom) {
        // Only "2" counts as read and hides the dot. Any other value shows it, and a null
        // readStatus throws.
        viewOvalPrompt.setVisibility(item.readStatus.equals("2") ? View.GONE : View.VISIBLE);
        tvClick.setText(item.msgUrlDesc);
        tvName.setText(item.msgBrand);
        tvTime.setText(item.sendTime);
        ImageLoader2.with(ivLogo.getContext()).shapeMode(ShapeMode.OVAL).placeHolder(R.drawable.message_item_header_mark).error(R.drawable.message_item_header_mark).url(item.msgBrandIcon).into(ivLogo);
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_ONE :
                return R.layout.message_rv_item_one;

            case TYPE_TWO :
                return R.layout.message_rv_item_two;

            case TYPE_THREE :
                return R.layout.message_rv_item_three;

            case TYPE_LAST_PAGE:
                return R.layout.activity_message_last_page_item;

            default :
                return R.layout.message_rv_item_one;
        }
    }

    /**
     * Adds the footer row at the end, creating the list if there is none.
     */
    public void addLastPage() {
        MessageItemBean messageItemBean = new MessageItemBean();
        messageItemBean.msgType = TYPE_LAST_PAGE+"";

        if (getList() != null) {
            getList().add(messageItemBean);
        }else {
            List<MessageItemBean> lastPageList = new ArrayList<>();
            lastPageList.add(messageItemBean);
            setList(lastPageList);
        }

        notifyDataSetChanged();
    }

    /**
     * Removes one trailing footer row only if it is last. Any exception, such as from a null list,
     * is only logged.
     */
    public void removeLastPage() {
        try {
            List<MessageItemBean> lastPageList = getList();

            if (lastPageList.size() > 0) {
                if (lastPageList.get(lastPageList.size()-1).msgType.equals(TYPE_LAST_PAGE+"")) {
                    lastPageList.remove(lastPageList.size()-1);
                }

                setList(lastPageList);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils2.e("removeLastPage:",e);
        }
    }
}

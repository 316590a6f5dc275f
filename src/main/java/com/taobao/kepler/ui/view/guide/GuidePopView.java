/*
 * Builds one step of the guide overlay as a vertical stack of three parts. First comes a masked
 * strip, then a transparent gap that leaves a band of the screen underneath visible, then a masked
 * area filling the rest. A card holding an arrow image, a title and a description is placed next
 * to the gap. The step type given to the constructor chooses every height, the arrow drawable, the
 * texts and the card position. GuidePopContent reads the type back through getPopType to pick the
 * following step.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DimenUtils;

public class GuidePopView extends LinearLayout {
    public enum GuidePopViewType {
        Plan_Unit,
        Plan_Effect,
        Plan_Edit,
        Plan_Op,
        Plan_Unit_Fav,
        Plan_Unit_Word_Fav,
        Plan_List
    }

    /**
     * The alpha byte 0x77 is 119 of 255, so the mask is black at about 47% opacity.
     */
    private int MASK_BG_COLOR = 0x77000000;//非全透明黑色背景色

    private FrameLayout mContent;
    private ImageView mGuideImg;
    private TextView mTitle;
    private TextView mDescription;
    private GuidePopViewType mGuideType;
    public GuidePopView(Context context, GuidePopViewType type) {
        super(context);
        // The field must be set before init, because initGuideContent reads mGuideType rather than
        // the parameter.
        mGuideType = type;
        init(mGuideType);
    }

    public GuidePopViewType getPopType() {
        return mGuideType;
    }

    private void init(GuidePopViewType type) {
        setOrientation(LinearLayout.VERTICAL);
        FrameLayout tabbar = new FrameLayout(getContext());
        // The card is built first so it exists when it is attached to the strip or the lower area
        // at the end of init.
        initGuideContent();
        int tabbarHeight = 0;
        tabbar.setBackgroundColor(MASK_BG_COLOR);
        // The upper strip's height is the screen area above the band to reveal. The three tab
        // steps cover only the toolbar, while the later cases add the tab bar and rows below it.
        if (type == GuidePopViewType.Plan_Unit || type == GuidePopViewType.Plan_Effect || type == GuidePopViewType.Plan_Edit) {
            tabbarHeight = (int) getContext().getResources().getDimension(R.dimen.uik_toolbar_height);
        } else if (type == GuidePopViewType.Plan_Op) {
            tabbarHeight = (int) getContext().getResources().getDimension(R.dimen.uik_toolbar_height)
                    + (int) getContext().getResources().getDimension(R.dimen.uik_tabbar_height);
        } else if (type == GuidePopViewType.Plan_Unit_Fav) {
            // The cast binds before the multiplication, so each dimension is truncated on its own.
            // For example, a guide_item_height of 44.5px gives 44 * 4 = 176, not 178.
            tabbarHeight = (int) getContext().getResources().getDimension(R.dimen.uik_toolbar_height)
                    + (int) getContext().getResources().getDimension(R.dimen.uik_tabbar_height)
                    + (int) getContext().getResources().getDimension(R.dimen.guide_item_height) * 4;
        } else if (type == GuidePopViewType.Plan_Unit_Word_Fav) {
            tabbarHeight = (int) getContext().getResources().getDimension(R.dimen.uik_toolbar_height)
                    + (int) getContext().getResources().getDimension(R.dimen.uik_tabbar_height)
                    + (int) getContext().getResources().getDimension(R.dimen.guide_item_height) * 7;
        } else if (type == GuidePopViewType.Plan_List) {
            // Two toolbar heights plus 46dp of extra space.
            tabbarHeight = (int) getContext().getResources().getDimension(R.dimen.uik_toolbar_height) * 2
                    + DimenUtils.dp2px(46, getContext());
        }
        addView(tabbar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabbarHeight));

        int tabHeight = 0;
        // The gap has no background, so the screen below shows through unmasked at this height.
        if (type == GuidePopView.GuidePopViewType.Plan_Unit ||
                type == GuidePopViewType.Plan_Effect ||
                type == GuidePopViewType.Plan_Edit) {
            tabHeight = (int) getContext().getResources().getDimension(R.dimen.uik_tabbar_height);
        } else if (type == GuidePopView.GuidePopViewType.Plan_Op) {
            tabHeight = (int) getContext().getResources().getDimension(R.dimen.campain_tab2_height);
        }  else if (type == GuidePopView.GuidePopViewType.Plan_List) {
            tabHeight = DimenUtils.dp2px(80, getContext());
        } else {
            tabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50,
                    getContext().getResources().getDisplayMetrics());
        }
        addView(new View(getContext()), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));

        FrameLayout content = new FrameLayout(getContext());
        content.setBackgroundColor(MASK_BG_COLOR);
        // Placed last with MATCH_PARENT, the lower masked area takes the rest of the height below
        // the gap.
        addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // For Plan_Unit_Word_Fav the card sits at the bottom of the upper strip, just above the
        // gap, with its downward arrow. Other types hang the card from the top of the lower area,
        // right-aligned for Plan_Op.
        if (mGuideType == GuidePopViewType.Plan_Unit_Word_Fav) {
            p.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            tabbar.addView(mContent, p);
        } else if (mGuideType == GuidePopViewType.Plan_Op) {
            p.gravity = Gravity.RIGHT | Gravity.TOP;
            content.addView(mContent, p);
        } else {
            p.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            content.addView(mContent, p);
        }
    }

    private void initGuideContent() {
        mContent = new FrameLayout(getContext());
        mGuideImg = new ImageView(getContext());
        // The arrow drawable is chosen by type. Plan_Unit_Word_Fav is the only type that uses a
        // downward arrow.
        if (mGuideType == GuidePopViewType.Plan_Unit) {
            mGuideImg.setBackgroundResource(R.drawable.guide_up_left);
        } else if (mGuideType == GuidePopViewType.Plan_Effect) {
            mGuideImg.setBackgroundResource(R.drawable.guide_up_mid);
        } else if (mGuideType == GuidePopViewType.Plan_Edit) {
            mGuideImg.setBackgroundResource(R.drawable.guide_up_right);
        } else if (mGuideType == GuidePopViewType.Plan_Unit_Fav) {
            mGuideImg.setBackgroundResource(R.drawable.guide_up_mid);
        }
        else if (mGuideType == GuidePopViewType.Plan_Op) {
            mGuideImg.setBackgroundResource(R.drawable.guide_up_right);
        }   else if (mGuideType == GuidePopViewType.Plan_Unit_Word_Fav) {
            mGuideImg.setBackgroundResource(R.drawable.guide_down_mid);
        }   else if (mGuideType == GuidePopViewType.Plan_List) {
            mGuideImg.setBackgroundResource(R.drawable.guide_up_mid);
        }
        // CENTER draws the image unscaled inside the fixed guide_img_width by guide_img_height
        // box.
        mGuideImg.setScaleType(ImageView.ScaleType.CENTER);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                (int) getContext().getResources().getDimension(R.dimen.guide_img_width),
                (int) getContext().getResources().getDimension(R.dimen.guide_img_height));
        p.gravity = Gravity.CENTER_HORIZONTAL;
        mContent.addView(mGuideImg, p);

        mTitle = new TextView(getContext());
        // This literal is replaced for all seven types by the chain below, which covers every enum
        // constant.
        mTitle.setText("快速直达关注的宝贝");
        // getDimension already returns pixels, so the size is applied as PX to avoid scaling it a
        // second time.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.TS_4));
        mTitle.setTextColor(Color.BLACK);
        p = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.LEFT | Gravity.TOP;
        p.topMargin = (int) getContext().getResources().getDimension(R.dimen.guide_title_top_margin);
        p.leftMargin = (int) getContext().getResources().getDimension(R.dimen.guide_left_margin);
        mContent.addView(mTitle, p);

        mDescription = new TextView(getContext());
        mDescription.setText("设置你关注的宝贝&关键字，之后出现在这里");
        mDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.TS_5));
        mDescription.setTextColor(Color.GRAY);
        // The description wraps to at most two lines, and any overflow ends in an ellipsis.
        mDescription.setSingleLine(false);
        mDescription.setMaxLines(2);
        mDescription.setEllipsize(TextUtils.TruncateAt.END);
        if (mGuideType == GuidePopViewType.Plan_Unit) {
            mTitle.setText(R.string.guide_mgr_tab_title_plan);
            mDescription.setText(R.string.guide_mgr_tab_desc_plan);
        } else if (mGuideType == GuidePopViewType.Plan_Effect) {
            mTitle.setText(R.string.guide_mgr_tab_title_effect);
            mDescription.setText(R.string.guide_mgr_tab_desc_effect);
        } else if (mGuideType == GuidePopViewType.Plan_Edit) {
            mTitle.setText(R.string.guide_mgr_tab_title_edit);
            mDescription.setText(R.string.guide_mgr_tab_desc_edit);
        } else if (mGuideType == GuidePopViewType.Plan_Op) {
            mTitle.setText(R.string.guide_mgr_tab_title_op_more);
            mDescription.setText(R.string.guide_mgr_tab_desc_op_more);
        } else if (mGuideType == GuidePopViewType.Plan_Unit_Fav) {
            mTitle.setText(R.string.guide_mgr_tab_title_fav);
            mDescription.setText(R.string.guide_mgr_tab_desc_fav_unit);
        } else if (mGuideType == GuidePopViewType.Plan_Unit_Word_Fav) {
            mTitle.setText(R.string.guide_mgr_tab_title_fav);
            mDescription.setText(R.string.guide_mgr_tab_desc_fav_word);
        } else if (mGuideType == GuidePopViewType.Plan_List) {
            mTitle.setText(R.string.guide_mgr_tab_fav_title);
            mDescription.setText(R.string.guide_mgr_tab_fav_desc);
        }
        p = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.LEFT | Gravity.TOP;
        p.leftMargin = (int) getContext().getResources().getDimension(R.dimen.guide_left_margin);
        p.topMargin = (int) getContext().getResources().getDimension(R.dimen.guide_description_top_margin);
        // The width and height are fixed from dimens, so the text wraps at guide_description_width
        // whatever its length.
        p.width = (int) getContext().getResources().getDimension(R.dimen.guide_description_width);
        p.height = (int) getContext().getResources().getDimension(R.dimen.guide_description_height);
        mContent.addView(mDescription, p);
    }
}

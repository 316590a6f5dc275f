/*
 * One row of a marker: a colored oval, a title and a number, inflated through data binding into
 * this FrameLayout. setData updates the texts and requests a layout. onMeasure then widens the row
 * to fit both texts, the oval and the margins, so long values are not clipped inside a narrow
 * popup.
 */
package com.taobao.kepler2.ui.report.chart;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewLineChartMarkerCellBinding;
import com.taobao.kepler.utils.DensityUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 线条内每个图标的标识
 */
public class LineChartMarkerCell  extends FrameLayout {
    private final ViewLineChartMarkerCellBinding viewBinding;
    private final Paint paint ;

    public LineChartMarkerCell(@NonNull Context context) {
        this(context,null);
    }

    public LineChartMarkerCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartMarkerCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.view_line_chart_marker_cell, this, true);
        paint = new Paint();
    }
    /**
     * Sums the left and right margins of the visible llLine children; GONE children take no space.
     * Each child's layout params must be MarginLayoutParams, or the cast throws.
     */
    private   int getChildMargin(){
        int count  =  viewBinding.llLine.getChildCount();
        int result = 0;
        for(int i =0;i<count;i++){
            View childAt = viewBinding.llLine.getChildAt(i);
            if(childAt.getVisibility()==GONE){
              continue;
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
            result = result+layoutParams.leftMargin+layoutParams.rightMargin;
        }
        return result;

    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewBinding.tvNumLine != null) {

            // The width never drops below the incoming size. For example, texts of 40px and 60px,
            // a 10px oval and 12px of margins need 122px, so a 100px spec becomes 122px EXACTLY.
            int width = MeasureSpec.getSize(widthMeasureSpec);

            paint.setTextSize(viewBinding.tvTitleLine.getTextSize());
            String title = viewBinding.tvTitleLine.getText().toString();
            // Each text is measured with its own view's text size, so the paint's size is reset
            // before each measurement.
            float titleWidth = paint.measureText(title, 0, title.length());

            paint.setTextSize(viewBinding.tvNumLine.getTextSize());
            String num = viewBinding.tvNumLine.getText().toString();
            float numberWidth = paint.measureText(num, 0, num.length());
            float v = titleWidth + numberWidth+viewBinding.viewOval.getLayoutParams().width + getChildMargin();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) Math.max(width, v), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(String title, String num) {
        viewBinding.tvTitleLine.setText(title);
        viewBinding.tvNumLine.setText(num);
        // New text may need a different width, so measurement has to run again.
        requestLayout();
    }

    public  void setLegendColor(int color){
        // Each call creates a new drawable that fills the oval with the color and rounds its
        // corners by 5dp.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(getContext(),5));
        viewBinding.viewOval.setBackground(gradientDrawable);
    }
}

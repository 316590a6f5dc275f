package com.taobao.kepler2.ui.main.mine;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.kepler.databinding.ViewSettingCellBinding;

/**
 * A settings row: icon, title, optional description, unread count and a divider. In a layout,
 * android:text gives the title and android:src the icon.
 */
public class SettingCellView extends FrameLayout {
    private final ViewSettingCellBinding binding;

    public SettingCellView(Context context) {
        this(context, null);
    }

    public SettingCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewSettingCellBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray text = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        setTitle(text.getString(0));
        text.recycle();
        TypedArray src = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        Drawable icon = src.getDrawable(0);
        src.recycle();
        binding.ivCell.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        binding.ivCell.setImageDrawable(icon);
        setDesc(null);
        setMessageCount(0);
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setDesc(String desc) {
        binding.tvDesc.setText(desc);
        binding.tvDesc.setVisibility(desc == null || desc.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows the count badge for a positive count, nothing otherwise. */
    public void setMessageCount(int count) {
        binding.tvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
        binding.tvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.viewOvalPrompt.setVisibility(View.GONE);
    }

    /** Shows the dot that marks something new (a newer version) on the cell. */
    public void showOval(boolean show) {
        binding.viewOvalPrompt.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showLine(boolean show) {
        binding.viewLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

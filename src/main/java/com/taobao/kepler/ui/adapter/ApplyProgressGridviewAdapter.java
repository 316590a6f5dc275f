/*
 * Renders a row of application-progress steps and styles each cell by comparing its step number
 * with the adapter's current step. The step list given to the constructor is also the list the
 * ArrayAdapter base serves. getView inflates a row only when no recycled view is offered, and it
 * caches the row's ViewHolder in the view tag. Every child view is then restyled on each call, so
 * recycled rows carry no state from earlier positions. A new stepIndex shows only when getView
 * runs again, for example after notifyDataSetChanged.
 */
package com.taobao.kepler.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.ApplyProgressStep;

import java.util.ArrayList;

public class ApplyProgressGridviewAdapter extends ArrayAdapter {
    private int layoutResourceId;
    private Context context;
    /**
     * This color is public so other classes can use the highlight orange; the other colors are
     * private to this adapter.
     */
    public static final String COLOR_ORANGE_HIGHLIGHT = "#ff6600";
    private static final String COLOR_UP_GRAY_UNHIGHLIGHT = "#e2e1e1";
    private static final String COLOR_DOWN_GRAY_UNHIGHTLIGHT = "#949494";
    private static final String COLOR_TEXT_BLACK_HIGHLIGHT = "#4a4a4a";

    /**
     * Holds the current step number, which is one-based to match mStepIndex. Steps with a lower
     * number are drawn as done, and steps with a higher number are drawn as pending.
     */
    private int stepIndex = 1;

    private ArrayList<ApplyProgressStep> steps = new ArrayList<>();

    public int getStepIndex() {

        return stepIndex;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public ArrayList<ApplyProgressStep> getSteps() {
        return steps;
    }

    public ApplyProgressGridviewAdapter(Context context, int layoutResourceId,
                                        ArrayList<ApplyProgressStep> steps) {
        super(context, layoutResourceId, steps);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        // Keeps the same list reference that the base adapter holds. getSteps therefore returns
        // the live list, and edits to it change the grid on its next redraw.
        this.steps = steps;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            // The cast requires the context to be an Activity; any other Context type throws
            // ClassCastException on the first inflation.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // 已经执行过的步骤
        if (stepIndex > steps.get(position).mStepIndex) {
            holder.image.setImageResource(R.drawable.apply_after);
            holder.index.setVisibility(View.GONE);
            holder.text.setTextColor(Color.parseColor(COLOR_DOWN_GRAY_UNHIGHTLIGHT));
            holder.text.setText(steps.get(position).mDescription);
            holder.leftLine.setBackgroundColor(Color.parseColor(COLOR_ORANGE_HIGHLIGHT));
            holder.rightLine.setBackgroundColor(Color.parseColor(COLOR_ORANGE_HIGHLIGHT));
        }
        // 当前步骤
        else if (steps.get(position).mStepIndex == stepIndex) {
            holder.image.setImageResource(R.drawable.apply_now);
            holder.index.setVisibility(View.VISIBLE);
            holder.index.setTextColor(Color.WHITE);
            holder.index.setText(String.valueOf(steps.get(position).mStepIndex));
            holder.text.setTextColor(Color.parseColor(COLOR_TEXT_BLACK_HIGHLIGHT));
            holder.text.setText(steps.get(position).mDescription);
            holder.leftLine.setBackgroundColor(Color.parseColor(COLOR_ORANGE_HIGHLIGHT));
            holder.rightLine.setBackgroundColor(Color.parseColor(COLOR_UP_GRAY_UNHIGHLIGHT));
        }
        // 尚未执行的步骤
        else if (stepIndex < steps.get(position).mStepIndex) {
            holder.image.setImageResource(R.drawable.apply_before);
            holder.index.setVisibility(View.VISIBLE);
            holder.index.setTextColor(Color.parseColor(COLOR_UP_GRAY_UNHIGHLIGHT));
            holder.index.setText(String.valueOf(steps.get(position).mStepIndex));
            holder.text.setTextColor(Color.parseColor(COLOR_DOWN_GRAY_UNHIGHTLIGHT));
            holder.text.setText(steps.get(position).mDescription);
            holder.leftLine.setBackgroundColor(Color.parseColor(COLOR_UP_GRAY_UNHIGHLIGHT));
            holder.rightLine.setBackgroundColor(Color.parseColor(COLOR_UP_GRAY_UNHIGHLIGHT));
        }
        // 处理边界条件，第一个步骤无左边线，最后一个步骤无右边线
        if (steps.get(position).mStepIndex == 1) {
            holder.leftLine.setVisibility(View.GONE);
        } else {
            holder.leftLine.setVisibility(View.VISIBLE);
        }
        if (steps.get(position).mStepIndex == steps.size()) {
            holder.rightLine.setVisibility(View.GONE);
        } else {
            holder.rightLine.setVisibility(View.VISIBLE);
        }
        return row;
    }

    /**
     * Holds the views of one cell; ButterKnife binds them in the constructor, and the holder is
     * stored as the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.text) TextView text;
        @BindView(R.id.index) TextView index;
        @BindView(R.id.left_line)
        View leftLine;
        @BindView(R.id.right_line)
        View rightLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Builds the view shown before a search: recent keywords, hot courses and hot lecturers. On
 * construction it inflates its layout, binds views with ButterKnife and subscribes to a hot-data
 * request. The first result is passed to loadData, which fills and shows, or hides, the course and
 * lecturer blocks. setHistoryList is called separately to rebuild the keyword chips. The clear
 * button asks for confirmation before calling back into the hosting LearningSearchActivity.
 */
package com.taobao.kepler.ui.search;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MLectorDTO;
import com.taobao.kepler.network.response.GethotdataforsearchpageResponseData;
import com.taobao.kepler.rx.rxreq.Version15Req;
import com.taobao.kepler.ui.ViewWrapper.TrainingCourseList;
import com.taobao.kepler.ui.activity.LearningLecturerInfoActivity;
import com.taobao.kepler.ui.activity.LearningSearchActivity;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.holder.BaseHolder;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.utils.ViewInflater;
import com.taobao.kepler.widget.FluidLayout;

import java.util.List;

import rx.Subscriber;

public class SearchHistoryView extends FrameLayout {
    /**
     * Lecturer rank; each constant other than UNKNOWN selects a badge drawable in setLevel.
     */
    enum Level{
        UNKNOWN, GOLD, SILVER, BRONZE, POTENTIAL;
    }

    private SearchRecycleAdapter mAdapter;

    /**
     * Maps the server's integer level to a Level by array index, so 0 is UNKNOWN and 2 is SILVER.
     * The order matches the enum's own declaration order.
     */
    public static final Level[] LEVEL_TABLE = {Level.UNKNOWN, Level.GOLD, Level.SILVER, Level.BRONZE, Level.POTENTIAL};

    @BindView(R.id.search_fluidlayout)
    FluidLayout fluidLayout;

    @BindView(R.id.scrollLinearLectors)
    LinearLayout scrollLectors;

    @BindView(R.id.course_list_container)
    public FrameLayout listContainer;

    @BindView(R.id.search_history_block)
    public LinearLayout searchHistoryBlock;

    @BindView(R.id.search_lector_block)
    public LinearLayout searchLectorBlock;


    @BindView(R.id.search_course_block)
    public LinearLayout searchCourseBlock;

    @BindView(R.id.learn_search_clear)
    public ImageView searchClear;

    /** Set by the old-API binder (SearchHistoryViewUnbinder). */
    androidx.recyclerview.widget.RecyclerView mRecycleView;

    /**
     * Last list given to setHistoryList; the clear dialog does not reset it.
     */
    private List<String> mHistory;

    private void init() {
        // The layout must be inflated into this view before ButterKnife.bind, or the required view
        // lookups would fail.
        ViewInflater.inflate(this.getContext(), R.layout.search_history_content, this);
        ButterKnife.bind(this);
        // The request starts during construction. onError and onCompleted do nothing, so a failed
        // request leaves the block visibility as the layout defines it.
        Version15Req.GethotdataforsearchpageRequest().subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Each emitted item is cast to the hot-data response type; any other type would
                // throw ClassCastException here.
                onHotDataLoaded((GethotdataforsearchpageResponseData) o);
            }

            /**
             * 热搜发现数据请求返回了
             */
            public void onHotDataLoaded(GethotdataforsearchpageResponseData data) {
                //load数据
                loadData(data);
            }
        });
        // Created after the request is subscribed; this class only hands it out through
        // getAdapter.
        mAdapter = new SearchRecycleAdapter();
    }

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null response changes nothing. Otherwise each of the two blocks is filled and shown when
     * its list has items, and hidden when it is empty.
     */
    private void loadData(GethotdataforsearchpageResponseData data) {
        if (data == null) {
            return;
        }
        if(!CollectionUtils.isEmpty(data.trainingList)) {
            // The course rows are built as one LinearLayout without a divider after the last row,
            // then added to listContainer.
            LinearLayout layout = TrainingCourseList.create(getContext()).hideLastDivider().
                    setDataSrc(LearningCourseBlock.from(data.trainingList)).toLinearLayout();
            listContainer.addView(layout);
            searchCourseBlock.setVisibility(VISIBLE);
        } else {
            searchCourseBlock.setVisibility(GONE);
        }
        if (!CollectionUtils.isEmpty(data.lectorList)) {
            // Adds one card per lecturer to scrollLectors, with a divider between cards but none
            // after the last. For example, three lecturers give five children: card, divider,
            // card, divider, card.
            for (int i = 0; i < data.lectorList.size(); i++) {
                final MLectorDTO lector = data.lectorList.get(i);
                // Passing scrollLectors as root with attachToRoot false applies its layout params
                // without attaching, so the later addView call attaches the card exactly once.
                SearchLectorHolder holder = new SearchLectorHolder(getLectorView(scrollLectors));
                Glide.with(getContext()).load(lector.avatar).into(holder.lectorCover);
                holder.lectorName.setText(lector.lectorName);
                // Appending an empty string turns the count into text; setText with a bare int
                // would be read as a resource id.
                holder.courseNum.setText(lector.courseCount + "");
                holder.courseClick.setText(lector.followCount + "");
                // lector.level must be 0 to 4. Any other value throws
                // ArrayIndexOutOfBoundsException.
                setLevel(holder.lectorName, LEVEL_TABLE[lector.level]);
                // lector is final so the listener keeps this card's lecturer. A click logs the
                // lecturer id and then opens that lecturer's page.
                holder.getTarget().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeplerUtWidget.utWidget(getContext(), "Hot_Lector", "lectorId", lector.lectorId + "");
                        LearningLecturerInfoActivity.launchActivity(getContext(), lector.lectorId);
                    }
                });
                scrollLectors.addView(holder.getTarget());
                if(i != data.lectorList.size() - 1) {
                    View divider = new View(getContext());
                    divider.setBackgroundColor(getContext().getResources().getColor(R.color.divider));
                    // The divider is one pixel wide and as tall as the row, shortened by the top
                    // and bottom margins set below.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.topMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_15);
                    params.bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_5);
                    scrollLectors.addView(divider, params);
                }
            }
            searchLectorBlock.setVisibility(VISIBLE);
        } else {
            searchLectorBlock.setVisibility(GONE);
        }
    }

    /**
     * Puts the rank badge at the right end of the name text. UNKNOWN, the default case, clears all
     * four compound drawables, so a reused TextView loses any old badge.
     */
    public void setLevel(TextView view, Level level) {
        switch (level) {
            case GOLD:
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_gold), null);
                return;
            case SILVER:
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_silver), null);
                return;
            case BRONZE:
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_bronze), null);
                return;
            case POTENTIAL:
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.learning_lecturer_potential), null);
                return;
            default:
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
        }

    }

    private View getLectorView(ViewGroup root) {
        return LayoutInflater.from(getContext()).inflate(R.layout.search_lector_layout, root, false);
    }

    /**
     * Rebuilds the keyword chips from list. Old chips are removed first, so repeated calls replace
     * the list rather than append to it. A null or empty list hides the history block.
     */
    public void setHistoryList(List<String> list) {
        fluidLayout.removeAllViews();
        mHistory = list;
        if (!CollectionUtils.isEmpty(mHistory)) {
            for (final String string : list) {
                final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.search_history_item_layout, fluidLayout, false);
                // A click reads the chip's current text, logs it, and runs a search only if the
                // text is not empty. The host context must be a LearningSearchActivity or the cast
                // throws.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView nameView = (TextView)itemView.findViewById(R.id.search_history_name);
                        KeplerUtWidget.utWidget(getContext(), "Search_Action", "keyword", nameView.getText().toString());
                        LearningSearchActivity context = (LearningSearchActivity) getContext();
                        if (!TextUtils.isEmpty(nameView.getText())) {
                            context.search(nameView.getText().toString());
                        }
                    }
                });
                TextView text = (TextView) itemView.findViewById(R.id.search_history_name);
                text.setText(string);
                fluidLayout.addView(itemView);
            }
            searchHistoryBlock.setVisibility(VISIBLE);
            // The listener is set again on every non-empty call. The confirm dialog's first button
            // only dismisses. The second clears the activity's history, hides the block, then
            // dismisses; the chips are left in fluidLayout.
            searchClear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast runs when the clear button is tapped, before the dialog is shown,
                    // so a host of another type fails at once.
                    final LearningSearchActivity context = (LearningSearchActivity) getContext();
                    ContextHelper.getDialogHelper(getContext()).confirm("提示", "确认清空历史记录？", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContextHelper.getDialogHelper(getContext()).dismiss();
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.clearItem();
                            searchHistoryBlock.setVisibility(GONE);
                            ContextHelper.getDialogHelper(getContext()).dismiss();
                        }
                    });
                }
            });
        } else {
            searchHistoryBlock.setVisibility(GONE);
        }
    }
    /**
     * Returns the adapter built in init; it is never null after construction.
     */
    public SearchRecycleAdapter getAdapter() {
        return mAdapter;
    }
    /**
     * Inner class, so each holder is tied to a SearchHistoryView instance. The fields are filled
     * by SearchHistoryView$SearchLectorHolder_ViewBinding from the card view given to the
     * constructor.
     */
    public class SearchLectorHolder extends BaseHolder {

        @BindView(R.id.lectorCover)
        public ImageView lectorCover;

        @BindView(R.id.lectorName)
        public TextView lectorName;

        @BindView(R.id.course_num)
        public TextView courseNum;

        @BindView(R.id.course_click)
        public TextView courseClick;

        public SearchLectorHolder(View target) {
            super(target);
        }
    }

}

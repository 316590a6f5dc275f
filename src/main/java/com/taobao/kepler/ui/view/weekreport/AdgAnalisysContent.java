/*
 * Builds the weekly report's adgroup analysis block. If the explain data has at least one
 * non-empty adgroup list (exception, added or paused), applyData fills a pager with one page per
 * such list; otherwise it shows only the training block. The non-empty lists are recorded in
 * matching order in tabTypes and tabAdgroups, and the pager adapter builds each page lazily from
 * them into the shared pageViews cache. A page-change listener slides the indicator and records
 * the shown tab, while the select methods map a tab type to its pager index. Call applyData before
 * selectExceptionTab, selectAddedTab or selectPausedTab, because tabTypes is created only in
 * applyData's list branch.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.network.model.AdgDTO;
import com.taobao.kepler.network.response.FindlastweekhottraininglistResponseData;
import com.taobao.kepler.network.response.GetweeklyreportResponseData;
import com.taobao.kepler.network.response.GetweeklyreportexplainResponseData;
import com.taobao.kepler.ui.ViewWrapper.WeekReportListFactory;
import com.taobao.kepler.ui.ViewWrapper.LearningCourseSimpleList;
import com.taobao.kepler.ui.activity.WeekReportActivity;
import com.taobao.kepler.ui.activity.WeekReportAdgCompareActivity;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.OnScrollChangeListener;
import com.taobao.kepler.ui.view.WeekReportViewPager;
import com.taobao.kepler.ui.view.WrapContentViewPager;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.usertrack.KeplerUtWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one inflated week_report_data_analysis view; the annotated fields below are assigned by
 * AdgAnalisysContent_ViewBinding.
 */
public class AdgAnalisysContent extends BaseViewWrapper {
    @BindView(R.id.week_report_data_analysis_pager)
    WeekReportViewPager pager;

    @BindView(R.id.week_report_data_analysis_tabs)
    ViewGroup tabs;

    @BindView(R.id.adg_analysis_header)
    View adgAnalysisHeader;

    @BindView(R.id.indicator_layer)
    ViewGroup indicator;

    @BindView(R.id.train_content)
    LinearLayout trainContent;

    @BindView(R.id.empty_adg_analysis_list)
    TextView emptyTip;

    @BindView(R.id.week_report_data_analysis_pager_frame)
    View pagerFrame;


    /**
     * Protected; callers obtain instances through create, which inflates the layout.
     */
    protected AdgAnalisysContent(View itemView) {
        super(itemView);
    }

    /**
     * Reconfigures the block for one week's data and returns this for chaining. explainSrc decides
     * between the tabbed pager and the training-only layout, and trainSrc, when it has results, is
     * appended to each page or to trainContent.
     */
    public AdgAnalisysContent applyData(GetweeklyreportResponseData source, final GetweeklyreportexplainResponseData explainSrc,
                                        FindlastweekhottraininglistResponseData trainSrc){
        // Reset so that getCurrentPage returns null until the adapter instantiates page 0 or a
        // page is selected.
        currentPagePosition = -1;
        if(explainSrc != null
                &&(!isListEmpty(explainSrc.addedAdgroupList) || !isListEmpty(explainSrc.exceptionAdgroupList)
                                                                                    || !isListEmpty(explainSrc.pausedAdgroupList))){
            adgAnalysisHeader.setVisibility(View.VISIBLE);
            pagerFrame.setVisibility(View.VISIBLE);
            trainContent.setVisibility(View.GONE);
            emptyTip.setVisibility(View.GONE);



            // Start with all three tabs and drop one for each empty list. For example, an empty
            // exception list with the other two filled gives pageCount 2 and tabTypes [2, 3], so
            // pager index 0 shows the added list.
            pageCount = 3;
            tabTypes = new ArrayList<>(3);
            tabAdgroups = new ArrayList<>(3);

            if(isListEmpty(explainSrc.exceptionAdgroupList)){
                // Each empty list removes whichever indicator child is at index 1 at that moment,
                // so the indicator shrinks along with pageCount; the tab view is only hidden, so
                // the tabs' child slots stay fixed.
                indicator.removeView(indicator.getChildAt(1));
                tabs.getChildAt(0).setVisibility(View.GONE);
                pageCount--;
            }else{
                // Type codes are 1 exception, 2 added and 3 paused; tabAdgroups receives the
                // matching list at the same index.
                tabTypes.add(1);
                tabAdgroups.add(explainSrc.exceptionAdgroupList);
            }

            if(isListEmpty(explainSrc.addedAdgroupList)){
                indicator.removeView(indicator.getChildAt(1));
                tabs.getChildAt(1).setVisibility(View.GONE);
                pageCount--;
            }else{
                tabTypes.add(2);
                tabAdgroups.add(explainSrc.addedAdgroupList);
            }

            if(isListEmpty(explainSrc.pausedAdgroupList)){
                indicator.removeView(indicator.getChildAt(1));
                tabs.getChildAt(2).setVisibility(View.GONE);
                pageCount--;
            }else{
                tabTypes.add(3);
                tabAdgroups.add(explainSrc.pausedAdgroupList);
            }

            pager.setAdapter(new WrapContentViewPager.Adapter() {
                @Override
                @SuppressWarnings("unchecked")
                public Object instantiateItem(ViewGroup container, final int position) {
                    // Pages are built once and cached in pageViews, so a page that is destroyed
                    // and then instantiated again reuses the same view with its content.
                    if (pageViews[position] == null) {
                        LinearLayout listLayout = WeekReportListFactory.createList(tabTypes.get(position),
                                                                                    getContext(), tabAdgroups.get(position));
                        // Only the added-adgroup page gets the compare button, inflated at the end
                        // of its list layout.
                        if(tabTypes.get(position) == 2){
                            LayoutInflater.from(getContext()).inflate(R.layout.week_report_adg_analysis_compare, listLayout);
                            listLayout.findViewById(R.id.week_report_compare_btn).setOnClickListener(ExplainItemClickListener.create(AdgAnalisysContent.this, position, explainSrc));
                        }
                        // When training results exist, every page gets its own copy of the
                        // training block.
                        if(trainSrc != null && !isListEmpty(trainSrc.result)){
                            addTrainingContent(trainSrc.result, listLayout, true);
                        }
                        pageViews[position] = listLayout;
                    }
                    container.addView(pageViews[position]);
                    // Marks page 0 as current the first time it is instantiated, so getCurrentPage
                    // works before the user swipes.
                    if(position == 0 && currentPagePosition == -1){
                        currentPagePosition = 0;
                    }
                    return pageViews[position];
                }

                @Override
                public int getCount() {
                    return pageCount;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Detaches the view only while it still has a parent; the view stays in
                    // pageViews for reuse.
                    if (pageViews[position] != null && pageViews[position].getParent() != null) {
                        container.removeView(pageViews[position]);
                    }
                }

                @Override
                public Object getItemAtPosition(int position) {
                    return pageViews[position];
                }
            });

            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The indicator moves one gap per page. With width 300 and 3 pages the gap is
                    // 100; position 1 at offset 0.5 gives 150, scrolled as -150 so the content
                    // shifts right. pageCount is at least 1 here because one list is non-empty.
                    int gap = indicator.getWidth() / pageCount;
                    int totalScroll = (int) (position * gap + gap * positionOffset);
                    indicator.scrollTo(-totalScroll, 0);

                    // The scroll listener receives the same negative offset as both the new and
                    // the old x.
                    if(scrollChangeListener != null){
                        scrollChangeListener.onScrollChange(indicator, -totalScroll, 0, -totalScroll, 0);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    currentPagePosition = position;
                    // Maps the selected page's type to its tracking label; the label stays empty
                    // only for a type outside 1 to 3.
                    String tabName = "";
                    if(tabTypes.get(position) == 2){
                        tabName = "add";
                    }else if(tabTypes.get(position) == 1){
                        tabName = "exception";
                    }else if(tabTypes.get(position) == 3){
                        tabName = "pause";
                    }
                    KeplerUtWidget.utWidget(WeekReportActivity.class, KeplerUtWidget.TargetEvents.Unscramble_Tab, "Tab类型", tabName);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            // The tab children keep fixed slots (0 exception, 1 added, 2 paused) even when hidden,
            // while pager indexes follow tabTypes.
            tabs.getChildAt(0).setOnClickListener(AdgContentFirstClickListener.create(this));
            tabs.getChildAt(1).setOnClickListener(AdgContentSecondClickListener.create(this));
            tabs.getChildAt(2).setOnClickListener(AdgContentThirdClickListener.create(this));
        }else {
            // No adgroup list has entries, so only the training block is shown; its divider is
            // shown only when source is non-null.
            adgAnalysisHeader.setVisibility(View.GONE);
            pagerFrame.setVisibility(View.GONE);
            emptyTip.setVisibility(View.GONE);
            trainContent.setVisibility(View.VISIBLE);
            if(trainSrc != null && !isListEmpty(trainSrc.result)){
               addTrainingContent(trainSrc.result, trainContent, source != null);
            }
        }

        return this;
    }


    void selectExceptionTab(){
        // indexOf returns -1 when the exception tab was dropped.
        int index = tabTypes.indexOf(1);
        pager.setCurrentItem(index);
    }


    void selectAddedTab(){
        int index = tabTypes.indexOf(2);
        pager.setCurrentItem(index);
    }


    void selectPausedTab(){
        int index = tabTypes.indexOf(3);
        pager.setCurrentItem(index);
    }



    private boolean isListEmpty(List<?> list){
        return list == null || list.isEmpty();
    }

    /**
     * Unlike the three select methods above, this one ignores a null tabTypes and any type that
     * has no page.
     */
    public void selectTab(int tabType){
        int index = tabTypes == null ? -1 : tabTypes.indexOf(tabType);
        if(index != -1){
            pager.setCurrentItem(index);
        }
    }

    /**
     * Returns the cached view of the current page, or null before any page has been instantiated
     * or selected since applyData.
     */
    public View getCurrentPage(){
        if(currentPagePosition >= 0){
            return pageViews[currentPagePosition];
        }
        return null;
    }


    public void setPagerOnScrollChangedListener(OnScrollChangeListener listener){
        scrollChangeListener = listener;
    }


    private OnScrollChangeListener scrollChangeListener;
    /**
     * Sized for the three possible tabs and indexed by pager position, not by tab type.
     */
    private View[] pageViews = new View[3];
    private List<Integer> tabTypes;
    private List<List<AdgDTO>> tabAdgroups;
    private int pageCount;
    /**
     * Holds -1 while no page is current; otherwise it is the selected pager index.
     */
    public int currentPagePosition;


    /**
     * Builds a training block from mTrainingList and appends it to parent; passing false for
     * showIcon hides its divider.
     */
    private void addTrainingContent(List<MTrainingDTO> mTrainingList, ViewGroup parent, boolean showIcon){
        LinearLayout trainLayout = new LinearLayout(getContext()){
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Locks the pager at the start of every touch gesture inside the training block.
                if(ev.getAction() == MotionEvent.ACTION_DOWN){
                    pager.setLocked(true);
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        trainLayout.setOrientation(LinearLayout.VERTICAL);
        // Because inflate is given a non-null root, it attaches the layout to trainLayout and
        // returns trainLayout itself, so trainHeader is the touch-locking wrapper that gets added
        // to parent.
        ViewGroup trainHeader = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.week_report_train, trainLayout);

        // content_container is looked up inside that wrapper and receives the course list built
        // from mTrainingList.
        ViewGroup trainContent = (ViewGroup) trainHeader.findViewById(R.id.content_container);
        trainContent.addView(LearningCourseSimpleList.create(getContext())
                .setOnItemClickListener(LearningCourseItemClickFilter.getInstance())
                .setDataSrc(LearningCourseBlock.from(mTrainingList)).toLinearLayout());
        parent.addView(trainHeader);
        if(!showIcon){
            trainHeader.findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }



    /**
     * Opens the adgroup compare screen for the list at this pager position, passing the explain
     * data's maximum compare count, start and end dates, compared week type and field list, then
     * records the compare click.
     */
    void _lambda$instantiateItem$243(int position, GetweeklyreportexplainResponseData explainSrc, View v) {
                                WeekReportAdgCompareActivity.lunchActivity(getContext(), tabAdgroups.get(position),
                                                                            explainSrc.compareAdgroupMaxCount,
                                                                            explainSrc.startTimeStr, explainSrc.endTimeStr,
                                                                            explainSrc.request.getComparedWeekType(),
                                                                            explainSrc.fieldList);
                                KeplerUtWidget.utWidget(WeekReportActivity.class, KeplerUtWidget.TargetEvents.Unscramble_Compare_Click);
    }

    /**
     * Records a course-detail tracking event with the block's course id and returns false in every
     * case.
     */
    static boolean onTrainCourseClick(LearningCourseBlock block) {
                    KeplerUtWidget.utWidget(WeekReportActivity.class, KeplerUtWidget.TargetEvents.Information_Detail_Click,
                            "直播ID", String.valueOf(block.courseId));
                    return false;
    }

    /**
     * Inflates without attaching to parent, so the caller must add itemView itself.
     */
    public static AdgAnalisysContent create(Context location, ViewGroup parent){
        return new AdgAnalisysContent(LayoutInflater.from(location).
                inflate(R.layout.week_report_data_analysis,
                        parent,
                        false));

    }
}

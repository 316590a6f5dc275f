/*
 * Builds and drives a row of sortable column headers inside a horizontally scrolling strip.
 * setData inflates one cell per key-value item and stores each cell's column index on its name
 * view. Touches come in through processHeaderItemClick, which hit-tests screen coordinates against
 * the cells, updates the selected column and sort direction, repaints every cell through
 * refreshHeaderState and then calls the listener's onSort. Callers read the result through
 * getCurKey and getCurType.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.ui.view.KpiHeaderCellLayout;
import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.DensityUtils;

import java.util.List;

public class StarHeaderModule {

    public static final int SORT_TYPE_DEFAULT = 0;
    public static final int SORT_TYPE_DOWN = 1;
    public static final int SORT_TYPE_UP = 2;
    /**
     * Indexed by sort type: 0 gives default, 1 desc and 2 asc, matching the three constants above.
     */
    public static final String[] SORT_TYPE_ARR={"default", "desc", "asc"};
    private static final String TAG = StarHeaderModule.class.getSimpleName();
    public static int HEADER_TYPE_ADG=1;
    public static int HEADER_TYPE_KW=2;

    @BindView(R.id.header_left)
    View headerLeft;
    @BindView(R.id.header_hsv)
    SyncedHorizontalScrollView headerHsv;
    @BindView(R.id.header_container)
    LinearLayout headerContainer;
    @BindView(R.id.header_option)
    ImageView headerOption;

    private List<MKeyValueDTO> headerItems;
    private Context context;
    private int highlightColor = 0xFFFA7A09;
    private int normalColor = 0xFF333333;
    private LayoutInflater inflater;
    private int curIndex=0;
    /**
     * Starts at SORT_TYPE_DOWN, so the first column shows as descending before any touch.
     */
    private int curSortType=1;
    private int headerType=HEADER_TYPE_ADG;

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
        // Keyword headers start with the third column selected, so getCurKey then reads index 2
        // and needs at least three items.
        if(headerType==HEADER_TYPE_KW){
            this.curIndex=2;
        }
    }

    public interface OnStarHeaderClickListener{
        void onOption(View view);
        void onSort();
    }

    private OnStarHeaderClickListener clickListener;

    public String getCurKey() {
        // Null until setData has received a non-null list.
        return headerItems!=null?headerItems.get(curIndex).key:null;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public int getCurSortType() {
        return curSortType;
    }

    public String getCurType(){
        // For example, curSortType 1 returns desc; the result is null before setData even though
        // curSortType already has a value.
        return headerItems!=null?SORT_TYPE_ARR[curSortType]:null;
    }

    public StarHeaderModule(View itemView){
        // Binding must come first because initHeader uses headerHsv and headerOption.
        ButterKnife.bind(this,itemView);
        this.context = itemView.getContext();
        inflater = LayoutInflater.from(context);
        initHeader();
    }

    private void initHeader(){
        headerHsv.setTag(-1);
        headerOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onOption(v);
                }
            }
        });
    }

    public void setData(List<MKeyValueDTO> kpis) {
        // A null list is ignored and leaves the earlier cells and items in place.
        if(kpis==null){
            return;
        }
        this.headerItems = kpis;
        final int headerSize=headerItems.size();
        // Every cell is 120 dp wide and as tall as the container.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DensityUtils.dp2px(120,context), ViewGroup.LayoutParams.MATCH_PARENT);
        headerContainer.removeAllViews();
        for(int i=0;i<headerSize;i++){
            final MKeyValueDTO headerItem=headerItems.get(i);
            KpiHeaderCellLayout header= (KpiHeaderCellLayout) inflater.inflate(R.layout.kpi_header_cell_tv_layout, headerContainer, false);
            HeaderCellVH vh=new HeaderCellVH(header);
            // The click and refresh passes read back the holder stored as the cell tag and the
            // index stored on the name view.
            header.setTag(vh);
            vh.tvName.setText(headerItem.name);
            vh.tvName.setTag(i);
            headerContainer.addView(header,params);
        }
        refreshHeaderState();
    }

    public SyncedHorizontalScrollView getScrollView(){
        return this.headerHsv;
    }

    public void setOnSyncTouchListener(View.OnTouchListener onSyncTouchListener) {
        if(headerHsv!=null) {
            headerHsv.setOnTouchListener(onSyncTouchListener);
        }
    }

    public void showLeft(boolean show) {
        headerLeft.setVisibility(show?View.VISIBLE:View.GONE);
    }

    public void setOnStarHeaderClickListener(OnStarHeaderClickListener onStarHeaderClickListener) {
        this.clickListener = onStarHeaderClickListener;
    }

    public void processHeaderItemClick(MotionEvent ev){
        final int headerSize=headerContainer.getChildCount();
        final float rawX=ev.getRawX(),rawY=ev.getRawY();
        // Raw coordinates are screen-based, so each cell's screen position is fetched to compare
        // in the same space.
        int location[]=new int[2];
        for(int i=0;i<headerSize;i++){
            View childView=headerContainer.getChildAt(i);
            childView.getLocationOnScreen(location);
            float left=location[0],top=location[1],width=childView.getWidth(),height=childView.getHeight();
            // Bounds are inclusive, so a touch on a border shared by two cells goes to the earlier
            // cell, because the loop breaks after the first hit.
            if((left<=rawX&&rawX<=left+width)&&(top<=rawY&&rawY<=top+height)){
                HeaderCellVH vh= (HeaderCellVH) childView.getTag();
                if(vh!=null){
                    int tag= (int) vh.tvName.getTag();
                    // Tapping the selected column cycles 1 to 2 to 0 and back to 1, which is desc,
                    // asc, default. Tapping another column selects it at desc.
                    if(tag==curIndex){
                        //更新排序类型
                        curSortType=(curSortType+1)%3;
                    }else{
                        //更新排序目标、类型
                        curIndex=tag;
                        curSortType=1;
                    }
                    //刷新指示器，刷新列表
                    refreshHeaderState();
                    try {
                        // Tracking errors are caught so they cannot stop onSort from running.
                        KeplerUtWidget.utWidget(context.getClass(), "Columns", "value", headerItems.get(curIndex).key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listener runs after the state and cells are updated, so getCurKey and
                    // getCurType already report the new choice.
                    if(clickListener!=null){
                        clickListener.onSort();
                    }
                }
                break;
            }
        }
    }

    private void refreshHeaderState(){
        final int headerSize=headerContainer.getChildCount();
        for(int i=0;i<headerSize;i++){
            View child=headerContainer.getChildAt(i);
            HeaderCellVH vh= (HeaderCellVH) child.getTag();
            // Only the selected column with a non-default sort is highlighted. Once its sort
            // cycles to default, every cell shows the default label in the normal color, while
            // curIndex still keeps that column.
            if(i==curIndex && curSortType!=SORT_TYPE_DEFAULT){
                //被点击之后(选中)
                vh.tvIndi.setText(getSortLabel(curSortType));
                vh.tvName.setTextColor(highlightColor);
                vh.tvIndi.setTextColor(highlightColor);
            }else{
                //没有被点击(未选中)
                vh.tvIndi.setText(getSortLabel(SORT_TYPE_DEFAULT));
                vh.tvName.setTextColor(normalColor);
                vh.tvIndi.setTextColor(normalColor);
            }
        }
    }

    private String getSortLabel(int sortType) {
        String label;
        switch (sortType){
            case SORT_TYPE_DEFAULT:
                label=context.getResources().getString(R.string.kp_uik_sort_default);
                break;
            case SORT_TYPE_DOWN:
                label=context.getResources().getString(R.string.kp_uik_sort_down);
                break;
            case SORT_TYPE_UP:
                label=context.getResources().getString(R.string.kp_uik_sort_up);
                break;
            default:
                label=context.getResources().getString(R.string.kp_uik_sort_default);
                break;
        }
        return label;
    }

    /**
     * Holds one cell's name and direction text views, bound from the inflated cell view.
     */
    static class HeaderCellVH{
        @BindView(R.id.kpi_header_cell_name)
        TextView tvName;
        @BindView(R.id.kpi_header_cell_indi)
        TextView tvIndi;
        public HeaderCellVH(View parent){
            ButterKnife.bind(this, parent);
        }
    }

}

/*
 * Displays the detector results passed in the intent under "results" as an expandable list of
 * three groups: core SDK, core environment initialization, and optional components. onCreate sorts
 * each result into a GroupInfo by type, marks a group failed once any of its results has a code
 * other than "SUCCESS", sets the status text from that flag, and appends the groups to groupList
 * in a fixed order. ExpandableAdapter reads groupList directly: group rows show title plus status
 * and a pass or fail icon, and child rows show one result each.
 */
package com.alibaba.triver.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.triver.tools.detector.Detector;

import java.util.ArrayList;
import java.util.List;

import app.resources3.DrawableIds;
import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;
import app.utils.AppMonitorBasics;

/**
 * 引擎环境检测结果展示页面
 */
public class GarberoEnvAnalyzerActivity extends AppCompatActivity {

    private static final String TAG = "GarberoEnvAnalyzerActivity";

    /**
     * Index 0 is the core SDK group, 1 the core environment group and 2 the optional group;
     * adapter group positions index straight into this list.
     */
    private List<GroupInfo> groupList = new ArrayList<>();

    private ExpandableAdapter adapter;

    /**
     * One expandable group: results keep arrival order, failed turns true once any result code
     * differs from "SUCCESS", and status is the header text chosen from failed; hint is shown
     * above the first child row.
     */
    public static class GroupInfo {
        public String status;
        public String title;
        public boolean failed;
        public String hint;
        public List<Detector.Result> results = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.garbero_evn_analytics);
        getSupportActionBar().setTitle("Triver环境检测");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        List<Detector.Result> results = getIntent().getParcelableArrayListExtra("results");
        // There is nothing to show without results, so the page closes; the return skips building
        // groups and views for a finishing activity.
        if (results == null || results.isEmpty()) {
            finish();
            return;
        }

        GroupInfo coreSdkGroup = new GroupInfo();
        coreSdkGroup.title = "基础依赖：";
        coreSdkGroup.hint = "\u57fa\u7840\u4f9d\u8d56\u662f\u6307\u5c0f\u7a0b\u5e8f\u8fd0\u884c\u5fc5\u987b\u4f9d\u8d56\u7684\u4e2d\u95f4\u4ef6SDK\uff0c\u5982\u6709\u62a5\u9519\uff0c\u53ef\u5230\u5c0f\u7a0b\u5e8f\u63a5\u5165\u6587\u6863\u2014\u2014\u5feb\u901f\u63a5\u5165\uff0c\u5f15\u5165\u5c0f\u7a0b\u5e8f\u4f9d\u8d56&\u4e2d\u95f4\u4ef6\u63a5\u5165\u6838\u5bf9\u662f\u5426\u6709\u63a5\u5165\u9057\u6f0f";

        GroupInfo coreEnvGroup = new GroupInfo();
        coreEnvGroup.title = "基础依赖初始化状态：";
        coreEnvGroup.hint = "\u57fa\u7840\u4f9d\u8d56\u521d\u59cb\u5316\u72b6\u6001\u662f\u6307\u5c0f\u7a0b\u5e8f\u6b63\u5e38\u8fd0\u884c\u6240\u4f9d\u8d56\u7684\u4e2d\u95f4\u4ef6\u73af\u5883\u521d\u59cb\u5316\u72b6\u51b5\uff0c\u5728\u5c0f\u7a0b\u5e8f\u8fd0\u884c\u524d\uff0c\u8bf7\u4fdd\u8bc1\u4e2d\u95f4\u4ef6\u90fd\u5df2\u7ecf\u521d\u59cb\u5316\u5b8c\u6210\uff0c\u4ee5\u514d\u4ea7\u751f\u72b6\u6001\u4e0d\u5bf9\u9f50\u5bfc\u81f4\u7684\u5751\u3002\u7279\u522b\u9700\u8981\u6ce8\u610f\u70b9\uff1a\u5c0f\u7a0b\u5e8f\u8fd0\u884c\u5728\u5b50\u8fdb\u7a0b\uff0c\u8bf7\u68c0\u67e5\u76f8\u5173\u4e2d\u95f4\u4ef6\u662f\u5426\u5728\u5b50\u8fdb\u7a0b\u5b8c\u6210\u521d\u59cb\u5316\u3002";

        GroupInfo optionalGroup = new GroupInfo();
        optionalGroup.title = "可选组件：";
        optionalGroup.hint = "\u53ef\u9009\u7ec4\u4ef6\u662f\u6307\u5c0f\u7a0b\u5e8f\u63d0\u4f9b\u7684\u6269\u5c55\u7ec4\u4ef6\u80fd\u529b\uff0c\u53ef\u6309\u4e1a\u52a1\u573a\u666f\u9700\u6c42\u6309\u9700\u63a5\u5165\uff0c\u8be6\u89c1\u63a5\u5165\u6587\u6863\u5feb\u901f\u63a5\u5165\u2014\u2014\u80fd\u529b\u6982\u5ff5\u2014\u2014\u80fd\u529b\u63a5\u5165\u4e00\u8282";

        // Example: [CORESDK "SUCCESS", CORESDK with another code, COREENV "SUCCESS"] leaves the
        // SDK group failed, the environment group passed and the optional group empty; any type
        // other than COREENV or CORESDK lands in the optional group.
        for (Detector.Result result : results) {
            if (result.type == Detector.Type.COREENV) {
                // The flag only moves from false to true, so one non-success code is enough and
                // later successes can't clear it.
                if (!coreEnvGroup.failed) {
                    if (!TextUtils.equals("SUCCESS", result.code)) {
                        coreEnvGroup.failed = true;
                    }
                }
                coreEnvGroup.results.add(result);
            } else if (result.type == Detector.Type.CORESDK) {
                coreSdkGroup.results.add(result);
                if (!coreSdkGroup.failed) {
                    if (!TextUtils.equals("SUCCESS", result.code)) {
                        coreSdkGroup.failed = true;
                    }
                }
            } else {
                optionalGroup.results.add(result);
                if (!optionalGroup.failed) {
                    if (!TextUtils.equals("SUCCESS", result.code)) {
                        optionalGroup.failed = true;
                    }
                }
            }
        }

        // A group with no results keeps failed false and so reads as complete.
        if (!coreSdkGroup.failed) {
            coreSdkGroup.status = "接入完成";
        } else {
            coreSdkGroup.status = "未完全接入，点击查看";
        }

        if (!coreEnvGroup.failed) {
            coreEnvGroup.status = "接入完成";
        } else {
            coreEnvGroup.status = "未正常初始化，点击查看";
        }

        if (!optionalGroup.failed) {
            optionalGroup.status = "接入完成";
        } else {
            optionalGroup.status = "未完全接入，点击查看";
        }

        // All three groups are added even when empty, and this order sets the display order.
        groupList.add(coreSdkGroup);
        groupList.add(coreEnvGroup);
        groupList.add(optionalGroup);

        ExpandableListView expandListView = findViewById(ResourceIds.expand_list);
        expandListView.setVisibility(View.VISIBLE);
        // The default indicator is removed because getGroupView draws its own fold or unfold icon.
        expandListView.setGroupIndicator(null);
        adapter = new ExpandableAdapter();
        expandListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        expandListView.setDivider(null);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared holder for both row layouts, used only to cache view lookups through the view tag;
     * getGroupView uses indicator, title and statusIcon, while getChildView uses hint, title,
     * subContent and statusIcon.
     */
    public class GroupItemViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ImageView indicator;

        public ImageView statusIcon;

        public TextView subContent;

        public TextView hint;


        public GroupItemViewHolder(View itemView) {
            super(itemView);
            indicator = itemView.findViewById(ResourceIds.collapseActionView);
            title = itemView.findViewById(ResourceIds.content);
            statusIcon = itemView.findViewById(ResourceIds.status);
            subContent = itemView.findViewById(ResourceIds.sub_content);
            hint = itemView.findViewById(ResourceIds.hint);
        }
    }

    /**
     * Reads groupList live with no copy, so changes to groups or their results need a
     * notifyDataSetChanged call to show up.
     */
    public class ExpandableAdapter extends BaseExpandableListAdapter {


        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupItemViewHolder holder;
            // A null convertView means a fresh row, so it is inflated and the holder is stored in
            // its tag; a recycled row hands its holder back from that tag.
            if (convertView == null) {

                View itemView = LayoutInflater.from(GarberoEnvAnalyzerActivity.this).inflate(LayoutRes2.garbero_analyzer_group_item, parent, false);
                holder = new GroupItemViewHolder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (GroupItemViewHolder) convertView.getTag();
            }
            if (isExpanded) {
                holder.indicator.setImageResource(DrawableIds.garbero_tools_unfold);
            } else {
                holder.indicator.setImageResource(DrawableIds.garbero_tools_fold);
            }
            // Title and status are joined with no separator, since each title already ends with a
            // colon.
            holder.title.setText(groupList.get(groupPosition).title + groupList.get(groupPosition).status);
            holder.statusIcon.setVisibility(View.VISIBLE);
            // The icon follows the group's failed flag, so one failing child shows the fail icon
            // on the header.
            if (groupList.get(groupPosition).failed) {
                holder.statusIcon.setImageResource(DrawableIds.garbero_fail_icon);
            } else {
                holder.statusIcon.setImageResource(DrawableIds.garbero_success_icon);
            }
            return holder.itemView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            GroupItemViewHolder holder;
            if (convertView == null) {

                View itemView = LayoutInflater.from(GarberoEnvAnalyzerActivity.this).inflate(LayoutRes2.garbero_analyzer_item, parent, false);

                holder = new GroupItemViewHolder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (GroupItemViewHolder) convertView.getTag();
            }
            // Only the first child carries the group's hint; other rows must hide it because a
            // recycled row may come from a first child with the hint visible.
            if (childPosition == 0) {
                holder.hint.setText(groupList.get(groupPosition).hint);
                holder.hint.setVisibility(View.VISIBLE);
            } else {
                holder.hint.setVisibility(View.GONE);
            }
            // Each child is one result, in the order onCreate added it to the group.
            Detector.Result result = groupList.get(groupPosition).results.get(childPosition);
            holder.title.setText(result.tag + "|" + result.code);
            holder.subContent.setText(result.message);
            holder.statusIcon.setVisibility(View.VISIBLE);
            // Same success test as the group flag: only the exact code "SUCCESS" gets the success
            // icon.
            if (!TextUtils.equals("SUCCESS", result.code)) {
                holder.statusIcon.setImageResource(DrawableIds.garbero_fail_icon);
            } else {
                holder.statusIcon.setImageResource(DrawableIds.garbero_success_icon);
            }
            // A 30dp left padding indents child rows under their group header.
            holder.itemView.setPadding(AppMonitorBasics.dip2px(GarberoEnvAnalyzerActivity.this, 30), 0, 0, 0);
            return holder.itemView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groupList.get(groupPosition).results.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupList.get(groupPosition).results.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Positions combine into one id; they stay distinct while a group has fewer than 100
            // children, e.g. group 2, child 3 gives 203.
            return groupPosition * 100 + childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are display only and don't take selection.
            return false;
        }
    }
}

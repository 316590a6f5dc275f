/*
 * Lists worker and render errors taken from a newline-separated remote debug log in an expandable
 * list. onCreateView clears logGroups, fills ignoredApis, then calls loadData, which turns each
 * qualifying JSON line into a group holding one item. After that it attaches a LogAdapter that
 * reads logGroups directly. Status values decide the icon on both group and child rows: -1 shows
 * the failure icon, 1 the success icon, and anything else shows none.
 */
package com.alibaba.triver.tools.panels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.taobao.kepler.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.garbero.tools.utils.RemoteLogInfo;
import com.alibaba.garbero.tools.utils.RemoteLogInfoItem;
import com.alibaba.triver.tools.utils.RemoteLogObject;
import com.alibaba.garbero.tools.utils.ErrorTips;
import com.alibaba.triver.utils.CommonUtils;

import app.resources3.DrawableIds;
import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class WorkerLogFragment extends Fragment implements View.OnClickListener {
    /**
     * Each group added by loadData holds exactly one RemoteLogInfoItem, whose description is also
     * used as the group title.
     */
    public List<RemoteLogInfo> logGroups = new ArrayList();
    /**
     * Names of APIs whose WORKER_API_FAILED entries are labelled as ignorable rather than needing
     * attention.
     */
    public List<String> ignoredApis = new ArrayList<>();
    public LogAdapter adapter;

    public static WorkerLogFragment newInstance() {
        Bundle args = new Bundle();
        WorkerLogFragment fragment = new WorkerLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.garbero_fragment_api_call, container, false);
        ExpandableListView expandableListView = (ExpandableListView) view.findViewById(ResourceIds.expanded_list);
        expandableListView.setGroupIndicator(null);
        // Clearing first keeps a re-created view from showing groups parsed for an earlier one.
        logGroups.clear();
        // Must run before loadData, which checks ignoredApis while building descriptions.
        addIgnoredApis();
        loadData();
        // The adapter is created after loadData, so its first counts already reflect the parsed
        // groups.
        adapter = new LogAdapter();
        expandableListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onClick(View view) {
    }

    public final void addIgnoredApis() {
        ignoredApis.add("onAppPerfEvent");
        ignoredApis.add("getConfig");
        ignoredApis.add("setAppxVersion");
    }

    /**
     * Splits the log text on newlines, skips empty lines and parses each line as a
     * RemoteLogObject. Only RENDER_JS_ERROR, WORKER_JS_ERROR and WORKER_API_FAILED events become
     * groups. Any exception on a line, such as bad JSON or a null event, is logged and only that
     * line is dropped.
     */
    public void loadData() {
        String remoteDebugLogStr = "";
        if (StringUtils.isEmpty(remoteDebugLogStr)) {
            return;
        }

        String[] remoteDebugLogLines = remoteDebugLogStr.split("\n");
        for (String line : remoteDebugLogLines) {
            if (StringUtils.isEmpty(line)) {
                continue;
            }
            try {
                RemoteLogObject remoteLogObject = JSON.parseObject(line, RemoteLogObject.class);
                boolean valid = false;
                RemoteLogInfoItem remoteLogInfoItem = new RemoteLogInfoItem();
                remoteLogInfoItem.setEventId(remoteLogObject.getEvent());
                remoteLogInfoItem.setExtraInfo(remoteLogObject.getExt());
                // status: 1 = success, -1 = failure
                remoteLogInfoItem.setStatus(1);
                if (remoteLogObject.getEvent().equals("RENDER_JS_ERROR") || remoteLogObject.getEvent().equals("WORKER_JS_ERROR")) {
                    valid = true;
                    remoteLogInfoItem.setStatus(-1);
                    // If ext has no "message" object this throws, and the catch below drops the
                    // line. A missing param3 yields an empty suffix.
                    String exceptionStr = JSON.parseObject(remoteLogObject.getExt()).getJSONObject("message").getString("param3");
                    // split takes a regex, so the caret is escaped. For example, "TypeError: x^at
                    // foo" keeps only "TypeError: x".
                    remoteLogInfoItem.setDesc("JS错误:" + (StringUtils.isEmpty(exceptionStr) ? "" : exceptionStr.split("\\^")[0]));
                    remoteLogInfoItem.setApi(remoteLogObject.getEvent());
                } else if (remoteLogObject.getEvent().equals("WORKER_API_FAILED")) {
                    valid = true;
                    remoteLogInfoItem.setStatus(-1);
                    remoteLogInfoItem.setApi(remoteLogObject.getModuleName());
                    // Tags the description "(可忽略)" (can ignore) for listed APIs and "(请重视)" (take
                    // seriously) for all others. For example, getConfig gets the first tag.
                    if (ignoredApis.contains(remoteLogInfoItem.getApi())) {
                        remoteLogInfoItem.setDesc(ErrorTips.tipHash.get("WORKER_API_FAILED") + "(可忽略):" + remoteLogInfoItem.getApi());
                    } else {
                        remoteLogInfoItem.setDesc(ErrorTips.tipHash.get("WORKER_API_FAILED") + "(请重视):" + remoteLogInfoItem.getApi());
                    }

                }
                if (valid) {
                    List<RemoteLogInfoItem> groupItems = new ArrayList<>();
                    // The group takes its title from the item's description and copies its status,
                    // so the group row and child row show the same icon.
                    RemoteLogInfo remoteLogGroup = new RemoteLogInfo(remoteLogInfoItem.getDesc(), remoteLogObject.getEvent(), groupItems);
                    groupItems.add(remoteLogInfoItem);
                    remoteLogGroup.setStatus(remoteLogInfoItem.getStatus());
                    logGroups.add(remoteLogGroup);
                }
            } catch (Exception e) {
                RVLogger.d("WoekerLogFragment", "RemoteLog解析失败:" + line);
            }
        }
    }

    /**
     * Reads logGroups live on each call, so any change to the list must be followed by
     * notifyDataSetChanged.
     */
    public class LogAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return logGroups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return logGroups.get(groupPosition).getRemoteLogInfoItemList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return logGroups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return logGroups.get(groupPosition).getRemoteLogInfoItemList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Every group built by loadData has one child, so ids come out as groupPosition*100. For example,
            // group 2, child 0 gives 200.
            return groupPosition * 100 + childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are computed from positions, so they do not follow an item if the list changes.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean groupExpanded, View convertView, ViewGroup viewGroup) {
            // Reuses the holder stored in the recycled view's tag, so findViewById runs only when
            // a row is first inflated.
            LogViewHolder holder = null;
            if (convertView == null) {
                View itemView = LayoutInflater.from(getContext()).inflate(LayoutRes2.garbero_api_analyzer_group_item, viewGroup, false);
                holder = new LogViewHolder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (LogViewHolder) convertView.getTag();
            }
            RemoteLogInfo remoteLogGroup = logGroups.get(groupPosition);
            holder.contentView.setText(remoteLogGroup.getItemDesc());
            holder.contentView.setTextColor(0xFFFFFFFF);
            // Keeps the default extra spacing (0) and multiplies line height by 1.2 for wrapped
            // error text.
            holder.contentView.setLineSpacing(0, 1.2f);
            // Group rows hide the sub-content line; only child rows show the event's extraInfo
            // there.
            holder.subContentView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            // Only -1 and 1 map to icons. Resource 0 clears any image left over from a recycled
            // view.
            switch (remoteLogGroup.status) {
                case -1:
                    holder.statusView.setImageResource(DrawableIds.garbero_fail_icon);
                    break;
                case 1:
                    holder.statusView.setImageResource(DrawableIds.garbero_success_icon);
                    break;
                case 0:
                    holder.statusView.setImageResource(0);
                    break;
                default:
                    holder.statusView.setImageResource(0);
                    break;
            }
            return holder.itemView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
            LogViewHolder holder = null;
            if (convertView == null) {
                View itemView = LayoutInflater.from(getContext()).inflate(LayoutRes2.garbero_api_analyzer_item, viewGroup, false);
                holder = new LogViewHolder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (LogViewHolder) convertView.getTag();
            }
            RemoteLogInfoItem remoteLogInfoItem = logGroups.get(groupPosition).getRemoteLogInfoItemList().get(childPosition);
            holder.contentView.setText(remoteLogInfoItem.desc);
            holder.contentView.setTextColor(0xFFFFFFFF);
            holder.subContentView.setText(remoteLogInfoItem.extraInfo);
            holder.subContentView.setTextColor(0xFFFFFFFF);
            holder.statusView.setVisibility(View.VISIBLE);
            switch (remoteLogInfoItem.status) {
                case -1:
                    holder.statusView.setImageResource(DrawableIds.garbero_fail_icon);
                    break;
                case 1:
                    holder.statusView.setImageResource(DrawableIds.garbero_success_icon);
                    break;
                case 0:
                    holder.statusView.setImageResource(0);
                    break;
                default:
                    holder.statusView.setImageResource(0);
                    break;
            }
            // Sets the left padding to 30dp so child rows sit indented under their group, and
            // keeps the other paddings as they were.
            holder.itemView.setPadding(CommonUtils.dp2px(30), holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
            return holder.itemView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children cannot be selected, so tapping a child row does nothing.
            return false;
        }
    }

    /**
     * Extends RecyclerView.ViewHolder only to carry the row view and its three looked-up children.
     * Here it is stored as a view tag for ExpandableListView rows.
     */
    public class LogViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public ImageView statusView;

        public TextView subContentView;

        public LogViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(ResourceIds.content);
            statusView = (ImageView) itemView.findViewById(ResourceIds.status);
            subContentView = (TextView) itemView.findViewById(ResourceIds.sub_content);
        }
    }
}

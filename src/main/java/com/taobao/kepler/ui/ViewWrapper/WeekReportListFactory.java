package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.widget.LinearLayout;

import com.taobao.kepler.network.model.AdgDTO;

import java.util.List;

/**
 * Builds one page of the week report's ad-group analysis: a vertical list with one row per ad
 * group, of the kind the tab type names (1 abnormal, 2 newly added, 3 paused).
 */
public class WeekReportListFactory {

    public static LinearLayout createList(int type, Context context, List<AdgDTO> adgroups) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (adgroups != null) {
            for (AdgDTO dto : adgroups) {
                WeekReportAdgAnalysisBaseWrapper row;
                if (type == 1) {
                    row = WeekReportAbnormalAdgItem.create(context, list);
                } else if (type == 2) {
                    row = WeekReportNewAdgItem.create(context, list);
                } else {
                    row = WeekReportPausedAdgItem.create(context, list);
                }
                row.applyData(dto);
                list.addView(row.getView());
            }
        }
        return list;
    }
}

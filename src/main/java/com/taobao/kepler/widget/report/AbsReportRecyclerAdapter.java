/*
 * Report adapter contract: the layout choice and the report kind are set from outside.
 */
package com.taobao.kepler.widget.report;

import com.taobao.kepler.widget.older.recyclerView.KRecyclerAdapter;

public abstract class AbsReportRecyclerAdapter<T> extends KRecyclerAdapter<T>{
    public abstract void setLayoutType(int mLayoutType);
    public abstract void setReportType(int mReportType);
}

/*
 * Turns a plain view click into a call to batchDelete on the footer captured at create. The
 * clicked view is ignored, so every view this is attached to triggers the same deletion.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import android.view.View;

final class BatchDeleteClickRelay implements View.OnClickListener {

    private final com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView.BatchDelFooter footer;

    private BatchDeleteClickRelay(com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView.BatchDelFooter footer) {
        this.footer = footer;
    }

    public static View.OnClickListener create(com.taobao.kepler.zuanzhan.ui.view.ZzMgrMultipleBizListView.BatchDelFooter footer) {

        return new BatchDeleteClickRelay(footer);

    }

    @Override
    public void onClick(View v) {
        footer.batchDelete();
    }
}

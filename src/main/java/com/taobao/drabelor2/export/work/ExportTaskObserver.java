package com.taobao.drabelor2.export.work;

/**
 * Told when a queued export task has finished, failed or been cancelled, so its slot is freed.
 */
public interface ExportTaskObserver {
    void onExportDone(BaseExportTask task);
}

package com.taobao.drabelor2.export.work;

/**
 * One export job the ExportTaskManager queues: started by export, stopped by cancel, keyed by its path.
 */
public interface ExportTask {
    void export();

    void cancel();

    String getPath();
}

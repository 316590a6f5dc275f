/*
 * Extension point with two callbacks: renderReady receives a TemplateSnapshot, and workerStart
 * takes no arguments; both are annotated to run on the IO executor.
 */
package com.alibaba.triver.kit.api.point;

import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import snapshot.TemplateSnapshot;

public interface TemplateSnapshotPoint extends Extension {

    @ThreadType(ExecutorType.IO)
    void renderReady(TemplateSnapshot templateSnapshot);

    @ThreadType(ExecutorType.IO)
    void workerStart();

}

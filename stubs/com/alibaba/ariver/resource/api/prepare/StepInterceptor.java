// Stand-in for the mini-app container's prepare-step hook (com.alibaba.ariver.resource.api.prepare.StepInterceptor):
// true from before/after/onError means the interceptor took the step over.
package com.alibaba.ariver.resource.api.prepare;

import com.alibaba.ariver.resource.api.models.AppModel;

public interface StepInterceptor {
    void init(PrepareContext context, PrepareCallback callback);

    void onGetAppInfo(AppModel appModel);

    boolean before(PrepareStep step, PrepareController controller);

    boolean after(PrepareStep step, PrepareController controller);

    boolean onError(PrepareException exception, PrepareController controller);
}

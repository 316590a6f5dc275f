// Stand-in for the mini-app container's prepare pipeline driver (com.alibaba.ariver.resource.api.prepare.PrepareController):
// an interceptor that holds a step moves the pipeline on, to an error, or arms its time-out.
package com.alibaba.ariver.resource.api.prepare;

public interface PrepareController {
    void moveToNext();

    void moveToError(PrepareException exception);

    void postTimeOut(long timeout);
}

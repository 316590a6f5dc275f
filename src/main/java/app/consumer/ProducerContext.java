/*
 * Producing side of a request: holds its context object and forwards results, failures,
 * cancellation and progress.
 */
package app.consumer;

import com.taobao.rxm.schedule.Scheduler;

/**请求上下文接口*/
public interface ProducerContext<OUT, CONTEXT> {

    CONTEXT getContext();

    void onNewResult(OUT result, boolean isOver);

    void onFailure(Throwable error);

    void onCancellation();

    void onProgressUpdate(float progress);

    ProducerContext<OUT, CONTEXT> consumeOn(Scheduler scheduler);
}

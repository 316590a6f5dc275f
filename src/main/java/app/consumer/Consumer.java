/*
 * Receiving end of a producer chain: every callback gets the ProducerContext that raised it, and
 * consumeOn picks the Scheduler on which those callbacks are delivered.
 */
package app.consumer;

import com.taobao.rxm.schedule.Scheduler;

/**真正的结果消费者接口*/
public interface Consumer<OUT, NEXT_OUT, CONTEXT> {

    void consumeNewResult(ProducerContext<OUT, CONTEXT> producerContext, boolean isOver, NEXT_OUT result);

    void consumeFailure(ProducerContext<OUT, CONTEXT> producerContext, Throwable error);

    void consumeCancellation(ProducerContext<OUT, CONTEXT> producerContext);

    void consumeProgressUpdate(ProducerContext<OUT, CONTEXT> producerContext, float progress);

    Scheduler getConsumeScheduler();

    Consumer<OUT, NEXT_OUT, CONTEXT> consumeOn(Scheduler scheduler);
}

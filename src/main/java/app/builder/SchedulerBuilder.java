package app.builder;

import rx.util.Preconditions2;
import com.taobao.rxm.schedule.Scheduler;

/**
 *
 * 异步调度构建器
 *
 */
public class SchedulerBuilder implements Builder<Scheduler> {
    public boolean built;
    public Scheduler scheduler;

    @Override
    public synchronized Scheduler build() {
        // Later calls return the one handed out by the first build.
        built = true;
        return scheduler;
    }

    @Override
    public SchedulerBuilder with(Scheduler scheduler) {
        Preconditions2.checkState(!built, "SchedulerBuilder has been built, not allow with() now");
        this.scheduler = scheduler;
        return this;
    }
}

// Stand-in for the media SDK's repackaged RxJava Scheduler (obfuscated aj0.c0_2): wraps an RxJava 2 scheduler.
package aj0;

import io.reactivex.Scheduler;

public class c0_2 {
    final Scheduler scheduler;

    public c0_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}

// Stand-in for the media SDK's repackaged RxJava Schedulers (obfuscated jj0.a_2): a new-thread scheduler.
package jj0;

import aj0.c0_2;

import io.reactivex.schedulers.Schedulers;

public class a_2 {
    public static c0_2 newThread() {
        return new c0_2(Schedulers.newThread());
    }
}

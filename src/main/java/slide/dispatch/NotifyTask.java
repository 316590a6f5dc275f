/*
 * A Runnable that delivers a map of results to one subscriber. For each result it records a notify
 * count keyed by name and version, and logs the result in debug mode. It then passes the whole map
 * to the subscriber's onNotify.
 */
package slide.dispatch;

import com.taobao.kepler2.common.util.Logger;

import com.taobao.slide.api.SlideSubscriber;
import com.taobao.slide.model.ResultDO;

import slide.config.SlideConfig;
import slide.stat.SlideReporter;

import java.util.Map;

/**
 * 将结果通知给订阅者。<br/>
 * 
 */
public class NotifyTask implements Runnable {
    public SlideSubscriber subscriber;
    public Map<String, ResultDO> results;

    public NotifyTask(SlideSubscriber subscriber,Map<String, ResultDO> results){
        this.subscriber = subscriber;
        this.results = results;
    }
    @Override
    public void run() {
        // Any throwable, from reporting or from the subscriber, is logged and swallowed so that it
        // does not escape run.
        try {
            for(Map.Entry<String, ResultDO> entry : results.entrySet()) {
                // For example, a result named foo at version 3 is counted as "foo:3".
                SlideReporter.commitCount("slide_notify", String.format("%s:%s", entry.getValue().name, entry.getValue().version));
                if(SlideConfig.isDebug) {
                    Logger.d("Dispatch", "dispatch ", entry.getValue().toString());
                }
            }
            Logger.i("Dispatch", "onNotify", results.keySet().toString());
            subscriber.onNotify(results);
        } catch(Throwable e) {
            Logger.e("Dispatch", "run", e);
        }
    }

}

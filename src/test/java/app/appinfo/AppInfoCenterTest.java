/*
 * A dynamic proxy stands in for the app-info manager. It returns the cached model for app 2021001
 * and null for every other call; updateApp is then run and the callback's results are collected.
 */
package app.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alibaba.ariver.resource.api.appinfo.UpdateAppCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppParam;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.kernel.common.RVProxy;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An app-info request that fails for want of network answers with the cached model of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppInfoCenterTest {

    @After
    public void tearDown() {
        // The proxy is registered globally, so it is removed after the test.
        RVProxy.set(RVAppInfoManager.class, null);
    }

    @Test
    public void offlineFailureFallsBackToCachedModel() {
        AppModel cached = new AppModel();
        RVProxy.set(RVAppInfoManager.class, (RVAppInfoManager) Proxy.newProxyInstance(RVAppInfoManager.class.getClassLoader(),
                new Class[]{RVAppInfoManager.class}, (proxy, method, args) -> "getAppModel".equals(method.getName())
                        && "2021001".equals(((AppInfoQuery) args[0]).getAppId()) ? cached : null));
        // Successes add their models and errors add the exception, so one list shows which path
        // ran and how often.
        List<Object> got = new ArrayList<>();
        new AppInfoCenter().updateApp(new UpdateAppParam("2021001", "*"), new UpdateAppCallback() {
            @Override
            public void onSuccess(List<AppModel> appModels) {
                got.addAll(appModels);
            }

            @Override
            public void onError(UpdateAppException e) {
                got.add(e);
            }
        });
        // The check runs right after updateApp returns, so the callback is expected to have run
        // synchronously, once, with exactly the cached instance.
        assertEquals(1, got.size());
        assertSame(cached, got.get(0));
    }
}

/*
 * Checks that RVToolsUserLogInterceptor takes a call whose params carry userLog and marks it
 * HANDLE_BY_USER_LOG. It also checks that formatUserLog turns the log object into its JSON text.
 */
package com.alibaba.ariver.tools.biz.userlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call carrying a user log is taken by the user-log handler, which hands the log on as text. */
@RunWith(RobolectricTestRunner.class)
public class RVToolsUserLogInterceptorTest {

    @Test
    public void callWithUserLogIsFlaggedAndFormatted() {
        NativeCallContext call = new NativeCallContext.Builder<>().name("remoteLog")
                .params(JSON.parseObject("{\"userLog\":{\"msg\":\"hi\"}}")).build();
        RVToolsUserLogInterceptor interceptor = new RVToolsUserLogInterceptor();

        // The callback is null; only the interceptor's state is checked afterwards.
        interceptor.interceptCallback(call, null);

        assertTrue(interceptor.canIntercept());
        assertEquals(InterceptFlag.HANDLE_BY_USER_LOG, interceptor.getFlag());
        // The object with msg set to hi comes back as the string of its JSON.
        assertEquals("{\"msg\":\"hi\"}", RVToolsUserLogInterceptor.formatUserLog(call).getString("userLog"));
    }
}

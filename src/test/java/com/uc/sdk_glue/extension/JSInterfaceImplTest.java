package com.uc.sdk_glue.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.uc.webview.export.extension.JSInterface;

import java.lang.reflect.Method;

import org.junit.Test;

/**
 * The engine hands each JavaScript call's route to the core's JSInterfaceImpl by reflection; the route
 * is readable only inside the call, and each call gets a route of its own, kept while the call lasts.
 */
public class JSInterfaceImplTest {
    @Test
    public void routeIsCachedPerCallAndClosedAfterTheCall() throws Exception {
        JSInterfaceImpl impl = new JSInterfaceImpl();
        JSInterface jsInterface = new JSInterface() {
            @Override
            public Object getImpl() {
                return impl;
            }
        };
        Method setInvokeInfo = JSInterfaceImpl.class.getDeclaredMethod("setInvokeInfo", Object.class, int.class, int.class, int.class, int.class);
        setInvokeInfo.setAccessible(true);

        setInvokeInfo.invoke(null, jsInterface, 7, 2, 3, 1);
        JsRoute first = impl.getJsRoute();
        assertEquals(2, JsRoute.getUrlIndex(first));
        assertEquals(3, JsRoute.getFrameIndex(first));

        setInvokeInfo.invoke(null, jsInterface, 8, 2, 3, 5);
        JsRoute second = impl.getJsRoute();
        assertEquals(8, second.getRoute());
        assertSame(second, impl.getJsRoute());

        setInvokeInfo.invoke(null, jsInterface, 8, 4, 3, 5);
        JsRoute other = impl.getJsRoute();
        assertNotSame(first, other);
        assertEquals(4, JsRoute.getUrlIndex(other));

        setInvokeInfo.invoke(null, jsInterface, -1, 4, 3, 5);
        assertThrows(IllegalStateException.class, impl::getJsRoute);
    }
}

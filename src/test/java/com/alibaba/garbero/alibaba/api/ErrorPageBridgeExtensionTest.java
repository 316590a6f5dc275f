/*
 * Tests showErrorView and hideErrorView against page proxies whose context returns a given error
 * view. One view is a proxy that implements both ErrorView and ErrorPageHandler and logs each call
 * as its method name plus its non-Page arguments. The other is a lambda ErrorView that logs
 * "plain" and its arguments. The logged strings show which path the extension took and how it
 * reordered or mapped the bridge arguments.
 */
package com.alibaba.garbero.alibaba.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.ui.ErrorView;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.error.ErrorPageHandler;

public class ErrorPageBridgeExtensionTest {
    /**
     * Shared log for both kinds of view; tests compare its entries and its size.
     */
    private final List<String> calls = new ArrayList<>();

    /** An error view that is also an ErrorPageHandler, recording what it is asked to do. */
    private Object handlerView() {
        // Implementing both interfaces lets the extension find an ErrorPageHandler behind the
        // page's ErrorView.
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ErrorView.class, ErrorPageHandler.class},
                (proxy, method, args) -> {
                    // Calls to Object's own methods are not logged, so only interface calls show
                    // up in the entries.
                    if (method.getDeclaringClass() == Object.class) return null;
                    StringBuilder call = new StringBuilder(method.getName());
                    // Page arguments are skipped, so a logged line does not depend on how a proxy
                    // prints itself.
                    if (args != null) for (Object arg : args) if (!(arg instanceof Page)) call.append(' ').append(arg);
                    calls.add(call.toString());
                    // Boolean methods answer true, because a null return for a primitive would
                    // throw on unboxing.
                    return method.getReturnType() == boolean.class ? true : null;
                });
    }

    private ErrorView plainView() {
        // ErrorView's one method as a lambda; in the expected line the code 101 shows up in its
        // errorType slot.
        return (page, errorCode, errorType, title, message) -> calls.add("plain " + errorCode + " " + errorType + " " + title + " " + message);
    }

    private Page pageWith(Object errorView) {
        PageContext context = (PageContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PageContext.class},
                (proxy, method, args) -> "getErrorView".equals(method.getName()) ? errorView : null);
        return (Page) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Page.class},
                (proxy, method, args) -> "getPageContext".equals(method.getName()) ? context : null);
    }

    @Test
    public void showErrorViewPassesActionAndIconToTheHandler() {
        ErrorPageBridgeExtension extension = new ErrorPageBridgeExtension();
        // Action 2 reaches the handler as its own argument, with the API_ERROR_PAGE_CODE type,
        // then reason and message, and the icon last even though the bridge takes it first.
        BridgeResponse response = extension.showErrorView("icon.png", "reason", "message", 2, pageWith(handlerView()));
        assertSame(BridgeResponse.SUCCESS, response);
        assertEquals("showErrorView 2 API_ERROR_PAGE_CODE reason message icon.png", calls.get(0));
    }

    @Test
    public void showErrorViewOnAPlainViewUsesCode101() {
        // On a view with no handler the extension falls back to ErrorView with code 101, and the
        // icon is not passed on.
        BridgeResponse response = new ErrorPageBridgeExtension().showErrorView("icon.png", "reason", "message", 1, pageWith(plainView()));
        assertSame(BridgeResponse.SUCCESS, response);
        assertEquals("plain  101 reason message", calls.get(0));
    }

    @Test
    public void showErrorViewRejectsMissingPageAndUnknownAction() {
        ErrorPageBridgeExtension extension = new ErrorPageBridgeExtension();
        // A null page is FORBIDDEN_ERROR, and actions 4 and 0 are INVALID_PARAM; the empty log
        // afterwards shows that no view was touched.
        assertSame(BridgeResponse.FORBIDDEN_ERROR, extension.showErrorView("i", "r", "m", 1, null));
        assertSame(BridgeResponse.INVALID_PARAM, extension.showErrorView("i", "r", "m", 4, pageWith(handlerView())));
        assertSame(BridgeResponse.INVALID_PARAM, extension.showErrorView("i", "r", "m", 0, pageWith(handlerView())));
        assertEquals(0, calls.size());
    }

    @Test
    public void hideErrorViewWorksOnlyThroughTheHandler() {
        ErrorPageBridgeExtension extension = new ErrorPageBridgeExtension();
        assertSame(BridgeResponse.SUCCESS, extension.hideErrorView(pageWith(handlerView())));
        assertEquals("hideErrorView", calls.get(0));
        // Without an ErrorPageHandler hiding is NOT_FOUND, and a null page is FORBIDDEN_ERROR; the
        // log size of 1 shows that only the first call reached a view.
        assertSame(BridgeResponse.NOT_FOUND, extension.hideErrorView(pageWith(plainView())));
        assertSame(BridgeResponse.FORBIDDEN_ERROR, extension.hideErrorView(null));
        assertEquals(1, calls.size());
        assertNull(extension.permit());
    }
}

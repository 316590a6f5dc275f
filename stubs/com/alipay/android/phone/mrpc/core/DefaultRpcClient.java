// Stand-in for the payment RPC client (com.alipay.android.phone.mrpc.core.DefaultRpcClient): a proxy of an RPC
// interface posts each call to the gateway URL (form fields operationType, from the method's @OperationType,
// and requestData, the arguments as a JSON array) and reads the JSON answer into the method's return type; no
// answer throws.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.service.annotation.OperationType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class DefaultRpcClient {
    private final Context context;

    public DefaultRpcClient(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> service, final RpcParams params) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                OperationType op = method.getAnnotation(OperationType.class);
                String body = "operationType=" + URLEncoder.encode(op == null ? method.getName() : op.value(), "UTF-8")
                        + "&requestData=" + URLEncoder.encode(JSON.toJSONString(args == null ? new Object[0] : args), "UTF-8");
                HttpURLConnection conn = (HttpURLConnection) new URL(params.getGwUrl()).openConnection();
                try {
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] b = new byte[4096];
                        for (int n; (n = in.read(b)) > 0; ) {
                            buf.write(b, 0, n);
                        }
                    }
                    return method.getReturnType() == void.class ? null
                            : JSON.parseObject(buf.toString("UTF-8"), method.getGenericReturnType());
                } finally {
                    conn.disconnect();
                }
            }
        });
    }
}

// Stand-in for the network SDK's interceptor registry (anetwork.channel.interceptor.InterceptorManager): the
// interceptors in the order added (the network stand-ins send requests without running them).
package anetwork.channel.interceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterceptorManager {
    private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    public static void addInterceptor(Interceptor interceptor) {
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public static void removeInterceptor(Interceptor interceptor) {
        interceptors.remove(interceptor);
    }

    public static int getSize() {
        return interceptors.size();
    }

    public static Interceptor getInterceptor(int index) {
        return interceptors.get(index);
    }
}

// Stand-in for the network library's interceptor registry (obfuscated package interceptor): the
// interceptors added in order; the network stand-in sends requests without consulting them.
package interceptor;

import java.util.ArrayList;
import java.util.List;

public class InterceptorRegistry {
    private static final List<Object> interceptors = new ArrayList<>();

    public static synchronized void addInterceptor(Object interceptor) {
        interceptors.add(interceptor);
    }

    public static synchronized int getSize() {
        return interceptors.size();
    }

    public static synchronized Object getInterceptor(int index) {
        return interceptors.get(index);
    }
}

/*
 * Holds a public, mutable map from string keys to PreFetchContext objects.
 */
package prefetch;

import com.taobao.tbpoplayer.nativerender.info.PreFetchContext;

import java.util.HashMap;
import java.util.Map;

public class PreFetchStore{
    public Map<String, PreFetchContext> preFetchContextMap = new HashMap<>();
}

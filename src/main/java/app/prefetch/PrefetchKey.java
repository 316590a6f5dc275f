package app.prefetch;

import app.request.RequestParams;

import app.prefetch.api.PrefetchKeyProvider;
import app.request.RequestClient;

/**
 * for mtop api
 */
public class PrefetchKey implements PrefetchKeyProvider<PrefetchKey.PrefetchRequest> {

    public PrefetchRequest key;

    /**
     * Wraps a PrefetchRequest so MtopPrefetcher can read it through PrefetchKeyProvider.
     */
    public PrefetchKey(PrefetchRequest key) {
        this.key = key;
    }

    @Override
    public PrefetchRequest getPrefetchKey() {
        return key;
    }

    /**
     * Mutable holder of request params and the client that runs them. MtopPrefetcher reads both,
     * and either stays null until set.
     */
    public static class PrefetchRequest {

        public RequestParams params;
        public RequestClient syncClient;

        /**
         * Get request parameters
         * @return request parameters
         */
        public RequestParams getRequestParams() {
            return params;
        }

        /**
         * Get operating classes for synchronous requests
         * @return operating classes for synchronous requests
         */
        public RequestClient getSyncRequestClient() {
            return syncClient;
        }

        /**
         * Set request parameters
         * @param params request parameters
         */
        public void setRequestParams(RequestParams params) {
            this.params = params;
        }

        /**
         * Set operating classes for synchronous requests
         * @param client operating classes for synchronous requests
         */
        public void setSyncRequestClient(RequestClient client) {
            this.syncClient = client;
        }
    }

}

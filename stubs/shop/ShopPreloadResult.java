// Stand-in for the mini-app kit's shop preload result (shop.ShopPreloadResult): the preloaded worker of a shop.
package shop;

import com.alibaba.triver.triver_worker.v8worker.jsi.JsiWorker;

public class ShopPreloadResult {
    private final JsiWorker worker;

    public ShopPreloadResult(JsiWorker worker) {
        this.worker = worker;
    }

    public JsiWorker getWorker() {
        return worker;
    }
}

// Stand-in for WindVane's WVEventResult: a listener's answer to an event.
package android.taobao.windvane.service;

public class WVEventResult {
    public boolean isSuccess;
    public Object resultObj;

    public WVEventResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public WVEventResult(boolean isSuccess, Object resultObj) {
        this.isSuccess = isSuccess;
        this.resultObj = resultObj;
    }
}

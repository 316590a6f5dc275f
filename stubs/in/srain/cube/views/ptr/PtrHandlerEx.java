// Stand-in for the refresh handler with a completion callback of the modified ultra-ptr build the app
// was made with (the served ultra-ptr 1.0.11 has PtrHandler only).
package in.srain.cube.views.ptr;

public interface PtrHandlerEx extends PtrHandler {
    void onRefreshComplete();
}

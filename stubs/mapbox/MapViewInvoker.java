// Stand-in for the mini-app engine's map layer (vector-map SDK's map view invoker; not bundled).
package mapbox;

public interface MapViewInvoker {
}

// Stand-in for the mini-app engine's map layer (vector-map SDK's texture map view invoker; not bundled).
package mapbox;

public interface TextureMapViewInvoker {
}

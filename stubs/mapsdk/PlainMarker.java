// Stand-in for the 3D map SDK's markers and marker animations (com.alibaba.ariver map ability, plain map):
// a marker's options and the marker added from them (not drawn: it keeps position, angle, object, texts,
// visibility); an animation has no renderer, so a started one ends at once (a move lands the marker on its
// target) and tells its listener so.
package mapsdk;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import animation.AnimationSdk;
import animation.AnimationSet2;
import animation.ScaleAnimation2;
import animation.TranslateAnimation2;
import app.map3.LatLngSdk;
import app.map3.MapBitmap;
import app.map3.MarkerOptionsSdk;
import app.map3.MarkerSdk;

public class PlainMarker extends MapSDKFactories.Node implements MarkerSdk<PlainMarker> {
    private static int nextId;

    public final String id = "Marker" + (++nextId);
    public LatLngSdk position;
    public MapBitmap icon;
    public float anchorU = 0.5f;
    public float anchorV = 1f;
    public boolean draggable;
    public boolean flat;
    public boolean visible = true;
    public float zIndex;
    public float rotateAngle;
    public String title;
    public String snippet;
    public boolean infoWindowShown;
    private Object object;
    private Animation animation;
    PlainMap map;

    PlainMarker(Options options) {
        super(options.getMapSDK());
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        draggable = options.draggable;
        flat = options.flat;
        visible = options.visible;
        zIndex = options.zIndex;
        title = options.title;
        snippet = options.snippet;
    }

    public PlainMarker getSDKNode() {
        return this;
    }

    // the marker

    public void destroy() {
        remove();
    }

    public List<MapBitmap> getIcons() {
        List<MapBitmap> icons = new ArrayList<>();
        if (icon != null) {
            icons.add(icon);
        }
        return icons;
    }

    public String getId() {
        return id;
    }

    public Object getObject() {
        return object;
    }

    public LatLngSdk getPosition() {
        return position;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTitle() {
        return title;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAnimation(AnimationSdk animation) {
        this.animation = animation instanceof Animation ? (Animation) animation : null;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public void setIcon(MapBitmap icon) {
        this.icon = icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setPosition(LatLngSdk position) {
        this.position = position;
    }

    public void setPositionByPixels(int x, int y) {
        if (map != null) {
            position = map.getProjection().fromScreenLocation(new android.graphics.Point(x, y));
        }
    }

    public void setRotateAngle(float angle) {
        rotateAngle = angle;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void startAnimation() {
        if (animation != null) {
            animation.run(this);
        }
    }

    public void remove() {
        if (map != null) {
            map.markers.remove(this);
            map = null;
        }
    }

    /** A marker's options. */
    public static class Options extends MapSDKFactories.Node implements MarkerOptionsSdk<Options> {
        public LatLngSdk position;
        public MapBitmap icon;
        public float anchorU = 0.5f;
        public float anchorV = 1f;
        public boolean draggable;
        public boolean flat;
        public boolean visible = true;
        public float zIndex;
        public String title;
        public String snippet;

        Options(MapSDK sdk) {
            super(sdk);
        }

        public Options getSDKNode() {
            return this;
        }

        public Options anchor(float u, float v) {
            anchorU = u;
            anchorV = v;
            return this;
        }

        public Options draggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public Options icon(MapBitmap icon) {
            this.icon = icon;
            return this;
        }

        public Options position(LatLngSdk position) {
            this.position = position;
            return this;
        }

        public Options setFlat(boolean flat) {
            this.flat = flat;
            return this;
        }

        public Options snippet(String snippet) {
            this.snippet = snippet;
            return this;
        }

        public Options title(String title) {
            this.title = title;
            return this;
        }

        public Options visible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Options zIndex(float zIndex) {
            this.zIndex = zIndex;
            return this;
        }
    }

    /** A marker animation: without a renderer it starts and ends at once. */
    public static class Animation extends MapSDKFactories.Node {
        private AnimationSdk.AnimationListener listener;
        public long duration;
        public Interpolator interpolator;

        Animation(MapSDK sdk) {
            super(sdk);
        }

        public Animation getSDKNode() {
            return this;
        }

        public void setAnimationListener(AnimationSdk.AnimationListener listener) {
            this.listener = listener;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
        }

        void apply(PlainMarker marker) {
        }

        void run(PlainMarker marker) {
            if (listener != null) {
                listener.onAnimationStart();
            }
            apply(marker);
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }
    }

    /** Animations that run together. */
    public static class Set extends Animation implements AnimationSet2<Animation> {
        public final boolean shareInterpolator;
        public final List<Animation> animations = new ArrayList<>();

        Set(MapSDK sdk, boolean shareInterpolator) {
            super(sdk);
            this.shareInterpolator = shareInterpolator;
        }

        public void addAnimation(AnimationSdk animation) {
            if (animation instanceof Animation) {
                animations.add((Animation) animation);
            }
        }

        @Override
        void run(PlainMarker marker) {
            for (Animation animation : animations) {
                animation.run(marker);
            }
            super.run(marker);
        }
    }

    /** Scales the marker's icon (not drawn: it ends at its last scale, the icon's own). */
    public static class Scale extends Animation implements ScaleAnimation2<Animation> {
        public final float fromX;
        public final float toX;
        public final float fromY;
        public final float toY;

        Scale(MapSDK sdk, float fromX, float toX, float fromY, float toY) {
            super(sdk);
            this.fromX = fromX;
            this.toX = toX;
            this.fromY = fromY;
            this.toY = toY;
        }
    }

    /** Moves the marker to a position. */
    public static class Translate extends Animation implements TranslateAnimation2<Animation> {
        public final LatLngSdk target;

        Translate(MapSDK sdk, LatLngSdk target) {
            super(sdk);
            this.target = target;
        }

        @Override
        void apply(PlainMarker marker) {
            marker.setPosition(target);
        }
    }
}

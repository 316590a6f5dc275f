// Stand-in for the image SDK's scroll item transformer (DiscreteScrollView's ScaleTransformer): shrinks an item
// towards the minimum scale as it moves one item width away from the centre.
package sdk.pissarro.internal.core.scroll.transform;

import android.view.View;

public class ScaleTransformer {
    private float minScale = 0.8f;
    private float maxScale = 1f;

    public void transformItem(View item, float position) {
        float closeness = 1 - Math.abs(position);
        float scale = minScale + (maxScale - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public Builder setMaxScale(float scale) {
            transformer.maxScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}

// Stand-in for the media SDK's timed point path (nle.impl.canvas.TimedPointPath2D): a path given as a flat array of
// timed points, kept as given.
package com.taobao.tixel.dom.nle.impl.canvas;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = "timedPointPath")
public class TimedPointPath2D extends AbstractPath {
    private final float[] points;

    @JSONCreator
    public TimedPointPath2D(@JSONField(name = "points") float[] points) {
        this.points = points;
    }

    public float[] getPoints() {
        return points;
    }
}

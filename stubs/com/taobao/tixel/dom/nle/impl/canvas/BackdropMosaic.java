// Stand-in for the media SDK's mosaic paint (nle.impl.canvas.BackdropMosaic): paints with a mosaic of what lies behind.
package com.taobao.tixel.dom.nle.impl.canvas;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = "backdropMosaic")
public class BackdropMosaic extends AbstractPaint2D {
}

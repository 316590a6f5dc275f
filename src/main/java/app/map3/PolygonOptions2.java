/*
 * Builds polygon options through the MapFactory resolved from a MapSDKContext. Its chained setters
 * add vertices and set fill and stroke, and each returns this even when o is absent.
 */
package app.map3;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import map.sdk.MapSDKFactoryProvider;

public class PolygonOptions2 extends x_2<PolygonOptionsNode> {

    /**
     * A null context only logs a warning; otherwise o is the factory's newPolygonOptions() result,
     * or null when no factory matches.
     */
    public PolygonOptions2(MapSDKContext mapSDKContext) {
        super(mapSDKContext);
        if (mapSDKContext == null){
            RVLogger.w("RVPolygonOptions", "sdk context is null for default");
        }else{
            PolygonOptionsNode polygonOptionsNode;
            MapFactory mapFactory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(mapSDKContext);
            if (mapFactory != null){
                polygonOptionsNode = mapFactory.newPolygonOptions();
            }else{
                polygonOptionsNode = null;
            }
            this.o = polygonOptionsNode;
        }
    }


    /**
     * Appends one vertex per call in call order, and a null point is skipped without breaking the
     * chain.
     */
    public PolygonOptions2 add(LatLngWrapper polygon2) {
        if (o != null && polygon2 != null){
            o.add(polygon2.getSDKNode());
        }
        return this;
    }

    public PolygonOptions2 fillColor(int i) {
        if (o != null){
            o.fillColor(i);
        }
        return this;
    }

    public PolygonOptions2 strokeColor(int i) {
        if (o != null){
            o.strokeColor(i);
        }
        return this;
    }

    public PolygonOptions2 strokeWidth(float f) {
        if (o != null){
            o.strokeWidth(f);
        }
        return this;
    }
}

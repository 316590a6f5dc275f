package beauty;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;

/** The beauty and face-shape settings the recorder starts with. */
public class RecorderSettings {
    private final BeautyData currentBeauty = new BeautyData();
    private final ShapeData shapeData = new ShapeData();

    public BeautyData getCurrentBeauty() {
        return currentBeauty;
    }

    public ShapeData getShapeData() {
        return shapeData;
    }
}

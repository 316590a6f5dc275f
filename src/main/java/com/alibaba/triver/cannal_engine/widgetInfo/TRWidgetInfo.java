package com.alibaba.triver.cannal_engine.widgetInfo;

import java.io.Serializable;

/** One widget of the aggregated widget info answer, as parsed from its JSON (its fields are read by no code here). */
public class TRWidgetInfo implements Serializable {
}

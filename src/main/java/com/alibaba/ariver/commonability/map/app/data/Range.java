package com.alibaba.ariver.commonability.map.app.data;

import java.io.Serializable;

/**
 * A zoom range in which a shape is shown.
 */
public class Range implements Serializable {
    public float from;
    public float to;
}

/*
 * Time edit that keeps a start and an end value for a range and is written to JSON under the type
 * name "time-range".
 */
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;

import edit.TimeRangeEdit;

@JSONType(
        typeName = DefaultTimeRangeTimeEdit.TYPE_NAME,
        serialzeFeatures = {
                SerializerFeature.WriteClassName,
        }
)
public class DefaultTimeRangeTimeEdit extends AbstractTimeEdit implements TimeRangeEdit {
    static final String TYPE_NAME = "time-range";

    // Both ends default to 0, and the setters accept any pair without checking that start precedes
    // end.
    private float rangeEnd;
    private float rangeStart;

    @Override
    public float getRangeEnd() {
        return rangeEnd;
    }

    @Override
    public float getRangeStart() {
        return rangeStart;
    }

    @Override
    public void setRangeEnd(float rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    @Override
    public void setRangeStart(float rangeStart) {
        this.rangeStart = rangeStart;
    }

    @Override
    public void setType(String type) {
        // Type is implied by the class.
    }
}

/*
 * Serializable base for time edits whose JSON carries a "type" key, which fastjson uses to pick
 * the concrete subclass, such as DefaultTimeRangeTimeEdit.
 */
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;

import java.io.Serializable;

import edit.TimeEdit;

@JSONType(
        seeAlso = {
                DefaultTimeRangeTimeEdit.class
        },
        typeKey = AbstractTimeEdit.TYPE_KEY
)
public abstract class AbstractTimeEdit implements Serializable, TimeEdit {
    static final String TYPE_KEY = "type";

    public abstract void setType(String type);

}

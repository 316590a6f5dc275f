/*
 * Lists five named ROM types, plus OTHER for anything not among them.
 */
package com.taobao.kepler.agoo;

public enum OSUtil$ROM_TYPE {
    MIUI, FLYME, EMUI, OPPO, VIVO, OTHER
}

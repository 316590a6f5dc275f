/*
 * Mtop payload that covers three reply shapes at once; its getters return the first non-null of
 * the overlapping message fields and of the overlapping success fields.
 */
package com.taobao.kepler.network.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class EditorMtopData implements IMTOPDataObject {

    public Integer result;
    public Integer success;
    public Integer isSuccess;

    public String errorTip;
    public String tip;

    /**
     * Prefers errorTip over tip, and returns null when both are null.
     */
    public String getMessage() {
        return errorTip != null ? errorTip : tip != null ? tip : null;
    }

    /**
     * Checks isSuccess, then success, then result; e.g. isSuccess null, success 1 and result 0
     * yields 1.
     */
    public Integer getResult() {
        return isSuccess != null ? isSuccess : success != null ? success : result != null ? result : null;
    }
}

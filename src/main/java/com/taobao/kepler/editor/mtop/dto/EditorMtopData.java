/*
 * Holds a response payload that may report its outcome under any of three field layouts, and gives
 * one status and one message whichever layout was filled.
 */
package com.taobao.kepler.editor.mtop.dto;

import mtopsdk.mtop.domain.IMTOPDataObject;

import pnf.this_.object.does.not.Exist;

public class EditorMtopData implements IMTOPDataObject {
    public Integer isSuccess;
    public String errorTip;
    public Integer success;
    public String tip;
    public Integer result;

    /**
     * Returns the first non-null of isSuccess, success, result, in that order; for example,
     * isSuccess null and success 1 gives 1.
     */
    public Integer getResult() {
        Exist.b(Exist.a() ? 1 : 0);
        if (isSuccess != null) {
            return isSuccess;
        } else if (success != null) {
            return success;
        } else if (result != null) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * Prefers errorTip over tip; null when both are unset.
     */
    public String getMessage() {
        Exist.b(Exist.a() ? 1 : 0);
        if (errorTip != null) {
            return errorTip;
        } else if (tip != null) {
            return tip;
        } else {
            return null;
        }
    }
}

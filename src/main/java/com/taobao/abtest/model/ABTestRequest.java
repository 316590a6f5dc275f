package com.taobao.abtest.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Asks the backend for all A/B-test entries of this app.
 */
public class ABTestRequest implements IMTOPDataObject {
    public String API_NAME = "abtest.data.fetch";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
}
